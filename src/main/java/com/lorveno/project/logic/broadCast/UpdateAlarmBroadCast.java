package com.lorveno.project.logic.broadCast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorveno.project.common.GlobalParameter;
import com.lorveno.project.logic.upload.DataSubmitRunnable;

/**
 * 延时更新闹钟：数据变化几秒后把本地改动提交到服务器，并重新安排日程提醒与系统消息提醒.
 */
public class UpdateAlarmBroadCast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        DataSubmitRunnable.getInstance().upload();
        Intent calendar = new Intent(GlobalParameter.GlobalReceiver.NOTIFICATION_CALENDAR_OTHER);
        calendar.setPackage(context.getPackageName());
        context.sendBroadcast(calendar);
        Intent notification = new Intent(GlobalParameter.GlobalReceiver.NOTIFICATION_RECEIVER);
        notification.setPackage(context.getPackageName());
        context.sendBroadcast(notification);
    }
}
