/*
 * Declares the data-binding holder for a list layout that pairs a SmartRefreshLayout with a
 * RecyclerView; a subclass supplies both through the protected constructor. The overloads that
 * take no component fetch DataBindingUtil's default component and delegate to the deprecated forms
 * that take one. Those forms pass R.layout.layout_normal_recyclerview to ViewDataBinding, so the
 * data-binding runtime inflates or binds the view and creates the concrete binding.
 */
package com.belvavio.apps.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvavio.apps.framework.R;

public abstract class LayoutNormalRecyclerviewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * _localFieldCount is forwarded to ViewDataBinding to size its observable-field tracking. The
   * subclass passes 0.
   */
  protected LayoutNormalRecyclerviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static LayoutNormalRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is fetched on every call, so a component set later is picked up by
    // later inflations.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutNormalRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNormalRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root, following LayoutInflater's
    // usual behaviour.
    return ViewDataBinding.<LayoutNormalRecyclerviewBinding>inflateInternal(inflater, R.layout.layout_normal_recyclerview, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutNormalRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attachment, so the root gets no
    // parent-derived layout params.
    return ViewDataBinding.<LayoutNormalRecyclerviewBinding>inflateInternal(inflater, R.layout.layout_normal_recyclerview, null, false, component);
  }

  public static LayoutNormalRecyclerviewBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNormalRecyclerviewBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind resolves the binding class from the layout id and returns the
    // base type, so the result is cast.
    return (LayoutNormalRecyclerviewBinding)bind(component, view, R.layout.layout_normal_recyclerview);
  }
}
