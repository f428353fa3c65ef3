package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BubbleEntry;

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
