package com.lorveno.project.fragment.calendar.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.lorveno.project.R;
import com.belvavio.module.calendar.Calendar;
import com.belvavio.module.calendar.WeekBar;

/**
 * 顶部周栏
 */

public class YHWeekBar extends WeekBar {

    /**
     * Starts at 0, so the first call to onDateSelected() deselects child 0 before selecting the real
     * index.
     */
    private int selectedIndex;

    public YHWeekBar(Context context) {
        super(context);
        // Attaches the inflated layout to this bar, so its children are the day labels that
        // onWeekStartChange() rewrites.
        LayoutInflater.from(context).inflate(R.layout.yh_layout_calendar_week, this, true);
        setBackgroundColor(Color.WHITE);
    }


    // Shifts the week name index according to the week start mode
    private String getWeekName(int offset, int weekStart) {
        String[] weeks = getContext().getResources().getStringArray(R.array.sr_weeks);
        switch (weekStart) {
            case 1:
                return weeks[offset];
            case 2:
                int monOffset = offset + 1;
                if (monOffset == 7) monOffset = 0;
                return weeks[monOffset];
            default:
                int satOffset = offset - 1;
                if (satOffset < 0) satOffset = 6;
                return weeks[satOffset];
        }
    }

    @Override
    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
        // Clears the old selection first, so exactly one label stays selected after the move.
        getChildAt(selectedIndex).setSelected(false);
        int index = getViewIndexByCalendar(calendar, weekStart);
        // getChildAt returns null for an index outside the children, so getViewIndexByCalendar(...)
        // must give a valid child index.
        getChildAt(index).setSelected(true);
        selectedIndex = index;
    }

    @Override
    protected void onWeekStartChange(int weekStart) {
        // Every child must be a TextView, or the cast throws. There must be no more than 7
        // children, or getWeekName goes past 0..6.
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = (TextView) this.getChildAt(i);
            textView.setText(getWeekName(i, weekStart));
        }
    }

}
