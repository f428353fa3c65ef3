package com.belvavio.apps.sip

import android.app.Application
import com.belvavio.apps.ModuleLogin
import com.belvavio.apps.data.room.db.observable.YHDataBase
import com.belvavio.apps.data.room.db.table.SipAccount
import com.belvavio.apps.route.SIPServiceProvider
import com.belvavio.apps.sip.base.BroadcastEventEmitter
import com.belvavio.apps.sip.base.SipService
import com.belvavio.apps.sip.ui.call.CallMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.CompanyServer

/**
 * SIP 服务门面（SIPServiceProvider → SipCallService → SipService）：启动时用当前线路注册，拨号打开通话页
 */
@RunWith(RobolectricTestRunner::class)
class SipCallServiceTest {

    private lateinit var app: Application
    private lateinit var server: CompanyServer

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // 启动任务与路由表已由 CIOApplication 运行；线路存在登录账号的库里
        server = ModuleLogin.startServer()
        ModuleLogin.login(server.address)
        // 一条已选用的线路
        YHDataBase.getInstance().getSipAccount().insert(SipAccount().apply {
            id = 3L
            disPlayName = "线路一"
            account = "8001"
            password = "secret"
            agent = "127.0.0.1"
            port = "5070"
            active = 1
        })
    }

    @After
    fun tearDown() {
        server.stop()
        YHDataBase.getInstance().close()
        YHDataBase.clear()
    }

    @Test
    fun startRegistersTheActiveLineAndMakeCallOpensTheCallScreen() {
        val shadowApp = shadowOf(app)
        SIPServiceProvider.start(app)
        val service = Robolectric.buildService(SipService::class.java, shadowApp.nextStartedService).create()
        service.startCommand(0, 1)

        val account = SipService.getActiveSipAccount()
        assertEquals("sip:8001@127.0.0.1:5070", account.data.idUri)
        // 替身没有 SIP 服务器：注册超时
        assertEquals(408, account.regState)
        assertTrue(shadowApp.broadcastIntents.any {
            it.action == BroadcastEventEmitter.getAction(BroadcastEventEmitter.BroadcastAction.REGISTRATION)
        })

        SIPServiceProvider.makeCall(app, "13800000000")
        // 不让主线程空转：替身随后挂断，挂断后的通话记录由宿主 DialService 写入
        service.get().onStartCommand(shadowApp.nextStartedService, 0, 2)

        val callId = account.callIDs.single()
        assertEquals("sip:13800000000@127.0.0.1:5070", account.getCall(callId).callInfo.remoteUri)
        val screen = shadowApp.nextStartedActivity
        assertEquals(CallMainActivity::class.java.name, screen.component?.className)
        assertEquals(callId, screen.getIntExtra("callId", -1))
    }
}
