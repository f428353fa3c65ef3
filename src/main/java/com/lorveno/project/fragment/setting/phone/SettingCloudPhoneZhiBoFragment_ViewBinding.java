/*
 * Binds four views from the inflated layout onto fields of SettingCloudPhoneZhiBoFragment and
 * clears them again. The superclass binds its own views first and unbinds them last. The
 * constructor needs the layout to be inflated already, because every lookup is required. unbind
 * must be called exactly once per binding.
 */
package com.lorveno.project.fragment.setting.phone;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.calvafen.frame.widget.RUIEmptyView;

public class SettingCloudPhoneZhiBoFragment_ViewBinding extends BasicFragment_ViewBinding {
    private SettingCloudPhoneZhiBoFragment target;

    public SettingCloudPhoneZhiBoFragment_ViewBinding(SettingCloudPhoneZhiBoFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class, and the
        // quoted field name appears in that message. Ids and field names differ: for example, the
        // input_num view fills settingCloudPhoneShiyuText.
        target.settingCloudPhoneShiyuLayout = Utils.findRequiredViewAsType(source, R.id.setting_cloud_phone_edit_layout, "field 'settingCloudPhoneShiyuLayout'", ConstraintLayout.class);
        target.settingCloudPhoneShiyuText = Utils.findRequiredViewAsType(source, R.id.setting_cloud_phone_input_num, "field 'settingCloudPhoneShiyuText'", TextView.class);
        target.settingCloudPhoneShiyuList = Utils.findRequiredViewAsType(source, R.id.setting_cloud_phone_shiyu_fenji_list, "field 'settingCloudPhoneShiyuList'", ListView.class);
        target.settingCloudPhoneShiyuEmpty = Utils.findRequiredViewAsType(source, R.id.setting_cloud_phone_list_empty_view, "field 'settingCloudPhoneShiyuEmpty'", RUIEmptyView.class);
    }

    @Override
    public void unbind() {
        SettingCloudPhoneZhiBoFragment target = this.target;
        // A second unbind finds target already null and throws, so every binding must be matched
        // by exactly one unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.settingCloudPhoneShiyuLayout = null;
        target.settingCloudPhoneShiyuText = null;
        target.settingCloudPhoneShiyuList = null;
        target.settingCloudPhoneShiyuEmpty = null;

        super.unbind();
    }
}
