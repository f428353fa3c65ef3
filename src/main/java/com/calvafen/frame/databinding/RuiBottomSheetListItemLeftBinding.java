/*
 * Holds typed references to the views of the rui_bottom_sheet_list_item_left layout, whose root is
 * a ConstraintLayout. Both inflate overloads inflate that layout and then hand the root to bind.
 * bind looks up four child views by ID, the image, the mark stub, the point and the title, and
 * stores them in final fields. Once built, a binding never changes, so a list item holder can keep
 * one for as long as it keeps the item view.
 */
package com.calvafen.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvafen.frame.R;

public final class RuiBottomSheetListItemLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomDialogListItemImg;

  /**
   * Refers to the ViewStub placeholder, not to whatever it later inflates; once the stub is
   * inflated it is removed from the hierarchy and this field still points at the stub.
   */
  @NonNull
  public final ViewStub bottomDialogListItemMarkViewStub;

  @NonNull
  public final ImageView bottomDialogListItemPoint;

  @NonNull
  public final TextView bottomDialogListItemTitle;

  private RuiBottomSheetListItemLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomDialogListItemImg,
      @NonNull ViewStub bottomDialogListItemMarkViewStub,
      @NonNull ImageView bottomDialogListItemPoint, @NonNull TextView bottomDialogListItemTitle) {
    this.rootView = rootView;
    this.bottomDialogListItemImg = bottomDialogListItemImg;
    this.bottomDialogListItemMarkViewStub = bottomDialogListItemMarkViewStub;
    this.bottomDialogListItemPoint = bottomDialogListItemPoint;
    this.bottomDialogListItemTitle = bottomDialogListItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RuiBottomSheetListItemLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RuiBottomSheetListItemLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes parent supply only layout params, so inflate
    // returns the layout's own root rather than parent; attaching, when asked for, is done
    // separately by addView.
    View root = inflater.inflate(R.layout.rui_bottom_sheet_list_item_left, parent, false);
    // A true attachToParent dereferences parent here, so that combination requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RuiBottomSheetListItemLeftBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labelled block, and id still holds the ID that was
    // not found, which the code after the block turns into the error message.
    missingId: {
      id = R.id.bottom_dialog_list_item_img;
      ImageView bottomDialogListItemImg = ViewBindings.findChildViewById(rootView, id);
      if (bottomDialogListItemImg == null) {
        break missingId;
      }

      id = R.id.bottom_dialog_list_item_mark_view_stub;
      ViewStub bottomDialogListItemMarkViewStub = ViewBindings.findChildViewById(rootView, id);
      if (bottomDialogListItemMarkViewStub == null) {
        break missingId;
      }

      id = R.id.bottom_dialog_list_item_point;
      ImageView bottomDialogListItemPoint = ViewBindings.findChildViewById(rootView, id);
      if (bottomDialogListItemPoint == null) {
        break missingId;
      }

      id = R.id.bottom_dialog_list_item_title;
      TextView bottomDialogListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomDialogListItemTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups succeed; a layout with a
      // different root type fails here with ClassCastException.
      return new RuiBottomSheetListItemLeftBinding((ConstraintLayout) rootView,
          bottomDialogListItemImg, bottomDialogListItemMarkViewStub, bottomDialogListItemPoint,
          bottomDialogListItemTitle);
    }
    // Reached only through a break; the numeric ID is turned into its full resource name so the
    // exception names the first view in lookup order that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
