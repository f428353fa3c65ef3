package com.lorveno.project.fragment.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.belvavio.module.calendar.Calendar;
import com.belvavio.module.calendar.MonthView;

/**
 * 简约风格日历布局
 * Simple style
 */

public class SimpleMonthView extends MonthView {


    /**
     * Set only in onPreviewHook() and used as the radius of the outline circle drawn in
     * onDrawSelected().
     */
    private int dayCircleRadius;

    public SimpleMonthView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        // Integer division runs before the doubling, so the result is truncated. For example, a
        // minimum of 100 gives 100 / 6 = 16, then 32 (not 33).
        dayCircleRadius = Math.min(mItemWidth, mItemHeight) / 6 * 2;
        // Switches mSchemePaint to outline drawing, so anything it paints is stroked, not filled.
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        //绘制标记
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 5 * 4, 8, mSelectedPaint);
    }


    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // Centred circle of the radius computed in onPreviewHook(), drawn with mSelectedPaint.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, dayCircleRadius, mSelectedPaint);
        return false;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // Every cell shares offset mTextBaseLine from its row top y, so day numbers line up within a row.
        float baseLine = mTextBaseLine + y;
        int cx = x + mItemWidth / 2;//计算中间位置
        // Selection overrides all other paints. Otherwise today always uses mCurDayTextPaint, days in
        // the shown month use mSchemeTextPaint (with a scheme) or mCurMonthTextPaint (without), and
        // the other days use mOtherMonthTextPaint.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, mSelectTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine,
                    hasScheme ? (calendar.isCurrentDay() ? mCurDayTextPaint :
                            (calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint)) :
                            (calendar.isCurrentDay() ? mCurDayTextPaint :
                                    (calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint)));
        }
    }
}
