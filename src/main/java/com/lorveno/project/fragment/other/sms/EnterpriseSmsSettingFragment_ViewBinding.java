/*
 * Assigns the enterprise SMS settings layout to the fragment: four CheckBox and SmsTemplateView
 * pairs (incomingcall, missedcalls, poweroffconnection, gotothemissed) plus the samenumberopen
 * CheckBox with its samenumbertime EditText. No listeners are attached here, so unbind only nulls
 * the ten fields before handing over to the base binding.
 */
package com.lorveno.project.fragment.other.sms;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;

public class EnterpriseSmsSettingFragment_ViewBinding extends BasicFragment_ViewBinding {
  private EnterpriseSmsSettingFragment target;

  public EnterpriseSmsSettingFragment_ViewBinding(EnterpriseSmsSettingFragment target, View source) {
    super(target, source);

    this.target = target;

    target.incomingcall = Utils.findRequiredViewAsType(source, R.id.enterprisesms_setting_incomingcall, "field 'incomingcall'", CheckBox.class);
    // SmsTemplateView is not imported, so it resolves to a class in this same package; each
    // template view sits beside the CheckBox bound just before it.
    target.incomingcall_Template = Utils.findRequiredViewAsType(source, R.id.enterprisesms_setting_incomingcall_template, "field 'incomingcall_Template'", SmsTemplateView.class);
    target.missedcalls = Utils.findRequiredViewAsType(source, R.id.enterprisesms_setting_missedcalls, "field 'missedcalls'", CheckBox.class);
    target.missedcalls_Template = Utils.findRequiredViewAsType(source, R.id.enterprisesms_setting_missedcalls_template, "field 'missedcalls_Template'", SmsTemplateView.class);
    target.poweroffconnection = Utils.findRequiredViewAsType(source, R.id.enterprisesms_setting_poweroffconnection, "field 'poweroffconnection'", CheckBox.class);
    target.poweroffconnection_Template = Utils.findRequiredViewAsType(source, R.id.enterprisesms_setting_poweroffconnection_template, "field 'poweroffconnection_Template'", SmsTemplateView.class);
    target.gotothemissed = Utils.findRequiredViewAsType(source, R.id.enterprisesms_setting_gotothemissed, "field 'gotothemissed'", CheckBox.class);
    target.gotothemissed_Template = Utils.findRequiredViewAsType(source, R.id.enterprisesms_setting_gotothemissed_template, "field 'gotothemissed_Template'", SmsTemplateView.class);
    target.samenumberopen = Utils.findRequiredViewAsType(source, R.id.enterprisesms_setting_samenumberopen, "field 'samenumberopen'", CheckBox.class);
    // samenumbertime is an EditText rather than a template view, so this last setting pairs its
    // CheckBox with free text input instead.
    target.samenumbertime = Utils.findRequiredViewAsType(source, R.id.enterprisesms_setting_samenumbertime, "field 'samenumbertime'", EditText.class);
  }

  @Override
  public void unbind() {
    EnterpriseSmsSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields so that calling unbind twice throws at the check
    // above rather than running the field clearing again.
    this.target = null;

    target.incomingcall = null;
    target.incomingcall_Template = null;
    target.missedcalls = null;
    target.missedcalls_Template = null;
    target.poweroffconnection = null;
    target.poweroffconnection_Template = null;
    target.gotothemissed = null;
    target.gotothemissed_Template = null;
    target.samenumberopen = null;
    target.samenumbertime = null;

    super.unbind();
  }
}
