package com.belvavio.apps.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.call.R;

public abstract class ViewDialogBatchSmsSendBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clResult;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clSend;

  @NonNull
  public final android.widget.ProgressBar pbBar;

  @NonNull
  public final android.widget.RadioButton rbOk;

  @NonNull
  public final android.widget.TextView tvResult;

  @NonNull
  public final android.widget.TextView tvSize;

  @NonNull
  public final android.widget.TextView tvTitle;

  protected ViewDialogBatchSmsSendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clResult,
      androidx.constraintlayout.widget.ConstraintLayout clSend,
      android.widget.ProgressBar pbBar,
      android.widget.RadioButton rbOk,
      android.widget.TextView tvResult,
      android.widget.TextView tvSize,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clResult = clResult;
    this.clSend = clSend;
    this.pbBar = pbBar;
    this.rbOk = rbOk;
    this.tvResult = tvResult;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ViewDialogBatchSmsSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewDialogBatchSmsSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDialogBatchSmsSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewDialogBatchSmsSendBinding>inflateInternal(inflater, R.layout.view_dialog_batch_sms_send, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewDialogBatchSmsSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewDialogBatchSmsSendBinding>inflateInternal(inflater, R.layout.view_dialog_batch_sms_send, null, false, component);
  }

  public static ViewDialogBatchSmsSendBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewDialogBatchSmsSendBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewDialogBatchSmsSendBinding)bind(component, view, R.layout.view_dialog_batch_sms_send);
  }
}
