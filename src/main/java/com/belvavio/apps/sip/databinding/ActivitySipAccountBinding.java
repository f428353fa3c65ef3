/*
 * Typed handle to the activity_sip_account layout. It holds the root, a title bar, two text views
 * and two lists as fields, and offers static factories that inflate the layout or wrap an existing
 * view of it. Every overload passes the activity_sip_account layout id to the data binding
 * library, which builds the concrete subclass that assigns the fields.
 */
package com.belvavio.apps.sip.databinding;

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

import com.belvavio.apps.framework.view.TitleBar;
import com.belvavio.apps.sip.R;

public abstract class ActivitySipAccountBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout baseMain;

  @NonNull
  public final RecyclerView recyclerMeal;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvMeal;

  @NonNull
  public final TextView tvTitle;

  /**
   * The fields are final and set only here, from views the subclass has already found and cast in
   * this parameter order.
   */
  protected ActivitySipAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout baseMain, RecyclerView recyclerMeal, RecyclerView recyclerView,
      TitleBar titleBar, TextView tvMeal, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseMain = baseMain;
    this.recyclerMeal = recyclerMeal;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvMeal = tvMeal;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivitySipAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the library's default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySipAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySipAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library maps the layout id to the concrete binding class and returns it with the views
    // assigned. root and attachToRoot control the parent layout parameters and whether the root is
    // attached.
    return ViewDataBinding.<ActivitySipAccountBinding>inflateInternal(inflater, R.layout.activity_sip_account, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySipAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root is neither attached nor given a container's layout parameters.
    return ViewDataBinding.<ActivitySipAccountBinding>inflateInternal(inflater, R.layout.activity_sip_account, null, false, component);
  }

  public static ActivitySipAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySipAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the library returns the base ViewDataBinding type, chosen by
    // layout id.
    return (ActivitySipAccountBinding)bind(component, view, R.layout.activity_sip_account);
  }
}
