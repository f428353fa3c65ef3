/*
 * Typed holder for the twelve views of activity_ai_analsis_set, with factories that inflate that
 * layout or wrap an existing tree. The inflate variants supply DataBindingUtil's default component
 * when none is passed and end in ViewDataBinding.inflateInternal with
 * R.layout.activity_ai_analsis_set. The bind variants resolve the binding through the base bind
 * lookup by the same layout id. Unlike the other bindings here, it declares no baseMain field for
 * the root. It only stores the views a subclass passes to its protected constructor.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calvafen.frame.widget.RUIEmptyView;
import com.belvavio.apps.framework.view.TitleBar;
import com.belvavio.apps.user.ui.info.view.UserInfoItemView;

public abstract class ActivityAiAnalsisSetBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPersonal;

  @NonNull
  public final ConstraintLayout clWord;

  @NonNull
  public final RUIEmptyView empty;

  @NonNull
  public final LinearLayout llWork;

  @NonNull
  public final NestedScrollView nsMain;

  @NonNull
  public final RecyclerView rvList;

  /**
   * setOpen uses a view class from this app's info package. The layout's view at set_open must be
   * of that class.
   */
  @NonNull
  public final UserInfoItemView setOpen;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvNote1;

  @NonNull
  public final TextView tvNote2;

  @NonNull
  public final TextView tvNote3;

  @NonNull
  public final TextView tvNote4;

  /**
   * Each parameter is stored under the field of the same name. Values are neither checked nor
   * copied.
   */
  protected ActivityAiAnalsisSetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clPersonal, ConstraintLayout clWord,
      RUIEmptyView empty, LinearLayout llWork, NestedScrollView nsMain, RecyclerView rvList,
      UserInfoItemView setOpen, TitleBar titleBar, TextView tvNote1, TextView tvNote2,
      TextView tvNote3, TextView tvNote4) {
    // The base constructor runs first with the component, root and observable field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.clPersonal = clPersonal;
    this.clWord = clWord;
    this.empty = empty;
    this.llWork = llWork;
    this.nsMain = nsMain;
    this.rvList = rvList;
    this.setOpen = setOpen;
    this.titleBar = titleBar;
    this.tvNote1 = tvNote1;
    this.tvNote2 = tvNote2;
    this.tvNote3 = tvNote3;
    this.tvNote4 = tvNote4;
  }

  @NonNull
  public static ActivityAiAnalsisSetBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with the default component, which may be null, and produces a detached tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAiAnalsisSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params, and the tree is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAiAnalsisSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the binding class that DataBindingUtil creates. The type argument
    // returns it as this class.
    return ViewDataBinding.<ActivityAiAnalsisSetBinding>inflateInternal(inflater, R.layout.activity_ai_analsis_set, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAiAnalsisSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the tree has no parent and no inherited layout params.
    return ViewDataBinding.<ActivityAiAnalsisSetBinding>inflateInternal(inflater, R.layout.activity_ai_analsis_set, null, false, component);
  }

  public static ActivityAiAnalsisSetBinding bind(@NonNull View view) {
    // The view should be the root of an inflated activity_ai_analsis_set tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAiAnalsisSetBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for the layout id, and this cast narrows it
    // to this class.
    return (ActivityAiAnalsisSetBinding)bind(component, view, R.layout.activity_ai_analsis_set);
  }
}
