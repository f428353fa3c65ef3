/*
 * Holds typed, final references to the views of the view_company_target_item layout. Its fields,
 * lookup order and failure handling match the sea item holder, but it reads a different layout
 * resource. inflate creates the tree and hands the root to bind. bind resolves the six child ids
 * one after another and constructs the holder only if none is absent. The first absent id is
 * reported in a NullPointerException, and the root must be a ConstraintLayout.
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

public final class ViewCompanyTargetItemBinding implements ViewBinding {
  /**
   * Layout root, reachable only through getRoot; bind takes it from rootView directly instead of
   * searching by id.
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

  private ViewCompanyTargetItemBinding(@NonNull ConstraintLayout root,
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
  public static ViewCompanyTargetItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCompanyTargetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned root is the layout's root even when a
    // parent is given. Attaching is done by addView instead, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_company_target_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCompanyTargetItemBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; a break leaves it pointing at the id that was not found,
    // for example R.id.rb_check if that lookup returns null while the earlier three succeeded.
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

      // Only reached after all six lookups return non-null views; rootView must be a
      // ConstraintLayout or the cast fails with ClassCastException.
      return new ViewCompanyTargetItemBinding((ConstraintLayout) rootView, clMain, clMain1,
          ivAvatar, rbCheck, tvNote, tvTitle);
    }
    // The numeric id is turned into a readable resource name so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
