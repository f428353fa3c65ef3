package com.belvavio.apps.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.user.R;

public abstract class ViewPopClientFileSafeBinding extends ViewDataBinding {
  @NonNull
  public final com.calvafen.frame.widget.roundwidget.RUIRoundButton confirm;

  @NonNull
  public final android.widget.TextView hint;

  @NonNull
  public final com.calvafen.frame.widget.textview.RUISpanTouchFixTextView rbCheck;

  @NonNull
  public final android.widget.TextView tvCancel;

  protected ViewPopClientFileSafeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.calvafen.frame.widget.roundwidget.RUIRoundButton confirm,
      android.widget.TextView hint,
      com.calvafen.frame.widget.textview.RUISpanTouchFixTextView rbCheck,
      android.widget.TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirm = confirm;
    this.hint = hint;
    this.rbCheck = rbCheck;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static ViewPopClientFileSafeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPopClientFileSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPopClientFileSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewPopClientFileSafeBinding>inflateInternal(inflater, R.layout.view_pop_client_file_safe, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewPopClientFileSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewPopClientFileSafeBinding>inflateInternal(inflater, R.layout.view_pop_client_file_safe, null, false, component);
  }

  public static ViewPopClientFileSafeBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPopClientFileSafeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewPopClientFileSafeBinding)bind(component, view, R.layout.view_pop_client_file_safe);
  }
}
