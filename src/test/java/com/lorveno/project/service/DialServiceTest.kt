package com.lorveno.project.service

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.telephony.SubscriptionManager
import com.alibaba.android.arouter.launcher.ARouter
import com.belvavio.apps.ModuleLogin
import com.belvavio.apps.data.room.db.table.CallRecords
import com.belvavio.apps.data.room.entity.h5.OnlinePhoneCallBack
import com.belvavio.apps.route.DialServiceProvider
import com.belvavio.apps.route.interfaces.IOnlinePhoneCall
import com.belvavio.apps.route.service.IDialService
import com.lorveno.project.common.GlobalPreference
import com.lorveno.project.logic.bean.CalendarLabelBean
import com.lorveno.project.logic.greendao.dao.DaoSessionManager
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder
import org.robolectric.shadows.ShadowToast

/**
 * 经宿主拨号：模块的客户/在线任务行经 DialServiceProvider（/dial/service）拨号，宿主按拨号方式走到系统拨号，
 * 并在本地记下拨出号码
 */
@RunWith(RobolectricTestRunner::class)
class DialServiceTest {

    @Test
    fun rowDialReachesSystemDialerAndIsRecorded() {
        val server = ModuleLogin.startServer()
        ModuleLogin.login(server.address)
        server.stop()
        assertTrue(ARouter.getInstance().navigation(IDialService::class.java) is DialService)

        // 在线任务行的拨号：与 OnlineDetailsAdapter 相同的通话记录
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        shadowOf(host).clearNextStartedActivities()
        val row = CallRecords().apply { calledName = "张三"; called = "13912345678"; userId = "501"; dialMode = 3; taskId = "7"; userType = 1 }
        DialServiceProvider.callPhoneClick(row, object : IOnlinePhoneCall {
            override fun onResult(call: OnlinePhoneCallBack) {}
        })

        val dial = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, dial.action)
        assertEquals("tel:13912345678", dial.dataString)
        assertEquals(listOf("13912345678"), DaoSessionManager.getInstance().dialRecordDao.loadAll().map { it.phone })
    }

    /**
     * 隐号客户不能用手机直拨：拦下并记为拦截（原因 6）；下一通电话记入通话记录后，拦截记录上传到服务器并从本地删除
     */
    @Test
    fun blockedDialIsUploadedAfterTheNextCallRecord() {
        val server = ModuleLogin.startServer()
        try {
            server.hideNumbers("10001")
            ModuleLogin.login(server.address)

            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            shadowOf(host).clearNextStartedActivities()
            val row = CallRecords().apply { called = "13912345678"; userId = "501"; userType = 1 }
            DialServiceProvider.callPhoneClick(row, object : IOnlinePhoneCall {
                override fun onResult(call: OnlinePhoneCallBack) {}
            })
            assertNull(shadowOf(host).nextStartedActivity)
            assertEquals("管理员开启了隐号功能,无法使用手机直拨功能.", ShadowToast.getTextOfLatestToast())
            val intercepts = DaoSessionManager.getInstance().dialInterceptDao
            assertEquals(listOf(6), intercepts.loadAll().map { it.type })

            // SIP 通话结束，模块把通话交给宿主记入通话记录
            val now = System.currentTimeMillis() / 1000
            DialServiceProvider.addContactRecord(true, "13900000002", now, now + 1, now + 30, null)
            val end = System.currentTimeMillis() + 10_000
            while (intercepts.loadAll().isNotEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals(0, intercepts.loadAll().size)
            val uploaded = server.records("30001", "dialintercept")
            assertEquals(listOf("13912345678" to 6), uploaded.map { it.get("called_number").asString to it.get("type").asInt })
        } finally {
            server.stop()
        }
    }

    /**
     * 双卡、未指定拨号卡、开了拨号频率限制：卡 2 一分钟内已拨满、卡 1 空闲时，行的拨号从卡 1 拨出
     */
    @Test
    fun rowDialGoesOutOnTheFreeCardWhenTheOtherIsAtItsLimit() {
        val server = ModuleLogin.startServer()
        ModuleLogin.login(server.address)
        server.stop()
        val app = RuntimeEnvironment.getApplication()
        val cards = listOf("sim1", "sim2").map { PhoneAccountHandle(ComponentName("com.android.phone", "TelephonyConnectionService"), it) }
        val telecom = app.getSystemService(TelecomManager::class.java)
        cards.forEach { telecom.registerPhoneAccount(PhoneAccount.builder(it, it.id).setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).setIsEnabled(true).build()) }
        shadowOf(app.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfos(
            SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).setIccId("89860000000000000001").buildSubscriptionInfo(),
            SubscriptionInfoBuilder.newBuilder().setId(2).setSimSlotIndex(1).setIccId("89860000000000000002").buildSubscriptionInfo())
        val prefs = GlobalPreference.getInstance(app)
        prefs.setDialLimitOfOpen(true)
        prefs.setDialLimitOf1min(1)
        // 卡 2 刚拨出一通
        val now = System.currentTimeMillis() / 1000
        DaoSessionManager.getInstance().calendarLabelBeanDao.insert(CalendarLabelBean().apply {
            primaryId = prefs.loginID; powerCount = 1; subscription_id = "89860000000000000002"; begin_time = now - 10; stop_time = now - 5
        })

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        shadowOf(host).clearNextStartedActivities()
        val row = CallRecords().apply { calledName = "张三"; called = "13912345678"; userId = "501"; dialMode = 3; taskId = "7"; userType = 1 }
        DialServiceProvider.callPhoneClick(row, object : IOnlinePhoneCall {
            override fun onResult(call: OnlinePhoneCallBack) {}
        })

        val dial = shadowOf(host).nextStartedActivity
        assertEquals("tel:13912345678", dial?.dataString)
        assertEquals(cards[0], dial.getParcelableExtra<PhoneAccountHandle>(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE))
    }
}
