package com.belvavio.apps.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.call.R;

public abstract class ViewOnlineCallMainItemBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clMain;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clTopTime;

  @NonNull
  public final android.widget.ProgressBar pbBar;

  @NonNull
  public final android.widget.TextView tvFrom;

  @NonNull
  public final android.widget.TextView tvSize;

  @NonNull
  public final android.widget.TextView tvState;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvTopTime;

  protected ViewOnlineCallMainItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clMain,
      androidx.constraintlayout.widget.ConstraintLayout clTopTime,
      android.widget.ProgressBar pbBar,
      android.widget.TextView tvFrom,
      android.widget.TextView tvSize,
      android.widget.TextView tvState,
      android.widget.TextView tvTime,
      android.widget.TextView tvTitle,
      android.widget.TextView tvTopTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.clTopTime = clTopTime;
    this.pbBar = pbBar;
    this.tvFrom = tvFrom;
    this.tvSize = tvSize;
    this.tvState = tvState;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTopTime = tvTopTime;
  }

  @NonNull
  public static ViewOnlineCallMainItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewOnlineCallMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewOnlineCallMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewOnlineCallMainItemBinding>inflateInternal(inflater, R.layout.view_online_call_main_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewOnlineCallMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewOnlineCallMainItemBinding>inflateInternal(inflater, R.layout.view_online_call_main_item, null, false, component);
  }

  public static ViewOnlineCallMainItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewOnlineCallMainItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewOnlineCallMainItemBinding)bind(component, view, R.layout.view_online_call_main_item);
  }
}
