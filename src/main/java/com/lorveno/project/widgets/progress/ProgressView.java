package com.lorveno.project.widgets.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 漏斗中的一层：按进度（0-100）填充的条，文字居中。已填充部分的文字用 textCoverColor，
 * 其余用 textColor。paddingLevel 越大左右留白越多，逐层收窄形成漏斗。
 */
public class ProgressView extends View {

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private int startColor = Color.parseColor("#2482ee");
    private int endColor = 0;
    private float progress = 0;
    private int textColor = Color.BLACK;
    private int textCoverColor = Color.WHITE;
    private String currentText = "";
    private int paddingLevel = 0;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backPaint.setColor(Color.parseColor("#eeeeee"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * endColor 为 0 时用 startColor 单色填充
     */
    public void initGradientColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setTextCoverColor(int textCoverColor) {
        this.textCoverColor = textCoverColor;
        invalidate();
    }

    public void setCurrentText(String currentText) {
        this.currentText = currentText == null ? "" : currentText;
        invalidate();
    }

    public void setPaddingLevel(int paddingLevel) {
        this.paddingLevel = paddingLevel;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = Math.min(getWidth() / 3f, paddingLevel * getWidth() / 24f);
        float left = inset;
        float right = getWidth() - inset;
        float radius = getHeight() / 2f;
        rect.set(left, 0, right, getHeight());
        canvas.drawRoundRect(rect, radius, radius, backPaint);

        float fillRight = left + (right - left) * progress / 100f;
        if (endColor != 0) {
            fillPaint.setShader(new LinearGradient(left, 0, right, 0, startColor, endColor, Shader.TileMode.CLAMP));
        } else {
            fillPaint.setShader(null);
            fillPaint.setColor(startColor);
        }
        if (fillRight > left) {
            rect.set(left, 0, fillRight, getHeight());
            canvas.drawRoundRect(rect, radius, radius, fillPaint);
        }

        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baseline = getHeight() / 2f - (metrics.top + metrics.bottom) / 2f;
        float centerX = getWidth() / 2f;
        // 未填充部分
        canvas.save();
        canvas.clipRect(fillRight, 0, getWidth(), getHeight());
        textPaint.setColor(textColor);
        canvas.drawText(currentText, centerX, baseline, textPaint);
        canvas.restore();
        // 已填充部分
        canvas.save();
        canvas.clipRect(0, 0, fillRight, getHeight());
        textPaint.setColor(textCoverColor);
        canvas.drawText(currentText, centerX, baseline, textPaint);
        canvas.restore();
    }
}
