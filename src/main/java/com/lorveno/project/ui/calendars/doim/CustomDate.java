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
    /** 这天有企业日程 / 个人日程（日历上画标记） */
    private boolean havaEnterprise;
    private boolean havaPersonal;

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

    public boolean isHavaEnterprise() {
        return havaEnterprise;
    }

    public void setHavaEnterprise(boolean havaEnterprise) {
        this.havaEnterprise = havaEnterprise;
    }

    public boolean isHavaPersonal() {
        return havaPersonal;
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
