package com.belvavio.apps.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.call.R;

public abstract class ViewDialIntervalBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.SeekBar barSeek;

  @NonNull
  public final android.widget.TextView cancel;

  @NonNull
  public final android.widget.TextView interval;

  @NonNull
  public final android.widget.TextView ok;

  protected ViewDialIntervalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.SeekBar barSeek,
      android.widget.TextView cancel,
      android.widget.TextView interval,
      android.widget.TextView ok) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barSeek = barSeek;
    this.cancel = cancel;
    this.interval = interval;
    this.ok = ok;
  }

  @NonNull
  public static ViewDialIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewDialIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDialIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewDialIntervalBinding>inflateInternal(inflater, R.layout.view_dial_interval, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewDialIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewDialIntervalBinding>inflateInternal(inflater, R.layout.view_dial_interval, null, false, component);
  }

  public static ViewDialIntervalBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewDialIntervalBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewDialIntervalBinding)bind(component, view, R.layout.view_dial_interval);
  }
}
