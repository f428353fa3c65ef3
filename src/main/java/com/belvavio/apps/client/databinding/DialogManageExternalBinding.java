package com.belvavio.apps.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.client.R;

public abstract class DialogManageExternalBinding extends ViewDataBinding {
  @NonNull
  public final com.calvafen.frame.widget.roundwidget.RUIRoundButton rb;

  @NonNull
  public final android.widget.ImageView close;

  @NonNull
  public final android.widget.TextView note;

  protected DialogManageExternalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.calvafen.frame.widget.roundwidget.RUIRoundButton rb,
      android.widget.ImageView close,
      android.widget.TextView note) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.note = note;
    this.rb = rb;
  }

  @NonNull
  public static DialogManageExternalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogManageExternalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogManageExternalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogManageExternalBinding>inflateInternal(inflater, R.layout.dialog_manage_external, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogManageExternalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogManageExternalBinding>inflateInternal(inflater, R.layout.dialog_manage_external, null, false, component);
  }

  public static DialogManageExternalBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogManageExternalBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogManageExternalBinding)bind(component, view, R.layout.dialog_manage_external);
  }
}
