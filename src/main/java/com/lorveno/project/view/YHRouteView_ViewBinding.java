/*
 * Binds the route container and its horizontal scroll view of a YHRouteView, searching the view
 * itself or a given root; unbind clears both fields.
 */
package com.lorveno.project.view;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorveno.project.R;

public class YHRouteView_ViewBinding implements Unbinder {
  private YHRouteView target;

  /**
   * Passes the view as its own root, so its children must already be inflated.
   */
  public YHRouteView_ViewBinding(YHRouteView target) {
    this(target, target);
  }

  public YHRouteView_ViewBinding(YHRouteView target, View source) {
    this.target = target;

    target.contactsRouteViewRoute = Utils.findRequiredViewAsType(source, R.id.contacts_route_view_route, "field 'contactsRouteViewRoute'", LinearLayout.class);
    target.contactsRouteViewHorizontal = Utils.findRequiredViewAsType(source, R.id.contacts_route_view_horizontal, "field 'contactsRouteViewHorizontal'", HorizontalScrollView.class);
  }

  @Override
  public void unbind() {
    YHRouteView target = this.target;
    // A repeated unbind throws here since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactsRouteViewRoute = null;
    target.contactsRouteViewHorizontal = null;
  }
}
