/*
 * Holds typed, final references to the close icon, the title and the five text views of the
 * fragment_pop_client_check_size layout, plus static factories that build them. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout id, while the bind overloads
 * wrap a view that is already inflated. The overloads without a component argument only add
 * DataBindingUtil's default component and delegate. The concrete subclass fills the fields once,
 * through the protected constructor, from the views it finds in the inflated tree.
 */
package com.belvavio.apps.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.client.R;

public abstract class FragmentPopClientCheckSizeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tv100;

  @NonNull
  public final TextView tv150;

  @NonNull
  public final TextView tv20;

  @NonNull
  public final TextView tv200;

  @NonNull
  public final TextView tv50;

  /**
   * The views arrive already resolved, so this class never searches the tree itself;
   * _localFieldCount is passed unchanged to ViewDataBinding, which uses it to size its observer
   * slots.
   */
  protected FragmentPopClientCheckSizeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView close, TextView title, TextView tv100, TextView tv150,
      TextView tv20, TextView tv200, TextView tv50) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.title = title;
    this.tv100 = tv100;
    this.tv150 = tv150;
    this.tv20 = tv20;
    this.tv200 = tv200;
    this.tv50 = tv50;
  }

  @NonNull
  public static FragmentPopClientCheckSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the caller must add the returned root
    // to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPopClientCheckSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged; when attachToRoot is true, the new view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopClientCheckSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPopClientCheckSizeBinding>inflateInternal(inflater, R.layout.fragment_pop_client_check_size, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPopClientCheckSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPopClientCheckSizeBinding>inflateInternal(inflater, R.layout.fragment_pop_client_check_size, null, false, component);
  }

  public static FragmentPopClientCheckSizeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPopClientCheckSizeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id decides which binding is built, so view must be the root of this same layout;
    // the cast is needed because the inherited bind returns a plain ViewDataBinding.
    return (FragmentPopClientCheckSizeBinding)bind(component, view, R.layout.fragment_pop_client_check_size);
  }
}
