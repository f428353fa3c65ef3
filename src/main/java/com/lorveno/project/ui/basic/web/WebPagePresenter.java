/*
 * Applies a fixed set of settings to a WebView and later destroys it, detaching it from its
 * LinearLayout in an order chosen by API level. The constructor registers this presenter with the
 * given view, so the view can call back into it.
 */
package com.lorveno.project.ui.basic.web;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

public class WebPagePresenter implements WebContract.WebContractPresenter {
    private WebContract.WebContractView view;
    private Bundle args;

    public WebPagePresenter(Bundle args, WebContract.WebContractView view) {
        this.view = view;
        this.args = args;
        // Hands this presenter to the view, so a presenter built with a view is bound to it from
        // the start.
        this.view.setPresenter(this);
    }

    /**
     * Changes the settings of the WebView it is given and returns that same instance, so a caller
     * may either reassign the result or ignore it.
     */
    @Override
    public WebView configureWebView(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().supportMultipleWindows();
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setNeedInitialFocus(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings()
                .setLoadWithOverviewMode(true);
        webView.getSettings()
                .setLoadsImagesAutomatically(true);
        return webView;
    }

    @Override
    public void destroyWebView(WebView webView, LinearLayout linearLayout) {
        // A null WebView ends teardown at once; a null layout only skips the removal step.
        if (webView == null) {
            return;
        }
        webView.clearCache(true);
        // From API 21 the WebView is detached from its layout before destroy(); on older levels it
        // is destroyed first and detached afterwards.
        if (Build.VERSION.SDK_INT >= 21) {
            if (linearLayout != null) {
                linearLayout.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        } else {
            webView.removeAllViews();
            webView.destroy();
            if (linearLayout != null) {
                linearLayout.removeView(webView);
            }
        }
    }
}
