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
     * Set in p() with the same integer arithmetic as the month view. For example, a minimum of 90
     * gives 90 / 6 * 2 = 30.
     */
    private int circleRadius;

    public SimpleWeekView(Context context) {
        super(context);
    }

    @Override
    protected void p() {
        circleRadius = Math.min(q, p) / 6 * 2;
        h.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void v(Canvas canvas, Calendar calendar, int x) {
        //绘制标记
        canvas.drawCircle(x + q / 2, p / 5 * 4, 8, i);
    }

    @Override
    protected boolean w(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + q / 2, p / 2, circleRadius, i);
        return false;
    }

    @Override
    protected void x(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // Baseline is r alone, with no row offset, because there is only one row.
        float baseLine = this.r;
        int cx = x + q / 2;//计算中间位置

        // Selected uses k and today uses l. Apart from that, the paint depends only on hasScheme:
        // j with a scheme, b without, whether or not the day is in the current month.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, k);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine,
                    hasScheme ? (calendar.isCurrentDay() ? l :
                            (calendar.isCurrentMonth() ? j : j)) :
                            (calendar.isCurrentDay() ? l :
                                    (calendar.isCurrentMonth() ? b : b)));
        }

    }

}
