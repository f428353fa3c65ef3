package com.calvafen.frame.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.calvafen.frame.widget.RUIWindowInsetLayout;

/**
 * 放 RUIWebView 的容器：addWebView 加入，destroy 移除并销毁
 */
public class RUIWebViewContainer extends RUIWindowInsetLayout {

    private RUIWebView mWebView;
    private RUIWebView.OnScrollChangeListener mOnScrollChangeListener;

    public RUIWebViewContainer(Context context) { this(context, null); }
    public RUIWebViewContainer(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public RUIWebViewContainer(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public void addWebView(RUIWebView webView, boolean needDispatchSafeAreaInset) {
        mWebView = webView;
        mWebView.setCustomOnScrollChangeListener(mOnScrollChangeListener);
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setCustomOnScrollChangeListener(RUIWebView.OnScrollChangeListener listener) {
        mOnScrollChangeListener = listener;
        if (mWebView != null) {
            mWebView.setCustomOnScrollChangeListener(listener);
        }
    }

    public void destroy() {
        removeAllViews();
        if (mWebView != null) {
            mWebView.setCustomOnScrollChangeListener(null);
            mWebView.destroy();
            mWebView = null;
        }
    }
}
