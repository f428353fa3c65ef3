/*
 * Wraps a DatePickerDialog in a DialogFragment that takes a 1-based month in and hands a 1-based
 * month back. Callers set the start date, the listener and pickerType through intValue or
 * configure before the dialog is shown. onCreateDialog then builds the dialog from those fields,
 * and onDateSet reports the chosen date. pickerType 1 allows only today or earlier, 2 allows only
 * today or later, and any other value leaves the range open.
 */
package com.lorveno.project.ui.dialog;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

/**
 * Fragment that shows a date picker dialog
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    DatePickerInterface listener;
    /**
     * These defaults apply if intValue is never called; month here is 0-based, as DatePickerDialog
     * expects.
     */
    int year = 1970;
    int month = 0;
    int day = 0;
    private int pickerType = 0;
    DatePickerDialog dialog;

    public DatePickerFragment intValue(int y, int m, int d, DatePickerInterface listener, int pickerType) {
        year = y;
        // Converts to the 0-based month DatePickerDialog uses; for example, 3 for March is stored
        // as 2.
        month = m - 1;
        day = d;
        this.pickerType = pickerType;
        this.listener = listener;
        return this;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Create a new instance of DatePickerDialog with the stored date and return it
        dialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);
        // Both limits are taken from the current system time at the moment the dialog is built.
        if (pickerType == 1) {
            dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        } else if (pickerType == 2) {
            dialog.getDatePicker().setMinDate(System.currentTimeMillis());
        }
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int y, int m, int d) {
        if (pickerType == 1) {
            view.setMaxDate(System.currentTimeMillis());
        } else if (pickerType == 2) {
            view.setMinDate(System.currentTimeMillis());
        }
        // Store the chosen date (month as 1-based) and pass it on
        year = y;
        // The picker reports a 0-based month, so for example 2 becomes 3 before it reaches the
        // listener.
        month = m + 1;
        day = d;

        // listener is only set through intValue and may be missing after recreation.
        if (listener != null) {
            listener.DateSet(year, month, day);
        }
    }

    public interface OnDateChosenListener {
        void onDateChosen(int year, int month, int day);
    }

    /**
     * 同 intValue，回调为 OnDateChosenListener
     */
    public DatePickerFragment configure(int y, int m, int d, final OnDateChosenListener listener, int pickerType) {
        // Adapts an OnDateChosenListener to DatePickerInterface, so both set-up paths end in the
        // same onDateSet call.
        return intValue(y, m, d, new DatePickerInterface() {
            @Override
            public void DateSet(int year, int month, int day) {
                listener.onDateChosen(year, month, day);
            }
        }, pickerType);
    }

    public interface DatePickerInterface {
        void DateSet(int y, int m, int d);
    }
}
