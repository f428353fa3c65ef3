package com.lorveno.project.ui.report.util;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * 饼状图的装配：数据、颜色、数值文字与位置。条目的 data 为 false 时不显示该扇区的数值（占比过小）。
 */
public class PieChartEntity {
    private final PieChart mChart;
    private final PieDataSet mDataSet;

    /**
     * @param labels 图表的说明文字，labels[0] 为空时不显示
     */
    public PieChartEntity(PieChart chart, List<PieEntry> entries, String[] labels, int[] colors,
                          float valueTextSize, int valueTextColor, PieDataSet.ValuePosition valuePosition) {
        mChart = chart;
        mDataSet = new PieDataSet(entries, "");
        mDataSet.setColors(colors);
        mDataSet.setValueTextSize(valueTextSize);
        mDataSet.setValueTextColor(valueTextColor);
        mDataSet.setXValuePosition(valuePosition);
        mDataSet.setYValuePosition(valuePosition);
        setFormatter(new PercentFormatter(), false);
        boolean hasDescription = labels != null && labels.length > 0 && labels[0] != null && labels[0].length() > 0;
        mChart.getDescription().setEnabled(hasDescription);
        if (hasDescription) {
            mChart.getDescription().setText(labels[0]);
        }
        mChart.setData(new PieData(mDataSet));
        mChart.invalidate();
    }

    /**
     * 不画中间的空心圆
     */
    public void setHoleDisenabled() {
        mChart.setDrawHoleEnabled(false);
        mChart.invalidate();
    }

    public void setLegendEnabled(boolean enabled) {
        mChart.getLegend().setEnabled(enabled);
        mChart.invalidate();
    }

    /**
     * 数值按百分比显示
     */
    public void setPercentValues(boolean percent) {
        mChart.setUsePercentValues(percent);
        setFormatter(new PercentFormatter(), percent);
        mChart.invalidate();
    }

    private void setFormatter(final IValueFormatter percentFormatter, final boolean percent) {
        mDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                if (entry != null && Boolean.FALSE.equals(entry.getData())) {
                    return "";
                }
                return percent ? percentFormatter.getFormattedValue(value, entry, dataSetIndex, viewPortHandler) : String.valueOf((int) value);
            }
        });
    }
}
