package com.lorveno.project.service

import android.Manifest
import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.belvavio.apps.data.room.db.table.CallRecords
import com.belvavio.apps.data.room.entity.h5.OnlinePhoneCallBack
import com.belvavio.apps.route.DialServiceProvider
import com.belvavio.apps.route.interfaces.IOnlinePhoneCall
import com.belvavio.apps.route.service.IDialService
import com.lorveno.project.common.AppSettings
import com.lorveno.project.logic.greendao.dao.DaoSessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * 经宿主拨号：模块的客户/在线任务行经 DialServiceProvider（/dial/service）拨号，宿主按拨号方式走到系统拨号，
 * 并在本地记下拨出号码
 */
@RunWith(RobolectricTestRunner::class)
class DialServiceTest {

    @Test
    fun rowDialReachesSystemDialerAndIsRecorded() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        AppSettings.getInstance(app).setLoginId("10001")
        assertTrue(ARouter.getInstance().navigation(IDialService::class.java) is DialService)

        // 在线任务行的拨号：与 OnlineDetailsAdapter 相同的通话记录
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val row = CallRecords().apply { calledName = "张三"; called = "13912345678"; userId = "501"; dialMode = 3; taskId = "7"; userType = 1 }
        DialServiceProvider.callPhoneClick(row, object : IOnlinePhoneCall {
            override fun onResult(call: OnlinePhoneCallBack) {}
        })

        val dial = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, dial.action)
        assertEquals("tel:13912345678", dial.dataString)
        assertEquals(listOf("13912345678"), DaoSessionManager.getInstance().dialRecordDao.loadAll().map { it.phone })
    }
}
