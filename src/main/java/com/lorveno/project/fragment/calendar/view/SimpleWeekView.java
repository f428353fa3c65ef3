package com.lorveno.project.fragment.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.belvavio.module.calendar.Calendar;
import com.belvavio.module.calendar.WeekView;

/**
 * 简约周日历
 * Simple Style
 */

public class SimpleWeekView extends WeekView {

    /**
     * Set in onPreviewHook() with the same integer arithmetic as the month view. For example, a
     * minimum of 90 gives 90 / 6 * 2 = 30.
     */
    private int circleRadius;

    public SimpleWeekView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        circleRadius = Math.min(mItemWidth, mItemHeight) / 6 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        //绘制标记
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 5 * 4, 8, mSelectedPaint);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, circleRadius, mSelectedPaint);
        return false;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // Baseline is mTextBaseLine alone, with no row offset, because there is only one row.
        float baseLine = this.mTextBaseLine;
        int cx = x + mItemWidth / 2;//计算中间位置

        // Selected uses mSelectTextPaint and today uses mCurDayTextPaint. Apart from that, the paint
        // depends only on hasScheme: mSchemeTextPaint with a scheme, mCurMonthTextPaint without,
        // whether or not the day is in the current month.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, mSelectTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine,
                    hasScheme ? (calendar.isCurrentDay() ? mCurDayTextPaint :
                            (calendar.isCurrentMonth() ? mSchemeTextPaint : mSchemeTextPaint)) :
                            (calendar.isCurrentDay() ? mCurDayTextPaint :
                                    (calendar.isCurrentMonth() ? mCurMonthTextPaint : mCurMonthTextPaint)));
        }

    }

}
