package com.belvavio.apps.call.ui.sms.main

import com.belvavio.apps.waitFor
import android.Manifest
import android.app.Activity
import android.os.Looper
import android.telephony.SmsManager
import android.telephony.SubscriptionManager
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvavio.apps.ModuleLogin
import com.belvavio.apps.call.R
import com.belvavio.apps.call.ui.sms.detail.BatchSmsDetailActivity
import com.belvavio.apps.call.ui.sms.detail.adapter.BatchSmsDetailAdapter
import com.belvavio.apps.call.ui.sms.main.adapter.BatchSmsAssignAdapter
import com.belvavio.apps.call.ui.sms.main.adapter.BatchSmsWaitAdapter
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSmsManager
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder
import server.CompanyServer
import java.io.File

/**
 * 批量短信：经由 CallServiceProvider 打开已分配计划，从公司服务器替身下载待发短信存入本地库，
 * 用登录号码所在的卡发送，按发送结果记下成功数并上传发送记录，再打开该组详情
 */
@RunWith(RobolectricTestRunner::class)
class BatchSmsJobTest {

    private lateinit var server: CompanyServer
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = CompanyServer(CompanyServer.defaultDataDir())
        server.start(0, 0)
        ModuleLogin.login(server.address)
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE)
        // 手机里一张卡，号码即登录号码
        shadowOf(app.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfos(
            SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).setNumber("13800000001").buildSubscriptionInfo()
        )
    }

    @After
    fun tearDown() {
        server.stop()
        YHDataBase.getInstance().close()
        YHDataBase.clear()
        // 库文件在首个测试的应用目录下（YHUtils 只初始化一次），删掉免得留给下一个测试
        YHUtils.instance.application.deleteDatabase("yhhl_db_${SPUtils.getLoginId()}.db")
    }

    private fun openAssignedPlans(): BatchSmsMainActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        CallServiceProvider.batchSms(host, 1)
        val activity = Robolectric.buildActivity(BatchSmsMainActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals("13800000001", activity.findViewById<TextView>(R.id.tv_detail).text.toString())
        // 定时器启动即下载：一组 1 条，待发送
        waitFor { activity.findViewById<RecyclerView>(R.id.wait_rv).adapter!!.itemCount == 1 }
        return activity
    }

    /** 点“立即发送”，等短信从卡发出，再以 resultCode 回报发送结果 */
    private fun sendWaitingGroup(activity: BatchSmsMainActivity, resultCode: Int): ShadowSmsManager.TextMultipartParams {
        val wait = activity.findViewById<RecyclerView>(R.id.wait_rv).adapter as BatchSmsWaitAdapter
        val sms = shadowOf(activity.smsManager)
        val before = sms.lastSentMultipartTextMessageParams
        wait.onCreateViewHolder(FrameLayout(activity), 0).also { wait.onBindViewHolder(it, 0) }.binding.tvTime.performClick()
        waitFor { sms.lastSentMultipartTextMessageParams.let { it != null && it !== before } }
        val sent = sms.lastSentMultipartTextMessageParams
        app.sendOrderedBroadcast(shadowOf(sent.sentIntents[0]).savedIntent, null, null, null, resultCode, null, null)
        shadowOf(Looper.getMainLooper()).idle()
        return sent
    }

    private fun assignedRow(activity: BatchSmsMainActivity) = (activity.findViewById<RecyclerView>(R.id.assign_rv).adapter as BatchSmsAssignAdapter)
        .let { a -> a.onCreateViewHolder(FrameLayout(activity), 0).also { a.onBindViewHolder(it, 0) }.binding }

    private fun openDetails(activity: BatchSmsMainActivity): BatchSmsDetailActivity {
        assignedRow(activity).tvDetails.performClick()
        val details = Robolectric.buildActivity(BatchSmsDetailActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        waitFor { details.findViewById<RecyclerView>(R.id.rv).adapter!!.itemCount == 1 }
        return details
    }

    @Test
    fun downloadedSmsIsSentFromTheSimAndRecorded() {
        val activity = openAssignedPlans()
        assertEquals("1", server.records("30001", "batchsms")[0]["status"].asString)

        val sent = sendWaitingGroup(activity, Activity.RESULT_OK)
        assertEquals("13900000021", sent.destinationAddress)
        assertEquals("您好，您的订单已发货", sent.parts.joinToString(""))

        val waitRv = activity.findViewById<RecyclerView>(R.id.wait_rv)
        val assignRv = activity.findViewById<RecyclerView>(R.id.assign_rv)
        waitFor { assignRv.adapter!!.itemCount == 1 && waitRv.adapter!!.itemCount == 0 }
        val stored = YHDataBase.getInstance().getBatchSms().getBatchSmsList(YHDataBase.getInstance().getBatchSmsCount().getBatchSmsCountList()!![0].group)!!
        assertEquals(-1, stored[0].state)
        // 发送记录：每条一行，上传后标记已推送
        waitFor { YHDataBase.getInstance().getBatchSms().getPushSmsList().isNullOrEmpty() }
        val log = File(app.filesDir, "oss/sms/log").listFiles()!!.single().readText()
        assertTrue(log, log.startsWith("SAMPLEAPP,13800000001,13900000021,"))

        assertEquals("1 条成功, 0 条失败", assignedRow(activity).tvTitle.text.toString())
        assertEquals("共 1 条，成功 1 条，失败 0 条", openDetails(activity).findViewById<TextView>(R.id.tv).text.toString())
    }

    @Test
    fun interruptedSendIsRetriedAndAFailureKeepsItsReason() {
        val activity = openAssignedPlans()

        // 无线关闭：中断，这条留待下次发送
        sendWaitingGroup(activity, SmsManager.RESULT_ERROR_RADIO_OFF)
        assertEquals("发送短信中断：2 - 无线广播被明确地关闭",
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_result).text.toString())
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.wait_rv).adapter!!.itemCount)

        // 再发：一般性失败计为失败，组移到已发送，可重发，详情显示原因
        sendWaitingGroup(activity, SmsManager.RESULT_ERROR_GENERIC_FAILURE)
        waitFor { activity.findViewById<RecyclerView>(R.id.assign_rv).adapter!!.itemCount == 1 }
        assertEquals("0 条成功, 1 条失败", assignedRow(activity).tvTitle.text.toString())
        assertEquals(View.VISIBLE, assignedRow(activity).tvRepeat.visibility)
        assertEquals("1 - 短信发送失败", openDetails(activity).findViewById<RecyclerView>(R.id.rv).let { rv ->
            val a = rv.adapter as BatchSmsDetailAdapter
            a.onCreateViewHolder(rv, 0).also { a.onBindViewHolder(it, 0) }.binding.tvReason.text.toString()
        })
    }

    @Test
    fun plansOpenWithoutASim() {
        // 手机里没有卡
        shadowOf(app.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfoList(null)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        CallServiceProvider.batchSms(host, 1)
        val activity = Robolectric.buildActivity(BatchSmsMainActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        waitFor { activity.findViewById<RecyclerView>(R.id.wait_rv).adapter!!.itemCount == 1 }
    }
}
