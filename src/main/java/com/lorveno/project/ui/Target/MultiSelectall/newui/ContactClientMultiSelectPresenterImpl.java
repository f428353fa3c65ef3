/*
 * Builds the group rows for the client contact picker. getGroupContacts wraps each label group
 * stored for the given level in a UserInfoBean flagged as a label, copying its sysID, name and id
 * as a string, and then always appends one extra label bean with id "0"; two stored groups
 * therefore give three rows. The constructor registers the presenter with its view through
 * setPresenter, and subscribe and unSubscribe do nothing.
 */
package com.lorveno.project.ui.Target.MultiSelectall.newui;

import com.lorveno.project.logic.bean.ContactsGroupBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;

import java.util.ArrayList;

public class ContactClientMultiSelectPresenterImpl implements ContactClientMultiSelectContract.ContactClientMultiSelectPresenter {

    private ContactClientMultiSelectContract.ContactClientMultiSelectView view;

    public ContactClientMultiSelectPresenterImpl(ContactClientMultiSelectContract.ContactClientMultiSelectView contactClientFragment) {
        this.view = contactClientFragment;
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public ArrayList<UserInfoBean> getGroupContacts(int level) {
        ArrayList<UserInfoBean> userInfoBeans = new ArrayList<>();
        ArrayList<ContactsGroupBean> labelGroups = (ArrayList<ContactsGroupBean>) ContactDbManager.getInstance().listLabelGroups(level);
        if (labelGroups != null && labelGroups.size() > 0) {
            for (ContactsGroupBean labelGroup : labelGroups) {
                UserInfoBean info = new UserInfoBean();
                info.setSysID(labelGroup.getSysID());
                info.setUserName(labelGroup.getName());
                // getId() + "" turns the numeric id into text; the fragment later parses it back
                // with Long.parseLong.
                info.setId(labelGroup.getId() + "");
                info.setLabel(true);
                userInfoBeans.add(info);
            }
        }
        //添加未分类的分组
        UserInfoBean info = new UserInfoBean();
        // Id "0" is passed by the fragment as superior id 0 when this group is opened or checked.
        info.setId("0");
        info.setUserName("未分类");
        info.setLabel(true);
        userInfoBeans.add(info);
        return userInfoBeans;
    }

    @Override
    public void unSubscribe() {

    }
}
