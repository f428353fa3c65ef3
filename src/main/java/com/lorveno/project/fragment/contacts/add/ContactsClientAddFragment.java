package com.lorveno.project.fragment.contacts.add;

import android.os.Bundle;
import android.view.View;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.fragment.contacts.ContactsMobileFragment;
import com.lorveno.project.fragment.contacts.edit.ContactsEditFragment;
import com.lorveno.project.manager.YHDataManager;
import com.calvafen.frame.widget.grouplist.RUICommonListItemView;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

/**
 * 新增客户：选择添加方式，手动填写（ContactsEditFragment，Type 1 为客户）或从手机通讯录导入（ContactsMobileFragment）
 */
public class ContactsClientAddFragment extends BasicFragment {

    /**
     * 添加方式列表
     */
    RUIGroupListView mGroupListView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts_client_add;
    }

    @Override
    protected void initView() {
        mGroupListView = getView().findViewById(R.id.groupListView);
    }

    @Override
    protected void initData() {
        RUICommonListItemView addItem = mGroupListView.createItemView(null, getString(R.string.add_customer), null,
                RUICommonListItemView.HORIZONTAL, RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        addItem.setId(R.id.layout_client_add);
        RUICommonListItemView phoneItem = mGroupListView.createItemView(null, getString(R.string.contacts_maillist), null,
                RUICommonListItemView.HORIZONTAL, RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        phoneItem.setId(R.id.layout_client_phone);
        RUIGroupListView.newSection(getContext())
                .setUseTitleViewForSectionSpace(false)
                .addItemView(addItem, this)
                .addItemView(phoneItem, this)
                .addTo(mGroupListView);
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(ContactsClientAddFragment.class));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_client_add: {
                Bundle bundle = new Bundle();
                bundle.putInt("Type", 1);
                startFragment(new ContactsEditFragment(), bundle);
                break;
            }
            case R.id.layout_client_phone: {
                startFragment(new ContactsMobileFragment());
                break;
            }
        }
    }
}
