/*
 * Supplies a MonthExpFragment for each page of a fixed 10000-page range and passes the position to
 * it. It also asks the containing ExpCalendarView to measure whichever page becomes primary.
 */
package com.lorveno.project.widgets.mcalendarview.adapters;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.lorveno.project.widgets.mcalendarview.views.ExpCalendarView;
import com.lorveno.project.widgets.mcalendarview.views.MonthExpFragment;

public class CalendarViewExpAdapter extends FragmentStatePagerAdapter
{

    public CalendarViewExpAdapter(FragmentManager fragmentManager)
    {
        super(fragmentManager);
    }

    @Override
    public int getCount()
    {
        // Together with the middle position of 5000 in CellConfig, this allows about 5000 pages of
        // scrolling in each direction.
        return 10000;
    }


    @Override
    public MonthExpFragment getItem(int position)
    {
        MonthExpFragment fragment = new MonthExpFragment();
        fragment.setData(position);
        return fragment;
    }


    @Override
    public int getItemPosition(Object object)
    {
        // POSITION_NONE makes notifyDataSetChanged recreate month fragments instead of keeping old
        // pages.
        if (object.getClass().getName().equals(MonthExpFragment.class.getName()))
            return FragmentStatePagerAdapter.POSITION_NONE;
        else
            return super.getItemPosition(object);
    }

    public void setContext(Context context)
    {
    }


    public void setPrimaryItem(ViewGroup container, int position, Object object)
    {
        super.setPrimaryItem(container, position, object);
        // The container must be an ExpCalendarView, or this cast throws ClassCastException.
        ExpCalendarView ecv = (ExpCalendarView)container;
        ecv.measureCurrentView(position);
    }
}
