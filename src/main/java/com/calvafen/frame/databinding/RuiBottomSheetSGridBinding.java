/*
 * Holds typed references to the views of the rui_bottom_sheet_s_grid layout: a title, a GridView,
 * a view bound as line and a cancel text view, all under a LinearLayout root. The inflate
 * overloads create the layout detached, attach it to parent on request, and pass the root to bind.
 * bind resolves the four children in a fixed order and either returns a complete binding or
 * throws.
 */
package com.calvafen.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvafen.frame.R;

public final class RuiBottomSheetSGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final GridView gridview;

  /**
   * Typed as plain View, so a caller gets no widget-specific methods through this field.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView title;

  private RuiBottomSheetSGridBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull GridView gridview, @NonNull View line, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.gridview = gridview;
    this.line = line;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RuiBottomSheetSGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RuiBottomSheetSGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the return value is this layout's root, which bind
    // needs; with a true flag the root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.rui_bottom_sheet_s_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RuiBottomSheetSGridBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null jumps past the constructor to the throw below, keeping id at
    // the failed ID; for example, a layout lacking both gridview and line reports gridview, since
    // it is checked first.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.gridview;
      GridView gridview = ViewBindings.findChildViewById(rootView, id);
      if (gridview == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only a fully resolved set of four children reaches the constructor; the LinearLayout cast
      // fails with ClassCastException for any other root type.
      return new RuiBottomSheetSGridBinding((LinearLayout) rootView, cancel, gridview, line, title);
    }
    // Resolves the failed numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
