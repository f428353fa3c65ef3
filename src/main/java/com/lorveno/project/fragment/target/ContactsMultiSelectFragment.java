/*
 * Shows the contacts of one type as foldable sticky sections with per-user checkboxes, lets the
 * user pick several or just one, and returns the chosen ids to the opener. Arguments read in
 * initView set the contact type, the mode and a request code; loadContacts then fills groupBeans
 * from the DB, pre-checks users named in EXTRA_ALL, and refreshSelection derives selectedUsers
 * from the check flags. Section clicks, handler messages from the search list and the choice
 * dialog's result all change the shared user and group check flags and then call refreshSelection.
 * Typing in the search box swaps the sections for a debounced flat result list.
 */
package com.lorveno.project.fragment.target;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.base.BaseFragment;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.fragment.adapter.ContactsClientSelectAdapter;
import com.lorveno.project.logic.bean.ContactsGroupBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.model.SectionHeader;
import com.lorveno.project.model.SectionItem;
import com.lorveno.project.ui.Target.ContactsClientMultiSearchAdapter;
import com.belvavio.apps.framework.cache.DataCacheUtil;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.basic.view.RefreshListView;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.view.YHContactsItemView;
import com.lorveno.project.view.YHContactsSectionHeaderView;
import com.calvafen.frame.widget.section.RUISection;
import com.calvafen.frame.widget.section.RUIStickySectionAdapter;
import com.calvafen.frame.widget.section.RUIStickySectionLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人多选
 */
public class ContactsMultiSelectFragment extends BasicFragment {
    @BindView(R.id.contacts_multi_select)
    RUIStickySectionLayout mSectionLayout;
    @BindView(R.id.search_box)
    ClearEditText searchBox;
    @BindView(R.id.search_list)
    RefreshListView mRefreshListView;
    @BindView(R.id.company_select_bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.company_select_bottom_text)
    TextView bottomText;

    private RUIStickySectionAdapter<SectionHeader, SectionItem, RUIStickySectionAdapter.ViewHolder> sectionAdapter;
    private List<ContactsGroupBean> groupBeans;
    /**
     * Passed to the DB query in callNext; 1 unless EXTRA_TYPE overrides it.
     */
    private int contactType = 1;
    private int selectionMode = 1;//1：多选 2：单选
    /**
     * When it is 16, submitSelection also leaves the selected user objects in DataCacheUtil.
     */
    private int requestCode = 0; //请求码
    /**
     * Assigned only by refreshSelection, and only once groupBeans is loaded; it stays null before
     * the first load.
     */
    private List<UserInfoBean> selectedUsers;

    /**
     * Shared with the section adapter (see createSectionAdapter) and called directly by
     * onItemClick; both of its methods end in refreshSelection.
     */
    IContactsCheckedChanged checkedChangedListener = new IContactsCheckedChanged() {
        @Override
        public void onHeaderCheckedChanged() {
            refreshSelection();
        }

        @Override
        public void onItemCheckedChanged(String groupIds, String userId, boolean check) {
            if (selectionMode == ContactsSelectAction.MULTIPLE) {
                // groupIds is a comma list of group ids: " 3, 7" clears the check of groups 3 and
                // 7 once each part is trimmed, while empty or "0" touches no group. Unchecking a
                // user this way unchecks its parent groups.
                if (!TextUtils.isEmpty(groupIds) && !groupIds.equals("0")) {
                    String[] strings = groupIds.split(",");
                    for (ContactsGroupBean groupBean : groupBeans) {
                        for (String id : strings) {
                            if (String.valueOf(groupBean.getId()).equals(id.trim())) {
                                groupBean.check = false;
                            }
                        }
                    }
                }
            } else {
                // In single mode, userId is the newly checked user; null or "0" means a user was
                // unchecked, so no other user is unchecked.
                if (!TextUtils.isEmpty(userId) && !userId.equals("0")) uncheckOthers(userId);
            }
            refreshSelection();
        }
    };

    /**
     * Clears every checked user whose id differs from userId, across all groups, so single mode
     * keeps one checked user. Groups without users are skipped, and nothing happens before
     * contacts load.
     */
    private void uncheckOthers(String userId) {
        if (groupBeans != null) {
            for (ContactsGroupBean groupBean : groupBeans) {
                if (groupBean.getUserInfoBeans() == null || groupBean.getUserInfoBeans().size() <= 0) continue;
                for (UserInfoBean userInfoBean : groupBean.getUserInfoBeans()) {
                    if (userInfoBean.isCheck() && !userInfoBean.getId().equals(userId)) {
                        userInfoBean.setCheck(false);
                    }
                }
            }
        }
    }

    /**
     * Only label groups get item rows; any other group becomes a header with an empty item list,
     * so a non-label group of 5 users shows just its header.
     */
    protected RUISection<SectionHeader, SectionItem> createSection(ContactsGroupBean groupBean) {
        SectionHeader header = new SectionHeader(groupBean.getName(), groupBean);
        List<SectionItem> items = new ArrayList<>();
        if (groupBean.isLabel() && groupBean.getUserInfoBeans() != null) {
            for (UserInfoBean userInfoBean : groupBean.getUserInfoBeans()) {
                SectionItem item = new SectionItem(userInfoBean.getUserName(), userInfoBean);
                items.add(item);
            }
        }
        return new RUISection<>(header, items, true);
    }

    @Override
    protected void handleFragmentResult(int requestCode, int resultCode, Intent data) {
        super.handleFragmentResult(requestCode, resultCode, data);
        // This runs for any returning request and result code and recomputes parent-group checks
        // for users that were unchecked in the choice dialog. refreshSelection replaces
        // selectedUsers inside the loop, but the for-each keeps iterating the list it started
        // with, the one shown in the dialog.
        if (selectedUsers.size() > 0) {
            for (UserInfoBean userInfoBean : selectedUsers) {
                if (!userInfoBean.isCheck && !TextUtils.isEmpty(userInfoBean.getSupreiorID())) {
                    String[] strings = userInfoBean.getSupreiorID().split(",");
                    for (ContactsGroupBean groupBean : groupBeans) {
                        for (String id : strings) {
                            if (String.valueOf(groupBean.getId()).equals(id.trim())) {
                                groupBean.check = false;
                            }
                        }
                    }
                }
                refreshSelection();
            }
            // Clears the cache that carried the list to the dialog.
            DataCacheUtil.getInstance().cleanCache();
        }
    }

    @Override
    protected void processMessage(Message msg) {
        switch (msg.what) {
            // This message carries a UserInfoBean in obj; in single mode that user becomes the
            // only checked one and the search list redraws.
            case 268435464:
                if (selectionMode == ContactsSelectAction.SINGLE) {
                    UserInfoBean source = (UserInfoBean) msg.obj;
                    uncheckOthers(source.getId());
                    searchAdapter.notifyDataSetChanged();
                }
                refreshSelection();
                break;
            // Posted by SearchRunnable to push the current searchResults into the search list.
            case -1342177280:
                searchAdapter.setListAndNotifyDataSetChanged(searchResults);
                break;
        }
        super.processMessage(msg);
    }

    @Override
    protected void initData() {
        loadContacts();
        initSearchView();
        // Single mode submits from a title-bar OK button and hides the bottom count bar.
        if (selectionMode == ContactsSelectAction.SINGLE) {
            setRightTextButtonById(R.string.ok, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitSelection();
                }
            });
            bottomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        // Arguments must be read before initSectionAdapter, because the adapter is built with
        // selectionMode. Without them the defaults are multi-select, type 1 and request code 0.
        if (getArguments() != null) {
            contactType = getArguments().getInt(ContactsSelectAction.EXTRA_TYPE, 1);
            selectionMode = getArguments().getInt(ContactsSelectAction.EXTRA_ELECTION, 1);
            requestCode = getArguments().getInt(ContactsSelectAction.EXTRA_REQUEST, 0);
        }
        initLayoutManager();
        initSectionAdapter();
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(ContactsMultiSelectFragment.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts_multi_select;
    }

    /**
     * Rebuilds selectedUsers from the check flags in group order, counting a user found in several
     * groups once by equals. Any user that is not added, whether unchecked or a repeat, clears its
     * group's check, so a group keeps its check only if each of its users is checked and first
     * seen there. Example: with groups A{u1 checked, u2 checked} and B{u1 checked}, B loses its
     * check because u1 repeats.
     */
    private void refreshSelection() {
        if (groupBeans != null) {
            selectedUsers = new ArrayList<>();
            for (ContactsGroupBean groupBean : groupBeans) {
                if (groupBean.getUserInfoBeans() == null || groupBean.getUserInfoBeans().size() <= 0)
                    continue;
                for (UserInfoBean userInfoBean : groupBean.getUserInfoBeans()) {
                    if (userInfoBean.isCheck() && !selectedUsers.contains(userInfoBean)) {
                        selectedUsers.add(userInfoBean);
                    } else {
                        if (groupBean.check) {
                            groupBean.check = false;
                        }
                    }
                }
            }
            // The bottom bar shows the count through the choice_hint format.
            bottomText.setText(String.format(getString(R.string.choice_hint), selectedUsers.size()));
        }
        // Runs even when groupBeans is null, so the sections redraw anyway.
        sectionAdapter.notifyDataSetChanged();
    }

    private RecyclerView.LayoutManager createLayoutManager() {
        // Rows default to full width and content height.
        return new LinearLayoutManager(getContext()) {//创建布局管理器
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
    }

    private void initLayoutManager() {
        RecyclerView.LayoutManager layoutManager = createLayoutManager();
        mSectionLayout.setLayoutManager(layoutManager);
    }

    private void initSectionAdapter() {
        sectionAdapter = createSectionAdapter();
        sectionAdapter.setCallback(new RUIStickySectionAdapter.Callback<SectionHeader, SectionItem>() {
            @Override
            public void onItemClick(RUIStickySectionAdapter.ViewHolder holder, int position) {
                // getItemIndex returns -2 for a header row; any other value is treated as a user
                // row.
                int itemIndex = sectionAdapter.getItemIndex(position);
                View view = holder.itemView;
                // -2 marks a section header
                if (itemIndex == -2) {
                    YHContactsSectionHeaderView headerView = (YHContactsSectionHeaderView) view;
                    // Only label groups fold; clicking any other header does nothing.
                    if (headerView.isLabel()) {
                        sectionAdapter.toggleFold(position, !headerView.isFold());
                    }
                } else {
                    YHContactsItemView itemView = (YHContactsItemView) view;
                    UserInfoBean userInfoBean = itemView.getUserInfo();
                    // Toggles the row, and the arguments below read isCheck after the toggle. In
                    // multi mode the parent ids are passed only when the user ends up unchecked.
                    // In single mode the user's id is passed only when it ends up checked, so
                    // unchecking leaves the other users alone.
                    itemView.setChecked(!userInfoBean.isCheck);
                    if (selectionMode == ContactsSelectAction.MULTIPLE) {
                        checkedChangedListener.onItemCheckedChanged(userInfoBean.isCheck ? null : userInfoBean.getSupreiorID(), null, userInfoBean.isCheck);
                    } else {
                        checkedChangedListener.onItemCheckedChanged(null, userInfoBean.isCheck ? userInfoBean.getId() : null, userInfoBean.isCheck);
                    }
                    sectionAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public boolean onItemLongClick(RUIStickySectionAdapter.ViewHolder holder, int position) {
                // Long clicks are consumed and do nothing.
                return true;
            }

            @Override
            public void loadMore(RUISection<SectionHeader, SectionItem> section, boolean pullEnd) {
            }
        });
        mSectionLayout.setAdapter(sectionAdapter, true);
    }

    private RUIStickySectionAdapter<SectionHeader, SectionItem, RUIStickySectionAdapter.ViewHolder> createSectionAdapter() {
        // The adapter gets the same listener and mode, so the checkboxes it draws report back to
        // this fragment.
        return new ContactsClientSelectAdapter(checkedChangedListener, selectionMode);
    }

    @SuppressLint("CheckResult")
    private void loadContacts() {
        // The progress shown here is dismissed in onComplete.
        showLoadProgressBar(R.string.please_wait);
        new BaseFragment.CreateObservable<>(new BaseFragment.ObserveCallback<List<ContactsGroupBean>>() {
            @Override
            public void onNext(List<ContactsGroupBean> contactsGroupBeans) {
                // The query result becomes the shared groupBeans that selection, search and
                // single-mode unchecking all walk.
                groupBeans = contactsGroupBeans;
                List<RUISection<SectionHeader, SectionItem>> results = new ArrayList<>();
                for (ContactsGroupBean contactsGroupBean : contactsGroupBeans) {
                    results.add(createSection(contactsGroupBean));
                }
                // Sections are set before pre-checking; the refreshSelection at the end redraws
                // them with the checks in place.
                sectionAdapter.setData(results);
                sectionAdapter.notifyDataSetChanged();
                if (getArguments() != null) {
                    // EXTRA_ALL holds comma-separated user ids. For "12,15", the first user with
                    // id 12 and the first with id 15 in each group are checked; ids must match
                    // exactly, with no trimming.
                    String allUser = getArguments().getString(ContactsSelectAction.EXTRA_ALL);
                    if (!StringUtils.isEmpty(allUser)) {
                        String[] participants = allUser.split(",");
                        for (String s : participants) {
                            for (ContactsGroupBean groupBean : contactsGroupBeans) {
                                if (groupBean.getUserInfoBeans() != null && groupBean.getUserInfoBeans().size() > 0) {
                                    for (UserInfoBean userInfoBean : groupBean.getUserInfoBeans()) {
                                        if (userInfoBean.getId().equals(s)) {
                                            userInfoBean.setCheck(true);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                refreshSelection();
            }

            @Override
            public void onComplete() {
                dismiss();
            }

            @Override
            public List<ContactsGroupBean> callNext() {
                // Runs the DB query for contactType, and its result feeds onNext.
                return (ArrayList<ContactsGroupBean>) DBContacts.getInstance().queryClientLabelToSection(contactType);
            }
        });
    }

    @OnClick({R.id.company_select_bottom_layout, R.id.company_select_bottom_button})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.company_select_bottom_layout:
                // The dialog opens only when at least one user is selected. The list travels
                // through DataCacheUtil object1, and the dialog's return lands in
                // handleFragmentResult.
                if (selectedUsers.size() > 0) {
                    DataCacheUtil.getInstance().setObject1(selectedUsers);
                    startFragmentForResult(new ContactsSelectChoiceDialog(), 15);
                }
                break;
            case R.id.company_select_bottom_button:
                submitSelection();
                break;
        }
    }

    private void submitSelection() {
        Intent intent = new Intent();
        // With no selection a prompt is shown and no result is sent. One user returns its id and
        // name; several return only their ids joined by commas, so ids 4 and 9 give "4,9" once the
        // trailing comma is cut.
        if (selectedUsers.size() == 0) {
            showMsg("请选择!");
            return;
        } else if (selectedUsers.size() == 1) {
            intent = new Intent();
            intent.putExtra(ContactsSelectAction.EXTRA_ALL, selectedUsers.get(0).getId());
            intent.putExtra(ContactsSelectAction.EXTRA_NAME, selectedUsers.get(0).getUserName());
        } else {
            StringBuffer userIds = new StringBuffer();
            for (UserInfoBean informationBean : selectedUsers) {
                userIds.append(informationBean.getId() + ",");
            }
            String idList = userIds.toString();
            intent.putExtra(ContactsSelectAction.EXTRA_ALL, idList.substring(0, idList.length() - 1));
        }
        // Request code 16 also leaves the user objects in the cache for the opener.
        if (requestCode == 16) {
            DataCacheUtil.getInstance().setObject1(selectedUsers);
        }
        // Result code 1000 marks a completed choice.
        setFragmentResult(1000, intent);
        finishFragment();
    }

    private void initSearchView() {
        // The result list stays hidden until the search box has text.
        mRefreshListView.setVisibility(View.GONE);
        searchBox.addTextChangedListener(searchWatcher);
        searchAdapter = new ContactsClientMultiSearchAdapter(getActivity(), getHandler());
        mRefreshListView.setAdapter(searchAdapter);
    }

    TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Non-empty text schedules a search and swaps the sections for the result list.
            // Clearing the text swaps back and recomputes the selection, which picks up checks
            // made in the search results.
            if (s.length() > 0) {
                startSearch(s.toString());
                mRefreshListView.setVisibility(View.VISIBLE);
                mSectionLayout.setVisibility(View.GONE);
            } else {
                mRefreshListView.setVisibility(View.GONE);
                mSectionLayout.setVisibility(View.VISIBLE);
                sectionAdapter.notifyDataSetChanged();
                refreshSelection();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private ContactsClientMultiSearchAdapter searchAdapter;
    private SearchRunnable searchRunnable;
    private long lastSearchTime = 0;
    private List<UserInfoBean> searchResults = new ArrayList<>();

    private class SearchRunnable implements Runnable {
        /**
         * Overwritten by startSearch before each post, so a delayed run uses the latest keyword.
         */
        String keyword = "";

        void setKeyword(String keyWord) {
            keyword = keyWord;
        }

        @Override
        public void run() {
            // An empty keyword clears the old results and sends no message.
            if (StringUtils.isEmpty(this.keyword)) {
                if (searchResults != null)
                    searchResults.clear();
                return;
            }
            // The new list replaces the field, and processMessage reads the field when it handles
            // the message.
            searchResults = new ArrayList<>();
            getHandler().sendEmptyMessage(-1342177280);
            for (ContactsGroupBean groupBean : groupBeans) {
                if (groupBean.getUserInfoBeans() != null) {
                    for (UserInfoBean userInfoBean : groupBean.getUserInfoBeans()) {
                        // A user matches if its name, mobile phone or telephone contains the
                        // keyword, or its namespell contains the upper-cased keyword, so "zh"
                        // matches a namespell holding "ZH". A user found in several groups is
                        // added once.
                        boolean result =
                                (!StringUtils.isEmpty(userInfoBean.getUserName()) && userInfoBean.getUserName().contains(keyword)) ||
                                        (!StringUtils.isEmpty(userInfoBean.namespell) && userInfoBean.namespell.contains(keyword.toUpperCase())) ||
                                        (!StringUtils.isEmpty(userInfoBean.mobilePhone) && userInfoBean.mobilePhone.contains(keyword)) ||
                                        (!StringUtils.isEmpty(userInfoBean.telePhone) && userInfoBean.telePhone.contains(keyword));
                        if (result && !searchResults.contains(userInfoBean)) {
                            searchResults.add(userInfoBean);
                        }
                    }
                }
                // Set once per group, always with the same keyword.
                searchAdapter.setSearchString(this.keyword);
            }
            getHandler().sendEmptyMessage(-1342177280);
        }
    }

    private void startSearch(String keyword) {
        if (searchRunnable == null) {
            searchRunnable = new SearchRunnable();
        }
        searchRunnable.setKeyword(keyword);
        // lastSearchTime holds an earlier reading or 0, so the difference is normally zero or
        // negative and any pending search is cancelled. Typing several keys within 200 ms
        // therefore runs only the last keyword, 200 ms after the last key.
        long nowTime = System.currentTimeMillis();
        if (lastSearchTime - nowTime < 200) {
            getHandler().removeCallbacks(searchRunnable);
        }
        if (!StringUtils.isEmpty(keyword))
            getHandler().postDelayed(searchRunnable, 200);
        lastSearchTime = nowTime;
    }
}
