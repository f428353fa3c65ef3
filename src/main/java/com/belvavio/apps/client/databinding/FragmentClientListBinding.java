/*
 * Holds final typed references to all 27 views with ids in fragment_client_list, among them a
 * TitleBar, a ClearEditText, a SmartRefreshLayout, a RecyclerView, an RUIEmptyView and many
 * TextViews. inflate creates the tree from that layout, and bind wraps a tree that is already
 * inflated. Both reach ViewDataBinding, which builds the subclass in this document; that subclass
 * finds the views and passes them to the protected constructor in alphabetical field order.
 * Callers use the fields directly once inflate or bind returns, and none is reassigned.
 */
package com.belvavio.apps.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calvafen.frame.layout.RUIRelativeLayout;
import com.calvafen.frame.widget.RUIEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvavio.apps.client.R;
import com.belvavio.apps.framework.view.TitleBar;
import com.belvavio.apps.framework.weights.ClearEditText;

public abstract class FragmentClientListBinding extends ViewDataBinding {
  /**
   * Root view of the layout; the subclass fills it from bindings slot 0 and clears its tag.
   */
  @NonNull
  public final ConstraintLayout baseMain;

  @NonNull
  public final RUIRelativeLayout clBatch;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clTopMain;

  @NonNull
  public final ConstraintLayout clTotalLayout;

  @NonNull
  public final TextView contactTime;

  @NonNull
  public final RUIEmptyView emptyView;

  @NonNull
  public final LinearLayout hsMain;

  @NonNull
  public final HorizontalScrollView hsView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout screenLayout;

  @NonNull
  public final ClearEditText searchBox;

  @NonNull
  public final TextView searchInterval;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final ImageView searchScreenArrow;

  @NonNull
  public final TextView searchScreenText;

  @NonNull
  public final TextView stageText;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ConstraintLayout topMain;

  @NonNull
  public final TextView tvBatch;

  @NonNull
  public final TextView tvBatchCall;

  @NonNull
  public final TextView tvBatchDel;

  @NonNull
  public final TextView tvBatchLabel;

  @NonNull
  public final TextView tvBatchWaive;

  @NonNull
  public final TextView tvTotal;

  /**
   * Parameters follow the alphabetical field order, not layout order, and the subclass must pass
   * its casts in exactly this order: two views of the same type in swapped places would still
   * compile but bind the wrong view.
   */
  protected FragmentClientListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout baseMain, RUIRelativeLayout clBatch, ConstraintLayout clMain,
      ConstraintLayout clTopMain, ConstraintLayout clTotalLayout, TextView contactTime,
      RUIEmptyView emptyView, LinearLayout hsMain, HorizontalScrollView hsView, TextView labelText,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, LinearLayout screenLayout,
      ClearEditText searchBox, TextView searchInterval, LinearLayout searchLayout,
      ImageView searchScreenArrow, TextView searchScreenText, TextView stageText,
      TitleBar titleBar, ConstraintLayout topMain, TextView tvBatch, TextView tvBatchCall,
      TextView tvBatchDel, TextView tvBatchLabel, TextView tvBatchWaive, TextView tvTotal) {
    // _localFieldCount is the number of observed fields the base class tracks; the subclass passes
    // 0 because no field is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.baseMain = baseMain;
    this.clBatch = clBatch;
    this.clMain = clMain;
    this.clTopMain = clTopMain;
    this.clTotalLayout = clTotalLayout;
    this.contactTime = contactTime;
    this.emptyView = emptyView;
    this.hsMain = hsMain;
    this.hsView = hsView;
    this.labelText = labelText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.screenLayout = screenLayout;
    this.searchBox = searchBox;
    this.searchInterval = searchInterval;
    this.searchLayout = searchLayout;
    this.searchScreenArrow = searchScreenArrow;
    this.searchScreenText = searchScreenText;
    this.stageText = stageText;
    this.titleBar = titleBar;
    this.topMain = topMain;
    this.tvBatch = tvBatch;
    this.tvBatchCall = tvBatchCall;
    this.tvBatchDel = tvBatchDel;
    this.tvBatchLabel = tvBatchLabel;
    this.tvBatchWaive = tvBatchWaive;
    this.tvTotal = tvTotal;
  }

  @NonNull
  public static FragmentClientListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and with the default component, so the caller must attach the
    // returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentClientListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // With attachToParent false, root only supplies layout params for the new tree and the caller
    // adds the tree later.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClientListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, Object bindingComponent) {
    // Inflates R.layout.fragment_client_list and returns the binding that ViewDataBinding creates
    // for that layout id.
    return ViewDataBinding.<FragmentClientListBinding>inflateInternal(inflater, R.layout.fragment_client_list, root, attachToParent, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragmentClientListBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<FragmentClientListBinding>inflateInternal(inflater, R.layout.fragment_client_list, null, false, bindingComponent);
  }

  /**
   * Wraps a view tree already inflated from fragment_client_list, without inflating it again,
   * using the default component.
   */
  public static FragmentClientListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentClientListBinding bind(@NonNull View view, Object bindingComponent) {
    // The layout id tells ViewDataBinding which binding to build; the result is cast because that
    // lookup returns the general ViewDataBinding type.
    return (FragmentClientListBinding)bind(bindingComponent, view, R.layout.fragment_client_list);
  }
}
