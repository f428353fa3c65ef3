package com.calvafen.frame.layout;

import android.view.View;

/**
 * 防重复点击：两次点击间隔小于 delay 毫秒（默认 1000）时忽略后一次
 */
public abstract class NoDoubleOnClickListener implements View.OnClickListener {

    private final long mDelay;
    private long mLastClickTime = 0;

    public NoDoubleOnClickListener() {
        this(1000);
    }

    public NoDoubleOnClickListener(long delay) {
        mDelay = delay;
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - mLastClickTime >= mDelay) {
            mLastClickTime = now;
            noDoubleOnClick(v);
        }
    }

    public abstract void noDoubleOnClick(View v);
}
