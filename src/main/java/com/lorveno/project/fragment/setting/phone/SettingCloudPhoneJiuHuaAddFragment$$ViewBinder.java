/*
 * Wires the add-number screen's views and clicks: it finds the number entry view, the code edit
 * box and the get-code text view by id and stores them in the fragment's fields. Clicks on the
 * get-code view and on the submit button are both routed to the fragment's single onClick through
 * debouncing listeners. unbind lets the base binder unbind first, then clears the three fields and
 * detaches both listeners.
 */
package com.lorveno.project.fragment.setting.phone;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.view.YHEditInfoView;

public class SettingCloudPhoneJiuHuaAddFragment$$ViewBinder<T extends com.lorveno.project.fragment.setting.phone.SettingCloudPhoneJiuHuaAddFragment>
        extends BasicFragment$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends com.lorveno.project.fragment.setting.phone.SettingCloudPhoneJiuHuaAddFragment>
            extends BasicFragment$$ViewBinder.InnerUnbinder<T> {

        /**
         * Kept here so unbind can detach the listener; the fragment's own field holds the cast
         * copy of the same view.
         */
        private View verificationGetView;
        private View assignButtonView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            super(target, finder, source);

            target.settingCloudPhoneShiyuAssign = finder.findRequiredViewAsType(source, R.id.setting_cloud_phone_shiyu_assign, "field 'settingCloudPhoneShiyuAssign'", YHEditInfoView.class);
            target.settingCloudPhoneShiyuVerificationEdit = finder.findRequiredViewAsType(source, R.id.setting_cloud_phone_shiyu_verification_edit, "field 'settingCloudPhoneShiyuVerificationEdit'", EditText.class);
            // This view is both a bound field and a click source, so it is looked up once as a
            // plain View and then cast for the field.
            verificationGetView = finder.findRequiredView(source, R.id.setting_cloud_phone_shiyu_verification_get, "field 'settingCloudPhoneShiyuVerificationGet' and method 'onClick'");
            target.settingCloudPhoneShiyuVerificationGet = finder.castView(verificationGetView, R.id.setting_cloud_phone_shiyu_verification_get, "field 'settingCloudPhoneShiyuVerificationGet'");
            ((TextView) verificationGetView).setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            // The submit button has no field on the fragment; only its click is wired, and the
            // binder keeps the reference for unbind.
            assignButtonView = finder.findRequiredView(source, R.id.setting_cloud_phone_shiyu_btn, "method 'onClick'");
            assignButtonView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }

        @Override
        public void unbind() {
            // The target is read before super.unbind() so the fields below can still be cleared on
            // it.
            SettingCloudPhoneJiuHuaAddFragment target = (SettingCloudPhoneJiuHuaAddFragment) this.target;
            super.unbind();

            target.settingCloudPhoneShiyuAssign = null;
            target.settingCloudPhoneShiyuVerificationEdit = null;
            target.settingCloudPhoneShiyuVerificationGet = null;

            ((TextView) verificationGetView).setOnClickListener(null);
            verificationGetView = null;
            assignButtonView.setOnClickListener(null);
            assignButtonView = null;
        }

    }
}
