package com.lorveno.project.ui.login;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Background of the guide: its colour blends from one page's colour to the next while the pager
 * scrolls. It listens to the pager and passes each event on to the listener set on it.
 */
public class ColorAnimationView extends View implements ViewPager.OnPageChangeListener {

    private static final int[] COLORS = new int[]{0xFF3F8EE8, 0xFF35B98A, 0xFFF2A33A, 0xFFE8644F};

    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int count;

    public ColorAnimationView(Context context) {
        super(context);
    }

    public ColorAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindViewPager(ViewPager viewPager, int count) {
        this.count = count;
        viewPager.addOnPageChangeListener(this);
        setBackgroundColor(colorAt(viewPager.getCurrentItem()));
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    private int colorAt(int position) {
        return COLORS[position % COLORS.length];
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int next = Math.min(position + 1, count - 1);
        setBackgroundColor((Integer) evaluator.evaluate(positionOffset, colorAt(position), colorAt(next)));
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
