package com.lorveno.project.fragment.calendar;

/**
 * @description 日历（与 CalendarMainFragment 同一页面）
 */
public class CalendarMainNewFragment extends CalendarMainFragment {
}
