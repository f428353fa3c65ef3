package com.belvavio.apps.client.ui.add

import com.belvavio.apps.waitFor
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.belvavio.apps.ModuleLogin
import com.belvavio.apps.client.R
import com.belvavio.apps.client.ui.add.view.ClientAddItemView
import com.belvavio.apps.data.room.entity.ClientBaseField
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
import server.CompanyServer

/**
 * 编辑客户：字段（含自定义字段）与客户资料取自公司服务器替身，保存后结果经 YHRouter 回到调用方
 */
@RunWith(RobolectricTestRunner::class)
class ClientAddJobTest {

    private lateinit var server: CompanyServer

    @Before
    fun setUp() {
        server = CompanyServer(CompanyServer.defaultDataDir())
        server.start(0, 0)
        ModuleLogin.login(server.address)
    }

    @After
    fun tearDown() = server.stop()

    private fun field(group: ViewGroup, bfield: String): EditText =
        (0 until group.childCount).map { group.getChildAt(it) as ClientAddItemView }
            .first { it.clientField?.bfield == bfield }.findViewById(R.id.te_edit)

    @Test
    fun editedClientIsSavedAndReturnedToTheCaller() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        var result: ClientBaseField? = null
        ClientServiceProvider.clientAdd(host, "501") { result = it }
        val intent = shadowOf(host).nextStartedActivity
        val controller = Robolectric.buildActivity(ClientAddActivity::class.java, intent).setup()
        val activity = controller.get()
        val base = activity.findViewById<ViewGroup>(R.id.base_main)
        val custom = activity.findViewById<ViewGroup>(R.id.custom_main)
        waitFor { custom.childCount == 1 && field(base, "name").text.toString() == "赵六" }
        assertEquals("低", field(custom, "field_1").text.toString())

        field(base, "name").setText("赵六六")
        field(custom, "field_1").setText("高")
        activity.findViewById<View>(R.id.rb_save).performClick()
        waitFor { activity.isFinishing }
        controller.pause().stop().destroy()

        val saved = server.records("30001", "customer").first { it["id"].asString == "501" }
        assertEquals("赵六六", saved["name"].asString)
        assertEquals("高", saved["field_1"].asString)
        assertEquals("501", result!!.id)
        assertEquals("赵六六", result!!.name)
    }
}
