/*
 * Shows the user's client contacts as an expandable list of groups, where a label group holds
 * several contacts and a non-label group stands for one contact, and it swaps to a flat paged
 * search list while the search box has text. Groups come from the presenter through loadGroups,
 * using the time-sort index read back from niceSpinner together with the selected label's sort
 * value and stageId, and they arrive in showGroups. Search runs through a debounced SearchTask
 * that fills pagingQuery via ContactSearcher and posts loadDataWhat to the fragment handler, whose
 * handleMessage redraws the list. Pull-to-refresh binds the presenter's socket and queues a
 * fallback reload on uiHandler, which showGroups cancels when data arrives. Long-press dialogs
 * edit or drop the user's own contacts, or let admins rename or delete labels, writing through
 * ContactDbManager and scheduling an update alarm.
 */
package com.lorveno.project.ui.contacts.client;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.common.GlobalMessageType;
import com.lorveno.project.logic.bean.ContactsGroupBean;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.logic.bean.PagingQuery;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.callback.ConfirmCallback;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.logic.type.OperationMethod;
import com.lorveno.project.ui.adapter.ContactsExpandableAdapter;
import com.lorveno.project.ui.contactgroup.search.ContactSearchAdapter;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.basic.view.RefreshListView;
import com.lorveno.project.ui.contacts.edit.ContactsUserinfoEditActivity;
import com.lorveno.project.ui.contacts.info.ContactsUserInfoActivity;
import com.lorveno.project.ui.contacts.search.ContactSearcher;
import com.lorveno.project.ui.dialog.CustomDialog;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.ui.dialog.RadioPopWindow;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.UpdateAlarmScheduler;
import com.lorveno.project.widgets.CustomToolbar;
import com.calvafen.frame.widget.dialog.RUIDialog;
import com.calvafen.frame.widget.dialog.RUIDialogAction;

import java.util.ArrayList;
import java.util.List;

public class ContactsClientFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemLongClickListener, ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener, RefreshListView.OnLoadMoreListener, GroupContract.GroupView {

    @BindView(R.id.contacts_expand_list)
    protected ExpandableListView expandableListView;
    @BindView(R.id.client_time)
    protected TextView niceSpinner;
    @BindView(R.id.client_stage)
    protected TextView stageSpinner;

    @BindView(R.id.contacts_expand_refresh)
    protected SwipeRefreshLayout refreshLayout;

    @BindView(R.id.search_box)
    protected ClearEditText mSearchEditText;
    @BindView(R.id.search_list)
    protected RefreshListView mRefreshListView;

    private ContactSearchAdapter clientAdapter;
    /**
     * Stays null until the first non-empty search runs SearchTask; refreshList, loadNextPage and
     * both search-list listeners dereference it, so they assume a search has already happened.
     */
    private PagingQuery<UserInfoBean> pagingQuery;
    private ContactSearcher contactsLoader;

    private ContactsExpandableAdapter groupAdapter;
    private GroupContract.GroupPresenter presenter;
    private String[] spinnerItems;
    private String searchKeyword;
    private ArrayList<ContactsGroupBean> groups;
    private List<LabelBean> labels;
    /**
     * Label id passed as the third loadGroups argument; it starts at 0, comes from the "Stage"
     * argument if one is given, and later follows the label picked in stageSpinner.
     */
    private long stageId = 0;
    /**
     * Sort value of the selected label, sent as loadGroups' second argument; it is a different
     * value from the local of the same name in getStageSortIndex.
     */
    private int sortIndex = 0;
    boolean hasPendingUpdate = false;
    private SearchTask searchTask;
    private long lastSearchTime = 0;
    /**
     * Message code the SearchTask posts to the fragment handler so handleMessage calls
     * refreshList.
     */
    private final int loadDataWhat = 123456;
    private HomeKeyReceiver homeKeyReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts_expand_refresh_client;
    }

    /**
     * Uses the "UserInfoBean" bundle key, the same key itemClickListener and ConfirmEditAction use
     * for this bean.
     */
    private void openUserInfo(UserInfoBean info) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("UserInfoBean", info);
        loadActivity("com.lorveno.project.ui.contacts.info.ContactsUserInfoActivity", bundle);
    }

    /**
     * Debounces typing: one SearchTask is reused, its keyword is replaced, any pending post is
     * removed and the task is posted again 200 ms later, so only the last keystroke in a burst
     * runs a search.
     */
    private void search(String keyword) {
        if (searchTask == null) {
            searchTask = new SearchTask();
        }
        searchTask.setKeyword(keyword);

        long timeStamp = System.currentTimeMillis();
        if (lastSearchTime - timeStamp < 200) {
            getHandler().removeCallbacks(searchTask);
        }

        // For an empty keyword the task only stores it and nothing is posted, so the search list
        // keeps its last results.
        if (!AppStringUtils.isEmpty(keyword)) {
            getHandler().postDelayed(searchTask, 200);
        }

        // Recorded so the next call can compare against it.
        lastSearchTime = timeStamp;
    }

    /**
     * Turns niceSpinner's visible text back into its position in spinnerItems; the first exact
     * match wins and no match gives 0. For example, if the text equals spinnerItems[2], the method
     * returns 2.
     */
    private int getStageSortIndex() {
        int sortIndex = 0;
        String selString = niceSpinner.getText().toString().trim();
        for (int i = 0; i < spinnerItems.length; i++) {
            if (selString.equals(spinnerItems[i])) {
                sortIndex = i;
                break;
            }
        }
        return sortIndex;
    }


    /**
     * Creates the search adapter once and ties it to contactsLoader, then on every call pushes the
     * current mList. Load-more is enabled only while the loader reports a full page, which ends
     * paging after a short page. It needs pagingQuery and contactsLoader, which SearchTask
     * creates.
     */
    private void refreshList() {
        if (clientAdapter == null) {
            clientAdapter = new ContactSearchAdapter(getmActivity());
            mRefreshListView.setAdapter(clientAdapter);
            clientAdapter.setConfig(contactsLoader);
        }
        clientAdapter.setData3(pagingQuery.mList);

        mRefreshListView.stopLoadMore();
        mRefreshListView.setPullLoadEnable(contactsLoader.isPageFull());
    }

    /**
     * The page counter is raised before the loader fetches, and refreshList runs right after, so
     * the list shows whatever mList holds once loadNextPage returns.
     */
    private void loadNextPage() {
        pagingQuery.page++;
        contactsLoader.loadNextPage();
        refreshList();
    }

    /**
     * Both the search-result code and the refresh-close code are handled here, and every message
     * is still passed on to the base class afterwards.
     */
    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case loadDataWhat:
                refreshList();
                break;
            case GlobalMessageType.AddressBook.PERSONAL_REFRESHLAYOUT_CLOSE:
                refreshLayout.setRefreshing(false);
                break;
        }
        super.handleMessage(msg);
    }

    /**
     * The receiver is registered on the host activity; onDestroy unregisters it whenever the field
     * is non-null.
     */
    private void registerHomeKeyReceiver() { // 注册home键广播接收者
        homeKeyReceiver = new HomeKeyReceiver();
        final String homeForceStop = "android.intent.action.CLOSE_SYSTEM_DIALOGS";
        IntentFilter iFilter = new IntentFilter(homeForceStop);
        getmActivity().registerReceiver(homeKeyReceiver, iFilter);
    }

    private class HomeKeyReceiver extends BroadcastReceiver {
        // 系统常量， Intent的response of action
        final String REASON_KEY = "reason";
        final String RECENT_APPS_KEY = "recentapps";
        final String HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            final String homeForceStop = Intent.ACTION_CLOSE_SYSTEM_DIALOGS;
            if (homeForceStop.equals(intent.getAction())) {
                String reason = intent.getStringExtra(REASON_KEY);
                if (reason != null) {
                    if (!reason.equals(HOME_KEY) && reason.equals(RECENT_APPS_KEY)) {
                        // 多任务键被按下
                    }
                }
            }
        }
    }

    @Override
    protected void initData() {
        // spinnerItems must be loaded before anything calls getStageSortIndex, which loops over
        // it.
        spinnerItems = getResources().getStringArray(R.array.client_spinner);
        if (getArguments() != null) {
            stageId = getArguments().getInt("Stage");
        }
        registerHomeKeyReceiver();

        // This default counts as index 0 unless it matches a later entry of spinnerItems exactly.
        niceSpinner.setText("最近联系时间");
        niceSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new RadioPopWindow(getContext(), spinnerItems, niceSpinner.getText().toString().trim(), null, new RadioPopWindow.OnRadioSelectListener<LabelBean>() {
                    @Override
                    public void onItemSelected(int i, String msg, LabelBean data) {
                        // The text is set before reloading because getStageSortIndex reads the
                        // sort index from that text; presenter stays null until
                        // setContactsPresenter or setPresenter runs.
                        niceSpinner.setText(spinnerItems[i]);
                        if (presenter != null) {
                            presenter.loadGroups(getStageSortIndex(), sortIndex, stageId);
                        }
                    }
                }).showAsDropDown(findViewById(R.id.client_time_layout), 0, 2);
            }
        });

        labels = ContactDbManager.getInstance().listLabelsWithSize();

        // With no labels, the stage row is hidden and setup stops here, so stageSpinner gets no
        // click listener.
        if (labels == null || labels.size() == 0) {
            findViewById(R.id.client_stage_layout).setVisibility(View.GONE);
            return;
        }
        stageSpinner.setText("全部");

        List<String> names = new ArrayList<>();
        for (int i = 0; i < labels.size(); i++) {
            names.add(labels.get(i).getName());
        }
        // A non-zero incoming stage id preselects the matching label's name and sort. If no label
        // matches, the text stays "全部" and sortIndex stays 0, while stageId keeps the incoming
        // value.
        if (stageId != 0) {
            for (LabelBean label : labels) {
                if (label.getId() == stageId) {
                    stageSpinner.setText(label.getName());

                    this.sortIndex = label.getSort();
                    break;
                }
            }
        }
        // The "all" entry is inserted at index 0 of both labels and names so the pop-window
        // positions match the bean list; its id and sort are those of a freshly built LabelBean.
        LabelBean allLabel = new LabelBean();
        allLabel.setName(getString(R.string.all));
        labels.add(0, allLabel);
        names.add(0, getString(R.string.all));

        // The names array is fixed at setup time, while labels is the same list later handed to
        // each pop-window.
        final String[] labelNames = names.toArray(new String[names.size()]);
        stageSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new RadioPopWindow(getContext(), labelNames, stageSpinner.getText().toString().trim(), labels, new RadioPopWindow.OnRadioSelectListener<LabelBean>() {
                    @Override
                    public void onItemSelected(int i, String msg, LabelBean data) {
                        stageSpinner.setText(msg);
                        // Sort and id are taken from the selected bean, so choosing the "all"
                        // entry sends that fresh bean's values to loadGroups.
                        sortIndex = data.getSort();
                        stageId = data.getId();
                        if (presenter != null) {
                            presenter.loadGroups(getStageSortIndex(), sortIndex, stageId);
                        }
                    }
                }).showAsDropDown(findViewById(R.id.client_time_layout), 0, 2);
            }
        });
    }

    public void setContactsPresenter(GroupContract.GroupPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * What codes for uiHandler: refreshDoneWhat stops the refresh animation and reloadWhat reloads
     * the groups as a fallback.
     */
    private int refreshDoneWhat = 1000;
    private int reloadWhat = 1001;

    private boolean forceRefresh = false;
    /**
     * Counts pull-to-refresh gestures for the fragment's lifetime; onRefresh only checks whether
     * it equals 2.
     */
    int refreshCount = 0; // 记录刷新次数

    /**
     * Presenter callback. Incoming data cancels the pending fallback reload and stops the spinner;
     * a null list shows a message and leaves the adapter's previous groups in place.
     */
    @Override
    public void showGroups(ArrayList<ContactsGroupBean> groups) {
        // 收到数据后取消定时刷新，关闭刷新动画，有数据则显示
        uiHandler.removeMessages(reloadWhat);//取消定时刷新
        uiHandler.sendEmptyMessage(refreshDoneWhat);
        this.groups = groups;

        if (this.groups != null) {
            groupAdapter.setGroups(this.groups);
        } else {
            showMsg(R.string.null_search_data);
        }
    }

    @SuppressLint("HandlerLeak")
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == refreshDoneWhat) {//停止刷新动画
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            } else if (msg.what == reloadWhat) {//延迟刷新
                if (presenter != null) {
                    presenter.loadGroups(getStageSortIndex(), sortIndex, stageId);
                }
            }
        }
    };

    @Override
    protected void initListener() {
        // Listener setup also creates groupAdapter, which showGroups and the click handlers use,
        // so this must run before groups arrive.
        setTopTitle(R.string.contacts_client);

        setMainTitleRightDrawableAndClick(R.drawable.title_right_icon, new CustomToolbar.OnRightClickListener() {
                @Override
                public void onRightClick() {
                    loadActivity("com.lorveno.project.ui.contacts.add.ContactsClientAddTypeActivity");
                }
            }
        );

        expandableListView.setOnGroupClickListener(this);
        expandableListView.setOnChildClickListener(this);
        expandableListView.setGroupIndicator(null);
        expandableListView.setOnItemLongClickListener(this);
        groupAdapter = new ContactsExpandableAdapter(getmActivity());

        expandableListView.setAdapter(groupAdapter);
        refreshLayout.setColorSchemeResources(R.color.green_6db053, R.color.red_ff0000, R.color.blue_2984d3);
        refreshLayout.setOnRefreshListener(this);

        mRefreshListView.setOnItemClickListener(itemClickListener);
        mRefreshListView.setOnItemLongClickListener(itemLongClickListener);
        mRefreshListView.setHListViewListener(this);
        // Any scroll state change in the search list hides the keyboard.
        mRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                KeyboardUtils.hideKeyboard(getmActivity(), mSearchEditText);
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text searches and shows the search list. Clearing the box only swaps
                // the lists back and leaves searchKeyword at its last non-empty value, so onResume
                // runs that search again.
                if (s.length() > 0) {
                    search(s.toString());
                    searchKeyword = s.toString();
                    expandableListView.setVisibility(View.GONE);
                    mRefreshListView.setVisibility(View.VISIBLE);
                } else {
                    expandableListView.setVisibility(View.VISIBLE);
                    mRefreshListView.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        KeyboardUtils.recordOperation(OperationMethod.CLIENTCONTACT);
        setHasOptionsMenu(true);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        openUserInfo(groupAdapter.getChildBean(groupPosition, childPosition));
        return false;
    }

    /**
     * Undoes what the fragment set up: the presenter subscription, any queued fallback reload, and
     * the home-key receiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.unSubscribe();
        }
        uiHandler.removeMessages(reloadWhat);//取消定时刷新
        if (homeKeyReceiver != null) {
            getmActivity().unregisterReceiver(homeKeyReceiver);// 解除广播接收器
        }
    }

    @Override
    public void onFragmentResult(Bundle bundle, int requestCode) {
        switch (requestCode) {
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (!groupAdapter.getGroupBean(groupPosition).isLabel()) {
            openUserInfo(groupAdapter.getGroupBean(groupPosition).getUserInfoBeans().get(0));
        }
        return false;
    }

    /**
     * The adapter tags each row with group and child indices, and a child index of -1 marks a
     * group row. Label group rows offer rename or delete to admins only, while contact rows offer
     * edit or drop only for contacts whose chatID is the current user id. All paths return true,
     * so the long press is consumed even when no dialog opens.
     */
    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, View view, int position, long id) {
        final int groupIndex = (int) view.getTag(R.id.cs_myclient_group);
        final int childIndex = (int) view.getTag(R.id.cs_myclient_child);

        // 分辨是联系人长按/组长按
        if ((childIndex == -1) && groups.get(groupIndex).isLabel()) {
            if (!getIsClientAdmin()) {
                return true;
            }
            // The first button opens a rename input and the second deletes the label.
            DialogBuilder.getInstance().withTwoButtons(getmActivity(), getString(R.string.please_to) + groups.get(groupIndex).getName() + getString(R.string.select_operation), "", getString(R.string.contact_edit), getString(R.string.delete), new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    DialogBuilder.getInstance().withOptions(getmActivity(), getString(R.string.edit_tag), groups.get(groupIndex).getName(), new CustomDialog.OnInputConfirmListener() {
                        @Override
                        public void onInputConfirm(String str) {
                            // If the entered name equals the current one, for example "VIP"
                            // entered for a label already named "VIP", the method returns without
                            // saving.
                            if (str.equals(groups.get(groupIndex).getName())) {
                                return;
                            }
                            // The saved bean copies the group's id, sort and sysID (as text) and
                            // carries the new name.
                            LabelBean bean = new LabelBean();
                            bean.setId(groups.get(groupIndex).getId());
                            bean.setSysID(groups.get(groupIndex).getSysID() + "");
                            bean.setName(str);
                            bean.setSort(groups.get(groupIndex).getSort());
                            bean.setType(1);
                            bean.setOperateID(2);

                            // A false result from saveLabel is shown as a same-tag error. On
                            // success, the in-memory group is renamed and the adapter redrawn, so
                            // the list updates without a reload.
                            if (ContactDbManager.getInstance().saveLabel(bean)) {
                                groups.get(groupIndex).setName(str);
                                groupAdapter.setGroups(groups);
                                UpdateAlarmScheduler.scheduleUpdateAlarm(getmActivity());
                            } else {
                                ToastUtil.showDefaultToast(getString(R.string.same_tag_error));
                            }
                        }
                    }, 1, 10).show();
                }
            }, new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    // A label that still holds contacts cannot be deleted; the user is told to
                    // remove them first.
                    if (groups.get(groupIndex).getUserInfoBeans() != null && groups.get(groupIndex).getUserInfoBeans().size() > 0) {
                        ToastUtil.showDefaultToast(getString(R.string.remove_contacts_first));
                    } else {
                        DialogBuilder.getInstance().withArrayItemsCallback(getmActivity(), new String[]{getString(R.string.confirm_delete), ""}, new ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                // The label is marked deleted by sysID. Only after that succeeds
                                // is it removed from the local list by index and an update alarm
                                // scheduled; a failure gives no feedback.
                                if (ContactDbManager.getInstance().markLabelDeleted(groups.get(groupIndex).getSysID())) {

                                    groups.remove(groupIndex);
                                    groupAdapter.setGroups(groups);
                                    ToastUtil.showDefaultToast("删除成功");

                                    UpdateAlarmScheduler.scheduleUpdateAlarm(getmActivity());
                                }
                            }
                        }).show();
                    }
                }
            }).show();
        } else {
            // 联系人长按操作(仅限自己)
            UserInfoBean bean;
            // Here childIndex -1 means a non-label group row, whose single contact is at index 0.
            if (childIndex == -1) {
                bean = groups.get(groupIndex).getUserInfoBeans().get(0);
            } else {
                bean = groups.get(groupIndex).getUserInfoBeans().get(childIndex);
            }
            // 此处限定只能自身有编辑模式
            if (!getUserId().equals(bean.chatID)) {
                return true;
            }
            DialogBuilder.getInstance().withTwoButtons(getmActivity(), getString(R.string.please_to) + bean.getUserName() + getString(R.string.select_operation), "", getString(R.string.contact_edit), getString(R.string.contact_drop), new ConfirmEditAction(bean), new ConfirmDropAction(bean)).show();
        }
        return true;
    }

    @Override
    public void onLoadMore() {
        loadNextPage();
    }

    /**
     * Each pull increments refreshCount. The confirm dialog appears only on the second pull and
     * only when more than 15 minutes have passed since the stored client refresh time. For
     * example, with the last refresh 20 minutes ago, 1,200,000 ms is greater than 900,000 ms, so
     * the dialog shows. On any other pull, the refresh starts at once.
     */
    @Override
    public void onRefresh() {
        refreshCount++;
        boolean showTips = false;
        if (refreshCount == 2 && System.currentTimeMillis() - AppSettings.getInstance(getContext()).getClientRefreshTime() > 15 * 60 * 1000) {//超过15分钟
            showTips = true;
        }

        if (presenter != null) {
            if (showTips) {//弹出提示
                new RUIDialog.Builder(getActivity())
                        .setTitle(R.string.contacts_update)
                        .setMessage(R.string.contacts_client_refresh)
                        .addAction(R.string.cancel, new RUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(RUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        }).addAction(R.string.ok, new RUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(RUIDialog dialog, int index) {
                        dialog.dismiss();

                        forceRefresh = true;
                        // Confirming resets the stored update time and page to 0, binds with the
                        // flag true, allows 30 s before the fallback reload, and stores now as the
                        // new refresh time.
                        AppSettings.getInstance(getContext()).setClientUpdateTime(0);
                        AppSettings.getInstance(getContext()).setClientUpdatePage(0);
                        presenter.bindSocket(getHandler(), true);
                        uiHandler.sendEmptyMessageDelayed(reloadWhat, 30000L);//若未收到数据则超时后重新加载，收到数据时取消
                        AppSettings.getInstance(getContext()).setClientRefreshTime(System.currentTimeMillis());
                    }
                }).create().show();
            } else {
                // The plain refresh binds with the flag false and waits 8 s for data before
                // reloading.
                forceRefresh = true;
                presenter.bindSocket(getHandler(), false);
                uiHandler.sendEmptyMessageDelayed(reloadWhat, 8000L);//若未收到数据则超时后重新加载，收到数据时取消
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // searchKeyword is re-run before the group reload, so the search list is refilled on
        // return.
        if (!AppStringUtils.isEmpty(searchKeyword)) {
            search(searchKeyword);
        }
        DialogBuilder.getInstance().withMessage(getContext(), getString(R.string.please_wait)).show();

        // Groups are reloaded on every resume because onStop drops the presenter subscription.
        if (presenter != null) {
            presenter.loadGroups(getStageSortIndex(), sortIndex, stageId);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.unSubscribe();
        }
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The bounds check guards against positions past mList, which shrinks when a search
            // clears it or a drop removes an entry.
            if (pagingQuery.mList.size() > position) {
                Bundle bundle = new Bundle();
                UserInfoBean info = pagingQuery.mList.get(position);
                bundle.putSerializable("UserInfoBean", info);
                loadActivity(ContactsUserInfoActivity.class, bundle);
            }
        }
    };

    AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            if (pagingQuery.mList.size() > position) {
                final UserInfoBean info = pagingQuery.mList.get(position);
                // Edit and drop are offered only for contacts whose chatID matches the current
                // user id; otherwise the long press is just consumed.
                if (getUserId().equals(info.chatID)) {
                    DialogBuilder.getInstance().withTwoButtons(getmActivity(), getString(R.string.please_to) + info.getUserName() + getString(R.string.select_operation), "", getString(R.string.contact_edit), getString(R.string.contact_drop), new ConfirmEditAction(info), new ConfirmDropAction(info)).show();
                }
            }
            return true;
        }
    };

    /**
     * Opens the edit screen for one contact. The contact is identified by "id", or by "sysID" when
     * its id is empty or zero.
     */
    class ConfirmEditAction implements ConfirmCallback {
        private UserInfoBean edtiUser;

        private ConfirmEditAction(UserInfoBean info) {
            this.edtiUser = info;
        }

        @Override
        public void onConfirm() {
            Bundle args = new Bundle();
            args.putSerializable("UserInfoBean", edtiUser);
            args.putInt("user_type", 1);
            String key = "id";
            String value = edtiUser.getId();

            if (AppStringUtils.isEmptyOrZero(edtiUser.getId())) {
                key = "sysID";
                value = edtiUser.getSysID();
            }
            args.putString(key, value);
            DialogBuilder.getInstance().dismiss();
            loadActivity(ContactsUserinfoEditActivity.class, args);
        }
    }

    /**
     * Asks for confirmation, then marks the contact deleted and removes it from the search list
     * and the group data shown on screen.
     */
    class ConfirmDropAction implements ConfirmCallback {
        private UserInfoBean dropUser;

        private ConfirmDropAction(UserInfoBean info) {
            this.dropUser = info;
        }

        @Override
        public void onConfirm() {
            DialogBuilder.getInstance().dismiss();
            DialogBuilder.getInstance().withArrayItemsCallback(getmActivity(), new String[]{getString(R.string.confirm_drop_client), ""}, new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    if (ContactDbManager.getInstance().markUserDeleted(dropUser)) {
                        UpdateAlarmScheduler.scheduleUpdateAlarm(getContext());
                        ToastUtil.showDefaultToast(getString(R.string.drop_success));

                        // The search list is edited only while a keyword is set, which is when
                        // pagingQuery is in use.
                        if (!AppStringUtils.isEmpty(searchKeyword)) {
                            pagingQuery.mList.remove(dropUser);
                        }

                        // A contact with no superior id appears as its own non-label group, so the
                        // first such group whose first contact has the same sysID is removed.
                        if (AppStringUtils.isEmpty(dropUser.supreiorID)) {
                            for (ContactsGroupBean bean : groups) {
                                if (!bean.isLabel()) {
                                    if (TextUtils.equals(bean.getUserInfoBeans().get(0).sysID, dropUser.sysID)) {
                                        groups.remove(bean);
                                        break;
                                    }
                                }
                            }
                        } else {
                            // Otherwise supreiorID lists group ids separated by commas, such as
                            // "3,7". For each id, groups are scanned from the start and the
                            // contact is removed from any group whose id matches. The scan for
                            // that id ends at the first non-label group.
                            for (String id : dropUser.supreiorID.split(",")) {
                                for (ContactsGroupBean bean : groups) {
                                    if (String.valueOf(bean.getId()).equals(id)) {
                                        bean.getUserInfoBeans().remove(dropUser);
                                    }
                                    if (!bean.isLabel()) {
                                        break;
                                    }
                                }
                            }
                        }

                        groupAdapter.setGroups(groups);
                    }
                }
            }).show();
        }
    }

    @Override
    public void setPresenter(Object presenter) {
        setContactsPresenter((GroupContract.GroupPresenter) presenter);
    }

    /**
     * Runs on the fragment handler after the 200 ms debounce. An empty keyword clears the results.
     * On first use it creates pagingQuery with searchType 1 and one ContactSearcher bound to that
     * same query, so later clears of mList act on the loader's list too.
     */
    class SearchTask implements Runnable {
        String keyword = "";

        void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public void run() {
            if (AppStringUtils.isEmpty(keyword)) {
                if (pagingQuery != null) {
                    pagingQuery.mList.clear();
                }
                return;
            }

            if (pagingQuery == null) {
                pagingQuery = new PagingQuery<UserInfoBean>();
                pagingQuery.searchType = 1;
            } else {
                pagingQuery.mList.clear();
            }

            if (contactsLoader == null) {
                contactsLoader = new ContactSearcher(getmActivity(), pagingQuery);
            }
            contactsLoader.setKeyword(keyword);
            // Results are read synchronously after refresh, then loadDataWhat asks the handler to
            // redraw the list.
            contactsLoader.refresh();
            getHandler().sendEmptyMessage(loadDataWhat);
        }
    }
}
