/*
 * Lets the user pick one contact from the contact groups of one type and returns the choice as a
 * fragment result. A background task loads the groups and their users from the local database,
 * ticks the user matching the pShare argument, and shows the groups in an expandable list. Typing
 * hides that list, shows a separate result list and schedules a delayed search. The search fills a
 * shared paging object and posts message 123456, which redraws the results. The done button scans
 * the groups for a ticked user and returns its key under pShare.
 */
package com.lorveno.project.fragment.target;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.fragment.adapter.ContactsClientRadioAdapter;
import com.lorveno.project.logic.bean.ContactsGroupBean;
import com.lorveno.project.logic.bean.PagingQuery;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.ui.Target.ContactsSearchAdapter;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.basic.view.RefreshListView;
import com.lorveno.project.ui.contacts.utils.SearchUtil;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactsClientRadioFragment extends BasicFragment implements RefreshListView.IHListViewListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {
    @BindView(R.id.cs_myclient_expand)
    ExpandableListView expandableListView;

    @BindView(R.id.activity_search_box)
    LinearLayout layoutSearch;
    @BindView(R.id.search_list)
    RefreshListView listViewSearch;
    @BindView(R.id.search_box)
    ClearEditText etSearch;

    public ContactsClientRadioAdapter adapter;
    /**
     * Contact type from the Type argument. The values 1 and 3 choose the client and personal
     * titles, and the value is passed to the database queries and the search.
     */
    private int type;
    /**
     * Selected contact key: the user id as text, or "000" followed by sysID when the user has no
     * id, which is the form doInBackground compares against.
     */
    private String shareId;
    private String shareName;

    private SearchUtil searchUtil;
    private ContactsSearchAdapter searchAdapter;
    /**
     * Created by the first non-empty search and reused afterwards. The search adapter and
     * searchUtil both hold its mList, so later searches clear that list in place instead of
     * replacing it.
     */
    private PagingQuery<UserInfoBean> paging;

    private SearchRunnable searchRunnable;
    private long lastSearchTime = 0L;
    private String searchKeyword;
    private boolean hasChecked = false;

    private List<ContactsGroupBean> groups;

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        }
    };

    /**
     * Runs one search for the latest keyword. An empty keyword only clears earlier results and
     * posts no refresh message.
     */
    private class SearchRunnable implements Runnable {
        private String keyword = null;

        void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public void run() {
            if (StringUtils.isEmpty(keyword)) {
                if (paging != null) paging.mList.clear();
                return;
            }
            if (paging == null) {
                paging = new PagingQuery<>();
                paging.searchType = type;
            } else {
                paging.mList.clear();
            }

            // searchUtil is built once around the same paging object, so later searches only
            // change its search string.
            if (searchUtil == null) searchUtil = new SearchUtil(getContext(), paging);
            searchUtil.setSearchString(keyword);
            searchUtil.searchList();
            // Tells processMessage to redraw the result list from what the search put into
            // paging.mList.
            getHandler().sendEmptyMessage(123456);
        }
    }

    /**
     * Debounces typing: the single runnable carries the newest keyword and is posted to run 2000
     * ms later. An empty keyword is stored but never posted.
     */
    private void search(String searchString) {
        if (searchRunnable == null) {
            searchRunnable = new SearchRunnable();
        }
        searchRunnable.setKeyword(searchString);
        long curTime = System.currentTimeMillis();
        if (lastSearchTime - curTime < 200) {
            getHandler().removeCallbacks(searchRunnable);
        }
        if (!StringUtils.isEmpty(searchString))
            getHandler().postDelayed(searchRunnable, 2000);
        lastSearchTime = curTime;
    }


    /**
     * Creates the result adapter on the first refresh and hands it searchUtil. It then swaps in
     * the current list, stops the load-more indicator and enables pull-to-load only while
     * searchUtil.returnIsLoad() is true. It needs paging and searchUtil, which a search creates
     * before posting the refresh message, and returns early once the views are unbound.
     */
    private void refreshSearchList() {
        if (listViewSearch == null) {
            return;
        }
        if (searchAdapter == null) {
            searchAdapter = new ContactsSearchAdapter(getContext(), paging.mList, getHandler());
            listViewSearch.setAdapter(searchAdapter);
            searchAdapter.setSearchUtil(searchUtil);
        }
        searchAdapter.setListAndNotifyDataSetChanged(paging.mList);
        listViewSearch.stopLoadMore();
        listViewSearch.setPullLoadEnable(searchUtil.returnIsLoad());
    }

    private void setupSearchListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //改变之前
            }

            // Non-empty text schedules a search and swaps the grouped list for the result list.
            // Cleared text swaps them back without clearing the old results.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //改变中
                if (charSequence.length() > 0) {
                    search(charSequence.toString());
                    searchKeyword = charSequence.toString();
                    expandableListView.setVisibility(View.GONE);
                    listViewSearch.setVisibility(View.VISIBLE);
                } else {
                    searchKeyword = null;
                    expandableListView.setVisibility(View.VISIBLE);
                    listViewSearch.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //改变之后
            }
        });
    }

    @Override
    protected void processMessage(Message msg) {
        super.processMessage(msg);
        switch (msg.what) {
            case 268435464:
            case 268435465:
                UserInfoBean bean = (UserInfoBean) msg.obj;
                break;
            case 123456:
                refreshSearchList();
                break;
        }
    }

    @Override
    protected void initData() {
        // The done button reads only the isCheck flags kept on the loaded user beans.
        setRightTextButtonById(R.string.done, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                if (groups != null) for (ContactsGroupBean bean : groups) {
                    if (bean.getUserInfoBeans() != null)
                        for (UserInfoBean u : bean.getUserInfoBeans()) {
                            if (u.isCheck) {
                                hasChecked = true;
                                if (!StringUtils.isEmpty(u.id)) {
                                    shareId = u.id + "";
                                    shareName = u.getUserName();
                                } else {
                                    // A user without an id is keyed by "000" plus its sysID. For
                                    // example, sysID 42 becomes "00042", the same form used for
                                    // preselection.
                                    shareId = "000" + u.sysID;
                                }
                                // This break leaves only the inner loop. When ticked users exist
                                // in several groups, the one found in the last such group is
                                // returned.
                                break;
                            }
                        }
                }
                // When hasChecked is true, the result carries the found key and name. Otherwise it
                // carries the type with pShare "0" and no pName.
                if (hasChecked) {
                    bundle.putInt("Type", type);
                    bundle.putString("pShare", shareId);
                    bundle.putString("pName", shareName);
                } else {
                    bundle.putInt("Type", type);
                    bundle.putString("pShare", "0");
                }
                Intent intent = new Intent();
                intent.putExtras(bundle);
                // The bundle goes back as a fragment result with code 1000, and then this fragment
                // finishes.
                setFragmentResult(1000, intent);
                finishFragment();
            }
        });

        expandableListView.setOnGroupClickListener(this);
        expandableListView.setOnChildClickListener(this);
        expandableListView.setGroupIndicator(null);
        // Without arguments, neither the type-based title nor the loading task runs, so the
        // grouped list never gets an adapter.
        if (getArguments() != null) {
            type = getArguments().getInt("Type");
            shareId = getArguments().getString("pShare");
            getArguments().getString("className");
            switch (type) {
                case 1:
                    setBackButtonAndTitle(getString(R.string.contacts_client));
                    break;
                case 3:
                    setBackButtonAndTitle(getString(R.string.contacts_personal));
                    break;
            }
            getUserInfoAsyncTask task = new getUserInfoAsyncTask();
            task.execute("");
        }
        listViewSearch.setHListViewListener(this);
        setupSearchListener();
    }

    @Override
    protected void initView() {
        layoutSearch.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(ContactsClientRadioFragment.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts_expand;
    }

    /**
     * Loads and marks the groups off the main thread. A progress dialog is shown in onPreExecute
     * until onPostExecute dismisses it and builds the adapter. groups is written in doInBackground
     * and read in onPostExecute, which AsyncTask runs afterwards.
     */
    public class getUserInfoAsyncTask extends AsyncTask<String, Integer, byte[]> {
        @Override
        protected void onPostExecute(byte[] s) {
            super.onPostExecute(s);
            DialogTool.getInstance().disMiss();
            adapter = new ContactsClientRadioAdapter(getContext(), groups, getHandler());
            expandableListView.setAdapter(adapter);
        }

        @Override
        protected byte[] doInBackground(String... strings) {
            groups = (ArrayList<ContactsGroupBean>) DBContacts.getInstance().queryUserInfoLabel(type);
            // When there are no groups, nothing is marked, and onPostExecute still builds an
            // adapter over the null list.
            if (groups == null) {
                return null;
            }
            DBContacts.getInstance().queryUserInfo(groups, type, false);
            for (ContactsGroupBean bean : groups) {
                if (bean.getUserInfoBeans() != null) {
                    for (UserInfoBean u : bean.getUserInfoBeans()) {
                        // Ticks the first user in each group whose id text equals shareId, or
                        // whose empty id gives "000"+sysID equal to it.
                        if (String.valueOf(u.id).equals(shareId)
                                || (StringUtils.isEmpty(u.id) && ("000" + u.sysID).equals(shareId))) {
                            u.isCheck = true;
                            break;
                        }
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            DialogTool.getInstance().showLoadProgressBar(getContext(), getString(R.string.please_wait)).show();
            super.onPreExecute();
        }
    }


    /**
     * Returning false leaves the click to ExpandableListView, which expands or collapses the group
     * as usual.
     */
    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
        return false;
    }

    /**
     * Fetches the next page into the shared paging list and redraws at once. It relies on an
     * earlier search having created paging and searchUtil.
     */
    @Override
    public void onLoadMore() {
        paging.page++;
        searchUtil.searchMethod();
        refreshSearchList();
    }

    /**
     * Returning false reports the child click as not handled here.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                int childPosition, long id) {
        return false;
    }
}
