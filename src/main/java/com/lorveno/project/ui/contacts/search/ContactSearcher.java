/*
 * Fills query.mList page by page for a contact search. refresh and loadNextPage take the same
 * steps: load a page from the local database, then, for searchType 0 when that page is not full,
 * top it up with phone contacts whose name, mobile or spelling contains the keyword. The phone
 * contacts are read once and kept, and offset remembers where the last scan stopped; setKeyword
 * upper-cases the keyword and resets the query page and offset.
 */
package com.lorveno.project.ui.contacts.search;

import android.annotation.SuppressLint;
import android.content.Context;

import com.lorveno.project.logic.bean.PagingQuery;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.utils.GetContactsInfo;
import com.lorveno.project.utils.StringUtil;

import java.util.List;

/**
 * 实现联系人搜索，实现分页效果
 */

public class ContactSearcher {
    private List<UserInfoBean> contacts;
    /**
     * Page size for the phone-contact scan, separate from query.pageSize used by isPageFull.
     */
    private static int pageSize = 20;
    private PagingQuery<UserInfoBean> query;
    private Context context;
    private String keyword;
    int offset = 0;
    int matchCount = 0;

    public ContactSearcher(Context context, PagingQuery<UserInfoBean> query) {
        this.context = context;
        this.query = query;
    }

    public String getKeyword() {
        return keyword;
    }

    @SuppressLint("DefaultLocale")
    public void setKeyword(String keyword) {
        // A null keyword throws here; upper-casing uses the default locale.
        this.keyword = keyword.toUpperCase();
        query.page = 0;
        offset = 0;
    }

    public PagingQuery<UserInfoBean> getQuery() {
        return query;
    }

    /**
     * 从手机联系人中查找keyWord中的数据
     * 只要有联想词就加载
     *
     * @param keyWord 精确的数据
     */
    public void searchContacts(String keyWord) {
        if (contacts == null) {//第一次搜索则读取手机联系人
            contacts = GetContactsInfo.getInstance().getContactInfo(context);//初始化数据
        }

        if (contacts == null || StringUtil.isEmpty(keyWord)) {
            return;
        }
        // Starts one below offset because the loop pre-increments; offset 0 begins at index 0.
        int page = offset - 1;
        // Matches already on the current page count toward it: with 27 items in mList, matchCount
        // starts at 7 and 13 more matches fill the page.
        matchCount = query.mList.size() % pageSize;
        while (++page < contacts.size()) {
            UserInfoBean info = contacts.get(page);
            String mobile = info.mobilePhone;
            if (StringUtil.isEmpty(mobile)) {
                mobile = "";
            }
            String name = info.getVcard().getName();
            if (StringUtil.isEmpty(name)) {
                name = "";
            }
            String spell;
            // T9 mode compares with info.t9, otherwise with info.namespell; all three tests below
            // are case-sensitive substring checks.
            if (query.isT9) {
                spell = info.t9;
                if (StringUtil.isEmpty(spell)) {
                    spell = "";
                }
            } else {
                spell = info.namespell;
                if (StringUtil.isEmpty(spell)) {
                    spell = "";
                }
            }
            if (name.indexOf(keyWord) != -1 || mobile.indexOf(keyWord) != -1 || spell.indexOf(keyWord) != -1) {//名称有 || 号码有 || 拼音有
                query.mList.add(info);
                if (++matchCount < pageSize) {//当前页数据没满前
                    continue;
                } else {//当前页满足条件
                    break;
                }
            }
        }

        // After a break at index k the next scan starts at k+1; when the loop runs off the end,
        // offset becomes size+1 and later calls scan nothing until setKeyword resets it.
        offset = page + 1;
        // Reset after each call; the next call recomputes it from the list.
        matchCount = 0;
    }


    @SuppressLint("DefaultLocale")
    public void refresh() {
        String key = keyword;
        ContactDbManager.getInstance().loadUserPage(query, key);
        if (query.searchType == 0) {//普通查找(按照联想词进行)
            if (!isPageFull()) {
                //TODO 是否需要只查联系人，源头有数据但会产生查重?
                searchContacts(keyword);
            }
        }
    }

    public void loadNextPage() {
        String key = keyword;
        ContactDbManager.getInstance().loadUserPage(query, key);
        if (query.searchType == 0) {
            if (!isPageFull()) {
                searchContacts(keyword);
            }
        }
    }

    /**
     * 返回目前页面是否满
     * 具体查看loadUserPage
     */
    public boolean isPageFull() {
        // True when the list is not empty and its size is a whole multiple of query.pageSize.
        // A null query counts as not full. A pageSize of 0 throws
        // ArithmeticException.
        return query == null ? false : !query.mList.isEmpty() && query.mList.size() % query.pageSize == 0;
    }

}
