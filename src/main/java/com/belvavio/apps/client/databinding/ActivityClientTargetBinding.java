package com.belvavio.apps.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.client.R;

public abstract class ActivityClientTargetBinding extends ViewDataBinding {
  @NonNull
  public final com.calvafen.frame.widget.RUIEmptyView emptyView;

  @NonNull
  public final com.calvafen.frame.widget.roundwidget.RUIRoundButton rbSave;

  @NonNull
  public final android.widget.TextView rtCount;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvSearch;

  @NonNull
  public final com.belvavio.apps.framework.weights.ClearEditText searchBox;

  @NonNull
  public final com.calvafen.frame.widget.section.RUIStickySectionLayout sectionLayout;

  protected ActivityClientTargetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.calvafen.frame.widget.RUIEmptyView emptyView,
      com.calvafen.frame.widget.roundwidget.RUIRoundButton rbSave,
      android.widget.TextView rtCount,
      androidx.recyclerview.widget.RecyclerView rvSearch,
      com.belvavio.apps.framework.weights.ClearEditText searchBox,
      com.calvafen.frame.widget.section.RUIStickySectionLayout sectionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.rbSave = rbSave;
    this.rtCount = rtCount;
    this.rvSearch = rvSearch;
    this.searchBox = searchBox;
    this.sectionLayout = sectionLayout;
  }

  @NonNull
  public static ActivityClientTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityClientTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClientTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityClientTargetBinding>inflateInternal(inflater, R.layout.activity_client_target, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityClientTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityClientTargetBinding>inflateInternal(inflater, R.layout.activity_client_target, null, false, component);
  }

  public static ActivityClientTargetBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityClientTargetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityClientTargetBinding)bind(component, view, R.layout.activity_client_target);
  }
}
