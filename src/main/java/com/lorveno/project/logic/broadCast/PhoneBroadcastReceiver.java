package com.lorveno.project.logic.broadCast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

/**
 * 去电与通话状态广播：记录去电号码，通话结束后同步通话记录到本地.
 */
public class PhoneBroadcastReceiver extends BroadcastReceiver {

    /** 最近一次去电号码 */
    public static String outgoingNumber;
    private static boolean inCall = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(action)) {
            outgoingNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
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
            RecentContactsUtils.getInstance().getRecord(context.getApplicationContext(), false);
        }
    }
}
