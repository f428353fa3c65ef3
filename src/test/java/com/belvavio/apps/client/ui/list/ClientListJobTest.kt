package com.belvavio.apps.client.ui.list

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvavio.apps.ModuleLogin
import com.belvavio.apps.client.R
import com.belvavio.apps.route.ClientServiceProvider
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
 * 我的客户：列表取自公司服务器替身，批量放弃的客户进入公海并从列表消失
 */
@RunWith(RobolectricTestRunner::class)
class ClientListJobTest {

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
    fun abandonedClientLeavesTheList() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ClientServiceProvider.clientList(host)
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(ClientListActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { list.adapter?.itemCount == 2 }

        activity.findViewById<View>(R.id.tv_batch).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.getChildAt(0).performClick()
        activity.findViewById<View>(R.id.tv_batch_waive).performClick()
        findText(ShadowDialog.getLatestDialog().window!!.decorView, "放弃")!!.performClick()

        waitFor { list.adapter?.itemCount == 1 }
        assertEquals("赵六", server.records("30001", "sea").last()["name"].asString)
        assertEquals(listOf("502"), server.records("30001", "customer").map { it["id"].asString })
    }
}
