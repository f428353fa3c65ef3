/*
 * Typed holder for the eighteen views of activity_ai_analsis_main, with static factories that
 * inflate that layout or bind an inflated tree. The inflate paths converge on
 * ViewDataBinding.inflateInternal using R.layout.activity_ai_analsis_main. The bind paths go
 * through the base bind lookup, which picks the binding class for the same layout id. A missing
 * component argument is replaced by DataBindingUtil's default. Fields are set once, in the
 * protected constructor, from views a subclass supplies.
 */
package com.belvavio.apps.user.databinding;

import com.belvavio.apps.user.R;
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
import androidx.recyclerview.widget.RecyclerView;

import com.calvafen.frame.widget.RUIEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvavio.apps.framework.view.TitleBar;
import com.belvavio.apps.framework.weights.ClearEditText;

public abstract class ActivityAiAnalsisMainBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout baseMain;

  @NonNull
  public final TextView callDuration;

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
  public final TextView orderText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout screenLayout;

  /**
   * searchBox is typed with a text field class from the framework weights package. The view at
   * search_box must be that class for the subclass cast to succeed.
   */
  @NonNull
  public final ClearEditText searchBox;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ConstraintLayout topMain;

  @NonNull
  public final TextView tvFail;

  @NonNull
  public final TextView tvTotal;

  /**
   * Parameters are in alphabetical order of field name. Each value is stored in the field of the
   * same name without being checked.
   */
  protected ActivityAiAnalsisMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout baseMain, TextView callDuration,
      ConstraintLayout clMain, ConstraintLayout clTopMain, ConstraintLayout clTotalLayout,
      TextView contactTime, RUIEmptyView emptyView, LinearLayout hsMain, TextView orderText,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, LinearLayout screenLayout,
      ClearEditText searchBox, LinearLayout searchLayout, TitleBar titleBar,
      ConstraintLayout topMain, TextView tvFail, TextView tvTotal) {
    // super() receives the component, the root and the observable field count before any field is
    // set.
    super(_bindingComponent, _root, _localFieldCount);
    this.baseMain = baseMain;
    this.callDuration = callDuration;
    this.clMain = clMain;
    this.clTopMain = clTopMain;
    this.clTotalLayout = clTotalLayout;
    this.contactTime = contactTime;
    this.emptyView = emptyView;
    this.hsMain = hsMain;
    this.orderText = orderText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.screenLayout = screenLayout;
    this.searchBox = searchBox;
    this.searchLayout = searchLayout;
    this.titleBar = titleBar;
    this.topMain = topMain;
    this.tvFail = tvFail;
    this.tvTotal = tvTotal;
  }

  @NonNull
  public static ActivityAiAnalsisMainBinding inflate(@NonNull LayoutInflater inflater) {
    // This goes through the overload with a component argument. The default component may be null
    // if none was installed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAiAnalsisMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root only provides layout params unless attachToRoot is true, in which case the tree is also
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAiAnalsisMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id and returns the binding DataBindingUtil creates for
    // that id. The type argument types it as this class.
    return ViewDataBinding.<ActivityAiAnalsisMainBinding>inflateInternal(inflater, R.layout.activity_ai_analsis_main, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAiAnalsisMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached tree, for example one passed to an activity as its
    // content view.
    return ViewDataBinding.<ActivityAiAnalsisMainBinding>inflateInternal(inflater, R.layout.activity_ai_analsis_main, null, false, component);
  }

  public static ActivityAiAnalsisMainBinding bind(@NonNull View view) {
    // The view should be the root of an activity_ai_analsis_main tree so that its layout id
    // resolves to this class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAiAnalsisMainBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind is typed as ViewDataBinding.
    return (ActivityAiAnalsisMainBinding)bind(component, view, R.layout.activity_ai_analsis_main);
  }
}
