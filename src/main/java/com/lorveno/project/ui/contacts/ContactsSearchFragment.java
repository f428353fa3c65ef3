/*
 * Searches contacts as the user types and shows the matches in a list that can load further pages.
 * Each text change shows either the hint or the list, then searchContacts schedules the single
 * SearchRunnable 200 ms later and cancels the one still pending, so quick typing runs only the
 * last text. The runnable clears the shared PagingQuery, runs SearchUtil over it with the new text
 * and sends SEARCHWHAT; handleStateMessage then pushes the list into the adapter. Scrolling to the
 * end calls onLoadMore, which fetches the next page of the same query. Tapping a result of type 1,
 * 2 or 3 opens ContactsUserInfoFragment with that contact.
 */
package com.lorveno.project.ui.contacts;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorveno.project.R;
import com.lorveno.project.logic.basic.BasicFragment;
import com.lorveno.project.logic.bean.PagingQuery;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.ui.adapter.constacts.ConstactsSearchAdapter;
import com.lorveno.project.ui.basic.view.RefreshListView;
import com.lorveno.project.ui.contacts.utils.SearchUtil;
import com.lorveno.project.utils.SkinUtilsMethod;

import java.io.Serializable;

/**
 * 简单搜索界面
 */
public class ContactsSearchFragment extends BasicFragment implements RefreshListView.IHListViewListener {
    private LinearLayout contact_back_layout;
    private EditText ontact_edit;
    private RefreshListView mRefreshListView;
    /**
     * Time of the previous text change, in milliseconds.
     */
    private long beforeTime = 0;
    /**
     * Message code that routes the handler to refresh the list after a search.
     */
    private final int SEARCHWHAT = 123456;
    private ConstactsSearchAdapter mConstactsCompanyAdapter;
    /**
     * Result page shared with SearchUtil and read by both the list refresh and the item click.
     */
    private PagingQuery<UserInfoBean> mSearchPagingQuery;
    /**
     * One reused instance, so removeCallbacks can cancel the search still waiting.
     */
    private SearchRunnable mSearchRunnable;
    private RelativeLayout contach_hint_layout;
    /**
     * Created on the first non-empty search and bound to mSearchPagingQuery; later searches only
     * change its text.
     */
    private SearchUtil mSearchUtil;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onLoadMore() {
        // Loads the next page and appends it to the shown results.
        searchMethod();
    }

    private void searchContacts(String search) {
        if (mSearchRunnable == null) {
            mSearchRunnable = new SearchRunnable();
        }
        // Setting the text on a runnable that is still pending changes what it will search.
        mSearchRunnable.setSearch(search);
        long currentTime = System.currentTimeMillis();
        if (beforeTime - currentTime < 200) {
            // A pending search is cancelled before a new one is scheduled, so only the last change
            // within 200 ms runs.
            getHandler().removeCallbacks(mSearchRunnable);
        }
        // Empty text cancels any pending search and schedules none; old results are hidden by
        // showLayout rather than cleared.
        if (!TextUtils.isEmpty(search))
            getHandler().postDelayed(mSearchRunnable, 200);
        beforeTime = currentTime;
    }

    @Override
    protected void handleStateMessage(Message msg) {
        switch (msg.what) {
            case SEARCHWHAT:
                loadOrRefreListView();
                break;
        }
        super.handleStateMessage(msg);
    }

    private void loadOrRefreListView() {
        // The adapter is created on the first result and given the same SearchUtil.
        if (mConstactsCompanyAdapter == null) {
            mConstactsCompanyAdapter = new ConstactsSearchAdapter(getActivity());
            mRefreshListView.setAdapter(mConstactsCompanyAdapter);
            mConstactsCompanyAdapter.setSearchUtil(mSearchUtil);
        }
        mConstactsCompanyAdapter.setListAndNotifyDataSetChanged(mSearchPagingQuery.getmList());
        mRefreshListView.stopLoadMore();
        // Load-more stays enabled only while SearchUtil reports more pages.
        mRefreshListView.setPullLoadEnable(mSearchUtil.returnIsLoad());
    }

    private void searchMethod() {
        // The page number is raised before searching, so a query on page 1 next fetches page 2.
        mSearchPagingQuery.setPage(mSearchPagingQuery.getPage() + 1);
        mSearchUtil.searchMethod();
        loadOrRefreListView();
    }

    class SearchRunnable implements Runnable {
        String searchString = "";

        void setSearch(String Search) {
            this.searchString = Search;
        }

        @Override
        public void run() {
            // Empty text only clears the results and sends no refresh message.
            if (TextUtils.isEmpty(searchString)) {
                if (mSearchPagingQuery != null) {
                    mSearchPagingQuery.getmList().clear();
                }
            } else {
                if (mSearchPagingQuery == null) {
                    mSearchPagingQuery = new PagingQuery<>();
                } else {
                    // Old results are cleared so a new text does not add to the previous matches.
                    mSearchPagingQuery.getmList().clear();
                }
                if (mSearchUtil == null) {
                    mSearchUtil = new SearchUtil(getActivity(), mSearchPagingQuery);
                }
                mSearchUtil.setSearchString(searchString);
                mSearchUtil.searchList();
                getHandler().sendEmptyMessage(SEARCHWHAT);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout is not attached here.
        return inflater.inflate(R.layout.activity_contact_search, null);
    }

    protected void initView() {
        contact_back_layout = (LinearLayout) findViewById(R.id.contact_search_back);
        mRefreshListView = (RefreshListView) findViewById(R.id.contact_search_list);
        contach_hint_layout = (RelativeLayout) findViewById(R.id.contact_search_hint_layout);
        ontact_edit = (EditText) findViewById(R.id.contact_search_box);
        findViewById(R.id.contact_search_title).setBackgroundColor(SkinUtilsMethod.getInstance(getActivity()).getNowColor());
    }

    protected void initData() {
        // Personal users do not see the company and client sections.
        if (getUserTypePerosnal()) {
            findViewById(R.id.contact_search_company).setVisibility(View.GONE);
            findViewById(R.id.contact_search_client).setVisibility(View.GONE);
        }


        contact_back_layout.setOnClickListener(this);
        // Load-more stays off until a search reports more pages.
        mRefreshListView.setPullLoadEnable(false);
        mRefreshListView.setHListViewListener(this);
        mRefreshListView.setOnItemClickListener(onItemClickListener);

        //Editext获取焦点
        ontact_edit.setFocusable(true);
        ontact_edit.setFocusableInTouchMode(true);
        ontact_edit.requestFocus();
        //显示键盘
        getHandler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) ontact_edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 300);
        ontact_edit.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed text is used, so spaces alone count as an empty search.
                showLayout(s.toString().trim());
                searchContacts(s.toString().trim());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void showLayout(String search) {
        contach_hint_layout.setVisibility(TextUtils.isEmpty(search) ? View.VISIBLE : View.GONE);
        mRefreshListView.setVisibility(TextUtils.isEmpty(search) ? View.GONE : View.VISIBLE);
    }

    /**
     * 搜索之后item的点击事件
     */
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            // Opens details only for an index inside the results and for contacts of type 1, 2 or
            // 3; other taps do nothing.
            if (mSearchPagingQuery.getmList().size() > position && (mSearchPagingQuery.getmList().get(position).getType() == 1 || mSearchPagingQuery.getmList().get(position).getType() == 2 || mSearchPagingQuery.getmList().get(position).getType() == 3)) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("UserInfoBean", (Serializable) mSearchPagingQuery.getmList().get(position));
                loadFragment(ContactsUserInfoFragment.class, bundle);
            }
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The back button leaves the search.
            case R.id.contact_search_back:
                backFragment();
                break;
        }
    }
}
