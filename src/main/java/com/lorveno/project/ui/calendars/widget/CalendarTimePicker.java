package com.lorveno.project.ui.calendars.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

/**
 * 日程时间选择框：在 DateTimePicker 的日期+时间对话框上，
 * 选定的 "yyyy-MM-dd HH:mm" 写回文本框，或交给监听。
 */
public class CalendarTimePicker extends DateTimePicker {

	public interface OnDateSetListener {
		void onDateSet(String value);
	}

	public CalendarTimePicker(Activity activity, String initialDateTime) {
		super(activity, initialDateTime);
	}

	public AlertDialog show(TextView textView) {
		return showDialog(textView);
	}

	public AlertDialog show(final OnDateSetListener listener) {
		return showDialogWithDateTimeListener(new DateTimeSelectListener() {
			@Override
			public void onDateTimeSelected(String date) {
				listener.onDateSet(date);
			}
		});
	}
}
