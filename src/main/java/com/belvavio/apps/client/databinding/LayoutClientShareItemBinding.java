package com.belvavio.apps.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.client.R;

public abstract class LayoutClientShareItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox cbCheck;

  @NonNull
  public final android.widget.ImageView ivDial;

  @NonNull
  public final android.widget.TextView tvCompany;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvTime;

  protected LayoutClientShareItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CheckBox cbCheck,
      android.widget.ImageView ivDial,
      android.widget.TextView tvCompany,
      android.widget.TextView tvName,
      android.widget.TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbCheck = cbCheck;
    this.ivDial = ivDial;
    this.tvCompany = tvCompany;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @NonNull
  public static LayoutClientShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutClientShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutClientShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutClientShareItemBinding>inflateInternal(inflater, R.layout.layout_client_share_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutClientShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutClientShareItemBinding>inflateInternal(inflater, R.layout.layout_client_share_item, null, false, component);
  }

  public static LayoutClientShareItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutClientShareItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutClientShareItemBinding)bind(component, view, R.layout.layout_client_share_item);
  }
}
