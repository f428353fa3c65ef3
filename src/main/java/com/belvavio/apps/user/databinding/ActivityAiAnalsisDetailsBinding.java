/*
 * Holds typed references to the views of the activity_ai_analsis_details layout and offers static
 * factories that create the binding. Each inflate overload fills in DataBindingUtil's default
 * component when none is given, then calls ViewDataBinding.inflateInternal with
 * R.layout.activity_ai_analsis_details, which inflates the layout and returns the binding class
 * registered for it. The bind overloads wrap a view tree that is already inflated. The abstract
 * constructor only stores the views it receives, so a subclass that walks the layout decides which
 * view goes into which field. Every field is final and set once, during construction.
 */
package com.belvavio.apps.user.databinding;

import com.belvavio.apps.user.R;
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvavio.apps.framework.view.TitleBar;
import com.belvavio.apps.user.ui.ai.details.view.MediaPlayerView;

public abstract class ActivityAiAnalsisDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout baseMain;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clTotalLayout;

  @NonNull
  public final LinearLayout hsMain;

  @NonNull
  public final HorizontalScrollView hsView;

  @NonNull
  public final ImageView ivPurpose;

  /**
   * Only this field uses a view class from this app's ai details package. The layout's view with
   * id md_view must be that class, or the subclass's cast to it fails at construction.
   */
  @NonNull
  public final MediaPlayerView mdView;

  @NonNull
  public final NestedScrollView refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvHitText;

  @NonNull
  public final TextView tvIc;

  @NonNull
  public final TextView tvPool;

  @NonNull
  public final TextView tvPoolText;

  @NonNull
  public final TextView tvPurpose;

  @NonNull
  public final TextView tvPurposeText;

  /**
   * _localFieldCount tells the base class how many observable fields to track. The subclass in
   * this package passes 0.
   */
  protected ActivityAiAnalsisDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout baseMain, ConstraintLayout clContent,
      ConstraintLayout clMain, ConstraintLayout clTotalLayout, LinearLayout hsMain,
      HorizontalScrollView hsView, ImageView ivPurpose, MediaPlayerView mdView,
      NestedScrollView refreshLayout, RecyclerView rvList, TitleBar titleBar, TextView tvHitText,
      TextView tvIc, TextView tvPool, TextView tvPoolText, TextView tvPurpose,
      TextView tvPurposeText) {
    // The base constructor must run before the fields are assigned, because Java requires super()
    // to come first in a constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.baseMain = baseMain;
    this.clContent = clContent;
    this.clMain = clMain;
    this.clTotalLayout = clTotalLayout;
    this.hsMain = hsMain;
    this.hsView = hsView;
    this.ivPurpose = ivPurpose;
    this.mdView = mdView;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.titleBar = titleBar;
    this.tvHitText = tvHitText;
    this.tvIc = tvIc;
    this.tvPool = tvPool;
    this.tvPoolText = tvPoolText;
    this.tvPurpose = tvPurpose;
    this.tvPurposeText = tvPurposeText;
  }

  @NonNull
  public static ActivityAiAnalsisDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is whatever DataBindingUtil.setDefaultComponent last installed, and it
    // may be null. The tree returned here has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAiAnalsisDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null, the inflated tree takes its layout params from root. It is added to
    // root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAiAnalsisDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal passes the layout id to DataBindingUtil, which picks the binding class for
    // that layout. The type argument casts the result to this class.
    return ViewDataBinding.<ActivityAiAnalsisDetailsBinding>inflateInternal(inflater, R.layout.activity_ai_analsis_details, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAiAnalsisDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false means no parent layout params apply. This suits a tree that
    // is set as an activity's content view.
    return ViewDataBinding.<ActivityAiAnalsisDetailsBinding>inflateInternal(inflater, R.layout.activity_ai_analsis_details, null, false, component);
  }

  public static ActivityAiAnalsisDetailsBinding bind(@NonNull View view) {
    // The view should be the root of an inflated activity_ai_analsis_details tree. A root from
    // another layout maps to a different binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAiAnalsisDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding found by layout id, so this cast narrows it
    // to this class.
    return (ActivityAiAnalsisDetailsBinding)bind(component, view, R.layout.activity_ai_analsis_details);
  }
}
