/*
 * Keeps a start/end time pair in order while the user edits either field. The starting values of
 * both TextViews are parsed once, when the watcher is built. After each change, both fields are
 * parsed again. If the start is not before the end, a toast is shown and whichever field left its
 * starting value is put back.
 */
package com.lorveno.project.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;
import android.widget.Toast;

import com.lorveno.project.R;

public class CalendarSearchTextWatcher implements TextWatcher {
	
	private long originalStartTime = 0;
	private long originalEndTime = 0;
	private TextView startTv;
	private TextView endTv;
	private Context context;

	public CalendarSearchTextWatcher(TextView startTv, TextView endTv, Context context) {
		this.startTv = startTv;
		this.endTv = endTv;
		this.context = context;
		
		// The baseline is captured only here, so both TextViews must already hold parseable times
		// when the watcher is constructed.
		getOriginalTime();
	}
	
	/**
	 * 存储开始和结束时间原点，在用户选择错误的时候进行重置操作
	 */
	private void getOriginalTime(){
		originalStartTime = DateUtil.parseLongByText(startTv.getText().toString());
		originalEndTime = DateUtil.parseLongByText(endTv.getText().toString());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		long startTime = DateUtil.parseLongByText(startTv.getText().toString());
		long endTime = DateUtil.parseLongByText(endTv.getText().toString());
		// Equal times also count as an error, so a zero-length range is rejected.
		if(startTime >= endTime){
			Toast.makeText(context, context.getString(R.string.end_time_error), Toast.LENGTH_SHORT).show();
			// Example: the starting range is 10:00–11:00 and the user sets the start to 12:00. The
			// start now differs from its baseline, so it is restored to 10:00. If the start still
			// equals its baseline, the end must be the field that moved, so the end is restored
			// instead.
			if (startTime != originalStartTime) {
				startTv.setText(DateUtil.parseStringByTimeMilles(originalStartTime));
			} else {
				endTv.setText(DateUtil.parseStringByTimeMilles(originalEndTime));
			}
		}
	}

}
