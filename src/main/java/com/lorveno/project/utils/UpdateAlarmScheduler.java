/*
 * Schedules a one-shot RTC_WAKEUP broadcast to UpdateAlarmBroadCast, with action "short",
 * delaySeconds after the current time. Before setting the new alarm, it cancels any pending alarm
 * for a matching intent. Calling it repeatedly therefore keeps pushing the firing time back rather
 * than leaving an earlier alarm in place.
 */
package com.lorveno.project.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.lorveno.project.logic.broadCast.UpdateAlarmBroadCast;

import java.util.Calendar;

public class UpdateAlarmScheduler {
    /**
     * 闹钟触发前的延迟秒数
     */
    private static int delaySeconds = 5;

    public static void scheduleUpdateAlarm(Context context) {
        Intent intent = new Intent(context, UpdateAlarmBroadCast.class);
        intent.setAction("short");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                0, intent, 0);

        // 设置一个闹钟
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // 延迟若干秒后触发
        calendar.add(Calendar.SECOND, delaySeconds);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The PendingIntent uses requestCode 0 and the same action and target on every call, so
        // this cancel matches any alarm set by an earlier call.
        alarmManager.cancel(pendingIntent);
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
    }
}
