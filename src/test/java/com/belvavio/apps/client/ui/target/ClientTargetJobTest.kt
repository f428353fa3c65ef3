package com.belvavio.apps.client.ui.target

import com.belvavio.apps.waitFor
import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belvavio.apps.ModuleLogin
import com.belvavio.apps.client.R
import com.belvavio.apps.data.room.entity.ClientBaseField
import com.belvavio.apps.framework.cache.DataCacheUtil
import com.belvavio.apps.route.ClientServiceProvider
import com.calvafen.frame.widget.section.RUIStickySectionLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.CompanyServer

/**
 * 选择客户：按标签分组的客户取自公司服务器替身；限选 1 个时后选的客户替换先选的，结果经缓存交回调用方
 */
@RunWith(RobolectricTestRunner::class)
class ClientTargetJobTest {

    private lateinit var server: CompanyServer

    @Before
    fun setUp() {
        server = CompanyServer(CompanyServer.defaultDataDir())
        server.start(0, 0)
        ModuleLogin.login(server.address)
    }

    @After
    fun tearDown() = server.stop()

    private fun row(list: RecyclerView, index: Int): View {
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return list.getChildAt(index)
    }

    @Test
    fun limitOfOneKeepsTheLastPickedClient() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ClientServiceProvider.clientTarget(host, 1)
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(10001, started.requestCode)
        val activity = Robolectric.buildActivity(ClientTargetActivity::class.java, started.intent).setup().get()
        val list = activity.findViewById<RUIStickySectionLayout>(R.id.section_layout).recyclerView
        waitFor { list.adapter?.itemCount == 3 }  // 重点、一般、未分类

        row(list, 2).performClick()  // 展开“未分类”
        waitFor { list.adapter?.itemCount == 5 }
        row(list, 3).findViewById<View>(R.id.cl_main).performClick()
        row(list, 4).findViewById<View>(R.id.cl_main).performClick()
        activity.findViewById<View>(R.id.rb_save).performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        @Suppress("UNCHECKED_CAST")
        val picked = DataCacheUtil.getInstance().object1 as List<ClientBaseField>
        assertEquals(listOf("孙七"), picked.map { it.name })
    }
}
