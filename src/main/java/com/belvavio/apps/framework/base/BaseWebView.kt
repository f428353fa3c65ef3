/*
 * Extends the com.tencent.smtt WebView and configures it at construction: JavaScript and DOM
 * storage on, wide viewport, zoom off, app cache and geolocation enabled, and content debugging
 * only in debug builds. Scroll changes are forwarded to at most one listener.
 */
package com.belvavio.apps.framework.base

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.belvavio.apps.common.helper.YHAppHelper

open class BaseWebView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) : WebView(context, attr) {

    /**
     * Null until setOnWebScrollListener is called, so scroll changes go nowhere before that.
     */
    private var scrollListener: OnWebScrollListener? = null

    init {
        initSettings()
        // Runs after initSettings, and keeps the same mixedContentMode value as the one set there.
        settings.mixedContentMode = 2
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initSettings() {
        overScrollMode = OVER_SCROLL_ALWAYS
        val settings = settings
        settings.defaultTextEncodingName = "utf-8"
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        // Works together with the wide viewport and overview mode set above to lay out pages at
        // screen width.
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        settings.setSupportZoom(false)
        settings.builtInZoomControls = false
        settings.setAppCacheEnabled(true)
        settings.setGeolocationEnabled(true)
        // Long.MAX_VALUE leaves the app cache size unbounded by this setting.
        settings.setAppCacheMaxSize(java.lang.Long.MAX_VALUE)
        settings.domStorageEnabled = true
        settings.cacheMode = -1
        if (YHAppHelper.isDebug) {
            setWebContentsDebuggingEnabled(true)
        }
        getSettings().mixedContentMode = 2
        // The scrollbar changes apply only when the extension object is non-null.
        x5WebViewExtension?.let {
            it.setHorizontalScrollBarEnabled(false)
            it.setVerticalScrollBarEnabled(false)
            it.setScrollBarFadingEnabled(false)
        }
    }

    /**
     * Super runs first, then the listener receives the same four values unchanged.
     */
    override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY)
        scrollListener?.onWebScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY)
    }

    interface OnWebScrollListener {
        fun onWebScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int)
    }

    /**
     * Replaces any earlier listener, and since the parameter is non-null, this method can't clear
     * it.
     */
    fun setOnWebScrollListener(onWebScrollListener: OnWebScrollListener) {
        this.scrollListener = onWebScrollListener
    }
}
