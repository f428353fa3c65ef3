/*
 * Binds fragment_pop_client_sea to final, typed fields: a back container, the clMain constraint
 * container, confirm and reset controls, and two pairs of tvText and llLayout views. Static
 * inflate overloads create an instance by inflating the layout, each ending in
 * ViewDataBinding.inflateInternal, while bind wraps a root that already exists. Overloads without
 * a component argument only add DataBindingUtil's default component and delegate. The subclass
 * sets every field once, through the protected constructor.
 */
package com.belvavio.apps.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvafen.frame.widget.roundwidget.RUIRoundButton;
import com.belvavio.apps.client.R;

public abstract class FragmentPopClientSeaBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final RUIRoundButton confirm;

  @NonNull
  public final LinearLayout llLayout1;

  @NonNull
  public final LinearLayout llLayout2;

  @NonNull
  public final TextView reset;

  @NonNull
  public final TextView tvText1;

  @NonNull
  public final TextView tvText2;

  /**
   * The views are supplied already resolved; _localFieldCount passes straight to ViewDataBinding.
   */
  protected FragmentPopClientSeaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout back, ConstraintLayout clMain, RUIRoundButton confirm, LinearLayout llLayout1,
      LinearLayout llLayout2, TextView reset, TextView tvText1, TextView tvText2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.clMain = clMain;
    this.confirm = confirm;
    this.llLayout1 = llLayout1;
    this.llLayout2 = llLayout2;
    this.reset = reset;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
  }

  @NonNull
  public static FragmentPopClientSeaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so adding the view to the hierarchy is left to
    // the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPopClientSeaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the default component is added; root and attachToRoot keep the caller's values.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopClientSeaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id chooses the binding inflateInternal creates, and the type argument casts it.
    return ViewDataBinding.<FragmentPopClientSeaBinding>inflateInternal(inflater, R.layout.fragment_pop_client_sea, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPopClientSeaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPopClientSeaBinding>inflateInternal(inflater, R.layout.fragment_pop_client_sea, null, false, component);
  }

  public static FragmentPopClientSeaBinding bind(@NonNull View view) {
    // Has no @NonNull mark, unlike inflate; view is expected to be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPopClientSeaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned by the inherited bind.
    return (FragmentPopClientSeaBinding)bind(component, view, R.layout.fragment_pop_client_sea);
  }
}
