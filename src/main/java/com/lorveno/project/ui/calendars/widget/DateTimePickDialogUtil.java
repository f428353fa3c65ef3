package com.lorveno.project.ui.calendars.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期时间选择对话框：从 initDateTime（"yyyy-MM-dd HH:mm"，空或无法解析时为当前时间）开始，
 * 确定后以同一格式交给回调或写入 TextView
 */
public class DateTimePickDialogUtil {

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    /** 选定时间 */
    public interface DataTimePickChoice {
        void onChoice(String data);
    }

    /** 时间改变 */
    public interface DateTimeChange {
        void onDateTimeChange(String dateTime);
    }

    private final Activity activity;
    private final Calendar calendar = Calendar.getInstance();

    public DateTimePickDialogUtil(Activity activity, String initDateTime) {
        this.activity = activity;
        if (initDateTime != null && initDateTime.trim().length() > 0) {
            try {
                calendar.setTime(new SimpleDateFormat(FORMAT, Locale.CHINA).parse(initDateTime.trim()));
            } catch (ParseException e) {
                // 无法解析时从当前时间开始
            }
        }
    }

    /** 选定的时间写入 inputDate */
    public AlertDialog dateTimePicKDialog(final TextView inputDate) {
        return dateTimePicKDialog(new DateTimeChange() {
            @Override
            public void onDateTimeChange(String dateTime) {
                inputDate.setText(dateTime);
            }
        });
    }

    public AlertDialog dateTimePicKDialog(final DataTimePickChoice choice) {
        return dateTimePicKDialog(new DateTimeChange() {
            @Override
            public void onDateTimeChange(String dateTime) {
                choice.onChoice(dateTime);
            }
        });
    }

    public AlertDialog dateTimePicKDialog(final DateTimeChange change) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(activity);
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), null);
        final TimePicker timePicker = new TimePicker(activity);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        layout.addView(datePicker);
        layout.addView(timePicker);

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
                        change.onDateTimeChange(new SimpleDateFormat(FORMAT, Locale.CHINA).format(calendar.getTime()));
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
        return dialog;
    }
}
