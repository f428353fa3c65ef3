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
     * Set only in q() and used as the radius of the outline circle drawn in w().
     */
    private int dayCircleRadius;

    public SimpleMonthView(Context context) {
        super(context);
    }

    @Override
    protected void q() {
        // Integer division runs before the doubling, so the result is truncated. For example, a
        // minimum of 100 gives 100 / 6 = 16, then 32 (not 33).
        dayCircleRadius = Math.min(q, p) / 6 * 2;
        // Switches h to outline drawing, so anything it paints is stroked, not filled.
        h.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void v(Canvas canvas, Calendar calendar, int x, int y) {
        //绘制标记
        canvas.drawCircle(x + q / 2, y + p / 5 * 4, 8, i);
    }


    @Override
    protected boolean w(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // Centred circle of the radius computed in q(), drawn with i.
        canvas.drawCircle(x + q / 2, y + p / 2, dayCircleRadius, i);
        return false;
    }

    @Override
    protected void x(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // Every cell shares offset r from its row top y, so day numbers line up within a row.
        float baseLine = r + y;
        int cx = x + q / 2;//计算中间位置
        // Selection overrides all other paints. Otherwise today always uses l, days in the shown
        // month use j (with a scheme) or b (without), and the other days use c.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, k);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine,
                    hasScheme ? (calendar.isCurrentDay() ? l :
                            (calendar.isCurrentMonth() ? j : c)) :
                            (calendar.isCurrentDay() ? l :
                                    (calendar.isCurrentMonth() ? b : c)));
        }
    }
}
