/*
 * Gives typed access to the views of fragment_pop_client_label: a back container and the same
 * label fields as the batch binding, namely confirm, reset, nsv, labelMain and the unclassified
 * hint and layout. Instances come from the static inflate overloads, each of which ends in
 * ViewDataBinding.inflateInternal with this layout id, or from bind on an existing root. The
 * component-free overloads supply DataBindingUtil's default component. The fields are final and
 * are filled once, through the protected constructor, by the concrete subclass.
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

public abstract class FragmentPopClientLabelBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final RUIRoundButton confirm;

  @NonNull
  public final LinearLayout labelMain;

  @NonNull
  public final TextView labelUnclassifiedHint;

  @NonNull
  public final LinearLayout labelUnclassifiedLayout;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final TextView reset;

  /**
   * Receives views already located in the tree; _localFieldCount is forwarded unchanged to
   * ViewDataBinding.
   */
  protected FragmentPopClientLabelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout back, RUIRoundButton confirm, LinearLayout labelMain,
      TextView labelUnclassifiedHint, LinearLayout labelUnclassifiedLayout,
      NestedScrollView nsv, TextView reset) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.confirm = confirm;
    this.labelMain = labelMain;
    this.labelUnclassifiedHint = labelUnclassifiedHint;
    this.labelUnclassifiedLayout = labelUnclassifiedLayout;
    this.nsv = nsv;
    this.reset = reset;
  }

  @NonNull
  public static FragmentPopClientLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: there's no parent, and the caller attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPopClientLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attachToRoot; the only addition is the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopClientLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal picks the binding from the layout id; the type argument casts the result.
    return ViewDataBinding.<FragmentPopClientLabelBinding>inflateInternal(inflater, R.layout.fragment_pop_client_label, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPopClientLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPopClientLabelBinding>inflateInternal(inflater, R.layout.fragment_pop_client_label, null, false, component);
  }

  public static FragmentPopClientLabelBinding bind(@NonNull View view) {
    // Not annotated @NonNull, unlike the inflate overloads; view must be a root inflated from this
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPopClientLabelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the inherited bind returns a general ViewDataBinding.
    return (FragmentPopClientLabelBinding)bind(component, view, R.layout.fragment_pop_client_label);
  }
}
