/*
 * Converts each selected pager position into a year and month with CalendarUtil and passes them to
 * onMonthChange; scroll events are ignored.
 */
package com.lorveno.project.widgets.mcalendarview.listeners;

import android.support.v4.view.ViewPager;

import com.lorveno.project.widgets.mcalendarview.utils.CalendarUtil;

public abstract class OnMonthChangeListener implements ViewPager.OnPageChangeListener
{

    public abstract void onMonthChange(int year, int month);

    public void onPageScrolled(int i, float v, int i1)
    {
    }

    public void onPageSelected(int i)
    {
        onMonthChange(CalendarUtil.position2Year(i), CalendarUtil.position2Month(i));
    }

    public void onPageScrollStateChanged(int i)
    {
    }
}
