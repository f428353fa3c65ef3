/*
 * Holds the views of the rui_bottom_sheet_list layout: a LinearLayout root with cancel and title
 * texts, a plain divider View and a ListView. bind searches for the four ids in the order cancel,
 * line, listview, title and throws at the first one absent, so with several missing only the
 * earliest in that order is reported.
 */
package com.calvafen.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvafen.frame.R;

/**
 * Access the root view by using {@link #getRoot()}.
 */
public final class RuiBottomSheetListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView cancel;

  public final View line;

  public final ListView listview;

  public final TextView title;

  private RuiBottomSheetListBinding(LinearLayout rootView, TextView cancel,
      View line, ListView listview, TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.line = line;
    this.listview = listview;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RuiBottomSheetListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RuiBottomSheetListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rui_bottom_sheet_list, parent, false);
    if (attachToParent) {
      // The parent is needed here; the one-argument inflate passes null with false and skips this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  public static RuiBottomSheetListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.line;
      // Typed as View, so any view class carrying this id satisfies the lookup.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached when all four lookups succeeded, so none of the fields is null; the root must
      // be a LinearLayout or the cast throws.
      return new RuiBottomSheetListBinding((LinearLayout) rootView, cancel, line, listview, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
