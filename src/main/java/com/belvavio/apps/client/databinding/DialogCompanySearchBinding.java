package com.belvavio.apps.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.client.R;

public abstract class DialogCompanySearchBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.belvavio.apps.framework.weights.ClearEditText searchBox;

  @NonNull
  public final com.belvavio.apps.framework.view.TitleBar titleBar;

  @NonNull
  public final android.widget.TextView tv;

  protected DialogCompanySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      com.belvavio.apps.framework.weights.ClearEditText searchBox,
      com.belvavio.apps.framework.view.TitleBar titleBar,
      android.widget.TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.searchBox = searchBox;
    this.titleBar = titleBar;
    this.tv = tv;
  }

  @NonNull
  public static DialogCompanySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCompanySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCompanySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCompanySearchBinding>inflateInternal(inflater, R.layout.dialog_company_search, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogCompanySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCompanySearchBinding>inflateInternal(inflater, R.layout.dialog_company_search, null, false, component);
  }

  public static DialogCompanySearchBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCompanySearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogCompanySearchBinding)bind(component, view, R.layout.dialog_company_search);
  }
}
