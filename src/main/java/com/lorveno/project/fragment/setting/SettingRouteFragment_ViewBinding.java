/*
 * Connects SettingRouteFragment's views to the layout. It looks up seven views by id, assigns them
 * to the fragment's fields, and gives the two record-route items a debounced click listener that
 * forwards to onRecordCLick. The two clickable views are also kept here, so unbind can detach
 * their listeners and drop the references along with the fragment fields. The base binding runs
 * first in the constructor and last in unbind.
 */
package com.lorveno.project.fragment.setting;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.widgets.basic.SettingItem;

public class SettingRouteFragment_ViewBinding extends BasicFragment_ViewBinding {
  private SettingRouteFragment target;

  /**
   * Kept only so unbind can remove the click listeners; the fragment fields hold the same views
   * cast to SettingItem.
   */
  private View recordRoutePhoneView;
  private View recordRouteSdView;

  public SettingRouteFragment_ViewBinding(final SettingRouteFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.settingRouteHorizontalLayout = Utils.findRequiredViewAsType(source, R.id.setting_route_horizontal_layout, "field 'settingRouteHorizontalLayout'", LinearLayout.class);
    target.settingRouteHorizontal = Utils.findRequiredViewAsType(source, R.id.setting_route_horizontal, "field 'settingRouteHorizontal'", HorizontalScrollView.class);
    target.settingRouteRecycler = Utils.findRequiredViewAsType(source, R.id.setting_route_recycler, "field 'settingRouteRecycler'", RecyclerView.class);
    target.settingRouteMain = Utils.findRequiredViewAsType(source, R.id.setting_route_main, "field 'settingRouteMain'", ConstraintLayout.class);
    // findRequiredView followed by castView keeps the untyped View, which is needed for the
    // listener and for the stored reference.
    view = Utils.findRequiredView(source, R.id.record_route_phone, "field 'recordRoutePhone' and method 'onRecordCLick'");
    target.recordRoutePhone = Utils.castView(view, R.id.record_route_phone, "field 'recordRoutePhone'", SettingItem.class);
    recordRoutePhoneView = view;
    // The debouncing listener drops further clicks until the main thread has handled this one, so
    // a quick double tap reaches onRecordCLick once. The tapped view is passed along, so one
    // handler can tell the two items apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRecordCLick(v);
      }
    });
    // Both record-route items share one handler; only the id and the field differ.
    view = Utils.findRequiredView(source, R.id.record_route_sd, "field 'recordRouteSd' and method 'onRecordCLick'");
    target.recordRouteSd = Utils.castView(view, R.id.record_route_sd, "field 'recordRouteSd'", SettingItem.class);
    recordRouteSdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRecordCLick(v);
      }
    });
    target.settingRoutePosition = Utils.findRequiredViewAsType(source, R.id.setting_route_position, "field 'settingRoutePosition'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SettingRouteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingRouteHorizontalLayout = null;
    target.settingRouteHorizontal = null;
    target.settingRouteRecycler = null;
    target.settingRouteMain = null;
    target.recordRoutePhone = null;
    target.recordRouteSd = null;
    target.settingRoutePosition = null;

    // Clearing the listeners keeps a late click from calling into the fragment after its fields
    // have been nulled.
    recordRoutePhoneView.setOnClickListener(null);
    recordRoutePhoneView = null;
    recordRouteSdView.setOnClickListener(null);
    recordRouteSdView = null;

    super.unbind();
  }
}
