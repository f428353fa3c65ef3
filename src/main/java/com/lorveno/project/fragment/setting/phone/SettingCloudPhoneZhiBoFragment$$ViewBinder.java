/*
 * Binds the four views of the SettingCloudPhoneZhiBoFragment screen to its fields through
 * ButterKnife and clears them again on unbind. bind creates an InnerUnbinder whose constructor
 * first lets the base binder bind the inherited views and then looks up each view by id. unbind
 * reverses this by running the base unbind and then nulling the same four fields.
 */
package com.lorveno.project.fragment.setting.phone;

import android.support.constraint.ConstraintLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.calvafen.frame.widget.RUIEmptyView;

public class SettingCloudPhoneZhiBoFragment$$ViewBinder<T extends com.lorveno.project.fragment.setting.phone.SettingCloudPhoneZhiBoFragment> extends com.lorveno.project.base.BasicFragment$$ViewBinder<T> {
  /** {@inheritDoc} */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.lorveno.project.fragment.setting.phone.SettingCloudPhoneZhiBoFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      // findRequiredViewAsType throws if the id is absent from the layout or the view is not of
      // the given class, and the quoted field name appears in that error, so a layout change that
      // breaks a field fails at bind time.
      target.settingCloudPhoneShiyuLayout = (ConstraintLayout)(finder.findRequiredViewAsType(source, R.id.setting_cloud_phone_shiyu_layout, "field 'settingCloudPhoneShiyuLayout'", ConstraintLayout.class));
      target.settingCloudPhoneShiyuText = (TextView)(finder.findRequiredViewAsType(source, R.id.setting_cloud_phone_shiyu_text, "field 'settingCloudPhoneShiyuText'", TextView.class));
      target.settingCloudPhoneShiyuList = (ListView)(finder.findRequiredViewAsType(source, R.id.setting_cloud_phone_shiyu_list, "field 'settingCloudPhoneShiyuList'", ListView.class));
      target.settingCloudPhoneShiyuEmpty = (RUIEmptyView)(finder.findRequiredViewAsType(source, R.id.setting_cloud_phone_shiyu_empty, "field 'settingCloudPhoneShiyuEmpty'", RUIEmptyView.class));
    }

    @Override public void unbind() {
      // The target is read into a local before super.unbind(), so the fields below are cleared
      // through that reference whatever the base unbind does to this.target.
      SettingCloudPhoneZhiBoFragment target = (SettingCloudPhoneZhiBoFragment)this.target;
      super.unbind();

      target.settingCloudPhoneShiyuLayout = null;
      target.settingCloudPhoneShiyuText = null;
      target.settingCloudPhoneShiyuList = null;
      target.settingCloudPhoneShiyuEmpty = null;
    }
  }
}
