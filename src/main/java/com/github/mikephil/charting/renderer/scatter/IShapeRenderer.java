package com.github.mikephil.charting.renderer.scatter;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Interface for the drawing a custom shape. Implement this for creating
 * custom shapes.
 *
 */
public interface IShapeRenderer {

    /**
     * Renders the provided ScatterDataSet with a shape.
     *
     * @param c            Canvas object for drawing the shape
     * @param dataSet      The DataSet to be drawn
     * @param viewPortHandler Contains information about the current state of the view
     * @param posX         Position to draw the shape at (x-axis)
     * @param posY         Position to draw the shape at (y-axis)
     * @param renderPaint  Paint object used for styling and drawing
     */
    void renderShape(Canvas c, IScatterDataSet dataSet, ViewPortHandler viewPortHandler,
                     float posX, float posY, Paint renderPaint);
}
