package com.belvavio.apps.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.call.R;

public abstract class ViewDialogOcTaskBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText teEdit;

  protected ViewDialogOcTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText teEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.teEdit = teEdit;
  }

  @NonNull
  public static ViewDialogOcTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewDialogOcTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDialogOcTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewDialogOcTaskBinding>inflateInternal(inflater, R.layout.view_dialog_oc_task, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewDialogOcTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewDialogOcTaskBinding>inflateInternal(inflater, R.layout.view_dialog_oc_task, null, false, component);
  }

  public static ViewDialogOcTaskBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewDialogOcTaskBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewDialogOcTaskBinding)bind(component, view, R.layout.view_dialog_oc_task);
  }
}
