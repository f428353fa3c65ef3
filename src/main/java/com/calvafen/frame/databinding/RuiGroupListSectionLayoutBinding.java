/*
 * Binds the rui_group_list_section_layout into a supplied parent and exposes one header text view.
 * inflate adds the layout's views under parent and binds parent, so getRoot() returns the caller's
 * container. bind finds the header by ID or throws naming it.
 */
package com.calvafen.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvafen.frame.R;

public final class RuiGroupListSectionLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView groupListSectionHeaderTextView;

  private RuiGroupListSectionLayoutBinding(@NonNull View rootView,
      @NonNull TextView groupListSectionHeaderTextView) {
    this.rootView = rootView;
    this.groupListSectionHeaderTextView = groupListSectionHeaderTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RuiGroupListSectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required, because the section's views are inflated into it and it becomes the
    // binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the views to parent, and bind then searches parent rather
    // than a new root.
    inflater.inflate(R.layout.rui_group_list_section_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RuiGroupListSectionLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, any failure of bind's lookup names
      // group_list_section_header_textView.
      id = R.id.group_list_section_header_textView;
      TextView groupListSectionHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupListSectionHeaderTextView == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View containing the header can be bound.
      return new RuiGroupListSectionLayoutBinding(rootView, groupListSectionHeaderTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
