/*
 * Settings screen for automatic enterprise SMS: four call-event checkboxes each with a template
 * row, plus an on/off switch and a number for the same-number setting. initData loads every value
 * from GlobalPreference and installs a Save title button; saveSettings writes them all back and
 * closes the screen. Each SmsTemplateView is given this fragment in initView, and template choices
 * come back through onFragmentResult, which routes each result to the row whose template type
 * matches the returned Call value.
 */
package com.lorveno.project.fragment.other.sms;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.SmsTemplate;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.utils.StringUtils;

public class EnterpriseSmsSettingFragment extends BasicFragment {

    @BindView(R.id.enterprisesms_setting_incomingcall)
    CheckBox incomingcall;

    @BindView(R.id.enterprisesms_setting_incomingcall_template)
    SmsTemplateView incomingcall_Template;

    @BindView(R.id.enterprisesms_setting_missedcalls)
    CheckBox missedcalls;

    @BindView(R.id.enterprisesms_setting_missedcalls_template)
    SmsTemplateView missedcalls_Template;

    @BindView(R.id.enterprisesms_setting_poweroffconnection)
    CheckBox poweroffconnection;

    @BindView(R.id.enterprisesms_setting_poweroffconnection_template)
    SmsTemplateView poweroffconnection_Template;

    @BindView(R.id.enterprisesms_setting_gotothemissed)
    CheckBox gotothemissed;

    @BindView(R.id.enterprisesms_setting_gotothemissed_template)
    SmsTemplateView gotothemissed_Template;

    @BindView(R.id.enterprisesms_setting_samenumberopen)
    CheckBox samenumberopen;

    @BindView(R.id.enterprisesms_setting_samenumbertime)
    EditText samenumbertime;


    /**
     * A row with no chosen template leaves its stored id as it was; otherwise the template's
     * service id is stored under the row's type.
     */
    private void saveSmsTemplateId(int templateType , SmsTemplate template){
        if(template==null)
            return;
        GlobalPreference.getInstance(getContext()).setSmsTemplateID(templateType,template.getServiceID());
    }

    private void saveSettings() {

        // Every checkbox state is written on save, changed or not.
        GlobalPreference.getInstance(getContext()).setEnterpriseSmsInCominCall(incomingcall.isChecked());
        GlobalPreference.getInstance(getContext()).setEnterpriseSmsMissedCalls(missedcalls.isChecked());
        GlobalPreference.getInstance(getContext()).setEnterpriseSmsPoweroffConnection(poweroffconnection.isChecked());
        GlobalPreference.getInstance(getContext()).setEnterpriseSmsGotoThemissed(gotothemissed.isChecked());
        GlobalPreference.getInstance(getContext()).setEnterpriseSameNumberOpen(samenumberopen.isChecked());
        // The text goes through StringUtils.stringToInt before storing, so the preference holds an
        // int.
        GlobalPreference.getInstance(getContext()).setEnterpriseSameNumberTime(StringUtils.stringToInt(samenumbertime.getText().toString()));

        // Each row's template type is the key its template id is stored under.
        saveSmsTemplateId(incomingcall_Template.getTemplateType(), incomingcall_Template.getChoiseSmsTemplate());
        saveSmsTemplateId(missedcalls_Template.getTemplateType(), missedcalls_Template.getChoiseSmsTemplate());
        saveSmsTemplateId(poweroffconnection_Template.getTemplateType(), poweroffconnection_Template.getChoiseSmsTemplate());
        saveSmsTemplateId(gotothemissed_Template.getTemplateType(), gotothemissed_Template.getChoiseSmsTemplate());


        showMsg("保存成功");

        // Closes the screen once all values are written.
        popBackStack();


    }


    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if(data==null){
            return;
        }
        switch (resultCode) {
            case 2035:{
                // Call names the row that opened the picker; it is compared with each row's
                // template type in order and the first match wins.
                int call = data.getExtras().getInt("Call", 0);
                SmsTemplate template = (SmsTemplate) data.getExtras().getSerializable("SmsTemplate");
                SmsTemplateView view = null;
                if (incomingcall_Template != null && call == incomingcall_Template.getTemplateType()) {
                    view = incomingcall_Template;
                } else if (missedcalls_Template != null && call == missedcalls_Template.getTemplateType()) {
                    view = missedcalls_Template;
                } else if (poweroffconnection_Template != null && call == poweroffconnection_Template.getTemplateType()) {
                    view = poweroffconnection_Template;
                } else if (gotothemissed_Template != null && call == gotothemissed_Template.getTemplateType()) {
                    view = gotothemissed_Template;
                }
                // A Call that matches no row drops the result.
                if (view == null)
                    return;
                // A null template from the extras is still passed on to the row.
                view.setChoiseSmsTemplate(template);
            }
            break;

            default:
                break;
        }
    }



    @Override
    protected void initData() {

        setRightTextButtonById(R.string.save, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSettings();
            }
        });


        incomingcall.setChecked(GlobalPreference.getInstance(getContext()).getEnterpriseSmsInCominCall());
        missedcalls.setChecked(GlobalPreference.getInstance(getContext()).getEnterpriseSmsMissedCalls());
        poweroffconnection.setChecked(GlobalPreference.getInstance(getContext()).getEnterpriseSmsPoweroffConnection());
        gotothemissed.setChecked(GlobalPreference.getInstance(getContext()).getEnterpriseSmsGotoThemissed());
        samenumberopen.setChecked(GlobalPreference.getInstance(getContext()).getEnterpriseSameNumberOpen());
        // Prefixing an empty string turns the stored int into text for the field.
        samenumbertime.setText("" + GlobalPreference.getInstance(getContext()).getEnterpriseSameNumberTime());
    }

    @Override
    protected void initView() {
        // Each template row is given this fragment before any picker result is routed to it.
        incomingcall_Template.setFragment(this);
        missedcalls_Template.setFragment(this);
        poweroffconnection_Template.setFragment(this);
        gotothemissed_Template.setFragment(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_enterprisesms_setting;
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(EnterpriseSmsSettingFragment.class));
    }



}
