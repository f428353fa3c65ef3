/*
 * Butter Knife binder for the route fragment. bind returns an unbinder whose constructor runs the
 * base constructor first. It then finds each required view by id, casts it and writes it into the
 * fragment's package-private fields. It also routes clicks on the phone-storage and SD-card items
 * to onRecordCLick. unbind undoes this by nulling those fields and removing both click listeners.
 */
package com.lorveno.project.ui.setting.record.route;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.widgets.basic.SettingItem;

public class SettingRouteFragment$$ViewBinder<T extends SettingRouteFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new SettingRouteUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the two clickable views itself, so unbind can detach their listeners after the
   * fragment's fields are cleared.
   */
  protected static class SettingRouteUnbinder<T extends SettingRouteFragment> extends FragmentUnbinder<T> {
    private View viewRecordRoutePhone;

    private View viewRecordRouteSd;

    protected SettingRouteUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      // A required lookup throws if the id is missing from the inflated layout, and its message
      // uses the quoted description; this makes a layout mismatch fail at bind time, not later as
      // a null field.
      target.settingRouteHorizontalLayout = finder.findRequiredViewAsType(source, R.id.setting_route_horizontal_layout, "field 'settingRouteHorizontalLayout'", LinearLayout.class);
      target.settingRouteHorizontal = finder.findRequiredViewAsType(source, R.id.setting_route_horizontal, "field 'settingRouteHorizontal'", HorizontalScrollView.class);
      target.settingRouteRecycler = finder.findRequiredViewAsType(source, R.id.setting_route_recycler, "field 'settingRouteRecycler'", RecyclerView.class);
      target.settingRouteMain = finder.findRequiredViewAsType(source, R.id.setting_route_main, "field 'settingRouteMain'", ConstraintLayout.class);
      // One lookup serves both the field and the click binding, which is why the description names
      // both.
      View view = finder.findRequiredView(source, R.id.record_route_phone, "field 'recordRoutePhone' and method 'onRecordCLick'");
      target.recordRoutePhone = finder.castView(view, R.id.record_route_phone, "field 'recordRoutePhone'");
      viewRecordRoutePhone = view;
      // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap opens the storage
      // once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onRecordCLick(clickedView);
        }
      });
      // Same wiring for the SD-card item; both items share the fragment's single handler, which
      // tells them apart by view id.
      view = finder.findRequiredView(source, R.id.record_route_sd, "field 'recordRouteSd' and method 'onRecordCLick'");
      target.recordRouteSd = finder.castView(view, R.id.record_route_sd, "field 'recordRouteSd'");
      viewRecordRouteSd = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onRecordCLick(clickedView);
        }
      });
      target.settingRoutePosition = finder.findRequiredViewAsType(source, R.id.setting_route_position, "field 'settingRoutePosition'", LinearLayout.class);
    }

    @Override public void unbind() {
      // Captured in a local before super.unbind(), so the clearing below does not depend on what
      // the base unbind does with its own reference.
      SettingRouteFragment target = this.target;
      super.unbind();

      target.settingRouteHorizontalLayout = null;
      target.settingRouteHorizontal = null;
      target.settingRouteRecycler = null;
      target.settingRouteMain = null;
      target.recordRoutePhone = null;
      target.recordRouteSd = null;
      target.settingRoutePosition = null;

      // Removing the listeners drops the anonymous listeners' references to the fragment.
      viewRecordRoutePhone.setOnClickListener(null);
      viewRecordRoutePhone = null;
      viewRecordRouteSd.setOnClickListener(null);
      viewRecordRouteSd = null;
    }
  }
}
