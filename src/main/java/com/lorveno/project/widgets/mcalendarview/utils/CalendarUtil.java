package com.lorveno.project.widgets.mcalendarview.utils;

/**
 * 月模式翻页位置对应的年、月
 */
public class CalendarUtil {

    public static int position2Year(int position) {
        return ExpCalendarUtil.position2Month(position).getYear();
    }

    public static int position2Month(int position) {
        return ExpCalendarUtil.position2Month(position).getMonth();
    }
}
