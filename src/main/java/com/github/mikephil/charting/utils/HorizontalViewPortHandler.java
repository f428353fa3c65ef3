/*
 * Adds nothing to ViewPortHandler; its constructor only calls the base constructor.
 */
package com.github.mikephil.charting.utils;

public class HorizontalViewPortHandler extends ViewPortHandler {

    public HorizontalViewPortHandler() {
        super();

    }
}
