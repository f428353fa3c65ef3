/*
 * A calendar day cell that shows the day number, or 今 for the stored date, colours its text by the
 * cell state, and shows or hides a marker icon from saved mark data. refreshContent runs the text,
 * colour and marker updates before the base refresh, and copy builds a new cell with the same
 * context and layout resource.
 */
package com.lorveno.project.fragment.calendar.calendarview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.fragment.calendar.calendarview.component.State;
import com.lorveno.project.fragment.calendar.calendarview.interf.IDayRenderer;
import com.lorveno.project.fragment.calendar.calendarview.model.CalendarDate;
import com.lorveno.project.fragment.calendar.calendarview.view.DayView;

// For custom DayView
@SuppressLint("ViewConstructor")
public class CustomDayView extends DayView {
	/**
	 * Created once with the cell; every refresh compares against this same instance.
	 */
	private final CalendarDate todayDate = new CalendarDate();
    private TextView dateText;
    private ImageView markerView; // 是否标注提醒
    private View selectedBackground, todayBackground;

	public CustomDayView(Context context, int layoutResource) {
		super(context, layoutResource);

		dateText = (TextView) findViewById(R.id.date);
		markerView = (ImageView) findViewById(R.id.maker);
		
		selectedBackground = findViewById(R.id.selected_background);
		todayBackground = findViewById(R.id.today_background);
	}

	@Override
	public IDayRenderer copy() {
		return new CustomDayView(context, layoutResource);
	}

	@Override
	public void refreshContent() {
		// 更新日期文字
		updateDateText(day.getDate());
		// 更新文字颜色
		updateTextColor(day.getState());
		// 更新是否有标记
		updateMarker(day.getDate(), day.getState());
		
		super.refreshContent();
	}
	
    /**
     * A selected cell shows the selected background with white text. Cells from the previous or
     * next month get light grey text, and all other cells get near-black text.
     */
    private void updateTextColor(State state) {        
        if (state == State.SELECT) { // 选中日期
        	selectedBackground.setVisibility(VISIBLE);  
        	dateText.setTextColor(Color.WHITE);        	
        } else if (state == State.NEXT_MONTH || state == State.PAST_MONTH) { // 上月或下月日期
        	selectedBackground.setVisibility(GONE);
            dateText.setTextColor(Color.parseColor("#d5d5d5"));
        } else {
        	selectedBackground.setVisibility(GONE);
            dateText.setTextColor(Color.parseColor("#111111"));
        }
    }
    
    private void updateDateText(CalendarDate date) {
        if (date != null) {
            // Hidden first so that a cell that matched todayDate in an earlier refresh does not
            // keep the highlight.
            todayBackground.setVisibility(GONE);
            if (date.equals(todayDate)) {
                dateText.setText("今");
                todayBackground.setVisibility(VISIBLE);
            } else {
                dateText.setText(date.day + "");
            }
        }
    }

    private void updateMarker(CalendarDate date, State state) {              
        // The marker shows only when mark data has this date's key, the cell is not selected and
        // the date is not todayDate. A stored value of "0" enables the icon and any other value
        // disables it, so a marked, unselected day with value "1" shows a disabled marker.
        if (Utils.loadMarkData().containsKey(date.toString()) && state != State.SELECT && !date.toString().equals(todayDate.toString())) {
        	markerView.setVisibility(VISIBLE);        	
        	if (Utils.loadMarkData().get(date.toString()).equals("0")) {
        		markerView.setEnabled(true);
			} else {
				markerView.setEnabled(false);
			}        	
        } else {
        	markerView.setVisibility(GONE);
        }        
    }
    
}
