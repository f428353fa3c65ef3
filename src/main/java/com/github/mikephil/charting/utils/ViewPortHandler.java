package com.github.mikephil.charting.utils;

/**
 * 图表的绘制区域（宽高）
 */
public class ViewPortHandler {
    private float mChartWidth;
    private float mChartHeight;

    public ViewPortHandler() {
    }

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
    }

    public float getChartWidth() { return mChartWidth; }
    public float getChartHeight() { return mChartHeight; }
}
