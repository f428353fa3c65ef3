/*
 * Typed holder for the six views of activity_ai_analsis_fail, plus factories that either inflate
 * that layout or wrap a tree that is already inflated. The inflate variants end in
 * ViewDataBinding.inflateInternal with the layout id. The bind variants end in the base bind
 * lookup. Both use DataBindingUtil's default component when the caller passes none. Field values
 * arrive only through the protected constructor, which a subclass calls with the views it has
 * located.
 */
package com.belvavio.apps.user.databinding;

import com.belvavio.apps.user.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calvafen.frame.widget.RUIEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvavio.apps.framework.view.TitleBar;

public abstract class ActivityAiAnalsisFailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout baseMain;

  /**
   * This field and refreshLayout use widget classes from outside libraries. The views at those ids
   * must be instances of those classes.
   */
  @NonNull
  public final RUIEmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvHit;

  /**
   * The constructor assigns each parameter to the field of the same name, with no checks. Null
   * checks are left to the caller.
   */
  protected ActivityAiAnalsisFailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout baseMain, RUIEmptyView emptyView,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TitleBar titleBar,
      TextView tvHit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseMain = baseMain;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.tvHit = tvHit;
  }

  @NonNull
  public static ActivityAiAnalsisFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAiAnalsisFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is false, root still supplies layout params but the tree is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAiAnalsisFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which registered binding class DataBindingUtil creates. The result is
    // then returned as this type.
    return ViewDataBinding.<ActivityAiAnalsisFailBinding>inflateInternal(inflater, R.layout.activity_ai_analsis_fail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAiAnalsisFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false gives a detached tree with no parent layout params.
    return ViewDataBinding.<ActivityAiAnalsisFailBinding>inflateInternal(inflater, R.layout.activity_ai_analsis_fail, null, false, component);
  }

  public static ActivityAiAnalsisFailBinding bind(@NonNull View view) {
    // The view passed in should be the root of an inflated activity_ai_analsis_fail tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAiAnalsisFailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the general ViewDataBinding found for this layout id to this class.
    return (ActivityAiAnalsisFailBinding)bind(component, view, R.layout.activity_ai_analsis_fail);
  }
}
