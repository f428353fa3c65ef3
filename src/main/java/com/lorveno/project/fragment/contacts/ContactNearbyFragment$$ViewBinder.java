/*
 * Connects ContactNearbyFragment's layout to its fields and click handlers through ButterKnife's
 * binder API, after the base binder has done its own part. bind creates an InnerUnbinder whose
 * constructor looks up each view, stores it on the fragment and attaches debounced listeners that
 * call myOnclick or onLocation. unbind reverses this by clearing the fragment's fields and
 * removing the three listeners.
 */
package com.lorveno.project.fragment.contacts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.baidu.mapapi.map.MapView;
import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.widgets.commonrecyclerview.EmptyRecyclerView;

public class ContactNearbyFragment$$ViewBinder<T extends ContactNearbyFragment> extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding happens in the constructor; the returned object is what later undoes it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ContactNearbyFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    /**
     * Kept only so unbind can detach its listener, because the shared view field is reassigned
     * after this one is stored.
     */
    private View contactNearby5View;

    private View contactNearby10View;

    /**
     * Reused for each lookup in the constructor and left holding the contact_nearby_location view,
     * which is the one unbind detaches through it.
     */
    private View view;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      // Each findRequired call fails with the quoted description when the id is missing from the
      // layout, so a layout lacking any of these views cannot bind.
      target.mapView = finder.findRequiredViewAsType(source, R.id.contact_nearby_map, "field 'mapView'", MapView.class);
      target.contactNearbyPositionIcon = finder.findRequiredViewAsType(source, R.id.contact_nearby_position_icon, "field 'contactNearbyPositionIcon'", ImageView.class);
      target.contactNearbyPositionAdd = finder.findRequiredViewAsType(source, R.id.contact_nearby_position_add, "field 'contactNearbyPositionAdd'", TextView.class);
      view = finder.findRequiredView(source, R.id.contact_nearby_5, "field 'contactNearby5' and method 'myOnclick'");
      // Cast separately so that a view of the wrong type is reported against the field name.
      target.contactNearby5 = (TextView) finder.castView(view, R.id.contact_nearby_5, "field 'contactNearby5'");
      contactNearby5View = view;
      // Both range tabs share myOnclick, which tells them apart by view id; the debouncing
      // listener drops a click that arrives right after another.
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
      // No field is bound here: this view only gets a listener, so nothing on the fragment is
      // cleared for it.
      view = finder.findRequiredView(source, R.id.contact_nearby_location, "method 'onLocation'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onLocation();
        }
      });
    }

    @Override
    public void unbind() {
      // Read before super.unbind() so the fragment fields below can still be cleared.
      ContactNearbyFragment target = this.target;

      super.unbind();

      target.mapView = null;
      target.contactNearbyPositionIcon = null;
      target.contactNearbyPositionAdd = null;
      target.contactNearby5 = null;
      target.contactNearby10 = null;
      target.mRecyclerView = null;

      // Listeners are removed so the views no longer hold the fragment through the anonymous
      // classes.
      contactNearby5View.setOnClickListener(null);
      contactNearby5View = null;
      contactNearby10View.setOnClickListener(null);
      contactNearby10View = null;
      view.setOnClickListener(null);
      view = null;
    }
  }
}
