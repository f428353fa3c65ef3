/*
 * Reacts to phone-state or incoming-SMS broadcasts by sending a stop-alarm broadcast and preparing
 * a notification whose text shows a time one minute ahead. Any other broadcast only has its
 * integer "ID" extra read into alarmId. onReceive stores its Context in a field before anything
 * else, because showNotification takes the Context only from that field.
 */
package com.lorveno.project.logic.broadCast;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;

import com.lorveno.project.R;

import java.util.Calendar;

public class CallAlarm extends BroadcastReceiver {
    int       requestCode;//通知栏
    private Context context;

    private void showNotification() {
        int datas=Integer.parseInt("1");//1分钟后
        // Example: with datas 1 the target is the current time plus 60,000 ms, which the kk:mm
        // text below prints as a 24-hour clock time.
        long datalong=System.currentTimeMillis()+datas*60*1000;
        // 构建通知栏消息
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(datalong);
        String info = context.getResources().getString(R.string.song_pause);

        String alert = context.getResources().getString(R.string.click_cancel) + DateFormat.format("kk:mm", c);
        Intent intent = new Intent();
        intent.setAction("com.lorveno.project.STOP_ALARM");
        context.sendBroadcast(intent); // 发送广播
        // Wraps the same stop-alarm intent that was just broadcast, keyed by requestCode, which is
        // not assigned in this class and so stays 0.
        PendingIntent contentItent = PendingIntent.getBroadcast(context, requestCode, intent, 0);

        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentText(alert);
        builder.setSmallIcon(R.mipmap.cio_launcher);
        builder.setTicker(info);
        builder.setAutoCancel(true);//点击过后清除通知
        builder.setWhen(System.currentTimeMillis());
        builder.setContentIntent(contentItent);
        builder.setDefaults(18);


    }

    // 闹钟广播接收器
    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        String action = intent.getAction();
        // Each comparison checks action for null first, so a broadcast without an action falls to
        // the extras branch.
        if ((action != null && TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action))
                || (action != null && action.equals("android.provider.Telephony.SMS_RECEIVED"))) {//监听来电或短信
            showNotification();
        } else {
            extras = intent.getExtras();
            alarmId = extras.getInt("ID", -1);
            if (alarmId == -1) {
                return;
            }
        }
    }

    int alarmId;
    Bundle extras;
}
