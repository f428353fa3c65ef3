package com.belvavio.apps

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * 网络在 IO 线程，结果经主线程送回：轮流运行主线程队列并等待，最多约 30 秒（并行测试时机器较忙）。
 * 按轮数计时：Robolectric 把 System.currentTimeMillis 接到它的模拟时钟上，后台线程的 SystemClock.sleep 会把它拨快
 */
fun waitFor(done: () -> Boolean) {
    var rounds = 1500
    while (!done() && rounds-- > 0) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
    assertTrue("timed out", done())
}

/** 视图树中文字为 text 的第一个 TextView */
fun findText(view: View, text: String): View? {
    if (view is TextView && view.text.toString() == text) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
    return null
}
