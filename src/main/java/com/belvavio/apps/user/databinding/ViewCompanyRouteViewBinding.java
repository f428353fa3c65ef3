/*
 * Holds the two views of an inflated view_company_route_view layout, whose root is a
 * HorizontalScrollView containing the llRoute LinearLayout. inflate creates the layout and passes
 * its root to bind. bind checks the single required child and builds the binding. hsView and
 * getRoot() return the same root.
 */
package com.belvavio.apps.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvavio.apps.user.R;

public final class ViewCompanyRouteViewBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final HorizontalScrollView hsView;

  @NonNull
  public final LinearLayout llRoute;

  private ViewCompanyRouteViewBinding(@NonNull HorizontalScrollView rootView,
      @NonNull HorizontalScrollView hsView, @NonNull LinearLayout llRoute) {
    this.rootView = rootView;
    this.hsView = hsView;
    this.llRoute = llRoute;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCompanyRouteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCompanyRouteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false and the root is added by hand below, so bind gets the HorizontalScrollView
    // itself; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_company_route_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCompanyRouteViewBinding bind(@NonNull View rootView) {
    // The root is cast before the lookup, so a root of another type throws ClassCastException
    // first.
    HorizontalScrollView hsView = (HorizontalScrollView) rootView;

    int id = R.id.ll_route;
    LinearLayout llRoute = ViewBindings.findChildViewById(rootView, id);
    // With one lookup no labeled block is needed; an absent ll_route is reported here at once as a
    // NullPointerException naming its id.
    if (llRoute == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ViewCompanyRouteViewBinding((HorizontalScrollView) rootView, hsView, llRoute);
  }
}
