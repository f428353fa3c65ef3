/*
 * Draws one coloured band of a funnel-like stack on a white background. Types 0 to 2 are
 * trapezoids that narrow downward and step further inward with each type; types 3 to 5 are
 * rectangles at the narrowest inset. setType picks the colour and shape and requests a redraw.
 */
package com.lorveno.project.ui.business.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.lorveno.project.utils.AppStringUtils;

public class BusinessReportTrapezoidView extends View {
    //  type: 0-5
    private int type = 0;
    private String[] colors = new String[]{"#F1AA3E", "#F89655", "#F36A40", "#3DAB4A", "#078B42", "#006637"};

    public BusinessReportTrapezoidView(Context context) {
        super(context);
    }

    public BusinessReportTrapezoidView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BusinessReportTrapezoidView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.WHITE);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);

        paint.setColor(Color.parseColor(colors[type]));


        Path path = new Path();
        int h = getHeight();
        int w = getWidth();
        // Insets use a 30dp step, baseSpace, plus a half-step margin, space; with 1px per dp,
        // width 300 and type 1, the top edge runs from 45 to 255 and the bottom from 75 to 225,
        // while type 3 or above gives a rectangle from 105 to 195.
        int space = AppStringUtils.dp2px(getContext(), 30) / 2;
        int baseSpace = AppStringUtils.dp2px(getContext(), 30);
        if (type < 3) {
            path.moveTo(space + type * baseSpace + baseSpace, h);
            path.lineTo(w - type * baseSpace - baseSpace - space, h);
            path.lineTo(w - type * baseSpace - space, 0);
            path.lineTo(space + type * baseSpace, 0);
        } else {
            path.moveTo(space + baseSpace * 3, h);
            path.lineTo(w - baseSpace * 3 - space, h);
            path.lineTo(w - baseSpace * 3 - space, 0);
            path.lineTo(space + baseSpace * 3, 0);
        }
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * The value indexes colors, so it must lie between 0 and 5.
     */
    public void setType(int i) {
        type = i;
        postInvalidate();

    }
}
