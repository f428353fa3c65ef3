/*
 * ButterKnife binder for the caller-number list fragment. The constructor finds seven views by id
 * and assigns them to the fragment's fields, and unbind sets each field back to null after the
 * base binder's unbind. No click listeners are bound here, because the fragment sets its own
 * handlers in code.
 */
package com.lorveno.project.fragment.setting.phone;

import android.support.constraint.ConstraintLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.calvafen.frame.widget.RUIEmptyView;

public class SettingCloudPhoneAssignFragment$$ViewBinder<T extends com.lorveno.project.fragment.setting.phone.SettingCloudPhoneAssignFragment> extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.lorveno.project.fragment.setting.phone.SettingCloudPhoneAssignFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);
      // Every lookup is required, so the layout must contain all seven ids. findRequiredViewAsType
      // also checks the view's class, and the quoted field name appears in the error when either
      // check fails.
      target.assignLayout = finder.findRequiredViewAsType(source, R.id.setting_cloud_phone_assign_layout, "field 'assignLayout'", ConstraintLayout.class);
      target.assignText = finder.findRequiredViewAsType(source, R.id.setting_cloud_phone_assign_text, "field 'assignText'", TextView.class);
      target.assignList = finder.findRequiredViewAsType(source, R.id.setting_cloud_phone_assign_list, "field 'assignList'", ListView.class);
      target.assignEmpty = finder.findRequiredViewAsType(source, R.id.setting_cloud_phone_assign_empty, "field 'assignEmpty'", RUIEmptyView.class);
      target.hintText = finder.findRequiredViewAsType(source, R.id.setting_cloud_phone_assign_hint, "field 'hintText'", TextView.class);
      target.xLayout = finder.findRequiredViewAsType(source, R.id.setting_cloud_phone_x_layout, "field 'xLayout'", LinearLayout.class);
      target.xText = finder.findRequiredViewAsType(source, R.id.setting_cloud_phone_x_text, "field 'xText'", TextView.class);
    }

    @Override
    public void unbind() {
      SettingCloudPhoneAssignFragment target = (SettingCloudPhoneAssignFragment) this.target;
      super.unbind();

      // Clearing the fields stops the fragment from holding on to views that belong to the
      // released view hierarchy.
      target.assignLayout = null;
      target.assignText = null;
      target.assignList = null;
      target.assignEmpty = null;
      target.hintText = null;
      target.xLayout = null;
      target.xText = null;
    }
  }
}
