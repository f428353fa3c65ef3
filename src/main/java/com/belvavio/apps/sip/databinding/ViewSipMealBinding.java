/*
 * Wraps an inflated view_sip_meal layout in an object with typed fields for its root
 * ConstraintLayout and two TextViews. Both inflate overloads end in bind, which looks up each
 * child by id and builds the binding only once all are found. If one is missing, bind throws a
 * NullPointerException naming that id.
 */
package com.belvavio.apps.sip.databinding;

import com.belvavio.apps.sip.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class ViewSipMealBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvNote;

  private ViewSipMealBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain,
      @NonNull TextView tvAccount,
      @NonNull TextView tvNote) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.tvAccount = tvAccount;
    this.tvNote = tvNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSipMealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSipMealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout's own root rather
    // than the parent, which bind then casts and searches.
    View root = inflater.inflate(R.layout.view_sip_meal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSipMealBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves the id of the missing view for
    // the error message below.
    missingId: {
      // The root view itself is the cl_main layout
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      // The same root view fills both rootView and clMain, so getRoot() and clMain return one
      // object.
      return new ViewSipMealBinding((ConstraintLayout) rootView, clMain, tvAccount, tvNote);
    }
    // getResourceName turns the numeric id back into its resource name, so the message names the
    // layout entry instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
