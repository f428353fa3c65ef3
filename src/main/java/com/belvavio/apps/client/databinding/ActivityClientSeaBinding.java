/*
 * Base type for the activity_client_sea binding, with no view fields of its own. Its inflate and
 * bind methods pass R.layout.activity_client_sea along. DataBinderMapperImpl maps that id to key 3
 * and builds an ActivityClientSeaBindingImpl once the root tag checks out.
 */
package com.belvavio.apps.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.client.R;

public abstract class ActivityClientSeaBinding extends ViewDataBinding {
  /**
   * The observable field count goes to ViewDataBinding unchanged.
   */
  protected ActivityClientSeaBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityClientSeaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityClientSeaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument inflate using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClientSeaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityClientSeaBinding>inflateInternal(inflater, R.layout.activity_client_sea, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityClientSeaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root is detached and its layout
    // parameters are not applied.
    return ViewDataBinding.<ActivityClientSeaBinding>inflateInternal(inflater, R.layout.activity_client_sea, null, false, component);
  }

  public static ActivityClientSeaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityClientSeaBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding goes through the mapper for key 3, which throws unless the root's tag is
    // "layout/activity_client_sea_0".
    return (ActivityClientSeaBinding)bind(component, view, R.layout.activity_client_sea);
  }
}
