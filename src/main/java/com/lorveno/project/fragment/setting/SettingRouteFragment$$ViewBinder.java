/*
 * Binds the storage-path screen's views into the fragment's fields by resource id and sends taps
 * on the phone and SD items to the fragment's onRecordCLick. unbind undoes all of this. The base
 * binder's constructor runs first, so base views are bound before these. Its unbind also runs
 * before these fields are cleared. The two clickable views are kept in this object's own fields,
 * because unbind still needs them after the fragment's fields are null.
 */
package com.lorveno.project.fragment.setting;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.widgets.basic.SettingItem;

public class SettingRouteFragment$$ViewBinder<T extends SettingRouteFragment> extends BasicFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SettingRouteFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    private View recordRoutePhoneView;

    private View recordRouteSdView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      // Each required lookup fails with the quoted description if the layout lacks the id. A
      // missing or renamed view therefore shows up here, not later as a null field.
      target.settingRouteHorizontalLayout = finder.findRequiredViewAsType(source, R.id.setting_route_horizontal_layout, "field 'settingRouteHorizontalLayout'", LinearLayout.class);
      target.settingRouteHorizontal = finder.findRequiredViewAsType(source, R.id.setting_route_horizontal, "field 'settingRouteHorizontal'", HorizontalScrollView.class);
      target.settingRouteRecycler = finder.findRequiredViewAsType(source, R.id.setting_route_recycler, "field 'settingRouteRecycler'", RecyclerView.class);
      target.settingRouteMain = finder.findRequiredViewAsType(source, R.id.setting_route_main, "field 'settingRouteMain'", ConstraintLayout.class);
      // The view is looked up as a plain View first so the same reference can take the listener
      // and be kept for unbind. castView then checks that it is a SettingItem.
      view = finder.findRequiredView(source, R.id.record_route_phone, "field 'recordRoutePhone' and method 'onRecordCLick'");
      target.recordRoutePhone = (SettingItem) finder.castView(view, R.id.record_route_phone, "field 'recordRoutePhone'");
      recordRoutePhoneView = view;
      // Butterknife's debouncing listener drops a tap that arrives before the previous one is
      // handled, so a quick double tap starts one navigation.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onRecordCLick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.record_route_sd, "field 'recordRouteSd' and method 'onRecordCLick'");
      target.recordRouteSd = (SettingItem) finder.castView(view, R.id.record_route_sd, "field 'recordRouteSd'");
      recordRouteSdView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onRecordCLick(clicked);
        }
      });
      target.settingRoutePosition = finder.findRequiredViewAsType(source, R.id.setting_route_position, "field 'settingRoutePosition'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;

      super.unbind();

      target.settingRouteHorizontalLayout = null;
      target.settingRouteHorizontal = null;
      target.settingRouteRecycler = null;
      target.settingRouteMain = null;
      target.recordRoutePhone = null;
      target.recordRouteSd = null;
      target.settingRoutePosition = null;

      // Clearing the listeners removes the anonymous classes that hold the target, so the old
      // views no longer reference the fragment.
      recordRoutePhoneView.setOnClickListener(null);
      recordRoutePhoneView = null;
      recordRouteSdView.setOnClickListener(null);
      recordRouteSdView = null;
    }
  }
}
