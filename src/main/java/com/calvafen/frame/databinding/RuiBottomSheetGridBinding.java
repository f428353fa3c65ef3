/*
 * Holds the views of the rui_bottom_sheet_grid layout. inflate creates the layout and passes its
 * root to bind, which looks up four children by id and keeps them, with the root, in final fields.
 * If any lookup comes back empty, bind stops at that id and throws a NullPointerException naming
 * its resource, so a returned binding never has a null field.
 */
package com.calvafen.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvafen.frame.R;
import com.calvafen.frame.alpha.RUIAlphaTextView;

/**
 * Access the root view by using {@link #getRoot()}.
 */
public final class RuiBottomSheetGridBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout bottomSheetButtonContainer;

  public final RUIAlphaTextView bottomSheetCloseButton;

  public final LinearLayout bottomSheetFirstLinearLayout;

  public final LinearLayout bottomSheetSecondLinearLayout;

  private RuiBottomSheetGridBinding(LinearLayout rootView,
      LinearLayout bottomSheetButtonContainer,
      RUIAlphaTextView bottomSheetCloseButton,
      LinearLayout bottomSheetFirstLinearLayout,
      LinearLayout bottomSheetSecondLinearLayout) {
    this.rootView = rootView;
    this.bottomSheetButtonContainer = bottomSheetButtonContainer;
    this.bottomSheetCloseButton = bottomSheetCloseButton;
    this.bottomSheetFirstLinearLayout = bottomSheetFirstLinearLayout;
    this.bottomSheetSecondLinearLayout = bottomSheetSecondLinearLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RuiBottomSheetGridBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RuiBottomSheetGridBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given, so the parent still supplies layout
    // params while bind receives the inflated root instead of the parent.
    View root = inflater.inflate(R.layout.rui_bottom_sheet_grid, parent, false);
    if (attachToParent) {
      // The parent must be non-null here; the single-argument inflate passes null with false and
      // so never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  public static RuiBottomSheetGridBinding bind(View rootView) {
    int id;
    // Each step assigns id before searching, so after a break the id left behind is the first
    // missing one in this order, and the lines after the block report it.
    missingId: {
      id = R.id.bottom_sheet_button_container;
      LinearLayout bottomSheetButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetButtonContainer == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_close_button;
      RUIAlphaTextView bottomSheetCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetCloseButton == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_first_linear_layout;
      LinearLayout bottomSheetFirstLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFirstLinearLayout == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_second_linear_layout;
      LinearLayout bottomSheetSecondLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetSecondLinearLayout == null) {
        break missingId;
      }

      return new RuiBottomSheetGridBinding((LinearLayout) rootView, bottomSheetButtonContainer,
          bottomSheetCloseButton, bottomSheetFirstLinearLayout, bottomSheetSecondLinearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
