package com.belvavio.apps.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.client.R;

public abstract class DialogPickerCalendarBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CalendarView calendarView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clRoot;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvComplete;

  protected DialogPickerCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CalendarView calendarView,
      androidx.constraintlayout.widget.ConstraintLayout clRoot,
      android.widget.TextView tvCancel,
      android.widget.TextView tvComplete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
    this.clRoot = clRoot;
    this.tvCancel = tvCancel;
    this.tvComplete = tvComplete;
  }

  @NonNull
  public static DialogPickerCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPickerCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPickerCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPickerCalendarBinding>inflateInternal(inflater, R.layout.dialog_picker_calendar, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogPickerCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPickerCalendarBinding>inflateInternal(inflater, R.layout.dialog_picker_calendar, null, false, component);
  }

  public static DialogPickerCalendarBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPickerCalendarBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogPickerCalendarBinding)bind(component, view, R.layout.dialog_picker_calendar);
  }
}
