package com.calvafen.frame.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager，可关闭手势滑动
 */
public class RUIViewPager extends ViewPager {

    private boolean mSwipeable = true;

    public RUIViewPager(Context context) { this(context, null); }
    public RUIViewPager(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setSwipeable(boolean swipeable) {
        mSwipeable = swipeable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mSwipeable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mSwipeable && super.onTouchEvent(ev);
    }
}
