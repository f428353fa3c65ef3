/*
 * Holds the views of the rui_bottom_sheet_grid_item layout, whose root is a RUIBottomSheetItemView
 * holding an image, a ViewStub and a title. inflate builds the layout without attaching, adds it
 * to the parent only on request, then binds it; bind fetches the three children in turn and throws
 * naming the first id it cannot find.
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
public final class RuiBottomSheetGridItemBinding implements ViewBinding {
  private final RUIBottomSheetItemView rootView;

  public final AppCompatImageView gridItemImage;

  public final ViewStub gridItemSubscript;

  public final TextView gridItemTitle;

  private RuiBottomSheetGridItemBinding(RUIBottomSheetItemView rootView,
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

  public static RuiBottomSheetGridItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RuiBottomSheetGridItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rui_bottom_sheet_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RuiBottomSheetGridItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.grid_item_image;
      AppCompatImageView gridItemImage = ViewBindings.findChildViewById(rootView, id);
      if (gridItemImage == null) {
        break missingId;
      }

      id = R.id.grid_item_subscript;
      // The stub is bound as found, before any inflation, so this field refers to the ViewStub
      // object itself and not to the view it may later inflate.
      ViewStub gridItemSubscript = ViewBindings.findChildViewById(rootView, id);
      if (gridItemSubscript == null) {
        break missingId;
      }

      id = R.id.grid_item_title;
      TextView gridItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (gridItemTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a RUIBottomSheetItemView; any other root type fails here
      // with a ClassCastException.
      return new RuiBottomSheetGridItemBinding((RUIBottomSheetItemView) rootView, gridItemImage,
          gridItemSubscript, gridItemTitle);
    }
    // getResourceName gives the full package:type/entry form, which becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
