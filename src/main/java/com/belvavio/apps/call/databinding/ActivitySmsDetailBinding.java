/*
 * Binds the activity_sms_detail layout's views to final fields: a title bar, a text view, and a
 * container holding a list and an empty view. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and delegate to those that call
 * ViewDataBinding.inflateInternal with R.layout.activity_sms_detail, while bind works on a tree
 * that is already inflated. The protected constructor receives views that a subclass has already
 * found.
 */
package com.belvavio.apps.call.databinding;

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
import com.belvavio.apps.call.R;
import com.belvavio.apps.framework.view.TitleBar;

public abstract class ActivitySmsDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout baseMain;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final RUIEmptyView empty;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tv;

  /**
   * Assigns each view once. The parameter order must match the casts in the subclass, or views of
   * the same type would be swapped.
   */
  protected ActivitySmsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout baseMain, ConstraintLayout cl, RUIEmptyView empty, RecyclerView rv,
      TitleBar titleBar, TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseMain = baseMain;
    this.cl = cl;
    this.empty = empty;
    this.rv = rv;
    this.titleBar = titleBar;
    this.tv = tv;
  }

  @NonNull
  public static ActivitySmsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If root is non-null and attachToRoot is false, the caller is responsible for adding the
    // returned root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySmsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySmsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.activity_sms_detail determines the inflated tree for this binding type.
    return ViewDataBinding.<ActivitySmsDetailBinding>inflateInternal(inflater, R.layout.activity_sms_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySmsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the root view detached.
    return ViewDataBinding.<ActivitySmsDetailBinding>inflateInternal(inflater, R.layout.activity_sms_detail, null, false, component);
  }

  public static ActivitySmsDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySmsDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps an existing activity_sms_detail root view and casts the result to this type.
    return (ActivitySmsDetailBinding)bind(component, view, R.layout.activity_sms_detail);
  }
}
