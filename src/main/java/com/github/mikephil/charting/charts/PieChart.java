package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * 饼图：保存数据、选中项与各项显示设置（渲染器替身，不绘制图形）；
 * 选中项变化时回调 OnChartValueSelectedListener。
 */
public class PieChart extends View {
    private PieData mData;
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private Highlight[] mHighlighted;
    private OnChartValueSelectedListener mSelectionListener;
    private boolean mUsePercentValues;
    private boolean mDrawHole = true;
    private boolean mDrawCenterText = true;
    private boolean mDrawEntryLabels = true;
    private boolean mRotationEnabled = true;
    private boolean mHighlightPerTap = true;
    private float mRotationAngle = 270f;
    private CharSequence mCenterText = "";
    private int mEntryLabelColor;
    private float mEntryLabelTextSize;

    public PieChart(Context context) { this(context, null); }
    public PieChart(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public PieChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setData(PieData data) {
        mData = data;
        mHighlighted = null;
    }

    public PieData getData() { return mData; }
    public Legend getLegend() { return mLegend; }
    public Description getDescription() { return mDescription; }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) { mSelectionListener = listener; }

    /** 选中若干项（null 为取消选中），并回调监听者 */
    public void highlightValues(Highlight[] highs) {
        mHighlighted = highs;
        if (mSelectionListener == null) {
            return;
        }
        if (highs == null || highs.length == 0 || mData == null || mData.getDataSet() == null) {
            mSelectionListener.onNothingSelected();
            return;
        }
        int index = (int) highs[0].getX();
        if (index >= 0 && index < mData.getEntryCount()) {
            PieEntry entry = mData.getDataSet().getEntryForIndex(index);
            mSelectionListener.onValueSelected(entry, highs[0]);
        } else {
            mSelectionListener.onNothingSelected();
        }
    }

    public Highlight[] getHighlighted() { return mHighlighted; }
    public void animateY(int durationMillis, Easing.EasingOption option) { invalidate(); }
    public void setUsePercentValues(boolean enabled) { mUsePercentValues = enabled; }
    public boolean isUsePercentValuesEnabled() { return mUsePercentValues; }
    public void setDrawHoleEnabled(boolean enabled) { mDrawHole = enabled; }
    public void setDrawCenterText(boolean enabled) { mDrawCenterText = enabled; }
    public void setCenterText(CharSequence text) { mCenterText = text; }
    public void setDrawEntryLabels(boolean enabled) { mDrawEntryLabels = enabled; }
    public void setEntryLabelColor(int color) { mEntryLabelColor = color; }
    public void setEntryLabelTextSize(float size) { mEntryLabelTextSize = size; }
    public void setEntryLabelTypeface(Typeface typeface) { }
    public void setRotationEnabled(boolean enabled) { mRotationEnabled = enabled; }
    public void setRotationAngle(float angle) { mRotationAngle = angle; }
    public void setHighlightPerTapEnabled(boolean enabled) { mHighlightPerTap = enabled; }
    public void setDragDecelerationFrictionCoef(float coef) { }
    public void setExtraOffsets(float left, float top, float right, float bottom) { }
    public void setHoleRadius(float percent) { }
    public void setTransparentCircleRadius(float percent) { }
}
