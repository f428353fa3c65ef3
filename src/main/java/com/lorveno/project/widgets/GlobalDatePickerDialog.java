package com.lorveno.project.widgets;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;

import com.lorveno.project.ui.dialog.DialogTool;

import java.util.Calendar;

/**
 * 日期选择框
 */
public class GlobalDatePickerDialog {

    /**
     * 年月选择框（不显示日），初始为当月，只能选 minDate ~ maxDate（毫秒）之间
     */
    public Dialog gerCreateDateDialogForYearAndMonth(Context context, DatePickerDialog.OnDateSetListener listener, long minDate, long maxDate) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = DialogTool.getInstance().new MonPickerDialog(context, listener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 1);
        dialog.getDatePicker().setMinDate(minDate);
        dialog.getDatePicker().setMaxDate(maxDate);
        return dialog;
    }
}
