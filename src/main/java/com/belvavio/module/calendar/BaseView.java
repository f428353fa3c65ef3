/*
 * 替身：外部日历控件库（CalendarView）的替身：本库不在 Maven Central 上，这里只写调用方用到的成员，
 * 自己排出月/周日历、选中日期并回调；绘制交给各 MonthView/WeekView 子类。
 */
package com.belvavio.module.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 月视图与周视图共用的部分：画笔、格子尺寸、手势。
 * 画笔：mCurMonthTextPaint 本月日期文字，mOtherMonthTextPaint 非本月日期文字，mSchemePaint 标记，mSelectedPaint 选中背景，
 * mSchemeTextPaint 有标记的日期文字，mSelectTextPaint 选中日期文字，mCurDayTextPaint 今天文字。
 * 尺寸：mItemHeight 格子高，mItemWidth 格子宽，mTextBaseLine 文字基线到格子顶的距离。
 */
public abstract class BaseView extends View {
    protected Paint mCurMonthTextPaint = textPaint(0xFF333333);
    protected Paint mOtherMonthTextPaint = textPaint(0xFFBBBBBB);
    protected Paint mSchemePaint = fillPaint(0xFF3A8FF7);
    protected Paint mSelectedPaint = fillPaint(0xFF3A8FF7);
    protected Paint mSchemeTextPaint = textPaint(0xFF333333);
    protected Paint mSelectTextPaint = textPaint(Color.WHITE);
    protected Paint mCurDayTextPaint = textPaint(0xFFF0514A);
    protected int mItemHeight;
    protected int mItemWidth;
    protected int mTextBaseLine;

    CalendarConfig config;
    CalendarView host;
    List<Calendar> items = new ArrayList<>();
    private final GestureDetector detector;

    public BaseView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        for (Paint paint : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mSchemeTextPaint, mSelectTextPaint, mCurDayTextPaint}) paint.setTextSize(15 * density);
        mItemHeight = (int) (52 * density);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int index = indexAt(e.getX(), e.getY());
                if (host != null && index >= 0 && index < items.size()) host.onDayClick(items.get(index));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (host == null) return false;
                if (Math.abs(vx) > Math.abs(vy)) host.page(vx < 0 ? 1 : -1);
                else host.switchMode(vy < 0);
                return true;
            }
        });
    }

    private static Paint textPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    private static Paint fillPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    void setup(CalendarView host, CalendarConfig config) {
        this.host = host;
        this.config = config;
    }

    /** 点在第几个格子上 */
    int indexAt(float x, float y) {
        if (mItemWidth <= 0 || mItemHeight <= 0 || x < 0 || y < 0) return -1;
        return (int) (y / mItemHeight) * 7 + Math.min(6, (int) (x / mItemWidth));
    }

    int rows() {
        return Math.max(1, (items.size() + 6) / 7);
    }

    /** 尺寸定下后调用，子类在此准备自己的绘制参数 */
    abstract void onPrepare();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mItemHeight * rows());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = w / 7;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = (int) (mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2f);
        onPrepare();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    Paint dayTextPaint(Calendar calendar, boolean hasScheme, boolean isSelected) {
        if (isSelected) return mSelectTextPaint;
        if (calendar.isCurrentDay()) return mCurDayTextPaint;
        if (!calendar.isCurrentMonth()) return mOtherMonthTextPaint;
        return hasScheme ? mSchemeTextPaint : mCurMonthTextPaint;
    }
}
