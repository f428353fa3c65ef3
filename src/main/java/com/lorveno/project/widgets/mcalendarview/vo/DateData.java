/*
 * Holds one calendar cell's date as year, month and day, plus its weekday, display state and mark
 * flag. The constructor wraps month 0 and 13 into the neighbouring year and asks DateUtil for the
 * weekday. Equality uses only year, month and day.
 */
package com.lorveno.project.widgets.mcalendarview.vo;

import com.lorveno.project.utils.DateUtil;

public class DateData {
    public enum State{
        CURRENT_MONTH,
        NON_CURRENT_MONTH,
        CLICK_DAY
    }

    public int day;
    public int month;
    public int year;

    public int week;//周几

    public State state;

    public boolean mark = false;

    public DateData(int year,int month,int day) {

        this.day = day;
        this.year = year;

        // Only one step outside 1..12 is wrapped: (2020, 13, 5) is stored as 2021-01-05, and month
        // 0 becomes December of the previous year.
        if(month == 13){
            this.month = 1;
            this.year = this.year+1;
        } else if(month == 0){
            this.month = 12;
            this.year = this.year-1;
        } else{
            this.month = month;
        }

        // The date string uses the constructor arguments as given; if DateUtil throws, the trace
        // is printed and week keeps its default 0.
        try {
            week = DateUtil.dayForWeek(year + "-" + month + "-" + day);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * @desc 复写equels方法
     *       要判断是否相等，只需要判断年月日
     */
    @Override
    public boolean equals(Object o) {
        DateData dateData = (DateData) o;
        // state, mark and week play no part in equality.
        return dateData.year == this.year && dateData.month == this.month && dateData.day == this.day;
    }

    /**
     * @return day
     */
    public int getDay() {
        return day;
    }

    /**
     * 获得带有前置0的String
     * @return day
     */
    public String getDayString() {
        String dayString = "";
        // Day 5 gives "05" and day 12 gives "12".
        if(day > 9){
            dayString = String.format("%d",day);
        }else{
            dayString = String.format("0%d",day);
        }
        return dayString;
    }

    /**
     * @return month
     */
    public int getMonth() {
        return month;
    }

    /**
     * 加上前置0的字符串
     * @return month
     */
    public String getMonthString() {
        String monthString = "";
        if(month > 9){
            monthString = String.format("%d",month);
        }else{
            monthString = String.format("0%d",month);
        }
        return monthString;
    }

    /**
     * @return year
     */
    public int getYear() {
        return year;
    }

    /**
     * @param day day
     */
    public void setDay(int day) {
        this.day = day;
    }

    /**
     * @param month month
     */
    public DateData setMonth(int month) {
        // Returns this so it can chain with setYear; neither setter wraps values or recomputes
        // week.
        this.month = month;
        return this;
    }

    /**
     * @param year the year
     */
    public DateData setYear(int year) {
        this.year = year;
        return this;
    }
}
