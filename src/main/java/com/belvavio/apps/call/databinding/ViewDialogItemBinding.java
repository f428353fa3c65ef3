package com.belvavio.apps.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.call.R;

public abstract class ViewDialogItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout main;

  @NonNull
  public final android.widget.TextView tvName;

  protected ViewDialogItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout main,
      android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.main = main;
    this.tvName = tvName;
  }

  @NonNull
  public static ViewDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewDialogItemBinding>inflateInternal(inflater, R.layout.view_dialog_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewDialogItemBinding>inflateInternal(inflater, R.layout.view_dialog_item, null, false, component);
  }

  public static ViewDialogItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewDialogItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewDialogItemBinding)bind(component, view, R.layout.view_dialog_item);
  }
}
