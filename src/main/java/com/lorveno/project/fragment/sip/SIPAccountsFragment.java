/*
 * Fills a settings form with one SIP account read from the database. initData first puts "UDP" in
 * the transport row. It then calls loadProfile, which looks up the profile by the long "ID"
 * argument. If that profile has a positive id, loadProfile copies display name, user name, the
 * data field, pickup, domain and transport into the YHEditInfoView rows. It also splits the
 * profile's comma-separated android_group and android_name strings over up to ten number/name
 * EditText pairs. Last, the buddy block is shown or hidden according to the open_buddy boolean
 * resource.
 */
package com.lorveno.project.fragment.sip;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.view.YHEditInfoView;
import com.lorveno.project.voip.api.SipProfile;
import com.lorveno.project.voip.db.DBProvider;

/**
 * sip 账号信息
 */

public class SIPAccountsFragment extends BasicFragment {

    @BindView(R.id.setting_sip_display)
    YHEditInfoView settingSipDisplay;
    @BindView(R.id.setting_sip_account)
    YHEditInfoView settingSipAccount;
    @BindView(R.id.setting_sip_password)
    YHEditInfoView settingSipPass;
    @BindView(R.id.setting_sip_domain)
    YHEditInfoView settingSipDomain;
    @BindView(R.id.setting_sip_agree)
    YHEditInfoView settingSipAgree;
    @BindView(R.id.setting_sip_pickup)
    YHEditInfoView settingSipPickup;
    @BindView(R.id.setting_sip_buddy0)
    EditText settingSipBuddy0;
    @BindView(R.id.setting_sip_buddy0_name)
    EditText settingSipBuddy0Name;
    @BindView(R.id.setting_sip_buddy1)
    EditText settingSipBuddy1;
    @BindView(R.id.setting_sip_buddy1_name)
    EditText settingSipBuddy1Name;
    @BindView(R.id.setting_sip_buddy2)
    EditText settingSipBuddy2;
    @BindView(R.id.setting_sip_buddy2_name)
    EditText settingSipBuddy2Name;
    @BindView(R.id.setting_sip_buddy3)
    EditText settingSipBuddy3;
    @BindView(R.id.setting_sip_buddy3_name)
    EditText settingSipBuddy3Name;
    @BindView(R.id.setting_sip_buddy4)
    EditText settingSipBuddy4;
    @BindView(R.id.setting_sip_buddy4_name)
    EditText settingSipBuddy4Name;
    @BindView(R.id.setting_sip_buddy5)
    EditText settingSipBuddy5;
    @BindView(R.id.setting_sip_buddy5_name)
    EditText settingSipBuddy5Name;
    @BindView(R.id.setting_sip_buddy6)
    EditText settingSipBuddy6;
    @BindView(R.id.setting_sip_buddy6_name)
    EditText settingSipBuddy6Name;
    @BindView(R.id.setting_sip_buddy7)
    EditText settingSipBuddy7;
    @BindView(R.id.setting_sip_buddy7_name)
    EditText settingSipBuddy7Name;
    @BindView(R.id.setting_sip_buddy8)
    EditText settingSipBuddy8;
    @BindView(R.id.setting_sip_buddy8_name)
    EditText settingSipBuddy8Name;
    @BindView(R.id.setting_sip_buddy9)
    EditText settingSipBuddy9;
    @BindView(R.id.setting_sip_buddy9_name)
    EditText settingSipBuddy9Name;
    @BindView(R.id.setting_sip_del)
    Button settingSipDel;
    @BindView(R.id.setting_sip_buddy_layout)
    LinearLayout settingSipBuddyLayout;
    /**
     * Holds whatever getProfileFromDbId returned; loadProfile uses it only when it is non-null and
     * has a positive id.
     */
    private SipProfile sipProfile;

    /**
     * 加载账号信息
     */
    private void loadProfile() {

        // With no "ID" argument, the lookup is made with id 0.
        sipProfile = SipProfile.getProfileFromDbId(getActivity(), getArguments().getLong("ID", 0),
                DBProvider.ACCOUNT_FULL_PROJECTION);
        // Any other result leaves the form untouched, apart from the UDP default set in initData.
        if (sipProfile != null && sipProfile.id > 0) {
            settingSipDisplay.setContent(sipProfile.display_name);
            settingSipAccount.setContent(sipProfile.username);
            settingSipPass.setContent(sipProfile.data);
            settingSipPickup.setContent(sipProfile.pickup);
            // A leading "sip:" is dropped for display, so "sip:example.org" shows as
            // "example.org", and a value without that prefix is shown unchanged.
            settingSipDomain.setContent(sipProfile.reg_uri.startsWith("sip:") ? sipProfile.reg_uri.substring(4) : sipProfile.reg_uri);
            // Transport 2 is shown as TCP; every other value is shown as UDP.
            settingSipAgree.setContent(sipProfile.transport == 2 ? "TCP" : "UDP");
            // TextUtils.isEmpty is true for both null and "", so a profile without a group string
            // skips the whole buddy block.
            if (!TextUtils.isEmpty(sipProfile.android_group)) {
                String[] numbersGroup = sipProfile.android_group.split(",");
                // Names are matched to numbers by position. String.split drops trailing empty
                // strings, so "Ann,Bob," yields two names, and later numbers get no name through
                // the length check below.
                String[] numbersNameGroup = sipProfile.android_name.split(",");
                String buddy;
                for (int i = 0; i < numbersGroup.length; i++) {
                    // Each entry keeps the text after its first ':' up to the '@', or up to the
                    // end if there is no '@'. For example, "sip:1001@host" gives "1001". "1002"
                    // gives "1002", because indexOf(":") returns -1 and the start becomes 0.
                    int at = numbersGroup[i].indexOf("@");
                    buddy = numbersGroup[i].substring(numbersGroup[i].indexOf(":") + 1, at < 0 ? numbersGroup[i].length() : at);
                    // Only indexes 0 to 9 have a case, so an eleventh entry or any later one is
                    // parsed but not shown.
                    switch (i) {
                        case 0:
                            settingSipBuddy0.setText(buddy);
                            // length >= i + 1 means a name exists at index i; otherwise the name
                            // field keeps its current text.
                            if (numbersNameGroup.length >= i + 1) {
                                settingSipBuddy0Name.setText(numbersNameGroup[i]);
                            }
                            break;
                        case 1:
                            settingSipBuddy1.setText(buddy);
                            if (numbersNameGroup.length >= i + 1) {
                                settingSipBuddy1Name.setText(numbersNameGroup[i]);
                            }
                            break;
                        case 2:
                            settingSipBuddy2.setText(buddy);
                            if (numbersNameGroup.length >= i + 1) {
                                settingSipBuddy2Name.setText(numbersNameGroup[i]);
                            }
                            break;
                        case 3:
                            settingSipBuddy3.setText(buddy);
                            if (numbersNameGroup.length >= i + 1) {
                                settingSipBuddy3Name.setText(numbersNameGroup[i]);
                            }
                            break;
                        case 4:
                            settingSipBuddy4.setText(buddy);
                            if (numbersNameGroup.length >= i + 1) {
                                settingSipBuddy4Name.setText(numbersNameGroup[i]);
                            }
                            break;
                        case 5:
                            settingSipBuddy5.setText(buddy);
                            if (numbersNameGroup.length >= i + 1) {
                                settingSipBuddy5Name.setText(numbersNameGroup[i]);
                            }
                            break;
                        case 6:
                            settingSipBuddy6.setText(buddy);
                            if (numbersNameGroup.length >= i + 1) {
                                settingSipBuddy6Name.setText(numbersNameGroup[i]);
                            }
                            break;
                        case 7:
                            settingSipBuddy7.setText(buddy);
                            if (numbersNameGroup.length >= i + 1) {
                                settingSipBuddy7Name.setText(numbersNameGroup[i]);
                            }
                            break;
                        case 8:
                            settingSipBuddy8.setText(buddy);
                            if (numbersNameGroup.length >= i + 1) {
                                settingSipBuddy8Name.setText(numbersNameGroup[i]);
                            }
                            break;
                        case 9:
                            settingSipBuddy9.setText(buddy);
                            if (numbersNameGroup.length >= i + 1) {
                                settingSipBuddy9Name.setText(numbersNameGroup[i]);
                            }
                            break;
                    }
                }
            }
        }

    }


    @Override
    protected void initData() {
        // The default is written before loadProfile, so the transport row shows UDP when no
        // profile is found; a loaded profile overwrites it.
        settingSipAgree.setContent("UDP");
        loadProfile();
        // The buddy section is visible only when the open_buddy resource is true, but loadProfile
        // has already filled its fields either way.
        settingSipBuddyLayout.setVisibility(getResources().getBoolean(R.bool.open_buddy) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListeners() {
        // The title is the description YHDataManager returns for this class.
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(SIPAccountsFragment.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sip_account_setting;
    }
}
