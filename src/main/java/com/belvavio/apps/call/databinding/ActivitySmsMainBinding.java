package com.belvavio.apps.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.call.R;

public abstract class ActivitySmsMainBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView assignRv;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout baseMain;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refresh;

  @NonNull
  public final com.belvavio.apps.framework.view.TitleBar titleBar;

  @NonNull
  public final android.widget.TextView tvDetail;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView waitRv;

  protected ActivitySmsMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView assignRv,
      androidx.constraintlayout.widget.ConstraintLayout baseMain,
      com.scwang.smart.refresh.layout.SmartRefreshLayout refresh,
      com.belvavio.apps.framework.view.TitleBar titleBar,
      android.widget.TextView tvDetail,
      androidx.recyclerview.widget.RecyclerView waitRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assignRv = assignRv;
    this.baseMain = baseMain;
    this.refresh = refresh;
    this.titleBar = titleBar;
    this.tvDetail = tvDetail;
    this.waitRv = waitRv;
  }

  @NonNull
  public static ActivitySmsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySmsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySmsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySmsMainBinding>inflateInternal(inflater, R.layout.activity_sms_main, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySmsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySmsMainBinding>inflateInternal(inflater, R.layout.activity_sms_main, null, false, component);
  }

  public static ActivitySmsMainBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySmsMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySmsMainBinding)bind(component, view, R.layout.activity_sms_main);
  }
}
