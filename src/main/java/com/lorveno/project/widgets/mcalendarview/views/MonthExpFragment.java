package com.lorveno.project.widgets.mcalendarview.views;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.lorveno.project.widgets.mcalendarview.adapters.CalendarExpAdapter;
import com.lorveno.project.widgets.mcalendarview.utils.ExpCalendarUtil;

/**
 * 日历的一页：月模式6行、周模式1行，每行7天
 */
public class MonthExpFragment extends Fragment {

    private static final String KEY_POSITION = "position";

    private int position;

    public void setData(int position) {
        this.position = position;
        Bundle args = new Bundle();
        args.putInt(KEY_POSITION, position);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            position = getArguments().getInt(KEY_POSITION, position);
        }
        GridView gridView = new GridView(getContext());
        gridView.setNumColumns(7);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setAdapter(new CalendarExpAdapter(getContext(), 0, ExpCalendarUtil.getCells(position)));
        return gridView;
    }
}
