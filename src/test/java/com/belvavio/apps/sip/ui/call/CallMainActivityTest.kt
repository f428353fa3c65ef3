package com.belvavio.apps.sip.ui.call

import android.app.Application
import android.view.View
import android.widget.TextView
import com.belvavio.apps.ModuleLogin
import com.belvavio.apps.data.room.db.observable.YHDataBase
import com.belvavio.apps.data.room.db.table.SipAccount
import com.belvavio.apps.route.SIPServiceProvider
import com.belvavio.apps.sip.R
import com.belvavio.apps.sip.base.SipService
import com.belvavio.apps.sip.base.SipServiceCommand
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
import org.robolectric.shadows.ShadowLooper
import server.CompanyServer

/**
 * 通话页：来电打开通话页，接听后接通，关麦克风，挂断命令交给 SIP 服务
 */
@RunWith(RobolectricTestRunner::class)
class CallMainActivityTest {

    private lateinit var server: CompanyServer

    @Before
    fun setUp() {
        // 线路存在登录账号的库里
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
    fun incomingCallAnswerMuteHangUp() {
        val app: Application = RuntimeEnvironment.getApplication()
        val shadowApp = shadowOf(app)
        YHDataBase.getInstance().getSipAccount().insert(SipAccount().apply {
            id = 3L; disPlayName = "线路一"; account = "8001"; password = "secret"; agent = "127.0.0.1"; port = "5070"; active = 1
        })
        SIPServiceProvider.start(app)
        val service = Robolectric.buildService(SipService::class.java, shadowApp.nextStartedService).create()
        service.startCommand(0, 1)
        // 送给服务的命令（接听、静音、挂断）由服务处理
        fun runCommand() = service.get().onStartCommand(shadowApp.nextStartedService, 0, 2)

        val account = SipService.getActiveSipAccount()
        account.incomingCall("sip:13900000000@127.0.0.1:5070")
        val screen = Robolectric.buildActivity(CallMainActivity::class.java, shadowApp.nextStartedActivity).setup()
        val activity = screen.get()
        val callId = account.callIDs.single()
        assertEquals("呼叫来电", activity.findViewById<TextView>(R.id.tv_info_state).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btn_answer).visibility)

        activity.findViewById<View>(R.id.btn_answer).performClick()
        runCommand()
        ShadowLooper.idleMainLooper()
        assertEquals(5, account.getCall(callId).callInfo.state)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btn_answer).visibility)

        activity.findViewById<View>(R.id.sip_call_mic).performClick()
        runCommand()
        ShadowLooper.idleMainLooper()
        assertTrue(account.getCall(callId).isLocalMute)

        activity.findViewById<View>(R.id.btn_hangUp).performClick()
        val hangUp = shadowApp.nextStartedService
        assertEquals(SipServiceCommand.ACTION_HANG_UP_CALL, hangUp.action)
        assertEquals(callId, hangUp.getIntExtra("callId", -1))
        // 挂断后的通话记录由宿主 DialService（/dial/service，尚未编入）写入，这里不再往下走
    }
}
