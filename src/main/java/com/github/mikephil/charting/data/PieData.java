package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;

/**
 * 饼图的数据：一个 PieDataSet
 */
public class PieData {
    private PieDataSet mDataSet;

    public PieData() {
    }

    public PieData(PieDataSet dataSet) {
        mDataSet = dataSet;
    }

    public PieDataSet getDataSet() { return mDataSet; }
    public void setDataSet(PieDataSet dataSet) { mDataSet = dataSet; }

    public float getYValueSum() {
        float sum = 0;
        if (mDataSet != null) {
            for (PieEntry e : mDataSet.getValues()) {
                sum += e.getValue();
            }
        }
        return sum;
    }

    public int getEntryCount() { return mDataSet == null ? 0 : mDataSet.getEntryCount(); }
    public void setValueFormatter(IValueFormatter formatter) { if (mDataSet != null) mDataSet.setValueFormatter(formatter); }
    public void setValueTextSize(float size) { if (mDataSet != null) mDataSet.setValueTextSize(size); }
    public void setValueTextColor(int color) { if (mDataSet != null) mDataSet.setValueTextColor(color); }
    public void setDrawValues(boolean enabled) { if (mDataSet != null) mDataSet.setDrawValues(enabled); }
}
