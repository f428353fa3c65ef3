/*
 * A simpler day cell: it shows 今 with the today background when the date equals the instance
 * captured at construction, and the day number otherwise. It shows the selected background only in
 * the SELECT state, then runs the base refresh. copy builds another cell with the same context and
 * layout resource.
 */
package com.lorveno.project.fragment.calendar.calendarview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.fragment.calendar.calendarview.component.State;
import com.lorveno.project.fragment.calendar.calendarview.interf.IDayRenderer;
import com.lorveno.project.fragment.calendar.calendarview.model.CalendarDate;
import com.lorveno.project.fragment.calendar.calendarview.view.DayView;

/**
 * 自定义的 DayView {@link IDayRenderer}
 * For DefaultView Reference {@link DayView}
 */
public class ThemeDayView extends DayView {

    private final CalendarDate today;
    private TextView dateText;
    private View selectedBackground, todayBackground;

    public ThemeDayView(Context context, int layoutResource) {
        super(context, layoutResource);
        today = new CalendarDate();
        ImageView markerView = (ImageView) findViewById(R.id.maker);
        dateText = (TextView) findViewById(R.id.date);

        selectedBackground = findViewById(R.id.selected_background);
        selectedBackground = findViewById(R.id.selected_background);
        todayBackground = findViewById(R.id.today_background);
    }

    @Override
    public IDayRenderer copy() {
        return new ThemeDayView(context, layoutResource);
    }

    @Override
    public void refreshContent() {
        final CalendarDate date = day.getDate();
        final State state = day.getState();


        // With a null date, the text and today background keep whatever the previous refresh set.
        if (date != null) {
            if (date.equals(today)) {
                dateText.setText("今");
                todayBackground.setVisibility(View.VISIBLE);
            } else {
                dateText.setText(date.day + "");
                todayBackground.setVisibility(View.GONE);
            }
        }

        // Selection is handled apart from the date, so a selected cell on the stored date shows
        // both backgrounds.
        if (state == State.SELECT) {
            selectedBackground.setVisibility(View.VISIBLE);
        } else {
            selectedBackground.setVisibility(View.GONE);
        }

        super.refreshContent();
    }
}
