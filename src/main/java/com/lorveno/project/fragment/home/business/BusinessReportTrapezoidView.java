/*
 * Draws one layer of a stacked funnel: a horizontally shaded trapezoid whose width depends on
 * type, with a flat ellipse along its bottom edge and a darker ellipse as its top rim. setType
 * selects both the shape and the color entry and schedules a redraw. onDraw recomputes every size
 * from the view's current width and height.
 */
package com.lorveno.project.fragment.home.business;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.lorveno.project.utils.DisplayUtil;

public class BusinessReportTrapezoidView extends View {

    /**
     * Indexes the three color arrays, which hold six entries each, so usable values run from 0 to
     * 5.
     */
    private int      type        = 0;
    private String[] startColors = new String[]{"#9595DD", "#E9B30C", "#EC8B1C", "#E93928", "#54C3B9", "#2D88F0"};
    private String[] endColors   = new String[]{"#A1A1E6", "#ECBF22", "#FA9725", "#F24130", "#56CEC4", "#3995FF"};
    private String[] borderColors= new String[]{"#8484D2", "#C99700", "#E78515", "#E23120", "#3EB2A8", "#237DE4"};

    public BusinessReportTrapezoidView(Context context) {
        this(context, null);
    }

    public BusinessReportTrapezoidView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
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
        paint.setAntiAlias(true);
        Path  path = new Path();
        int   h    = getHeight();
        int   w    = getWidth();
        // b, half of c, is the side gap; c is the inward step per type; n is the height of each
        // rim ellipse.
        int   b    = DisplayUtil.dip2px(getContext(), 30) / 2;//左右边空隙
        int   c    = DisplayUtil.dip2px(getContext(), 30);
        int   n    = DisplayUtil.dip2px(getContext(), 5);//底部块高度
        Shader shader;
        if (type < 3) {
            // Each type moves the top edge in by c per side and the bottom edge by c more, so a
            // layer's top starts where the previous type's bottom ends. If c were 90 px and b 45,
            // type 0 spans 45 to w-45 at the top and 135 to w-135 at the bottom, and type 1 starts
            // its top at 135.
            int m = c*type;//较小的边的footwidth
            // The gradient spans the bottom edge's width, with the start color at both ends and
            // the end color in the middle.
            shader = new LinearGradient(m + c + b, 0, w - m - c - b, 0, new int[]{Color.parseColor(startColors[type]), Color.parseColor(endColors[this.type]), Color.parseColor(startColors[this.type])}, new float[]{0, 0.5f, 1}, Shader.TileMode.CLAMP);//LinearGradient渲染
            paint.setShader(shader);
            path.moveTo(m + c + b, h - n / 2);
            path.lineTo(w - m - c - b, h - n / 2);
            path.lineTo(w - m - b, n / 2);
            path.lineTo(m + b, n / 2);
            path.close();
            canvas.drawPath(path, paint);
            // The bottom ellipse reuses the gradient paint and fills the lowest n pixels between
            // the bottom corners.
            RectF oval1 = new RectF(m + c + b, h - n, w - m - c - b, h);
            canvas.drawOval(oval1, paint);

            // The shader has to be cleared here, or it would override the rim's solid color.
            paint.setShader(null);
            paint.setColor(Color.parseColor(borderColors[this.type]));
            RectF oval = new RectF(m + b, 0, w - m - b, n);

            canvas.drawOval(oval, paint);
        } else {
            // From type 3 up the sides are vertical, inset by 3c plus b, which equals the bottom
            // inset of type 2.
            int m = c * 3;//较小的边的footwidth
            shader = new LinearGradient(m + b, 0, w - m - b, 0, new int[]{Color.parseColor(startColors[type]), Color.parseColor(endColors[this.type]), Color.parseColor(startColors[this.type])}, new float[]{0, 0.5f, 1}, Shader.TileMode.CLAMP);//LinearGradient渲染
            paint.setShader(shader);
            path.moveTo(m + b, h - n / 2);
            path.lineTo(w - m - b, h - n / 2);
            path.lineTo(w - m - b, n / 2);
            path.lineTo(m + b, n / 2);
            path.close();
            canvas.drawPath(path, paint);
            RectF oval1 = new RectF(m + b, h - n, w - m - b, h);
            canvas.drawOval(oval1, paint);
            paint.setShader(null);
            paint.setColor(Color.parseColor(borderColors[this.type]));
            RectF oval = new RectF(m + b, 0, w - m - b, n);

            canvas.drawOval(oval, paint);
        }
    }

    public void setType(int type) {
        this.type = type;
        // postInvalidate lets setType be called from any thread.
        postInvalidate();
    }
}
