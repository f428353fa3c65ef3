package com.belvavio.apps.data.room

import com.belvavio.apps.ModuleLogin
import com.belvavio.apps.common.manager.SPUtils
import com.belvavio.apps.data.room.db.observable.YHDataBase
import com.belvavio.apps.data.room.db.table.CallRecords
import com.belvavio.apps.data.room.source.local.LocalMainSourceImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.CompanyServer

/**
 * 本地通话记录库（Room，按登录账号一个文件）：写入后按号码和时间读回
 */
@RunWith(RobolectricTestRunner::class)
class LocalMainSourceImplTest {

    private lateinit var server: CompanyServer

    @Before
    fun setUp() {
        // 启动任务已由 CIOApplication 运行；库按登录的账号打开
        server = ModuleLogin.startServer()
        ModuleLogin.login(server.address)
    }

    @After
    fun tearDown() {
        server.stop()
        YHDataBase.getInstance().close()
        YHDataBase.clear()
    }

    @Test
    fun callRecordWrittenIsReadBackByPhoneAndTime() {
        val store = LocalMainSourceImpl.getInstance()!!
        store.addCallRecords(CallRecords(userId = "7", calledName = "张三", userType = 1, company = "测试公司").apply {
            called = "13800000000"
            simIndex = 1
        })
        val now = System.currentTimeMillis() / 1000

        val byPhone = store.getCallRecords("13800000000")!!
        assertEquals("张三", byPhone.calledName)
        assertEquals("测试公司", byPhone.company)
        // 时间窗口：des=0 为前后 60 秒
        assertEquals("7", store.getCallRecords("13800000000", now, 0)!!.userId)
        assertEquals("7", store.getCallRecords(null, now, 30)!!.userId)
        assertNull(store.getCallRecords("13800000000", now - 3600, 30))
        assertNull(store.getCallRecords("13900000000"))
        assertEquals(1, store.getCallRecordLastCallSubscriptionId())
        // 每个登录账号一个库文件
        assertEquals("yhhl_db_${SPUtils.getLoginId()}.db", YHDataBase.getInstance().openHelper.databaseName)
    }
}
