/*
 * Holds final typed references to all 25 views with ids in fragment_client_sea, including a
 * TitleBar, a ClearEditText, a SmartRefreshLayout, a RecyclerView, an RUIEmptyView, and TextViews
 * such as orderText, tvBatchAllocation and tvBatchReceive. The static inflate methods build the
 * tree from that layout, and the bind methods wrap an existing tree. Both routes go through
 * ViewDataBinding, whose subclass in this document looks up the views and passes them to the
 * protected constructor in alphabetical field order. The fields are final, set once, and read
 * directly by callers afterwards.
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

public abstract class FragmentClientSeaBinding extends ViewDataBinding {
  /**
   * Root of the layout, taken from bindings slot 0 by the subclass, which also clears its tag.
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
  public final TextView orderText;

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
  public final TitleBar titleBar;

  @NonNull
  public final ConstraintLayout topMain;

  @NonNull
  public final TextView tvBatch;

  @NonNull
  public final TextView tvBatchAllocation;

  @NonNull
  public final TextView tvBatchReceive;

  @NonNull
  public final TextView tvTotal;

  /**
   * Arguments arrive in alphabetical field order, so orderText sits right after labelText; any
   * caller must keep that order, because same-typed views in swapped places would compile and bind
   * the wrong view.
   */
  protected FragmentClientSeaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout baseMain, RUIRelativeLayout clBatch, ConstraintLayout clMain,
      ConstraintLayout clTopMain, ConstraintLayout clTotalLayout, TextView contactTime,
      RUIEmptyView emptyView, LinearLayout hsMain, HorizontalScrollView hsView, TextView labelText,
      TextView orderText, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      LinearLayout screenLayout, ClearEditText searchBox, TextView searchInterval,
      LinearLayout searchLayout, ImageView searchScreenArrow, TextView searchScreenText,
      TitleBar titleBar, ConstraintLayout topMain, TextView tvBatch, TextView tvBatchAllocation,
      TextView tvBatchReceive, TextView tvTotal) {
    // The subclass passes 0 as the observed-field count, since it observes nothing.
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
    this.orderText = orderText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.screenLayout = screenLayout;
    this.searchBox = searchBox;
    this.searchInterval = searchInterval;
    this.searchLayout = searchLayout;
    this.searchScreenArrow = searchScreenArrow;
    this.searchScreenText = searchScreenText;
    this.titleBar = titleBar;
    this.topMain = topMain;
    this.tvBatch = tvBatch;
    this.tvBatchAllocation = tvBatchAllocation;
    this.tvBatchReceive = tvBatchReceive;
    this.tvTotal = tvTotal;
  }

  @NonNull
  public static FragmentClientSeaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component; the caller attaches the returned root
    // where it is needed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentClientSeaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // With attachToParent false the tree is not added to root, and root only provides layout
    // params.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClientSeaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, Object bindingComponent) {
    // Each inflate overload ends here, inflating R.layout.fragment_client_sea and returning the
    // binding that ViewDataBinding creates for that id.
    return ViewDataBinding.<FragmentClientSeaBinding>inflateInternal(inflater, R.layout.fragment_client_sea, root, attachToParent, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragmentClientSeaBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<FragmentClientSeaBinding>inflateInternal(inflater, R.layout.fragment_client_sea, null, false, bindingComponent);
  }

  /**
   * Wraps a view tree already inflated from fragment_client_sea, with no second inflation, using
   * the default component.
   */
  public static FragmentClientSeaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentClientSeaBinding bind(@NonNull View view, Object bindingComponent) {
    // Passing the layout id lets ViewDataBinding pick the binding type; the cast narrows the
    // general ViewDataBinding result.
    return (FragmentClientSeaBinding)bind(bindingComponent, view, R.layout.fragment_client_sea);
  }
}
