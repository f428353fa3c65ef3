/*
 * Holds typed references to the views of fragment_bottom_client_label: a cancel TextView, a
 * confirm RUIRoundButton, a LinearLayout and a NestedScrollView. The static inflate methods create
 * the views from that layout, and the bind methods wrap a view tree that already exists. Both
 * paths go through ViewDataBinding, which builds the concrete subclass in this document and passes
 * the views it finds to the protected constructor. Each field is final and set once, so callers
 * read the fields directly after inflate or bind returns.
 */
package com.belvavio.apps.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvafen.frame.widget.roundwidget.RUIRoundButton;
import com.belvavio.apps.client.R;

public abstract class FragmentBottomClientLabelBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final RUIRoundButton confirm;

  @NonNull
  public final LinearLayout labelMain;

  @NonNull
  public final NestedScrollView nsv;

  protected FragmentBottomClientLabelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancel, RUIRoundButton confirm, LinearLayout labelMain,
      NestedScrollView nsv) {
    // The base class receives the binding component, the root view and the number of observed
    // fields, which the subclass passes as 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.confirm = confirm;
    this.labelMain = labelMain;
    this.nsv = nsv;
  }

  @NonNull
  public static FragmentBottomClientLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBottomClientLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomClientLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, Object bindingComponent) {
    // Every inflate overload ends here; with attachToParent true the new tree is added to root,
    // and with a null root it stands alone until the caller places it.
    return ViewDataBinding.<FragmentBottomClientLabelBinding>inflateInternal(inflater, R.layout.fragment_bottom_client_label, root, attachToParent, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragmentBottomClientLabelBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<FragmentBottomClientLabelBinding>inflateInternal(inflater, R.layout.fragment_bottom_client_label, null, false, bindingComponent);
  }

  public static FragmentBottomClientLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBottomClientLabelBinding bind(@NonNull View view, Object bindingComponent) {
    return (FragmentBottomClientLabelBinding)bind(bindingComponent, view, R.layout.fragment_bottom_client_label);
  }
}
