/*
 * Builds and caches the 42-cell, six-week grid of CalendarBean days for one month. Each bean
 * carries the Gregorian date, the weekday, and lunar month and day strings from ChinaDate.
 * getMonthCalendarList pads the month with the last days of the previous month (mothFlag -1) and
 * the first days of the next (mothFlag 1), calling getCalendarBean for every cell. It keeps each
 * list in a static map shared by all callers.
 */
package com.lorveno.project.ui.calendars.main.master;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class CalendarMonthProvider {

    private static HashMap<String, List<CalendarBean>> monthCache = new HashMap<>();

    public static CalendarBean getCalendarBean(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Calendar is lenient by default, so day 0 or a negative day rolls back into the previous
        // month and a day past the end rolls into the next. The bean takes the normalized fields.
        calendar.set(year, month - 1, day);
        CalendarBean bean = new CalendarBean(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));

        bean.week = CalendarDateUtils.getWeekDay(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));

        String[] chinaDate = ChinaDate.getChinaDate(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
        bean.chinaMonth = chinaDate[0];
        bean.chinaDay = chinaDate[1];
        return bean;
    }

    public static List<CalendarBean> getMonthCalendarList(int year, int month) {
        // Year and month are joined without a separator, e.g. 2021 and 11 give "202111", and 2021
        // and 1 give "20211".
        String key = "" + year + month;
        if (monthCache.containsKey(key)) {
            List<CalendarBean> beans = monthCache.get(key);
            if (beans != null) {
                return beans;
            } else {
                monthCache.remove(key);
            }
        }

        List<CalendarBean> datas = new ArrayList<>();
        // The list is cached before it is filled, and this same instance is what later calls
        // return.
        monthCache.put(key, datas);

        int weekDay = CalendarDateUtils.getWeekDay(year, month, 1);
        int daysInMonth = CalendarDateUtils.getDaysInMonth(year, month);

        // weekDay is 1 for Sunday, so a month starting on Wednesday (4) gets i = 3, 2, 1, which
        // are days -2, -1 and 0. These are the last three days of the previous month, in ascending
        // order.
        for (int i = weekDay - 1; i > 0; i--) {
            CalendarBean bean = getCalendarBean(year, month, 1 - i);
            bean.mothFlag = -1;
            datas.add(bean);
        }

        for (int i = 0; i < daysInMonth; i++) {
            datas.add(getCalendarBean(year, month, 1 + i));
        }

        // Fills the grid up to 42 cells, e.g. 3 leading days plus 31 days of the month leave 8
        // cells for the next month.
        for (int i = 0; i < 42 - (weekDay - 1) - daysInMonth; i++) {
            CalendarBean bean = getCalendarBean(year, month, daysInMonth + i + 1);
            bean.mothFlag = 1;
            datas.add(bean);
        }
        return datas;
    }
}
