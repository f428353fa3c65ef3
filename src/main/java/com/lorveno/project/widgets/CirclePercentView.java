/*
 * Draws a solid disc in a background colour with a progress sector over it, then lets the text
 * view draw centred white label text on top. setPercent or setArc stores the sweep, label and
 * colours, then requests a redraw from any thread via postInvalidate.
 */
package com.lorveno.project.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

public class CirclePercentView extends AppCompatTextView {

    private float percent;
    private String text = null;
    private int backgroundColor = 0xFF95E1F5;
    private int progressColor = 0xFF2984D3;

    public CirclePercentView(Context context) {
        super(context);
    }

    public CirclePercentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Only the width sets the size: px is the centre and r a quarter of the width. A stroke px
     * wide spans radius 0 to px, so the circle draws solid. Example: width 200 gives centre 100, r
     * 50 and stroke 100, covering radii 0 to 100.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        int height = getWidth();
        int px = height / 2;
        int r = px / 2;
        Paint paint = new Paint();
        paint.setColor(backgroundColor);
        paint.setStrokeWidth(px);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(px, px, r, paint);
        paint.setColor(progressColor);
        RectF oval = new RectF(px - r, px - r, px + r, px + r);
        // percent is used directly as the sweep in degrees, clockwise from the top, so 90 fills a
        // quarter and 360 the whole disc.
        canvas.drawArc(oval, -90, percent, false, paint);
        super.onDraw(canvas);
        setText(TextUtils.isEmpty(text) ? "" : text);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
        setGravity(Gravity.CENTER);
    }

    public void setPercent(float percent, String text, int backgroundColor, int progressColor) {
        setArc(percent, text, backgroundColor, progressColor);
    }

    public void setArc(float percent,String text,int backgroundColor,int progressColor) {
        this.percent = percent;
        this.text = text;
        // The colours change only when both are non-zero; otherwise the previous pair stays.
        if (progressColor != 0 && backgroundColor != 0) {
            this.backgroundColor = backgroundColor;
            this.progressColor = progressColor;
        }
        postInvalidate();
    }
}
