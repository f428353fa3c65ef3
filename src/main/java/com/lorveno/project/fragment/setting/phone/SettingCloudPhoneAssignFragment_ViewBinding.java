/*
 * Looks up seven views in SettingCloudPhoneAssignFragment's root view and stores them in the
 * fragment's fields, with no click handling. unbind clears those fields. The base binding runs
 * before the lookups and is released after this class clears its own fields.
 */
package com.lorveno.project.fragment.setting.phone;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import android.support.constraint.ConstraintLayout;

import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.calvafen.frame.widget.RUIEmptyView;

public class SettingCloudPhoneAssignFragment_ViewBinding extends BasicFragment_ViewBinding {
  /**
   * Non-null from construction until unbind. The null check at the start of unbind relies on it.
   */
  private SettingCloudPhoneAssignFragment target;

  public SettingCloudPhoneAssignFragment_ViewBinding(SettingCloudPhoneAssignFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // The cast checks against android.support.constraint.ConstraintLayout, so the view with this
    // id must be that class or a subclass. A missing id or a different type throws
    // IllegalStateException naming the field.
    target.assignLayout = Utils.findRequiredViewAsType(source, R.id.setting_cloud_phone_assign_layout, "field 'assignLayout'", ConstraintLayout.class);
    target.assignText = Utils.findRequiredViewAsType(source, R.id.setting_cloud_phone_assign_text, "field 'assignText'", TextView.class);
    target.assignList = Utils.findRequiredViewAsType(source, R.id.setting_cloud_phone_assign_list, "field 'assignList'", ListView.class);
    target.assignEmpty = Utils.findRequiredViewAsType(source, R.id.setting_cloud_phone_assign_empty, "field 'assignEmpty'", RUIEmptyView.class);
    target.hintText = Utils.findRequiredViewAsType(source, R.id.setting_cloud_phone_assign_hint, "field 'hintText'", TextView.class);
    target.xLayout = Utils.findRequiredViewAsType(source, R.id.setting_cloud_phone_x_layout, "field 'xLayout'", LinearLayout.class);
    target.xText = Utils.findRequiredViewAsType(source, R.id.setting_cloud_phone_x_text, "field 'xText'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingCloudPhoneAssignFragment target = this.target;
    // target is nulled before any field is touched. A second unbind therefore fails fast here
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.assignLayout = null;
    target.assignText = null;
    target.assignList = null;
    target.assignEmpty = null;
    target.hintText = null;
    target.xLayout = null;
    target.xText = null;

    super.unbind();
  }
}
