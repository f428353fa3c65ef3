/*
 * Shows the pending and the assigned batch SMS plans and sends one plan's messages one at a time
 * through the SmsManager for the SIM whose number matches the logged-in phone. A send or repeat
 * click checks permissions and asks the view model for the plan's messages. The observer on
 * sendSmsLiveData starts the first send, and each sent broadcast reaches onNextCallback through
 * MySmsReceiver, which records the result and queues the next message 20 seconds later. A
 * one-minute Timer refreshes the lists and uses lastSendTime to time out a send that never reports
 * back. The state of the current run lives in currentSms, currentCount and lastSendTime.
 */
package com.belvavio.apps.call.ui.sms.main

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.telephony.SmsManager
import android.telephony.SubscriptionManager
import android.view.View
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.calvafen.frame.arch.RUISwipeBackActivityManager
import com.belvavio.apps.call.R
import com.belvavio.apps.call.databinding.ActivitySmsMainBinding
import com.belvavio.apps.call.ui.sms.add.BatchSmsAddActivity
import com.belvavio.apps.call.ui.sms.detail.BatchSmsDetailActivity
import com.belvavio.apps.call.ui.sms.main.adapter.BatchSmsAssignAdapter
import com.belvavio.apps.call.ui.sms.main.adapter.BatchSmsWaitAdapter
import com.belvavio.apps.call.ui.sms.main.dialog.BatchSendSmsDialog
import com.belvavio.apps.call.ui.sms.main.vm.BatchSmsMainViewModel
import com.belvavio.apps.common.manager.SPUtils
import com.belvavio.apps.data.room.db.observable.YHDataBase
import com.belvavio.apps.data.room.db.table.BatchSms
import com.belvavio.apps.data.room.db.table.BatchSmsCount
import com.belvavio.apps.framework.base.BaseMvvmActivity
import com.belvavio.apps.framework.decoration.NormalItemDecoration
import com.belvavio.apps.framework.ext.onClick
import com.belvavio.apps.framework.ext.vertical
import com.belvavio.apps.framework.permission.YHPermissionUtil
import com.belvavio.apps.framework.utils.DisplayUtil
import com.belvavio.apps.framework.utils.RLog
import com.belvavio.apps.route.DialServiceProvider

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The observer, the broadcast callback and the timer's background thread all read and write the
 * same run state.
 */
@SuppressLint("CheckResult")
class BatchSmsMainActivity : BaseMvvmActivity<ActivitySmsMainBinding, BatchSmsMainViewModel>() {

    /**
     * Both adapters are assigned in initView, and initData uses them, so initData must run after
     * initView or the lateinit access throws.
     */
    private lateinit var mWaitAdapter: BatchSmsWaitAdapter
    private lateinit var mAssignAdapter: BatchSmsAssignAdapter
    /**
     * Acquired in initView with no timeout and released only in onDestroy.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * A new dialog is created for each send run, and it receives progress, failure and final
     * result updates.
     */
    private var sendSmsDialog: BatchSendSmsDialog? = null
    /**
     * A new receiver is made on every onResume and unregistered in onPause.
     */
    private var smsReceiver: MySmsReceiver? = null
    private var timer: Timer? = null

    /**
     * 选择第几张手机卡
     */
    private var simIndex: Int = 0
    /**
     * Stays null when no active subscription is found and there is more than one SIM entry;
     * sendSms then only shows a failure.
     */
    var smsManager: SmsManager? = null
    /**
     * The same action string is used for the status PendingIntent and the receiver's IntentFilter,
     * so the two must stay equal.
     */
    private val sendAction = "SMS_SEND_ACTION"
    /**
     * Set to the number of the SIM matched in initSmsManager and saved as each message's sender.
     */
    var caller: String? = null

    /**
     * 0：待分配短信计划，1：已分配短信计划
     */
    private var type = 0
    /**
     * Read once when the activity is constructed; initSmsManager also uses each entry's position
     * as an index into the active subscription list.
     */
    private val phoneSimInfos = DialServiceProvider.getPhoneSimInfo()
    override fun initData() {

        // After permission is granted, the plan is remembered so that the callbacks can update its
        // summary row, and its messages are requested; the send itself starts in the
        // sendSmsLiveData observer.
        mWaitAdapter.setOnSendClickListener {
            val activity = RUISwipeBackActivityManager.getInstance().topActivity as FragmentActivity
            YHPermissionUtil(activity = activity).request(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.SEND_SMS,
            ).show { granted ->
                if (granted) {
                    currentCount = it
                    mViewModel.getSendSmsList(it.group)
                } else {
                    showToast(R.string.default_agree_permission)
                }
            }
        }

        mAssignAdapter.setOnDetailClickListener {
            BatchSmsDetailActivity.start(this, it.group)
        }

        // Uses the same permission and loading flow as the send button on the pending list.
        mAssignAdapter.setOnRepeatClickListener {
            val activity = RUISwipeBackActivityManager.getInstance().topActivity as FragmentActivity
            YHPermissionUtil(activity = activity).request(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.SEND_SMS,
            ).show { granted ->
                if (granted) {
                    currentCount = it
                    mViewModel.getSendSmsList(it.group)
                } else {
                    showToast(R.string.default_agree_permission)
                }
            }
        }

        mViewModel.waitLiveData.observe(this) {
            mWaitAdapter.setData(it)
        }

        mViewModel.assignLiveData.observe(this) {
            mAssignAdapter.setData(it)
        }

        // A state of -1 marks a message that was already sent successfully, so a run resumes at
        // the first message that has neither succeeded nor been sent. If there is none, no dialog
        // opens.
        mViewModel.sendSmsLiveData.observe(this) { list ->
            val sms = list.orEmpty().firstOrNull { it.state != -1 && !it.isSend } ?: return@observe
            currentSms = sms
            // Cleared so that the timeout check stays idle until sendSms stamps a new time.
            lastSendTime = 0L
            // The dialog's total is the whole list, including messages that already succeeded.
            sendSmsDialog = BatchSendSmsDialog(this, list.orEmpty().size).apply { show() }
            sendSms(true, sms.receiver, sms.content)
        }

        /**
         * 1分钟钟刷新一次
         */
        timer = Timer().apply {
            // The task runs on the Timer's own thread, first at once and then every 60000 ms.
            schedule(object : TimerTask() {
                override fun run() {
                    // A manual refresh suppresses the next periodic reload once. For example, a
                    // click 30 s after a tick sets the flag, and the next tick skips the reload
                    // and clears it. Plans of type 0 are never reloaded here.
                    if (type != 0 && !refreshRequested) {
                        mViewModel.getBatchSmsList()
                    }
                    refreshRequested = false
                    // Because ticks are a minute apart, a send made 10 s after a tick is checked
                    // at 50 s (not yet late) and caught at 110 s.
                    checkSendTimeout()
                }
            }, 0, 60 * 1000L)
        }

        // The refresh button is hidden for pending plans; for the other type its click handler is
        // registered with 5000 as its argument.
        if (type == 0) {
            mBinding.refresh.visibility = View.GONE
        } else {
            mBinding.refresh.onClick(5000) {
                refreshRequested = true
                mViewModel.getBatchSmsList()
            }
        }
    }

    @SuppressLint("InvalidWakeLockTag")
    override fun initView(savedInstanceState: Bundle?) {
        // Must be read here, because initData decides on it whether the periodic reload and the
        // refresh button are used.
        type = intent.getIntExtra("type", 0)

        mBinding.titleBar.setRightText("导入文件").onClick {
            BatchSmsAddActivity.start(this, 0)
        }

        // Runs after the binding exists, because it writes the matched number into tvDetail.
        initSmsManager()

        mWaitAdapter = BatchSmsWaitAdapter()
        mAssignAdapter = BatchSmsAssignAdapter()

        mBinding.waitRv.apply {
            vertical()
            addItemDecoration(NormalItemDecoration().apply {
                // dpToPx(0) gives zero bounds on every side.
                val dimen = DisplayUtil.dpToPx(0)
                setBounds(dimen,dimen,dimen,dimen)
            })

            adapter = mWaitAdapter
        }
        mBinding.assignRv.apply {
            vertical()
            addItemDecoration(NormalItemDecoration().apply {
                val dimen = DisplayUtil.dpToPx(0)
                setBounds(dimen,dimen,dimen,dimen)
            })

            adapter = mAssignAdapter
        }

        // 设置 Activity 保持屏幕常亮
        mBinding.baseMain.keepScreenOn = true

        // 获取 PowerManager 并创建 WakeLock
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = powerManager.newWakeLock(
            PowerManager.SCREEN_DIM_WAKE_LOCK, "yhhl:smsWakeLockTag"
        )
        // The dim-screen lock is held for the activity's whole life, alongside keepScreenOn.
        wakeLock?.acquire() // 获取 WakeLock
    }

    /**
     * Cancelling the timer stops later timeout checks and reloads; the send coroutines end with
     * lifecycleScope.
     */
    override fun onDestroy() {
        super.onDestroy()
        wakeLock?.release()
        timer?.cancel()
    }

    override fun onPause() {
        super.onPause()
        // While the activity is paused, sent broadcasts are not received, so the loop does not
        // advance, and the timeout check may later mark the message as failed.
        unregisterReceiver(smsReceiver)
    }

    /**
     * API 33 and above needs an explicit export flag, and this receiver is registered as not
     * exported. The lists are reloaded on every resume.
     */
    override fun onResume() {
        super.onResume()
        val intentFilter = IntentFilter(sendAction)
        smsReceiver = MySmsReceiver(onNextCallback).apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                registerReceiver(this, intentFilter)
            }
        }
        mViewModel.getSmsList()
    }

    /**
     * 0 means no send is waiting for a result. sendSms stamps it, and completion, failure or
     * timeout resets it.
     */
    var lastSendTime = 0L
    /**
     * The message whose sent broadcast is being awaited.
     */
    private var currentSms: BatchSms? = null
    /**
     * The summary row of the plan being sent, updated after every message.
     */
    var currentCount: BatchSmsCount? = null

    private var refreshRequested = false

    /**
     * Runs on the timer thread, so its database writes happen off the main thread.
     */
    private fun checkSendTimeout() {
        // For example, lastSendTime 1000 and now 62000 give 61000 > 60000, so the send counts as
        // timed out.
        if (lastSendTime > 0 && System.currentTimeMillis() - lastSendTime > 60000) {
            sendSmsDialog?.setFail(1000, "短信发送超时，请检查权限及网络环境是否正常，或稍后再试!")
            // Reset first so that the next tick does not report the same timeout again.
            lastSendTime = 0

            // 强制结束当前短信发送
            val list = mViewModel.sendSmsLiveData.value
            list?.let { list ->
                currentSms?.let {
                    // 1000 marks a timeout, the same code given to the dialog. No next message is
                    // sent, so the run stops here.
                    it.state = 1000
                    it.sendResult = "短信发送超时，请检查权限及网络环境是否正常，或稍后再试!"
                    it.isSend = true
                    it.sendTime = System.currentTimeMillis()
                    it.sender = caller
                    YHDataBase.getInstance().getBatchSms().update(it)
                    // Only state -1 counts as success; everything else, unsent messages included,
                    // counts as failed. With 10 messages and 4 at -1, success is 4 and fail is 6.
                    val successCount = list.count {
                        it.state == -1
                    }

                    currentCount?.let { count ->
                        count.success = successCount
                        count.fail = list.size - successCount
                        count.sendTime = System.currentTimeMillis()
                        YHDataBase.getInstance().getBatchSmsCount().update(count)
                    }
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun sendSms(isFirst: Boolean, phone: String?, content: String?) {
        if (smsManager == null) {
            sendSmsDialog?.setFail(
                1000,
                "SmsManager初始化失败，请确保所有的卡已激活可用,或者只插入一张卡!"
            )
            // lastSendTime is not stamped on this path, so the timeout check never fires for it.
            return
        }
        this.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                RLog.e("发送短信 - $phone $content")

                if (!isFirst) {
                    delay(20000)
                }

                // setPackage keeps the broadcast inside this app, where the receiver's filter on
                // sendAction picks it up.
                val sentIntent = Intent(sendAction).setPackage(packageName)
                val sentPendingIntent =
                    PendingIntent.getBroadcast(
                        this@BatchSmsMainActivity,
                        0,
                        sentIntent,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                // divideMessage splits long text into parts. Only the last part gets the status
                // PendingIntent.
                val divideMessage = smsManager?.divideMessage(content)
                // One slot for each part, with the PendingIntent in the last slot; a 3-part text
                // gives [null, null, sentPendingIntent].
                val list = ArrayList<PendingIntent?>()
                divideMessage?.forEach {
                    list.add(null)
                }
                // Guards against an empty or null split result, in which case no status intent is
                // set.
                if (list.isNotEmpty()) {
                    list[list.lastIndex] = sentPendingIntent
                }

                try {
                    // Stamped before the call so that a send which throws or never reports is
                    // later caught by checkSendTimeout.
                    lastSendTime = System.currentTimeMillis()
                    smsManager?.sendMultipartTextMessage(
                        phone,
                        null,
                        divideMessage,
                        list,
                        null
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The toast has to be shown on the main thread. lastSendTime stays set, so a
                    // timer tick later marks this message as timed out.
                    withContext(Dispatchers.Main){
                        Toast.makeText(this@BatchSmsMainActivity, "发送短信失败: ${e.message}",Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    /**
     * Called from the receiver with the outcome of the current message. isSuccess decides whether
     * the run continues, and state and resultMsg are stored on the message.
     */
    private val onNextCallback: (Boolean, Boolean, Int, String) -> Unit =
        { isSuccess: Boolean, sendResult: Boolean, state: Int, resultMsg: String ->
            val list = mViewModel.sendSmsLiveData.value
            list?.let { list ->
                currentSms?.let {
                    // The receiver passes true for a generic failure too, so that message is saved
                    // with state 1 and the run moves on.
                    if (isSuccess) {
                        // 成功 直接下一条
                        it.state = state
                        it.sendResult = resultMsg
                        it.isSend = true
                        it.sendTime = System.currentTimeMillis()
                        it.sender = caller
                        YHDataBase.getInstance().getBatchSms().update(it)
                        // Progress counts messages that succeeded or are marked sent; with 5 of 8
                        // done, the dialog shows 5/8.
                        val value = list.count {
                            it.state == -1 || it.isSend
                        }
                        sendSmsDialog?.setProgress(value, list.size)

                        val successCount = list.count {
                            it.state == -1
                        }

                        // Picked by the same rule as the first message, so this message is skipped
                        // on every later run.
                        currentSms = list.firstOrNull { it.state != -1 && !it.isSend }
                        if (currentSms != null) {
                            currentSms?.let { sms ->
                                sendSms(
                                    false,
                                    sms.receiver,
                                    sms.content
                                )
                            }

                            // The summary is saved after each message so that it stays current
                            // even if the run stops early.
                            currentCount?.let { count ->
                                count.success = successCount
                                count.fail = list.size - successCount
                                count.sendTime = System.currentTimeMillis()
                                YHDataBase.getInstance().getBatchSmsCount().update(count)
                            }
                        } else {

                            currentCount?.let { count ->
                                count.count = list.size
                                sendSmsDialog?.setResult(
                                    list.size,
                                    successCount,
                                    list.size - successCount
                                )

                                count.success = successCount
                                // fail is computed from count, which was set to the list size just
                                // above.
                                count.fail = count.count - successCount
                                count.sendTime = System.currentTimeMillis()
                                YHDataBase.getInstance().getBatchSmsCount().update(count)
                            }

                            // 发送完成,获取下一批数据
                            lastSendTime = 0
                            mViewModel.getSmsCountList()
                            mViewModel.pushSms()
                        }
                    } else {
                        // The current message is not saved to the database here; the run stops and
                        // the dialog shows the code and text.
                        sendSmsDialog?.setFail(state, resultMsg)

                        lastSendTime = 0
                        mViewModel.getSmsCountList()
                        mViewModel.pushSms()
                    }
                }
            }
        }

    /**
     * Turns the broadcast's resultCode into the four callback values; state -1 means success,
     * matching the checks elsewhere.
     */
    private class MySmsReceiver(private val onNextC: (isSuccess: Boolean, sendResult: Boolean, state: Int, resultMsg: String) -> Unit) :
        BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                RLog.e("onReceive: $resultCode ${intent.action}")

                when (resultCode) {
                    Activity.RESULT_OK -> {
                        onNextC.invoke(true, true, -1, "短信发送成功")
                    }

                    SmsManager.RESULT_NO_DEFAULT_SMS_APP -> {
                        onNextC.invoke(false, false, 32, "没有设置默认卡")
                    }

                    SmsManager.RESULT_ERROR_GENERIC_FAILURE -> {
                        // The only error code passed on with isSuccess true.
                        onNextC.invoke(true, false, 1, "短信发送失败")
                    }

                    SmsManager.RESULT_ERROR_RADIO_OFF -> {
                        onNextC.invoke(false, false, 2, "无线广播被明确地关闭")
                    }

                    SmsManager.RESULT_ERROR_NULL_PDU -> {
                        onNextC.invoke(false, false, 3, "没有提供pdu")
                    }

                    SmsManager.RESULT_ERROR_NO_SERVICE -> {
                        onNextC.invoke(false, false, 4, "服务当前不可用")
                    }

                    else -> {
                        // Unknown result codes are forwarded unchanged as the state.
                        onNextC.invoke(false, false, resultCode, "其它错误")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The last SIM entry whose number equals the login phone wins; if none matches, simIndex stays
     * 0 and caller stays null.
     */
    @SuppressLint("MissingPermission")
    fun initSmsManager() {
        phoneSimInfos.forEachIndexed { index, phoneSimInfo ->
            if (phoneSimInfo?.phone == SPUtils.getLoginPhone()) {
                mBinding.tvDetail.text = phoneSimInfos[index]?.phone.toString()
                simIndex = index
                caller = phoneSimInfos[index]?.phone
            }
        }
        // 初始化SubscriptionManager
        val subscriptionManager =
            getSystemService(SubscriptionManager::class.java)
        // The list is indexed with simIndex, which was found in phoneSimInfos.
        val subscriptionInfoList = subscriptionManager.activeSubscriptionInfoList
        if (!subscriptionInfoList.isNullOrEmpty()) {
            smsManager =
                SmsManager.getSmsManagerForSubscriptionId(subscriptionInfoList[simIndex].subscriptionId)
        }

        // 如果只有一张卡
        if (smsManager == null) {
            // Falls back to the default manager only when exactly one SIM entry exists; otherwise
            // smsManager stays null.
            if (phoneSimInfos.size == 1) {
                smsManager = SmsManager.getDefault()
            }
        }
    }

    companion object {
        /**
         * @param type 0：待分配短信计划，1：已分配短信计划
         */
        fun start(context: Context, type: Int) {
            // type is read back in initView; 0 means pending plans and 1 means assigned plans.
            context.startActivity(
                Intent(context, BatchSmsMainActivity::class.java).setAction("com.belvavio.apps.call.ui.sms.main")
                    .putExtra("type", type)
            )
        }
    }
}
