package com.belvavio.apps.user.ui.ai

import com.belvavio.apps.waitFor
import com.belvavio.apps.findText
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvavio.apps.ModuleLogin
import com.belvavio.apps.common.manager.SPUtils
import com.belvavio.apps.framework.view.TitleBar
import com.belvavio.apps.route.LoginServiceProvider
import com.belvavio.apps.user.R
import com.belvavio.apps.user.ui.ai.details.AIAnalysisDetailsActivity
import com.belvavio.apps.user.ui.ai.fail.AIAnalysisFailActivity
import com.belvavio.apps.user.ui.ai.main.AIAnalysisMainActivity
import com.belvavio.apps.user.ui.ai.setting.AIAnalysisSetActivity
import com.belvavio.apps.user.ui.info.view.UserInfoItemView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import com.google.gson.JsonParser
import server.CompanyServer
import java.io.File
import java.nio.file.Files
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.util.TimeZone

/**
 * AI 录音分析：经 LoginServiceProvider.aiAnalysis 打开，分析记录、数量与汇总取自公司服务器替身
 */
@RunWith(RobolectricTestRunner::class)
class AIAnalysisJobTest {

    private lateinit var server: CompanyServer

    @Before
    fun setUp() {
        server = CompanyServer(CompanyServer.defaultDataDir())
        server.start(0, 0)
        ModuleLogin.login(server.address)
        // 录音下载到本地后交给播放器：播放器替身按 95 秒的录音应答
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(95_000, 0) }
    }

    @After
    fun tearDown() = server.stop()

    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent: Intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** 打开录音分析，联系时间选“全部”后列出本人有意向的分析记录 */
    private fun openAllTimeList(): Pair<AIAnalysisMainActivity, RecyclerView> {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        LoginServiceProvider.aiAnalysis(host)
        val main = next(host, AIAnalysisMainActivity::class.java)
        val total = main.findViewById<TextView>(R.id.tv_total)
        waitFor { total.text.toString() == "共0条分析记录" } // 默认只看今天
        main.findViewById<View>(R.id.contact_time).performClick()
        val sheet = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<ListView>(R.id.listview)
        sheet.adapter.getView(0, null, sheet).performClick() // 全部
        waitFor { total.text.toString() == "共1条分析记录" }
        val list = main.findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return main to list
    }

    @Test
    fun listFiltersQuotaSummaryAndFailedCalls() {
        SPUtils.setOpenTour(false) // 首次打开（本地设置在同一进程的各测试间保留）
        val (main, list) = openAllTimeList()
        val total = main.findViewById<TextView>(R.id.tv_total)

        // 首次打开的教程提示：下一步转到统计，跳过即关闭
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val tour = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        tour.contentView.findViewById<View>(R.id.btn_next).performClick()
        assertEquals("查看统计报表", tour.contentView.findViewById<TextView>(R.id.tv_title).text.toString())
        tour.contentView.findViewById<View>(R.id.btn_skip).performClick()
        assertFalse(tour.isShowing)

        // 汇总：改写后存到服务器并显示在该行
        list.getChildAt(0).findViewById<View>(R.id.tv_update).performClick()
        val edit = ShadowDialog.getLatestDialog()
        edit.findViewById<EditText>(R.id.te_edit).setText("已报价，待回访")
        findText(edit.window!!.decorView, "确定")!!.performClick()
        waitFor { list.getChildAt(0).findViewById<TextView>(R.id.tv_pool).text.toString() == "已报价，待回访" }
        assertEquals("已报价，待回访", server.records("30001", "aitape")[0]["_source"].asJsonObject["callSummary"].asString)

        // 意向筛选：没意向
        val labels = main.findViewById<ViewGroup>(R.id.hs_main)
        labels.getChildAt(1).performClick()
        waitFor {
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            list.getChildAt(0).findViewById<TextView>(R.id.tv_name).text.toString() == "赵六"
        }
        assertEquals("共1条分析记录", total.text.toString())

        // 数量：本人 4 条，有意向 1、待处理 1，非管理员不见全企业
        main.findViewById<TitleBar>(R.id.title_bar).rightImageView.performClick()
        waitFor { ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_user_all_size) != null }
        val count = ShadowDialog.getLatestDialog()
        assertEquals("4", count.findViewById<TextView>(R.id.tv_user_all_size).text.toString())
        assertEquals("1", count.findViewById<TextView>(R.id.tv_user_intentional_size).text.toString())
        assertEquals("1", count.findViewById<TextView>(R.id.tv_user_wait_size).text.toString())
        assertEquals(View.GONE, count.findViewById<View>(R.id.cl_all).visibility)

        // 分析失败：另开页面列出
        shadowOf(main).clearNextStartedActivities()
        labels.getChildAt(4).performClick()
        val fail = next(main, AIAnalysisFailActivity::class.java)
        val failList = fail.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { failList.adapter?.itemCount == 1 }
    }

    /** 东八区的手机：今天早上 7 点的一通电话（UTC 仍是昨天）在默认的“今天”里列出 */
    @Test
    fun todayListsThisMorningsCallInTheDeviceZone() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
        try {
            server.stop()
            val dir = Files.createTempDirectory("server").toFile()
            CompanyServer.defaultDataDir().copyRecursively(dir)
            val data = File(dir, "accounts.json")
            val root = JsonParser.parseString(data.readText()).asJsonObject
            val tapes = root["data"].asJsonObject["30001"].asJsonObject["aitape"].asJsonArray
            val morning = LocalDate.now().atTime(7, 0).atZone(ZoneId.systemDefault()).toEpochSecond()
            tapes.add(tapes[0].asJsonObject.deepCopy().apply {
                addProperty("_id", "ai1006")
                this["_source"].asJsonObject.addProperty("begintime", morning.toString())
                this["_source"].asJsonObject.addProperty("stoptime", (morning + 95).toString())
            })
            data.writeText(root.toString())
            server = CompanyServer(dir)
            server.start(0, 0)
            ModuleLogin.login(server.address)

            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            LoginServiceProvider.aiAnalysis(host)
            val main = next(host, AIAnalysisMainActivity::class.java)
            val total = main.findViewById<TextView>(R.id.tv_total)
            waitFor { total.text.toString() == "共1条分析记录" }
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun detailsShowTranscriptAndPlayTheRecording() {
        val (main, list) = openAllTimeList()

        list.getChildAt(0).findViewById<View>(R.id.tv_details).performClick()
        val details = next(main, AIAnalysisDetailsActivity::class.java)
        assertEquals("客户想了解年费版，约下周二回访", details.findViewById<TextView>(R.id.tv_pool).text.toString())
        val talk = details.findViewById<RecyclerView>(R.id.rv_list)
        assertEquals(3, talk.adapter!!.itemCount)

        // 录音下载后可播放
        val duration = details.findViewById<TextView>(R.id.tv_duration)
        waitFor { duration.text.toString() == "01:35" }
        details.findViewById<View>(R.id.iv_play).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("00:02", details.findViewById<TextView>(R.id.tv_process).text.toString())
    }

    @Test
    fun settingsSwitchWorksAndAnalysisOff() {
        val (main, list) = openAllTimeList()
        list.getChildAt(0).findViewById<View>(R.id.tv_details).performClick()
        val details = next(main, AIAnalysisDetailsActivity::class.java)
        details.findViewById<TitleBar>(R.id.title_bar).rightImageView.performClick()
        val settings = next(details, AIAnalysisSetActivity::class.java)
        val works = settings.findViewById<ViewGroup>(R.id.ll_work)
        waitFor { works.childCount == 2 }
        val open = settings.findViewById<UserInfoItemView>(R.id.set_open)
        assertTrue(open.switch!!.isChecked)
        val config = { server.records("30001", "aiconfig")[0] }

        // 违规检测：打开后全部设置一并保存
        val violation = works.getChildAt(1) as UserInfoItemView
        assertFalse(violation.switch!!.isChecked)
        violation.performClick()
        waitFor { config()["setting"].asJsonObject["violation"].asInt == 1 }
        assertEquals(1, config()["setting"].asJsonObject["intention"].asInt)

        // 关闭分析须确认
        open.performClick()
        findText(ShadowDialog.getLatestDialog().window!!.decorView, "确定")!!.performClick()
        waitFor { config()["is_config"].asInt == 0 }
        assertFalse(open.switch!!.isChecked)
        assertEquals(View.GONE, settings.findViewById<View>(R.id.cl_word).visibility)
    }
}
