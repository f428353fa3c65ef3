package com.lorveno.project.widgets.mcalendarview.utils;

import com.lorveno.project.widgets.mcalendarview.CellConfig;
import com.lorveno.project.widgets.mcalendarview.vo.DateData;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 日历翻页位置与日期的换算。
 * 月模式：位置 Week2MonthPos 显示 w2mPointDate（为空时为今天）所在的月，每页一个月；
 * 周模式：位置 Month2WeekPos 显示 m2wPointDate（为空时为今天）所在的周，每页一周，周一开始。
 */
public class ExpCalendarUtil {

    private static final String[] WEEK_NAMES = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private static Calendar toCalendar(DateData date) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(date.year, date.month - 1, date.day);
        return calendar;
    }

    private static DateData toDate(Calendar calendar) {
        return new DateData(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** 月模式下该位置所在月的1号 */
    public static DateData position2Month(int position) {
        DateData point = CellConfig.w2mPointDate != null ? CellConfig.w2mPointDate : CurrentCalendar.getCurrentDateData();
        Calendar calendar = toCalendar(point);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, position - CellConfig.Week2MonthPos);
        return toDate(calendar);
    }

    /** 周模式下该位置所在周的周一 */
    public static DateData position2Week(int position) {
        DateData point = CellConfig.m2wPointDate != null ? CellConfig.m2wPointDate : CurrentCalendar.getCurrentDateData();
        Calendar calendar = toCalendar(point);
        calendar.add(Calendar.DAY_OF_MONTH, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        calendar.add(Calendar.WEEK_OF_YEAR, position - CellConfig.Month2WeekPos);
        return toDate(calendar);
    }

    /** 该位置要显示的日期：月模式为6周42天（不在本月的标为 NON_CURRENT_MONTH），周模式为7天 */
    public static ArrayList<DateData> getCells(int position) {
        ArrayList<DateData> cells = new ArrayList<>();
        if (CellConfig.ifMonth) {
            DateData first = position2Month(position);
            Calendar calendar = toCalendar(first);
            calendar.add(Calendar.DAY_OF_MONTH, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));
            for (int i = 0; i < 42; i++) {
                DateData date = toDate(calendar);
                date.state = date.month == first.month ? DateData.State.CURRENT_MONTH : DateData.State.NON_CURRENT_MONTH;
                cells.add(date);
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
        } else {
            Calendar calendar = toCalendar(position2Week(position));
            for (int i = 0; i < 7; i++) {
                DateData date = toDate(calendar);
                date.state = DateData.State.CURRENT_MONTH;
                cells.add(date);
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        return cells;
    }

    /**
     * @param number 1周一 … 7周日
     */
    public static String number2Week(int number) {
        if (number < 1 || number > 7) return "";
        return WEEK_NAMES[number - 1];
    }
}
