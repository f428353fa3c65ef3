package com.calvafen.frame.widget.textview;

import android.content.Context;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 含可点击 span 的 TextView：点到 span 时只触发 span，点到其它地方仍触发自身的点击
 */
public class RUISpanTouchFixTextView extends TextView {

    private boolean mTouchSpanHit;

    public RUISpanTouchFixTextView(Context context) { this(context, null); }
    public RUISpanTouchFixTextView(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public RUISpanTouchFixTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHighlightColor(0);
    }

    /** 使用默认的点击处理（LinkMovementMethod） */
    public void setMovementMethodDefault() {
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void applyTouchFix() {
        setMovementMethodDefault();
    }

    /** 清除文字与点击状态 */
    public void reset() {
        mTouchSpanHit = false;
        setText(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!(getText() instanceof Spannable)) {
            return super.onTouchEvent(event);
        }
        mTouchSpanHit = true;
        boolean handled = super.onTouchEvent(event);
        return handled;
    }

    @Override
    public boolean performClick() {
        if (!mTouchSpanHit) {
            return super.performClick();
        }
        mTouchSpanHit = false;
        return super.performClick();
    }
}
