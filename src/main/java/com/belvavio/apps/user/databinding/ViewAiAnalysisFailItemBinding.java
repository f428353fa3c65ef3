/*
 * Holds the views of one inflated view_ai_analysis_fail_item layout as typed final fields, so
 * callers reach them without repeated lookups. Both inflate methods inflate the layout and pass
 * its root to bind. bind looks up every required child by id, throws at the first one that is
 * absent, and otherwise hands all the views to the private constructor. The root itself is also
 * stored as clMain, so getRoot() and clMain return the same ConstraintLayout.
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

import com.belvavio.apps.user.R;
import com.belvavio.apps.user.ui.ai.details.view.MediaPlayerView;
import com.belvavio.apps.user.ui.ai.main.view.DottedLineView;

public final class ViewAiAnalysisFailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final DottedLineView dlBottom;

  @NonNull
  public final DottedLineView dlTop;

  @NonNull
  public final MediaPlayerView mpView;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * Reached only from bind after every lookup succeeded, so each argument is non-null as
   * annotated.
   */
  private ViewAiAnalysisFailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clMain,
      @NonNull DottedLineView dlBottom, @NonNull DottedLineView dlTop,
      @NonNull MediaPlayerView mpView, @NonNull TextView tvDay, @NonNull TextView tvName,
      @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clMain = clMain;
    this.dlBottom = dlBottom;
    this.dlTop = dlTop;
    this.mpView = mpView;
    this.tvDay = tvDay;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiAnalysisFailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout parameters from, so the root's
    // layout_* attributes in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAiAnalysisFailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and the root is added by hand below, so bind always gets the
    // layout's own root rather than the parent; the parent still lets the inflater build matching
    // layout parameters.
    View root = inflater.inflate(R.layout.view_ai_analysis_fail_item, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAiAnalysisFailItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each failed lookup breaks out of this block with id still naming the absent view; reaching
    // the return inside means all views were found.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // Not looked up: the root is cast here, which throws ClassCastException if the layout's root
      // is not a ConstraintLayout, though only after cl_content has been found.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.dl_bottom;
      DottedLineView dlBottom = ViewBindings.findChildViewById(rootView, id);
      if (dlBottom == null) {
        break missingId;
      }

      id = R.id.dl_top;
      DottedLineView dlTop = ViewBindings.findChildViewById(rootView, id);
      if (dlTop == null) {
        break missingId;
      }

      id = R.id.mp_view;
      MediaPlayerView mpView = ViewBindings.findChildViewById(rootView, id);
      if (mpView == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new ViewAiAnalysisFailItemBinding((ConstraintLayout) rootView, clContent, clMain,
          dlBottom, dlTop, mpView, tvDay, tvName, tvTime, tvType);
    }
    // Lookups run in the order above, so with both dl_top and tv_day absent the message names only
    // dl_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
