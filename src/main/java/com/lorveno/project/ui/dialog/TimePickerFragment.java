/*
 * Shows a 24-hour, Holo Light TimePickerDialog seeded from the two constructor values and passes
 * the picked time back through the supplied DatePickerInterface.
 */
package com.lorveno.project.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.TimePicker;

@SuppressLint("ValidFragment")
public class TimePickerFragment extends DialogFragment implements
        TimePickerDialog.OnTimeSetListener {
	int _day = 1970;
	int _minute = 0;
	DatePickerFragment.DatePickerInterface datePickerInterface;

	public TimePickerFragment(int day, int minute,
			DatePickerFragment.DatePickerInterface datePickerInterface) {
		this._day = day;
		this._minute = minute;
		this.datePickerInterface = datePickerInterface;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// _day fills the dialog's hour slot and _minute its minute slot; the final true selects
		// 24-hour mode, so hourOfDay later arrives as 0 to 23.
		TimePickerDialog datePickerDialog = new TimePickerDialog(getActivity(), TimePickerDialog.THEME_HOLO_LIGHT, this, _day, _minute,
				true);
		return datePickerDialog;
	}

	/**
	 * Forwards the picked hour and minute to DateSet with a fixed 0 as its third argument.
	 */
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		datePickerInterface.DateSet(hourOfDay, minute, 0);
	}
}
