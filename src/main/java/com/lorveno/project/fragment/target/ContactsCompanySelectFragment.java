/*
 * A contact picker over a company tree in which each DBCompanyBean is either a label node or a
 * user node, linked to its parent by parent id. subscribe loads the labels through
 * CreateObservable, filters them by jurisdiction, attaches users, marks any preselection from the
 * arguments and computes label sizes. setData then stores the list in allBeans and posts message
 * 1000, so processMessage calls refreshView for the route view's last id. Clicks in the tree or in
 * the search results go through checkedListener, which spreads check state through the tree and
 * then rebuilds selectedUsers with updateSelection. Typing swaps the tree for a results list
 * filled by a delayed SearchRunnable, and confirmSelection returns the chosen ids as result 2009.
 */
package com.lorveno.project.fragment.target;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.fragment.adapter.ContactsCompanyAdapter;
import com.lorveno.project.logic.bean.DBCompanyBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.logic.pinyin.PinYin;
import com.lorveno.project.manager.YHDataManager;
import com.belvavio.apps.framework.cache.DataCacheUtil;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.basic.view.RefreshListView;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.view.YHRouteView;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.calvafen.frame.util.RUIKeyboardHelper;
import com.calvafen.frame.widget.roundwidget.RUIRoundButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the arguments Election, Limit, Jurisdiction, AllString and GroupString.
 */
public class ContactsCompanySelectFragment extends BasicFragment {
    @BindView(R.id.search_list)
    RefreshListView mRefreshListView;
    @BindView(R.id.search_box)
    ClearEditText mSearchEditText;
    @BindView(R.id.contacts_company_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.contacts_company_route_view)
    YHRouteView mYHRouteView;
    @BindView(R.id.company_select_bottom_layout)
    ConstraintLayout bottomLayout;
    @BindView(R.id.company_select_bottom_text)
    TextView bottomText;
    @BindView(R.id.company_select_bottom_button)
    RUIRoundButton bottomButton;

    /**
     * Children of the level currently shown. refreshView reuses this list in place and hands it to
     * the adapter, so item-click positions index into it.
     */
    private ArrayList<DBCompanyBean> visibleBeans;
    private ContactsCompanyAdapter adapter;
    private ContactsCompanyMultipleSelectSearchAdapter searchAdapter;
    /**
     * Flat list of every label and user. It is null until setData stores the loaded list.
     */
    private List<DBCompanyBean> allBeans;
    private int selectMode = 1;  // 1. multiple  2. single
    /**
     * Cap on the number of user ids confirmSelection returns; 0 means no cap (see the loop there).
     */
    private int selectLimit = 0;
    /**
     * When true, subscribe keeps only the labels listed in the stored company jurisdiction string,
     * together with their descendants.
     */
    private boolean hasJurisdiction = false;
    /**
     * Rebuilt from allBeans by updateSelection after each check change.
     */
    private List<UserInfoBean> selectedUsers = new ArrayList<>();
    private SearchRunnable searchRunnable;
    /**
     * Last non-empty search text, which onResume runs again.
     */
    private String searchKeyword;

    /**
     * Gets check changes from the tree adapter and from the search adapter. In mode 1 an empty
     * user id means a label was toggled, so its whole subtree follows it, and unchecking a user
     * also unchecks its chain of ancestor labels. In any other mode, checking a user unchecks
     * every other checked user, so only one stays checked.
     */
    IContactsCheckedChanged checkedListener = new IContactsCheckedChanged() {
        @Override
        public void onHeaderCheckedChanged() {
        }
        @Override
        public void onItemCheckedChanged(String VSupreiorID, String id, boolean isChecked) {
            if(selectMode == 1) {
                if(!StringUtils.isEmpty(id)) {
                    if(!isChecked) {
                        uncheckLabelAndParents(StringUtils.stringToLong(VSupreiorID), false);
                    }
                } else {
                    applyCompanyChecked(StringUtils.stringToLong(VSupreiorID), isChecked);
                }
            } else {
                if(isChecked) {
                    for (DBCompanyBean item : allBeans) {
                        // Users are compared by user id, so the user that was just checked stays
                        // checked.
                        if (!item.isLabel() && item.isChecked() && !item.getUserInfoBean().getId().equals(id)) {
                            item.setChecked(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
            // Runs in every mode, for both checking and unchecking, so selectedUsers and the
            // bottom bar stay current.
            updateSelection();
        }
    };

    /**
     * Applies a label's new state to its subtree: every direct child of id takes checked, and
     * child labels recurse through setChildrenChecked. When unchecking, the label with this id and
     * its ancestors are cleared as well. Example: unchecking label 5, whose parent is 2, clears 5,
     * then 2 and the labels above it, and also every item under 5 at any depth.
     */
    private void applyCompanyChecked(long id, boolean checked) {
        for (DBCompanyBean item : allBeans) {
            if (!checked && item.isLabel() && item.getId() == id) {
                item.setChecked(false);
                if (item.getParenteID() != 0) {
                    uncheckLabelAndParents(item.getParenteID(), false);
                }
            }
            if (item.getParenteID() == id) {
                item.setChecked(checked);
                if(item.isLabel()) {
                    setChildrenChecked(item.getId(), checked);
                }
            }
        }
    }

    /**
     * Adds one to each label on the path from bean up toward the root. For a user the matching
     * label is the one its parent id names; for a label it is that label's parent. Recursion stops
     * at a label whose parent id is 0 or less, or equals its own id. Example: a user under label
     * 7, with 7 under 3 and 3 under 0, adds 1 to label 7 and 1 to label 3.
     */
    private void updateAncestorSizes(DBCompanyBean bean, List<DBCompanyBean> allLabels) {
        for(DBCompanyBean item : allLabels) {
            if(item.isLabel() && !bean.isLabel() && bean.getParenteID() == item.getId()) {
                item.setSize(item.getSize() + 1);
                if(item.getParenteID() > 0 &&  item.getId() != item.getParenteID()) {
                    updateAncestorSizes(item, allLabels);
                }
            } else if(bean.isLabel() && item.getId() == bean.getParenteID()){
                item.setSize(item.getSize() + 1);
                if(item.getParenteID() > 0 && item.getId() != item.getParenteID()) {
                    updateAncestorSizes(item, allLabels);
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Resets each label's size to 0, then walks every user up its chain of labels, so each label
     * ends up counting the users beneath it through parent links. Users whose parent id equals
     * their own id are skipped.
     */
    private void computeLabelSizes(List<DBCompanyBean> allLabels) {
        for (DBCompanyBean item : allLabels) {
           if(item.isLabel()) {
               item.setSize(0);
           }
        }
        for (DBCompanyBean item : allLabels) {
            if(!item.isLabel()) {
                if(item.getId() != item.getParenteID()) {
                    updateAncestorSizes(item, allLabels);
                }
            }
        }
    }

    /**
     * True when any item, label or user, names this parent's id as its parent id. It keeps item
     * clicks from opening an empty level.
     */
    private boolean hasChildren(DBCompanyBean parent) {
        for (DBCompanyBean item : allBeans) {
            if (parent.getId() == item.getParenteID()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets checked on every item whose parent is id and recurses into child labels, so the whole
     * subtree is covered. Parent links must not form a cycle, or the recursion does not end.
     */
    private void setChildrenChecked(long id, boolean checked) {
        for (DBCompanyBean item : allBeans) {
            if (item.getParenteID() == id) {
                item.setChecked(checked);
                if(item.isLabel()) {
                    setChildrenChecked(item.getId(), checked);
                }
            }
        }
    }

    /**
     * Time of the previous search call, in milliseconds.
     */
    private long lastSearchTime = 0;
    private List<DBCompanyBean> searchResults = new ArrayList<>();
    /**
     * Debounces typing. The single SearchRunnable takes the newest keyword, any queued run is
     * removed, and a new run is posted 200 ms later, so only a pause in typing starts a scan. An
     * empty keyword posts nothing.
     */
    private void search(String keyword) {
        if(searchRunnable == null) {
            searchRunnable = new SearchRunnable();
        }
        // Setting the keyword on the shared runnable means a run that is already queued uses the
        // latest text.
        searchRunnable.setKeyword(keyword);
        long curTimeMills = System.currentTimeMillis();
        if(lastSearchTime - curTimeMills < 200) {
            getHandler().removeCallbacks(searchRunnable);
        }
        if(!StringUtils.isEmpty(keyword)) {
            getHandler().postDelayed(searchRunnable, 200);
        }
        lastSearchTime = curTimeMills;
    }

    /**
     * Scans allBeans for users whose name, mobile number or telephone number contains the keyword,
     * or whose namespell contains the upper-cased keyword; labels are never matched. Message 0 is
     * sent once after the clear and again after the scan, and each time processMessage hands
     * searchResults to searchAdapter.
     */
    class SearchRunnable implements Runnable {
        String keyword = "";
        void setKeyword(String keyword) {
            this.keyword = keyword;
        }
        @Override
        public void run() {
            if(StringUtils.isEmpty(keyword)) {
                if(searchResults != null) {
                    searchResults.clear();
                }
                return;
            }
            if (searchResults != null) {
                searchResults.clear();
            } else {
                searchResults = new ArrayList<>();
            }
            getHandler().sendEmptyMessage(0);
            for (DBCompanyBean bean : allBeans) {
                if (!bean.isLabel()) {
                    if ((!StringUtils.isEmpty(bean.getUserInfoBean().getUserName()) && bean.getUserInfoBean().getUserName().contains(keyword)) ||
                            (!StringUtils.isEmpty(bean.getUserInfoBean().namespell) && bean.getUserInfoBean().namespell.contains(keyword.toUpperCase())) ||
                            (!StringUtils.isEmpty(bean.getUserInfoBean().mobilePhone) && bean.getUserInfoBean().mobilePhone.contains(keyword)) ||
                            (!StringUtils.isEmpty(bean.getUserInfoBean().telePhone) && bean.getUserInfoBean().telePhone.contains(keyword))){
                        searchResults.add(bean);
                    }
                }
            }
            // The adapter gets the keyword so each row can be drawn against it in convert.
            searchAdapter.setSearchString(keyword);
            getHandler().sendEmptyMessage(0);
        }
    }

    /**
     * Unchecks the label whose id is parentID, then each of its ancestor labels in turn, stopping
     * at a label whose parent id is 0. Only the first matching label is handled at each level.
     * Passing checked as true changes nothing, because a match requires !checked.
     */
    private void uncheckLabelAndParents(long parentID, boolean checked) {
        for (DBCompanyBean item : allBeans) {
            if (!checked && item.isLabel() && item.getId() == parentID) {
                item.setChecked(false);
                if (item.getParenteID() != 0) {
                    uncheckLabelAndParents(item.getParenteID(), false);
                }
                break;
            }
        }
    }

    /**
     * Rows of the search results list. Toggling a row's check box goes through checkedListener
     * just as a tree click does, then both lists are refreshed because they show the same bean
     * objects.
     */
    private class ContactsCompanyMultipleSelectSearchAdapter extends CommonAdapter<DBCompanyBean> {
        private String searchString;
        public ContactsCompanyMultipleSelectSearchAdapter(Context context) {
            super(context);
        }
        @Override
        protected int getItemLayoutId() {
            return R.layout.fragment_contacts_company_multiple_select_item;
        }
        @Override
        public void convert(final ViewHolder holder, final DBCompanyBean item, int position) {
            // With no search string the plain vcard name is shown; otherwise PinYin.setRedSpan
            // fills the text view using the search string.
            if (StringUtils.isEmpty(searchString)) {
                holder.setText(R.id.contacts_company_multiple_select_item_name, item.getUserInfoBean().getVcard().getName());
            } else {
                TextView textView = (TextView) holder.getView(R.id.contacts_company_multiple_select_item_name);
                PinYin.setRedSpan(item.getUserInfoBean(), textView, searchString, false);
            }
            holder.setChecked(R.id.contacts_company_multiple_select_item_check, item.isChecked());
            holder.setOnClickListener(R.id.contacts_company_multiple_select_item_check, v -> {
                item.setChecked(!item.isChecked());
                // The parent id is passed as a string because the listener turns it back into a
                // number with StringUtils.stringToLong.
                checkedListener.onItemCheckedChanged(item.getParenteID() + "", item.getUserInfoBean().getId(), item.isChecked());
                adapter.notifyDataSetChanged();
                searchAdapter.notifyDataSetChanged();
            });
        }
        public void setSearchString(String searchString) {
            this.searchString = searchString;
        }
    }

    /**
     * Builds the result intent. With nothing selected it shows a message and stays open. With one
     * user, AllString holds that id. With more, AllString is a comma list of user ids capped at
     * selectLimit, and GroupString lists every checked label id. The result goes out as 2009, the
     * shared cache is cleaned and the fragment closes.
     */
    private void confirmSelection() {
        Intent intent = new Intent();
        if(selectedUsers.size() == 0) {
            showMsg("请选择员工!");
            return;
        } else if (selectedUsers.size() == 1) {
            intent = new Intent();
            intent.putExtra("AllString", selectedUsers.get(0).getId());
        }else {
            StringBuffer sb = new StringBuffer();
            List<String> companyList = new ArrayList<>();
            for (DBCompanyBean item : allBeans) {
                if (item.isLabel() && item.isChecked()) {
                    companyList.add(item.getId() + "");
                }
            }
            // i counts the ids appended, and the loop breaks once i equals selectLimit. With
            // selectLimit 3 and five users, the first three ids are kept; with selectLimit 0, i
            // never equals it after the first id, so all are kept.
            int i = 0;
            for (UserInfoBean item : selectedUsers) {
                if(i == 0 || i != selectLimit) {
                    i++;
                    sb.append(item.getId() + ",");
                } else {
                    break;
                }
            }
            // Drops the trailing comma. sb is never empty here because the first id is always
            // appended.
            intent.putExtra("AllString", sb.toString().substring(0, sb.length() - 1));
            intent.putExtra("GroupString", TextUtils.join(",", companyList));
        }
        setFragmentResult(2009, intent);
        DataCacheUtil.getInstance().cleanCache();
        finishFragment();
    }

    /**
     * Rebuilds selectedUsers from the checked users in allBeans and sets each one's own check
     * flag, which onFragmentResult reads later. The button shows count over limit only when a
     * limit is set, for example 2/5.
     */
    private void updateSelection() {
        selectedUsers.clear();
        for (DBCompanyBean item : allBeans) {
            if (!item.isLabel() && item.isChecked()) {
                item.getUserInfoBean().setCheck(true);
                selectedUsers.add(item.getUserInfoBean());
            }
        }
        bottomText.setText(String.format(getString(R.string.choice_hint), selectedUsers.size()));
        if(selectLimit > 0) {
            bottomButton.setText("确定(" + selectedUsers.size() + "/" + selectLimit + ")");
        }
    }
    /**
     * For each selected user whose isCheck flag is false on return, the matching tree user is
     * unchecked together with its ancestor labels, and then the selection is rebuilt. This runs
     * for any request code.
     */
    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if(selectedUsers.size() > 0) {
            for (UserInfoBean bean : selectedUsers) {
                if (!bean.isCheck) {
                    for (DBCompanyBean item : allBeans) {
                        if (!item.isLabel() && item.getUserInfoBean().getId() == bean.getId()) {
                            item.setChecked(false);
                            uncheckLabelAndParents(item.getParenteID(), false);
                            break;
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();
            updateSelection();
        }
        DataCacheUtil.getInstance().cleanCache();
    }

    @Override
    protected void processMessage(Message msg) {
        switch (msg.what) {
            // 1000 comes from setData once the tree has loaded; it shows the level the route view
            // currently points at.
            case 1000:
                refreshView(mYHRouteView.getLastId());
                break;
            // 0 comes from SearchRunnable.
            case 0:
                searchAdapter.setListAndNotifyDataSetChanged(searchResults);
                break;
        }
        super.processMessage(msg);
    }

    /**
     * Back first clears a non-empty search, then climbs one route level, and leaves the fragment
     * only at the root level.
     */
    @Override
    protected void onBackPressed() {
        if (mYHRouteView.getRouteSize() == 1) {
            super.onBackPressed();
        } else {
            if(mSearchEditText.getText().toString().equals("")) {
                mYHRouteView.removeLastView();
                refreshView(mYHRouteView.getLastId());
            } else {
                mSearchEditText.setText("");
            }
        }
    }

    @Override
    protected void initData() {
        // Route id -1 closes the picker; any other id jumps to that level.
        mYHRouteView.setOnRouteClickListener(id -> {
            if (id == -1) {
                finishFragment();
            } else {
                refreshView(id);
            }
        });
        // The root level is the company itself with id 0, so refreshView(0) shows the items whose
        // parent id is 0.
        mYHRouteView.addRouteView(getContext(), GlobalPreference.getInstance(getContext()).getCompanyName(), 0);
        mRefreshListView.setPullLoadEnable(false);
        searchAdapter = new ContactsCompanyMultipleSelectSearchAdapter(getContext());
        mRefreshListView.setAdapter(searchAdapter);
        mRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any scroll state change hides the keyboard.
                RUIKeyboardHelper.hideKeyboard(mSearchEditText);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence content, int start, int before, int count) {
                // Any text switches to the results list; clearing the text brings the tree back
                // without running a search.
                if (content.length() > 0) {
                    search(content.toString());
                    searchKeyword = content.toString();
                    mRecyclerView.setVisibility(View.GONE);
                    mRefreshListView.setVisibility(View.VISIBLE);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mRefreshListView.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        subscribe();
    }

    @Override
    protected void initView() {
        // Arguments are read only when Election is present and non-zero; otherwise mode 1, no
        // limit and no jurisdiction filter stay in effect. getArguments() must not be null.
        if(getArguments().getInt("Election") != 0) {
            selectMode = getArguments().getInt("Election", 1);
            selectLimit = getArguments().getInt("Limit", 0);
            hasJurisdiction = getArguments().getBoolean("Jurisdiction", false);
        }
        adapter = new ContactsCompanyAdapter(getContext(), checkedListener, selectMode);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ContactsCompanyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A label row opens a deeper level only if its id is positive and it has at least
                // one child; a user row toggles its check.
                if (visibleBeans.get(position).isLabel()) {
                    if(visibleBeans.get(position).getId() > 0 && hasChildren(visibleBeans.get(position))) {
                        mYHRouteView.addRouteView(getContext(), visibleBeans.get(position).getName(), visibleBeans.get(position).getId());
                        refreshView(visibleBeans.get(position).getId());
                    }
                } else {
                    visibleBeans.get(position).setChecked(!visibleBeans.get(position).isChecked());
                    adapter.notifyDataSetChanged();
                    checkedListener.onItemCheckedChanged(visibleBeans.get(position).getParenteID() + "", visibleBeans.get(position).getUserInfoBean().getId(), visibleBeans.get(position).isChecked());
                }
            }
        });
        // Mode 2 confirms from the title-bar button and hides the bottom bar.
        if(selectMode == 2) {
            setRightTextButtonById(R.string.ok, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmSelection();
                }
            });
            bottomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(ContactsCompanySelectFragment.class));
    }

    /**
     * The button confirms, the check clears every selection, and the bar opens the choice dialog
     * with request code 15.
     */
    @Override
    @OnClick({R.id.company_select_bottom_button, R.id.company_select_bottom_layout, R.id.company_select_bottom_check})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.company_select_bottom_button:
                confirmSelection();
                break;
            case R.id.company_select_bottom_check:
                // Clears all checks, labels included.
                for (DBCompanyBean bean : allBeans) {
                    if (bean.isChecked()) {
                        bean.setChecked(false);
                    }
                }
                adapter.notifyDataSetChanged();
                updateSelection();
                break;
            case R.id.company_select_bottom_layout:
                if(selectedUsers.size() > 0) {
                    // The dialog reads the list from the shared cache; onFragmentResult and
                    // confirmSelection clean that cache.
                    DataCacheUtil.getInstance().setObject1(selectedUsers);
                    startFragmentForResult(new ContactsSelectChoiceDialog(), 15);
                }
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the last search again when the fragment returns.
        if(!StringUtils.isEmpty(searchKeyword)) {
            search(searchKeyword.toString());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts_company_select;
    }

    /**
     * Shows the direct children of parentID: items whose parent id matches, plus users whose
     * superior id, parsed with Integer.valueOf, matches. A non-numeric superior id throws
     * NumberFormatException. While search text is present the tree stays hidden.
     */
    public void refreshView(long parentID) {
        if (visibleBeans == null) {
            visibleBeans = new ArrayList<>();
        } else {
            visibleBeans.clear();
        }
        for (DBCompanyBean contactsCompanyItem : allBeans) {
            if (contactsCompanyItem.getParenteID() == parentID || (!contactsCompanyItem.isLabel() && Integer.valueOf(contactsCompanyItem.getUserInfoBean().getSupreiorID()) == parentID)) {
                visibleBeans.add(contactsCompanyItem);
            }
        }
        // Fallback for when no adapter exists; this one is built without the check listener or the
        // select mode.
        if (adapter == null) {
            adapter = new ContactsCompanyAdapter(getContext());
            mRecyclerView.setAdapter(adapter);
        }
        adapter.setListAndNotifyDataSetChanged(visibleBeans);
        if (!StringUtils.isEmpty(mSearchEditText.getText().toString().trim())) {
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Marks every descendant of id as within jurisdiction by following parent links down the tree.
     */
    public void setChildJurisdiction(List<DBCompanyBean> allLabels, long id) {
        for(DBCompanyBean label : allLabels) {
            if(label.getParenteID() == id) {
                label.setJurisdiction(true);
                setChildJurisdiction(allLabels, label.getId());
            }
        }
    }

    /**
     * A null list is ignored. The selection is computed before message 1000 so the bottom bar is
     * already correct when the first level appears.
     */
    public void setData(List<DBCompanyBean> companyBeans) {
        if (null != companyBeans) {
            allBeans = companyBeans;
            updateSelection();
            getHandler().sendEmptyMessage(1000);
        }
    }
    /**
     * callNext builds the tree, onNext passes it to setData and onComplete dismisses.
     */
    @SuppressLint("CheckResult")
    public void subscribe() {
        new CreateObservable<List<DBCompanyBean>>(new ObserveCallback<List<DBCompanyBean>>() {
            @Override
            public List<DBCompanyBean> callNext() {
                // The query flag is true when no jurisdiction filter applies, that is when
                // hasJurisdiction is false or the stored jurisdiction is "0".
                List<DBCompanyBean> companyBeans = DBContacts.getInstance().queryCompanyLabel(!hasJurisdiction || "0".equals(GlobalPreference.getInstance(getContext()).getCompanyJurisdiction()));
                if (null == companyBeans) {
                    return null;
                }
                if (hasJurisdiction) {
                    String jurisdcition = GlobalPreference.getInstance(getContext()).getCompanyJurisdiction();
                    // The jurisdiction string is a comma list of label ids. Each listed label and
                    // its descendants are kept and everything else is removed; for example "4,9"
                    // keeps labels 4 and 9 and every label below them.
                    if(!StringUtils.isEmpty(jurisdcition) && !jurisdcition.equals("0")) {
                        String[] org_array = jurisdcition.split(",");
                        for(String item : org_array) {
                            for(DBCompanyBean bean : companyBeans) {
                                if(item.equals(bean.getId() + "")) {
                                    bean.setJurisdiction(true);
                                    setChildJurisdiction(companyBeans, bean.getId());
                                    break;
                                }
                            }
                        }
                        List<DBCompanyBean> deleteBeans = new ArrayList<>();
                        for(DBCompanyBean bean: companyBeans) {
                            if(!bean.isJurisdiction()) {
                                deleteBeans.add(bean);
                            }
                        }
                        companyBeans.removeAll(deleteBeans);
                    }
                }
                // Users are attached after the filtering, with the same filter condition passed
                // on.
                DBContacts.getInstance().queryCompanyUserInfo(companyBeans, hasJurisdiction && !"0".equals(GlobalPreference.getInstance(getContext()).getCompanyJurisdiction()));
                // AllString and GroupString use the comma format that confirmSelection writes, so
                // an earlier result passed back in restores its selection.
                if (getArguments().getString("AllString") != null) {
                    String string = getArguments().getString("AllString");
                    if (!StringUtils.isEmpty(string)) {
                        for (String item : string.split(",")) {
                            for (DBCompanyBean bean : companyBeans) {
                                if (!bean.isLabel() && String.valueOf(bean.getUserInfoBean().id).equals(item)) {
                                    bean.setChecked(true);
                                }
                            }
                        }
                    }
                }
                if (getArguments().getString("GroupString") != null) {
                    String string = getArguments().getString("GroupString");
                    if (!StringUtils.isEmpty(string)) {
                        for (String item : string.split(",")) {
                            for (DBCompanyBean bean : companyBeans) {
                                if (bean.isLabel() && String.valueOf(bean.getId()).equals(item)) {
                                    bean.setChecked(true);
                                }
                            }
                        }
                    }
                }
                // Sizes are computed last, over the filtered list with its users attached.
                computeLabelSizes(companyBeans);
                return companyBeans;
            }

            @Override
            public void onComplete() {
                dismiss();
            }

            @Override
            public void onNext(List<DBCompanyBean> companyBeans) {
                setData(companyBeans);
            }
        });
    }
}
