/*
 * Lets the user pick contacts and groups from a company tree read from the local contact database,
 * with a filter box, and returns the choice as comma-separated ids. initData reads the preselected
 * user, group and chat ids from the arguments. LoadContactsTask then loads the flat list in the
 * background, adds a company root node, marks the preselected entries and hands the list to
 * ContactsCompanyMultiselectAdapter. Typing in the search box swaps the main list for a search
 * list, which SearchRunnable fills through the fragment handler. The OK action walks companyBeans,
 * gathers the checked ids into the StringBuffer fields and passes them back with backActivity.
 */
package com.lorveno.project.ui.Target.Multiselect;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalMessageType;
import com.lorveno.project.logic.bean.DBCompanyBean;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.ui.Target.ContactsCompanyMultiselectAdapter;
import com.lorveno.project.ui.Target.CompanySearchAdapter;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.basic.view.RefreshListView;
import com.lorveno.project.ui.dialog.DialogManager;
import com.lorveno.project.utils.NumberUtils;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ContactsCompanyMultiselectFragment extends BaseFragment implements
        RefreshListView.LoadMoreListener {
    /**
     * Flat list of group (label) and user nodes. It is written by LoadContactsTask and read by the
     * OK action and SearchRunnable; it stays null until the load finishes.
     */
    private List<DBCompanyBean> companyBeans;
    /**
     * Comma-separated user ids. They start as the "pShare" argument, and the OK action rebuilds
     * them.
     */
    private StringBuffer selectedUserIds;
    /**
     * Comma-separated group ids. They start as "cShare"; a lone "0" stands for the whole-company
     * root node.
     */
    private StringBuffer selectedLabelIds;
    /**
     * Filled only when selectAll is true, with every user id under the checked groups plus the
     * directly selected users.
     */
    private StringBuffer allUserIds;
    private SwipeRefreshLayout refreshLayout;
    private ContactsCompanyMultiselectAdapter contactsAdapter;
    private boolean selectAll = false;
    private StringBuffer chatIds;
    private String chatId = "";
    private ListView listView;
    /**
     * Passed to the adapter as its first constructor argument and parsed from the
     * "totalUpperLimit" argument.
     */
    private int upperLimit;
    private ClearEditText searchBox;
    private RefreshListView searchListView;
    private CompanySearchAdapter searchAdapter;
    private long lastSearchTime = 0;
    /**
     * One runnable is reused, so removeCallbacks can cancel the pending search before a new one is
     * posted.
     */
    private SearchRunnable searchTask;
    public static final String FROM_FRAGMENT = "from";
    /**
     * Message code telling handleMessage to push searchResults into the search adapter.
     */
    private final int loadMessageCode = 123456;
    /**
     * Replaced by a new list on each search run, so the handler reads whichever list the field
     * holds when the message is handled.
     */
    private List<DBCompanyBean> searchResults = new ArrayList<>();

    public static ContactsCompanyMultiselectFragment newInstance() {
        return new ContactsCompanyMultiselectFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts_company_refresh;
    }

    @Override
    protected void initView() {
        listView = (ListView) findView(R.id.cs_mycompany_listview);
        listView.setEmptyView(findView(android.R.id.empty));
        refreshLayout = (SwipeRefreshLayout) findView(R.id.refresh_layout);
        searchBox = (ClearEditText) findView(R.id.search_box);
        searchListView = (RefreshListView) findView(R.id.search_list);
        // The search list has no paging and pull-to-refresh is off, so neither list triggers a
        // reload.
        searchListView.setPullLoadEnable(false);
        refreshLayout.setEnabled(false);
        searchAdapter = new CompanySearchAdapter(getmActivity());
        searchListView.setAdapter(searchAdapter);
    }

    @Override
    protected void handleMessage(Message message) {
        switch (message.what) {
            case GlobalMessageType.AddressBook.PERSONAL_REFRESHLAYOUT_CLOSE:
                refreshLayout.setRefreshing(false);
                break;
            case loadMessageCode:
                updateSearchResults();
                break;
        }
        // Both cases fall through to the base handler, so base-class message handling still runs.
        super.handleMessage(message);
    }

    @Override
    protected void initData() {
        selectedUserIds = new StringBuffer();
        selectedLabelIds = new StringBuffer();
        chatIds = new StringBuffer();
        setTopTitle(R.string.contacts_share_client);

        if (getArguments() != null) {
            if (getArguments().getString("pShare") != null) {
                selectedUserIds.append(getArguments().getString("pShare"));
            }
            if (getArguments().getString("cShare") != null) {
                selectedLabelIds.append(getArguments().getString("cShare"));
            }
            if (getArguments().getString("ChatID") != null) {
                chatId = getArguments().getString("ChatID");
                chatIds.append(getArguments().getString("ChatID"));
            }
            // selectAll decides whether collectAllIds records users and whether "allShare" is
            // returned.
            selectAll = getArguments().getBoolean("isAll", false);
            upperLimit = NumberUtils.toInt(getArguments().getString("totalUpperLimit"));
        }

        setMainTitleRightTextAndClick(R.string.ok, () -> {
            // 没有联系人数据时提示
            if (companyBeans == null || companyBeans.size() < 1) {
                ToastUtil.showDefaultToast("请选择联系人");
                return;
            }
            // Buffers are rebuilt from the current check states, so the preselected strings from
            // the arguments are dropped here.
            selectedUserIds = new StringBuffer();
            selectedLabelIds = new StringBuffer();
            allUserIds = new StringBuffer();
            for (DBCompanyBean d : companyBeans) {
                // A checked company root (id 0) clears what was gathered so far and records "0" as
                // the group selection. Entries later in the list still append to the buffers.
                if (d.isLabel() && d.getId() == 0 && d.isChecked()) {
                    selectedUserIds = new StringBuffer();
                    selectedLabelIds = new StringBuffer();
                    selectedLabelIds.append("0");
                }
                if (d.isLabel() && d.isRoot()) {
                    collectCheckedIds(d);
                } else if (d.isChecked()) {
                    if (d.getUserInfoBean() != null) {
                        // Dedupe check on the wrapped string: with selectedUserIds "12,34,", the
                        // test string ",12,34," contains ",34,", so 34 is not added twice.
                        // collectCheckedIds appends without this check.
                        if (!("," + selectedUserIds).contains("," + d.getUserInfoBean().id + ",")) {
                            selectedUserIds.append(d.getUserInfoBean().id + ",");
                        }
                    }
                }
            }
            // 去掉末尾的逗号
            if (selectedUserIds.length() > 1) {
                String p = selectedUserIds.toString().substring(0, selectedUserIds.length() - 1);
                selectedUserIds.setLength(0);
                selectedUserIds.append(p);
            }
            if (selectedLabelIds.length() > 1) {
                String p = selectedLabelIds.toString().substring(0, selectedLabelIds.length() - 1);
                selectedLabelIds.setLength(0);
                selectedLabelIds.append(p);
            }
            // Any user ids gathered by collectAllIds come first, then the trimmed selection:
            // "7,8," plus "3" gives "7,8,3".
            allUserIds.append(selectedUserIds);
            Bundle bundle = new Bundle();
            bundle.putString("pShare", selectedUserIds.toString());
            bundle.putString("cShare", selectedLabelIds.toString());
            if (selectAll) {
                bundle.putString("allShare", allUserIds.toString());
            }
            backActivity(2009, bundle);
        });
        // Loading runs after the arguments are read, because loadContacts marks entries using the
        // buffers filled above.
        new LoadContactsTask().execute("");
        searchBox.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Non-empty text shows the search list and schedules a search. Empty text shows
                // the main list again and redraws it.
                if (s.length() > 0) {
                    search(s.toString());
                    listView.setVisibility(View.GONE);
                    searchListView.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    contactsAdapter.notifyDataSetChanged();
                    searchListView.setVisibility(View.GONE);

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 用 selectedLabelIds 存储选中分组
     * 用 selectedUserIds 存储选中用户
     */
    private void collectCheckedIds(final DBCompanyBean bean) {
        // A checked group records its own id (except for root id 0) and hands its members to
        // collectAllIds instead of checking each child. An unchecked group is searched recursively
        // for checked descendants.
        if (bean.isChecked()) {
            if (bean.isLabel()) {
                selectedLabelIds.append((bean.getId() == 0 ? "" : bean.getId() + ","));
                collectAllIds(bean);
            } else {
                selectedUserIds.append(bean.getUserInfoBean().id + ",");
            }
        } else {
            // Recursion into children happens only when isHavaChildren() returns false.
            if (!bean.isHavaChildren()) {
                for (DBCompanyBean d : bean.getChildren()) {
                    collectCheckedIds(d);
                }
            }
        }
    }

    /**
     * Debounces typing: each call cancels the pending run and posts a new one 200 ms later, so
     * only the last keystroke within that window searches.
     */
    private void search(String key) {
        if (searchTask == null) {
            searchTask = new SearchRunnable();
        }
        searchTask.setKeyword(key);
        long currentTime = System.currentTimeMillis();
        // lastSearchTime comes from an earlier clock reading, so the difference is normally zero
        // or negative and the pending task is removed.
        if (lastSearchTime - currentTime < 200) {
            getHandler().removeCallbacks(searchTask);
        }
        if (!StringUtils.isEmpty(key)) {
            getHandler().postDelayed(searchTask, 200);
        }
        lastSearchTime = currentTime;
    }


    /**
     * Walks a group depth-first and appends the id of every user node to allUserIds. When
     * selectAll is false it does nothing. It applies the same isHavaChildren() test as
     * collectCheckedIds.
     */
    private void collectAllIds(final DBCompanyBean bean) {
        if (selectAll) {
            if (bean.isLabel()) {
                if (!bean.isHavaChildren()) {
                    for (DBCompanyBean d : bean.getChildren()) {
                        collectAllIds(d);
                    }
                }
            } else {
                allUserIds.append(bean.getUserInfoBean().id + ",");
            }
        }
    }

    public class LoadContactsTask extends AsyncTask<String, Integer, byte[]> {
        @Override
        protected byte[] doInBackground(String... params) {
            return loadContacts(params);
        }

        @Override
        protected void onPostExecute(byte[] result) {
            showResult(result);
        }

        @Override
        protected void onPreExecute() {
            // Shows a wait dialog before the background load. showResult dismisses it.
            DialogManager.getInstance().create(getContext(), getString(R.string.please_wait)).show();

            super.onPreExecute();
        }

        /**
         * 把联系人平铺到List<DBCompanyBean>中。
         */
        protected byte[] loadContacts(String... strings) {

            // Assigns the shared field from the background thread. Other code reads it only after
            // onPostExecute or through user actions.
            companyBeans = ContactDbManager.getInstance().queryCompanies(true);
            if (companyBeans == null)
                return null;
            // 添加企业节点
            DBCompanyBean field = new DBCompanyBean();
            field.setSysID(StringUtils.generateId());
            field.setId(0L);
            field.setOperateID(-2);
            field.setParenteID(-3);
            field.setName(getCompanyName());
            field.setSort(0);
            field.setType(2);
            field.setJurisdiction(true);
            companyBeans.add(field);
            ContactDbManager.getInstance().processCompanies(companyBeans, true);
            // Each preselected group id is matched against the string form of every label's id, so
            // "15" checks the label with id 15.
            if (!StringUtils.isEmpty(selectedLabelIds.toString())) {
                for (String id : selectedLabelIds.toString().split(",")) {
                    for (DBCompanyBean c : companyBeans) {
                        if (c.isLabel() && String.valueOf(c.getId()).equals(id)) {
                            c.setChecked(true);
                        }
                    }
                }
            }
            // Preselected user ids are matched only against non-label nodes, using the user info
            // id.
            if (!StringUtils.isEmpty(selectedUserIds.toString())) {
                for (String id : selectedUserIds.toString().split(",")) {
                    for (DBCompanyBean c : companyBeans) {
                        if (!c.isLabel() && String.valueOf(c.getUserInfoBean().id).equals(id)) {
                            c.setChecked(true);
                        }
                    }
                }
            }
            // Users whose chatID matches one of the "ChatID" values get setConvetData(true)
            // instead of being checked.
            if (!StringUtils.isEmpty(chatIds.toString())) {
                for (String id : chatIds.toString().split(",")) {
                    for (DBCompanyBean c : companyBeans) {
                        if (!c.isLabel() && String.valueOf(c.getUserInfoBean().chatID).equals(id)) {
                            c.setConvetData(true);
                        }
                    }
                }
            }
            // The byte[] result is always null and only passes through to showResult. It is also
            // null when the query returns no list, and setupAdapter then runs with a null
            // companyBeans.
            return null;
        }

        protected void showResult(byte[] result) {
            super.onPostExecute(result);
            DialogManager.getInstance().dismiss();
            setupAdapter();
        }
    }

    /**
     * The constructor can throw IllegalArgumentException or IllegalAccessException. In that case
     * contactsAdapter keeps its previous value, null on first load, and that value is set on the
     * list.
     */
    private void setupAdapter() {

        try {
            contactsAdapter = new ContactsCompanyMultiselectAdapter(upperLimit, listView, getmActivity(), companyBeans, 10);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        listView.setAdapter(contactsAdapter);
    }

    @Override
    public void onLoadMore() {

    }

    public ListView getmListView() {
        return listView;
    }

    class SearchRunnable implements Runnable {

        String keyword = "";

        void setKeyword(String text) {
            keyword = text;
        }

        /**
         * Runs on the handler that search posted it to. It clears the results for an empty
         * keyword, otherwise it starts a new list and notifies once before and once after
         * filtering.
         */
        @Override
        public void run() {
            if (StringUtils.isEmpty(keyword)) {
                if (searchResults != null) {
                    searchResults.clear();
                }
                return;
            }

            searchResults = new ArrayList<>();
            getHandler().sendEmptyMessage(loadMessageCode);
            for (DBCompanyBean bean : companyBeans) {
                if (!bean.isLabel()) {
                    // A user matches if the name, the phone numbers or namespell contain the
                    // keyword. namespell is compared with the upper-cased keyword, so "zh" matches
                    // "ZHANG".
                    if ((!StringUtils.isEmpty(bean.getUserInfoBean().getUserName()) && bean.getUserInfoBean().getUserName().contains(keyword))
                            || (!StringUtils.isEmpty(bean.getUserInfoBean().namespell) && bean.getUserInfoBean().namespell.contains(keyword.toUpperCase()))
                            || (!StringUtils.isEmpty(bean.getUserInfoBean().mobilePhone) && bean.getUserInfoBean().mobilePhone.contains(keyword))
                            || (!StringUtils.isEmpty(bean.getUserInfoBean().telePhone) && bean.getUserInfoBean().telePhone.contains(keyword))) {
                        searchResults.add(bean);
                    }
                }
            }
            // The keyword is set before the final notify, so the adapter has it when the new data
            // arrives.
            searchAdapter.setKeyword(keyword);
            getHandler().sendEmptyMessage(loadMessageCode);
        }
    }

    private void updateSearchResults() {
        searchAdapter.setData3(searchResults);
    }
}
