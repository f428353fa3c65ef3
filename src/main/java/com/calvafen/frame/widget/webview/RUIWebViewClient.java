package com.calvafen.frame.widget.webview;

import android.webkit.WebViewClient;

/**
 * WebViewClient：记录是否全屏与是否需要处理页面的安全区域
 */
public class RUIWebViewClient extends WebViewClient {

    private final boolean mIsFullScreen;
    private final boolean mNeedDispatchSafeAreaInset;

    public RUIWebViewClient(boolean isFullScreen, boolean needDispatchSafeAreaInset) {
        mIsFullScreen = isFullScreen;
        mNeedDispatchSafeAreaInset = needDispatchSafeAreaInset;
    }

    public boolean isFullScreen() {
        return mIsFullScreen;
    }

    public boolean isNeedDispatchSafeAreaInset() {
        return mNeedDispatchSafeAreaInset;
    }
}
