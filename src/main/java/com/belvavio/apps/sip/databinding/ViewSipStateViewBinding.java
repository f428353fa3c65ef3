/*
 * Wraps an inflated view_sip_state_view layout in an object with typed fields for its LinearLayout
 * root, an ImageView, a RelativeLayout and a TextView. inflate inflates the layout detached,
 * optionally adds it to the parent, and then calls bind. bind resolves the three children in a
 * fixed order and throws a NullPointerException naming the first id it cannot find.
 */
package com.belvavio.apps.sip.databinding;

import com.belvavio.apps.sip.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class ViewSipStateViewBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final TextView tvText;

  private ViewSipStateViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRefresh,
      @NonNull RelativeLayout rlLayout, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
    this.rlLayout = rlLayout;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSipStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSipStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand after inflating so that root is always the inflated
    // LinearLayout, which bind needs for its cast.
    View root = inflater.inflate(R.layout.view_sip_state_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSipStateViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_refresh, rl_layout, tv_text, so when several views are absent only the
    // earliest in this order is reported.
    missingId: {
      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.rl_layout;
      RelativeLayout rlLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlLayout == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException after all three children were found.
      return new ViewSipStateViewBinding((LinearLayout) rootView, ivRefresh, rlLayout, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
