package com.belvavio.apps.call.ui.sms.add

import android.os.Looper
import com.belvavio.apps.call.ui.sms.add.vm.BatchSmsAddViewModel
import com.belvavio.apps.common.manager.SPUtils
import com.belvavio.apps.data.room.db.observable.YHDataBase
import com.belvavio.apps.data.room.db.table.BatchSmsCount
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * 批量短信导入：xlsFile.html 交回的表格 JSON 按行存入本地库（合法号码 + 有内容），并记一条导入统计
 */
@RunWith(RobolectricTestRunner::class)
class BatchSmsImportTest {

    @Before
    fun setUp() {
        // 启动任务已由 CIOApplication 运行
        SPUtils.setLoginId("42")
    }

    @After
    fun tearDown() {
        YHDataBase.getInstance().close()
        YHDataBase.clear()
    }

    @Test
    fun sheetRowsAreStoredAndCounted() {
        // 与 BatchSmsAddActivity 相同的解析：表格里的号码单元格是数字，Gson 读成 Double
        val json = """[{"被叫号码":13800138000,"发送内容":"你好"},
            {"被叫号码":"123","发送内容":"号码不合法"},
            {"被叫号码":"13900139000"},
            {"被叫号码":"13700137000","发送内容":"再见"}]"""
        val rows = Gson().fromJson(json, Array<Any>::class.java).asList()
        var result: BatchSmsCount? = null

        BatchSmsAddViewModel().addBatchSmsList(null, rows) { result = it }
        shadowOf(Looper.getMainLooper()).idle()

        val summary = result!!
        assertEquals(2, summary.type)
        assertEquals(4, summary.count)
        assertEquals(2, summary.success)
        assertEquals(2, summary.fail)
        val group = YHDataBase.getInstance().getBatchSmsCount().getBatchSmsCountList()!!.single()
        assertEquals(2, group.count)
        val stored = YHDataBase.getInstance().getBatchSms().getBatchSmsList(group.group)!!
        assertEquals(listOf("13700137000", "13800138000"), stored.mapNotNull { it.receiver }.sorted())
        assertEquals(setOf(-2), stored.map { it.state }.toSet())
    }
}
