/*
 * Builds argument bundles for the contact pickers and opens them for a result with request code
 * 15. The company variants open ContactsCompanySelectFragment with optional group and user ids,
 * the mode and a limit. startContactsSelect opens ContactsMultiSelectFragment with a contact type,
 * preselected ids, the mode and a request code. Empty id strings are left out of the bundle.
 */
package com.lorveno.project.fragment.target;

import android.os.Bundle;

import com.lorveno.project.utils.StringUtils;
import com.calvafen.frame.arch.RUIFragment;

/**
 * 联系人选择通知
 */
public class ContactsSelectAction {

    /**
     * Bundle keys shared with the pickers; EXTRA_ALL carries comma-separated user ids both in and
     * out.
     */
    public static final String EXTRA_TYPE = "Type";
    public static final String EXTRA_ELECTION = "Election";
    public static final String EXTRA_ALL = "AllString";
    public static final String EXTRA_JURISDICTION = "Jurisdiction";
    public static final String EXTRA_GROUP = "GroupString";
    public static final String EXTRA_NAME = "AllName";
    public static final String EXTRA_LIMIT = "Limit";
    //跳转页面的标示
    public static final String EXTRA_REQUEST = "extra_request";

    //多选
    public static final int MULTIPLE = 1;
    //单选
    public static final int SINGLE = 2;

    /**
     * Same bundle as startCompanySelect with limit 1000, plus EXTRA_JURISDICTION set to true.
     */
    public static void startCompanyJurisdictionSelect(RUIFragment ruiFragment, String groupId, String userIds,
                                                      int selectMode) {
        Bundle bundle = new Bundle();
        if (!StringUtils.isEmpty(userIds)) {
            bundle.putString(ContactsSelectAction.EXTRA_ALL, userIds);
        }
        if (!StringUtils.isEmpty(groupId)) {
            bundle.putString(ContactsSelectAction.EXTRA_GROUP, groupId);
        }
        bundle.putInt(ContactsSelectAction.EXTRA_ELECTION, selectMode);
        bundle.putBoolean(ContactsSelectAction.EXTRA_JURISDICTION,true);
        bundle.putInt(EXTRA_LIMIT,1000);
        ContactsCompanySelectFragment fragment = new ContactsCompanySelectFragment();
        fragment.setArguments(bundle);
        ruiFragment.startFragmentForResult(fragment,15);
    }

    public static void startCompanySelect(RUIFragment ruiFragment, String groupId, String userIds,
                                          int selectMode) {
        // The default limit is 1000.
        startCompanySelect(ruiFragment, groupId, userIds, selectMode,1000);
    }

    public static void startCompanySelect(RUIFragment ruiFragment, String groupId, String userIds,
                                          int selectMode,int limit) {
        Bundle bundle = new Bundle();
        if (!StringUtils.isEmpty(groupId)) {
            bundle.putString(ContactsSelectAction.EXTRA_GROUP, groupId);
        }
        if (!StringUtils.isEmpty(userIds)) {
            bundle.putString(ContactsSelectAction.EXTRA_ALL, userIds);
        }
        bundle.putInt(ContactsSelectAction.EXTRA_ELECTION, selectMode);
        bundle.putInt(EXTRA_LIMIT,limit);
        ContactsCompanySelectFragment fragment = new ContactsCompanySelectFragment();
        fragment.setArguments(bundle);
        ruiFragment.startFragmentForResult(fragment,15);
    }

    public static void startContactsSelect(RUIFragment ruiFragment, String userIds, int selectType,int selectMode) {
        // Request code 0, so the picker does not leave its selection in the cache.
        startContactsSelect(ruiFragment, userIds, selectType, selectMode,0);
    }

    public static void startContactsSelect(RUIFragment ruiFragment, String userIds, int selectType,
                                           int selectMode,int requestCode) {
        Bundle bundle = new Bundle();
        // The type chooses which contacts the picker queries from the DB.
        bundle.putInt(ContactsSelectAction.EXTRA_TYPE, selectType);
        if (!StringUtils.isEmpty(userIds)) {
            bundle.putString(ContactsSelectAction.EXTRA_ALL, userIds);
        }
        bundle.putInt(ContactsSelectAction.EXTRA_ELECTION, selectMode);
        //请求码
        bundle.putInt(EXTRA_REQUEST,requestCode);
        //多选跳转页面
        ContactsMultiSelectFragment fragment = new ContactsMultiSelectFragment();
        fragment.setArguments(bundle);
        ruiFragment.startFragmentForResult(fragment,15);
    }
}
