/*
 * Binds the views of the view_company_sea_item layout to typed, final fields so callers can reach
 * them without repeated lookups. Both inflate methods build the view tree and pass its root to
 * bind. bind looks up each child by id in a fixed order and builds the holder only when all six
 * are found. Otherwise it throws a NullPointerException naming the first id that was not found.
 * The layout root must itself be a ConstraintLayout.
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

import com.calvafen.frame.widget.textview.RUISpanTouchFixTextView;
import com.belvavio.apps.user.R;

public final class ViewCompanySeaItemBinding implements ViewBinding {
  /**
   * Root of the tree, exposed only through getRoot; it is the rootView passed to bind, cast rather
   * than looked up by id.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clMain1;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final RUISpanTouchFixTextView rbCheck;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvTitle;

  private ViewCompanySeaItemBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clMain1,
      @NonNull ImageView ivAvatar, @NonNull RUISpanTouchFixTextView rbCheck,
      @NonNull TextView tvNote, @NonNull TextView tvTitle) {
    this.root = root;
    this.clMain = clMain;
    this.clMain1 = clMain1;
    this.ivAvatar = ivAvatar;
    this.rbCheck = rbCheck;
    this.tvNote = tvNote;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewCompanySeaItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCompanySeaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand afterwards, so root
    // is the layout's own root rather than the parent; parent still supplies layout parameters.
    // When attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.view_company_sea_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCompanySeaItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break out of the labelled block, it still
    // holds the id that failed; if tv_note is absent, for example, id equals R.id.tv_note and the
    // message names that resource.
    int id;
    missingId: {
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

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rb_check;
      RUISpanTouchFixTextView rbCheck = ViewBindings.findChildViewById(rootView, id);
      if (rbCheck == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new ViewCompanySeaItemBinding((ConstraintLayout) rootView, clMain, clMain1, ivAvatar,
          rbCheck, tvNote, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
