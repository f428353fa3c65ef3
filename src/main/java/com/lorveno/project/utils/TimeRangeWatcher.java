/*
 * Checks a start, end and reminder time every time the watched text changes. Each field is parsed
 * to milliseconds, and an empty field counts as 0. The start time must not be in the past. When
 * alarmType is 1, the reminder must also be in the future and before the start. The end must come
 * after the start. On a conflict, a toast is shown and either the start is rolled back to
 * previousTime or the reminder or end is moved relative to the start. previousTime is the only
 * state kept between calls.
 */
package com.lorveno.project.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.R;

public class TimeRangeWatcher implements TextWatcher {

    /**开始时间、结束时间、提醒时间*/
    private TextView remindTimeView, startTimeView, endTimeView;
    /**
     * Used to look up the error strings shown in the toasts.
     */
    private Context context;
    /**默认提醒类型*/
    private int alarmType;
    /**上一次开始时间*/
    private long previousTime = 0;

    /**
     * @param startTimeView 开始时间
     * @param endTimeView 结束时间
     * @param remindTimeView 提醒时间
     * @param alarmType     1默认有提醒
     */
    public TimeRangeWatcher(TextView startTimeView, TextView endTimeView, TextView remindTimeView, Context context, int alarmType) {
        this.startTimeView = startTimeView;
        this.endTimeView = endTimeView;
        this.remindTimeView = remindTimeView;
        this.context = context;
        this.alarmType = alarmType;

        init();
    }

    /**
     * 初始化上一次开始时间
     */
    private void init(){
        if (!AppStringUtils.isEmpty(startTimeView.getText().toString())){
            // previousTime starts as the start time the view holds at construction and then follows
            // each valid start time, so a rollback restores the last valid start time.
            previousTime = DateTimeUtils.parseMinuteToMillis(startTimeView.getText().toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        /**开始时间*/
        long startTime = 0;
        if (!AppStringUtils.isEmpty(startTimeView.getText().toString())){
            startTime = DateTimeUtils.parseMinuteToMillis(startTimeView.getText().toString());
        }
        /**结束时间*/
        long endTime = 0;
        if (!AppStringUtils.isEmpty(endTimeView.getText().toString())){
            endTime = DateTimeUtils.parseMinuteToMillis(endTimeView.getText().toString());
        }
        /**提醒时间*/
        long remindTime = 0;
        if (!AppStringUtils.isEmpty(remindTimeView.getText().toString())){
            remindTime = DateTimeUtils.parseMinuteToMillis(remindTimeView.getText().toString());
        }

        /** 判断 开时始间是否小于当前时间,再判断 提醒时间 应小于开始时间*/

        /** 开始时间 不能小于当前时间*/
        if (startTime < System.currentTimeMillis()){
            ToastUtil.showDefaultToast("开始时间不能小于当前时间");
            if (previousTime >= System.currentTimeMillis()){
                startTimeView.setText(DateTimeUtils.formatDateTimeMinute(previousTime));
            }
        }

        /** 提醒时间 不能小于当前时间*/
        if (alarmType == 1 && remindTime < System.currentTimeMillis()){
            ToastUtil.showDefaultToast(CIOApplication.getInstance(), R.string.alarm_time_notice_error);
        }

        /**  提醒时间 应小于开始时间*/
        if (alarmType == 1 && remindTime >= startTime){
            // Reads the view again instead of using startTime, because the rollback above may have
            // just rewritten it. If the start differs from the last valid one, the start edit is
            // undone. Otherwise the reminder is moved.
            if (DateTimeUtils.parseMinuteToMillis(startTimeView.getText().toString()) != previousTime){
                ToastUtil.showDefaultToast(context.getString(R.string.alarm_time_error));
                startTimeView.setText(DateTimeUtils.formatDateTimeMinute(previousTime));
            }else {
                ToastUtil.showDefaultToast(context.getString(R.string.alarm_time_error));
                // Moves the reminder five minutes (300000 ms) before the start, so a 10:00 start
                // gives a 09:55 reminder.
                remindTimeView.setText(DateTimeUtils.formatDateTimeMinute(startTime - 5*60*1000));
            }
        }

        /**
         * 结束时间应该大于开始时间；若开始时间有改动，恢复为前一次的开始时间，否则结束时间设为开始时间后10分钟
         * */
        if (endTime != 0 && endTime <= startTime){
            if (DateTimeUtils.parseMinuteToMillis(startTimeView.getText().toString()) != previousTime){
                ToastUtil.showDefaultToast(context.getString(R.string.end_time_error));
                startTimeView.setText(DateTimeUtils.formatDateTimeMinute(previousTime));
            }else {
                ToastUtil.showDefaultToast(context.getString(R.string.end_time_error));
                // Places the end ten minutes after the start, so a 10:00 start gives a 10:10 end.
                endTimeView.setText(DateTimeUtils.formatDateTimeMinute(startTime+(10*60*1000)));
            }
        }

        /** 记录本次有效的开始时间 */
        if (startTime >= System.currentTimeMillis()
                && DateTimeUtils.parseMinuteToMillis(startTimeView.getText().toString()) == startTime){
            // Only a future start that survived every rollback above becomes the new restore
            // point.
            previousTime = startTime;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
