/*
 * 替身：外部日历控件库（CalendarView）的替身：本库不在 Maven Central 上，这里只写调用方用到的成员，
 * 自己排出月/周日历、选中日期并回调；绘制交给各 MonthView/WeekView 子类。
 */
package com.belvavio.module.calendar;

import android.content.Context;
import android.graphics.Canvas;

/**
 * 周视图：一行 7 天，点中某天即选中。
 * 子类可改写 onPreviewHook()（尺寸定下后准备）、onDrawScheme()（画标记）、onDrawSelected()（画选中，返回 true 时再画标记）、
 * onDrawText()（画日期文字）。
 */
public class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    /** 显示 anchor 所在的那一周 */
    void show(Calendar anchor) {
        items = Calendar.weekDays(anchor, config.weekStart, config.getCurrentDay());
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
            int x = index * mItemWidth;
            boolean hasScheme = config.applyScheme(calendar);
            boolean isSelected = calendar.equals(config.selected);
            if (isSelected) {
                if (onDrawSelected(canvas, calendar, x, hasScheme) && hasScheme) onDrawScheme(canvas, calendar, x);
            } else if (hasScheme) {
                onDrawScheme(canvas, calendar, x);
            }
            onDrawText(canvas, calendar, x, hasScheme, isSelected);
        }
    }

    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        canvas.drawCircle(x + mItemWidth / 2f, mItemHeight * 0.85f, mItemHeight / 16f, mSchemePaint);
    }

    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2f, mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) * 0.4f, mSelectedPaint);
        return true;
    }

    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, mTextBaseLine, dayTextPaint(calendar, hasScheme, isSelected));
    }
}
