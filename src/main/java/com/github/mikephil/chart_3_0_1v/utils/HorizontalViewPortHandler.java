package com.github.mikephil.chart_3_0_1v.utils;

/**
 * Adds nothing to ViewPortHandler; only the default constructor is defined.
 */
public class HorizontalViewPortHandler extends ViewPortHandler {

    public HorizontalViewPortHandler() {
        super();

    }
}
