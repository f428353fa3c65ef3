package com.belvavio.apps.user.widgets.clippic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 裁剪框：四周半透明遮罩，中间留出裁剪区域。裁剪区域宽为控件宽减 200px（两边各 100px），
 * 高按 lineHeight / lineWidth 的比例（ClipImageView 按同一比例裁剪，故为静态）。
 */
public class ClipView extends View {

    public static int lineHeight = 1;
    public static int lineWidth = 1;

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean round = false;

    public ClipView(Context context) {
        this(context, null);
    }

    public ClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(Color.parseColor("#99000000"));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
    }

    public void setLineHeight(int height) {
        lineHeight = height;
        invalidate();
    }

    public void setLineWidth(int width) {
        lineWidth = width;
        invalidate();
    }

    /**
     * 圆形裁剪框（只影响显示）
     */
    public void setRound(boolean round) {
        this.round = round;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int clipWidth = getWidth() - 200;
        int clipHeight = clipWidth * lineHeight / lineWidth;
        float left = (getWidth() - clipWidth) / 2f;
        float top = (getHeight() - clipHeight) / 2f;
        RectF rect = new RectF(left, top, left + clipWidth, top + clipHeight);
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (round) {
            path.addOval(rect, Path.Direction.CW);
        } else {
            path.addRect(rect, Path.Direction.CW);
        }
        canvas.drawPath(path, maskPaint);
        if (round) {
            canvas.drawOval(rect, borderPaint);
        } else {
            canvas.drawRect(rect, borderPaint);
        }
    }
}
