/*
 * Declares the data-binding holder for the permission pop-up layout, with a back LinearLayout and
 * two TextViews that a subclass supplies through the protected constructor. The overloads that
 * take no component fetch DataBindingUtil's default component and delegate to the deprecated forms
 * that take one. Those forms hand R.layout.fragment_pop_permission to ViewDataBinding, so the
 * data-binding runtime inflates or binds the view and creates the concrete binding.
 */
package com.belvavio.apps.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.framework.R;

public abstract class FragmentPopPermissionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount goes to ViewDataBinding, which uses it to size its tracking of observable
   * fields. The subclass passes 0 because this layout observes nothing.
   */
  protected FragmentPopPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout back, TextView tvNote, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.tvNote = tvNote;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentPopPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is read on each call, not cached, so changing it later affects
    // inflations made after the change.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPopPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater rules: when attachToRoot is true the inflated
    // view is added to root.
    return ViewDataBinding.<FragmentPopPermissionBinding>inflateInternal(inflater, R.layout.fragment_pop_permission, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPopPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPopPermissionBinding>inflateInternal(inflater, R.layout.fragment_pop_permission, null, false, component);
  }

  public static FragmentPopPermissionBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPopPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // The three-argument bind is ViewDataBinding's static helper, which matches the layout id to a
    // binding class. It returns the base type, so the result is cast here.
    return (FragmentPopPermissionBinding)bind(component, view, R.layout.fragment_pop_permission);
  }
}
