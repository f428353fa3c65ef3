package com.belvavio.apps.client.ui.share

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvavio.apps.ModuleLogin
import com.belvavio.apps.client.R
import com.belvavio.apps.route.ClientServiceProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.CompanyServer

/**
 * 客户分享：列表取自公司服务器替身（Crm/getShareList），只含别人分享给我的客户
 */
@RunWith(RobolectricTestRunner::class)
class ClientShareJobTest {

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
    fun listShowsClientsSharedWithMe() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ClientServiceProvider.clientShare(host)
        val activity = Robolectric.buildActivity(ClientShareActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val end = System.currentTimeMillis() + 30_000
        while (list.adapter?.itemCount != 1 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(1, list.adapter?.itemCount)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertEquals("吴九", list.getChildAt(0).findViewById<TextView>(R.id.tv_name).text.toString())
    }
}
