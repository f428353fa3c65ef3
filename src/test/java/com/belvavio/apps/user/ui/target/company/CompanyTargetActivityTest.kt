package com.belvavio.apps.user.ui.target.company

import com.belvavio.apps.waitFor
import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belvavio.apps.ModuleLogin
import com.belvavio.apps.route.LoginServiceProvider
import com.belvavio.apps.user.R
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
 * 选择员工：组织取自公司服务器替身（organization/lists），勾选部门即选中其成员，结果经 YHRouter 回到调用方
 */
@RunWith(RobolectricTestRunner::class)
class CompanyTargetActivityTest {

    private lateinit var server: CompanyServer

    @Before
    fun setUp() {
        server = CompanyServer(CompanyServer.defaultDataDir())
        server.start(0, 0)
        ModuleLogin.login(server.address)
    }

    @After
    fun tearDown() = server.stop()

    private fun row(list: RecyclerView, index: Int, id: Int): View {
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return list.getChildAt(index).findViewById(id)
    }

    @Test
    fun checkedDepartmentMembersReturnToTheCaller() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        var result: Pair<String?, String?>? = null
        LoginServiceProvider.targetCompany(host, 2) { ids, names -> result = ids to names }
        val controller = Robolectric.buildActivity(CompanyTargetActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val list = controller.get().findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { list.adapter?.itemCount == 1 }

        row(list, 0, R.id.rb_check).performClick()   // 勾选“销售部”：成员一并选中
        row(list, 0, R.id.cl_main).performClick()    // 进入部门
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, list.adapter?.itemCount)
        row(list, 1, R.id.rb_check).performClick()   // 取消“李四”
        controller.get().findViewById<View>(R.id.rb_ok).performClick()
        assertTrue(controller.get().isFinishing)
        controller.pause().stop().destroy()

        assertEquals("10001" to "张三", result)
    }
}
