package com.lorveno.project.logic.broadCast;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.lorveno.project.CIOApplication;

/**
 * 通话状态监听：一通电话结束（回到空闲）后读取系统通话记录，写入本地通话记录.
 */
public class CallStateListener extends PhoneStateListener {

    private int lastState = TelephonyManager.CALL_STATE_IDLE;

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        if (state == TelephonyManager.CALL_STATE_IDLE && lastState != TelephonyManager.CALL_STATE_IDLE) {
            // 通话结束，同步通话记录（自动拨号时继续下一个）
            RecentContactsUtils.getInstance().getRecord(CIOApplication.getInstance(), true);
        }
        lastState = state;
    }
}
