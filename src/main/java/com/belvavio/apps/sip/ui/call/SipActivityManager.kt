/*
 * Holds the state of the one current SIP call in a process-wide singleton: its id, account, call
 * object, call record and call-screen view model. startActivity fills these fields before opening
 * the call screen. onCallStateChange turns broadcast actions into timer and LiveData updates on
 * the view model. When a call ends, an end view is shown for 3000 ms, and then reset clears every
 * field.
 */
package com.belvavio.apps.sip.ui.call

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.belvavio.apps.common.toast.TipsToast
import com.belvavio.apps.data.room.db.table.CallRecords
import com.belvavio.apps.data.room.source.local.LocalMainSourceImpl
import com.belvavio.apps.framework.utils.DateUtil
import com.belvavio.apps.framework.utils.RLog
import com.belvavio.apps.sip.base.BroadcastEventEmitter
import com.belvavio.apps.sip.base.SipAccount
import com.belvavio.apps.sip.base.SipCall
import com.belvavio.apps.sip.base.SipService
import com.belvavio.apps.sip.ui.call.view.FloatViewManager
import com.belvavio.apps.sip.ui.call.vm.CallMainViewModel
import com.belvavio.apps.sip.utils.SipUtils
import org.pjsip.pjsua2.CallInfo

class SipActivityManager {

    companion object {
        val instance: SipActivityManager
            get() = SingletonHolder.holder
    }

    /**
     * The instance is created when instance is first read.
     */
    private object SingletonHolder {
        val holder = SipActivityManager()
    }


    var viewModel: CallMainViewModel? = null

    var sipAccount: SipAccount? = null
    var sipCall: SipCall? = null
    var callID: Int? = null
    var callRecord: CallRecords? = null


    /**
     * Looked up again on every read. It is null when callID is unset, sipAccount is null, or the
     * account returns no call for that id.
     */
    val callInfo: CallInfo?
        get() {
            val id = callID
            if (id != null) {
                val call = sipAccount?.getCall(id);
                if (call != null) {
                    return call.callInfo;
                }
            }
            return null;
        }


    /**
     * This reads the account from SipService rather than sipAccount, so it does not depend on
     * startActivity having run.
     */
    fun isCall(): Boolean {
        return SipService.getActiveSipAccount().callIDs != null
                && SipService.getActiveSipAccount().callIDs.size > 0
    }


    /**
     * Only the call-state and media-state actions are handled. A fresh timestamp string is posted
     * so that observers see a changed value each time.
     */
    fun onCallStateChange(action: String) {
        if (BroadcastEventEmitter.getAction(BroadcastEventEmitter.BroadcastAction.CALL_STATE) == action) {
            refreshCallState()
        } else if (BroadcastEventEmitter.getAction(BroadcastEventEmitter.BroadcastAction.CALL_MEDIA_STATE) == action) {
            viewModel?.updateMediaState?.setValue(System.currentTimeMillis().toString())
        }
    }


    /**
     * 当通话完全结束后，再执行清理工作
     */
    private fun showEndViewThenReset() {
        // 显示结束界面
        FloatViewManager.instance.showFloatEndView()
        val activityManager = this
        // The view model is captured now so the delayed task can compare it later.
        val endedViewModel = viewModel
        // Per-call fields stay set for the 3000 ms the end view is shown. They are cleared
        // afterwards on the main thread, unless a new call has started meanwhile.
        Handler(Looper.getMainLooper()).postDelayed({
            // The check is by identity. startActivity creates a new view model for each new call
            // id, and reset sets it to null, so either case makes this task do nothing.
            if (activityManager.viewModel === endedViewModel) dismissFloatAndReset(activityManager)
        }, 3000)
    }

    private fun dismissFloatAndReset(activityManager: SipActivityManager) {
        // 隐藏结束界面
        FloatViewManager.instance.dismissFloatView()
        activityManager.reset()
    }


    /**
     * Missing call info counts as an ended call: the timer stops, a state update is posted, and
     * the end view and reset are scheduled.
     */
    private fun refreshCallState() {
        val callInfo = callInfo
        if (callInfo == null) {
            viewModel?.endTimer()
            val manager = this
            Handler(Looper.getMainLooper()).post { notifyCallStateChanged(manager) }
            showEndViewThenReset()
            return
        }
        // Any state of 5 or more restarts the timer from the connect timestamp. For example, a
        // call connected 10 500 ms ago gives startTimer(10) because of integer division. State 6
        // also stops the timer and starts the end sequence.
        if (callInfo.state >= 5) {
            val id = callID
            if (id != null) {
                val activeSipAccount = SipService.getActiveSipAccount()
                if (activeSipAccount != null) {
                    val call = activeSipAccount.getCall(id)
                    if (call != null) {
                        val startTime = call.connectTimestamp
                        val currentTime = System.currentTimeMillis()
                        val callDuration = ((currentTime - startTime) / 1000).toInt()
                        viewModel?.startTimer(callDuration)
                    }
                }
            }
            if (callInfo.state == 6) {
                viewModel?.endTimer()
                showEndViewThenReset()
            }
        }
        val manager = this
        // 切换到主线程刷新通话状态
        Handler(Looper.getMainLooper()).post { notifyCallStateRefreshed(manager) }
    }

    private fun notifyCallStateChanged(manager: SipActivityManager) {
        manager.viewModel?.updateCallState?.setValue(System.currentTimeMillis().toString())
    }

    private fun notifyCallStateRefreshed(manager: SipActivityManager) {
        manager.viewModel?.updateCallState?.setValue(System.currentTimeMillis().toString())
    }

    /**
     * Clearing viewModel makes any pending end-view task for the previous call skip its reset.
     */
    @Synchronized
    fun reset() {
        sipAccount = null
        sipCall = null
        callID = null
        callRecord = null
        viewModel = null
    }

    fun startActivity(context: Context, callID: Int) {
        // Fields are only rebuilt for a different call id. The same id just reopens the call
        // screen.
        if (this.callID == null || this.callID != callID) {
            this.callID = callID
            viewModel = CallMainViewModel()
            sipAccount = SipService.getActiveSipAccount()
            sipCall = sipAccount?.getCall(callID)
            // callID is cleared so that a later attempt with this id retries, and the call screen
            // is not opened. The new view model and account stay set.
            if (sipCall == null) {
                TipsToast.showTips("Call信息为空,请结束应用后重试")
                this.callID = null
                return
            }
            // An existing record for the remote number is looked up. If none is found, a new one
            // holding only the number and user type 4 is created.
            callRecord = LocalMainSourceImpl.getInstance()?.getCallRecords(
                SipUtils.extractNumber(sipCall?.callInfo?.remoteUri),
                DateUtil.getNowSecond(), 0
            )

            if (callRecord == null) {
                callRecord = CallRecords().apply {
                    called = SipUtils.extractNumber(sipCall?.callInfo?.remoteUri)
                    userType = 4
                }
            }
            FloatViewManager.instance.initFloatView()
            RLog.e("startActivity", "called:${callRecord!!.called} -- callID:${callRecord!!.calledName}  -- called:${callRecord!!.belong}")
        }
        CallMainActivity.start(context, callID)

    }


}
