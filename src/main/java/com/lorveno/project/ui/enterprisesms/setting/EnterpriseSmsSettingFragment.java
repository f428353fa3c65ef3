/*
 * Edits the enterprise SMS options. initData loads the stored switches and the same-number
 * interval from AppSettings into the checkboxes and text field. The toolbar's save action writes
 * them back, together with the service ID of each template view's chosen template, then shows a
 * toast and finishes. Chosen templates arrive through onFragmentResult, which the hosting activity
 * calls with the result extras; the result code selects which of the four template views receives
 * the template. initViews must run before initData and saveSettings, since both read the view
 * fields it assigns.
 */
package com.lorveno.project.ui.enterprisesms.setting;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.SmsTemplate;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.enterprisesms.SmsTemplateView;
import com.lorveno.project.utils.NumberUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.CustomToolbar;

public class EnterpriseSmsSettingFragment extends BaseFragment {
    private CheckBox incomingCallBox;

    private CheckBox missedCallsBox;

    private CheckBox powerOffBox;

    private CheckBox gotoMissedBox;

    private CheckBox sameNumberBox;

    private EditText sameNumberTime;

    private SmsTemplateView incomingTemplate;

    private SmsTemplateView missedTemplate;

    private SmsTemplateView powerOffTemplate;

    private SmsTemplateView gotoMissedTemplate;

    /**
     * Stores the template's service ID under the given type. With no template chosen, nothing is
     * written and the value already stored for that type stays.
     */
    private void saveTemplate(int type, SmsTemplate smsTemplate) {
        if (smsTemplate == null)
            return;
        AppSettings.getInstance(getContext().getApplicationContext()).setSmsType(type, smsTemplate.getServiceID());
    }

    public static EnterpriseSmsSettingFragment newInstance() {
        return new EnterpriseSmsSettingFragment();
    }

    private void saveSettings() {
        AppSettings.getInstance(getContext().getApplicationContext()).setEnterpriseSmsIncomingCall(incomingCallBox.isChecked());
        AppSettings.getInstance(getContext().getApplicationContext()).setEnterpriseSmsMissedCalls(missedCallsBox.isChecked());
        AppSettings.getInstance(getContext().getApplicationContext()).setEnterpriseSmsPowerOffConnection(powerOffBox.isChecked());
        AppSettings.getInstance(getContext().getApplicationContext()).setEnterpriseSmsGotoTheMissed(gotoMissedBox.isChecked());
        AppSettings.getInstance(getContext().getApplicationContext()).setEnterpriseSmsSameNumberOpen(sameNumberBox.isChecked());
        // The interval text is parsed with NumberUtils.parseInt and stored as an int; initData
        // shows it again by appending it to an empty string.
        AppSettings.getInstance(getContext().getApplicationContext()).setEnterpriseSmsSameNumberTime(NumberUtils.parseInt(sameNumberTime.getText().toString()));

        // Each template view supplies its own type, so the four types written here are whatever
        // the views report.
        saveTemplate(incomingTemplate.getTemplateType(), incomingTemplate.getChoiseSmsTemplate());
        saveTemplate(missedTemplate.getTemplateType(), missedTemplate.getChoiseSmsTemplate());
        saveTemplate(powerOffTemplate.getTemplateType(), powerOffTemplate.getChoiseSmsTemplate());
        saveTemplate(gotoMissedTemplate.getTemplateType(), gotoMissedTemplate.getChoiseSmsTemplate());

        // All settings are written before the toast and finish(), so edits are stored only when
        // this method runs.
        ToastUtil.showDefaultToast("保存成功");
        finish();
    }

    @Override
    protected void initViews() {
        this.incomingCallBox = ((CheckBox) findView(R.id.enterprisesms_setting_incomingcall));
        this.missedCallsBox = ((CheckBox) findView(R.id.enterprisesms_setting_missedcalls));
        this.powerOffBox = ((CheckBox) findView(R.id.enterprisesms_setting_poweroffconnection));
        this.gotoMissedBox = ((CheckBox) findView(R.id.enterprisesms_setting_gotothemissed));
        this.sameNumberBox = ((CheckBox) findView(R.id.enterprisesms_setting_samenumberopen));
        this.sameNumberTime = ((EditText) findView(R.id.enterprisesms_setting_samenumbertime));
        this.incomingTemplate = ((SmsTemplateView) findView(R.id.enterprisesms_setting_incomingcall_template));
        this.missedTemplate = ((SmsTemplateView) findView(R.id.enterprisesms_setting_missedcalls_template));
        this.powerOffTemplate = ((SmsTemplateView) findView(R.id.enterprisesms_setting_poweroffconnection_template));
        this.gotoMissedTemplate = ((SmsTemplateView) findView(R.id.enterprisesms_setting_gotothemissed_template));
    }

    @Override
    protected void initData() {
        setTopTitle("挂机短信设置");

        setMainTitleRightTextAndClick(R.string.save, new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                saveSettings();
            }
        });

        // These getters pair with the setters in saveSettings, so the form opens with the values
        // last saved.
        this.incomingCallBox.setChecked(AppSettings.getInstance(getContext().getApplicationContext()).isEnterpriseSmsIncomingCall());
        this.missedCallsBox.setChecked(AppSettings.getInstance(getContext().getApplicationContext()).isEnterpriseSmsMissedCalls());
        this.powerOffBox.setChecked(AppSettings.getInstance(getContext().getApplicationContext()).isEnterpriseSmsPowerOffConnection());
        this.gotoMissedBox.setChecked(AppSettings.getInstance(getContext().getApplicationContext()).isEnterpriseSmsGotoTheMissed());
        this.sameNumberBox.setChecked(AppSettings.getInstance(getContext().getApplicationContext()).isEnterpriseSmsSameNumberOpen());
        this.sameNumberTime.setText(AppSettings.getInstance(getContext().getApplicationContext()).getEnterpriseSmsSameNumberTime() + "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprisesms_setting;
    }

    @Override
    public void onFragmentResult(Bundle bundle, int resultCode) {
        SmsTemplateView template = null;
        if (incomingTemplate != null && resultCode == incomingTemplate.getTemplateType()) {
            template = incomingTemplate;
        } else if (missedTemplate != null && resultCode == missedTemplate.getTemplateType()) {
            template = missedTemplate;
        } else if (powerOffTemplate != null && resultCode == powerOffTemplate.getTemplateType()) {
            template = powerOffTemplate;
        } else if (gotoMissedTemplate != null && resultCode == gotoMissedTemplate.getTemplateType()) {
            template = gotoMissedTemplate;
        }

        if (template != null) {
            // The template is read from the extras under the key SmsTemplate; if that key is
            // absent, null is passed to the view.
            SmsTemplate smsTemplate = (SmsTemplate) bundle.getSerializable("SmsTemplate");
            template.setChoiseSmsTemplate(smsTemplate);
        }
    }


}
