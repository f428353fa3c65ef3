package com.belvavio.apps.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.client.R;

public abstract class ActivityClientShareBinding extends ViewDataBinding {
  @NonNull
  public final com.calvafen.frame.widget.RUIEmptyView emptyView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final android.widget.LinearLayout screenLayout;

  @NonNull
  public final com.belvavio.apps.framework.weights.ClearEditText searchBox;

  @NonNull
  public final android.widget.LinearLayout searchLayout;

  @NonNull
  public final android.widget.ImageView searchScreenArrow;

  @NonNull
  public final android.widget.TextView searchScreenText;

  @NonNull
  public final android.widget.TextView shareTime;

  protected ActivityClientShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.calvafen.frame.widget.RUIEmptyView emptyView,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout,
      android.widget.LinearLayout screenLayout,
      com.belvavio.apps.framework.weights.ClearEditText searchBox,
      android.widget.LinearLayout searchLayout,
      android.widget.ImageView searchScreenArrow,
      android.widget.TextView searchScreenText,
      android.widget.TextView shareTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.screenLayout = screenLayout;
    this.searchBox = searchBox;
    this.searchLayout = searchLayout;
    this.searchScreenArrow = searchScreenArrow;
    this.searchScreenText = searchScreenText;
    this.shareTime = shareTime;
  }

  @NonNull
  public static ActivityClientShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityClientShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClientShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityClientShareBinding>inflateInternal(inflater, R.layout.activity_client_share, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityClientShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityClientShareBinding>inflateInternal(inflater, R.layout.activity_client_share, null, false, component);
  }

  public static ActivityClientShareBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityClientShareBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityClientShareBinding)bind(component, view, R.layout.activity_client_share);
  }
}
