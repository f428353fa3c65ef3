package com.belvavio.apps.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.framework.R;

public abstract class BottomPermissionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView close;

  @NonNull
  public final android.widget.TextView gotIt;

  @NonNull
  public final android.widget.TextView statement;

  @NonNull
  public final android.widget.LinearLayout statementView;

  protected BottomPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView close,
      android.widget.TextView gotIt,
      android.widget.TextView statement,
      android.widget.LinearLayout statementView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.gotIt = gotIt;
    this.statement = statement;
    this.statementView = statementView;
  }

  @NonNull
  public static BottomPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomPermissionBinding>inflateInternal(inflater, R.layout.bottom_permission, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BottomPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomPermissionBinding>inflateInternal(inflater, R.layout.bottom_permission, null, false, component);
  }

  public static BottomPermissionBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    return (BottomPermissionBinding)bind(component, view, R.layout.bottom_permission);
  }
}
