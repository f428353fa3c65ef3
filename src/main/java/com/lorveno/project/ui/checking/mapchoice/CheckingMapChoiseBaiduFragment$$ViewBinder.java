package com.lorveno.project.ui.checking.mapchoice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.baidu.mapapi.map.MapView;
import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;

/**
 * Binds the fragment's map view, address label and two buttons to its fields and click handler, on
 * top of the base fragment's bindings. unbind clears those fields and listeners again.
 */
public class CheckingMapChoiseBaiduFragment$$ViewBinder<T extends CheckingMapChoiseBaiduFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new FragmentBinder<T>(target, finder, source);
  }

  protected static class FragmentBinder<T extends CheckingMapChoiseBaiduFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
    private View confirmLocationView;

    private View mapBackView;

    protected FragmentBinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      // Each view is looked up by id in source and cast to the given type; the quoted text names
      // the field in the failure message if the id is absent.
      target.mapView = finder.findRequiredViewAsType(source, R.id.map_center, "field 'mapView'", MapView.class);
      target.tvLocation = finder.findRequiredViewAsType(source, R.id.tv_mylocation, "field 'tvLocation'", TextView.class);
      // Both buttons call the same selectCurrentLoacation handler, which tells them apart by view
      // id; the debouncing listener drops rapid repeat clicks.
      confirmLocationView = finder.findRequiredView(source, R.id.bt_confirm_location, "method 'selectCurrentLoacation'");
      ((View) confirmLocationView).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.selectCurrentLoacation(view);
        }
      });
      mapBackView = finder.findRequiredView(source, R.id.bt_wifi_map_back, "method 'selectCurrentLoacation'");
      ((View) mapBackView).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.selectCurrentLoacation(view);
        }
      });
    }

    @Override
    public void unbind() {
      // The target is captured before super.unbind, and this local reference is used to clear the
      // fields below.
      T target = this.target;
      super.unbind();

      // Clearing the fields and removing the listeners stops the views from calling into the
      // fragment after unbind.
      target.mapView = null;
      target.tvLocation = null;

      ((View) confirmLocationView).setOnClickListener(null);
      confirmLocationView = null;
      ((View) mapBackView).setOnClickListener(null);
      mapBackView = null;
    }
  }
}
