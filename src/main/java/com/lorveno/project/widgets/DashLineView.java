package com.lorveno.project.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 轨迹时间线：居中的竖线，上半段和下半段各有样式。
 * 0 不画，1 实线（有轨迹），2 虚线（无轨迹）。
 */
public class DashLineView extends View {

    private final Paint solidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int topStyle = 1;
    private int bottomStyle = 1;

    public DashLineView(Context context) {
        this(context, null);
    }

    public DashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        solidPaint.setStyle(Paint.Style.STROKE);
        solidPaint.setStrokeWidth(width);
        solidPaint.setColor(Color.parseColor("#2482ee"));
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(width);
        dashPaint.setColor(Color.parseColor("#bbbbbb"));
        dashPaint.setPathEffect(new DashPathEffect(new float[]{width * 3, width * 2}, 0));
        // 虚线效果需要软件绘制
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * @param top    上半段：前一行的样式
     * @param bottom 下半段：后一行的样式
     */
    public void setLineStyle(int top, int bottom) {
        this.topStyle = top;
        this.bottomStyle = bottom;
        invalidate();
    }

    private void drawSegment(Canvas canvas, int style, float fromY, float toY) {
        if (style == 0) {
            return;
        }
        float x = getWidth() / 2f;
        path.reset();
        path.moveTo(x, fromY);
        path.lineTo(x, toY);
        canvas.drawPath(path, style == 2 ? dashPaint : solidPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float middle = getHeight() / 2f;
        drawSegment(canvas, topStyle, 0, middle);
        drawSegment(canvas, bottomStyle, middle, getHeight());
    }
}
