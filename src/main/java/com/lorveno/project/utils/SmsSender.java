/*
 * Offers two ways to send a text message. openSmsComposer hands the number and body to an SMS app
 * through a SENDTO intent. sendSms sends the message directly with SmsManager. sendSms first
 * checks the number format and then the SEND_SMS permission, showing a toast and returning if
 * either fails. If both pass, it registers a one-off receiver for the per-part send results before
 * sending every part of the divided message.
 */
package com.lorveno.project.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.telephony.PhoneNumberUtils;
import android.telephony.SmsManager;

import com.lorveno.project.R;

public class SmsSender {
    public static void openSmsComposer(Context context, String phone, String message) {
        // An invalid number opens nothing and shows the wrong_format_error string instead.
        if (PhoneNumberUtils.isGlobalPhoneNumber(phone)) {
            Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:" + phone));
            intent.putExtra("sms_body", message);
            context.startActivity(intent);
            return;
        }
        ToastUtil.showDefaultToast(context.getString(R.string.wrong_format_error));
    }

    public static void sendSms(final Context context, String phone, String message) {
        if (!PhoneNumberUtils.isGlobalPhoneNumber(phone)) {
            ToastUtil.showDefaultToast("手机号码格式错误!");
            return;
        } else if (ActivityCompat.checkSelfPermission(context, "android.permission.SEND_SMS") != PackageManager.PERMISSION_GRANTED) {
            ToastUtil.showDefaultToast(context, R.string.hint_permission_calphone);
            return;
        } else {
            // Every part is sent with this same PendingIntent, so each part's result arrives as a
            // SENT_SMS_ACTION broadcast to the receiver registered below.
            PendingIntent sentIntent = PendingIntent.getBroadcast(context, 0, new Intent("SENT_SMS_ACTION"), 0);
            // The receiver waits for every part's result and unregisters itself after the last
            // one, so a multi-part message counts as sent only when all parts succeed.
            final int partCount = SmsManager.getDefault().divideMessage(message).size();
            // The receiver is registered before any part is sent, so no early result is missed.
            // partCount comes from the same divideMessage call on the same message as the loop
            // below, so both use the same count.
            context.registerReceiver(new BroadcastReceiver() {
                private int received;
                private boolean failed;

                @Override
                public void onReceive(Context receiverContext, Intent intent) {
                    switch (getResultCode()) {
                        // Failure codes show no toast.
                        case Activity.RESULT_OK:
                            break;
                        default:
                            // Once set, failed stays true, so a single failed part is enough to
                            // suppress the success toast.
                            failed = true;
                            break;
                    }
                    if (++received < partCount) {
                        return;
                    }
                    if (!failed) {
                        ToastUtil.showDefaultToast("短信发送成功!");
                    }
                    // Unregisters through the outer context, which is where the receiver was
                    // registered.
                    context.unregisterReceiver(this);
                }
            }, new IntentFilter("SENT_SMS_ACTION"));
            SmsManager smsManager = SmsManager.getDefault();
            // 长短信拆分后逐段发送
            for (String part : smsManager.divideMessage(message)) {
                smsManager.sendTextMessage(phone, null, part, sentIntent, null);
            }
            return;
        }
    }
}
