/*
 * 替身：外部日历控件库（CalendarView）的替身：本库不在 Maven Central 上，这里只写调用方用到的成员，
 * 自己排出月/周日历、选中日期并回调；绘制交给各 MonthView/WeekView 子类。
 */
package com.belvavio.module.calendar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 日历上的一天：年月日、是否今天、是否属于所显示的月份、标记 */
public final class Calendar implements Serializable {
    private int year;
    private int month;
    private int day;
    private boolean currentDay;
    private boolean currentMonth;
    private String scheme;
    private int schemeColor;

    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    public boolean isCurrentDay() { return currentDay; }
    public void setCurrentDay(boolean currentDay) { this.currentDay = currentDay; }
    public boolean isCurrentMonth() { return currentMonth; }
    public void setCurrentMonth(boolean currentMonth) { this.currentMonth = currentMonth; }
    public String getScheme() { return scheme; }
    public void setScheme(String scheme) { this.scheme = scheme; }
    public int getSchemeColor() { return schemeColor; }
    public void setSchemeColor(int schemeColor) { this.schemeColor = schemeColor; }

    /** 星期几：0 为周日，6 为周六 */
    public int getWeek() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    /** 作为标记表的键：yyyyMMdd */
    @Override
    public String toString() {
        return String.valueOf(year * 10000 + month * 100 + day);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return year * 10000 + month * 100 + day;
    }

    static Calendar of(java.util.Calendar c, Calendar today) {
        Calendar calendar = new Calendar();
        calendar.year = c.get(java.util.Calendar.YEAR);
        calendar.month = c.get(java.util.Calendar.MONTH) + 1;
        calendar.day = c.get(java.util.Calendar.DAY_OF_MONTH);
        calendar.currentDay = calendar.equals(today);
        return calendar;
    }

    static java.util.Calendar toJava(Calendar calendar) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(calendar.year, calendar.month - 1, calendar.day);
        return c;
    }

    /** 从 calendar 所在那一天往回数到一周的第一天（weekStart：1 周日、2 周一、7 周六） */
    static java.util.Calendar weekFirstDay(java.util.Calendar c, int weekStart) {
        int first = weekStart == 2 ? java.util.Calendar.MONDAY : weekStart == 7 ? java.util.Calendar.SATURDAY : java.util.Calendar.SUNDAY;
        int back = (c.get(java.util.Calendar.DAY_OF_WEEK) - first + 7) % 7;
        c.add(java.util.Calendar.DAY_OF_MONTH, -back);
        return c;
    }

    /** 月视图的格子：从该月 1 日所在周的第一天起，排满整周，直到该月最后一天所在的周 */
    static List<Calendar> monthDays(int year, int month, int weekStart, Calendar today) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int lastDay = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        weekFirstDay(c, weekStart);
        List<Calendar> days = new ArrayList<>();
        boolean passedEnd = false;
        while (!passedEnd || days.size() % 7 != 0) {
            Calendar day = of(c, today);
            day.currentMonth = day.year == year && day.month == month;
            if (day.currentMonth && day.day == lastDay) passedEnd = true;
            days.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /** 周视图的 7 天：anchor 所在的那一周，以 anchor 的月份为“本月” */
    static List<Calendar> weekDays(Calendar anchor, int weekStart, Calendar today) {
        java.util.Calendar c = weekFirstDay(toJava(anchor), weekStart);
        List<Calendar> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            Calendar day = of(c, today);
            day.currentMonth = day.year == anchor.year && day.month == anchor.month;
            days.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }
}
