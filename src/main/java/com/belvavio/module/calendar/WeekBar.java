/*
 * 替身：外部日历控件库（CalendarView）的替身：本库不在 Maven Central 上，这里只写调用方用到的成员，
 * 自己排出月/周日历、选中日期并回调；绘制交给各 MonthView/WeekView 子类。
 */
package com.belvavio.module.calendar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 日历顶部的星期栏。子类在构造时放入 7 个文字标签；没有时 onWeekStartChange() 自己放入。
 * onDateSelected() 在选中某天时调用，onWeekStartChange() 在一周起始日定下时调用，
 * getViewIndexByCalendar() 给出某天在栏中的位置。
 */
public class WeekBar extends LinearLayout {
    private static final String[] NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    public WeekBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
    }

    protected void onWeekStartChange(int weekStart) {
        if (getChildCount() == 0) {
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            for (int index = 0; index < 7; index++) {
                TextView label = new TextView(getContext());
                label.setGravity(Gravity.CENTER);
                label.setPadding(0, padding, 0, padding);
                addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        }
        for (int index = 0; index < getChildCount() && index < 7; index++) {
            View child = getChildAt(index);
            if (child instanceof TextView) ((TextView) child).setText(NAMES[(index + firstDay(weekStart)) % 7]);
        }
    }

    /** calendar 那天在栏中的下标 */
    protected int getViewIndexByCalendar(Calendar calendar, int weekStart) {
        return (calendar.getWeek() - firstDay(weekStart) + 7) % 7;
    }

    /** 一周第一天的星期几（0 周日） */
    private static int firstDay(int weekStart) {
        return weekStart == 2 ? 1 : weekStart == 7 ? 6 : 0;
    }
}
