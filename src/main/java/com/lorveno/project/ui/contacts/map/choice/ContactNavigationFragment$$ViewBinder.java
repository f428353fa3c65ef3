/*
 * Binds the fragment's layout views to its fields and attaches two click handlers, then undoes
 * both on unbind. bind returns a ContactNavigationBinder whose constructor looks up each required
 * view in source through finder, sets four fields on the target and wires debouncing listeners
 * that call onLocation and onNavigation. The binder keeps the two clickable views itself, because
 * unbind must detach their listeners after the parent's unbind runs and the target fields are
 * nulled.
 */
package com.lorveno.project.ui.contacts.map.choice;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.baidu.mapapi.map.MapView;
import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.widgets.basic.GlobalTextView;

public class ContactNavigationFragment$$ViewBinder<T extends ContactNavigationFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder is what the caller later invokes to release these bindings.
    return new ContactNavigationBinder<>(target, finder, source);
  }

  protected static class ContactNavigationBinder<T extends ContactNavigationFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
    /**
     * Held only so unbind can detach the listener; the target has no field for this view.
     */
    private View locationView;

    private View navigationView;

    protected ContactNavigationBinder(final T target, Finder finder, Object source) {
      // The parent binds the base fragment's views first and keeps the target that unbind reads
      // back.
      super(target, finder, source);

      // findRequiredViewAsType fails instead of returning null when the id is missing or the view
      // has another type; the quoted text names the field in that error.
      target.mapView = finder.findRequiredViewAsType(source, R.id.contact_navigation_map, "field 'mapView'", MapView.class);
      target.contactNavigationClientName = finder.findRequiredViewAsType(source, R.id.contact_navigation_client_name, "field 'contactNavigationClientName'", GlobalTextView.class);
      target.contactNavigationClientAddress = finder.findRequiredViewAsType(source, R.id.contact_navigation_client_address, "field 'contactNavigationClientAddress'", GlobalTextView.class);
      target.contactNavigationClient = finder.findRequiredViewAsType(source, R.id.contact_navigation_client, "field 'contactNavigationClient'", LinearLayout.class);
      locationView = finder.findRequiredView(source, R.id.contact_navigation_location, "method 'onLocation'");
      // DebouncingOnClickListener ignores a click that follows one it has just handled, so a quick
      // double tap starts location only once.
      locationView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onLocation();
        }
      });
      navigationView = finder.findRequiredView(source, R.id.contact_navigation_client_navigation, "method 'onNavigation'");
      navigationView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onNavigation();
        }
      });
    }

    @Override public void unbind() {
      // Local copy taken before the parent unbinds; the clears below go through it.
      T target = this.target;

      super.unbind();

      target.mapView = null;
      target.contactNavigationClientName = null;
      target.contactNavigationClientAddress = null;
      target.contactNavigationClient = null;

      // The listener is removed before the reference is dropped, so the view keeps no callback
      // into the target.
      locationView.setOnClickListener(null);
      locationView = null;
      navigationView.setOnClickListener(null);
      navigationView = null;
    }
  }
}
