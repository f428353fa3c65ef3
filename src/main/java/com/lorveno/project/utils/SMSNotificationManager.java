package com.lorveno.project.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.lorveno.project.R;
import com.lorveno.project.ui.tab.MainActivity;

/**
 * 新短信通知栏提示。同一来源（from）的通知只保留最新一条，点击回到主界面。
 */
public class SMSNotificationManager {

	private static final int NOTIFY_ID = 0x5350;
	private static final String CHANNEL_ID = "com.lorveno.project.sms";
	private static SMSNotificationManager instance;

	private SMSNotificationManager() {
	}

	public static synchronized SMSNotificationManager getInstance() {
		if (instance == null) {
			instance = new SMSNotificationManager();
		}
		return instance;
	}

	public void showCustomNewMessageNotification(Context context, String title, String content, String from) {
		if (context == null) {
			return;
		}
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title,
					NotificationManager.IMPORTANCE_HIGH));
		}
		Intent intent = new Intent(context, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		int flags = PendingIntent.FLAG_UPDATE_CURRENT;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			flags |= PendingIntent.FLAG_IMMUTABLE;
		}
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
				.setSmallIcon(R.mipmap.cio_launcher_round)
				.setContentTitle(title)
				.setContentText(content)
				.setTicker(title)
				.setAutoCancel(true)
				.setWhen(System.currentTimeMillis())
				.setDefaults(NotificationCompat.DEFAULT_ALL)
				.setContentIntent(PendingIntent.getActivity(context, NOTIFY_ID, intent, flags));
		manager.notify(from, NOTIFY_ID, builder.build());
	}
}
