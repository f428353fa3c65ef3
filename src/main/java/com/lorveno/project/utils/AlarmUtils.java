package com.lorveno.project.utils;

import android.content.Context;

/**
 * 类名：日程提醒（旧名），把提醒写入系统日历，由 {@link AlarmCalendarUtils} 完成.<br>
 */
public class AlarmUtils {

	private static final AlarmUtils INSTANCE = new AlarmUtils();

	public static AlarmUtils getInstance() {
		return INSTANCE;
	}

	/** 日程增改后重新同步系统日历中的提醒 */
	public void resetAlarm(Context context) {
		AlarmCalendarUtils.getInstance().syncAlarms(context);
	}
}
