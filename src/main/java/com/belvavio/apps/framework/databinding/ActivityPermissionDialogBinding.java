package com.belvavio.apps.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.framework.R;

public abstract class ActivityPermissionDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout back;

  @NonNull
  public final android.widget.TextView tvNote;

  @NonNull
  public final android.widget.TextView tvTitle;

  protected ActivityPermissionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout back,
      android.widget.TextView tvNote,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.tvNote = tvNote;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPermissionDialogBinding>inflateInternal(inflater, R.layout.activity_permission_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPermissionDialogBinding>inflateInternal(inflater, R.layout.activity_permission_dialog, null, false, component);
  }

  public static ActivityPermissionDialogBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPermissionDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPermissionDialogBinding)bind(component, view, R.layout.activity_permission_dialog);
  }
}
