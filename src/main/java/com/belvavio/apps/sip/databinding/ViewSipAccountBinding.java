/*
 * View binding for view_sip_account. Its root ConstraintLayout doubles as the clMain field, and a
 * check view and two text views are found by id. Inflation always goes through bind, which looks
 * up the children in order and throws a NullPointerException naming the first one missing.
 */
package com.belvavio.apps.sip.databinding;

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
import com.belvavio.apps.sip.R;

/**
 * Holds only fixed view references; an instance exists only after bind has found every child.
 */
public final class ViewSipAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final RUISpanTouchFixTextView rbCheck;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvNote;

  private ViewSipAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull RUISpanTouchFixTextView rbCheck,
      @NonNull TextView tvAccount, @NonNull TextView tvNote) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.rbCheck = rbCheck;
    this.tvAccount = tvAccount;
    this.tvNote = tvNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSipAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSipAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. The root is added by hand when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_sip_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSipAccountBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing child can be reported by name.
    int id;
    missingId: {
      // clMain is the root itself, so it needs no lookup and cannot be missing. A root that is not
      // a ConstraintLayout fails this cast instead.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      // Lookups run in the order rb_check, tv_account, tv_note; the first null breaks out with id
      // naming that view.
      id = R.id.rb_check;
      RUISpanTouchFixTextView rbCheck = ViewBindings.findChildViewById(rootView, id);
      if (rbCheck == null) {
        break missingId;
      }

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

      return new ViewSipAccountBinding((ConstraintLayout) rootView, clMain, rbCheck, tvAccount,
          tvNote);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
