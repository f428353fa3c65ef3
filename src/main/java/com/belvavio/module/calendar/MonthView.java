/*
 * 替身：外部日历控件库（CalendarView）的替身：本库不在 Maven Central 上，这里只写调用方用到的成员，
 * 自己排出月/周日历、选中日期并回调；绘制交给各 MonthView/WeekView 子类。
 */
package com.belvavio.module.calendar;

import android.content.Context;
import android.graphics.Canvas;

/**
 * 月视图：按周排出所显示月份的每一天（首尾补上相邻月份的日子），点中某天即选中。
 * 子类可改写 onPreviewHook()（尺寸定下后准备）、onDrawScheme()（画标记）、onDrawSelected()（画选中，返回 true 时再画标记）、
 * onDrawText()（画日期文字）。
 */
public class MonthView extends BaseView {
    int year;
    int month;

    public MonthView(Context context) {
        super(context);
    }

    void show(int year, int month) {
        this.year = year;
        this.month = month;
        items = Calendar.monthDays(year, month, config.weekStart, config.getCurrentDay());
        requestLayout();
        invalidate();
    }

    @Override
    final void onPrepare() {
        onPreviewHook();
    }

    protected void onPreviewHook() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int index = 0; index < items.size(); index++) {
            Calendar calendar = items.get(index);
            int x = index % 7 * mItemWidth;
            int y = index / 7 * mItemHeight;
            boolean hasScheme = config.applyScheme(calendar);
            boolean isSelected = calendar.equals(config.selected);
            if (isSelected) {
                if (onDrawSelected(canvas, calendar, x, y, hasScheme) && hasScheme) onDrawScheme(canvas, calendar, x, y);
            } else if (hasScheme) {
                onDrawScheme(canvas, calendar, x, y);
            }
            onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
        }
    }

    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight * 0.85f, mItemHeight / 16f, mSchemePaint);
    }

    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) * 0.4f, mSelectedPaint);
        return true;
    }

    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine, dayTextPaint(calendar, hasScheme, isSelected));
    }
}
