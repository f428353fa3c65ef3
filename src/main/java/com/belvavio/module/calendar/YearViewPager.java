/*
 * Pages through calendar years with one YearRecyclerView per page, where the page index is the
 * year minus config.getMinYear(). setup must run first, because it stores the CalendarConfig that
 * every other method reads, sets pageCount and installs the adapter that builds each page. The
 * listener set through setOnMonthSelectedListener reaches only the pages instantiated after it is
 * set. refreshChildren, resetChildren and rebuildChildren walk only the pages currently attached
 * as children, while refreshAll makes the adapter drop and recreate all pages. Touch handling is
 * gated by config.isYearViewScrollable().
 */
package com.belvavio.module.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public final class YearViewPager extends ViewPager {

    private   YearRecyclerView.OnMonthSelectedListener monthSelectedListener;
    private int pageCount;
    private CalendarConfig config;
    private boolean refreshing;
    public YearViewPager(Context context) {
        this(context, null);
    }

    public YearViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    void updatePageCount() {
        // The year range is inclusive, so minYear 10 and maxYear 12 give 3 pages; config must
        // already be set by setup or this throws NullPointerException.
        pageCount = config.getMaxYear() - config.getMinYear() + 1;
        // The adapter is null until setup installs it, so the notify is skipped before then.
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    void goToYear(int year, boolean animate) {
        // Maps a year to its page index: with minYear 10, year 12 goes to page 2.
        setCurrentItem(year - config.getMinYear(), animate);
    }

    final void refreshChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            // Every page the adapter adds is a YearRecyclerView; a child of any other type would
            // make this cast throw.
            YearRecyclerView child = (YearRecyclerView) getChildAt(i);
            child.refresh();
        }
    }

    /** 刷新期间 getItemPosition 返回 POSITION_NONE，使所有页面重建 */
    final void refreshAll() {
        // The flag has to be set before updatePageCount notifies the adapter, because
        // getItemPosition reads it during that call, and it is cleared afterwards so later
        // notifies keep existing pages.
        refreshing = true;
        updatePageCount();
        refreshing = false;
    }

    /** 复位子控件 */
    final void resetChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            ((YearRecyclerView) getChildAt(i)).reset();
        }
    }

    /** 重建子控件 */
    final void rebuildChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            YearRecyclerView child = (YearRecyclerView) getChildAt(i);
            child.rebuild();
            child.refresh();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When year scrolling is disabled, touches are never intercepted from the pages, and the
        // && short-circuit skips the pager's own drag detection.
        return config.isYearViewScrollable() && super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the event unconsumed while scrolling is off.
        return config.isYearViewScrollable() && super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        // The one-argument form always moves without animation.
        setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        Math.abs(getCurrentItem() - item);
        super.setCurrentItem(item, false);
    }

    final void setOnMonthSelectedListener(YearRecyclerView.OnMonthSelectedListener onMonthSelectedListener) {
        // This is read only when a page is instantiated, so pages built earlier keep the listener
        // they were given.
        this.monthSelectedListener = onMonthSelectedListener;
    }

    void setup(CalendarConfig config) {
        this.config = config;
        // This uses the same inclusive count as updatePageCount and is computed before setAdapter,
        // so getCount is ready when the adapter attaches.
        this.pageCount = this.config.getMaxYear() - this.config.getMinYear() + 1;

        setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                // Reads the pager's field live, so a count changed by updatePageCount takes effect
                // on the next notify.
                return pageCount;
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE tells ViewPager the page is gone, so it destroys that page and
                // instantiates it again.
                return refreshing ? POSITION_NONE : super.getItemPosition(object);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                YearRecyclerView yearRecyclerView = new YearRecyclerView(getContext());
                container.addView(yearRecyclerView);
                yearRecyclerView.setup(config);
                yearRecyclerView.setOnMonthSelectedListener(monthSelectedListener);
                // Position 0 is minYear, so each page is initialised with the year its position
                // stands for.
                yearRecyclerView.init(position + config.getMinYear());
                return yearRecyclerView;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as the key object, so an identity
                // check is enough.
                return view == object;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The key object is the page view, so it can be removed directly.
                container.removeView((View) object);
            }

        });

        // Opens on the current day's year, which goes through the one-argument setCurrentItem
        // without animation.
        setCurrentItem(this.config.getCurrentDay().getYear() - this.config.getMinYear());
    }
}
