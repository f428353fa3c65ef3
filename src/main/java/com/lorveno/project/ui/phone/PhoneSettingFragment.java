/*
 * Main settings screen for one phone device, whose PhoneBean arrives as a fragment argument and
 * goes back to the previous fragment on back. Rows open the share, contacts and call-record
 * screens, passing either the whole bean or only its mac. The nickname and vibration controls send
 * changes through PhoneNetworkUtils with mHandler as the reply target. mHandler shows a toast, and
 * for a nickname change it copies the typed name from temporary into the bean only when the
 * success message arrives.
 */
package com.lorveno.project.ui.phone;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalMessageType;
import com.lorveno.project.logic.bean.PhoneBean;
import com.lorveno.project.logic.bean.PhoneSipBean;
import com.lorveno.project.ui.basic.BaseFragment;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.ui.dialog.DialogView;
import com.lorveno.project.utils.UtilTool;
import com.lorveno.project.widgets.basic.SettingItem;

public class PhoneSettingFragment extends BaseFragment{
    /**
     * Set in onStart, after initData has registered its listeners; those listeners read it only
     * when the user acts.
     */
    private PhoneBean phoneBean;
    private SettingItem setting_resonan;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GlobalMessageType.PHONE.PHONEUPDATAERROR:
                    UtilTool.showToast(getActivity(), getString(R.string.network_failure));
                    break;
                case GlobalMessageType.PHONE.CHANGEVIBRATION:
                    UtilTool.showToast(getActivity(), getString(R.string.network_success));
                    break;
                case GlobalMessageType.PHONE.MODIFYNICKNAME:
                    UtilTool.showToast(getActivity(), getString(R.string.network_success));
                    // temporary holds the name typed in the dialog, so the bean keeps the old
                    // nickname until this success message arrives.
                    phoneBean.setNickName(temporary);
                    break;
            }
        }
    };


    @Override
    protected int setInflateView() {
        return R.layout.activity_sip_main;
    }

    @Override
    protected void initView() {
        setting_resonan= (SettingItem) findViewById(R.id.setting_phone_resonant);

        findViewById(R.id.setting_phone_nickname).setOnClickListener(this);
        findViewById(R.id.setting_phone_sharesip).setOnClickListener(this);
        findViewById(R.id.setting_phone_untie).setOnClickListener(this);
        findViewById(R.id.setting_phone_sharecontacts).setOnClickListener(this);
        findViewById(R.id.setting_phone_contacts).setOnClickListener(this);
        findViewById(R.id.setting_phone_config).setOnClickListener(this);
        findViewById(R.id.setting_phone_callrecord).setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        setData();
    }

    private void setData() {
        if(getArguments()!=null){
            phoneBean= (PhoneBean) getArguments().getSerializable("PhoneBean");


        }



    }

    @Override
    protected void initData() {


        setLeftVisibility();


        setting_resonan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                // Both branches do the same work and differ only in the vibration value written, 1
                // when checked and 0 when not.
                if(isCheck){

                    for (PhoneSipBean bean :phoneBean.getSmartPhoneSipList()){
                        // Only SIP entries whose id, as text, equals the logged-in ID are changed,
                        // and each match sends its own request.
                        if(getLoginID().equals(bean.getId()+"")){

                            // The bean is updated before sending, and the value read back from it
                            // is what the request carries.
                            bean.setVibration(1);
                            new PhoneNetworkUtils(GlobalMessageType.PHONE.CHANGEVIBRATION, getActivity(),mHandler,phoneBean.getMac(),bean.getVibration());

                        }
                    }

                }else{

                    for (PhoneSipBean bean :phoneBean.getSmartPhoneSipList()){
                        if(getLoginID().equals(bean.getId()+"")){

                            bean.setVibration(0);
                            new PhoneNetworkUtils(GlobalMessageType.PHONE.CHANGEVIBRATION, getActivity(),mHandler,phoneBean.getMac(),bean.getVibration());

                        }
                    }
                }
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_layout:
                // Hands back the possibly edited bean with the PHONEUPDATA code, so the previous
                // screen receives the new nickname and vibration values.
                Bundle bundle = new Bundle();
                bundle.putSerializable("PhoneBean", phoneBean);
                backFragment(bundle, GlobalMessageType.REQUESTCODE.PHONEUPDATA);
                break;
            case R.id.setting_phone_nickname:
                // The input starts out filled with the current nickname.
                DialogTool.showTwoButtonInputDialog(getActivity(), getString(R.string.input_phone_nikename), phoneBean.getNickName(), new DialogView.OnDialogMethodCallback() {
                    @Override
                    public void doMethod(String s) {
                        // Kept until the MODIFYNICKNAME reply, which applies it to the bean.
                        temporary = s;
                        new PhoneNetworkUtils(GlobalMessageType.PHONE.MODIFYNICKNAME, getActivity(), mHandler,phoneBean.getMac(),s);


                    }
                },1).show();
                break;

            case R.id.setting_phone_sharesip:
                Bundle sbundle = new Bundle();
                sbundle.putSerializable("PhoneBean", phoneBean);
                // The share screen gets the whole bean because it edits the SIP list and hands the
                // bean back.
                loadFragment(PhoneSettingShareSipFragment.class, sbundle);
                break;
            case R.id.setting_phone_contacts:
                Bundle contactBundle = new Bundle();
                // Contacts and call records need only the device mac.
                contactBundle.putString("mac", phoneBean.getMac());
                loadFragment(PhoneSettingContactsFragment.class, contactBundle);
                break;
            case R.id.setting_phone_callrecord:
                Bundle callbundle = new Bundle();
                callbundle.putString("mac", phoneBean.getMac());
                loadFragment(PhoneSettingCallReordFragment.class, callbundle);
                break;
            case R.id.setting_phone_untie:

                DialogTool.showTwoButtonInputDialog(getActivity(), getString(R.string.phoneset_untie_dialog), "", new DialogView.OnDialogMethodCallback() {
                    @Override
                    public void doMethod(String s) {

                        s.equals(getString(R.string.untie));
                    }
                }, 1).show();
                break;
        }
    }
    /**
     * Last nickname typed, shared between the dialog callback and mHandler.
     */
    String temporary="";
}
