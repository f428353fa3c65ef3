/*
 * Gives typed access to the views of the view_pop_ai_count layout on top of the data binding base
 * class. It exposes 27 final fields set once through the protected constructor. Overloads without
 * a component argument delegate to deprecated ones using DataBindingUtil's default component.
 * Every inflate path calls the base inflateInternal with this layout id, and bind calls the base
 * bind with that id and casts the result.
 */
package com.belvavio.apps.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvafen.frame.widget.roundwidget.RUIRoundButton;
import com.belvavio.apps.user.R;

public abstract class ViewPopAiCountBinding extends ViewDataBinding {
  /**
   * clAll and clUser are two ConstraintLayout containers; the tvAll and tvUser fields further down
   * form matching sets.
   */
  @NonNull
  public final ConstraintLayout clAll;

  @NonNull
  public final ConstraintLayout clUser;

  /**
   * The ImageView named close and the RUIRoundButton rb, like the other fields, are taken from the
   * layout by id and cannot be reassigned.
   */
  @NonNull
  public final ImageView close;

  @NonNull
  public final RUIRoundButton rb;

  @NonNull
  public final TextView title;

  /**
   * First of ten tvAll TextViews: All, Intentional, Out and Wait each come with a Size companion,
   * plus Note and Title. The tvUser fields repeat the same ten suffixes.
   */
  @NonNull
  public final TextView tvAllAll;

  @NonNull
  public final TextView tvAllAllSize;

  @NonNull
  public final TextView tvAllIntentional;

  @NonNull
  public final TextView tvAllIntentionalSize;

  @NonNull
  public final TextView tvAllNote;

  @NonNull
  public final TextView tvAllOut;

  @NonNull
  public final TextView tvAllOutSize;

  @NonNull
  public final TextView tvAllTitle;

  @NonNull
  public final TextView tvAllWait;

  @NonNull
  public final TextView tvAllWaitSize;

  /**
   * tvLine1 and tvLine2 sit between the two sets in field order but belong to neither prefix.
   */
  @NonNull
  public final TextView tvLine1;

  @NonNull
  public final TextView tvLine2;

  /**
   * First of the ten tvUser TextViews, one for each suffix used by the tvAll set.
   */
  @NonNull
  public final TextView tvUserAll;

  @NonNull
  public final TextView tvUserAllSize;

  @NonNull
  public final TextView tvUserIntentional;

  @NonNull
  public final TextView tvUserIntentionalSize;

  @NonNull
  public final TextView tvUserNote;

  @NonNull
  public final TextView tvUserOut;

  @NonNull
  public final TextView tvUserOutSize;

  @NonNull
  public final TextView tvUserTitle;

  @NonNull
  public final TextView tvUserWait;

  @NonNull
  public final TextView tvUserWaitSize;

  /**
   * The 27 view parameters come in alphabetical field order after the component, root and local
   * field count. A subclass must pass views in exactly this order, because many share the TextView
   * type: a swapped pair still compiles but binds the wrong view.
   */
  protected ViewPopAiCountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAll, ConstraintLayout clUser, ImageView close, RUIRoundButton rb,
      TextView title, TextView tvAllAll, TextView tvAllAllSize, TextView tvAllIntentional,
      TextView tvAllIntentionalSize, TextView tvAllNote, TextView tvAllOut, TextView tvAllOutSize,
      TextView tvAllTitle, TextView tvAllWait, TextView tvAllWaitSize, TextView tvLine1,
      TextView tvLine2, TextView tvUserAll, TextView tvUserAllSize, TextView tvUserIntentional,
      TextView tvUserIntentionalSize, TextView tvUserNote, TextView tvUserOut, TextView tvUserOutSize,
      TextView tvUserTitle, TextView tvUserWait, TextView tvUserWaitSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAll = clAll;
    this.clUser = clUser;
    this.close = close;
    this.rb = rb;
    this.title = title;
    this.tvAllAll = tvAllAll;
    this.tvAllAllSize = tvAllAllSize;
    this.tvAllIntentional = tvAllIntentional;
    this.tvAllIntentionalSize = tvAllIntentionalSize;
    this.tvAllNote = tvAllNote;
    this.tvAllOut = tvAllOut;
    this.tvAllOutSize = tvAllOutSize;
    this.tvAllTitle = tvAllTitle;
    this.tvAllWait = tvAllWait;
    this.tvAllWaitSize = tvAllWaitSize;
    this.tvLine1 = tvLine1;
    this.tvLine2 = tvLine2;
    this.tvUserAll = tvUserAll;
    this.tvUserAllSize = tvUserAllSize;
    this.tvUserIntentional = tvUserIntentional;
    this.tvUserIntentionalSize = tvUserIntentionalSize;
    this.tvUserNote = tvUserNote;
    this.tvUserOut = tvUserOut;
    this.tvUserOutSize = tvUserOutSize;
    this.tvUserTitle = tvUserTitle;
    this.tvUserWait = tvUserWait;
    this.tvUserWaitSize = tvUserWaitSize;
  }

  @NonNull
  public static ViewPopAiCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; otherwise identical to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPopAiCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through, so a true attachToRoot adds the tree to root
    // during inflation.
    return ViewDataBinding.<ViewPopAiCountBinding>inflateInternal(inflater, R.layout.view_pop_ai_count, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPopAiCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPopAiCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the root gets no container layout parameters.
    return ViewDataBinding.<ViewPopAiCountBinding>inflateInternal(inflater, R.layout.view_pop_ai_count, null, false, component);
  }

  public static ViewPopAiCountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPopAiCountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general binding for this layout id, which is cast to this type.
    return (ViewPopAiCountBinding)bind(component, view, R.layout.view_pop_ai_count);
  }
}
