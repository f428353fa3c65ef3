package com.lorveno.project.ui.message.common.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.lorveno.project.R;

/**
 * IM 的通知栏提示
 */
public class ECNotificationManager {

	/** 被踢下线的通知编号 */
	public static final int NOTIFY_ID_KICKOFF = 0x4101;
	private static final String CHANNEL_ID = "com.lorveno.project.im";

	private static ECNotificationManager sInstance;

	public static synchronized ECNotificationManager getInstance() {
		if (sInstance == null) {
			sInstance = new ECNotificationManager();
		}
		return sInstance;
	}

	/**
	 * 账号在其他设备登录：提示一条通知，点开回到应用
	 */
	public void showKickoffNotification(Context context, String text) {
		if (context == null) {
			return;
		}
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "即时消息",
					NotificationManager.IMPORTANCE_HIGH));
		}
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
				.setSmallIcon(R.mipmap.cio_launcher)
				.setContentTitle("下线通知")
				.setContentText(text)
				.setAutoCancel(true);
		if (intent != null) {
			builder.setContentIntent(PendingIntent.getActivity(context, NOTIFY_ID_KICKOFF, intent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		}
		manager.notify(NOTIFY_ID_KICKOFF, builder.build());
	}
}
