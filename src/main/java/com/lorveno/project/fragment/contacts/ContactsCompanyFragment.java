/*
 * Shows a company's contacts as a drill-down tree of departments and people, with a keyword search
 * that swaps in a paged result list. subscribe() loads all departments and people on an IO thread
 * and computes per-department headcounts. setData() then sends message 1000 to the handler, which
 * rebuilds the visible level through refreshView() for the last id on the route bar. Tapping a
 * department pushes it on the route bar, and back pops one level. Typing posts a SearchRunnable,
 * which fills pagingQuery and sends 123456 so refreshSearchList() shows the results.
 */
package com.lorveno.project.fragment.contacts;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalMessageType;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.fragment.adapter.ContactsCompanyAdapter;
import com.lorveno.project.fragment.contacts.edit.ContactsCompanyDepartmentFragment;
import com.lorveno.project.fragment.util.FragmentJumpUtil;
import com.lorveno.project.logic.bean.DBCompanyBean;
import com.lorveno.project.logic.bean.OverflowBean;
import com.lorveno.project.logic.bean.PagingQuery;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.logic.type.OperationMethod;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.ui.adapter.constacts.ConstactsSearchAdapter;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.basic.view.RefreshListView;
import com.lorveno.project.ui.contacts.utils.SearchUtil;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.utils.NetworkUtil;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.UpdateAlarmScheduler;
import com.lorveno.project.utils.UtilTool;
import com.lorveno.project.utils.VerificationUtils;
import com.lorveno.project.view.YHRouteView;
import com.lorveno.project.widgets.basic.GlobalOverflowView;
import com.calvafen.frame.util.RUIKeyboardHelper;
import com.calvafen.frame.widget.RUIEmptyView;
import com.calvafen.frame.widget.dialog.RUIDialog;
import com.calvafen.frame.widget.dialog.RUIDialogAction;
import com.calvafen.frame.widget.pullRefreshLayout.RUIPullRefreshLayout;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ContactsCompanyFragment extends BasicFragment implements RefreshListView.IHListViewListener {

    @BindView(R.id.search_list)
    RefreshListView mRefreshListView;
    @BindView(R.id.search_box)
    ClearEditText mSearchEditText;

    @BindView(R.id.contacts_company_recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.contacts_company_route_view)
    YHRouteView mYHRouteView;

    @BindView(R.id.contacts_company_refresh)
    RUIPullRefreshLayout mPullRefreshLayout;

    @BindView(R.id.contacts_company_empty)
    RUIEmptyView mEmptyView;

    private ContactsCompanyAdapter companyAdapter;

    /**
     * Every department (label) and person from the database, mixed in one list. refreshView()
     * filters it by parent id, and a successful delete removes the department from it so later
     * levels omit it.
     */
    private List<DBCompanyBean> allCompanyBeans;

    /**
     * Entries of the level being shown. It is cleared and refilled by refreshView() and indexed by
     * adapter positions in the click handlers, so it must match what companyAdapter displays.
     */
    private ArrayList<DBCompanyBean> displayList;

    private ConstactsSearchAdapter searchAdapter;

    /**
     * Created on the first non-empty search with searchType 2. Holds the page number and the
     * result list mList that the search list and its click handler read.
     */
    private PagingQuery<UserInfoBean> pagingQuery;

    private SearchUtil searchUtil;
    private String lastSearchText;
    /**
     * A single reusable runnable; scheduleSearch() only updates its keyword, so a pending post
     * runs with the newest text.
     */
    private SearchRunnable searchRunnable;

    /**
     * Adds one to the size of each department above the given entry, climbing by parent id. For a
     * person, the match is the label whose id is the person's parent id; for a label, it is the
     * entry whose id is its parent id. The climb stops at a parent id of 0 or less, or at a
     * department that is its own parent. Example: person P under 5, 5 under 2, 2 under 0.
     * Department 5 becomes 1, then recursion from 5 raises 2 to 1 and returns, since 2's parent is
     * 0.
     */
    private void accumulateSizes(DBCompanyBean person, List<DBCompanyBean> list) {
        for (DBCompanyBean aPerson : list)
            if (aPerson.isLabel() && !person.isLabel()
                    && person.getParenteID() == aPerson.getId()) {
                aPerson.setSize(aPerson.getSize() + 1);
                if (aPerson.getParenteID() > 0 && aPerson.getId() != aPerson.getParenteID()) {
                    accumulateSizes(aPerson, list);
                }
            } else if (person.isLabel()) {
                if (aPerson.getId() == person.getParenteID()) {
                    aPerson.setSize(aPerson.getSize() + 1);
                    if (aPerson.getParenteID() > 0 && aPerson.getId() != aPerson.getParenteID()) {
                        accumulateSizes(aPerson, list);
                    } else {
                        return;
                    }
                }
            }
    }

    /**
     * Recounts headcounts from scratch. Every label is reset to 0 first, so a second call on the
     * same list does not double the counts. Then each person, except one whose id equals its own
     * parent id, adds one to every department above it.
     */
    private void computeSizes(List<DBCompanyBean> list) {
        for (DBCompanyBean person : list)
            if (person.isLabel())
                person.setSize(0);
        for (DBCompanyBean person : list)
            if (!person.isLabel() && person.getId() != person.getParenteID()) {
                accumulateSizes(person, list);
            }
    }

    /**
     * Offers edit and delete for a department only to company admins, and only where
     * getJurisdiction allows that department id; person rows get no dialog. Returns false on every
     * path.
     */
    ContactsCompanyAdapter.onItemLongClickListener itemLongClickListener =
            new ContactsCompanyAdapter.onItemLongClickListener() {
                @Override
                public boolean onItemLongClick(View item, RecyclerView.ViewHolder vh, int positon) {
                    if (!GlobalPreference.getInstance(getContext()).getIsCompanyAdmin()) {
                        return false;
                    }
                    final DBCompanyBean company = displayList.get(positon);
                    if (!company.isLabel() || !VerificationUtils.getJurisdiction("" + company.getId())) {
                        return false;
                    }
                    new RUIDialog.MessageDialogBuilder(getActivity())
                            .setTitle(getString(R.string.please_to) + company.getName()
                                    + getString(R.string.select_operation))
                            .addAction(R.string.edit, new RUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(RUIDialog dialog, int index) {
                                    dialog.dismiss();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("DBCompanyBean", company);
                                    startFragmentWithArguments(new ContactsCompanyDepartmentFragment(), bundle);
                                }
                            }).addAction(0, R.string.delete, RUIDialogAction.ACTION_PROP_NEGATIVE,
                            new RUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(RUIDialog dialog, int index) {
                                    dialog.dismiss();
                                    // A department that still has child departments or people
                                    // reporting to it is refused before any confirmation is shown.
                                    if (hasSubordinates(company)) {
                                        showMsg(getString(R.string.remove_position_first));
                                        return;
                                    }
                                    //删除部门
                                    new RUIDialog.MessageDialogBuilder(getActivity())
                                            .setTitle(R.string.confirm_delete_department)
                                            .addAction(R.string.cancel, new RUIDialogAction.ActionListener() {
                                                @Override
                                                public void onClick(RUIDialog dialog, int index) {
                                                    dialog.dismiss();
                                                }
                                            }).addAction(0, R.string.delete, RUIDialogAction.ACTION_PROP_NEGATIVE,
                                            new RUIDialogAction.ActionListener() {
                                                @Override
                                                public void onClick(RUIDialog dialog, int index) {
                                                    dialog.dismiss();
                                                    // The local lists change only when the database
                                                    // delete succeeds. Removing from both lists keeps
                                                    // the deleted department out of the current level
                                                    // and any later refreshView(), and an update alarm
                                                    // is then scheduled.
                                                    if (DBContacts.getInstance().deleteLabel(company.getSysID())) {
                                                        displayList.remove(company);
                                                        allCompanyBeans.remove(company);
                                                        companyAdapter.setListAndNotifyDataSetChanged(displayList);
                                                        showMsg("删除成功");
                                                        UpdateAlarmScheduler.scheduleUpdateAlarm(getContext());
                                                    }
                                                }
                                            }).create().show();
                                }
                            }).create().show();
                    return false;
                }
            };
    private long lastSearchTime = 0;
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Ignores a tap whose position lies beyond the current results.
            if (pagingQuery.mList.size() > position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("UserInfoBean", pagingQuery.mList.get(position));
                FragmentJumpUtil.jumpContactsDetailFragment(ContactsCompanyFragment.this,
                        pagingQuery.mList.get(position));
            }
        }
    };

    /**
     * True when any loaded entry, department or person, has this department's id as its parent id.
     * Decides whether tapping a department opens a deeper level.
     */
    private boolean hasChildren(DBCompanyBean company) {
        for (DBCompanyBean alabel : allCompanyBeans) {
            if (company.getId() == alabel.getParenteID())
                return true;
        }
        return false;
    }

    /**
     * Debounces typing by storing the keyword on the shared runnable, removing any pending run and
     * posting a new one 200 ms later, so fast typing triggers one search for the final text.
     * lastSearchTime comes from an earlier clock reading, so the difference is normally negative
     * and the removal happens on each call. An empty string removes the pending run without
     * posting another.
     */
    private void scheduleSearch(String searchString) {
        if (searchRunnable == null) {
            searchRunnable = new SearchRunnable();
        }
        searchRunnable.setKeyword(searchString);
        long now = System.currentTimeMillis();
        if ((lastSearchTime - now) < 200) {
            getHandler().removeCallbacks(searchRunnable);
        }
        if (!StringUtils.isEmpty(searchString)) {
            getHandler().postDelayed(searchRunnable, 200);
        }
        lastSearchTime = now;
    }

    /**
     * 是否有下属
     */
    private boolean hasSubordinates(DBCompanyBean company) {
        // Unlike hasChildren, people are matched by their supreiorID string, while labels match by
        // parent id. Example: department 7 blocks deletion if any label has parent 7 or any
        // person's supreiorID is "7".
        for (DBCompanyBean alabel : allCompanyBeans) {
            if (alabel.isLabel()) {
                if (company.getId() == alabel.getParenteID()) {
                    return true;
                }
            } else {
                if (String.valueOf(company.getId()).equals(alabel.getUserInfoBean().supreiorID)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 初始化下拉刷新
     */
    private void setupPullRefresh() {
        // Pull-to-refresh may start only when the recycler cannot scroll further up, so a scrolled
        // list scrolls instead of refreshing.
        mPullRefreshLayout.setChildScrollUpCallback(new RUIPullRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(RUIPullRefreshLayout parent, @Nullable View child) {
                return RUIPullRefreshLayout.defaultCanScrollUp(mRecyclerView);
            }
        });
        mPullRefreshLayout.setOnPullListener(new RUIPullRefreshLayout.OnPullListener() {
            @Override
            public void onMoveTarget(int offset) {
            }

            @Override
            public void onMoveRefreshView(int offset) {
            }

            // No reload is started here; message 1000 ends the spinner and redraws the current
            // level from data already loaded. When online it is delayed 8 seconds, with earlier
            // pending 1000 messages removed so repeated pulls leave only one. When offline it is
            // sent at once.
            @Override
            public void onRefresh() {
                if (NetworkUtil.isNetworkConnected(getContext())) {
                    getHandler().removeMessages(1000);
                    getHandler().sendEmptyMessageDelayed(1000, 8000L);
                } else {
                    getHandler().sendEmptyMessage(1000);
                }
            }
        });
    }

    /**
     * Creates the search adapter on first use, shows pagingQuery's results, ends the load-more
     * state and enables further loading only when searchUtil reports more. It needs pagingQuery
     * and searchUtil to exist, which SearchRunnable ensures before it sends 123456.
     */
    private void refreshSearchList() {
        if (searchAdapter == null) {
            searchAdapter = new ConstactsSearchAdapter(getContext());
            mRefreshListView.setAdapter(searchAdapter);
            searchAdapter.setSearchUtil(searchUtil);
        }
        searchAdapter.setListAndNotifyDataSetChanged(pagingQuery.mList);
        mRefreshListView.stopLoadMore();
        mRefreshListView.setPullLoadEnable(searchUtil.returnIsLoad());
    }

    @Override
    public void onLoadMore() {
        loadNextPage();
    }

    /**
     * Advances the page before searching so searchUtil asks for the next page of the same keyword,
     * then redraws the list.
     */
    private void loadNextPage() {
        pagingQuery.page = pagingQuery.page + 1;
        searchUtil.searchMethod();
        refreshSearchList();
    }

    class SearchRunnable implements Runnable {
        String keyword = "";

        void setKeyword(String key) {
            keyword = key;
        }

        @Override
        public void run() {
            if (StringUtils.isEmpty(keyword)) {
                if (pagingQuery != null) {
                    pagingQuery.mList.clear();
                }
                return;
            }
            if (pagingQuery == null) {
                pagingQuery = new PagingQuery<>();
                pagingQuery.searchType = 2;
            } else {
                pagingQuery.mList.clear();
            }
            if (searchUtil == null) {
                searchUtil = new SearchUtil(getContext(), pagingQuery);
            }
            searchUtil.setSearchString(keyword);
            searchUtil.searchList();
            getHandler().sendEmptyMessage(123456);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts_company;
    }

    @Override
    protected void onBackPressed() {
        if (mYHRouteView.getRouteSize() == 2) {//2个路径表示是根，直接退出
            super.onBackPressed();
        } else {
            // With search text present, back first clears it, and the text watcher swaps the tree
            // back in. With no text, back pops one route level and shows the new last level.
            if (mSearchEditText.getText().toString().equals("")) {
                mYHRouteView.removeLastView();
                refreshView(mYHRouteView.getLastId());
            } else {
                mSearchEditText.setText("");
            }
        }
    }

    @Override
    protected void initView() {
        setupPullRefresh();
        companyAdapter = new ContactsCompanyAdapter(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(companyAdapter);
        // People open their detail page. Departments with id 0 or less are skipped, and a
        // department with no children does nothing. Otherwise its name and id are pushed on the
        // route bar and the level is rebuilt for that id.
        companyAdapter.setOnItemClickListener(new ContactsCompanyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder vh, int position) {
                if (!displayList.get(position).isLabel()) {
                    FragmentJumpUtil.jumpContactsDetailFragment(ContactsCompanyFragment.this,
                            displayList.get(position).getUserInfoBean());
                } else if (displayList.get(position).getId() > 0) {//跳过最顶上的部门
                    if (hasChildren(displayList.get(position))) {
                        mYHRouteView.addRouteView(getContext(), displayList.get(position).getName(),
                                displayList.get(position).getId());
                        refreshView(displayList.get(position).getId());
                    }
                }
            }
        });
        companyAdapter.setOnItemLongClickListener(itemLongClickListener);
        mRefreshListView.setOnItemClickListener(itemClickListener);
        mRefreshListView.setHListViewListener(this);
    }

    @Override
    protected void processMessage(Message msg) {
        // Every message closes the shared progress dialog before dispatch.
        DialogTool.getInstance().disMiss();
        switch (msg.what) {
            case GlobalMessageType.AddressBook.PERSONAL_REFRESHLAYOUT_CLOSE:
                mPullRefreshLayout.finishRefresh();
                break;
            case 123456:
                refreshSearchList();
                break;
            // Sent by setData() and by the pull-refresh. It ends the spinner, shows the empty view
            // when nothing is loaded, and redraws the level at the end of the route bar.
            case 1000:
                mPullRefreshLayout.finishRefresh();
                if (allCompanyBeans != null && allCompanyBeans.size() > 0) {
                    mEmptyView.hide();
                } else {
                    mEmptyView.show(R.mipmap.empty, "暂无数据");
                }
                refreshView(mYHRouteView.getLastId());
                break;
        }
        super.processMessage(msg);
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(ContactsCompanyFragment.class));
    }

    @Override
    protected void initData() {
        mYHRouteView.setOnRouteClickListener(new YHRouteView.onRouteClickListener() {
            @Override
            public void onRouteClick(long pid) {
                // -1 is the id of the first route entry added below, so tapping it leaves the
                // fragment; any other id shows that level.
                if (pid == -1) {
                    popFragment();
                } else {
                    refreshView(pid);
                }
            }
        });
        //添加根目录，UI第一个
        mYHRouteView.addRouteView(getContext(), getString(R.string.title_contect), -1L);
        //用0作为根部门的id
        mYHRouteView.addRouteView(getContext(), GlobalPreference.getInstance(getContext()).getCompanyName(), 0L);

        // Hides the keyboard whenever the search results change scroll state.
        mRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                RUIKeyboardHelper.hideKeyboard(mSearchEditText);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text hides the tree and shows the search list. Clearing the text only
                // flips visibility back and schedules no search.
                if (s.length() > 0) {
                    scheduleSearch(s.toString());
                    lastSearchText = s.toString();
                    mRecyclerView.setVisibility(View.GONE);
                    mRefreshListView.setVisibility(View.VISIBLE);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mRefreshListView.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Only admins get the add button. Menu index 0 adds a person with type 2, and index 1 adds
        // a department under the current route level, whose id is cast to int for PID.
        if (GlobalPreference.getInstance(getContext()).getIsCompanyAdmin()) {
            setRightImageButton(R.drawable.rui_icon_topbar_add, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<OverflowBean> ofbean = new ArrayList<OverflowBean>();
                    ofbean.add(new OverflowBean(0, getString(R.string.company_add_position)));
                    ofbean.add(new OverflowBean(0, getString(R.string.company_add_department)));
                    GlobalOverflowView gv = new GlobalOverflowView(ContactsCompanyFragment.this, ofbean,
                            new GlobalOverflowView.onClickOverflowItem() {
                                @Override
                                public void onClickItem(int position, String item) {
                                    if (position == 0) {
                                        FragmentJumpUtil.jumpContactsAddFragment(ContactsCompanyFragment.this, 2);
                                    } else if (position == 1) {
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("PID", (int) mYHRouteView.getLastId());
                                        startFragmentWithArguments(new ContactsCompanyDepartmentFragment(), bundle);
                                    }
                                }
                            });
                    gv.show();
                }
            });
        }
        subscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending delayed 1000 so the refresh handling does not run after the fragment is
        // destroyed.
        getHandler().removeMessages(1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the last non-empty search on return, so the results reflect data changed in the
        // meantime.
        if (!StringUtils.isEmpty(lastSearchText)) {
            scheduleSearch(lastSearchText.toString());
        }
    }

    @Override
    public void onStart() {
        UtilTool.recordOperation(OperationMethod.COMPANYCONTACT);
        super.onStart();
    }

    /**
     * 讲人员按公司组织重排。
     */
    public void refreshView(long pid) {
        // Keeps one list instance, clearing it instead of replacing it. An entry is shown when its
        // parent id equals pid; otherwise a person is shown when its supreiorID, parsed as an
        // integer, equals pid. Example: pid 0 lists departments with parent id 0 and people whose
        // supreiorID is "0".
        if (displayList == null) {
            displayList = new ArrayList<>();
        } else {
            displayList.clear();
        }
        for (DBCompanyBean label : allCompanyBeans != null ? allCompanyBeans : new ArrayList<DBCompanyBean>()) {
            if (label.getParenteID() == pid) {
                displayList.add(label);
            } else if (!label.isLabel()) {
                int supID = Integer.valueOf(label.getUserInfoBean().getSupreiorID());

                if (supID == pid) {
                    displayList.add(label);
                }
            }
        }
        // Covers a call made before initView() has created the adapter.
        if (companyAdapter == null) {
            companyAdapter = new ContactsCompanyAdapter(getContext());
            mRecyclerView.setAdapter(companyAdapter);
        }
        companyAdapter.setListAndNotifyDataSetChanged(displayList);
        // While search text is present, the tree stays hidden even after the redraw.
        if (!StringUtils.isEmpty(mSearchEditText.getText().toString().trim())) {
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the list and goes through message 1000 so the empty-view and redraw steps in
     * processMessage run on the handler's thread.
     */
    public void setData(List<DBCompanyBean> list) {
        allCompanyBeans = list;
        getHandler().sendEmptyMessage(1000);
    }

    /**
     * True while a database load is in progress, so a second subscribe() call returns at once; it
     * is reset when the result arrives.
     */
    private boolean loadingSubscribed = false;

    public void subscribe() {
        if (loadingSubscribed) {
            return;
        }
        loadingSubscribed = true;
        mEmptyView.show(true);
        // On an IO thread, queries the labels, passes them to queryCompanyUserInfo and computes
        // headcounts. A null label result becomes an empty list so the empty view is shown. The
        // result is consumed on the main thread, which clears the guard before calling setData().
        Flowable.create(new FlowableOnSubscribe<List<DBCompanyBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<DBCompanyBean>> e) throws Exception {
                List<DBCompanyBean> list = DBContacts.getInstance().queryCompanyLabel(true);
                if (list == null) {
                    e.onNext(new ArrayList<DBCompanyBean>());
                    return;
                }
                DBContacts.getInstance().queryCompanyUserInfo(list, false);
                computeSizes(list);
                e.onNext(list);
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DBCompanyBean>>() {
                    @Override
                    public void accept(List<DBCompanyBean> list) throws Exception {
                        loadingSubscribed = false;
                        setData(list);
                    }
                });
    }

}
