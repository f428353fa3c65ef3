/*
 * Wraps the rui_bottom_sheet_s_grid_item layout, a ConstraintLayout root holding one text view.
 * Either inflate overload builds the layout detached, attaches it to parent when asked, and calls
 * bind. bind finds that single text view by ID and returns the binding, or throws if it is absent.
 */
package com.calvafen.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvafen.frame.R;

public final class RuiBottomSheetSGridItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomDialogListItemTitle;

  private RuiBottomSheetSGridItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomDialogListItemTitle) {
    this.rootView = rootView;
    this.bottomDialogListItemTitle = bottomDialogListItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RuiBottomSheetSGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RuiBottomSheetSGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the inflated root as the return value; attaching, when requested, happens
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.rui_bottom_sheet_s_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RuiBottomSheetSGridItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, any failure of bind's lookup names bottom_dialog_list_item_title.
      id = R.id.bottom_dialog_list_item_title;
      TextView bottomDialogListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomDialogListItemTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after the lookup succeeds; a root of another type throws
      // ClassCastException.
      return new RuiBottomSheetSGridItemBinding((ConstraintLayout) rootView,
          bottomDialogListItemTitle);
    }
    // Resolves the failed ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
