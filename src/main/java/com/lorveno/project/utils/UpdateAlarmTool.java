package com.lorveno.project.utils;

import android.content.Context;

/**
 * 类名：数据更新闹钟（旧名），与 {@link UpdateAlarmScheduler} 为同一工具.<br>
 */
public class UpdateAlarmTool {

	/** 几秒后触发一次数据更新 */
	public static void setUpdateAlarm(Context context) {
		UpdateAlarmScheduler.scheduleUpdateAlarm(context);
	}
}
