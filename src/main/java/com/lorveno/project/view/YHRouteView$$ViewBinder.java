/*
 * Looks up the two route views on a YHRouteView, assigns them to its fields, and clears those
 * fields again on unbind.
 */
package com.lorveno.project.view;

import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;

public class YHRouteView$$ViewBinder<T extends YHRouteView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned unbinder keeps the target so unbind can null its fields later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends YHRouteView> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws, naming the field, if the id is missing or the view has a
      // different type.
      target.contactsRouteViewRoute = finder.findRequiredViewAsType(source, R.id.contacts_route_view_route, "field 'contactsRouteViewRoute'", LinearLayout.class);
      target.contactsRouteViewHorizontal = finder.findRequiredViewAsType(source, R.id.contacts_route_view_horizontal, "field 'contactsRouteViewHorizontal'", HorizontalScrollView.class);
    }

    @Override
    public void unbind() {
      // A second unbind throws, because the first one drops the target reference.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

      target.contactsRouteViewRoute = null;
      target.contactsRouteViewHorizontal = null;

      this.target = null;
    }
  }
}
