/*
 * Binds the layout views of EnterpriseSmsSettingFragment to its fields: five checkboxes, four
 * SmsTemplateView rows and a number field. The InnerUnbinder constructor lets the base binder run
 * first and then looks up each view by id, failing if one is missing or of the wrong class. No
 * click listeners are attached, so unbind only has to null each field after the base class
 * releases its own bindings.
 */
package com.lorveno.project.fragment.other.sms;

import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;

public class EnterpriseSmsSettingFragment$$ViewBinder<T extends EnterpriseSmsSettingFragment> extends BasicFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The returned unbinder is what releases these fields later.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends EnterpriseSmsSettingFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target, Finder finder, Object source) {
            super(target, finder, source);
            // The quoted description appears in the exception if this lookup fails.
            target.incomingcall = finder.findRequiredViewAsType(source, R.id.enterprisesms_setting_incomingcall, "field 'incomingcall'", CheckBox.class);
            // SmsTemplateView resolves from this same package, which is why it needs no import.
            target.incomingcall_Template = finder.findRequiredViewAsType(source, R.id.enterprisesms_setting_incomingcall_template, "field 'incomingcall_Template'", SmsTemplateView.class);
            target.missedcalls = finder.findRequiredViewAsType(source, R.id.enterprisesms_setting_missedcalls, "field 'missedcalls'", CheckBox.class);
            target.missedcalls_Template = finder.findRequiredViewAsType(source, R.id.enterprisesms_setting_missedcalls_template, "field 'missedcalls_Template'", SmsTemplateView.class);
            target.poweroffconnection = finder.findRequiredViewAsType(source, R.id.enterprisesms_setting_poweroffconnection, "field 'poweroffconnection'", CheckBox.class);
            target.poweroffconnection_Template = finder.findRequiredViewAsType(source, R.id.enterprisesms_setting_poweroffconnection_template, "field 'poweroffconnection_Template'", SmsTemplateView.class);
            target.gotothemissed = finder.findRequiredViewAsType(source, R.id.enterprisesms_setting_gotothemissed, "field 'gotothemissed'", CheckBox.class);
            target.gotothemissed_Template = finder.findRequiredViewAsType(source, R.id.enterprisesms_setting_gotothemissed_template, "field 'gotothemissed_Template'", SmsTemplateView.class);
            target.samenumberopen = finder.findRequiredViewAsType(source, R.id.enterprisesms_setting_samenumberopen, "field 'samenumberopen'", CheckBox.class);
            // The number field goes with samenumberopen; that setting has no template row.
            target.samenumbertime = finder.findRequiredViewAsType(source, R.id.enterprisesms_setting_samenumbertime, "field 'samenumbertime'", EditText.class);
        }

        @Override
        public void unbind() {
            // Target is captured before super.unbind so the fields can still be cleared through
            // it.
            T target = this.target;
            super.unbind();

            // Nulling each field lets the views be collected while the fragment object lives on.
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
        }
    }
}
