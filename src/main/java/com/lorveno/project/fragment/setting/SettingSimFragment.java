/*
 * Builds the SIM settings page as a single section of a grouped list. The section has two rows,
 * SIM1 and SIM2, when the system reports exactly two call-capable phone accounts, and one SIM row
 * otherwise. initData loads the accounts before building the section and registers this fragment
 * as the click listener for every row. The title comes from YHDataManager's description for this
 * class, and the login id is read from GlobalPreference during view setup.
 */
package com.lorveno.project.fragment.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.view.View;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.manager.YHDataManager;
import com.calvafen.frame.widget.grouplist.RUICommonListItemView;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

import java.util.List;

public class SettingSimFragment extends BasicFragment {
    @BindView(R.id.setting_main_group)
    RUIGroupListView mGroupListView;

    public String loginID;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_main;
    }

    /**
     * The annotation only silences lint's permission check on this call. Below API 23 nothing is
     * fetched and phoneAccounts stays null.
     */
    @SuppressLint("MissingPermission")
    private void loadPhoneAccounts() {
        TelecomManager telecomManager = (TelecomManager) getContext().getSystemService(Context.TELECOM_SERVICE);
        if (Build.VERSION.SDK_INT >= 23) {
            phoneAccounts = telecomManager.getCallCapablePhoneAccounts();
        }
    }

    private List<PhoneAccountHandle> phoneAccounts;

    @Override
    protected void initData() {
        loadPhoneAccounts();
        mGroupListView.setSeparatorStyle(RUIGroupListView.SEPARATOR_STYLE_NORMAL);
        RUIGroupListView.Section sec = null;
        // Exactly two accounts give two rows. Null, zero, one, or three or more accounts give the
        // single 'SIM卡' row, which reuses the setting_sim_1 id.
        if (phoneAccounts != null && phoneAccounts.size() == 2) {
            RUICommonListItemView simOne = mGroupListView.createItemView("SIM1卡");
            simOne.setId(R.id.setting_sim_1);
            simOne.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
            RUICommonListItemView simTwo = mGroupListView.createItemView("SIM2卡");
            simTwo.setId(R.id.setting_sim_2);
            simTwo.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
            sec =
                    RUIGroupListView.newSection(getContext())
                            .setUseTitleViewForSectionSpace(true)
                            .addItemView(simOne, this)
                            .addItemView(simTwo, this);
        } else {
            RUICommonListItemView simOne = mGroupListView.createItemView("SIM卡");
            simOne.setId(R.id.setting_sim_1);
            simOne.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
            sec =
                    RUIGroupListView.newSection(getContext())
                            .setUseTitleViewForSectionSpace(true)
                            .addItemView(simOne, this);
        }
        // Both branches assign sec, so it is never null here.
        sec.addTo(mGroupListView);
    }


    @Override
    protected void initView() {
        loginID = GlobalPreference.getInstance(getContext()).getLoginID();
    }



    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(SettingSimFragment.class));
    }

    /**
     * Starts SettingRecordFragment for the setting_recordset id; any other id is ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_recordset:
                startFragment(new SettingRecordFragment());
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}
