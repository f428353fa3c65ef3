package com.belvavio.apps.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.user.R;

public abstract class ViewPopPhoneUpdateBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView close;

  @NonNull
  public final com.calvafen.frame.widget.roundwidget.RUIRoundButton confirm;

  @NonNull
  public final android.widget.EditText etNewPhone;

  @NonNull
  public final android.widget.EditText etNewVerify;

  @NonNull
  public final android.widget.EditText etOldPhone;

  @NonNull
  public final android.widget.EditText etOldVerify;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvNewVerify;

  @NonNull
  public final android.widget.TextView tvOldVerify;

  protected ViewPopPhoneUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView close,
      com.calvafen.frame.widget.roundwidget.RUIRoundButton confirm,
      android.widget.EditText etNewPhone,
      android.widget.EditText etNewVerify,
      android.widget.EditText etOldPhone,
      android.widget.EditText etOldVerify,
      android.widget.TextView tvCancel,
      android.widget.TextView tvNewVerify,
      android.widget.TextView tvOldVerify) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.confirm = confirm;
    this.etNewPhone = etNewPhone;
    this.etNewVerify = etNewVerify;
    this.etOldPhone = etOldPhone;
    this.etOldVerify = etOldVerify;
    this.tvCancel = tvCancel;
    this.tvNewVerify = tvNewVerify;
    this.tvOldVerify = tvOldVerify;
  }

  @NonNull
  public static ViewPopPhoneUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPopPhoneUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPopPhoneUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewPopPhoneUpdateBinding>inflateInternal(inflater, R.layout.view_pop_phone_update, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewPopPhoneUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewPopPhoneUpdateBinding>inflateInternal(inflater, R.layout.view_pop_phone_update, null, false, component);
  }

  public static ViewPopPhoneUpdateBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPopPhoneUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewPopPhoneUpdateBinding)bind(component, view, R.layout.view_pop_phone_update);
  }
}
