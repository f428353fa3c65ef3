/*
 * Shows text tips as long, top-aligned toasts built on one shared inflated layout, posting each
 * display to a handler after 50 ms. init must run before any showTips call, because both string
 * lookup and inflation use the stored Application. The handler is bound to the looper of the
 * thread that first touches this object. If that thread has no looper, nothing is ever shown.
 */
package com.belvavio.apps.common.toast

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import com.belvavio.module.common.databinding.WidgetTipsTopToastBinding

object TipsTopToast {

    private lateinit var mContext: Application

    private val handler = Looper.myLooper()?.let { Handler(it) }
    private var currentToast: Toast? = null
    private val bindingLazy = lazy {
        WidgetTipsTopToastBinding.inflate(LayoutInflater.from(mContext), null, false)
    }
    private val binding get() = bindingLazy.value

    private fun postToast(title: String?, content: String?, duration: Int, drawableId: Int) {
        // Nothing is posted when both texts are null or empty; a title alone is enough.
        if (title.isNullOrEmpty() && content.isNullOrEmpty()) return

        // A toast becomes current only after its delayed display runs, so calls made within those
        // 50 ms do not cancel each other.
        if (currentToast != null) {
            cancel()
            currentToast = null
        }

        handler?.postDelayed({
            displayToast(title, content, duration)
        }, 50)
    }

    fun init(context: Application) {
        this.mContext = context
    }

    private fun displayToast(title: String?, content: String?, duration: Int) {
        try {
            currentToast = Toast(mContext)
            // 设置自定义View
            currentToast?.view = binding.root
            binding.title.text = title
            binding.content.text = content

            // 设置显示位置和时间
            currentToast?.setGravity(Gravity.TOP, 0, 0)
            currentToast?.duration = duration
            currentToast?.show()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("show tips error", e.toString())
        }
    }

    fun showTips(stringId: Int) {
        val content = mContext.getString(stringId)
        postToast(null, content, Toast.LENGTH_LONG, 0)
    }

    fun showTips(stringId: Int, contextId: Int) {
        val title = mContext.getString(stringId)
        val content = mContext.getString(contextId)
        postToast(title, content, Toast.LENGTH_LONG, 0)
    }

    fun showTips(content: String?) {
        postToast(null, content, Toast.LENGTH_LONG, 0)
    }

    fun showTips(title: String?, content: String?) {
        postToast(title, content, Toast.LENGTH_LONG, 0)
    }

    fun cancel() {
        currentToast?.cancel()
        // Passing null drops every pending display on this handler, not just the latest.
        handler?.removeCallbacksAndMessages(null)
    }

}
