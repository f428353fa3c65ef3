package com.calvafen.frame.alpha;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 按下或禁用时半透明的 TextView
 */
public class RUIAlphaTextView extends TextView implements RUIAlphaViewInf {

    private RUIAlphaViewHelper mAlphaViewHelper;

    public RUIAlphaTextView(Context context) { this(context, null); }
    public RUIAlphaTextView(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public RUIAlphaTextView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    private RUIAlphaViewHelper getAlphaViewHelper() {
        if (mAlphaViewHelper == null) {
            mAlphaViewHelper = new RUIAlphaViewHelper(this);
        }
        return mAlphaViewHelper;
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        getAlphaViewHelper().onPressedChanged(this, pressed);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        getAlphaViewHelper().onEnabledChanged(this, enabled);
    }

    @Override
    public void setChangeAlphaWhenPress(boolean changeAlphaWhenPress) {
        getAlphaViewHelper().setChangeAlphaWhenPress(changeAlphaWhenPress);
    }

    @Override
    public void setChangeAlphaWhenDisable(boolean changeAlphaWhenDisable) {
        getAlphaViewHelper().setChangeAlphaWhenDisable(changeAlphaWhenDisable);
    }
}
