/*
 * Shows an untitled, screen-wide dialog with two 24-hour time pickers for a start and an end time.
 * The caller passes an OnTimeSetListener through the three-argument show, which stores it before
 * showing. onCreateView inflates the layout, and initViews presets the pickers to 8:00 and 9:00
 * and wires the buttons. Confirm formats each picker's hour and minute with
 * DateTimeUtils.formatHourMinuteParts, hands both strings to the listener if one is set, then
 * dismisses; cancel only dismisses.
 */
package com.lorveno.project.utils;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TimePicker;

import com.lorveno.project.R;

public class TimePickerFragmentDialog extends DialogFragment{

	 public TimePicker timePickerEnd,timePickerStart;
	 private Button confirmButton,cancelButton;
	 private View rootView;
	 private OnTimeSetListener listener;
	 @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                             Bundle savedInstanceState) {
		 	// Requested before the view is returned, while the dialog window can still drop its
		 	// title area.
		 	getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		 	rootView = inflater.inflate(R.layout.timepicker, null);
		 	initViews();
	        return rootView;
	    }
	 	@Override
	    public void onStart() {
	        super.onStart();
			DisplayMetrics metrics = new DisplayMetrics();
			// Sets the window width to the full display width measured from the activity and keeps
			// the height the window already has; this runs in onStart, after the dialog window
			// exists.
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
			getDialog().getWindow().setLayout(metrics.widthPixels,
					getDialog().getWindow().getAttributes().height);

	    }
	 	
	 	private void initViews(){
	 		  // the pickers are kept in locals; the public fields are left unset
	 		  final TimePicker timePickerStart = (TimePicker) rootView.findViewById(R.id.timepicker);
	 		  final TimePicker timePickerEnd =(TimePicker) rootView
	 						.findViewById(R.id.timepicker2);
	 		  timePickerStart.setIs24HourView(true);
			  timePickerStart.setCurrentHour(8);
			  timePickerStart.setCurrentMinute(0);
			  
			  timePickerEnd.setCurrentHour(9);
			  timePickerEnd.setCurrentMinute(0);
			  timePickerEnd.setIs24HourView(true);
			  
			  confirmButton = (Button) rootView.findViewById(R.id.bt_confirm);
			  cancelButton = (Button) rootView.findViewById(R.id.bt_cancle);
			  
			  confirmButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// When the dialog was shown through the plain DialogFragment.show, listener is
					// null and confirm just closes without reporting.
					if (listener != null) {
					listener.onTimeSetComplete(
							DateTimeUtils.formatHourMinuteParts(timePickerStart
									.getCurrentHour(), timePickerStart
									.getCurrentMinute()),
							DateTimeUtils.formatHourMinuteParts(timePickerEnd
									.getCurrentHour(), timePickerEnd
									.getCurrentMinute()));
					}
					TimePickerFragmentDialog.this.dismiss();
				}
			});
			  
			  cancelButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					TimePickerFragmentDialog.this.dismiss();
				}
			});
	 	}

	/**
	 * Stores the listener that the confirm button reads, then shows the dialog under the given
	 * tag.
	 */
	public void show(FragmentManager fragmentManager,String tag,OnTimeSetListener listener) {
		this.listener = listener;
		super.show(fragmentManager, tag);
	}
	 	public interface OnTimeSetListener{
	 		void onTimeSetComplete(String start,String end);
	 	}
	 	
}
