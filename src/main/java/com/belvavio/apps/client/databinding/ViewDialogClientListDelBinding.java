package com.belvavio.apps.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.client.R;

public abstract class ViewDialogClientListDelBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText teEdit;

  @NonNull
  public final android.widget.TextView tvSize;

  @NonNull
  public final android.widget.TextView tvTitle;

  protected ViewDialogClientListDelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText teEdit,
      android.widget.TextView tvSize,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.teEdit = teEdit;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ViewDialogClientListDelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewDialogClientListDelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDialogClientListDelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewDialogClientListDelBinding>inflateInternal(inflater, R.layout.view_dialog_client_list_del, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewDialogClientListDelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewDialogClientListDelBinding>inflateInternal(inflater, R.layout.view_dialog_client_list_del, null, false, component);
  }

  public static ViewDialogClientListDelBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewDialogClientListDelBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewDialogClientListDelBinding)bind(component, view, R.layout.view_dialog_client_list_del);
  }
}
