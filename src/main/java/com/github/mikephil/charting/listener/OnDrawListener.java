package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

/**
 * Listener for dynamically drawing on a LineChart.
 *
 */
public interface OnDrawListener {
    /**
     * Callbacks a new Entry on a given DataSet, that has been added with drawing
     */
    void onEntryAdded(Entry e);

    /**
     * Callbacks when an Entry is moved by drawing
     */
    void onEntryMoved(Entry e);

    /**
     * When the drawing has finished on a DataSet
     */
    void onDrawFinished(DataSet<?> dataSet);
}
