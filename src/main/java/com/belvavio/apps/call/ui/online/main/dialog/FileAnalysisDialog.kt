/*
 * Shows a spinning loading dialog while a file chosen by Uri is read, Base64-encoded and passed to
 * a hidden WebView page from the app assets for parsing. The constructor reads the file. If there
 * is content, it builds the WebView, and the WebView's client pushes the encoded data into the
 * page's receiveFile function once the page has loaded. The page answers through the "Android"
 * JavaScript bridge. The answer goes to onConfirmListener on the main thread, and then the dialog
 * is dismissed and the WebView destroyed.
 */
package com.belvavio.apps.call.ui.online.main.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.belvavio.apps.call.databinding.DialogFileAnalysisBinding
import com.belvavio.apps.common.toast.TipsToast
import com.belvavio.apps.framework.R
import com.belvavio.apps.framework.utils.RLog
import java.io.IOException

/**
 * onConfirmListener receives whatever string the asset page passes to onFileReceived. It is called
 * with a safe call, so the dialog also works without a listener.
 */
@SuppressLint("SetJavaScriptEnabled")
class FileAnalysisDialog(
    context: Context,
    uri: Uri,
    onConfirmListener: ((String) -> Unit)? = null
) :
    Dialog(context, R.style.loading_dialog) {
    /**
     * Assigned by initAnimation in the constructor, so it is set before show() can start it.
     */
    private lateinit var animation: Animation
    private val binding = DialogFileAnalysisBinding.inflate(LayoutInflater.from(context))
    /**
     * Non-null only from construction with a readable file until releaseWebView runs; afterwards
     * it is null, so a repeat release does nothing.
     */
    private var webView: WebView? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        initAnimation()
        //读取本地的excel文件转为Base64编码
        val base64File = readFileAsBase64(context, uri)

        // Null covers a missing stream or a read error, and empty covers a zero-byte file; in both
        // cases no WebView is created.
        if (base64File.isNullOrEmpty()) {
            TipsToast.showTips("文件不存在或者文件内容为空")
            // Posted rather than called directly, so it runs after the constructor returns and the
            // caller has had the chance to show the dialog.
            Handler(Looper.getMainLooper()).post { dismissLoading() }
        } else {
            // Built in code and kept GONE so the page only parses data and is never seen; adding
            // it to binding.toast attaches it to the dialog's window.
            webView = WebView(context)
            webView?.webViewClient = MyWebViewClient(webView, base64File)
            webView?.webChromeClient = WebChromeClient()

            // 设置 WebView 支持 JavaScript 并开启文件访问
            val settings = webView?.settings
            // JavaScript must be on for receiveFile and the Android bridge to work at all.
            settings?.javaScriptEnabled = true
            settings?.allowFileAccess = true  // 允许访问 Assets 中的文件

            // JavaScript 与 Kotlin 交互
            webView?.addJavascriptInterface(
                MyJavaScriptInterface(
                    context,
                    this,
                    onConfirmListener
                ), "Android"
            )

            // 加载 HTML 文件
            webView?.loadUrl("file:///android_asset/xlsFile.html")
            webView?.visibility = View.GONE
            binding.toast.addView(webView)
        }
    }

    /**
     * A full turn around the view's centre every 2000 ms. repeatCount 40 gives 41 turns, about 82
     * s, and fillAfter then keeps the last angle.
     */
    private fun initAnimation() {
        animation = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        animation.duration = 2000
        animation.repeatCount = 40
        animation.fillAfter = true
    }

    /**
     * 读取文件并转为 Base64 编码
     */
    private fun readFileAsBase64(context: Context, uri: Uri): String? {
        // Reads the whole file into memory, so the result is about 4/3 of the file size, since
        // every 3 bytes become 4 characters. Returns null when the provider gives no stream or an
        // IOException is thrown.
        return try {
            // 通过 ContentResolver 打开文件的 InputStream
            val inputStream = context.contentResolver.openInputStream(uri)
            // 读取文件字节数据
            val byteArray = inputStream?.use { it.readBytes() }
            inputStream?.close()
            // 将字节数据转为 Base64 编码
            byteArray?.let {
                // NO_WRAP keeps the output on a single line without newlines, which the
                // single-quoted JavaScript literal in onPageFinished relies on.
                Base64.encodeToString(it, Base64.NO_WRAP)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }


    /**
     * Exposed to the page as window.Android. Bridge methods run on a WebView background thread, so
     * all UI work is posted to the main looper.
     */
    class MyJavaScriptInterface(
        private val context: Context,
        private val dialog: FileAnalysisDialog,
        private val onConfirmListener: ((String) -> Unit)? = null
    ) {
        @JavascriptInterface
        fun onFileReceived(message: String) {
            Handler(Looper.getMainLooper()).post {
                dialog.dismissLoading()
                RLog.e("onFileReceived: $message")
                // 处理JS传递过来的文件信息
                onConfirmListener?.invoke(message)
                // Destroying from the posted block keeps every WebView call on the main thread and
                // happens only after the listener has the result.
                dialog.releaseWebView()
            }
        }
    }

    /**
     * Removes the WebView from its container before destroying it, then clears the field.
     */
    private fun releaseWebView() {
        webView?.let {
            binding.toast.removeView(it)
            it.destroy()
        }
        webView = null
    }


    class MyWebViewClient(
        private val webView: WebView?,
        private val base64File: String?
    ) :
        WebViewClient() {

        /**
         * Runs once the asset page has loaded, so receiveFile exists when it is called. The Base64
         * alphabet has no quotes or backslashes, so the data can sit inside single quotes without
         * escaping.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // 页面加载完成后，发送文件给 JavaScript
            webView?.evaluateJavascript("javascript:receiveFile('$base64File')", null)

        }
    }

    /**
     * A null or empty title is ignored, and tvMsg keeps its current text.
     */
    override fun setTitle(title: CharSequence?) {
        if (title.isNullOrEmpty()) {
        } else {
            binding.tvMsg.text = title
        }
    }

    override fun show() {
        super.show()
        binding.ivImage.startAnimation(animation)
    }

    /**
     * Dismisses first if the dialog is already showing, so show() runs again and restarts the
     * spin. Returns without showing when the owning Activity is finishing, so no window is
     * attached to it.
     */
    fun showLoading(txt: String?) {
        if (this.isShowing) {
            this.dismiss()
        }
        if (!TextUtils.isEmpty(txt)) {
            this.setTitle(txt)
        }
        context.apply {
            if (this is Activity && this.isFinishing) {
                return
            }
        }
        this.show()
    }

    /**
     * The same finishing-Activity check as showLoading, here guarding dismiss.
     */
    fun dismissLoading() {
        context.apply {
            if (this is Activity && this.isFinishing) {
                return
            }
        }
        if (isShowing) {
            dismiss()
        }

    }

    /**
     * Stops the spin on every dismissal, including those from showLoading and dismissLoading.
     */
    override fun dismiss() {
        super.dismiss()
        binding.ivImage.clearAnimation()
    }
}
