package com.belvavio.apps.client.ui.sea

import com.belvavio.apps.waitFor
import com.belvavio.apps.findText
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvavio.apps.ModuleLogin
import com.belvavio.apps.client.R
import com.belvavio.apps.route.ClientServiceProvider
import com.belvavio.apps.user.ui.target.sea.CompanySeaActivity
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
 * 客户公海：公海列表取自公司服务器替身，领取的客户转入我的客户
 */
@RunWith(RobolectricTestRunner::class)
class ClientSeaJobTest {

    private lateinit var server: CompanyServer

    @Before
    fun setUp() {
        server = CompanyServer(CompanyServer.defaultDataDir())
        server.start(0, 0)
        ModuleLogin.login(server.address)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun claimedClientMovesToMyClients() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ClientServiceProvider.clientSea(host)
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(ClientSeaActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { list.adapter?.itemCount == 2 }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)

        list.getChildAt(0).findViewById<View>(R.id.iv_dial).performClick()
        var item: View? = findText(ShadowDialog.getLatestDialog().window!!.decorView, "领取")
        while (item != null && !item.hasOnClickListeners()) item = item.parent as? View
        item!!.performClick()

        waitFor { list.adapter?.itemCount == 1 }
        assertEquals(listOf("郑十"), server.records("30001", "sea").map { it["name"].asString })
        assertEquals("周八", server.records("30001", "customer").last()["name"].asString)
    }

    private fun open(): Pair<ClientSeaActivity, RecyclerView> {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ClientServiceProvider.clientSea(host)
        val activity = Robolectric.buildActivity(ClientSeaActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        return activity to activity.findViewById(R.id.recycler_view)
    }

    private fun row(list: RecyclerView, index: Int): View {
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return list.getChildAt(index)
    }

    @Test
    fun batchClaimAndAllotToPickedStaff() {
        val (activity, list) = open()
        waitFor { list.adapter?.itemCount == 2 }
        activity.findViewById<View>(R.id.tv_batch).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        row(list, 0).performClick()
        activity.findViewById<View>(R.id.tv_batch_receive).performClick()
        waitFor { list.adapter?.itemCount == 1 }

        // 批量分配：员工在公海范围选择页中挑选，结果经 YHRouter 回到公海页
        row(list, 0).performClick()
        activity.findViewById<View>(R.id.tv_batch_allocation).performClick()
        val picker = Robolectric.buildActivity(CompanySeaActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        val staff = picker.get().findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { staff.adapter?.itemCount == 1 }
        row(staff, 0).findViewById<View>(R.id.cl_main).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        row(staff, 1).findViewById<View>(R.id.cl_main).performClick()
        picker.get().findViewById<View>(R.id.rb_ok).performClick()
        picker.pause().stop().destroy()

        waitFor { list.adapter?.itemCount == 0 }
        assertTrue(server.records("30001", "sea").isEmpty())
        val customers = server.records("30001", "customer").associateBy { it["name"].asString }
        assertEquals(null, customers["周八"]!!["userId"])
        assertEquals("10002", customers["郑十"]!!["userId"].asString)
    }
}
