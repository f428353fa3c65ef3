/*
 * Declares the typed view handles of the activity_client_add layout and the static entry points
 * that produce them. ActivityClientAddBindingImpl supplies the view references through the
 * protected constructor. Every inflate and bind variant passes R.layout.activity_client_add down,
 * which lets DataBinderMapperImpl pick that subclass under key 1.
 */
package com.belvavio.apps.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvafen.frame.layout.RUILinearLayout;
import com.calvafen.frame.widget.RUIEmptyView;
import com.calvafen.frame.widget.roundwidget.RUIRoundButton;
import com.belvavio.apps.client.R;
import com.belvavio.apps.framework.view.TitleBar;

public abstract class ActivityClientAddBinding extends ViewDataBinding {
  /**
   * Each field is final and set once in the constructor. Its declared type must match the cast
   * ActivityClientAddBindingImpl applies to the corresponding bindings slot.
   */
  @NonNull
  public final LinearLayout baseFold;

  @NonNull
  public final LinearLayout baseMain;

  @NonNull
  public final TextView baseText;

  @NonNull
  public final LinearLayout customMain;

  @NonNull
  public final TextView customText;

  @NonNull
  public final RUIEmptyView emptyView;

  @NonNull
  public final ImageView ivFold;

  @NonNull
  public final RUILinearLayout llBase;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RUILinearLayout llCustom;

  @NonNull
  public final LinearLayout llFold;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RUIRoundButton rbSave;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvFold;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. ActivityClientAddBindingImpl passes 0, so
   * no observable fields are tracked for this layout.
   */
  protected ActivityClientAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout baseFold, LinearLayout baseMain, TextView baseText, LinearLayout customMain,
      TextView customText, RUIEmptyView emptyView, ImageView ivFold, RUILinearLayout llBase,
      LinearLayout llBottom, RUILinearLayout llCustom, LinearLayout llFold, NestedScrollView nsv,
      RUIRoundButton rbSave, TitleBar titleBar, TextView tvFold) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseFold = baseFold;
    this.baseMain = baseMain;
    this.baseText = baseText;
    this.customMain = customMain;
    this.customText = customText;
    this.emptyView = emptyView;
    this.ivFold = ivFold;
    this.llBase = llBase;
    this.llBottom = llBottom;
    this.llCustom = llCustom;
    this.llFold = llFold;
    this.nsv = nsv;
    this.rbSave = rbSave;
    this.titleBar = titleBar;
    this.tvFold = tvFold;
  }

  /**
   * Uses the default DataBindingComponent and no parent, so the inflated root is not attached to
   * any ViewGroup.
   */
  @NonNull
  public static ActivityClientAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityClientAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates activity_client_add with the given parent and attach flag. The component reaches
   * inflateInternal as given and may be null.
   */
  @NonNull
  @Deprecated
  public static ActivityClientAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityClientAddBinding>inflateInternal(inflater, R.layout.activity_client_add, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityClientAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false. LayoutInflater
    // then ignores the root's layout parameters until the caller adds it to a container.
    return ViewDataBinding.<ActivityClientAddBinding>inflateInternal(inflater, R.layout.activity_client_add, null, false, component);
  }

  public static ActivityClientAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityClientAddBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated. The layout id routes the call to key 1 in
    // DataBinderMapperImpl, which throws if the root's tag is not "layout/activity_client_add_0".
    return (ActivityClientAddBinding)bind(component, view, R.layout.activity_client_add);
  }
}
