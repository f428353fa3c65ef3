/*
 * Page listener for the expandable calendar. Scroll offsets go to onMonthScroll. A selected page
 * is stored as the middle position, turned into a month or week date according to
 * CellConfig.ifMonth, and reported to onMonthChange. For years after 2014 up to the current one,
 * it asks the socket layer to update calendar data when the DBCalendar query returns true.
 */
package com.lorveno.project.widgets.mcalendarview.listeners;

import android.support.v4.view.ViewPager;

import com.lorveno.project.common.GlobalMessageType;
import com.lorveno.project.logic.greendao.dao.DBCalendar;
import com.lorveno.project.socket.SocketUtils;
import com.lorveno.project.widgets.mcalendarview.CellConfig;
import com.lorveno.project.widgets.mcalendarview.utils.CurrentCalendar;
import com.lorveno.project.widgets.mcalendarview.utils.ExpCalendarUtil;
import com.lorveno.project.widgets.mcalendarview.vo.DateData;

public abstract class OnMonthScrollListener implements ViewPager.OnPageChangeListener
{
    /**
     * Captured once when the class loads, so the year limit does not move forward while the
     * process keeps running.
     */
    public static DateData nowDate = CurrentCalendar.getCurrentDateData();

    public abstract void onMonthChange(int year, int month);

    public abstract void onMonthScroll(float positionOffset);

    public void onPageScrolled(int i, float v, int i1)
    {
        onMonthScroll(v);
    }

    public void onPageSelected(int i)
    {
        CellConfig.middlePosition = i;
        DateData date;
        if (CellConfig.ifMonth)
        {
            date = ExpCalendarUtil.position2Month(i);
        } else
        {
            date = ExpCalendarUtil.position2Week(i);
        }
        onMonthChange(date.getYear(), date.getMonth());
        if (date.year > 2014 && date.year <= nowDate.year)
        {
            if (DBCalendar.getInstance().query_MonthWeekHaveData(date))
            {
                // For example, year 2016 and month 3 give "2016-3", with no zero padding.
                String seq = date.year + "-" + date.month;
                SocketUtils.getInstance().updateCalenderData(GlobalMessageType.NetWorkDownload.CALENDAR, seq);
            }
        }
    }

    public void onPageScrollStateChanged(int i)
    {
    }
}
