package com.belvavio.apps.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.call.R;

public abstract class ViewPhoneAssistantItemBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clMain;

  @NonNull
  public final android.view.View ftSpace;

  @NonNull
  public final android.widget.ImageView ivDial;

  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.TextView tvCompany;

  @NonNull
  public final android.widget.TextView tvLabel1;

  @NonNull
  public final android.widget.TextView tvLabel2;

  @NonNull
  public final android.widget.TextView tvLabel3;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvPhone;

  @NonNull
  public final android.widget.TextView tvState;

  protected ViewPhoneAssistantItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clMain,
      android.view.View ftSpace,
      android.widget.ImageView ivDial,
      android.widget.ImageView ivIcon,
      android.widget.TextView tvCompany,
      android.widget.TextView tvLabel1,
      android.widget.TextView tvLabel2,
      android.widget.TextView tvLabel3,
      android.widget.TextView tvName,
      android.widget.TextView tvPhone,
      android.widget.TextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.ftSpace = ftSpace;
    this.ivDial = ivDial;
    this.ivIcon = ivIcon;
    this.tvCompany = tvCompany;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvState = tvState;
  }

  @NonNull
  public static ViewPhoneAssistantItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPhoneAssistantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPhoneAssistantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewPhoneAssistantItemBinding>inflateInternal(inflater, R.layout.view_phone_assistant_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewPhoneAssistantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewPhoneAssistantItemBinding>inflateInternal(inflater, R.layout.view_phone_assistant_item, null, false, component);
  }

  public static ViewPhoneAssistantItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPhoneAssistantItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewPhoneAssistantItemBinding)bind(component, view, R.layout.view_phone_assistant_item);
  }
}
