/*
 * Binds the checking-out fragment's views from its layout into the fragment's fields and routes
 * clicks on three of those views to the fragment's myOnclick. The base binder's constructor runs
 * first, then this class looks up each view by id. It keeps each clickable view so that unbind can
 * detach its listener and null the view afterwards.
 */
package com.lorveno.project.ui.outchecking;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.baidu.mapapi.map.MapView;
import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.widgets.EnclosureView;
import com.lorveno.project.widgets.basic.GlobalEditText;
import com.lorveno.project.widgets.basic.SettingItem;

public class CheckingOutFragment$$ViewBinder<T extends CheckingOutFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups and listener wiring happen inside the unbinder's constructor, so binding is
    // finished when this returns.
    return new FragmentUnbinder<>(target, finder, source);
  }

  protected static class FragmentUnbinder<T extends CheckingOutFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
    /**
     * The click targets are kept only so unbind can remove their listeners.
     */
    private View clientItemView;

    private View changeLocationView;

    private View submitView;

    protected FragmentUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.tvCheckingLocation = finder.findRequiredViewAsType(source, R.id.tv_checking_location, "field 'tvCheckingLocation'", TextView.class);
      target.etCheckingReason = finder.findRequiredViewAsType(source, R.id.et_checking_reason, "field 'etCheckingReason'", GlobalEditText.class);
      // One lookup serves both the field and the click binding. The description string names both,
      // for the error raised when the view is missing.
      View view = finder.findRequiredView(source, R.id.item_checking_about_client, "field 'tvCustomer' and method 'myOnclick'");
      target.tvCustomer = finder.castView(view, R.id.item_checking_about_client, "field 'tvCustomer'");
      clientItemView = view;
      // Each listener captures target, so it holds a reference to the fragment until unbind clears
      // it.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.myOnclick(p0);
        }
      });
      target.mapView = finder.findRequiredViewAsType(source, R.id.map_checking_out, "field 'mapView'", MapView.class);
      target.ivGridView = finder.findRequiredViewAsType(source, R.id.grid_check_missions, "field 'ivGridView'", GridView.class);
      target.mEnclosureView = finder.findRequiredViewAsType(source, R.id.checking_out_enclosure, "field 'mEnclosureView'", EnclosureView.class);
      // This view gets only a click handler and no field.
      view = finder.findRequiredView(source, R.id.tv_checking_change_location, "method 'myOnclick'");
      changeLocationView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.myOnclick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.bt_submit_checking_out, "method 'myOnclick'");
      submitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.myOnclick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // Read into a local before super.unbind() so the fields below can still be cleared through
      // it.
      T target = this.target;

      super.unbind();

      target.tvCheckingLocation = null;
      target.etCheckingReason = null;
      target.tvCustomer = null;
      target.mapView = null;
      target.ivGridView = null;
      target.mEnclosureView = null;

      // Removing the listeners drops the views' references to the fragment that the anonymous
      // classes captured.
      clientItemView.setOnClickListener(null);
      clientItemView = null;
      changeLocationView.setOnClickListener(null);
      changeLocationView = null;
      submitView.setOnClickListener(null);
      submitView = null;
    }
  }
}
