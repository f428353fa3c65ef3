/*
 * Binds the rui_empty_view layout into a caller-supplied parent, so the binding's root is that
 * parent and not a new view. inflate adds the layout's views under parent and then binds parent.
 * bind looks up the title, detail text, image, loading view and round button by ID and throws on
 * the first one missing. The fields never change after construction and stay valid while those
 * children remain in parent.
 */
package com.calvafen.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvafen.frame.R;
import com.calvafen.frame.widget.RUILoadingView;
import com.calvafen.frame.widget.roundwidget.RUIRoundButton;

public final class RuiEmptyViewBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or the view given to bind, whatever its type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RUIRoundButton emptyViewButton;

  @NonNull
  public final TextView emptyViewDetail;

  @NonNull
  public final ImageView emptyViewImage;

  @NonNull
  public final RUILoadingView emptyViewLoading;

  @NonNull
  public final TextView emptyViewTitle;

  private RuiEmptyViewBinding(@NonNull View rootView, @NonNull RUIRoundButton emptyViewButton,
      @NonNull TextView emptyViewDetail, @NonNull ImageView emptyViewImage,
      @NonNull RUILoadingView emptyViewLoading, @NonNull TextView emptyViewTitle) {
    this.rootView = rootView;
    this.emptyViewButton = emptyViewButton;
    this.emptyViewDetail = emptyViewDetail;
    this.emptyViewImage = emptyViewImage;
    this.emptyViewLoading = emptyViewLoading;
    this.emptyViewTitle = emptyViewTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No detached inflate exists; this layout always lives inside a supplied parent.
   */
  @NonNull
  public static RuiEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required, since the layout's views are added into it and it becomes the binding's
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the views to parent, and bind searches parent for them, so
    // getRoot() returns the caller's own container.
    inflater.inflate(R.layout.rui_empty_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RuiEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Five lookups run in declaration order, button first and title last; the first miss ends
      // the block, so a layout missing both detail and title reports detail.
      id = R.id.empty_view_button;
      RUIRoundButton emptyViewButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewButton == null) {
        break missingId;
      }

      id = R.id.empty_view_detail;
      TextView emptyViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewDetail == null) {
        break missingId;
      }

      id = R.id.empty_view_image;
      ImageView emptyViewImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewImage == null) {
        break missingId;
      }

      id = R.id.empty_view_loading;
      RUILoadingView emptyViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewLoading == null) {
        break missingId;
      }

      id = R.id.empty_view_title;
      TextView emptyViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewTitle == null) {
        break missingId;
      }

      // rootView is passed uncast, so any View containing these five children can be bound.
      return new RuiEmptyViewBinding(rootView, emptyViewButton, emptyViewDetail, emptyViewImage,
          emptyViewLoading, emptyViewTitle);
    }
    // Resolves the ID of the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
