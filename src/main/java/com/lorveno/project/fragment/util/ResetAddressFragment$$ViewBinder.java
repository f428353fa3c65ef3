/*
 * Binds the fragment's map view and location label from its root view and routes the confirm and
 * recenter buttons to the same fragment handler through debouncing click listeners. The parent
 * binder runs first so inherited bindings exist before these. unbind reverses the work: it clears
 * the parent's bindings, nulls the two view fields and detaches both listeners.
 */
package com.lorveno.project.fragment.util;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.baidu.mapapi.map.MapView;
import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;

public class ResetAddressFragment$$ViewBinder<T extends ResetAddressFragment> extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new com.lorveno.project.fragment.util.ResetAddressFragment$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the two button views so unbind can detach their listeners later.
   */
  protected static class InnerUnbinder<T extends ResetAddressFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    /**
     * 确认位置
     */
    private View confirmLocationView;

    private View mapBackView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.mapView = finder.findRequiredViewAsType(source, R.id.map_center, "field 'mapView'", MapView.class);
      target.tvLocation = finder.findRequiredViewAsType(source, R.id.tv_mylocation, "field 'tvLocation'", TextView.class);
      // findRequiredView fails if the id is missing from the layout; the quoted text only labels
      // that failure.
      confirmLocationView = finder.findRequiredView(source, R.id.bt_confirm_location, "method 'selectCurrentLoacation'");
      // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
      // handled, so a double tap cannot confirm twice.
      confirmLocationView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.selectCurrentLoacation(view);
        }
      });
      mapBackView = finder.findRequiredView(source, R.id.bt_wifi_map_back, "method 'selectCurrentLoacation'");
      mapBackView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.selectCurrentLoacation(view);
        }
      });
    }

    @Override
    public void unbind() {
      // The target is read into a local before super.unbind(), so the clearing below does not
      // depend on what the parent leaves in this.target.
      T target = this.target;

      super.unbind();

      target.mapView = null;
      target.tvLocation = null;

      // Removing the listeners stops the views from holding a reference to the fragment after
      // unbinding.
      confirmLocationView.setOnClickListener(null);
      confirmLocationView = null;
      mapBackView.setOnClickListener(null);
      mapBackView = null;
    }
  }
}
