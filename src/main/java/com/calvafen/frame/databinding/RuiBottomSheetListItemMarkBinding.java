/*
 * Wraps the rui_bottom_sheet_list_item_mark layout, whose root is one ImageView with no child
 * views to look up. inflate creates that view and passes it to bind, which only checks for null
 * and casts.
 */
package com.calvafen.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvafen.frame.R;

public final class RuiBottomSheetListItemMarkBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * The same object as rootView, because the layout's root is the mark image itself.
   */
  @NonNull
  public final ImageView bottomDialogListItemMark;

  private RuiBottomSheetListItemMarkBinding(@NonNull ImageView rootView,
      @NonNull ImageView bottomDialogListItemMark) {
    this.rootView = rootView;
    this.bottomDialogListItemMark = bottomDialogListItemMark;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static RuiBottomSheetListItemMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RuiBottomSheetListItemMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the ImageView root; addView attaches it only when
    // asked.
    View root = inflater.inflate(R.layout.rui_bottom_sheet_list_item_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RuiBottomSheetListItemMarkBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is bind's only explicit failure; a root that is not
    // an ImageView fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // One view is passed twice, so getRoot() and bottomDialogListItemMark return the identical
    // ImageView.
    return new RuiBottomSheetListItemMarkBinding((ImageView) rootView, (ImageView) rootView);
  }
}
