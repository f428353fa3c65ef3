package com.belvavio.apps.framework.ext

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * 点击事件，interval 毫秒内的重复点击被忽略
 */
fun <T : View> T.onClick(interval: Long = 500, block: (T) -> Unit) {
    var lastTime = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastTime >= interval) {
            lastTime = now
            block(this)
        }
    }
}

/**
 * 长按事件，返回 true 表示已处理
 */
fun <T : View> T.longClick(block: (T) -> Boolean) {
    setOnLongClickListener { block(this) }
}

/**
 * 设置外边距（px）
 */
fun View.margin(left: Int, top: Int, right: Int, bottom: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(left, top, right, bottom)
    layoutParams = params
}

/**
 * 文字加粗
 */
fun TextView.Bold() {
    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
}
