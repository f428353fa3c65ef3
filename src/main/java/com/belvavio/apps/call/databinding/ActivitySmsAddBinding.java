/*
 * Gives typed access to the activity_sms_add layout: a title bar, a round import button, a text
 * view, and a list area with its own empty view. The inflate overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the ones that call ViewDataBinding.inflateInternal with
 * R.layout.activity_sms_add. bind handles a tree that is already inflated. A subclass supplies the
 * actual view lookup through the protected constructor.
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
import com.calvafen.frame.widget.roundwidget.RUIRoundButton;
import com.belvavio.apps.call.R;
import com.belvavio.apps.framework.view.TitleBar;

public abstract class ActivitySmsAddBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout baseMain;

  @NonNull
  public final ConstraintLayout importCl;

  @NonNull
  public final RUIEmptyView importEmpty;

  @NonNull
  public final RecyclerView importRv;

  @NonNull
  public final TextView importTv;

  @NonNull
  public final RUIRoundButton rbImport;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Fields are final and set only here, so they stay tied to the views of one inflated tree.
   */
  protected ActivitySmsAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout baseMain, ConstraintLayout importCl, RUIEmptyView importEmpty,
      RecyclerView importRv, TextView importTv, RUIRoundButton rbImport, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseMain = baseMain;
    this.importCl = importCl;
    this.importEmpty = importEmpty;
    this.importRv = importRv;
    this.importTv = importTv;
    this.rbImport = rbImport;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivitySmsAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false lends its layout parameters, but the caller still
    // adds the root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySmsAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySmsAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed R.layout.activity_sms_add keeps inflation and the binding class in step.
    return ViewDataBinding.<ActivitySmsAddBinding>inflateInternal(inflater, R.layout.activity_sms_add, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySmsAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent, so no parent layout parameters are applied.
    return ViewDataBinding.<ActivitySmsAddBinding>inflateInternal(inflater, R.layout.activity_sms_add, null, false, component);
  }

  public static ActivitySmsAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySmsAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an activity_sms_add tree. The result is cast to this binding
    // type.
    return (ActivitySmsAddBinding)bind(component, view, R.layout.activity_sms_add);
  }
}
