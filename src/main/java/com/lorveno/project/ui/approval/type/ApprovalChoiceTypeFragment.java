/*
 * Shows two setting rows under the approval title and opens AppRovalAddActivity with an int extra
 * under the key "TYPE", so the next screen knows which row was picked. BaseFragment drives the
 * setup: initView looks up both rows by id, and initListener sets the title and sends both clicks
 * to onClick here.
 */
package com.lorveno.project.ui.approval.type;

import android.os.Bundle;
import android.view.View;

import com.lorveno.project.R;
import com.lorveno.project.ui.approval.add.AppRovalAddActivity;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.widgets.basic.SettingItem;

public class ApprovalChoiceTypeFragment extends BaseFragment{
    public static ApprovalChoiceTypeFragment newInstance() {
        ApprovalChoiceTypeFragment instance = new ApprovalChoiceTypeFragment();
        return instance;
    }

    private SettingItem leaveItem, otherItem;

    @Override
    protected void initView() {
        leaveItem = (SettingItem) findView(R.id.approval_choicetype_leave);
        otherItem = (SettingItem) findView(R.id.approval_choicetype_other);
    }

    @Override
    protected void initListener() {
        setTopTitle(R.string.title_approval);
        leaveItem.setOnClickListener(this);
        otherItem.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_approval_choicetype;
    }

    @Override
    public void onClick(View v) {
        // The bundle stays null for any other view id; only the two rows build one and launch the
        // add screen.
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.approval_choicetype_leave:
                bundle = new Bundle();
                bundle.putInt("TYPE", 1);
                loadActivity(AppRovalAddActivity.class, bundle);
                break;
            case R.id.approval_choicetype_other:
                bundle = new Bundle();
                bundle.putInt("TYPE", 2);
                loadActivity(AppRovalAddActivity.class, bundle);
                break;
        }
        // The base onClick still runs after the switch, for the two rows as well as for any other
        // clicked view.
        super.onClick(v);
    }
}
