package com.belvavio.apps.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.call.R;

public abstract class ViewAssistantFilterDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llMain;

  @NonNull
  public final androidx.core.widget.NestedScrollView nsv;

  @NonNull
  public final android.widget.TextView confirm;

  @NonNull
  public final android.widget.TextView reset;

  protected ViewAssistantFilterDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llMain,
      androidx.core.widget.NestedScrollView nsv,
      android.widget.TextView confirm,
      android.widget.TextView reset) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nsv = nsv;
    this.confirm = confirm;
    this.reset = reset;
    this.llMain = llMain;
  }

  @NonNull
  public static ViewAssistantFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewAssistantFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAssistantFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewAssistantFilterDialogBinding>inflateInternal(inflater, R.layout.view_assistant_filter_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewAssistantFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewAssistantFilterDialogBinding>inflateInternal(inflater, R.layout.view_assistant_filter_dialog, null, false, component);
  }

  public static ViewAssistantFilterDialogBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAssistantFilterDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewAssistantFilterDialogBinding)bind(component, view, R.layout.view_assistant_filter_dialog);
  }
}
