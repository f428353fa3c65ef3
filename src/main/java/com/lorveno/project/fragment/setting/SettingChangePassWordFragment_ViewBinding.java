/*
 * Binds the old-password field and the two new-password fields of SettingChangePassWordFragment
 * from its root view, and releases them again in unbind.
 */
package com.lorveno.project.fragment.setting;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.lorveno.project.base.BasicFragment_ViewBinding;

public class SettingChangePassWordFragment_ViewBinding extends BasicFragment_ViewBinding {
  private SettingChangePassWordFragment target;

  public SettingChangePassWordFragment_ViewBinding(SettingChangePassWordFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the id is missing
    // from the layout or the view found is not an EditText, so a layout change shows up when
    // binding rather than on first use.
    target.settingPassOld = Utils.findRequiredViewAsType(source, 2131298666, "field 'settingPassOld'", EditText.class);
    target.settingPassNew1 = Utils.findRequiredViewAsType(source, 2131298664, "field 'settingPassNew1'", EditText.class);
    target.settingPassNew2 = Utils.findRequiredViewAsType(source, 2131298665, "field 'settingPassNew2'", EditText.class);
  }

  @Override
  public void unbind() {
    SettingChangePassWordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingPassOld = null;
    target.settingPassNew1 = null;
    target.settingPassNew2 = null;

    super.unbind();
  }
}
