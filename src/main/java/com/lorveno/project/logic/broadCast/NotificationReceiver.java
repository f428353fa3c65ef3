/*
 * Turns broadcast intents carrying title, content, code, sid and id extras into notifications
 * whose tap opens a screen chosen by code. setNotification hands an intent to AlarmManager at the
 * current time so it comes back as a broadcast. onReceive then either shows it at once or, for
 * code 10001 with notifications enabled, first queries a checking status over HTTP and shows it
 * only when upstatus is 0. showNotification builds the notification and calls resolveTargetIntent,
 * which loads the matching stored message and sets the target activity.
 */
package com.lorveno.project.logic.broadCast;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.Html;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.bean.analysis.CheckingInfo;
import com.lorveno.project.logic.greendao.dao.OtherDbManager;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.ui.approval.detail.AppRovalDetailsActivity;
import com.lorveno.project.ui.setting.feedback.details.SettingFeedBackDetailsActivity;
import com.lorveno.project.ui.systemmsg.list.SystemMessageListActivity;
import com.lorveno.project.ui.systemmsg.notice.SystemNoticeDetailsActivity;
import com.lorveno.project.ui.workreport.detail.WorkReportDetailsActivity;
import com.lorveno.project.utils.StringUtil;

/*
* 通知栏处理
* */
public class NotificationReceiver extends BroadcastReceiver {
	/*
	 * 跳详情
	 * */
	private static Intent resolveTargetIntent(Context context, Intent intent, int mark, String sysId) {
		// The lookup needs a non-empty sid and a non-zero code; the entity it finds travels to the
		// detail screen under the "SystemReceiver" key.
		if (!StringUtil.isEmpty(sysId) && mark != 0) {
			SystemReceiver receiver = OtherDbManager.getInstance().getReceiverBySysIdOrId(mark, sysId);
			if (receiver != null) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("SystemReceiver", receiver);
				intent.putExtras(bundle);

				Class<?> clazz = null;
				// Only codes 2, 3, 5 and 6 set a target class; any other code keeps the bundle but
				// leaves the intent without a component.
				switch (mark) {
					case 2:
						//意见反馈
						clazz = SettingFeedBackDetailsActivity.class;
						intent.setClassName(context, clazz.getName());
						break;
					case 3://公告
						clazz = SystemNoticeDetailsActivity.class;
						intent.setClassName(context, clazz.getName());
						break;
					case 5:
						//审批
						clazz = AppRovalDetailsActivity.class;
						intent.setClassName(context, clazz.getName());
						break;
					case 6:
						clazz = WorkReportDetailsActivity.class;
						intent.setClassName(context, clazz.getName());
						break;
				}
			}
		}
		// Code 8 opens the message list whether or not a sid was given or a stored message was
		// found.
		if (mark==8){
			intent.setClassName(context,SystemMessageListActivity.class.getName());
		}
		return intent;
	}

	private void checkSituationAndNotify(Context context, Intent intent) {
		BaseObserver baseObserver = new BaseObserver<CheckingInfo>() {
			@Override
			public void onHandleSuccess(BaseEntity<CheckingInfo> baseEntity) {
				if (baseEntity.getData() != null) {
					CheckingInfo info = baseEntity.getData();
					if (info.getUpstatus() == 0) {
						//显示通知栏
						showNotification(context, intent, 0);
					}
				}
			}

			// Errors are dropped, so a failed query shows no notification.
			@Override
			public void onHandleError(int code, String msg) {

			}
		};
		// The result comes back through the observer above, which alone decides whether the
		// notification is shown.
		HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().getCheckingSituation(context, baseObserver);
	}

	/**
	 * 交给本接收器发通知：intent 指向 NotificationReceiver，以 requestCode 区分的闹钟立即送达，
	 * 由 onReceive 决定查询后显示还是直接显示
	 */
	public static void setNotification(Context context, Intent intent, int requestCode) {
		// With FLAG_UPDATE_CURRENT, a pending broadcast with the same requestCode and intent keeps
		// its identity but takes these new extras. RTC_WAKEUP at the current time delivers it
		// immediately and wakes the device if needed.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		android.app.AlarmManager alarmManager = (android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(android.app.AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), pendingIntent);
	}

	public static void showNotification(Context context, Intent intent, int requestCode) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
				.setContentTitle(intent.getStringExtra("title"))
				.setContentText(Html.fromHtml(intent.getStringExtra("content")))
				.setSmallIcon(R.mipmap.cio_launcher_round)
				.setAutoCancel(true)
				.setPriority(NotificationCompat.PRIORITY_MAX)
				.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.cio_launcher_round))
				.setTicker(intent.getStringExtra("title"))
				.setWhen(System.currentTimeMillis())
				.setDefaults(NotificationCompat.DEFAULT_ALL);
		int mark = intent.getIntExtra("code", 0);
		String sysId = intent.getStringExtra("sid");
		Intent targetIntent = new Intent();
		targetIntent = resolveTargetIntent(context, targetIntent, mark, sysId);//根据mark和sysId找出消息实体，传递到跳转页
		targetIntent.putExtra("mark",mark);
		// Copies every source extra onto the target after "mark" is set, so a source extra named
		// "mark" overwrites it.
		targetIntent.putExtras(intent.getExtras());
		builder.setContentIntent(PendingIntent.getActivity(context, requestCode, targetIntent, PendingIntent.FLAG_UPDATE_CURRENT));
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The "id" extra, with default 1, is the notification id, so a later notification with the
		// same id replaces the earlier one.
		manager.notify(intent.getIntExtra("id", 1), builder.build());
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// With notifications disabled, code 10001 skips the query and goes straight to
		// showNotification.
		if (intent.getIntExtra("code", 0) == 10001
				&& android.support.v4.app.NotificationManagerCompat.from(context).areNotificationsEnabled()) {//先查询状态，upstatus 为 0 时才显示通知栏
			checkSituationAndNotify(context, intent);
		} else {
			showNotification(context, intent, 0);
		}
	}
}
