/*
 * Shows an active SIP call screen whose state comes from SipActivityManager.instance. initView
 * reads the call record and observes three viewModel streams, which re-render the status text, the
 * call info and the mic and speaker buttons. initData wires each button to a SipServiceCommand
 * call, and each call is sent only when a callID exists. refreshCallInfo maps callInfo.state and
 * role to button visibility. On state 6 or a missing callInfo it hides the controls, sets
 * lastCalState to 6 and finishes after 3 seconds. Pausing before that point goes through
 * checkOverlayPermission, which either shows the floating window and closes this screen or opens
 * the overlay settings.
 */
package com.belvavio.apps.sip.ui.call

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.calvafen.frame.arch.RUISwipeBackActivityManager
import com.calvafen.frame.util.RUIDisplayHelper
import com.calvafen.frame.util.RUIDrawableHelper
import com.belvavio.apps.common.manager.SPUtils
import com.belvavio.apps.common.utils.StringUtils
import com.belvavio.apps.common.utils.YHUtils
import com.belvavio.apps.data.room.db.table.CallRecords
import com.belvavio.apps.framework.base.BaseDataBindActivity
import com.belvavio.apps.framework.ext.onClick
import com.belvavio.apps.route.DialServiceProvider
import com.belvavio.apps.sip.R
import com.belvavio.apps.sip.base.SipServiceCommand
import com.belvavio.apps.sip.databinding.ActivityCallMainBinding
import com.belvavio.apps.sip.ui.call.view.FloatViewManager
import com.belvavio.apps.sip.utils.SipUtils
import com.belvavio.apps.sip.widgets.CallDialpad

/**
 * 通话页面
 */
class CallMainActivity : BaseDataBindActivity<ActivityCallMainBinding>(), CallDialpad.OnDialKeyListener {

    /**
     * Taken from SipActivityManager in initView. When null, the header shows the stranger label,
     * number masking uses userType 4, and the center button passes only the displayed number.
     */
    var callRecord: CallRecords? = null

    /**
     * Delegates to RUIDrawableHelper.createDrawableWithWhiteSize with a 1dp value and the white
     * colour. The result may be null, which initView tolerates through safe calls.
     */
    private fun createStatusDrawable(resources: Resources?, x: Int, y: Int, belong: String?): BitmapDrawable? {
        return RUIDrawableHelper.createDrawableWithWhiteSize(
            resources,
            x,
            y,
            RUIDisplayHelper.dp2px(this, 1),
            ContextCompat.getColor(this, R.color.white),
            belong
        )
    }

    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context, such as a service.
         */
        fun start(context: Context, callID: Int) {
            val intent = Intent(context, CallMainActivity::class.java)
                .setAction("com.belvavio.apps.sip.call")
            intent.putExtra("callId", callID)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    override fun initData() {
        // With a record, this passes its user id, name, number and userType, with 4 when userType
        // is null. Without a record, it passes empty id and name, the number currently shown in
        // tvInfoPhone, and type 4.
        mBinding.llCenter.onClick {
            callRecord?.let { record ->
                DialServiceProvider.clientDetail(
                    this,
                    record.userId,
                    record.calledName,
                    record.called,
                    "",
                    "",
                    record.userType ?: 4
                )
            } ?: run {
                DialServiceProvider.clientDetail(
                    this,
                    "",
                    "",
                    mBinding.tvInfoPhone.text.toString(),
                    "",
                    "",
                    4
                )
            }
        }

        // Keypad presses arrive in onTrigger, which appends digits to etPad.
        mBinding.callPad.setOnDialKeyListener(this)

        mBinding.sipCallTransfer.setOnClickListener { view ->
            showPadIfConnected(view)
        }

        // Empty input shows a toast and stops. Otherwise the call is transferred to the typed
        // number, but only when a call ID exists.
        mBinding.padBottomOk.onClick {
            if (mBinding.etPad.text.toString().isEmpty()) {
                showToast("请输入转拨号码")
                return@onClick
            }

            SipActivityManager.instance.callID?.let { id ->
                SipServiceCommand.transferCall(this, id, mBinding.etPad.text.toString())
            }
        }

        // Reverses showPadIfConnected by bringing back the controls and the bottom bar and hiding
        // the keypad.
        mBinding.padBottomCancel.onClick {
            mBinding.clControls.visibility = View.VISIBLE
            mBinding.clBottom.visibility = View.VISIBLE
            mBinding.clPadLayout.visibility = View.GONE
        }

        // Only sends the command. The mic label changes when refreshAudioButtons runs, which
        // happens in initView and on each updateMediaState emission.
        mBinding.sipCallMic.onClick {
            SipActivityManager.instance.callID?.let { id ->
                SipServiceCommand.toggleCallMute(this, id)
            }
        }

        mBinding.sipCallSpeaker.onClick {
            SipActivityManager.instance.callID?.let { id ->
                SipServiceCommand.toggleCallSpeak(this, id)
            }
        }

        // The keypad's hang-up button sends the same command as btnHangUp.
        mBinding.padHangUp.onClick {
            SipActivityManager.instance.callID?.let { id ->
                SipServiceCommand.hangUpCall(this, id)
            }
        }

        mBinding.btnHangUp.onClick {
            SipActivityManager.instance.callID?.let { id ->
                SipServiceCommand.hangUpCall(this, id)
            }
        }

        mBinding.btnAnswer.onClick {
            SipActivityManager.instance.callID?.let { id ->
                SipServiceCommand.acceptIncomingCall(this, id)
            }
        }

        // Minimises the call into a floating window, or asks for the overlay permission first.
        mBinding.ivZoom.onClick {
            checkOverlayPermission()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Must be set before refreshCallInfo, because number masking reads callRecord's userType.
        callRecord = SipActivityManager.instance.callRecord
        // 电话状态监听
        SipActivityManager.instance.viewModel?.phoneStatusTxtData?.observe(this) { str ->
            updateStatusText(str)
        }
        // Renders the current state immediately instead of waiting for the first updateCallState
        // emission.
        refreshCallInfo()
        // 通话状态监听
        SipActivityManager.instance.viewModel?.updateCallState?.observe(this) { value ->
            onCallStateChanged(value)
        }
        refreshAudioButtons()
        // 语音媒体状态监听
        SipActivityManager.instance.viewModel?.updateMediaState?.observe(this) { value ->
            onMediaStateChanged(value)
        }

        val phone = callRecord?.calledName
        // A saved name shows only when a record exists, calledName is non-empty and userType is 1.
        // For example, a record named "A" with userType 4 still shows 陌生号码 and the add icon.
        if (callRecord == null || phone.isNullOrEmpty() || callRecord!!.userType != 1) {
            mBinding.tvInfoName.text = "陌生号码"
            mBinding.ivCenterImg.setImageResource(R.mipmap.icon_call_center_add)
            mBinding.tvCenterText.text = "转客户"
        } else {
            mBinding.tvInfoName.text = callRecord?.calledName
            mBinding.ivCenterImg.setImageResource(R.mipmap.icon_call_center_customer)
            mBinding.tvCenterText.text = "写跟进"
        }

        // 15dp and 2dp are passed as the drawable's x and y size arguments.
        val x = RUIDisplayHelper.dp2px(this, 15)
        val y = RUIDisplayHelper.dp2px(this, 2)

        var belong = callRecord?.belong
        // A null or empty belong falls back to 未知, so the drawable always gets some text.
        if (belong.isNullOrEmpty()) {
            belong = "未知"
        }
        val drawable = createStatusDrawable(resources, x, y, belong)
        // setCompoundDrawables draws using the drawable's own bounds, so without setBounds nothing
        // would be visible.
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        mBinding.rfInfoAttribution.setMovementMethodDefault()
        mBinding.rfInfoAttribution.setCompoundDrawables(null, null, drawable, null)
    }

    /**
     * 显示拨号键盘
     */
    private fun showPadIfConnected(view: View) {
        // Connection is judged by phoneStatusTxtData, not callInfo.state. Any non-empty status
        // text opens the keypad, and null or empty text shows a toast instead.
        val txt = SipActivityManager.instance.viewModel?.phoneStatusTxtData?.value
        if (!txt.isNullOrEmpty()) {
            mBinding.clControls.visibility = View.GONE
            mBinding.clBottom.visibility = View.GONE
            mBinding.clPadLayout.visibility = View.VISIBLE
        } else {
            showToast("请先接通电话")
        }
    }

    /**
     * 更新电话状态文本
     */
    private fun updateStatusText(statusTxt: String?) {
        mBinding.tvInfoState.text = statusTxt
    }

    /**
     * 通话状态变化通知
     */
    private fun onCallStateChanged(value: String?) {
        // Re-renders from SipActivityManager.instance.callInfo.
        refreshCallInfo()
    }

    /**
     * 语音媒体状态变化通知
     */
    private fun onMediaStateChanged(value: String?) {
        refreshAudioButtons()
    }

    /**
     * 检查授权悬浮窗
     */
    private fun checkOverlayPermission() {
        // If the permission is granted, the floating window is shown. Otherwise this app's overlay
        // settings page opens and this screen stays open.
        if (Settings.canDrawOverlays(this)) {
            showFloatWindow()
        } else {
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + YHUtils.instance.applicationId)
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    /**
     * 显示浮窗
     */
    private fun showFloatWindow() {
        // Passes the viewModel's phoneTimeSeconds to the floating view. With no viewModel no view
        // is shown, but the screen still closes.
        SipActivityManager.instance.viewModel?.let { viewModel ->
            FloatViewManager.instance.showFloatView(viewModel.phoneTimeSeconds)
        }
        finishTopCallActivity()
    }

    override fun onTrigger(keyCode: Int, dialTone: Int) {
        // KeyEvent.getNumber turns the key code into its digit, so KEYCODE_5 appends '5' to the
        // current etPad text.
        val keyEvent = KeyEvent(KeyEvent.ACTION_DOWN, keyCode)
        mBinding.etPad.setText(StringBuilder(mBinding.etPad.text).append(keyEvent.number).toString())
    }

    /**
     * 重置根视图并关闭栈顶的通话页面
     */
    private fun finishTopCallActivity() {
        mBinding.root.pivotX = FloatViewManager.pivotX.toFloat()
        mBinding.root.pivotY = FloatViewManager.pivotY.toFloat()
        mBinding.root.alpha = 1f

        // Only the top activity from RUISwipeBackActivityManager is closed, and only if it is a
        // CallMainActivity. If another screen is on top, nothing closes.
        val activity = RUISwipeBackActivityManager.getInstance().topActivity
        if (null != activity && activity is CallMainActivity) {
            activity.finish()
        }
    }

    private fun refreshCallInfo() {
        // A null callInfo is treated as a disconnected call. Setting lastCalState to 6 before
        // finishing keeps onPause from opening the floating window when finish pauses the
        // activity.
        val callInfo = SipActivityManager.instance.callInfo
        if (callInfo == null) {
            mBinding.tvInfoState.text = "呼叫已断开"
            // 6：通话已断开
            lastCalState = 6
            mBinding.clControls.visibility = View.GONE
            mBinding.clBottom.visibility = View.GONE
            mBinding.clPadLayout.visibility = View.GONE
            Handler(Looper.getMainLooper()).postDelayed({
                finishAfterDisconnect()
            }, 3000)
            return
        }
        // Role 0 (caller) shows hang-up only. Below state 5, role 1 shows both buttons with 呼叫来电,
        // and other roles show 正在呼叫. For example, role 1 with state 3 shows answer and hang-up.
        lastCalState = callInfo.state
        var statusTxt = ""
        // 0：主叫
        if (callInfo.role == 0) {
            mBinding.btnHangUp.visibility = View.VISIBLE
            mBinding.btnAnswer.visibility = View.GONE
        }
        // 5：已接通
        if (callInfo.state < 5) {
            // 1：被叫
            statusTxt = if (callInfo.role == 1) {
                mBinding.btnHangUp.visibility = View.VISIBLE
                mBinding.btnAnswer.visibility = View.VISIBLE
                "呼叫来电"
            } else {
                "正在呼叫..."
            }
        } else if (callInfo.state >= 5) {
            // States above 6 show stateText and leave the buttons as they were.
            statusTxt = callInfo.stateText
            if (callInfo.state == 5) {
                mBinding.btnHangUp.visibility = View.VISIBLE
                mBinding.btnAnswer.visibility = View.GONE
            } else if (callInfo.state == 6) {
                statusTxt = "呼叫已断开"
                mBinding.clControls.visibility = View.GONE
                mBinding.clBottom.visibility = View.GONE
                mBinding.clPadLayout.visibility = View.GONE
                lastCalState = 6
                Handler(Looper.getMainLooper()).postDelayed({
                    finishAfterHangUp()
                }, 3000)
            }
        }
        // The number comes from remoteUri. It is masked when SPUtils.getHiddenNumber(userType) is
        // true and getHiddenNumberSip is false, with userType defaulting to 4.
        var phone = SipUtils.extractNumber(callInfo.remoteUri)
        if (SPUtils.getHiddenNumber(callRecord?.userType ?: 4) && !SPUtils.getHiddenNumberSip()) {
            phone = StringUtils.getHiddenNumber(phone, callRecord?.userType ?: 4).toString()
        }
        mBinding.tvInfoPhone.text = phone
        // An empty result keeps whatever updateStatusText last wrote.
        if (statusTxt.isNotEmpty()) {
            mBinding.tvInfoState.text = statusTxt
        }
    }

    private fun finishAfterDisconnect() {
        finish()
    }

    private fun finishAfterHangUp() {
        finish()
    }

    private fun refreshAudioButtons() {
        // 麦克风状态
        if (SipActivityManager.instance.sipCall?.isLocalMute == true) {
            mBinding.sipCallMicText.text = "麦克风已关"
            mBinding.sipCallMicImg.setImageResource(R.mipmap.icon_call_center_mic_close)
            mBinding.sipCallMicImg.background =
                ContextCompat.getDrawable(applicationContext, R.drawable.call_center_call_opt_shape)
        } else {
            mBinding.sipCallMicText.text = "麦克风已开"
            mBinding.sipCallMicImg.setImageResource(R.mipmap.icon_call_center_mic_open)
            mBinding.sipCallMicImg.background =
                ContextCompat.getDrawable(applicationContext, R.drawable.call_center_call_opt_shape_open)
        }

        // 扬声器状态
        val isSpeakerOn = SipActivityManager.instance.sipCall?.isLocalSpeak == true
        mBinding.sipCallSpeakerText.text = if (isSpeakerOn) "免提已开" else "免提已关"
        mBinding.sipCallSpeakerImg.setImageResource(
            if (isSpeakerOn) R.mipmap.icon_call_center_speaker_open else R.mipmap.icon_call_center_speaker_close
        )
        mBinding.sipCallSpeakerImg.background = ContextCompat.getDrawable(
            applicationContext,
            if (isSpeakerOn) R.drawable.call_center_call_opt_shape_open else R.drawable.call_center_call_opt_shape
        )
    }

    /**
     * 6 marks a disconnected call. It starts at 0, is written by refreshCallInfo and is read by
     * onPause.
     */
    var lastCalState: Int = 0

    override fun onPause() {
        super.onPause()
        // Until the call is marked disconnected, leaving the screen tries to minimise into the
        // floating window or opens the permission settings.
        if (lastCalState != 6) {
            checkOverlayPermission()
        }
    }

}
