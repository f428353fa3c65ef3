package com.lorveno.project.ui.message.common.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.lorveno.project.R;

/**
 * IM 模块的系统通知
 */
public class ECNotificationManager {

    private static final String CHANNEL_ID = "com.lorveno.project.im";
    private static final int KICKOFF_NOTIFICATION_ID = 0x1C0;
    private static final int MESSAGE_NOTIFICATION_ID = 0x1C1;
    private static ECNotificationManager instance;

    public static synchronized ECNotificationManager getInstance() {
        if (instance == null) {
            instance = new ECNotificationManager();
        }
        return instance;
    }

    /**
     * 账号在其他设备登录时的通知
     */
    public void showKickoffNotification(Context context, String message) {
        if (context == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        builder.setSmallIcon(R.mipmap.cio_launcher);
        builder.setContentTitle("下线通知");
        builder.setContentText(message == null || message.length() == 0 ? "您的账号已在其他设备登录" : message);
        builder.setAutoCancel(true);
        manager.notify(KICKOFF_NOTIFICATION_ID, builder.build());
    }

    /**
     * 收到新消息时的通知
     */
    public void showNewMessageNotification(Context context, String sender, String content) {
        if (context == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        builder.setSmallIcon(R.mipmap.cio_launcher);
        builder.setContentTitle(sender == null ? "新消息" : sender);
        builder.setContentText(content == null ? "" : content);
        builder.setAutoCancel(true);
        manager.notify(MESSAGE_NOTIFICATION_ID, builder.build());
    }
}
