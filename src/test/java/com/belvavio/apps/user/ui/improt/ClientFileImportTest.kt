package com.belvavio.apps.user.ui.improt

import com.belvavio.apps.ModuleLogin
import com.belvavio.apps.findText
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belvavio.apps.user.R
import jxl.Workbook
import jxl.write.Label
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.CompanyServer
import java.io.File

/**
 * 从 Excel 导入客户：以本应用打开表格 → 选导入方案 → 标签 → 上传并按表头匹配字段 → 提交，
 * 客户进入服务器的客户列表，结果页显示各项数量
 */
@RunWith(RobolectricTestRunner::class)
class ClientFileImportTest {

    private lateinit var server: CompanyServer

    @Before
    fun setUp() {
        server = ModuleLogin.startServer()
        ModuleLogin.login(server.address)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("未等到：$what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** 下一步按钮 500 ms 内只响应一次点击 */
    private fun tap(view: View) {
        Thread.sleep(600)
        view.performClick()
    }

    @Test
    fun sheetOpenedWithAppIsImportedIntoClientList() {
        val app = RuntimeEnvironment.getApplication()
        val sheet = File(app.cacheDir, "客户.xls")
        Workbook.createWorkbook(sheet).apply {
            createSheet("客户", 0).apply {
                listOf(
                    listOf("姓名", "手机号码", "备注"),
                    listOf("王五", "13900000001", "老客户"),
                    listOf("赵六", "13900000002", ""),
                    listOf("王五", "13900000001", "重复"),
                    listOf("无号码", "", "")
                ).forEachIndexed { r, row -> row.forEachIndexed { c, v -> addCell(Label(c, r, v)) } }
            }
            write()
            close()
        }
        val open = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(sheet), "application/vnd.ms-excel")
        val target = app.packageManager.resolveActivity(open, 0)!!.activityInfo.name
        assertEquals(ClientFileImportActivity::class.java.name, target)

        val activity = Robolectric.buildActivity(ClientFileImportActivity::class.java, open).setup().get()
        val next = activity.findViewById<TextView>(R.id.rb_next)
        // 第 1 步：默认“导入我的客户”、按手机号码+公司去重
        waitFor("方案页") { next.visibility == View.VISIBLE }
        tap(next)
        // 第 2 步：标签（服务器上没有标签组），下一步即上传
        waitFor("标签页") { next.visibility == View.VISIBLE }
        tap(next)
        // 第 3 步：表头“姓名”“手机号码”自动匹配，“备注”不导入
        waitFor("字段匹配页") { activity.findViewById<ViewGroup>(R.id.tl_3).childCount == 3 && next.visibility == View.VISIBLE }
        tap(next)
        val confirm = ShadowDialog.getLatestDialog()
        findText(confirm.window!!.decorView, "确定")!!.performClick()
        // 第 4 步：结果
        waitFor("结果页") { next.text.toString() == "完成" }

        assertEquals("4", activity.findViewById<TextView>(R.id.tv_4_result_all_size).text.toString())
        assertEquals("2", activity.findViewById<TextView>(R.id.tv_4_result_success_size).text.toString())
        assertEquals("1", activity.findViewById<TextView>(R.id.tv_4_result_repeat_size).text.toString())
        assertEquals("1", activity.findViewById<TextView>(R.id.tv_4_result_miss_size).text.toString())
        // 服务器上原有的客户之外，新增的是表格里的两位
        val clients = server.records("30001", "customer").filter { it.get("mobilePhone").asString.startsWith("139") }
        assertEquals(listOf("王五" to "13900000001", "赵六" to "13900000002"),
            clients.map { it.get("name").asString to it.get("mobilePhone").asString })
        assertEquals(setOf("20001"), clients.map { it.get("userId").asString }.toSet())
    }
}
