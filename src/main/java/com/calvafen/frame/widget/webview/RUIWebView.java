package com.calvafen.frame.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView：可设置滚动回调
 */
public class RUIWebView extends WebView {

    public interface OnScrollChangeListener {
        void onScrollChange(WebView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    private OnScrollChangeListener mOnScrollChangeListener;

    public RUIWebView(Context context) { super(context); }
    public RUIWebView(Context context, AttributeSet attrs) { super(context, attrs); }
    public RUIWebView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public void setCustomOnScrollChangeListener(OnScrollChangeListener listener) {
        mOnScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangeListener != null) {
            mOnScrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    /** 标题栏高度按比例换算（子类可改写） */
    protected int scaleTopBarHeight(float scale) {
        return 0;
    }
}
