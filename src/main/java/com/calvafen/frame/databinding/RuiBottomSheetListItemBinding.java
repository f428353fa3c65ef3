/*
 * Holds the views of the rui_bottom_sheet_list_item layout: a RelativeLayout root with two
 * ImageViews, a ViewStub and a title TextView. inflate builds the layout against the parent
 * without attaching, attaches it only on request, and hands the root to bind. bind looks the four
 * children up one at a time, keeps them in final fields, and on the first missing id throws a
 * NullPointerException carrying that id's resource name.
 */
package com.calvafen.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvafen.frame.R;

/**
 * Access the root view by using {@link #getRoot()}.
 */
public final class RuiBottomSheetListItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView bottomDialogListItemImg;

  public final ViewStub bottomDialogListItemMarkViewStub;

  public final ImageView bottomDialogListItemPoint;

  public final TextView bottomDialogListItemTitle;

  private RuiBottomSheetListItemBinding(RelativeLayout rootView,
      ImageView bottomDialogListItemImg,
      ViewStub bottomDialogListItemMarkViewStub,
      ImageView bottomDialogListItemPoint, TextView bottomDialogListItemTitle) {
    this.rootView = rootView;
    this.bottomDialogListItemImg = bottomDialogListItemImg;
    this.bottomDialogListItemMarkViewStub = bottomDialogListItemMarkViewStub;
    this.bottomDialogListItemPoint = bottomDialogListItemPoint;
    this.bottomDialogListItemTitle = bottomDialogListItemTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RuiBottomSheetListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RuiBottomSheetListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here even when the caller asked to attach, so the returned view is
    // always the layout root and the addView below attaches it at most once.
    View root = inflater.inflate(R.layout.rui_bottom_sheet_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RuiBottomSheetListItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_dialog_list_item_img;
      ImageView bottomDialogListItemImg = ViewBindings.findChildViewById(rootView, id);
      if (bottomDialogListItemImg == null) {
        break missingId;
      }

      // The field keeps the ViewStub itself; inflating it later does not change this final
      // reference.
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

      // The root is cast to RelativeLayout, so a layout with another root type fails here.
      return new RuiBottomSheetListItemBinding((RelativeLayout) rootView, bottomDialogListItemImg,
          bottomDialogListItemMarkViewStub, bottomDialogListItemPoint, bottomDialogListItemTitle);
    }
    // Only reached through a break, with id holding the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
