package com.lorveno.project.ui.calendars.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

/**
 * 拾取日期的dialog
 */
public class DatePickerDialogFragment extends DialogFragment{
	/**
	 * Argument keys read in onCreateDialog. A missing key reads as 0. MONTH goes straight to
	 * DatePickerDialog, so it is zero-based (0 is January).
	 */
	public static final String YEAR = "Year";
	public static final String MONTH = "Month";
	public static final String DATE = "Day";

	private DatePickerDialog.OnDateSetListener dateSetListener;

	/**
	 * Whether the listener is delivered through the dialog's own buttons
	 * (API 16 to 20) instead of being handed to the dialog.
	 *
	 * @return whether the listener is delivered through the buttons
	 */
	private static boolean isLegacyDatePicker() {
		// True only on API 16 to 20. There the listener is withheld from the dialog, and the
		// positive button below reads the picker and calls it instead.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
				&& Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
	}

	/**
	 *
	 * @return the listener to hand to the dialog, or null when the buttons deliver it
	 */
	private DatePickerDialog.OnDateSetListener getEffectiveListener() {
		final DatePickerDialog.OnDateSetListener listener;

		if (isLegacyDatePicker()) {
			// can only set the listener afterward in this case
			listener = null;
		} else {
			listener = dateSetListener;
		}

		return listener;
	}

	/**
	 * Stores the listener and returns this for chaining. It must be set before the dialog is
	 * shown, because the legacy positive button calls it without a null check.
	 */
	public DatePickerDialogFragment getCliclickListaner(final DatePickerDialog.OnDateSetListener listaner) {
		this.dateSetListener = listaner;
		return this;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Arguments must be set before the dialog is created; with no arguments this call fails.
		Bundle bundle = this.getArguments();
		int year = bundle.getInt(YEAR);
		int month = bundle.getInt(MONTH);
		int date = bundle.getInt(DATE);

		final DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
				getEffectiveListener(), year, month, date);
		
		if (isLegacyDatePicker()) {
			datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getActivity().getString(android.R.string.ok),
					new Dialog.OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					// Notify the picker's listener
					final DatePicker datePicker = datePickerDialog.getDatePicker();
					dateSetListener.onDateSet(datePicker,
							datePicker.getYear(), datePicker.getMonth(),
							datePicker.getDayOfMonth());
				}
			});
			datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getActivity().getString(android.R.string.cancel),
					new Dialog.OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					// Nothing needs to be done
				}
			});
		}
		
		return datePickerDialog;
	}
	
	@Override
	public void onDetach() {
		// Cleared on detach so the fragment stops holding the caller's listener once it leaves the
		// activity.
		dateSetListener = null;
		super.onDetach();
	}
	
}
