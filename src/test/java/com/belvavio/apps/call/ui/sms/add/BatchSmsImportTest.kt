package com.belvavio.apps.call.ui.sms.add

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvavio.apps.ModuleLogin
import com.belvavio.apps.waitFor
import com.belvavio.apps.call.R
import com.belvavio.apps.call.ui.online.main.dialog.FileAnalysisDialog
import com.belvavio.apps.call.ui.sms.main.BatchSmsMainActivity
import com.belvavio.apps.common.manager.SPUtils
import com.belvavio.apps.common.utils.YHUtils
import com.belvavio.apps.data.room.db.observable.YHDataBase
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
import org.robolectric.shadows.ShadowDialog
import server.CompanyServer
import java.io.File

/**
 * 批量短信导入：批量短信页“导入文件”→ 选择表格文件 → xlsFile.html 交回的表格 JSON 按行存入本地库
 * （合法号码 + 有内容），记一条导入统计，所选文件上传到 rec/sms/
 */
@RunWith(RobolectricTestRunner::class)
class BatchSmsImportTest {

    private lateinit var server: CompanyServer

    @Before
    fun setUp() {
        // 启动任务已由 CIOApplication 运行；短信存在登录账号的库里
        server = ModuleLogin.startServer()
        ModuleLogin.login(server.address)
    }

    @After
    fun tearDown() {
        server.stop()
        YHDataBase.getInstance().close()
        YHDataBase.clear()
        // 库文件在首个测试的应用目录下（YHUtils 只初始化一次），删掉免得留给下一个测试
        YHUtils.instance.application.deleteDatabase("yhhl_db_${SPUtils.getLoginId()}.db")
    }

    @Test
    fun sheetRowsAreStoredCountedAndUploaded() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        CallServiceProvider.batchSms(host, 0)
        val main = Robolectric.buildActivity(BatchSmsMainActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        main.findViewById<TextView>(R.id.tv_right).performClick()
        val activity = Robolectric.buildActivity(BatchSmsAddActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()

        activity.findViewById<android.view.View>(R.id.rb_import).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val sheet = File(activity.cacheDir, "短信导入.xls").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(sheet)))

        // xlsFile.html 解析表格后回调 Android.onFileReceived；表格里的号码单元格是数字，Gson 读成 Double
        val dialog = ShadowDialog.getLatestDialog() as FileAnalysisDialog
        val web = dialog.findViewById<android.view.ViewGroup>(R.id.toast).let { t -> (0 until t.childCount).map { t.getChildAt(it) } }
            .filterIsInstance<WebView>().single()
        assertEquals("file:///android_asset/xlsFile.html", shadowOf(web).lastLoadedUrl)
        (shadowOf(web).getJavascriptInterface("Android") as FileAnalysisDialog.MyJavaScriptInterface).onFileReceived(
            """[{"被叫号码":13800138000,"发送内容":"你好"},
            {"被叫号码":"123","发送内容":"号码不合法"},
            {"被叫号码":"13900139000"},
            {"被叫号码":"13700137000","发送内容":"再见"}]"""
        )
        val list = activity.findViewById<RecyclerView>(R.id.import_rv)
        val end = System.currentTimeMillis() + 30_000
        while (list.adapter!!.itemCount == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val summary = YHDataBase.getInstance().getBatchSmsCount().getBatchSmsAddList()!!.single()
        assertEquals(2, summary.type)
        assertEquals(4, summary.count)
        assertEquals(2, summary.success)
        assertEquals(2, summary.fail)
        assertEquals(1, list.adapter!!.itemCount)
        val group = YHDataBase.getInstance().getBatchSmsCount().getBatchSmsCountList()!!.single()
        assertEquals(2, group.count)
        val stored = YHDataBase.getInstance().getBatchSms().getBatchSmsList(group.group)!!
        assertEquals(listOf("13700137000", "13800138000"), stored.mapNotNull { it.receiver }.sorted())
        assertEquals(setOf(-2), stored.map { it.state }.toSet())
        assertTrue(File(activity.filesDir, "oss/rec/sms/短信导入.xls").exists())
    }

    @Test
    fun fullGroupIsKeptWhenTheRestOfTheSheetIsInvalid() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        CallServiceProvider.batchSms(host, 0)
        val main = Robolectric.buildActivity(BatchSmsMainActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        main.findViewById<TextView>(R.id.tv_right).performClick()
        val activity = Robolectric.buildActivity(BatchSmsAddActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        activity.findViewById<android.view.View>(R.id.rb_import).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        val sheet = File(activity.cacheDir, "五十条.xls").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(sheet)))

        // 50 条合法，最后一行号码不合法
        val rows = (0 until 50).map { """{"被叫号码":"139001${"%05d".format(it)}","发送内容":"通知$it"}""" } +
            """{"被叫号码":"123","发送内容":"号码不合法"}"""
        val web = (ShadowDialog.getLatestDialog() as FileAnalysisDialog).findViewById<android.view.ViewGroup>(R.id.toast)
            .let { t -> (0 until t.childCount).map { t.getChildAt(it) } }.filterIsInstance<WebView>().single()
        (shadowOf(web).getJavascriptInterface("Android") as FileAnalysisDialog.MyJavaScriptInterface)
            .onFileReceived(rows.joinToString(",", "[", "]"))
        val list = activity.findViewById<RecyclerView>(R.id.import_rv)
        waitFor { list.adapter!!.itemCount == 1 }

        // 这 50 条成一组，待发送
        assertEquals(50, YHDataBase.getInstance().getBatchSmsCount().getBatchSmsCountList()!!.single().count)
    }
}
