/*
 * Holds the views of the rui_bottom_sheet_grid_item_text layout, looking up the same three ids,
 * grid_item_image, grid_item_subscript and grid_item_title, under a RUIBottomSheetItemView root,
 * so its fields match the other grid item binding and only the inflated layout differs. inflate
 * adds the root to the parent only when asked, then bind checks each child in turn and throws
 * naming the first missing id.
 */
package com.calvafen.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvafen.frame.R;
import com.calvafen.frame.widget.dialog.RUIBottomSheetItemView;

/**
 * Access the root view by using {@link #getRoot()}.
 */
public final class RuiBottomSheetGridItemTextBinding implements ViewBinding {
  private final RUIBottomSheetItemView rootView;

  public final AppCompatImageView gridItemImage;

  public final ViewStub gridItemSubscript;

  public final TextView gridItemTitle;

  private RuiBottomSheetGridItemTextBinding(RUIBottomSheetItemView rootView,
      AppCompatImageView gridItemImage, ViewStub gridItemSubscript,
      TextView gridItemTitle) {
    this.rootView = rootView;
    this.gridItemImage = gridItemImage;
    this.gridItemSubscript = gridItemSubscript;
    this.gridItemTitle = gridItemTitle;
  }

  @Override
  public RUIBottomSheetItemView getRoot() {
    return rootView;
  }

  public static RuiBottomSheetGridItemTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RuiBottomSheetGridItemTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false still lets it generate layout params for the
    // root, while the return value stays the inflated root.
    View root = inflater.inflate(R.layout.rui_bottom_sheet_grid_item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RuiBottomSheetGridItemTextBinding bind(View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves the failing id for the message built
    // after the block.
    missingId: {
      id = R.id.grid_item_image;
      AppCompatImageView gridItemImage = ViewBindings.findChildViewById(rootView, id);
      if (gridItemImage == null) {
        break missingId;
      }

      id = R.id.grid_item_subscript;
      ViewStub gridItemSubscript = ViewBindings.findChildViewById(rootView, id);
      if (gridItemSubscript == null) {
        break missingId;
      }

      id = R.id.grid_item_title;
      TextView gridItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (gridItemTitle == null) {
        break missingId;
      }

      return new RuiBottomSheetGridItemTextBinding((RUIBottomSheetItemView) rootView, gridItemImage,
          gridItemSubscript, gridItemTitle);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
