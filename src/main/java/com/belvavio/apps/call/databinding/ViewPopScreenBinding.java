package com.belvavio.apps.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.call.R;

public abstract class ViewPopScreenBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout back;

  @NonNull
  public final android.widget.LinearLayout main;

  protected ViewPopScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout back,
      android.widget.LinearLayout main) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.main = main;
  }

  @NonNull
  public static ViewPopScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPopScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPopScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewPopScreenBinding>inflateInternal(inflater, R.layout.view_pop_screen, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewPopScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewPopScreenBinding>inflateInternal(inflater, R.layout.view_pop_screen, null, false, component);
  }

  public static ViewPopScreenBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPopScreenBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewPopScreenBinding)bind(component, view, R.layout.view_pop_screen);
  }
}
