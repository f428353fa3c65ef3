package com.belvavio.apps.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.call.R;

public abstract class ViewOnlineScreenTimeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout back;

  @NonNull
  public final android.widget.TextView tv3;

  @NonNull
  public final android.widget.TextView tv7;

  @NonNull
  public final android.widget.TextView tvAll;

  @NonNull
  public final android.widget.TextView tvEnd;

  @NonNull
  public final android.widget.TextView tvStart;

  @NonNull
  public final android.widget.TextView tvToday;

  protected ViewOnlineScreenTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout back,
      android.widget.TextView tv3,
      android.widget.TextView tv7,
      android.widget.TextView tvAll,
      android.widget.TextView tvEnd,
      android.widget.TextView tvStart,
      android.widget.TextView tvToday) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.tv3 = tv3;
    this.tv7 = tv7;
    this.tvAll = tvAll;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
    this.tvToday = tvToday;
  }

  @NonNull
  public static ViewOnlineScreenTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewOnlineScreenTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewOnlineScreenTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewOnlineScreenTimeBinding>inflateInternal(inflater, R.layout.view_online_screen_time, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewOnlineScreenTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewOnlineScreenTimeBinding>inflateInternal(inflater, R.layout.view_online_screen_time, null, false, component);
  }

  public static ViewOnlineScreenTimeBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewOnlineScreenTimeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewOnlineScreenTimeBinding)bind(component, view, R.layout.view_online_screen_time);
  }
}
