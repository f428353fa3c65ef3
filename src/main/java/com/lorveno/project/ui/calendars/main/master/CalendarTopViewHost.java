/*
 * Contract for a calendar view that reports its item height and the selected date's position, and
 * accepts a listener for selection changes.
 */
package com.lorveno.project.ui.calendars.main.master;

public interface CalendarTopViewHost {
    /**
     * 获取日历条目的高度
     */
    int getItemHeight();

    /**
     * 获取当前选中日期的位置
     */
    int[] getCurrentSelectPositon();

    /**
     * 设置选中日期改变的监听
     */
    void setCaledarTopViewChangeListener(CalendarTopViewChangeListener listener);
}
