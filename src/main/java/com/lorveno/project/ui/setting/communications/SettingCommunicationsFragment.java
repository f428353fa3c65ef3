/*
 * Shows and edits the communication settings, all stored in the AppSettings singleton. initView
 * finds the views not covered by @BindView, and initData then fills every control from AppSettings
 * and attaches listeners. The toggles and the dialing radio group write their new value to
 * AppSettings as soon as they change. The text fields (IP prefix and suffix, dial prefix, area
 * code and the three power counts) are written only when the toolbar's save action calls
 * saveSettings, which first checks that the three counts do not decrease.
 */
package com.lorveno.project.ui.setting.communications;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.logic.type.OperationMethod;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.widgets.basic.SettingItem;
import com.calvafen.frame.widget.dialog.RUIDialog;

public class SettingCommunicationsFragment extends BaseFragment {

    @BindView(R.id.setting_communications_ipsuffix)
    EditText settingCommunicationsIpsuffix;
    @BindView(R.id.setting_communications_ipprefix)
    EditText settingCommunicationsIpprefix;
    @BindView(R.id.setting_communications_ipnumber_set)
    SettingItem ipnumber_set;
    @BindView(R.id.setting_communications_dial_prefix)
    EditText dialPrefix;
    @BindView(R.id.setting_communications_dial_set)
    SettingItem dialSet;
    @BindView(R.id.setting_communications_dial_vis)
    SettingItem dialVis;
    @BindView(R.id.setting_communications_auto_receive)
    SettingItem autoReceive;
    @BindView(R.id.setting_communications_dial_layout)
    LinearLayout dialLayout;

    /**
     * These views are looked up by id in initView rather than bound, and initData uses them
     * without null checks, so initView must run first.
     */
    private EditText areaCode,powerHalfHour,powerOneHour,powerOneDay;
    private RadioGroup dialingGroup;
    private RadioButton dialingButton1,dialingButton2,dialingButton3,dialingButton4,dialingButton5;
    private SettingItem dialZeroSet;

    @Override
    protected void initView() {
        dialingGroup = (RadioGroup) findView(R.id.setting_communications_dialing);
        areaCode = (EditText) findView(R.id.setting_communications_areacode);
        dialingButton1 = (RadioButton) findView(R.id.setting_communications_dialing1);
        dialingButton2 = (RadioButton) findView(R.id.setting_communications_dialing2);
        dialingButton3 = (RadioButton) findView(R.id.setting_communications_dialing3);
        dialingButton4 = (RadioButton) findView(R.id.setting_communications_dialing4);
        dialingButton5 = (RadioButton) findView(R.id.setting_communications_dialing5);
        dialZeroSet = (SettingItem) findView(R.id.setting_communications_dialzero);
        powerHalfHour = (EditText) findView(R.id.setting_communications_powercount_halfhour);
        powerOneHour = (EditText) findView(R.id.setting_communications_powercount_onehour);
        powerOneDay = (EditText) findView(R.id.setting_communications_powercount_oneday);
    }

    @Override
    protected void initData() {
        setTopTitle(R.string.center_calls);
        // Only the text fields depend on this save action; each switch and the radio group persist
        // their own changes in their listeners.
        setMainTitleRightTextAndClick(R.string.save, new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                saveSettings();
            }
        });
        // Each switch is set from the stored value before its listener is attached, and the
        // listener then writes every later toggle straight to AppSettings.
        dialZeroSet.setChecked(AppSettings.getInstance(getContext().getApplicationContext()).isDialZero());
        dialZeroSet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                AppSettings.getInstance(getContext().getApplicationContext()).setDialZero(b);;
            }
        });
        // The second dialing option is offered only while the IP setting is on. The listener below
        // re-reads the stored value after writing it, so the visibility always follows
        // AppSettings.
        if(AppSettings.getInstance(getContext().getApplicationContext()).isIpSet()){
            dialingButton2.setVisibility(View.VISIBLE);
        }else {
            dialingButton2.setVisibility(View.GONE);
        }
        ipnumber_set.setChecked(AppSettings.getInstance(getContext().getApplicationContext()).isIpSet());
        ipnumber_set.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AppSettings.getInstance(getContext().getApplicationContext()).setIpSet(isChecked);
            if(AppSettings.getInstance(getContext().getApplicationContext()).isIpSet()){
                dialingButton2.setVisibility(View.VISIBLE);
            }else {
                dialingButton2.setVisibility(View.GONE);
            }
        });
        // Enterprise and personal call visibility is read once here; nothing on this screen
        // changes those flags.
        if(AppSettings.getInstance(getContext().getApplicationContext()).isEnterprisesCall()){
            dialingButton3.setVisibility(View.VISIBLE);
        }else {
            dialingButton3.setVisibility(View.GONE);
        }
        if(AppSettings.getInstance(getContext().getApplicationContext()).isPersonalCall()){
            dialingButton4.setVisibility(View.VISIBLE);
        }else {
            dialingButton4.setVisibility(View.GONE);
        }
        // Call type 0 picks a default: 4 if personal call is on, else 3 if enterprise call is on,
        // else 1. Types 2, 3, 4 and 5 select their own button, and any other value selects button 1.
        RadioButton radioButton;
        if(AppSettings.getInstance(getContext().getApplicationContext()).getCallType() == 0){
            if(AppSettings.getInstance(getContext().getApplicationContext()).isPersonalCall()){
                radioButton = dialingButton4;
            }else if(AppSettings.getInstance(getContext().getApplicationContext()).isEnterprisesCall()){
                radioButton = dialingButton3;
            }else{
                radioButton = dialingButton1;
            }
        }else if(AppSettings.getInstance(getContext().getApplicationContext()).getCallType() == 3){
            radioButton = dialingButton3;
        }else if(AppSettings.getInstance(getContext().getApplicationContext()).getCallType() == 4){
            radioButton = dialingButton4;
        }else if(AppSettings.getInstance(getContext().getApplicationContext()).getCallType() == 2){
            radioButton = dialingButton2;
        }else if(AppSettings.getInstance(getContext().getApplicationContext()).getCallType() == 5){
            radioButton = dialingButton5;
        }else{
            radioButton = dialingButton1;
        }
        // The initial button is checked before the group listener is attached, so this selection
        // does not write back a call type. A stored 0 therefore stays 0 until the user picks an
        // option.
        radioButton.setChecked(true);
        // Maps the checked button id back to a call type: buttons 2 to 5 store their number, and
        // button 1 or any other id stores 1. For example, with personal call on and call type 0,
        // button 4 shows as checked; tapping button 1 then stores 1.
        dialingGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if(i == dialingButton2.getId()){
                    AppSettings.getInstance(getContext().getApplicationContext()).setCallType(2);
                }else if(i == dialingButton3.getId()){
                    AppSettings.getInstance(getContext().getApplicationContext()).setCallType(3);
                }else if(i == dialingButton4.getId()){
                    AppSettings.getInstance(getContext().getApplicationContext()).setCallType(4);
                }else if(i == dialingButton5.getId()){
                    AppSettings.getInstance(getContext().getApplicationContext()).setCallType(5);
                }else{
                    AppSettings.getInstance(getContext().getApplicationContext()).setCallType(1);
                }
            }
        });
        areaCode.setText(AppSettings.getInstance(getContext().getApplicationContext()).getCallAreaCode());

        settingCommunicationsIpprefix.setText(AppSettings.getInstance(getContext().getApplicationContext()).getIpPrefix());
        settingCommunicationsIpsuffix.setText(AppSettings.getInstance(getContext().getApplicationContext()).getIpSuffix());
        // A stored count of 0 is shown as an empty field, matching saveSettings, which stores an
        // empty field as 0. For example, a stored 0 appears as blank, and saving it unchanged
        // stores 0 again.
        powerHalfHour.setText(AppSettings.getInstance(getContext().getApplicationContext()).getPowerCountHalfHour() == 0 ? "" : (AppSettings.getInstance(getContext().getApplicationContext()).getPowerCountHalfHour()+""));
        powerOneHour.setText(AppSettings.getInstance(getContext().getApplicationContext()).getPowerCountOneHour() == 0 ? "" : (AppSettings.getInstance(getContext().getApplicationContext()).getPowerCountOneHour()+""));
        powerOneDay.setText(AppSettings.getInstance(getContext().getApplicationContext()).getPowerCountOneDay() == 0 ? "" : (AppSettings.getInstance(getContext().getApplicationContext()).getPowerCountOneDay()+""));
        dialPrefix.setText(AppSettings.getInstance(getContext().getApplicationContext()).getDialPrefix());
        // The dial prefix area is shown only while dialSet is on, and its listener re-reads the
        // stored value to update it.
        dialLayout.setVisibility(AppSettings.getInstance(getContext().getApplicationContext()).isDialSet() ? View.VISIBLE : View.GONE);
        dialSet.setChecked(AppSettings.getInstance(getContext().getApplicationContext()).isDialSet());
        dialSet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                AppSettings.getInstance(getContext().getApplicationContext()).setDialSet(b);
                dialLayout.setVisibility(AppSettings.getInstance(getContext().getApplicationContext()).isDialSet() ? View.VISIBLE : View.GONE);
            }
        });
        dialVis.setChecked(AppSettings.getInstance(getContext().getApplicationContext()).isDialVis());
        dialVis.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                AppSettings.getInstance(getContext().getApplicationContext()).setDialVis(b);
                // The notice dialog appears only when the option is switched on; its single action
                // just dismisses it, and the setting has already been saved above.
                if(b){
                    new RUIDialog.Builder(getContext()).setMessage("开启后拨号盘通话记录只显示最近20条").addAction(R.string.ok,(dialog, index) -> {
                        dialog.dismiss();
                    }).create().show();
                }
            }
        });
        autoReceive.setChecked(AppSettings.getInstance(getContext().getApplicationContext()).isAutoReceive());
        autoReceive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                AppSettings.getInstance(getContext().getApplicationContext()).setAutoReceive(b);
            }
        });
        // The auto-receive switch is hidden unless isAutoReceiveJurisdiction() is true, but it is
        // still loaded and wired above.
        if(!AppSettings.getInstance(getContext().getApplicationContext()).isAutoReceiveJurisdiction()){
            autoReceive.setVisibility(View.GONE);
        }
        // Outside test mode the IP switch and the prefix and suffix fields are hidden.
        // saveSettings still writes the prefix and suffix texts, which keep the values loaded
        // above.
        if(!GlobalConstants.isTest){
            ipnumber_set.setVisibility(View.GONE);
            settingCommunicationsIpprefix.setVisibility(View.GONE);
            settingCommunicationsIpsuffix.setVisibility(View.GONE);
        }
    }

    /**
     * Validates the three power counts, then writes every text field to AppSettings and shows a
     * success toast. If the check fails, nothing is written.
     */
    private void saveSettings() {
        // Each pair of counts is compared only when both fields are non-empty, and a shorter
        // window may not exceed a longer one. For example, half hour 5 with one hour 3 fails,
        // while half hour 5 with one hour empty and one day 10 passes.
        if(!StringUtil.isEmpty(powerHalfHour.getText().toString()) && !StringUtil.isEmpty(powerOneHour.getText().toString()) && StringUtil.toInt(powerHalfHour.getText().toString()) > StringUtil.toInt(powerOneHour.getText().toString())
                || !StringUtil.isEmpty(powerHalfHour.getText().toString()) && !StringUtil.isEmpty(powerOneDay.getText().toString()) && StringUtil.toInt(powerHalfHour.getText().toString()) > StringUtil.toInt(powerOneDay.getText().toString())
                || !StringUtil.isEmpty(powerOneHour.getText().toString()) && !StringUtil.isEmpty(powerOneDay.getText().toString()) && StringUtil.toInt(powerOneHour.getText().toString()) > StringUtil.toInt(powerOneDay.getText().toString())){
            ToastUtil.showDefaultToast(getmActivity(),R.string.setting_communications_powercount_erroe);
            return;
        }
        AppSettings.getInstance(getContext().getApplicationContext()).setIpPrefix(settingCommunicationsIpprefix.getText().toString());
        AppSettings.getInstance(getContext().getApplicationContext()).setIpSuffix(settingCommunicationsIpsuffix.getText().toString());
        AppSettings.getInstance(getContext().getApplicationContext()).setDialPrefix(dialPrefix.getText().toString());
        // Only the area code is trimmed; the prefix and suffix texts are stored exactly as typed.
        AppSettings.getInstance(getContext().getApplicationContext()).setCallAreaCode(areaCode.getText().toString().trim());
        // An empty field is stored as 0, the same value that initData shows as an empty field.
        AppSettings.getInstance(getContext().getApplicationContext()).setPowerCountHalfHour(StringUtil.isEmpty(powerHalfHour.getText().toString()) ? 0L : StringUtil.toInt(powerHalfHour.getText().toString()));
        AppSettings.getInstance(getContext().getApplicationContext()).setPowerCountOneHour(StringUtil.isEmpty(powerOneHour.getText().toString()) ? 0L : StringUtil.toInt(powerOneHour.getText().toString()));
        AppSettings.getInstance(getContext().getApplicationContext()).setPowerCountOneDay(StringUtil.isEmpty(powerOneDay.getText().toString()) ? 0L : StringUtil.toInt(powerOneDay.getText().toString()));
        ToastUtil.showDefaultToast(getString(R.string.save_success));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_communications;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        // Records the screen entry through KeyboardUtils with OperationMethod.INTOSIP before the
        // base onStart runs, so it is logged each time the fragment starts.
        KeyboardUtils.recordOperation(OperationMethod.INTOSIP);
        super.onStart();
    }
}
