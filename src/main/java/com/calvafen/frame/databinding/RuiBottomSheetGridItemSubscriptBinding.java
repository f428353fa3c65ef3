/*
 * Wraps the rui_bottom_sheet_grid_item_subscript layout, whose root is a single AppCompatImageView
 * with no children to look up, so bind only checks and casts the root.
 */
package com.calvafen.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.calvafen.frame.R;

import java.util.Objects;

/**
 * Access the root view by using {@link #getRoot()}.
 */
public final class RuiBottomSheetGridItemSubscriptBinding implements ViewBinding {
  private final AppCompatImageView rootView;

  private RuiBottomSheetGridItemSubscriptBinding(AppCompatImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  public AppCompatImageView getRoot() {
    return rootView;
  }

  public static RuiBottomSheetGridItemSubscriptBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RuiBottomSheetGridItemSubscriptBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rui_bottom_sheet_grid_item_subscript, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RuiBottomSheetGridItemSubscriptBinding bind(View rootView) {
    // A cast of null would succeed in Java, so this check is what turns a null root into a
    // NullPointerException with the message rootView, rather than a binding whose getRoot returns
    // null.
    Objects.requireNonNull(rootView, "rootView");

    return new RuiBottomSheetGridItemSubscriptBinding((AppCompatImageView) rootView);
  }
}
