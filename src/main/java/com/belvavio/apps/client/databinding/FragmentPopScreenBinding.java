/*
 * Gives final, typed access to the back and main containers of fragment_pop_screen. Instances come
 * from inflate, each overload of which ends in ViewDataBinding.inflateInternal with this layout
 * id, or from bind on an existing root. The overloads without a component argument add
 * DataBindingUtil's default component and delegate.
 */
package com.belvavio.apps.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.client.R;

public abstract class FragmentPopScreenBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final LinearLayout main;

  /**
   * Both views are supplied by the subclass; _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected FragmentPopScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout back, LinearLayout main) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.main = main;
  }

  @NonNull
  public static FragmentPopScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // There's no parent and no attachment; the caller adds the returned root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPopScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The caller's root and attachToRoot are kept; only the default component is added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the binding, and the type argument casts the result.
    return ViewDataBinding.<FragmentPopScreenBinding>inflateInternal(inflater, R.layout.fragment_pop_screen, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPopScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPopScreenBinding>inflateInternal(inflater, R.layout.fragment_pop_screen, null, false, component);
  }

  public static FragmentPopScreenBinding bind(@NonNull View view) {
    // view must be the root of this layout; unlike inflate, the result isn't marked @NonNull.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPopScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general ViewDataBinding returned by the inherited bind.
    return (FragmentPopScreenBinding)bind(component, view, R.layout.fragment_pop_screen);
  }
}
