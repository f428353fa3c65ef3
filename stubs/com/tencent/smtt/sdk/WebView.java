/*
 * 替身：腾讯 X5 浏览内核的替身（X5 内核需要 native 库）：用系统 WebView 完成工作。
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** 浏览器 View：X5 内核不可用，内部用系统 WebView（与 X5 内核未加载时相同） */
public class WebView extends FrameLayout {
    private final android.webkit.WebView systemWebView;
    private final WebSettings settings;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        systemWebView = new android.webkit.WebView(context);
        addView(systemWebView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        settings = new WebSettings(systemWebView.getSettings());
    }

    public WebSettings getSettings() {
        return settings;
    }

    /** X5 内核的扩展接口；内核未加载时为 null */
    public com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension getX5WebViewExtension() {
        return null;
    }

    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        android.webkit.WebView.setWebContentsDebuggingEnabled(enabled);
    }

    public android.webkit.WebView getView() {
        return systemWebView;
    }

    public void loadUrl(String url) { systemWebView.loadUrl(url); }
    public String getUrl() { return systemWebView.getUrl(); }
    public String getTitle() { return systemWebView.getTitle(); }
    public boolean canGoBack() { return systemWebView.canGoBack(); }
    public void goBack() { systemWebView.goBack(); }
    public void reload() { systemWebView.reload(); }
    public void addJavascriptInterface(Object object, String name) { systemWebView.addJavascriptInterface(object, name); }
    public void destroy() { systemWebView.destroy(); }
}
