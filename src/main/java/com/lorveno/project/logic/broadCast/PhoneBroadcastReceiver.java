package com.lorveno.project.logic.broadCast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

/**
 * 去电与通话状态广播：通话结束后把系统通话记录导入本地通话记录.
 */
public class PhoneBroadcastReceiver extends BroadcastReceiver {

    private static boolean inCall = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(action)) {
            inCall = true;
            return;
        }
        if (!TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)) {
            return;
        }
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state) || TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            inCall = true;
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state) && inCall) {
            inCall = false;
            CallStateListener.importCallLog(context.getApplicationContext());
        }
    }
}
