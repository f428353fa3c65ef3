/*
 * Click listener that forwards a click to onSingleClick only when more than MIN_CLICK_DELAY_TIME
 * milliseconds have passed since the last forwarded click.
 */
package com.lorveno.project.logic.basic;

import android.view.View;

import java.util.Calendar;

public abstract class OnClickEvent implements View.OnClickListener {
    private long lastClickTime = 0;
    public final static int MIN_CLICK_DELAY_TIME = 1000;

    @Override
    public void onClick(View v) {
        if (onMoreClick(v))return;
        onSingleClick(v);
    }

    /** Returns true when the click follows the previous one too closely and is ignored. */
    public boolean onMoreClick(View v){
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // lastClickTime starting at 0 lets the first click through, and ignored clicks leave it
        // unchanged. After a click accepted at 5000 ms, clicks at 5600 and 6000 are dropped and
        // one at 6001 passes.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            return false;
        }
        return true;
    }

    public abstract void onSingleClick(View v);
}
