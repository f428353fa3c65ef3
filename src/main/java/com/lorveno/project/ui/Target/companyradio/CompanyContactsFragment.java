/*
 * Lets the user pick one contact, either from the company tree or from a keyword search, and
 * returns it to the calling screen. initData reads the arguments and starts a background
 * AsyncTask. That task loads the tree, pre-checks the contacts named in pShare, and builds the
 * tree adapter when it finishes. Typing in the search box swaps the tree for a paged search list.
 * A shared SearchTask is posted on the fragment handler, runs the ContactSearcher, and sends
 * refreshWhat so that handleMessage redraws the results. The toolbar OK button turns the chosen
 * contact into selectedShare and hands it back with result code 2010.
 */
package com.lorveno.project.ui.Target.companyradio;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.DBCompanyBean;
import com.lorveno.project.logic.bean.PagingQuery;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.ui.Target.CompanyTreeAdapter;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.basic.view.RefreshListView;
import com.lorveno.project.ui.contacts.info.ContactsUserInfoActivity;
import com.lorveno.project.ui.contacts.search.ContactSearcher;
import com.lorveno.project.ui.contactgroup.search.ContactSearchAdapter;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.widgets.CustomToolbar;

import java.util.List;

public class CompanyContactsFragment extends BaseFragment implements RefreshListView.OnLoadMoreListener {
    private ListView participantList;
    private ClearEditText searchBox;
    private RefreshListView searchList;
    private CompanyTreeAdapter companyAdapter;
    private List<DBCompanyBean> companyBeans;
    private int listType;
    /**
     * Id of the chosen contact, or "000" followed by its sysID when the contact has no id. An
     * empty value means nothing is chosen and is returned as "0".
     */
    private String selectedShare = "";
    /**
     * When true, the search box is hidden and the company list is loaded and filled with false
     * instead of true.
     */
    private boolean management = false;
    /**
     * Handler message code that makes handleMessage redraw the search results.
     */
    private final int refreshWhat = 123456;
    private SearchTask searchTask;
    private long lastSearchTime = 0;
    private ContactSearcher contactsSearchAdapter;
    /**
     * Shared by SearchTask, the ContactSearcher and the result adapter. It is created on the first
     * non-empty search and only cleared by later searches, so the searcher keeps pointing at the
     * same object.
     */
    private PagingQuery<UserInfoBean> pagingQuery;
    private ContactSearchAdapter searchResultAdapter;
    private String accountType;
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Ignores positions beyond the results loaded so far.
            if (pagingQuery.mList.size() > position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("UserInfoBean", pagingQuery.mList.get(position));
                loadActivity(ContactsUserInfoActivity.class, bundle);
            }
        }
    };


    @Override
    protected void initViews() {

        participantList = (ListView) findView(R.id.participant_list);
        searchBox = (ClearEditText) findView(R.id.search_box);
        searchList = (RefreshListView) findView(R.id.search_list);
        searchList.setHListViewListener(this);
        searchList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any scroll state change, including the start of a drag, hides the soft keyboard.
                KeyboardUtils.hideSoftInput(getmActivity(), searchBox);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    @Override
    protected void handleMessage(Message msg) {
        // Every message closes the wait dialog first, whatever its code.
        DialogBuilder.getInstance().dismiss();
        switch (msg.what) {
            case 268435464:// 选择或取消选择
                // The message object is a UserInfoBean whose check state has just changed.
                // Checking makes it the single selection and replaces any earlier one; unchecking
                // clears the selection.
                UserInfoBean bean = (UserInfoBean) msg.obj;
                if (bean.isCheck()) {
                    selectedShare = (!AppStringUtils.isEmpty(bean.id) ? bean.id : "000" + bean.sysID) + "";
                } else {
                    selectedShare = "";
                }
                break;
            // Sent by SearchTask after the searcher has refreshed pagingQuery.
            case refreshWhat: {
                refreshSearchResult();
            }
            break;
        }
        super.handleMessage(msg);
    }


    public static CompanyContactsFragment newInstance() {
        CompanyContactsFragment f = new CompanyContactsFragment();
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_listview;
    }

    @Override
    protected void initData() {
        accountType = AppSettings.getInstance(getContext().getApplicationContext()).getCompanyJurisdiction();
        setTopTitle(getString(R.string.contacts_company_ab));
        setMainTitleRightTextAndClick(R.string.ok, new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // Label nodes are walked with collectCheckedIds. A checked top-level contact
                // (parent id 0) overwrites whatever earlier labels produced and ends the loop. If
                // nothing is checked, selectedShare keeps its earlier value, e.g. an incoming
                // pShare of "15" is returned unchanged.
                if (companyBeans != null)
                for (DBCompanyBean bean : companyBeans) {
                    if (bean.isLabel()) {
                        collectCheckedIds(bean);
                    } else if (bean.getParenteID() == 0) {
                        if (bean.isChecked()) {
                            selectedShare = (!AppStringUtils.isEmpty(bean.getUserInfoBean().id) ? bean.getUserInfoBean().id : "000" + bean.getUserInfoBean().sysID) + "";
                            break;
                        }
                    }
                }
                Bundle bundle = new Bundle();
                // An empty selection is sent back as "0".
                bundle.putString("pShare", !AppStringUtils.isEmpty(selectedShare) ? selectedShare : "0");
                backActivity(2010, bundle);
            }
        });
        // initViews has already run by this point, so searchBox exists for the management case.
        if (getArguments() != null) {
            listType = getArguments().getInt("Type");
            management = getArguments().getBoolean("Management", false);
            if (getArguments().getString("pShare") != null) {
                selectedShare = getArguments().getString("pShare");
            }
            if (management) {
                searchBox.setVisibility(View.GONE);
            }
        }
        // The task ignores its string parameter.
        new LoadCompanyTask().execute("");

        setupSearchWatcher();
    }

    /**
     * Depth-first walk. A checked contact overwrites selectedShare with its id, or the "000"
     * fallback, so the last checked contact visited wins. A checked label stops the descent
     * and records nothing.
     */
    private void collectCheckedIds(DBCompanyBean rootNode) {
        if (rootNode.isChecked()) {
            if (!rootNode.isLabel()) {
                selectedShare = (!AppStringUtils.isEmpty(rootNode.getUserInfoBean().id) ? rootNode.getUserInfoBean().id : "000" + rootNode.getUserInfoBean().sysID) + "";
            }
        } else {
            // Children are visited only when isHavaChildren() returns false.
            if (!rootNode.isHavaChildren()) {
                for (DBCompanyBean child : rootNode.getChildren()) {
                    collectCheckedIds(child);
                }
            }
        }
    }

    private void setupAdapter() {
        // Exceptions from the adapter constructor are only logged, and the list is then given
        // whatever companyAdapter holds.
        try {
            companyAdapter = new CompanyTreeAdapter(participantList, getmActivity(), companyBeans, 10, management, accountType);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        participantList.setAdapter(companyAdapter);
    }

    private void setupSearchWatcher() {
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only non-empty text starts a search. Clearing the box just shows the tree again.
                if (s.length() > 0) {
                    search(s.toString());
                    participantList.setVisibility(View.GONE);
                    searchList.setVisibility(View.VISIBLE);
                } else {
                    participantList.setVisibility(View.VISIBLE);
                    searchList.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * One SearchTask is reused so the handler can find and remove its earlier post. Each change
     * updates the query and posts the task again 200 ms later, so fast typing ends in a single run
     * with the latest text.
     */
    private void search(String query) {
        if (searchTask == null) {
            searchTask = new SearchTask();
        }
        searchTask.setQuery(query);

        long now = System.currentTimeMillis();
        if (lastSearchTime - now < 200) {
            getHandler().removeCallbacks(searchTask);
        }
        if (!AppStringUtils.isEmpty(query))
            getHandler().postDelayed(searchTask, 200);
        lastSearchTime = now;
    }

    /**
     * Runs from the fragment handler. It rebuilds the first page for the current keyword, then
     * asks handleMessage to redraw the list.
     */
    class SearchTask implements Runnable {
        String query = "";

        void setQuery(String query) {
            this.query = query;
        }

        @Override
        public void run() {
            if (AppStringUtils.isEmpty(query)) {
                if (pagingQuery != null)
                    pagingQuery.mList.clear();
                return;
            }

            // pagingQuery must exist before the ContactSearcher is made, because the searcher is
            // built around it and is never rebuilt.
            if (pagingQuery == null) {
                pagingQuery = new PagingQuery<>();
                pagingQuery.searchType = 2;
            } else {
                pagingQuery.mList.clear();
            }

            if (contactsSearchAdapter == null) {
                contactsSearchAdapter = new ContactSearcher(getmActivity(), pagingQuery);
            }
            contactsSearchAdapter.setKeyword(query);
            contactsSearchAdapter.refresh();
            getHandler().sendEmptyMessage(refreshWhat);
        }
    }

    /**
     * The result adapter is created and bound on the first redraw only; later redraws just pass in
     * pagingQuery.mList. Pull-to-load stays enabled only while the searcher reports a full page,
     * so a short last page stops further loading.
     */
    private void refreshSearchResult() {
        if (searchResultAdapter == null) {
            searchResultAdapter = new ContactSearchAdapter(getmActivity(), true, getHandler());
            searchList.setAdapter(searchResultAdapter);
            searchResultAdapter.setConfig(contactsSearchAdapter);
        }
        searchResultAdapter.setData3(pagingQuery.mList);
        searchList.stopLoadMore();
        searchList.setPullLoadEnable(contactsSearchAdapter.isPageFull());
    }

    /**
     * Called by the list's load-more callback. The page number is raised first so the searcher
     * fetches the next page into the same list; then the view is redrawn.
     */
    private void loadNextPage() {
        pagingQuery.page++;
        contactsSearchAdapter.loadNextPage();
        refreshSearchResult();
    }

    @Override
    public void onLoadMore() {
        loadNextPage();
    }

    /**
     * Loads the company tree off the main thread, then builds the adapter on it. doInBackground
     * always returns null.
     */
    public class LoadCompanyTask extends AsyncTask<String, Integer, byte[]> {
        @Override
        protected byte[] doInBackground(String... params) {
            // Assigns the field directly, so onPostExecute reads the list this call produced.
            companyBeans = ContactDbManager.getInstance().listCompanies(!management);
            if (companyBeans == null)
                return null;
            ContactDbManager.getInstance().fillCompanies(companyBeans, !management);

            // pShare is comma separated. For example, "7,9" checks every non-label node whose user
            // id is 7 or 9.
            if (!AppStringUtils.isEmpty(selectedShare)) {
                for (String share : selectedShare.split(",")) {
                    for (DBCompanyBean bean : companyBeans) {
                        if (!bean.isLabel() && String.valueOf(bean.getUserInfoBean().id).equals(share))
                            bean.setChecked(true);
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(byte[] result) {
            super.onPostExecute(result);
            // Closes the dialog opened in onPreExecute before the tree appears.
            DialogBuilder.getInstance().dismiss();
            setupAdapter();

        }

        @Override
        protected void onPreExecute() {
            DialogBuilder.getInstance().withMessage(getContext(), getString(R.string.please_wait)).show();
            super.onPreExecute();
        }
    }
}
