package com.belvavio.apps.call.ui.online.main

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvavio.apps.call.R
import com.belvavio.apps.ModuleLogin
import com.belvavio.apps.route.CallServiceProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.CompanyServer

/**
 * 在线直呼任务：经由 CallServiceProvider 打开任务列表，新建任务后列表从公司服务器替身重新加载
 */
@RunWith(RobolectricTestRunner::class)
class OnlineTaskJobTest {

    private lateinit var server: CompanyServer

    @Before
    fun setUp() {
        server = CompanyServer(CompanyServer.defaultDataDir())
        server.start(0, 0)
        ModuleLogin.login(server.address)
    }

    @After
    fun tearDown() = server.stop()

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("timed out", done())
    }

    private fun findText(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    fun addedTaskIsListedFromTheServer() {
        // 宿主界面调用路由
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        CallServiceProvider.onlineTask(host)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(OnlineMainActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(OnlineMainActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)

        activity.findViewById<View>(R.id.right_iv_icon).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.te_edit).setText("回访老客户")
        findText(dialog.window!!.decorView, "确定")!!.performClick()

        waitFor { list.adapter!!.itemCount == 2 }
        assertEquals("回访老客户", server.records("30001", "onlinetask")[0]["title"].asString)
        assertEquals("未开始", (list.adapter as com.belvavio.apps.call.ui.online.main.adapter.OnlineMainAdapter)
            .let { a -> a.onCreateViewHolder(list, 0).also { a.onBindViewHolder(it, 1) }.binding.tvState.text.toString() })
    }
}
