package com.github.mikephil.chart_3_0_1v.interfaces.datasets;

import com.github.mikephil.chart_3_0_1v.data.BubbleEntry;

/**
 * Bubble data set: adds the highlight circle width and the size settings to the shared highlight
 * color.
 */
public interface IBubbleDataSet extends IBarLineScatterCandleBubbleDataSet<BubbleEntry> {

    /**
     * Sets the width of the circle that surrounds the bubble when highlighted.
     */
    void setHighlightCircleWidth(float width);

    float getMaxSize();
    boolean isNormalizeSizeEnabled();

    /**
     * Returns the width of the highlight-circle that surrounds the bubble
     */
    float getHighlightCircleWidth();
}
