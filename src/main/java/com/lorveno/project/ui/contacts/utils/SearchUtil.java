/*
 * Searches contacts for one paging query in two stages. First a database lookup fills the shared
 * `pagingQuery.mList`. Then, for search type 0, on-device phone contacts are appended whenever the
 * page came back empty or short. `setSearchString` upper-cases the key and resets the page to 0,
 * so it has to run before `searchList` or `searchMethod`. Phone contacts are read once and cached.
 * Each scan appends at most `batchSize` matches.
 */
package com.lorveno.project.ui.contacts.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import com.lorveno.project.logic.bean.PagingQuery;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.utils.GetContactsInfo;
import com.lorveno.project.utils.StringUtils;

import java.util.List;

public class SearchUtil {
    private static int batchSize = 20;
    /**
     * Counts matches added during the current scan and is reset to 0 at the end, so every call
     * gets a fresh budget of `batchSize`.
     */
    int addedCount = 0;
    private PagingQuery<UserInfoBean> pagingQuery;

    private List<UserInfoBean> phoneContacts;
    private String searchKey;
    private Context context;

    public SearchUtil(Context context, PagingQuery<UserInfoBean> pagingQuery) {
        this.context = context;
        this.pagingQuery = pagingQuery;
    }
    public PagingQuery<UserInfoBean> getPagingQuery() {
        return pagingQuery;
    }

    public void getPhoneContacts(String search) {///查询本地通讯录数据
        // A null result is not cached, so the read is retried on the next call.
        if (phoneContacts == null) {//第一次搜索则读取手机联系人
            phoneContacts = GetContactsInfo.getInstance().getContactInfo(context);
        }
        // An empty or null key adds nothing, even though the contacts were loaded above.
        if(phoneContacts == null || StringUtils.isEmpty(search))
            return;

        for (int i = 0; i < phoneContacts.size(); i++) {
            UserInfoBean userInfoBean  = phoneContacts.get(i);
            String vcardT9 = StringUtils.isEmpty(userInfoBean.mobilePhone) ? "" : userInfoBean.mobilePhone;
            String vcardName = StringUtils.isEmpty(userInfoBean.getVcard().getName()) ? "" : userInfoBean.getVcard().getName();
            // The third field compared is the T9 digit string when `isT9` is set, otherwise the
            // spelled name; a null field becomes "" so that `indexOf` cannot fail.
            String userNameStr = (pagingQuery.isT9) ? (StringUtils.isEmpty(userInfoBean.t9) ? "" : userInfoBean.t9) : (StringUtils.isEmpty(userInfoBean.namespell) ? "" : userInfoBean.namespell);
            // A contact matches when the key is a case-sensitive substring of the name, the mobile
            // number or that third field. The key arrives upper-cased from `setSearchString`.
            if(vcardName.indexOf(search) != -1
                    || vcardT9.indexOf(search) != -1
                    || userNameStr.indexOf(search) != -1) {
                pagingQuery.mList.add(userInfoBean);
                addedCount++;
                // With `batchSize` 20, the 20th match stops the loop, so later matching contacts
                // are not added in this pass.
                if(addedCount >= batchSize) {
                    break;
                }
            }
        }
        addedCount = 0;
    }
    public String getSearchString() {
        return searchKey;
    }

    public boolean returnIsLoad(){
        if (pagingQuery == null){
            return false;
        }
        // This is true when the list size is a whole multiple of `pageSize`: 40 rows with
        // `pageSize` 20 gives true, and 35 gives false. An empty list also yields true, which is
        // why callers check `isEmpty` separately. A `pageSize` of 0 throws `ArithmeticException`.
        return (pagingQuery.mList.size() % pagingQuery.pageSize == 0) ? true : false;
    }
    @SuppressLint("DefaultLocale")
    public void searchList() {
        DBContacts.getInstance().groupQueryUserInfo(pagingQuery, searchKey);
        // The database query runs first, so phone contacts are only appended after its rows, and
        // only for searchType 0 with an empty or partly filled page.
        if(pagingQuery.searchType == 0 && (pagingQuery.mList.isEmpty() || !returnIsLoad())) {
            getPhoneContacts(searchKey);
        }
    }

    public void searchMethod() {
        DBContacts.getInstance().groupQueryUserInfo(pagingQuery, searchKey);
        if(pagingQuery.searchType == 0 && (pagingQuery.mList.isEmpty() || !returnIsLoad())) {
            getPhoneContacts(searchKey);
        }
    }

    @SuppressLint("DefaultLocale")
    public void setSearchString(String search) {
        // `search` must not be null; `toUpperCase` would throw.
        this.searchKey = search.toUpperCase();
        pagingQuery.page = 0;
    }
}
