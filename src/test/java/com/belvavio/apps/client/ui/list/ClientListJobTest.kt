package com.belvavio.apps.client.ui.list

import com.belvavio.apps.waitFor
import com.belvavio.apps.findText
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvavio.apps.ModuleLogin
import com.belvavio.apps.client.R
import com.belvavio.apps.client.ui.add.ClientAddActivity
import com.belvavio.apps.client.ui.add.view.ClientAddItemView
import com.belvavio.apps.framework.view.TitleBar
import com.lorveno.project.activity.YHMainActivity
import com.lorveno.project.logic.bean.UserInfoBean
import com.belvavio.apps.common.manager.SPUtils
import com.belvavio.apps.framework.dialog.pop.CommonPopWindow
import com.belvavio.apps.route.ClientServiceProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import server.CompanyServer

/**
 * 我的客户：列表取自公司服务器替身；按姓名搜索、按标签筛选、批量打标签、批量删除与放弃、新增客户都经服务器替身生效；
 * 点客户行打开宿主的客户详情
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
    fun tearDown() {
        server.stop()
        SPUtils.setClientLabelCache("")  // 标签筛选按账号缓存，不带到下一个测试
    }

    private fun clickText(root: View, text: String) {
        var view = findText(root, text)
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun dialog(): View {
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    /** 筛选弹窗（CommonPopWindow）当前显示的内容 */
    private fun popup(): View {
        shadowOf(Looper.getMainLooper()).idle()
        val current = CommonPopWindow::class.java.getDeclaredField("current").apply { isAccessible = true }
        return (current.get(null) as PopupWindow).contentView
    }

    private fun open(): Pair<ClientListActivity, RecyclerView> {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ClientServiceProvider.clientList(host)
        val activity = Robolectric.buildActivity(ClientListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { list.adapter?.itemCount == 2 }
        return activity to list
    }

    private fun row(list: RecyclerView, index: Int): View {
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return list.getChildAt(index)
    }

    @Test
    fun clientFoundByNameIsDeletedWithReason() {
        val (activity, list) = open()
        activity.findViewById<View>(R.id.search_screen_text).performClick()
        clickText(popup(), "姓名")
        activity.findViewById<EditText>(R.id.search_box).setText("孙七")
        waitFor { list.adapter?.itemCount == 1 }

        activity.findViewById<View>(R.id.tv_batch).performClick()
        row(list, 0).performClick()
        activity.findViewById<View>(R.id.tv_batch_del).performClick()
        val del = dialog()
        del.findViewById<EditText>(R.id.te_edit).setText("重复录入")
        clickText(del, "删除")

        waitFor { list.adapter?.itemCount == 0 }
        val deleted = server.records("30001", "deletedcustomer").single()
        assertEquals("孙七", deleted["name"].asString)
        assertEquals("重复录入", deleted["reason"].asString)
    }

    @Test
    fun batchLabelledClientIsFoundByLabelFilter() {
        val (activity, list) = open()
        activity.findViewById<View>(R.id.tv_batch).performClick()
        row(list, 0).performClick()
        activity.findViewById<View>(R.id.tv_batch_label).performClick()
        clickText(dialog(), "批量添加标签")
        val labels = dialog()
        clickText(labels, "重点")
        labels.findViewById<View>(R.id.confirm).performClick()
        waitFor { server.records("30001", "customer").first { it["id"].asString == "501" }["cid"]?.asString == "11" }

        activity.findViewById<View>(R.id.label_text).performClick()
        val filter = popup()
        clickText(filter, "重点")
        filter.findViewById<View>(R.id.confirm).performClick()
        waitFor { list.adapter?.itemCount == 1 }
        assertEquals("赵六", (row(list, 0).findViewById<TextView>(R.id.tv_name)).text.toString())
    }

    @Test
    fun rowOpensClientDetailAndTitleAddsClient() {
        val (activity, list) = open()
        row(list, 0).performClick()
        val detail = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(YHMainActivity::class.java.name, detail.component!!.className)
        assertEquals("501", (detail.getSerializableExtra("UserInfoBean") as UserInfoBean).id)

        activity.findViewById<TitleBar>(R.id.title_bar).rightImageView.performClick()
        val add = Robolectric.buildActivity(ClientAddActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val base = add.findViewById<ViewGroup>(R.id.base_main)
        waitFor { base.childCount == 2 }
        val fields = (0 until 2).map { base.getChildAt(it) as ClientAddItemView }.associateBy { it.clientField?.bfield }
        fields["name"]!!.findViewById<EditText>(R.id.te_edit).setText("钱十一")
        fields["mobilePhone"]!!.findViewById<EditText>(R.id.te_edit).setText("13100000000")
        add.findViewById<View>(R.id.rb_save).performClick()
        waitFor { add.isFinishing }
        assertEquals("13100000000", server.records("30001", "customer").first { it["name"].asString == "钱十一" }["mobilePhone"].asString)
    }

    @Test
    fun hiddenNumbersAreMaskedInTheList() {
        // 管理员开了隐号，重新登录后：列表里的手机号只遮中间几位
        server.hideNumbers("10001")
        ModuleLogin.login(server.address)
        val (_, list) = open()
        assertEquals("137*****000", row(list, 0).findViewById<TextView>(R.id.tv_phone).text.toString())
    }

    @Test
    fun theTintedSearchArrowLeavesTheAddPagesArrowUntinted() {
        // 选搜索类别时列表把它的箭头染成主题色；新增客户页的折叠箭头照原图显示
        val (activity, _) = open()
        activity.findViewById<View>(R.id.search_screen_text).performClick()
        popup()
        activity.findViewById<TitleBar>(R.id.title_bar).rightImageView.performClick()
        val add = Robolectric.buildActivity(ClientAddActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val arrow = add.findViewById<ImageView>(R.id.iv_fold).drawable
        assertNull(ReflectionHelpers.getField<Any>(ReflectionHelpers.getField<Any>(arrow, "mBitmapState"), "mTint"))
    }

    @Test
    fun abandonedClientLeavesTheList() {
        val (activity, list) = open()

        activity.findViewById<View>(R.id.tv_batch).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.getChildAt(0).performClick()
        activity.findViewById<View>(R.id.tv_batch_waive).performClick()
        findText(ShadowDialog.getLatestDialog().window!!.decorView, "放弃")!!.performClick()

        waitFor { list.adapter?.itemCount == 1 }
        assertEquals("赵六", server.records("30001", "sea").last()["name"].asString)
        assertEquals(listOf("502", "503"), server.records("30001", "customer").map { it["id"].asString })
    }
}
