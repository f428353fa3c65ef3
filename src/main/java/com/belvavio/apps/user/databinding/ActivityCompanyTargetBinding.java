package com.belvavio.apps.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.user.R;

public abstract class ActivityCompanyTargetBinding extends ViewDataBinding {
  @NonNull
  public final com.calvafen.frame.widget.RUIEmptyView emptyView;

  @NonNull
  public final android.widget.RadioButton rbOk;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.belvavio.apps.user.widgets.CompanyRouteView routeView;

  @NonNull
  public final com.belvavio.apps.framework.weights.ClearEditText searchBox;

  @NonNull
  public final android.widget.TextView tvSCancel;

  @NonNull
  public final android.widget.TextView tvSText;

  protected ActivityCompanyTargetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.calvafen.frame.widget.RUIEmptyView emptyView,
      android.widget.RadioButton rbOk,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      com.belvavio.apps.user.widgets.CompanyRouteView routeView,
      com.belvavio.apps.framework.weights.ClearEditText searchBox,
      android.widget.TextView tvSCancel,
      android.widget.TextView tvSText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.rbOk = rbOk;
    this.recyclerView = recyclerView;
    this.routeView = routeView;
    this.searchBox = searchBox;
    this.tvSCancel = tvSCancel;
    this.tvSText = tvSText;
  }

  @NonNull
  public static ActivityCompanyTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCompanyTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompanyTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCompanyTargetBinding>inflateInternal(inflater, R.layout.activity_company_target, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCompanyTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCompanyTargetBinding>inflateInternal(inflater, R.layout.activity_company_target, null, false, component);
  }

  public static ActivityCompanyTargetBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCompanyTargetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCompanyTargetBinding)bind(component, view, R.layout.activity_company_target);
  }
}
