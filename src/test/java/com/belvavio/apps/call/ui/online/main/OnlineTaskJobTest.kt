package com.belvavio.apps.call.ui.online.main

import com.belvavio.apps.waitFor
import com.belvavio.apps.findText
import android.Manifest
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvavio.apps.call.R
import com.belvavio.apps.ModuleLogin
import com.belvavio.apps.call.ui.online.details.OnlineDetailsActivity
import com.belvavio.apps.call.ui.online.details.adapter.OnlineDetailsAdapter
import com.belvavio.apps.client.ui.add.ClientAddActivity
import com.belvavio.apps.client.ui.add.view.ClientAddItemView
import com.belvavio.apps.call.ui.online.main.adapter.OnlineMainAdapter
import com.belvavio.apps.common.manager.SPUtils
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import server.CompanyServer

/**
 * 在线直呼任务：经由 CallServiceProvider 打开任务列表；新建、重命名、删除任务，设置拨号间隔，
 * 按来源筛选并打开任务查看号码，都经公司服务器替身（预置：管理员分配的任务 901 含 3 个号码，我创建的任务 902）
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

    /** 弹出列表（ListSheet / RUIListPopup）中点按某一项 */
    private fun clickPopupItem(text: String) {
        fun find(v: View): ListView? = v as? ListView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val root = find(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)!!
        val position = (0 until root.adapter.count).first { findText(root.adapter.getView(it, null, root), text) != null }
        val item = root.adapter.getView(position, null, root)
        if (!item.performClick()) root.performItemClick(item, position, position.toLong())
    }

    private fun openList(): Pair<OnlineMainActivity, RecyclerView> {
        // 宿主界面调用路由
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        CallServiceProvider.onlineTask(host)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(OnlineMainActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(OnlineMainActivity::class.java, intent).setup().get()
        return activity to activity.findViewById(R.id.recycler_view)
    }

    private fun row(list: RecyclerView, position: Int) = (list.adapter as OnlineMainAdapter)
        .let { a -> a.onCreateViewHolder(list, 0).also { a.onBindViewHolder(it, position) }.binding }

    private fun touch(list: RecyclerView, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    /** 向左滑开某行，再点按露出的操作（重命名在左，删除在最右） */
    private fun swipeAction(list: RecyclerView, position: Int, rename: Boolean) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        val item = list.findViewHolderForAdapterPosition(position)!!.itemView
        val y = (item.top + item.bottom) / 2f
        touch(list, MotionEvent.ACTION_DOWN, item.right - 5f, y)
        for (x in listOf(item.right - 100f, item.right - 300f, item.right - 400f)) touch(list, MotionEvent.ACTION_MOVE, x, y)
        touch(list, MotionEvent.ACTION_UP, item.right - 400f, y)
        val x = if (rename) item.right + item.translationX + 2 else item.right - 2f
        touch(list, MotionEvent.ACTION_DOWN, x, y)
        touch(list, MotionEvent.ACTION_UP, x, y)
    }

    private fun confirmLatestDialog() =
        findText(ShadowDialog.getLatestDialog().window!!.decorView, "确定")!!.performClick()

    @Test
    fun addedTaskIsListedFromTheServer() {
        val (activity, list) = openList()

        activity.findViewById<View>(R.id.right_iv_icon).performClick()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.te_edit).setText("回访新客户")
        confirmLatestDialog()

        // 今天：新任务；2024-05-02：我创建的 902；2024-05-01：管理员分配的 901
        waitFor { list.adapter!!.itemCount == 6 }
        assertEquals("回访新客户", server.records("30001", "onlinetask")[2]["title"].asString)
        assertEquals("回访新客户", row(list, 1).tvTitle.text.toString())
        assertEquals("未开始", row(list, 1).tvState.text.toString())
    }

    @Test
    fun ownTaskIsRenamedAndDeletedBySwipe() {
        val (_, list) = openList()
        waitFor { list.adapter!!.itemCount == 4 }
        assertEquals("老客户回访", row(list, 1).tvTitle.text.toString())

        swipeAction(list, 1, rename = true)
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.te_edit).setText("老客户二次回访")
        confirmLatestDialog()
        waitFor { row(list, 1).tvTitle.text.toString() == "老客户二次回访" }
        assertEquals("老客户二次回访", server.records("30001", "onlinetask")[1]["title"].asString)

        swipeAction(list, 1, rename = false)
        confirmLatestDialog()
        waitFor { server.records("30001", "onlinetask").size == 1 }
        assertEquals("901", server.records("30001", "onlinetask")[0]["id"].asString)
    }

    @Test
    fun taskBelowADeletedOneOpensItsNumbers() {
        val (activity, list) = openList()
        waitFor { list.adapter!!.itemCount == 4 }

        // 删掉我创建的 902，再点按其下管理员分配的 901
        swipeAction(list, 1, rename = false)
        confirmLatestDialog()
        waitFor { list.adapter!!.itemCount == 3 }
        list.layout(0, 0, 480, 800)
        list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.cl_main).performClick()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(OnlineDetailsActivity::class.java.name, intent.component!!.className)
        assertEquals("901", intent.getStringExtra("id"))
    }

    @Test
    fun dialIntervalIsSavedOnTheServer() {
        val (activity, _) = openList()
        waitFor { SPUtils.getOnlineDialInterval() == "10" }

        activity.findViewById<View>(R.id.right_iv_icon2).performClick()
        clickPopupItem("拨号间隔")
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<SeekBar>(R.id.bar_seek).progress = 25
        sheet.findViewById<View>(R.id.ok).performClick()

        waitFor { SPUtils.getOnlineDialInterval() == "25" }
        assertEquals("25", server.records("30001", "dialinterval")[0]["seconds"].asString)
    }

    @Test
    fun assignedTaskFilterOpensItsNumbers() {
        val (activity, list) = openList()
        waitFor { list.adapter!!.itemCount == 4 }

        activity.findViewById<View>(R.id.screen_from).performClick()
        clickPopupItem("管理员分配")
        waitFor { list.adapter!!.itemCount == 2 }
        row(list, 1).clMain.performClick()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(OnlineDetailsActivity::class.java.name, intent.component!!.className)
        val details = Robolectric.buildActivity(OnlineDetailsActivity::class.java, intent).setup().get()
        val numbers = details.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { numbers.adapter!!.itemCount == 3 }
        assertEquals("已拨打(1/3)", details.findViewById<TextView>(R.id.tv_size).text.toString())

        details.findViewById<View>(R.id.iv_filter).performClick()
        clickPopupItem("已拨")
        waitFor { numbers.adapter!!.itemCount == 1 }
        assertEquals("已筛选(1/3)", details.findViewById<TextView>(R.id.tv_size).text.toString())
    }

    @Test
    fun timeFilterListsOnlyRecentTasks() {
        val (activity, list) = openList()
        activity.findViewById<View>(R.id.right_iv_icon).performClick()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.te_edit).setText("今天的任务")
        confirmLatestDialog()
        waitFor { list.adapter!!.itemCount == 6 }

        // 预置任务是 2024 年的，近 7 天内只有今天新建的
        activity.findViewById<View>(R.id.screen_time).performClick()
        findText(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, "近7天")!!.performClick()
        waitFor { list.adapter!!.itemCount == 2 }
        assertEquals("今天的任务", row(list, 1).tvTitle.text.toString())
    }

    @Test
    fun numberIsDialledAndAddedAsClient() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE)
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        OnlineDetailsActivity.start(host, "901", "管理员分配的回访", 3, 1, 1, null, null, null)
        val details = Robolectric.buildActivity(OnlineDetailsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val numbers = details.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { numbers.adapter!!.itemCount == 3 }
        val adapter = numbers.adapter as OnlineDetailsAdapter
        fun number() = adapter.onCreateViewHolder(numbers, 0).also { adapter.onBindViewHolder(it, 1) }.binding

        // 经宿主拨号：系统拨号界面
        number().ivDial.performClick()
        val dial = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("tel:13900000011", dial.dataString)

        // 转为客户：校验通过后打开新增客户，保存后号码记下新客户
        number().ivAdd.performClick()
        waitFor { shadowOf(details).peekNextStartedActivity()?.component?.className == ClientAddActivity::class.java.name }
        val add = Robolectric.buildActivity(ClientAddActivity::class.java, shadowOf(details).nextStartedActivity).setup()
        val base = add.get().findViewById<ViewGroup>(com.belvavio.apps.client.R.id.base_main)
        fun field(bfield: String): EditText = (0 until base.childCount).map { base.getChildAt(it) as ClientAddItemView }
            .first { it.clientField?.bfield == bfield }.findViewById(com.belvavio.apps.client.R.id.te_edit)
        waitFor { base.childCount > 0 }
        assertEquals("13900000011", field("mobilePhone").text.toString())
        field("name").setText("钱九")
        add.get().findViewById<View>(com.belvavio.apps.client.R.id.rb_save).performClick()
        waitFor { add.get().isFinishing }
        add.pause().stop().destroy()

        val client = server.records("30001", "customer").first { it["mobilePhone"]?.asString == "13900000011" }
        waitFor { server.records("30001", "onlinetaskdetail")[1]["client_id"].asString == client["id"].asString }
        assertEquals("钱九(13900000011)", number().tvTitle.text.toString())
        assertEquals(View.GONE, number().ivAdd.visibility)
    }
}
