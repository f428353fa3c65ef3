/*
 * Lets the user pick personal contacts to add as clients, either from an expandable list of label
 * groups and single-contact groups or from a paged keyword search that replaces the list while the
 * search box has text. Both paths toggle entries in one shared selection, which is shown as
 * tappable tags and then handed to the presenter (one contact) or to the label screen (several).
 * LoadGroupsTask reloads the groups on start and on database change notices. Searches are delayed
 * through the fragment's handler, filled by ContactSearcher into a shared PagingQuery, and drawn
 * when the search message arrives.
 */
package com.lorveno.project.ui.contacts.personal.select;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalMessageType;
import com.lorveno.project.logic.bean.ContactsGroupBean;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.logic.bean.PagingQuery;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.callback.ConfirmCallback;
import com.lorveno.project.logic.greendao.base.ChangeObserver;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.logic.type.OperationMethod;
import com.lorveno.project.ui.adapter.ContactsGroupAdapter;
import com.lorveno.project.ui.contactgroup.search.ContactSelectAdapter;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.basic.view.CustomListView;
import com.lorveno.project.ui.basic.view.RefreshListView;
import com.lorveno.project.ui.contacts.edit.ContactsUserinfoEditActivity;
import com.lorveno.project.ui.contacts.label.ContactsLabelActivity;
import com.lorveno.project.ui.contacts.search.ContactSearcher;
import com.lorveno.project.ui.dialog.CustomDialog;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.UpdateAlarmScheduler;
import com.lorveno.project.utils.VcardAnalysisUtils;

import java.util.ArrayList;

/**
 * This fragment shows contact groups
 * in Android style expandable lists.
 */
public class PersonalSelectFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemLongClickListener,
        ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener, ChangeObserver, RefreshListView.OnLoadMoreListener, SelectContract.SelectView {

    private ExpandableListView expandList;
    private SwipeRefreshLayout refreshLayout;

    private RefreshListView searchList;
    private ContactSelectAdapter searchAdapter;
    private ClearEditText searchBox;

    /**
     * The one selection shared by group rows, child rows and search results; it drives the tag
     * strip and what submitSelected sends.
     */
    private ArrayList<UserInfoBean> checkedUsers = new ArrayList<>();
    /**
     * Set true while a LoadGroupsTask is running and false when it finishes.
     */
    boolean loading = false;
    /**
     * Written by LoadGroupsTask on its background thread and handed to the adapter; list click
     * positions index straight into it.
     */
    private ArrayList<ContactsGroupBean> groups;
    private CustomListView tagContainer;
    private ContactsGroupAdapter expandAdapter;
    private SelectContract.SelectPresenter presenter;
    private ContactSearcher searchPresenter;
    private String lastSearch;
    private SearchTask searchTask;
    private long lastInputTime = 0;
    /**
     * Message code that routes the end of a SearchTask run to refreshSearchList in handleMessage.
     */
    private final int searchMessageId = 123456;

    /**
     * Null until the first non-empty search runs; its mList backs the search adapter and is
     * indexed by search row positions.
     */
    private PagingQuery<UserInfoBean> pagingQuery;//这个作为适配器的数据集合

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts_personal_select;
    }

    @Override
    protected void initViews() {
        expandList = (ExpandableListView) findView(R.id.contacts_expand_list);
        refreshLayout = (SwipeRefreshLayout) findView(R.id.contacts_expand_refresh);
        // Shows the android.R.id.empty view while the group adapter has no rows.
        expandList.setEmptyView(findView(android.R.id.empty));

        /*******搜索********/
        searchBox = (ClearEditText) findView(R.id.search_box);
        searchList = (RefreshListView) findView(R.id.search_list);
        // The submit button routes to this fragment's onClick.
        this.findView(R.id.company_search_choice_sub).setOnClickListener(this);
        this.tagContainer = (CustomListView) findView(R.id.company_search_choice_view);
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case GlobalMessageType.AddressBook.PERSONAL_REFRESHLAYOUT_CLOSE://刷新结束
                refreshLayout.setRefreshing(false);
                break;

            case searchMessageId:
                refreshSearchList();
                break;
            default:
                break;
        }
        // The base handler still sees every message after the local cases.
        super.handleMessage(msg);
    }

    public void setSelectPresenter(SelectContract.SelectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void initListener() {
        // Relies on the views found in initViews, which must already have run.
        setTopTitle(R.string.contacts_personal);

        expandList.setOnGroupClickListener(this);
        expandList.setOnChildClickListener(this);
        // Removes the default expand arrow from group rows.
        expandList.setGroupIndicator(null);
        expandList.setOnItemLongClickListener(this);
        expandAdapter = new ContactsGroupAdapter(getmActivity());//群组Adapter
        expandList.setAdapter(expandAdapter);

        refreshLayout.setColorSchemeResources(R.color.green_6db053, R.color.red_ff0000, R.color.blue_2984d3);
        refreshLayout.setOnRefreshListener(this);

        /************搜索**************/
        searchList.setOnItemClickListener(itemClickListener);
        searchList.setHListViewListener(this);
        searchList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any scroll state change hides the soft keyboard.
                KeyboardUtils.hideKeyboard(getmActivity(), searchBox);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text queues a search and swaps the group list for the result list.
                // Emptying the box only swaps back; the old results and lastSearch stay in place.
                if (s.length() > 0) {
                    search(s.toString());
                    lastSearch = s.toString();
                    expandList.setVisibility(View.GONE);
                    searchList.setVisibility(View.VISIBLE);
                } else {
                    expandList.setVisibility(View.VISIBLE);
                    searchList.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 被观察者发来的警告,加载数据
     *
     * @param uri 警告源的uri
     */
    @Override
    public void onChanged(String uri) {
        // Reloads only for notices from the user-info and label tables; any other URI is ignored.
        if (uri.equals("content://com.lorveno.project.db/USERINFO/") || uri.equals("content://com.lorveno.project.db/LABEL/")) {
            new LoadGroupsTask().execute("");
        }
    }

    /**
     * Uses the first non-empty value in this order: vCard name, user name, mobile phone,
     * telephone, vCard email. If all are empty it returns "". For example, a contact with no vCard
     * name and no user name but mobile 13800000000 shows that number.
     */
    private String getDisplayName(UserInfoBean user) {
        String contactDisplayName = "";
        if (!AppStringUtils.isEmpty(user.getVcard().getName())) {
            contactDisplayName = user.getVcard().getName();
        } else if (AppStringUtils.isEmpty(user.getVcard().getName()) && !AppStringUtils.isEmpty(user.getUserName())) {
            contactDisplayName = user.getUserName();
        } else if (AppStringUtils.isEmpty(user.getVcard().getName()) && !AppStringUtils.isEmpty(user.mobilePhone)) {
            contactDisplayName = user.mobilePhone;
        } else if (AppStringUtils.isEmpty(user.getVcard().getName()) && !AppStringUtils.isEmpty(user.telePhone)) {
            contactDisplayName = user.telePhone;
        } else if (AppStringUtils.isEmpty(user.getVcard().getName()) && !AppStringUtils.isEmpty(VcardAnalysisUtils.getVcardEmail(user.getVcard()))) {
            contactDisplayName = VcardAnalysisUtils.getVcardEmail(user.getVcard());
        }
        return contactDisplayName;
    }

    /**
     * src chooses which model holds the check flag. For "child" it is the adapter's child bean,
     * for "group" it is the entry in groups, and for "search" it is pagingQuery.mList at index
     * group (the user argument is then not used). Every case ends by rebuilding the tag strip from
     * checkedUsers.
     */
    private void toggleSelection(final UserInfoBean user, final int group, final int child, String src) {
        switch (src) {
            case "child": {
                // The state is read from the passed user but written to the adapter's bean at the
                // same position; a click passes that same bean, so the two agree.
                if (user.isCheck) {
                    checkedUsers.remove(user);
                    expandAdapter.getChildBean(group, child).isCheck = false;
                    expandAdapter.notifyDataSetChanged();
                } else {
                    expandAdapter.getChildBean(group, child).isCheck = true;
                    // The contains check keeps a contact that can be reached from more than one
                    // row from being added twice.
                    if (!checkedUsers.contains(user)) {
                        checkedUsers.add(user);
                        expandAdapter.notifyDataSetChanged();
                    } else expandAdapter.notifyDataSetChanged();
                }

                break;
            }
            case "group": {
                // A non-label group stands for its first user, so checking the group adds that
                // user to the selection.
                if (expandAdapter.getGroupBean(group).check) {
                    groups.get(group).check = false;
                    checkedUsers.remove(user);
                    expandAdapter.notifyDataSetChanged();
                } else {
                    groups.get(group).check = true;
                    if (!checkedUsers.contains(user)) {
                        checkedUsers.add(user);
                        expandAdapter.notifyDataSetChanged();
                    } else expandAdapter.notifyDataSetChanged();
                }
                break;
            }
            case "search":// 选择搜索结果中的联系人

                // Here group is the row position in the search results, not a group index.
                if (pagingQuery.mList.get(group).isCheck) {
                    pagingQuery.mList.get(group).isCheck = false;
                    checkedUsers.remove(pagingQuery.mList.get(group));
                } else {
                    pagingQuery.mList.get(group).isCheck = true;
                    if (!checkedUsers.contains(pagingQuery.mList.get(group))) {
                        checkedUsers.add(pagingQuery.mList.get(group));
                    }
                }
                //通知搜索Adapter
                searchAdapter.setData(pagingQuery.mList);
                break;
        }
        refreshCheckedTags();
    }

    private void refreshCheckedTags() {
        // The strip is rebuilt from scratch on every call, so it always matches checkedUsers in
        // insertion order.
        tagContainer.removeAllViews();
        if (checkedUsers != null && checkedUsers.size() > 0)
            for (final UserInfoBean user : checkedUsers) {

                TextView tag = new TextView(getmActivity());
                String contactDisplayName = getDisplayName(user);
                // Names longer than five characters are cut to three characters plus "...". For
                // example, "Alexander" (9) becomes "Ale..."; "Alice" (5) stays whole.
                if (contactDisplayName.length() > 5)
                    contactDisplayName = contactDisplayName.substring(0, 3) + "...";
                tag.setText(contactDisplayName);
                // The user id is kept on the tag view.
                tag.setTag(user.id);
                tag.setTextSize(12);
                tag.setBackgroundResource(R.drawable.tags_layout_press);
                tag.setTextColor(getResources().getColor(R.color.background_title));
                // Tapping a tag drops it from the strip and the selection, clears user.isCheck and
                // the check of any group the user stands for, and redraws the group list.
                tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // tag is effectively final and is captured from the enclosing loop
                        // iteration.
                        tagContainer.removeView(tag);
                        checkedUsers.remove(user);
                        user.isCheck = false;
                        if (groups != null) {
                            for (ContactsGroupBean group : groups)
                                if (!group.isLabel() && group.getUserInfoBeans() != null && !group.getUserInfoBeans().isEmpty()
                                        && user.equals(group.getUserInfoBeans().get(0)))
                                    group.check = false;
                        }
                        expandAdapter.notifyDataSetChanged();
                    }
                });
                tagContainer.addView(tag);
            }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        UserInfoBean info = expandAdapter.getChildBean(groupPosition, childPosition);
        toggleSelection(info, groupPosition, childPosition, "child");
        // Returning false leaves the click unconsumed.
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.company_search_choice_sub:
                // An empty selection only shows a prompt; submitSelected is never reached with
                // zero contacts.
                if (checkedUsers == null || checkedUsers.size() == 0) {
                    ToastUtil.showDefaultToast(getmActivity(), R.string.calendar_please_select_add);
                    return;
                }
                // The value 1 makes submitSelected also set each contact's chatID to the current
                // user id in the multi-select path.
                submitSelected(1);
                break;
        }
    }

    /**
     * One contact goes to the presenter's existence check as a clone carrying the new type, so the
     * selected entry itself is not modified. Several contacts are all validated first, then
     * modified in place and sent to the label screen. An empty selection does nothing.
     */
    private void submitSelected(int visible) {

        if (checkedUsers.size() == 1) {
            UserInfoBean client = checkedUsers.get(0).clone();
            client.type = visible;
            presenter.addClient(getmActivity(), client);
        } else if (checkedUsers.size() > 1) {
            for (UserInfoBean info : checkedUsers) {
                // Empty mobile numbers pass; one malformed number stops the whole submission
                // before any entry gets its new type and chatID.
                if (!AppStringUtils.isEmpty(info.mobilePhone)) {
                    if (!AppStringUtils.isMobileNumber(info.mobilePhone)) {
                        ToastUtil.showDefaultToast("请先去除手机号码格式错误的联系人");
                        return;
                    }
                }
            }
            for (UserInfoBean info : checkedUsers) {
                info.type = visible;
                if (visible == 1) {
                    info.chatID = getUserId();
                }
            }
            Bundle extras = new Bundle();
            extras.putSerializable("AddUserInfo", checkedUsers);
            // The typeEnter argument from the activity intent is passed through unchanged, if one
            // was given.
            extras.putInt("Type", 0);
            if (getArguments() != null && getArguments().getString("typeEnter") != null)
                extras.putSerializable("typeEnter", getArguments().getString("typeEnter"));

            loadActivity(ContactsLabelActivity.class, extras);// 跳转到标签选择界面
        }
    }

    public static PersonalSelectFragment newInstance() {
        return new PersonalSelectFragment();
    }

    /**
     * No request code is handled; every result is ignored.
     */
    @Override
    public void onFragmentResult(Bundle response, int requestCode) {
        switch (requestCode) {
            default:
                break;
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Label groups have no single user, so clicking one only expands or collapses it.
        // Returning false keeps that default expand behaviour for every group.
        if (!expandAdapter.getGroupBean(groupPosition).isLabel()) {
            UserInfoBean user = (UserInfoBean) expandAdapter.getGroupBean(groupPosition).getUserInfoBeans().get(0);
            toggleSelection(user, groupPosition, -1, "group");
        }
        return false;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The positions come from tags on the row view. childPosition -1 marks a group row, so a
        // label group row selects the label dialog and any other row selects a contact dialog.
        final int groupPosition = (Integer) view.getTag(R.id.cs_myclient_group);
        int childPosition = (Integer) view.getTag(R.id.cs_myclient_child);
        DialogBuilder targetDialog;
        if (childPosition == -1 && groups.get(groupPosition).isLabel()) // 点击了标签组
        {
            targetDialog = DialogBuilder.getInstance().withTwoButtons(getmActivity(), getString(R.string.please_to) + groups.get(groupPosition).getName() + getString(R.string.select_operation), "", getString(R.string.contact_edit), getString(R.string.delete), new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    // Opens an input dialog prefilled with the current label name.
                    DialogBuilder.getInstance().withOptions(getmActivity(), getString(R.string.edit_class), groups.get(groupPosition).getName(), new CustomDialog.OnInputConfirmListener() {
                        @Override
                        public void onInputConfirm(String input) {
                            // An unchanged name closes the dialog without touching the database.
                            if (input.equals(groups.get(groupPosition).getName())) {
                                return;
                            }
                            LabelBean label = new LabelBean();
                            label.setId(groups.get(groupPosition).getId());
                            label.setSysID(groups.get(groupPosition).getSysID() + "");
                            label.setName(input);
                            label.setSort(groups.get(groupPosition).getSort());
                            label.setType(3);
                            label.setOperateID(2);
                            // A false result shows the personal_tag_error_have message and leaves
                            // the local name unchanged.
                            boolean result = ContactDbManager.getInstance().saveLabel(label);
                            if (result) {
                                ToastUtil.showDefaultToast(getString(R.string.personal_tag_update_success));
                                groups.get(groupPosition).setName(input);
                                expandAdapter.setGroups(groups);
                                // After a successful save, an update alarm is scheduled.
                                UpdateAlarmScheduler.scheduleUpdateAlarm(getmActivity());
                            } else
                                ToastUtil.showDefaultToast(getString(R.string.personal_tag_error_have));

                        }
                    }, 1, 10).show();
                }
            }, new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    // A label that still holds contacts cannot be deleted; the user is asked to
                    // remove them first.
                    if (groups.get(groupPosition).getUserInfoBeans() != null && groups.get(groupPosition).getUserInfoBeans().size() > 0) {
                        ToastUtil.showDefaultToast(getString(R.string.remove_contact_first));
                    } else {
                        DialogBuilder.getInstance().withArrayItemsCallback(getmActivity(), new String[]{getString(R.string.confirm_delete), ""}, new ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                // The label is only removed from the local list after the database
                                // reports the label as marked deleted.
                                boolean result = ContactDbManager.getInstance().markLabelDeleted(groups.get(groupPosition).getSysID());
                                if (result) {
                                    groups.remove(groupPosition);
                                    expandAdapter.setGroups(groups);
                                    ToastUtil.showDefaultToast("删除成功");
                                    UpdateAlarmScheduler.scheduleUpdateAlarm(getmActivity());
                                }
                            }
                        }).show();
                    }
                }
            });
        } else {
            UserInfoBean user;
            // A non-label group row stands for its first user; a child row uses the user at that
            // child index.
            if (childPosition == -1)
                user = (UserInfoBean) groups.get(groupPosition).getUserInfoBeans().get(0);
            else
                user = (UserInfoBean) groups.get(groupPosition).getUserInfoBeans().get(childPosition);
            targetDialog = DialogBuilder.getInstance().withTwoButtons(getmActivity(), getString(R.string.please_to) + user.getUserName() + getString(R.string.select_operation), "", getString(R.string.contact_edit), getString(R.string.delete), new EditUserCallback(user), new DeleteUserCallback(user));
        }
        targetDialog.show();
        // Returning true consumes the long press so no click follows it.
        return true;
    }

    @Override
    public void onRefresh() {

    }

    //搜索定时任务
    class SearchTask implements Runnable {
        String keyword = "";

        void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void run() {
            // An empty keyword only clears earlier results and posts no redraw.
            if (AppStringUtils.isEmpty(keyword)) {
                if (pagingQuery != null)
                    pagingQuery.mList.clear();
                return;
            }

            // The query object is created once and reused, because the ContactSearcher below is
            // built around this same instance.
            if (pagingQuery == null) {
                pagingQuery = new PagingQuery<>();
                pagingQuery.searchType = 3;
            } else pagingQuery.mList.clear();

            if (searchPresenter == null) {
                searchPresenter = new ContactSearcher(getmActivity(), pagingQuery);
            }

            searchPresenter.setKeyword(keyword);
            searchPresenter.refresh();

            getHandler().sendEmptyMessage(searchMessageId);
        }
    }

    //删除客户
    private class DeleteUserCallback implements ConfirmCallback {
        private UserInfoBean user;

        private DeleteUserCallback(UserInfoBean user) {
            this.user = user;
        }

        @Override
        public void onConfirm() {
            DialogBuilder.getInstance().dismiss();
            DialogBuilder.getInstance().withArrayItemsCallback(getmActivity(), new String[]{getString(R.string.confirm_delete_userinfo), ""}, new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    // If the database refuses, nothing local changes.
                    if (ContactDbManager.getInstance().markUserDeleted(user))
                        ToastUtil.showDefaultToast(getString(R.string.delete_success));
                    else
                        return;
                    if (!AppStringUtils.isEmpty(lastSearch)) {
                        pagingQuery.mList.remove(user);
                    }
                    // A user with no supreiorID is shown as its own non-label group, which is
                    // removed by matching sysID.
                    if (AppStringUtils.isEmpty(user.supreiorID)) {
                        for (ContactsGroupBean group : groups)
                            if (!group.isLabel() && ((UserInfoBean) group.getUserInfoBeans().get(0)).sysID == user.sysID) {
                                groups.remove(group);
                                break;
                            }
                    } else for (String id : user.supreiorID.split(",")) {
                        for (ContactsGroupBean group : groups) {
                            if (String.valueOf(group.getId()).equals(id))
                                group.getUserInfoBeans().remove(user);
                            if (!group.isLabel())
                                break;
                        }
                    }
                    expandAdapter.setGroups(groups);
                }
            }).show();
        }
    }

    //编辑客户
    private class EditUserCallback implements ConfirmCallback {
        private UserInfoBean user;

        private EditUserCallback(UserInfoBean user) {
            this.user = user;
        }

        @Override
        public void onConfirm() {
            Bundle extras = new Bundle();
            extras.putSerializable("UserInfoBean", user);
            loadActivity(ContactsUserinfoEditActivity.class, extras);
        }
    }

    /**
     * 加载标签列表
     */
    public class LoadGroupsTask extends AsyncTask<String, Integer, byte[]> {
        protected byte[] loadGroups(String... params) {
            // Replaces the shared groups list. Earlier check flags on group entries are not
            // carried over to the new list.
            groups = (ArrayList<ContactsGroupBean>) ContactDbManager.getInstance().listLabelGroups(3);
            // If no groups come back, the grouping step is skipped and the adapter receives null.
            if (groups == null) return null;
            // Fills each group in the list with its users.
            ContactDbManager.getInstance().groupUsersBySuperior(groups, 3, false);
            return null;
        }

        protected void finishLoad(byte[] result) {
            // The AsyncTask base onPostExecute is called directly here, because this class
            // overrides onPostExecute to call finishLoad.
            super.onPostExecute(result);
            loading = false;
            DialogBuilder.getInstance().dismiss();
            expandAdapter.setGroups(groups);
        }

        @Override
        protected void onPreExecute() {
            loading = true;
            DialogBuilder.getInstance().withMessage(getmActivity(), getString(R.string.please_wait)).show();
            super.onPreExecute();
        }

        @Override
        protected byte[] doInBackground(String... params) {
            return loadGroups(params);
        }

        @Override
        protected void onPostExecute(byte[] result) {
            finishLoad(result);
        }
    }

    @Override
    public void onStart() {
        KeyboardUtils.recordOperation(OperationMethod.PERSONALCONTACT);
        super.onStart();
        // The groups are reloaded every time the fragment starts, so edits made on other screens
        // show up on return.
        new LoadGroupsTask().execute("");
    }

    /**
     * Each keystroke resets one shared task to the newest keyword and schedules it 200 ms later.
     * Normally lastInputTime is not later than now, so the difference is zero or negative and any
     * pending run is removed first. For example, keys typed at 0 ms and 150 ms produce a single
     * search at 350 ms for the second keyword.
     */
    private void search(String keyword) {
        if (searchTask == null)
            searchTask = new SearchTask();
        searchTask.setKeyword(keyword);
        long presentTime = System.currentTimeMillis();
        if (lastInputTime - presentTime < 200) {
            getHandler().removeCallbacks(searchTask);
        }
        if (!AppStringUtils.isEmpty(keyword))
            getHandler().postDelayed(searchTask, 200);
        lastInputTime = presentTime;
    }

    //刷新搜索列表
    private void refreshSearchList() {
        // The adapter is created on the first finished search and bound to the searcher that holds
        // the paging state.
        if (searchAdapter == null) {
            searchAdapter = new ContactSelectAdapter(getmActivity());
            searchList.setAdapter(searchAdapter);
            searchAdapter.setConfig(searchPresenter);
        }
        searchAdapter.setData(pagingQuery.mList);

        searchList.stopLoadMore();
        // Load-more is offered only when ContactSearcher reports the current page as full.
        searchList.setPullLoadEnable(searchPresenter.isPageFull());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-runs the last non-empty query when the fragment returns to the foreground.
        if (!AppStringUtils.isEmpty(lastSearch)) search(lastSearch);
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The bounds check drops clicks on rows that are beyond the current results.
            if (pagingQuery.mList.size() > position) {
                UserInfoBean user = pagingQuery.mList.get(position);
                toggleSelection(user, position, -1, "search");
            }
        }
    };

    AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            if (pagingQuery.mList.size() > position) {
                final UserInfoBean user = pagingQuery.mList.get(position);
                DialogBuilder.getInstance().withTwoButtons(getmActivity(),
                        getString(R.string.please_to) + user.getUserName() + getString(R.string.select_operation),
                        "", getString(R.string.contact_edit), getString(R.string.delete),
                        new EditUserCallback(user), new DeleteUserCallback(user)).show();
            }
            return true;
        }
    };

    //加载更多
    @Override
    public void onLoadMore() {
        loadMore();
    }

    private void loadMore() {
        // The page number is raised before the searcher loads the next page, and the list is then
        // redrawn from pagingQuery.mList.
        pagingQuery.page++;
        searchPresenter.loadNextPage();
        refreshSearchList();
    }

    //重写 BaseView的setPresenter方法
    @Override
    public void setPresenter(Object presenter) {
        // Called by the SelectPresenterImpl constructor; anything other than a SelectPresenter
        // throws ClassCastException here.
        setSelectPresenter((SelectContract.SelectPresenter) presenter);
    }
}
