/*
 * Pairs a web page view with a presenter that prepares a WebView's settings and later tears the
 * WebView down, detaching it from its container.
 */
package com.lorveno.project.ui.basic.web;

import android.webkit.WebView;
import android.widget.LinearLayout;

import com.lorveno.project.ui.basic.BaseView;

public interface WebContract {
    interface WebContractView extends BaseView<WebContractPresenter> {
    }

    interface WebContractPresenter {
        WebView configureWebView(WebView webView);

        void destroyWebView(WebView webView, LinearLayout linearLayout);
    }
}
