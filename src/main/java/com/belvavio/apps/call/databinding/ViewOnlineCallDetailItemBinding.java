package com.belvavio.apps.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.call.R;

public abstract class ViewOnlineCallDetailItemBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clMain;

  @NonNull
  public final android.widget.LinearLayout hsMain;

  @NonNull
  public final android.widget.ImageView ivAdd;

  @NonNull
  public final android.widget.ImageView ivDial;

  @NonNull
  public final android.widget.ImageView ivState;

  @NonNull
  public final android.widget.TextView tvCompany;

  @NonNull
  public final android.widget.TextView tvJob;

  @NonNull
  public final android.widget.TextView tvTitle;

  protected ViewOnlineCallDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clMain,
      android.widget.LinearLayout hsMain,
      android.widget.ImageView ivAdd,
      android.widget.ImageView ivDial,
      android.widget.ImageView ivState,
      android.widget.TextView tvCompany,
      android.widget.TextView tvJob,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.hsMain = hsMain;
    this.ivAdd = ivAdd;
    this.ivDial = ivDial;
    this.ivState = ivState;
    this.tvCompany = tvCompany;
    this.tvJob = tvJob;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ViewOnlineCallDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewOnlineCallDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewOnlineCallDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewOnlineCallDetailItemBinding>inflateInternal(inflater, R.layout.view_online_call_detail_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewOnlineCallDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewOnlineCallDetailItemBinding>inflateInternal(inflater, R.layout.view_online_call_detail_item, null, false, component);
  }

  public static ViewOnlineCallDetailItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewOnlineCallDetailItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewOnlineCallDetailItemBinding)bind(component, view, R.layout.view_online_call_detail_item);
  }
}
