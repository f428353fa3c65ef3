package com.lorveno.project.widgets.mcalendarview.utils;

import com.lorveno.project.widgets.mcalendarview.vo.DateData;

import java.util.Calendar;

/**
 * 当前日期
 */
public class CurrentCalendar {

    public static DateData getCurrentDateData() {
        Calendar calendar = Calendar.getInstance();
        return new DateData(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }
}
