/*
 * Binds SettingPermissionFragment's group list view from the inflated layout and clears it on
 * unbind, after the base binding has handled the inherited views.
 */
package com.lorveno.project.fragment.setting;

import android.view.View;

import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

public class SettingPermissionFragment_ViewBinding extends BasicFragment_ViewBinding {
  private SettingPermissionFragment target;

  public SettingPermissionFragment_ViewBinding(SettingPermissionFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks this id or holds a different view type; the message names
    // mGroupListView.
    target.mGroupListView = Utils.findRequiredViewAsType(source, R.id.setting_permission_group_list_view, "field 'mGroupListView'", RUIGroupListView.class);
  }

  @Override
  public void unbind() {
    SettingPermissionFragment target = this.target;
    // Bindings can be cleared once only; a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupListView = null;

    super.unbind();
  }
}
