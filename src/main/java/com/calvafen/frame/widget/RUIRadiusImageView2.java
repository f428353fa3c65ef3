package com.calvafen.frame.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角或圆形的图片，可带边框；开启触摸选中时按下显示选中边框
 */
public class RUIRadiusImageView2 extends AppCompatImageView {

    private boolean mIsCircle;
    private int mCornerRadius;
    private int mBorderWidth;
    private int mBorderColor = Color.LTGRAY;
    private int mSelectedBorderWidth;
    private int mSelectedBorderColor = Color.GRAY;
    private boolean mTouchSelectModeEnabled;
    private final Path mClipPath = new Path();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public RUIRadiusImageView2(Context context) { this(context, null); }
    public RUIRadiusImageView2(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public RUIRadiusImageView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setCircle(boolean isCircle) {
        mIsCircle = isCircle;
        invalidate();
    }

    public boolean isCircle() {
        return mIsCircle;
    }

    public void setCornerRadius(int cornerRadius) {
        mCornerRadius = cornerRadius;
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        mBorderWidth = borderWidth;
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        mBorderColor = borderColor;
        invalidate();
    }

    public void setSelectedBorderWidth(int selectedBorderWidth) {
        mSelectedBorderWidth = selectedBorderWidth;
        invalidate();
    }

    public void setSelectedBorderColor(int selectedBorderColor) {
        mSelectedBorderColor = selectedBorderColor;
        invalidate();
    }

    public void setTouchSelectModeEnabled(boolean enabled) {
        mTouchSelectModeEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mTouchSelectModeEnabled && isClickable()) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                setSelected(true);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                setSelected(false);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        mRect.set(0, 0, w, h);
        mClipPath.reset();
        float radius = mIsCircle ? Math.min(w, h) / 2f : mCornerRadius;
        mClipPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
        int save = canvas.save();
        if (radius > 0) {
            canvas.clipPath(mClipPath);
        }
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        int borderWidth = isSelected() ? mSelectedBorderWidth : mBorderWidth;
        if (borderWidth > 0) {
            mBorderPaint.setStrokeWidth(borderWidth);
            mBorderPaint.setColor(isSelected() ? mSelectedBorderColor : mBorderColor);
            float half = borderWidth / 2f;
            mRect.set(half, half, w - half, h - half);
            canvas.drawRoundRect(mRect, radius, radius, mBorderPaint);
        }
    }
}
