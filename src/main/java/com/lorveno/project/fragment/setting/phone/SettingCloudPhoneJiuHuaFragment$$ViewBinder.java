/*
 * Binds the whitelist screen's four views to the fragment's fields: the list container, a text
 * view, the ListView and the empty-state view. The base binder runs first, and unbind nulls the
 * four fields after the base class unbinds. No click listeners are wired here; the fragment sets
 * its own handlers in code. Each lookup is required, so a layout missing any of these ids fails
 * during binding.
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

public class SettingCloudPhoneJiuHuaFragment$$ViewBinder<T extends com.lorveno.project.fragment.setting.phone.SettingCloudPhoneJiuHuaFragment>
        extends BasicFragment$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends com.lorveno.project.fragment.setting.phone.SettingCloudPhoneJiuHuaFragment>
            extends BasicFragment$$ViewBinder.InnerUnbinder<T> {

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            super(target, finder, source);

            target.settingCloudPhoneShiyuLayout = finder.findRequiredViewAsType(source, R.id.setting_cloud_phone_shiyu_layout, "field 'settingCloudPhoneShiyuLayout'", ConstraintLayout.class);
            target.settingCloudPhoneShiyuText = finder.findRequiredViewAsType(source, R.id.setting_cloud_phone_shiyu_text, "field 'settingCloudPhoneShiyuText'", TextView.class);
            target.settingCloudPhoneShiyuList = finder.findRequiredViewAsType(source, R.id.setting_cloud_phone_shiyu_list, "field 'settingCloudPhoneShiyuList'", ListView.class);
            target.settingCloudPhoneShiyuEmpty = finder.findRequiredViewAsType(source, R.id.setting_cloud_phone_shiyu_empty, "field 'settingCloudPhoneShiyuEmpty'", RUIEmptyView.class);
        }

        @Override
        public void unbind() {
            // The target is read before super.unbind() so its fields can still be cleared
            // afterwards.
            SettingCloudPhoneJiuHuaFragment target = (SettingCloudPhoneJiuHuaFragment) this.target;
            super.unbind();

            target.settingCloudPhoneShiyuLayout = null;
            target.settingCloudPhoneShiyuText = null;
            target.settingCloudPhoneShiyuList = null;
            target.settingCloudPhoneShiyuEmpty = null;
        }

    }
}
