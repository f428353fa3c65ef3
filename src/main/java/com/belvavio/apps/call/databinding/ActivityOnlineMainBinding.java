/*
 * Exposes the views of the activity_online_main layout as non-null final fields, including a
 * LinearLayout with three TextViews beside the list, refresh and empty views. Every inflate
 * overload without a component supplies DataBindingUtil.getDefaultComponent() and delegates to one
 * that calls ViewDataBinding.inflateInternal with R.layout.activity_online_main. bind attaches the
 * same binding type to a view that is already inflated. A concrete subclass locates the views and
 * feeds them to the protected constructor.
 */
package com.belvavio.apps.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public abstract class ActivityOnlineMainBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout baseMain;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clTopMain;

  @NonNull
  public final RUIEmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView screenFrom;

  @NonNull
  public final LinearLayout screenLayout;

  @NonNull
  public final TextView screenState;

  @NonNull
  public final TextView screenTime;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ConstraintLayout topMain;

  /**
   * The parameters arrive in a fixed order that the subclass must match when casting its array
   * slots. A swap between two TextView arguments would still compile but would point screenFrom,
   * screenState or screenTime at the wrong view.
   */
  protected ActivityOnlineMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout baseMain, ConstraintLayout clMain, ConstraintLayout clTopMain,
      RUIEmptyView emptyView, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      TextView screenFrom, LinearLayout screenLayout, TextView screenState, TextView screenTime,
      TitleBar titleBar, ConstraintLayout topMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseMain = baseMain;
    this.clMain = clMain;
    this.clTopMain = clTopMain;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.screenFrom = screenFrom;
    this.screenLayout = screenLayout;
    this.screenState = screenState;
    this.screenTime = screenTime;
    this.titleBar = titleBar;
    this.topMain = topMain;
  }

  @NonNull
  public static ActivityOnlineMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, a non-null root only supplies layout parameters, and the caller
    // adds the returned root view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOnlineMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnlineMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing R.layout.activity_online_main ties the inflated tree to this binding class.
    return ViewDataBinding.<ActivityOnlineMainBinding>inflateInternal(inflater, R.layout.activity_online_main, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityOnlineMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view has no parent layout
    // parameters yet.
    return ViewDataBinding.<ActivityOnlineMainBinding>inflateInternal(inflater, R.layout.activity_online_main, null, false, component);
  }

  public static ActivityOnlineMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOnlineMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an activity_online_main tree, maps it with the given component and
    // casts the result to this type.
    return (ActivityOnlineMainBinding)bind(component, view, R.layout.activity_online_main);
  }
}
