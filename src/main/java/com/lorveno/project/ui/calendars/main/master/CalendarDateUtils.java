/*
 * Static date helpers over java.util.Calendar in the default time zone: month length, day of week,
 * and splitting a Date into year, month and day. They all take and return months as 1-12 rather
 * than Calendar's 0-11.
 */
package com.lorveno.project.ui.calendars.main.master;

import java.util.Calendar;
import java.util.Date;

public class CalendarDateUtils {

    /**
     * month取值 1-12
     */
    public static int getDaysInMonth(int year,int month) {
        Calendar cd = Calendar.getInstance();
        cd.set(year,month-1,1);
        return cd.getActualMaximum(Calendar.DATE);
    }

    /**
     * month取值1－12
     */
    public static int getWeekDay(int year,int month,int day) {
        Calendar cd = Calendar.getInstance();
        cd.set(year,month-1,day);
        // Returns Calendar.SUNDAY (1) through Calendar.SATURDAY (7).
        return cd.get(Calendar.DAY_OF_WEEK);
    }

    public static int [] getYearMonthDay(Date date){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int [] result = new int[3];
        result[0] = calendar.get(Calendar.YEAR);
        result[1] = calendar.get(Calendar.MONTH) + 1;
        result[2] = calendar.get(Calendar.DAY_OF_MONTH);
        return result;
    }
}
