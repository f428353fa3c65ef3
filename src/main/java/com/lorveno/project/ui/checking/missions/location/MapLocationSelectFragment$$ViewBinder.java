/*
 * Wires the views and click handlers of MapLocationSelectFragment on top of the base fragment
 * binder. Construction finds each required view by id, stores it in the fragment's fields, and
 * attaches debounced click listeners that call search() and reSetAddress(). The two clickable
 * views are kept so unbind() can detach their listeners. unbind() first runs the base class
 * release, then clears the fragment fields and the listeners.
 */
package com.lorveno.project.ui.checking.missions.location;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.baidu.mapapi.map.MapView;
import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.widgets.ScrollListView;
import com.lorveno.project.widgets.basic.GlobalTextView;

public class MapLocationSelectFragment$$ViewBinder<T extends com.lorveno.project.ui.checking.missions.location.MapLocationSelectFragment> extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each bind returns a new unbinder that does all lookups in its constructor.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.lorveno.project.ui.checking.missions.location.MapLocationSelectFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    private View view2131297294;

    private View view2131297542;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      // The base binder runs first, so the base fragment's own views are bound before this
      // fragment's.
      super(target, finder, source);

      target.mListview = finder.findRequiredViewAsType(source, R.id.lv_location_seelct, "field 'mListview'", ScrollListView.class);
      target.mapView = finder.findRequiredViewAsType(source, R.id.mv_location_seelct, "field 'mapView'", MapView.class);
      View view;
      // The search box is found once as a plain View so the same view can be cast into the
      // et_search field and also used as the click target.
      view = finder.findRequiredView(source, R.id.et_location_seelct, "field 'et_search' and method 'search'");
      target.et_search = (GlobalTextView) finder.castView(view, R.id.et_location_seelct, "field 'et_search'");
      view2131297294 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.search();
        }
      });
      target.emptyView = finder.findRequiredViewAsType(source, R.id.iv_location_seelct_empty, "field 'emptyView'", ImageView.class);
      target.scrollListView = finder.findRequiredViewAsType(source, R.id.sv_location_seelct, "field 'scrollListView'", ScrollView.class);
      view = finder.findRequiredView(source, R.id.iv_location_seelct_currrent, "method 'reSetAddress'");
      view2131297542 = view;
      // The current-location icon has no field of its own; it is kept only in view2131297542 so
      // its listener can be removed later.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reSetAddress();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;

      super.unbind();

      target.mListview = null;
      target.mapView = null;
      target.et_search = null;
      target.emptyView = null;
      target.scrollListView = null;

      // Removing the click listeners stops the views from calling back into the fragment after
      // unbinding.
      view2131297294.setOnClickListener(null);
      view2131297294 = null;
      view2131297542.setOnClickListener(null);
      view2131297542 = null;
    }
  }
}
