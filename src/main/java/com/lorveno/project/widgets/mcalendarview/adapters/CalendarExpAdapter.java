/*
 * Grid adapter that draws each DateData in its list as a new DefaultCellView. It attaches the
 * shared click listener to every cell and marks the cell matching CellConfig.clickDate as chosen.
 * When an observed Observable notifies it, all cells are redrawn.
 */
package com.lorveno.project.widgets.mcalendarview.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.lorveno.project.widgets.mcalendarview.CellConfig;
import com.lorveno.project.widgets.mcalendarview.listeners.OnDateClickListener;
import com.lorveno.project.widgets.mcalendarview.views.DefaultCellView;
import com.lorveno.project.widgets.mcalendarview.vo.DateData;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

@SuppressWarnings("unchecked")
public class CalendarExpAdapter extends ArrayAdapter implements Observer
{
    private ArrayList dates;

    public CalendarExpAdapter(Context context, int textViewResourceId, ArrayList dataList)
    {
        // The superclass gets no items; getCount and getView read the given list directly, so
        // changes to it appear after notifyDataSetChanged.
        super(context, textViewResourceId);
        this.dates = dataList;
    }

    public int getCount()
    {
        return this.dates.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        DateData date = (DateData) this.dates.get(position);
        // A new view is built on every call, and convertView is not reused.
        DefaultCellView cellView = new DefaultCellView(getContext());
        cellView.setDate(date);
        if (OnDateClickListener.instance != null)
            cellView.setOnDateClickListener(OnDateClickListener.instance);
        if (date.equals(CellConfig.clickDate))
        {
            // When the listener is an OnExpDateClickListener, this call makes the selected cell
            // its last clicked view, so a later click can reset it.
            if (cellView.clickListener != null)
                cellView.clickListener.onDateClick(cellView, CellConfig.clickDate);
            cellView.setDateChoose();
        }
        return cellView;
    }

    @Override
    public void update(Observable observable, Object data)
    {
        notifyDataSetChanged();
    }
}
