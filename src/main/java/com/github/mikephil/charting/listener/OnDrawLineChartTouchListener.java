/*
 * A gesture listener that keeps every SimpleOnGestureListener default and returns false from
 * onTouch, so it consumes no touch event.
 */
package com.github.mikephil.charting.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnDrawLineChartTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener{

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
