package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/**
 * 散点图的数据组
 */
public interface IScatterDataSet extends IBarLineScatterCandleBubbleDataSet<Entry> {
    float getScatterShapeSize();
}
