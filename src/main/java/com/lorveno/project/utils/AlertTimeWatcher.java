package com.lorveno.project.utils;

import android.content.Context;
import android.widget.TextView;

/**
 * 类名：日程开始、结束、提醒时间联动校验（旧名），与 {@link TimeRangeWatcher} 为同一个.<br>
 */
public class AlertTimeWatcher extends TimeRangeWatcher {

	public AlertTimeWatcher(TextView startTimeView, TextView endTimeView, TextView remindTimeView, Context context, int alarmType) {
		super(startTimeView, endTimeView, remindTimeView, context, alarmType);
	}
}
