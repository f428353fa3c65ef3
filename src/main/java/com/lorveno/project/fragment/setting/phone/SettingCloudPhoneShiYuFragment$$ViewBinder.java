/*
 * Fills the four view fields of SettingCloudPhoneShiYuFragment from its inflated layout after the
 * base binder has bound its own views. It clears them again on unbind, so the fragment holds no
 * views once they are released.
 */
package com.lorveno.project.fragment.setting.phone;

import android.support.constraint.ConstraintLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.calvafen.frame.widget.RUIEmptyView;

public class SettingCloudPhoneShiYuFragment$$ViewBinder<T extends SettingCloudPhoneShiYuFragment> extends com.lorveno.project.base.BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SettingCloudPhoneShiYuFragment> extends com.lorveno.project.base.BasicFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      // Each lookup fails with an exception naming the field if the id is missing from the layout
      // or the view is not of the given class, so a mismatch between layout and fragment shows up
      // here.
      target.settingCloudPhoneShiyuLayout = finder.findRequiredViewAsType(source, R.id.setting_cloud_phone_shiyu_layout, "field 'settingCloudPhoneShiyuLayout'", ConstraintLayout.class);
      target.settingCloudPhoneShiyuText = finder.findRequiredViewAsType(source, R.id.setting_cloud_phone_shiyu_text, "field 'settingCloudPhoneShiyuText'", TextView.class);
      target.settingCloudPhoneShiyuList = finder.findRequiredViewAsType(source, R.id.setting_cloud_phone_shiyu_list, "field 'settingCloudPhoneShiyuList'", ListView.class);
      target.settingCloudPhoneShiyuEmpty = finder.findRequiredViewAsType(source, R.id.setting_cloud_phone_shiyu_empty, "field 'settingCloudPhoneShiyuEmpty'", RUIEmptyView.class);
    }

    @Override
    public void unbind() {
      // The fragment is read from this.target before super.unbind() runs, so the fields below are
      // cleared on it even if the base unbinder lets go of its reference.
      SettingCloudPhoneShiYuFragment target = (SettingCloudPhoneShiYuFragment) this.target;
      super.unbind();

      target.settingCloudPhoneShiyuLayout = null;
      target.settingCloudPhoneShiyuText = null;
      target.settingCloudPhoneShiyuList = null;
      target.settingCloudPhoneShiyuEmpty = null;
    }
  }
}
