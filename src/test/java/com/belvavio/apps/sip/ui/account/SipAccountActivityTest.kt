package com.belvavio.apps.sip.ui.account

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import com.belvavio.apps.data.room.db.observable.YHDataBase
import com.belvavio.apps.data.room.db.table.SipAccount
import com.belvavio.apps.route.SIPServiceProvider
import com.belvavio.apps.sip.R
import com.belvavio.apps.sip.base.SipService
import com.belvavio.apps.sip.base.SipServiceCommand
import com.belvavio.apps.user.ui.web.WebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * 选择外呼线路：SIP 服务经路由（/sip/service）打开线路页，选中另一条线路后存库并让 SIP 服务换用它；
 * 标题栏“套餐”经用户模块的路由（/user/service）打开网页
 */
@RunWith(RobolectricTestRunner::class)
class SipAccountActivityTest {

    @After
    fun tearDown() {
        YHDataBase.getInstance().close()
        YHDataBase.clear()
    }

    @Test
    fun chooseLineThenOpenPackagePage() {
        val app: Application = RuntimeEnvironment.getApplication()
        val shadowApp = shadowOf(app)
        val dao = YHDataBase.getInstance().getSipAccount()
        dao.insert(SipAccount().apply { id = 3L; disPlayName = "线路一"; account = "8001"; agent = "127.0.0.1"; active = 1 })
        dao.insert(SipAccount().apply { id = 4L; disPlayName = "线路二"; account = "8002"; agent = "127.0.0.1"; active = 0 })

        // 由宿主的页面调用
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        SIPServiceProvider.setSipAccount(host)
        val activity = Robolectric.buildActivity(SipAccountActivity::class.java, shadowApp.nextStartedActivity).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        assertEquals(2, adapter.itemCount)
        // 第二行：线路二
        val row = adapter.createViewHolder(list, adapter.getItemViewType(1))
        adapter.bindViewHolder(row, 1)
        row.itemView.findViewById<android.view.View>(R.id.rb_check).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(listOf(0, 1), dao.queryAll().sortedBy { it.id }.map { it.active })
        val command = shadowApp.nextStartedService
        assertEquals(SipService::class.java.name, command.component?.className)
        assertEquals(SipServiceCommand.ACTION_SET_ACCOUNT, command.action)

        activity.findViewById<android.view.View>(R.id.tv_right).performClick()
        val web = shadowApp.nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component?.className)
        assertEquals("IP套餐", web.getStringExtra("title"))
    }
}
