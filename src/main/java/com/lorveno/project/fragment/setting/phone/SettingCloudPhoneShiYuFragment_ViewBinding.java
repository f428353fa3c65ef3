/*
 * Binds the layout, text, list and empty-state views of SettingCloudPhoneShiYuFragment into its
 * fields, attaches no listeners, and clears the fields in unbind. The camelCase ids here match
 * those used by the JiuHua list binding.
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

public class SettingCloudPhoneShiYuFragment_ViewBinding extends BasicFragment_ViewBinding {
  private SettingCloudPhoneShiYuFragment target;

  public SettingCloudPhoneShiYuFragment_ViewBinding(SettingCloudPhoneShiYuFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException quoting the field if the id is absent or the view
    // has another class. Here the class is the androidx ConstraintLayout.
    target.settingCloudPhoneShiyuLayout = Utils.findRequiredViewAsType(source, R.id.settingCloudPhoneShiyuLayout, "field 'settingCloudPhoneShiyuLayout'", ConstraintLayout.class);
    target.settingCloudPhoneShiyuText = Utils.findRequiredViewAsType(source, R.id.settingCloudPhoneShiyuText, "field 'settingCloudPhoneShiyuText'", TextView.class);
    target.settingCloudPhoneShiyuList = Utils.findRequiredViewAsType(source, R.id.settingCloudPhoneShiyuList, "field 'settingCloudPhoneShiyuList'", ListView.class);
    target.settingCloudPhoneShiyuEmpty = Utils.findRequiredViewAsType(source, R.id.settingCloudPhoneShiyuEmpty, "field 'settingCloudPhoneShiyuEmpty'", RUIEmptyView.class);
  }

  @Override
  public void unbind() {
    SettingCloudPhoneShiYuFragment target = this.target;
    // Nulling target here is what makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingCloudPhoneShiyuLayout = null;
    target.settingCloudPhoneShiyuText = null;
    target.settingCloudPhoneShiyuList = null;
    target.settingCloudPhoneShiyuEmpty = null;

    super.unbind();
  }
}
