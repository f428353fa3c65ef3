package com.belvavio.apps.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.client.R;

public abstract class ViewClientTargetItemBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clMain;

  @NonNull
  public final android.widget.RadioButton rbCheck;

  @NonNull
  public final android.widget.TextView tvTitle;

  protected ViewClientTargetItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clMain,
      android.widget.RadioButton rbCheck,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.rbCheck = rbCheck;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ViewClientTargetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewClientTargetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewClientTargetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewClientTargetItemBinding>inflateInternal(inflater, R.layout.view_client_target_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewClientTargetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewClientTargetItemBinding>inflateInternal(inflater, R.layout.view_client_target_item, null, false, component);
  }

  public static ViewClientTargetItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewClientTargetItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewClientTargetItemBinding)bind(component, view, R.layout.view_client_target_item);
  }
}
