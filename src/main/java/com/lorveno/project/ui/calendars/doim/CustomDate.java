package com.lorveno.project.ui.calendars.doim;

import java.io.Serializable;
import java.util.Calendar;

/**
 * 日历控件中的一天：年、月（1-12）、日，以及它在一周中所在的列
 */
public class CustomDate implements Serializable {

    private static final long serialVersionUID = 1L;

    public int year;
    public int month;
    public int day;
    public int week;

    /** 今天 */
    public CustomDate() {
        Calendar calendar = Calendar.getInstance();
        this.year = calendar.get(Calendar.YEAR);
        this.month = calendar.get(Calendar.MONTH) + 1;
        this.day = calendar.get(Calendar.DAY_OF_MONTH);
        this.week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    public CustomDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** 同年同月的另一天 */
    public static CustomDate modifiDayForObject(CustomDate date, int day) {
        return new CustomDate(date.year, date.month, day);
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
