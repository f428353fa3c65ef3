/*
 * Click listener that forwards a click to handleClick only when the interval, 2000 ms by default,
 * has passed since the last forwarded click.
 */
package com.lorveno.project.logic.callback;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {

    private long lastClickTime = 0;
    private long intervalMillis = 2000;

    public DebouncedClickListener() {
    }

    public DebouncedClickListener(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public abstract void handleClick(View v);

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // Strictly greater: with 2000 ms, a click 2000 ms after a forwarded one is dropped and one
        // at 2001 ms passes; dropped clicks do not reset the window.
        if (now - lastClickTime > intervalMillis) {
            lastClickTime = now;
            handleClick(v);
        }
    }
}
