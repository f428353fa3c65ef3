package com.belvavio.apps.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.call.R;

public abstract class ViewBatchSmsAssignItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvDetails;

  @NonNull
  public final android.widget.TextView tvRepeat;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvTitle;

  protected ViewBatchSmsAssignItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvDetails,
      android.widget.TextView tvRepeat,
      android.widget.TextView tvTime,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDetails = tvDetails;
    this.tvRepeat = tvRepeat;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ViewBatchSmsAssignItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewBatchSmsAssignItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBatchSmsAssignItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewBatchSmsAssignItemBinding>inflateInternal(inflater, R.layout.view_batch_sms_assign_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewBatchSmsAssignItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewBatchSmsAssignItemBinding>inflateInternal(inflater, R.layout.view_batch_sms_assign_item, null, false, component);
  }

  public static ViewBatchSmsAssignItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBatchSmsAssignItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewBatchSmsAssignItemBinding)bind(component, view, R.layout.view_batch_sms_assign_item);
  }
}
