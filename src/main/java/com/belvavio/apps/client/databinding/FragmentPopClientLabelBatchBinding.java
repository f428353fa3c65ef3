/*
 * Exposes the confirm button, the reset text, the scroll container nsv, the main label container
 * and the unclassified hint and layout of fragment_pop_client_label_batch as final, typed fields.
 * Callers get an instance by inflating that layout through an inflate overload, each of which ends
 * in ViewDataBinding.inflateInternal, or by wrapping an existing root with bind. The overloads
 * without a component argument only add DataBindingUtil's default component. Subclasses set the
 * fields once in the protected constructor, so they can't be swapped later.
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

public abstract class FragmentPopClientLabelBatchBinding extends ViewDataBinding {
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
   * Each view is already found by the subclass; _localFieldCount goes straight to ViewDataBinding
   * for its observer bookkeeping.
   */
  protected FragmentPopClientLabelBatchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RUIRoundButton confirm, LinearLayout labelMain,
      TextView labelUnclassifiedHint, LinearLayout labelUnclassifiedLayout,
      NestedScrollView nsv, TextView reset) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirm = confirm;
    this.labelMain = labelMain;
    this.labelUnclassifiedHint = labelUnclassifiedHint;
    this.labelUnclassifiedLayout = labelUnclassifiedLayout;
    this.nsv = nsv;
    this.reset = reset;
  }

  @NonNull
  public static FragmentPopClientLabelBatchBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent and isn't attached, so its layout params aren't resolved against
    // any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPopClientLabelBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are passed through unchanged; with attachToRoot true, the inflated
    // view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopClientLabelBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes what inflateInternal builds, and the type argument gives the cast to
    // this class.
    return ViewDataBinding.<FragmentPopClientLabelBatchBinding>inflateInternal(inflater, R.layout.fragment_pop_client_label_batch, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPopClientLabelBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPopClientLabelBatchBinding>inflateInternal(inflater, R.layout.fragment_pop_client_label_batch, null, false, component);
  }

  public static FragmentPopClientLabelBatchBinding bind(@NonNull View view) {
    // Unlike the inflate overloads, this one isn't marked @NonNull; view must be the root of this
    // layout for the lookup by layout id to match.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPopClientLabelBatchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast turns the general ViewDataBinding from the inherited bind into this type.
    return (FragmentPopClientLabelBatchBinding)bind(component, view, R.layout.fragment_pop_client_label_batch);
  }
}
