/*
 * Connects the fragment's @BindView fields to the views of its inflated layout and clears them
 * again. bind creates a SettingCommunicationsBinder whose constructor first runs the base fragment
 * binding and then looks up eight views by id. unbind reverses this by running the base unbind and
 * then setting the same eight fields to null, so the fragment holds no view references after its
 * views are torn down.
 */
package com.lorveno.project.ui.setting.communications;

import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.widgets.basic.SettingItem;

public class SettingCommunicationsFragment$$ViewBinder<T extends SettingCommunicationsFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new SettingCommunicationsBinder<>(target, finder, source);
  }

  protected static class SettingCommunicationsBinder<T extends SettingCommunicationsFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
    protected SettingCommunicationsBinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      // findRequiredViewAsType fails with an error naming the quoted field if the id is missing
      // from the layout or the view is not of the given class. Any change to the layout ids or
      // view types must therefore be matched here.
      target.settingCommunicationsIpprefix = finder.findRequiredViewAsType(source, R.id.setting_communications_ipprefix, "field 'settingCommunicationsIpprefix'", EditText.class);
      target.settingCommunicationsIpsuffix = finder.findRequiredViewAsType(source, R.id.setting_communications_ipsuffix, "field 'settingCommunicationsIpsuffix'", EditText.class);
      target.ipnumber_set = finder.findRequiredViewAsType(source, R.id.setting_communications_ipnumber_set, "field 'ipnumber_set'", SettingItem.class);
      target.dialPrefix = finder.findRequiredViewAsType(source, R.id.setting_communications_dial_prefix, "field 'dialPrefix'", EditText.class);
      target.dialSet = finder.findRequiredViewAsType(source, R.id.setting_communications_dial_set, "field 'dialSet'", SettingItem.class);
      target.dialVis = finder.findRequiredViewAsType(source, R.id.setting_communications_dial_vis, "field 'dialVis'", SettingItem.class);
      target.autoReceive = finder.findRequiredViewAsType(source, R.id.setting_communications_auto_receive, "field 'autoReceive'", SettingItem.class);
      target.dialLayout = finder.findRequiredViewAsType(source, R.id.setting_communications_dial_layout, "field 'dialLayout'", LinearLayout.class);
    }

    @Override public void unbind() {
      // The target is cast into a local before super.unbind() runs, and the field clearing below
      // goes through that local.
      SettingCommunicationsFragment target = (SettingCommunicationsFragment) this.target;

      super.unbind();

      target.settingCommunicationsIpprefix = null;
      target.settingCommunicationsIpsuffix = null;
      target.ipnumber_set = null;
      target.dialPrefix = null;
      target.dialSet = null;
      target.dialVis = null;
      target.autoReceive = null;
      target.dialLayout = null;
    }
  }
}
