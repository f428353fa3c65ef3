/*
 * Lets the user choose companies and contacts in a tree with cascading checkboxes, and returns the
 * choice as comma-separated id strings. initData reads the pre-selected user ids, company ids and
 * chat ids from the arguments. loadCompanies then reads the tree on an RxJava io thread, marks the
 * matching nodes, and builds the adapter on the main thread. The search box hides the tree and
 * filters contacts locally through a SearchTask posted on the handler. The OK button walks the
 * tree to fill the result buffers and returns them with result code 2009.
 */
package com.lorveno.project.ui.Target.jurisdiction;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.DBCompanyBean;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.ui.Target.CompanySearchAdapter;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.basic.view.RefreshListView;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.CustomToolbar;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CompanyJurisdictionFragment extends BaseFragment implements RefreshListView.OnLoadMoreListener {
    private ListView companyList;
    private CompanyJurisdictionAdapter companyAdapter;
    private List<DBCompanyBean> companies;

    /**
     * Comma-separated id lists. They start as the incoming pShare and cShare and are rebuilt from
     * the tree when OK is pressed.
     */
    private StringBuffer selectedUserIds;
    private StringBuffer selectedCompanyIds;
    /**
     * Contact ids under checked labels followed by the selected contact ids; collected only when
     * includeAll is set.
     */
    private StringBuffer allUserIds;
    /**
     * Chat ids whose contacts receive setConvetData(true) while loading.
     */
    private StringBuffer chatUserIds;

    private ClearEditText searchBox;
    private RefreshListView searchList;
    /**
     * Set from the isAll argument. It turns on allUserIds collection and the allShare result.
     */
    private boolean includeAll = false;
    private String chatId = "";
    private SearchTask searchTask;
    private long lastSearchTime = 0;
    private final int refreshWhat = 123456;
    /**
     * Replaced by a new list on each search run; refreshSearchResults hands the current list to
     * the adapter.
     */
    private List<DBCompanyBean> searchResults = new ArrayList<>();
    private CompanySearchAdapter searchAdapter;
    /**
     * Disposed in onDestroy so that a load finishing after the fragment is gone does not build the
     * adapter.
     */
    private Disposable loadDisposable;
    @Override
    protected void initViews() {
        companyList = (ListView) findView(R.id.company_jurisdiction_list);
        searchBox = (ClearEditText) findView(R.id.search_box);
        searchList = (RefreshListView) findView(R.id.search_list);
        // Search results are not paged, so pull-to-load is turned off and onLoadMore does nothing.
        searchList.setPullLoadEnable(false);
        searchAdapter = new CompanySearchAdapter(getmActivity());
        searchList.setAdapter(searchAdapter);
    }

    @Override
    protected void handleMessage(Message msg) {
        if (msg.what == refreshWhat) {
            refreshSearchResults();
        }
        super.handleMessage(msg);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onDestroy() {
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        super.onDestroy();
    }

    public static CompanyJurisdictionFragment newInstance() {
        CompanyJurisdictionFragment f = new CompanyJurisdictionFragment();
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts_company_jurisdiction;
    }

    @Override
    protected void initData() {
        selectedUserIds = new StringBuffer();
        selectedCompanyIds = new StringBuffer();
        chatUserIds = new StringBuffer();
        setTopTitle(R.string.contacts_share_client);
        setMainTitleRightTextAndClick(R.string.ok, new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // A null or empty tree shows a toast and returns nothing to the caller.
                if (companies == null || companies.size() < 1) {
                    ToastUtil.showDefaultToast("请选择联系人");
                    return;
                }
                // The buffers are rebuilt from the tree, so the incoming pShare and cShare do not
                // carry over.
                selectedUserIds = new StringBuffer();
                selectedCompanyIds = new StringBuffer();
                allUserIds = new StringBuffer();
                for (DBCompanyBean bean : companies) {
                    // A checked label with id 0 sets the company result to "0" and drops the user
                    // ids gathered so far. Nodes after it in the list can still add ids.
                    if (bean.isLabel() && bean.getId() == 0 && bean.isChecked()) {
                        selectedUserIds = new StringBuffer();
                        selectedCompanyIds = new StringBuffer();
                        selectedCompanyIds.append("0");
                    }
                    // Root labels are walked recursively. Other checked contacts in the flat list
                    // are added directly.
                    if (bean.isLabel() && bean.isRoot()) {
                        collectSelectedIds(bean);
                    } else if (bean.isChecked() && bean.getUserInfoBean() != null) {
                        selectedUserIds.append(bean.getUserInfoBean().id + ",");
                    }
                }
                // Trims the trailing comma, e.g. "12,34," becomes "12,34". The length check leaves
                // a lone "0" untouched.
                if (selectedUserIds.length() > 1) {
                    String temp = selectedUserIds.toString().substring(0, selectedUserIds.length() - 1);
                    selectedUserIds.setLength(0);
                    selectedUserIds.append(temp);
                }
                if (selectedCompanyIds.length() > 1) {
                    String temp = selectedCompanyIds.toString().substring(0, selectedCompanyIds.length() - 1);
                    selectedCompanyIds.setLength(0);
                    selectedCompanyIds.append(temp);
                }

                // allUserIds already holds ids from collectAllIds, each followed by a comma, so
                // the selected users come after them, e.g. "5,6,12".
                allUserIds.append(selectedUserIds);

                Bundle bundle = new Bundle();
                bundle.putString("pShare", selectedUserIds.toString());
                bundle.putString("cShare", selectedCompanyIds.toString());
                // allShare is returned only when isAll was passed.
                if (includeAll) {
                    bundle.putString("allShare", allUserIds.toString());
                }
                backActivity(2009,bundle);
            }
        });
        if (getArguments() != null) {
            if (getArguments().getString("pShare") != null) {
                // Appended to the buffers created above, so loadCompanies can pre-check these ids.
                selectedUserIds.append(getArguments().getString("pShare"));
            }
            if (getArguments().getString("cShare") != null) {
                selectedCompanyIds.append(getArguments().getString("cShare"));
            }
            // ChatID is kept both as a string and in chatUserIds; loadCompanies splits the latter
            // on commas.
            if (getArguments().getString("ChatID") != null) {
                chatId = getArguments().getString("ChatID");

                chatUserIds.append(getArguments().getString("ChatID"));
            }
            includeAll = getArguments().getBoolean("isAll", false);
        }
        // Must run after the arguments are read, because the loader pre-checks nodes from these
        // buffers.
        loadCompanies();
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text swaps in the search list. Clearing the text shows the tree again
                // and redraws it.
                if (s.length() > 0) {
                    scheduleSearch(s.toString());
                    companyList.setVisibility(View.GONE);
                    searchList.setVisibility(View.VISIBLE);
                } else {
                    companyList.setVisibility(View.VISIBLE);
                    companyAdapter.notifyDataSetChanged();
                    searchList.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * A checked label records its id (nothing for id 0) plus, through collectAllIds, the ids of
     * the contacts under it, and stops there. A checked contact records its user id. Unchecked
     * nodes are descended into only when isHavaChildren() is false.
     */
    private void collectSelectedIds(DBCompanyBean rootNode) {
        if (rootNode.isChecked()) {
            if (rootNode.isLabel()) {
                selectedCompanyIds.append(rootNode.getId() == 0 ? "" : rootNode.getId() + ",");
                collectAllIds(rootNode);
            } else {
                selectedUserIds.append(rootNode.getUserInfoBean().id + ",");
            }
        } else {
            if (!rootNode.isHavaChildren()) {
                for (DBCompanyBean child : rootNode.getChildren()) {
                    collectSelectedIds(child);
                }
            }
        }
    }

    /**
     * Does nothing unless includeAll is set. Otherwise it gathers every contact id below the node,
     * each followed by a comma.
     */
    private void collectAllIds(DBCompanyBean rootNode) {
        if (includeAll) {
            if (rootNode.isLabel()) {
                if (!rootNode.isHavaChildren()) {
                    for (DBCompanyBean child : rootNode.getChildren()) {
                        collectAllIds(child);
                    }
                }
            } else {
                allUserIds.append(rootNode.getUserInfoBean().id + ",");
            }
        }
    }

    private void setupAdapter() {
        // Exceptions from the adapter constructor are only logged.
        try {
            companyAdapter = new CompanyJurisdictionAdapter(this, companyList, getmActivity(), companies, 10, true
                    , AppSettings.getInstance(getContext().getApplicationContext()).getCompanyJurisdiction());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        companyList.setAdapter(companyAdapter);
    }

    /**
     * Shows a wait dialog, builds the tree on an io thread, and sets up the adapter on the main
     * thread. Both the success path and the error path close the dialog.
     */
    public void loadCompanies() {
        DialogBuilder.getInstance().withMessage(getContext(), getString(R.string.please_wait)).show();
        loadDisposable = Flowable.create(new FlowableOnSubscribe<List<DBCompanyBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<DBCompanyBean>> e) throws Exception {
                // A company jurisdiction of "0" asks the database for the list with true; any
                // other value uses false.
                if (AppSettings.getInstance(getContext().getApplicationContext()).getCompanyJurisdiction().equals("0")) {
                    companies = ContactDbManager.getInstance().listCompanies(true);
                } else {
                    companies = ContactDbManager.getInstance().listCompanies(false);
                }
                // A null result becomes an empty list, so the adapter is still built and OK shows
                // the toast.
                if (companies == null) {
                    companies = new ArrayList<>();
                    e.onNext(companies);
                } else {
                    ContactDbManager.getInstance().fillCompanies(companies, true);
                    // Pre-checks labels whose id appears in cShare, e.g. "3,8" checks labels 3 and
                    // 8.
                    if (!AppStringUtils.isEmpty(selectedCompanyIds.toString())) {
                        for (String share : selectedCompanyIds.toString().split(",")) {
                            for (DBCompanyBean bean : companies) {
                                if (bean.isLabel() && String.valueOf(bean.getId()).equals(share))
                                    bean.setChecked(true);
                            }
                        }
                    }

                    // Pre-checks contacts whose user id appears in pShare.
                    if (!AppStringUtils.isEmpty(selectedUserIds.toString())) {
                        for (String share : selectedUserIds.toString().split(",")) {
                            for (DBCompanyBean bean : companies) {
                                if (!bean.isLabel() && String.valueOf(bean.getUserInfoBean().id).equals(share))
                                    bean.setChecked(true);
                            }
                        }
                    }

                    // Flags contacts whose chatID appears in the chat list; the adapter shows
                    // these without a checkbox.
                    if (!AppStringUtils.isEmpty(chatUserIds.toString())) {
                        for (String share : chatUserIds.toString().split(",")) {
                            for (DBCompanyBean bean : companies) {
                                if (!bean.isLabel() && String.valueOf(bean.getUserInfoBean().chatID).equals(share))
                                    bean.setConvetData(true);
                            }
                        }
                    }

                    e.onNext(companies);
                }
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<DBCompanyBean>>() {
            @Override
            public void accept(List<DBCompanyBean> result) throws Exception {
                DialogBuilder.getInstance().dismiss();
                setupAdapter();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                DialogBuilder.getInstance().dismiss();
                throwable.printStackTrace();
            }
        });
    }

    /**
     * One SearchTask is reused so its earlier post can be removed. Each change sets the new query
     * and posts the task again 200 ms later, so a burst of typing searches once, for the last
     * text.
     */
    private void scheduleSearch(String query) {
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

    class SearchTask implements Runnable {
        String query = "";

        void setQuery(String query) {
            this.query = query;
        }

        @Override
        public void run() {
            // An empty query only clears the results.
            if (AppStringUtils.isEmpty(query)) {
                if (searchResults != null)
                    searchResults.clear();
                return;
            }
            // A fresh empty list is published and redrawn first, so old results disappear while
            // the filter runs.
            searchResults = new ArrayList<>();
            getHandler().sendEmptyMessage(refreshWhat);
            for (DBCompanyBean bean : companies) {
                if (!bean.isLabel()) {
                    // Matches by substring on the user name, on namespell against the upper-cased
                    // query, on the mobile number or on the telephone number. For example, the
                    // query "ab" is tested against namespell as "AB".
                    if ((!AppStringUtils.isEmpty(bean.getUserInfoBean().getUserName()) && bean.getUserInfoBean().getUserName().contains(query))
                            || (!AppStringUtils.isEmpty(bean.getUserInfoBean().namespell) && bean.getUserInfoBean().namespell.contains(query.toUpperCase()))
                            || (!AppStringUtils.isEmpty(bean.getUserInfoBean().mobilePhone) && bean.getUserInfoBean().mobilePhone.contains(query))
                            || (!AppStringUtils.isEmpty(bean.getUserInfoBean().telePhone) && bean.getUserInfoBean().telePhone.contains(query))) {
                        searchResults.add(bean);
                    }
                }
            }
            searchAdapter.setKeyword(query);
            // The second redraw shows the filtered list with its keyword set.
            getHandler().sendEmptyMessage(refreshWhat);
        }
    }

    private void refreshSearchResults() {
        searchAdapter.setData3(searchResults);
    }


}
