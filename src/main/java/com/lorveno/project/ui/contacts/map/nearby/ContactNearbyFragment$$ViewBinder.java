/*
 * Binds the views and click handlers that ContactNearbyFragment declares, on top of what the base
 * fragment's binder binds. bind returns a FragmentUnbinder whose constructor runs the superclass
 * binding first, then looks up each view in source, stores it in the target's field, and attaches
 * debouncing click listeners that forward to myOnclick or onLocation. The unbinder keeps its own
 * references to the three clickable views so unbind can detach their listeners later. unbind runs
 * the superclass unbind first, then clears the target's fields and its own references.
 */
package com.lorveno.project.ui.contacts.map.nearby;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.baidu.mapapi.map.MapView;
import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.widgets.commonrecyclerview.EmptyRecyclerView;

public class ContactNearbyFragment$$ViewBinder<T extends com.lorveno.project.ui.contacts.map.nearby.ContactNearbyFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new FragmentUnbinder<>(target, finder, source);
  }

  protected static class FragmentUnbinder<T extends com.lorveno.project.ui.contacts.map.nearby.ContactNearbyFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
    /**
     * Kept only so unbind can remove this view's click listener; the target's contactNearby5 field
     * is cleared separately.
     */
    private View contactNearby5View;

    private View contactNearby10View;

    /**
     * The locate button has no field on the target, so this reference is the only way unbind can
     * reach it.
     */
    private View locateView;

    protected FragmentUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.mapView = finder.findRequiredViewAsType(source, R.id.contact_nearby_map, "field 'mapView'", MapView.class);
      target.contactNearbyPositionIcon = finder.findRequiredViewAsType(source, R.id.contact_nearby_position_icon, "field 'contactNearbyPositionIcon'", ImageView.class);
      target.contactNearbyPositionAdd = finder.findRequiredViewAsType(source, R.id.contact_nearby_position_add, "field 'contactNearbyPositionAdd'", TextView.class);
      View view;
      // One lookup serves both the field and the click binding, which is why the description
      // string names both; findRequiredView fails when the id is missing from source.
      view = finder.findRequiredView(source, R.id.contact_nearby_5, "field 'contactNearby5' and method 'myOnclick'");
      target.contactNearby5 = (TextView) finder.castView(view, R.id.contact_nearby_5, "field 'contactNearby5'");
      contactNearby5View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.myOnclick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.contact_nearby_10, "field 'contactNearby10' and method 'myOnclick'");
      target.contactNearby10 = (TextView) finder.castView(view, R.id.contact_nearby_10, "field 'contactNearby10'");
      contactNearby10View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.myOnclick(p0);
        }
      });
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.contact_nearby_list, "field 'mRecyclerView'", EmptyRecyclerView.class);
      // Only a click binding exists here, so the view is not cast or stored on the target.
      view = finder.findRequiredView(source, R.id.contact_nearby_location, "method 'onLocation'");
      locateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onLocation();
        }
      });
    }

    @Override
    public void unbind() {
      // A local copy of target is taken before super.unbind runs, and the clears below use that
      // copy.
      T target = this.target;

      super.unbind();

      target.mapView = null;
      target.contactNearbyPositionIcon = null;
      target.contactNearbyPositionAdd = null;
      target.contactNearby5 = null;
      target.contactNearby10 = null;
      target.mRecyclerView = null;

      // Listeners are removed before the references are dropped, so the views no longer call into
      // the target after unbinding.
      contactNearby5View.setOnClickListener(null);
      contactNearby5View = null;
      contactNearby10View.setOnClickListener(null);
      contactNearby10View = null;
      locateView.setOnClickListener(null);
      locateView = null;
    }
  }
}
