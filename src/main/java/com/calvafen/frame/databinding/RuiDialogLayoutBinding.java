/*
 * Holds typed references to the rui_dialog_layout views: a LinearLayout root, a RUIDialogView, and
 * views bound as anchorTop and anchorBottom. The inflate overloads create the layout detached and
 * optionally attach it before calling bind. bind finds the two anchors and the dialog view by ID,
 * then builds the binding or throws naming the missing ID. dialogWrapper is set from the root and
 * is not looked up.
 */
package com.calvafen.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvafen.frame.R;
import com.calvafen.frame.widget.dialog.RUIDialogView;

public final class RuiDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View anchorBottom;

  @NonNull
  public final View anchorTop;

  @NonNull
  public final RUIDialogView dialog;

  @NonNull
  public final LinearLayout dialogWrapper;

  private RuiDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull View anchorBottom,
      @NonNull View anchorTop, @NonNull RUIDialogView dialog,
      @NonNull LinearLayout dialogWrapper) {
    this.rootView = rootView;
    this.anchorBottom = anchorBottom;
    this.anchorTop = anchorTop;
    this.dialog = dialog;
    this.dialogWrapper = dialogWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RuiDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RuiDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the LinearLayout root that bind casts; with a true
    // flag it is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.rui_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RuiDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order anchor_bottom, anchor_top, dialog and stop at the first miss, so
      // only the earliest missing ID is reported.
      id = R.id.anchor_bottom;
      View anchorBottom = ViewBindings.findChildViewById(rootView, id);
      if (anchorBottom == null) {
        break missingId;
      }

      id = R.id.anchor_top;
      View anchorTop = ViewBindings.findChildViewById(rootView, id);
      if (anchorTop == null) {
        break missingId;
      }

      id = R.id.dialog;
      RUIDialogView dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      // The root layout itself serves as the dialog wrapper.
      LinearLayout dialogWrapper = (LinearLayout) rootView;

      // Both the root argument and dialogWrapper come from the same cast, so getRoot() and
      // dialogWrapper are one object; a root that is not a LinearLayout throws ClassCastException.
      return new RuiDialogLayoutBinding((LinearLayout) rootView, anchorBottom, anchorTop, dialog, dialogWrapper);
    }
    // Resolves the failed ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
