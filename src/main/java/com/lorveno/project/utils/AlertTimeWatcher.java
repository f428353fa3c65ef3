package com.lorveno.project.utils;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 类名：日程开始、结束、提醒时间的文本监听.<br>
 * 时间文本为 "yyyy-MM-dd HH:mm"。结束时间早于开始时间时改为开始时间；
 * 提醒类日程（taskType 1）的提醒时间晚于开始时间时改为开始前5分钟。
 */
public class AlertTimeWatcher implements TextWatcher {

    private final TextView beginText;
    private final TextView stopText;
    private final TextView alertText;
    private final Activity activity;
    private final int taskType;
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    public AlertTimeWatcher(TextView beginText, TextView stopText, TextView alertText, Activity activity, int taskType) {
        this.beginText = beginText;
        this.stopText = stopText;
        this.alertText = alertText;
        this.activity = activity;
        this.taskType = taskType;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        long begin = parse(beginText);
        if (begin <= 0) {
            return;
        }
        long stop = parse(stopText);
        if (stop > 0 && stop < begin) {
            ToastUtil.showDefaultToast("结束时间不能早于开始时间");
            stopText.setText(format.format(new Date(begin)));
        }
        long alert = parse(alertText);
        if (taskType == 1 && alert > begin) {
            ToastUtil.showDefaultToast("提醒时间不能晚于开始时间");
            alertText.setText(format.format(new Date(begin - 5 * 60 * 1000)));
        }
    }

    private long parse(TextView textView) {
        String text = textView.getText().toString().trim();
        if (text.length() == 0) {
            return 0;
        }
        try {
            return format.parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
