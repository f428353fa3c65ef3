/*
 * Shows the two multi-number modes as setting items and marks the one stored in the database as
 * selected. A tap opens the multi-number settings screen with the chosen mode passed as the "Type"
 * argument: 1 for the first item and 2 for the second.
 */
package com.lorveno.project.fragment.setting;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.widgets.basic.SettingItem;

public class SettingMultiNumberModeFragment extends BasicFragment {

    @BindView(R.id.fragment_multi_number_mode_1)
    SettingItem settingItem1;
    @BindView(R.id.fragment_multi_number_mode_2)
    SettingItem settingItem2;

    @OnClick({R.id.fragment_multi_number_mode_1, R.id.fragment_multi_number_mode_2})
    void multiNumberMode(View v) {
        // Defaults to 1, so the first item needs no assignment, while the second item sets Type 2.
        // A click from any other view id returns without opening a screen.
        int index = 1;
        switch (v.getId()) {
            case R.id.fragment_multi_number_mode_1:
                break;
            case R.id.fragment_multi_number_mode_2:
                index = 2;
                break;
            default:
                return;
        }
        SettingMultiNumberFragment fragment = new SettingMultiNumberFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("Type", index);
        fragment.setArguments(bundle);
        startFragment(fragment);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The mode is the poll switch: any value other than 1 marks the second item, so exactly one of the two items
        // shows the selected note.
        if (DBOther.getInstance().queryMultiNumber().getPoll() == 1) {
            settingItem1.setRightNote("已选择");
        } else {
            settingItem2.setRightNote("已选择");
        }

    }

    @Override
    protected void initListeners() {
        // The description shown is looked up by this fragment's class in the shared data manager.
        showDescription(YHDataManager.getInstance().getDescription(SettingMultiNumberModeFragment.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_multi_number_mode;
    }

}
