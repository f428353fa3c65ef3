/*
 * Holds the nine views of one inflated view_client_import_scheme_item layout as typed final
 * fields. inflate creates the layout and passes its root to bind. bind finds each view by id in a
 * fixed order and builds the binding only if all nine are present. Unlike the other item bindings
 * here, clMain is found by id among the root's children rather than taken from the root, so
 * getRoot() and clMain are separate views.
 */
package com.belvavio.apps.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvafen.frame.widget.textview.RUISpanTouchFixTextView;
import com.belvavio.apps.user.R;

public final class ViewClientImportSchemeItemBinding implements ViewBinding {
  /**
   * The only field holding the root; every public field is a looked-up descendant.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clMain1;

  @NonNull
  public final ConstraintLayout clTarget;

  @NonNull
  public final RUISpanTouchFixTextView rbCheck;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvTargetStar;

  @NonNull
  public final TextView tvTargetTitle;

  @NonNull
  public final TextView tvTargetView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind after all nine lookups succeeded, so no argument is null.
   */
  private ViewClientImportSchemeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clMain1,
      @NonNull ConstraintLayout clTarget, @NonNull RUISpanTouchFixTextView rbCheck,
      @NonNull TextView tvNote, @NonNull TextView tvTargetStar, @NonNull TextView tvTargetTitle,
      @NonNull TextView tvTargetView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.clMain1 = clMain1;
    this.clTarget = clTarget;
    this.rbCheck = rbCheck;
    this.tvNote = tvNote;
    this.tvTargetStar = tvTargetStar;
    this.tvTargetTitle = tvTargetTitle;
    this.tvTargetView = tvTargetView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClientImportSchemeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClientImportSchemeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false and the root is added by hand, so bind receives the layout's root rather
    // than the parent; the parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.view_client_import_scheme_item, parent, false);
    // attachToParent true requires a non-null parent; with null, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClientImportSchemeItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Any absent view breaks out here with id still set to it, which the code after the block
    // reports.
    missingId: {
      // Looked up first, so an absent cl_main is reported ahead of any other missing view.
      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.cl_main1;
      ConstraintLayout clMain1 = ViewBindings.findChildViewById(rootView, id);
      if (clMain1 == null) {
        break missingId;
      }

      id = R.id.cl_target;
      ConstraintLayout clTarget = ViewBindings.findChildViewById(rootView, id);
      if (clTarget == null) {
        break missingId;
      }

      id = R.id.rb_check;
      // The unchecked generic cast means a view with this id of another class throws
      // ClassCastException at this assignment rather than returning null.
      RUISpanTouchFixTextView rbCheck = ViewBindings.findChildViewById(rootView, id);
      if (rbCheck == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_target_star;
      TextView tvTargetStar = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetStar == null) {
        break missingId;
      }

      id = R.id.tv_target_title;
      TextView tvTargetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetTitle == null) {
        break missingId;
      }

      id = R.id.tv_target_view;
      TextView tvTargetView = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all nine lookups, so a root of another type passes every
      // check and then fails with ClassCastException on this line.
      return new ViewClientImportSchemeItemBinding((ConstraintLayout) rootView, clMain, clMain1,
          clTarget, rbCheck, tvNote, tvTargetStar, tvTargetTitle, tvTargetView, tvTitle);
    }
    // getResourceName converts the absent view's id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
