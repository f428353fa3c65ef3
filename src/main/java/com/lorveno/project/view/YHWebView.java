/*
 * Sets up a web view with JavaScript, DOM storage, zoom, wide viewport and no-cache loading. The
 * user agent gets a suffix with the app version, API level, screen size and density. exec runs a
 * script through evaluateJavascript on KitKat and later and through loadUrl on earlier versions.
 */
package com.lorveno.project.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;

import com.lorveno.project.R;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.util.RUIPackageHelper;
import com.calvafen.frame.util.RUIResHelper;
import com.calvafen.frame.widget.webview.RUIWebView;

public class YHWebView extends RUIWebView {
    public YHWebView(Context context) {
        this(context,null);
    }

    public YHWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public YHWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configSettings(context);
    }

    /**
     * Called from the constructor, so an override in a subclass runs before that subclass's own
     * fields are initialized.
     */
    @SuppressLint("SetJavaScriptEnabled")
    protected void configSettings(Context context) {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        // Fixes text zoom at 100 percent.
        settings.setTextZoom(100);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDefaultTextEncodingName("GBK");
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setPluginState(WebSettings.PluginState.ON);
        // The mixed-content setting only exists from API 21, where mixed content is blocked.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        String ua = "RUIDemo/" + RUIPackageHelper.getAppVersion(context) + " (Android; " + Build.VERSION.SDK_INT + "; Screen/"
                + RUIDisplayHelper.getScreenWidth(context) + "x" + RUIDisplayHelper.getScreenHeight(context)
                + "; Scale/" + RUIDisplayHelper.getDensity(context) + ")";
        String defaultUserAgent = getSettings().getUserAgentString();
        // The suffix is only appended if it is not already there, so running configuration again
        // does not stack it.
        if (defaultUserAgent == null || !defaultUserAgent.contains(ua)) {
            getSettings().setUserAgentString(defaultUserAgent + " " + ua);
        }
    }

    @Override
    protected int scaleTopBarHeight(float scaleFator) {
        // Top bar height divided by the scale factor, e.g. 48px at scale 2 gives 24.
        return (int) (RUIResHelper.getAttrDimen(getContext(), R.attr.rui_topbar_height) / scaleFator);
    }

    public void exec(String js) {

        // The result callback is null, so script return values are dropped; on older versions
        // loadUrl only runs the string if it is written as a javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript(js, null);
        } else
            loadUrl(js);
    }
}
