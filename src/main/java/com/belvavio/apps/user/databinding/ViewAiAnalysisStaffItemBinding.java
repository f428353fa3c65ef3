/*
 * Holds the views of one inflated view_ai_analysis_staff_item layout as typed final fields.
 * inflate creates the layout and hands its root to bind. bind takes the root as clMain, finds the
 * three other views by id, and builds the binding only if all of them exist.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvafen.frame.widget.RUIRadiusImageView2;
import com.belvavio.apps.user.R;

public final class ViewAiAnalysisStaffItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final RUIRadiusImageView2 rivAvatar;

  @NonNull
  public final TextView tvName;

  private ViewAiAnalysisStaffItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivDel,
      @NonNull RUIRadiusImageView2 rivAvatar, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivDel = ivDel;
    this.rivAvatar = rivAvatar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiAnalysisStaffItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's XML layout_* attributes are not applied; attachToParent
    // is false, so nothing is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAiAnalysisStaffItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ai_analysis_staff_item, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAiAnalysisStaffItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when all children exist.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      // Lookup order decides which id is reported: with iv_del and tv_name both absent, only
      // iv_del is named.
      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.riv_avatar;
      RUIRadiusImageView2 rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ViewAiAnalysisStaffItemBinding((ConstraintLayout) rootView, clMain, ivDel,
          rivAvatar, tvName);
    }
    // The absent view's numeric id becomes its resource name for the NullPointerException message
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
