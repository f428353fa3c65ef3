/*
 * Holds typed, non-null references to the views of the activity_online_detail layout and offers
 * static ways to obtain them. Each overload without a component fills in
 * DataBindingUtil.getDefaultComponent() and forwards to the overload that takes one, which calls
 * ViewDataBinding.inflateInternal with R.layout.activity_online_detail. bind does the same for a
 * view tree that is already inflated. The class is abstract, so a subclass finds each view in the
 * tree and hands it to the protected constructor here.
 */
package com.belvavio.apps.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calvafen.frame.widget.RUIEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvavio.apps.call.R;
import com.belvavio.apps.framework.view.TitleBar;

public abstract class ActivityOnlineDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout baseMain;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clTopMain;

  @NonNull
  public final RUIEmptyView emptyView;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ConstraintLayout topMain;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvSize;

  /**
   * Each view is stored once in a final field, so a binding keeps the same view for its whole
   * life. _localFieldCount tells the superclass how many observable fields it must track.
   */
  protected ActivityOnlineDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout baseMain, ConstraintLayout clMain, ConstraintLayout clTopMain,
      RUIEmptyView emptyView, ImageView ivFilter, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, TitleBar titleBar, ConstraintLayout topMain,
      TextView tvFilter, TextView tvSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseMain = baseMain;
    this.clMain = clMain;
    this.clTopMain = clTopMain;
    this.emptyView = emptyView;
    this.ivFilter = ivFilter;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.topMain = topMain;
    this.tvFilter = tvFilter;
    this.tvSize = tvSize;
  }

  @NonNull
  public static ActivityOnlineDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Callers that pass a non-null root with attachToRoot false get a root view they must add to
    // the parent themselves; the parent only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOnlineDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnlineDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.activity_online_detail fixes which layout is inflated, so the returned object is
    // always this binding type.
    return ViewDataBinding.<ActivityOnlineDetailBinding>inflateInternal(inflater, R.layout.activity_online_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityOnlineDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the root view comes back detached and without parent layout
    // parameters.
    return ViewDataBinding.<ActivityOnlineDetailBinding>inflateInternal(inflater, R.layout.activity_online_detail, null, false, component);
  }

  public static ActivityOnlineDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOnlineDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps the activity_online_detail binding onto the given view, which is expected to be the
    // root of that layout, then narrows the result to this type.
    return (ActivityOnlineDetailBinding)bind(component, view, R.layout.activity_online_detail);
  }
}
