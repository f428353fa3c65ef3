/*
 * Keeps a single chosen cell: a click on a DefaultCellView resets the previous cell, marks the new
 * one chosen, stores the date in CellConfig.clickDate and then calls onDateChange.
 */
package com.lorveno.project.widgets.mcalendarview.listeners;

import android.view.View;

import com.lorveno.project.widgets.mcalendarview.CellConfig;
import com.lorveno.project.widgets.mcalendarview.views.DefaultCellView;
import com.lorveno.project.widgets.mcalendarview.vo.DateData;

public abstract class OnExpDateClickListener extends OnDateClickListener
{

    private View lastClickedView;

    public OnExpDateClickListener()
    {}

    public void onDateClick(View view, DateData clickDate)
    {
        // Clicks on any other kind of view are ignored.
        if (view instanceof DefaultCellView)
        {
            if (this.lastClickedView != null)
            {
                ((DefaultCellView)this.lastClickedView).setDateNormal();
            }
            ((DefaultCellView)view).setDateChoose();
            this.lastClickedView = view;
            CellConfig.clickDate = clickDate;
            onDateChange(clickDate);
        }
    }

    public abstract void onDateChange(DateData date);
}
