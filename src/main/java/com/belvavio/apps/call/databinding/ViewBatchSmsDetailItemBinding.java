package com.belvavio.apps.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.call.R;

public abstract class ViewBatchSmsDetailItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvReason;

  @NonNull
  public final android.widget.TextView tvReasonT;

  @NonNull
  public final android.widget.TextView tvReceiver;

  @NonNull
  public final android.widget.TextView tvTime;

  protected ViewBatchSmsDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvContent,
      android.widget.TextView tvReason,
      android.widget.TextView tvReasonT,
      android.widget.TextView tvReceiver,
      android.widget.TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvReason = tvReason;
    this.tvReasonT = tvReasonT;
    this.tvReceiver = tvReceiver;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ViewBatchSmsDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewBatchSmsDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBatchSmsDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewBatchSmsDetailItemBinding>inflateInternal(inflater, R.layout.view_batch_sms_detail_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewBatchSmsDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewBatchSmsDetailItemBinding>inflateInternal(inflater, R.layout.view_batch_sms_detail_item, null, false, component);
  }

  public static ViewBatchSmsDetailItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBatchSmsDetailItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewBatchSmsDetailItemBinding)bind(component, view, R.layout.view_batch_sms_detail_item);
  }
}
