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
 * 画笔：b 本月日期文字，c 非本月日期文字，h 标记，i 选中背景，j 有标记的日期文字，k 选中日期文字，l 今天文字。
 * 尺寸：p 格子高，q 格子宽，r 文字基线到格子顶的距离。
 */
public abstract class BaseView extends View {
    protected Paint b = textPaint(0xFF333333);
    protected Paint c = textPaint(0xFFBBBBBB);
    protected Paint h = fillPaint(0xFF3A8FF7);
    protected Paint i = fillPaint(0xFF3A8FF7);
    protected Paint j = textPaint(0xFF333333);
    protected Paint k = textPaint(Color.WHITE);
    protected Paint l = textPaint(0xFFF0514A);
    protected int p;
    protected int q;
    protected int r;

    CalendarConfig config;
    CalendarView host;
    List<Calendar> items = new ArrayList<>();
    private final GestureDetector detector;

    public BaseView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        for (Paint paint : new Paint[]{b, c, j, k, l}) paint.setTextSize(15 * density);
        p = (int) (52 * density);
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
        if (q <= 0 || p <= 0 || x < 0 || y < 0) return -1;
        return (int) (y / p) * 7 + Math.min(6, (int) (x / q));
    }

    int rows() {
        return Math.max(1, (items.size() + 6) / 7);
    }

    /** 尺寸定下后调用，子类在此准备自己的绘制参数 */
    abstract void onPrepare();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), p * rows());
    }

    @Override
    protected void onSizeChanged(int w, int hh, int oldw, int oldh) {
        super.onSizeChanged(w, hh, oldw, oldh);
        q = w / 7;
        Paint.FontMetrics metrics = b.getFontMetrics();
        r = (int) (p / 2f - (metrics.ascent + metrics.descent) / 2f);
        onPrepare();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    Paint dayTextPaint(Calendar calendar, boolean hasScheme, boolean isSelected) {
        if (isSelected) return k;
        if (calendar.isCurrentDay()) return l;
        if (!calendar.isCurrentMonth()) return c;
        return hasScheme ? j : b;
    }
}
