package com.lorveno.project.ui.calendars.main.master;

/**
 * 日历顶部视图中选中日期改变的监听（由 CalendarTopViewHost 设置）
 */
public interface CalendarTopViewChangeListener {
}
