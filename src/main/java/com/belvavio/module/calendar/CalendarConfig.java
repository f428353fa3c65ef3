/*
 * 替身：外部日历控件库（CalendarView）的替身：本库不在 Maven Central 上，这里只写调用方用到的成员，
 * 自己排出月/周日历、选中日期并回调；绘制交给各 MonthView/WeekView 子类。
 */
package com.belvavio.module.calendar;

import java.util.HashMap;
import java.util.Map;

/** 日历控件的共用设置与状态：年份范围、一周起始日、今天、选中日、标记表 */
final class CalendarConfig {
    private int minYear = 1971;
    private int maxYear = 2055;
    /** 1 周日、2 周一、7 周六 */
    int weekStart = 1;
    private boolean yearViewScrollable = true;
    private Calendar currentDay;
    Calendar selected;
    final Map<String, Calendar> schemes = new HashMap<>();

    CalendarConfig() {
        currentDay = Calendar.of(java.util.Calendar.getInstance(), null);
        currentDay.setCurrentDay(true);
        currentDay.setCurrentMonth(true);
        selected = currentDay;
    }

    int getMinYear() { return minYear; }
    int getMaxYear() { return maxYear; }
    boolean isYearViewScrollable() { return yearViewScrollable; }
    Calendar getCurrentDay() { return currentDay; }

    boolean isInRange(Calendar calendar) {
        return calendar.getYear() >= minYear && calendar.getYear() <= maxYear;
    }

    /** 标记表里有这一天时，把标记文字与颜色带到这一天上 */
    boolean applyScheme(Calendar calendar) {
        Calendar scheme = schemes.get(calendar.toString());
        calendar.setScheme(scheme == null ? null : scheme.getScheme());
        calendar.setSchemeColor(scheme == null ? 0 : scheme.getSchemeColor());
        return scheme != null;
    }
}
