/*
 * 替身：外部日历控件库（CalendarView）的替身：本库不在 Maven Central 上，这里只写调用方用到的成员，
 * 自己排出月/周日历、选中日期并回调；绘制交给各 MonthView/WeekView 子类。
 */
package com.belvavio.module.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** 放日历与其下方内容的竖向容器；月/周切换由 CalendarView 自己的上下滑动完成 */
public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
