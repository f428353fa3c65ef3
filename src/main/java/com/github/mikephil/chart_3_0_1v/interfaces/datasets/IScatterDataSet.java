package com.github.mikephil.chart_3_0_1v.interfaces.datasets;

import com.github.mikephil.chart_3_0_1v.data.Entry;

/**
 * 散点图的数据组
 */
public interface IScatterDataSet extends IBarLineScatterCandleBubbleDataSet<Entry> {
    float getScatterShapeSize();
}
