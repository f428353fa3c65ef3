package com.belvavio.apps.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.client.R;

public abstract class DialogCallCountBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView close;

  @NonNull
  public final android.widget.ProgressBar pbBar;

  @NonNull
  public final com.calvafen.frame.widget.roundwidget.RUIRoundButton rb;

  @NonNull
  public final android.widget.TextView tvCallCountSize;

  @NonNull
  public final android.widget.TextView tvCallEdSize;

  @NonNull
  public final android.widget.TextView tvCallNotSize;

  @NonNull
  public final android.widget.TextView tvConnectEdScale;

  @NonNull
  public final android.widget.TextView tvConnectEdSize;

  @NonNull
  public final android.widget.TextView tvConnectInterceptScale;

  @NonNull
  public final android.widget.TextView tvConnectInterceptSize;

  @NonNull
  public final android.widget.TextView tvConnectNotScale;

  @NonNull
  public final android.widget.TextView tvConnectNotSize;

  @NonNull
  public final android.widget.TextView tvPer;

  protected DialogCallCountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView close,
      android.widget.ProgressBar pbBar,
      com.calvafen.frame.widget.roundwidget.RUIRoundButton rb,
      android.widget.TextView tvCallCountSize,
      android.widget.TextView tvCallEdSize,
      android.widget.TextView tvCallNotSize,
      android.widget.TextView tvConnectEdScale,
      android.widget.TextView tvConnectEdSize,
      android.widget.TextView tvConnectInterceptScale,
      android.widget.TextView tvConnectInterceptSize,
      android.widget.TextView tvConnectNotScale,
      android.widget.TextView tvConnectNotSize,
      android.widget.TextView tvPer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.pbBar = pbBar;
    this.rb = rb;
    this.tvCallCountSize = tvCallCountSize;
    this.tvCallEdSize = tvCallEdSize;
    this.tvCallNotSize = tvCallNotSize;
    this.tvConnectEdScale = tvConnectEdScale;
    this.tvConnectEdSize = tvConnectEdSize;
    this.tvConnectInterceptScale = tvConnectInterceptScale;
    this.tvConnectInterceptSize = tvConnectInterceptSize;
    this.tvConnectNotScale = tvConnectNotScale;
    this.tvConnectNotSize = tvConnectNotSize;
    this.tvPer = tvPer;
  }

  @NonNull
  public static DialogCallCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCallCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCallCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCallCountBinding>inflateInternal(inflater, R.layout.dialog_call_count, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogCallCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCallCountBinding>inflateInternal(inflater, R.layout.dialog_call_count, null, false, component);
  }

  public static DialogCallCountBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCallCountBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogCallCountBinding)bind(component, view, R.layout.dialog_call_count);
  }
}
