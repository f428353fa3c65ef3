/*
 * Configures an MPAndroidChart PieChart and fills it with the given entries in one step, at
 * construction. The constructor stores the style values and then calls configureChart, which sets
 * interaction and legend options. Partway through, configureChart calls loadData to build the data
 * set and attach it, then starts a one-second Y animation. The public methods adjust the hole, the
 * legend and percent mode afterwards.
 */
package com.lorveno.project.ui.report.chart;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChartHelper {

    private PieChart chart;
    private String[] labels;
    private int[] colors;
    private float textSize;
    private int textColor;
    private PieDataSet.ValuePosition valuePosition;
    private List<PieEntry> entries;


    public PieChartHelper(PieChart chart, List<PieEntry> entries, final String[] labels, int[] colors, float textSize, int textColor, PieDataSet.ValuePosition valuePosition) {
        this.chart = chart;
        this.entries = entries;
        this.labels = labels;
        this.colors = colors;
        this.textSize = textSize;
        this.textColor = textColor;
        this.valuePosition = valuePosition;
        configureChart();
    }

    private void configureChart() {
        // A 0.3 friction makes a rotation fling slow down quickly; rotation starts at angle 0 and
        // taps highlight slices.
        chart.setDragDecelerationFrictionCoef(0.3f);
        chart.setDrawCenterText(false);
        chart.getDescription().setEnabled(false);
        chart.setRotationAngle(0);
        chart.setRotationEnabled(true);
        chart.setHighlightPerTapEnabled(true);
        // Data is attached here, before animateY starts its 1000 ms animation.
        loadData();
        chart.animateY(1000, Easing.EasingOption.EaseInOutQuad);

        Legend legend = chart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        // Zero spacing and offset pack the vertical, centred legend entries tightly, and they are
        // drawn outside the chart area.
        legend.setXEntrySpace(0f);
        legend.setYEntrySpace(0f);
        legend.setYOffset(0f);

        chart.setDrawEntryLabels(true);
        chart.setEntryLabelColor(textColor);
        chart.setEntryLabelTextSize(textSize);
        chart.setEntryLabelTypeface(Typeface.SANS_SERIF);
        // Adds 10 on each side around the pie.
        chart.setExtraOffsets(10, 10, 10, 10);
    }

    private void loadData() {

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);
        // Colors cycle over the slices, so with 3 colors the 5th slice (index 4, and 4 % 3 = 1)
        // takes the 2nd color.
        dataSet.setColors(colors);
        // The same position is used for both slice labels and values, so both sit inside or both
        // sit outside.
        dataSet.setXValuePosition(valuePosition);
        dataSet.setYValuePosition(valuePosition);
        dataSet.setValueTextColor(textColor);
        // The selection shift ends at 15, replacing the 5 set above; a tapped slice moves out by
        // that amount.
        dataSet.setSelectionShift(15f);
        dataSet.setValueTextSize(0.8f);
        dataSet.setValueTextColor(textColor);

        PieData data = new PieData(dataSet);
        // PercentFormatter appends a percent sign to each value; with setUsePercentValues(true)
        // the values drawn are shares of the total.
        data.setValueFormatter(new PercentFormatter());
        // This sets the text size on every data set in the PieData, so value text uses textSize
        // rather than the data set's earlier 0.8.
        data.setValueTextSize(textSize);
        data.setValueTextColor(textColor);
        data.setValueTextColor(textColor);
        chart.setData(data);
        // undo all highlights
        chart.highlightValues(null);
        // Redraws with the new data and the cleared highlights.
        chart.invalidate();
    }

    public void hideHole() {
        // No invalidate here, so the change shows on the next redraw.
        chart.setDrawHoleEnabled(false);
    }

    public void setLegendEnabled(boolean enable) {
        chart.getLegend().setEnabled(enable);
        chart.invalidate();
    }

    public void setUsePercentValues(boolean use) {
        // Also takes effect only on the next redraw, since nothing invalidates the chart here.
        chart.setUsePercentValues(use);
    }

}
