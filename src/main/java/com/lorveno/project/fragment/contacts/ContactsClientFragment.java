/*
 * Shows client contacts as sticky sections, one per label group, with filters for time range,
 * group and stage, and a search box that swaps the sections for a flat result list.
 * loadLabelSections reads the groups from DBContacts on an io thread using the current stageId,
 * stageSort and groupId plus the selected time option, then fills the adapter on the main thread.
 * The filter sheets in onRoundClick update those fields and call it again, and section headers
 * page in their users ten at a time through loadMoreUsers. Typing schedules a SearchRunnable on
 * the fragment handler, which fills pagingQuery and sends message 2 so processMessage redraws the
 * search list. reloadData requests a server sync and posts refreshWhat so the sections reload
 * afterwards.
 */
package com.lorveno.project.fragment.contacts;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.fragment.adapter.ContactsClientAdapter;
import com.lorveno.project.fragment.components.section.YHBaseSectionLayoutFragment;
import com.lorveno.project.fragment.util.FragmentJumpUtil;
import com.lorveno.project.fragment.contacts.info.ContactsDetailsFragment;
import com.lorveno.project.logic.bean.ContactsGroupBean;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.logic.bean.PagingQuery;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.model.SectionHeader;
import com.lorveno.project.model.SectionItem;
import com.lorveno.project.model.YHItemDescription;
import com.lorveno.project.socket.SocketUtils;
import com.lorveno.project.ui.adapter.constacts.ConstactsSearchAdapter;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.basic.view.RefreshListView;
import com.lorveno.project.ui.contacts.utils.SearchUtil;
import com.belvavio.apps.framework.utils.DateUtil;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.UpdateAlarmScheduler;
import com.lorveno.project.utils.UtilTool;
import com.lorveno.project.view.YHContactsSectionHeaderView;
import com.lorveno.project.view.YHEditTextDialog;
import com.jakewharton.rxbinding3.view.RxView;
import com.calvafen.frame.util.RUIKeyboardHelper;
import com.calvafen.frame.widget.RUITopBarLayout;
import com.calvafen.frame.widget.dialog.RUIBottomSheet;
import com.calvafen.frame.widget.dialog.RUIDialog;
import com.calvafen.frame.widget.dialog.RUIDialogAction;
import com.calvafen.frame.widget.section.RUISection;
import com.calvafen.frame.widget.section.RUIStickySectionAdapter;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 客户
 */
public class ContactsClientFragment extends YHBaseSectionLayoutFragment implements RefreshListView.IHListViewListener {
    /**
     * Filled by ButterKnife in createView; the binder treats every one of these ids as required,
     * so the layout from getLayoutId must contain all of them.
     */
    @BindView(R.id.topbar)
    protected RUITopBarLayout mTopBar;
    @BindView(R.id.search_box)
    ClearEditText mSearchEditText;
    @BindView(R.id.search_list)
    RefreshListView mRefreshListView;
    @BindView(R.id.activity_search_box)
    LinearLayout activitySearchBox;
    @BindView(R.id.contacts_client_time)
    TextView clientTime;
    @BindView(R.id.contacts_client_group)
    TextView clientGroup;
    @BindView(R.id.contacts_client_stage)
    TextView clientStage;
    @BindView(R.id.contacts_client_stage_layout)
    RelativeLayout clientStageLayout;
    @BindView(R.id.pull_to_frame)
    FrameLayout pullToFrame;

    /**
     * Returned by ButterKnife.bind in createView and released in onDestroy.
     */
    private Unbinder unbinder;

    /**
     * stageId 0 with stageSort 0 is what the stage sheet's first entry sets, meaning no stage
     * filter; both go into every section and user query.
     */
    private long stageId = 0L;
    private int stageSort = 0;
    /**
     * -2 is what the group sheet's first entry sets; -1 and 0 come from its second and third
     * entries, and any other value is a label id.
     */
    private long groupId = -2L;
    /**
     * Held while the edit dialog is open so the OK action can read its text; set back to null once
     * an action has handled it.
     */
    YHEditTextDialog editDialog;
    /**
     * Labels of the time sheet, loaded from R.array.client_spinner in initData; the position of
     * the shown label is the time index passed to the queries.
     */
    private String[] timeOptions;
    /**
     * Loaded by getStageList(5) in loadStages; the stage sheet lists these after its first entry,
     * so sheet position p maps to stageLabels.get(p - 1).
     */
    private List<LabelBean> stageLabels;
    /**
     * Counts reloadData calls; only the second call can offer the refresh dialog.
     */
    int showCount = 0;

    /**
     * Message code for the delayed section reload posted by reloadData; processMessage also
     * handles code 2 from the search.
     */
    private int refreshWhat = 1001;

    /**
     * Rebuilds every section for the current filters. Time indexes 1 to 3 use type 1 and 4 to 6
     * use type 2, with the start time set by subtracting 259200, 604800 or 2592000 from
     * DateUtil.getNowSecond(). Any other index, including 0, keeps startTime 0 and type 1. For
     * example, index 5 gives type 2 and now minus 604800.
     */
    @SuppressLint("CheckResult")
    private void loadLabelSections(int timeIndex) {
        long startTime = 0;
        int  type = 1;

        switch (timeIndex){
            case 1:
                startTime = DateUtil.getNowSecond() - 259200L;
                type = 1;
                break;
            case 2:
                startTime = DateUtil.getNowSecond() - 604800L;
                type = 1;
                break;
            case 3:
                type = 1;
                startTime = DateUtil.getNowSecond() - 2592000L;
                break;
            case 4:
                type = 2;
                startTime = DateUtil.getNowSecond() - 259200L;
                break;
            case 5:
                type = 2;
                startTime = DateUtil.getNowSecond() - 604800L;
                break;
            case 6:
                type = 2;
                startTime = DateUtil.getNowSecond() - 2592000L;
                break;
        }

        // Copied into finals so the anonymous subscriber can capture them; stageSort, stageId and
        // groupId are read only when subscribe runs on the io thread, not here.
        final long startTime2 = startTime;
        final int type2 = type;

        Flowable.create(new FlowableOnSubscribe<ArrayList<ContactsGroupBean>>() {
            @Override
            public void subscribe(FlowableEmitter<ArrayList<ContactsGroupBean>> e) throws Exception {
                e.onNext((ArrayList<ContactsGroupBean>) DBContacts.getInstance().queryClientLabelToSection(1, startTime2,type2,
                        stageSort,stageId,groupId));
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<ContactsGroupBean>>() {
                    @Override
                    public void accept(ArrayList<ContactsGroupBean> contactsGroupBeanList) {
                        ArrayList<RUISection<SectionHeader, SectionItem>> sections = new ArrayList<>();
                        for (ContactsGroupBean bean : contactsGroupBeanList) {
                            // Each group becomes one section through the inherited createSection;
                            // setData replaces the whole data set, so groups from an earlier
                            // filter do not remain.
                            sections.add(createSection(bean, true));
                        }
                        adapter.setData(sections);
                        adapter.notifyDataSetChanged();
                        mPullRefreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * 编辑标签
     */
    private void editLabel(ContactsGroupBean group) {
        // Opens a dialog prefilled with the group's name and capped at 10 characters. On OK with a
        // changed name, it writes a LabelBean carrying the group's id, sysID as text and sort
        // through DBContacts.updateLabel. On success the in-memory name changes, an update alarm
        // is scheduled and the sections reload.
        editDialog = (YHEditTextDialog) new YHEditTextDialog(getActivity())
                .setEditText(group.getName())
                .setInputLength(10)
                .setHint(getString(R.string.hint_client_label))
                .setTitle(R.string.edit_tag)
                .addAction(R.string.cancel, new RUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(RUIDialog dialog, int index) {
                        dialog.dismiss();
                        editDialog = null;
                    }
                })
                .addAction(R.string.ok, new RUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(RUIDialog dialog, int index) {
                        dialog.dismiss();
                        String newName = editDialog.getEditText().getText().toString();

                        // An unchanged name ends here without touching the database or reloading.
                        if (group.getName().equals(newName)) {
                            return;
                        }

                        LabelBean bean = new LabelBean();
                        bean.setId(group.getId());
                        bean.setSysID(group.getSysID() +"");
                        bean.setName(newName);
                        bean.setSort(group.getSort());
                        bean.setType(1);
                        bean.setOperateID(2);

                        // A false result is reported with the same_tag_error string, and the group
                        // keeps its old name.
                        if (DBContacts.getInstance().updateLabel(bean)) {
                            group.setName(newName);
                            UpdateAlarmScheduler.scheduleUpdateAlarm(getContext());
                            loadLabelSections(selectedTimeIndex());
                        } else {
                            showMsg(getString(R.string.same_tag_error));
                        }
                        editDialog = null;
                    }
                });
        editDialog.create(R.style.RUI_Dialog).show();
        // The keyboard is requested after show(), once the dialog's edit text has been created.
        RUIKeyboardHelper.showKeyboard(editDialog.getEditText(), true);
    }

    /**
     * Search-list positions map straight to pagingQuery.mList; the size check skips positions with
     * no entry in that list.
     */
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (pagingQuery.mList.size() > position) {
                onUserClick(pagingQuery.mList.get(position));
            }
        }
    };
    private ConstactsSearchAdapter searchAdapter;
    private String searchText;
    private PagingQuery<UserInfoBean> pagingQuery;
    private SearchUtil searchUtil;
    private SearchRunnable searchRunnable;
    /**
     * Time of the previous search call in System.currentTimeMillis units, read by the debounce
     * check in search.
     */
    private long lastSearchTime = 0L;
    /**
     * 加载分组更多员工
     *
     * @param timeIndex 查询下标
     */
    @SuppressLint("CheckResult")
    private void loadMoreUsers(final ContactsGroupBean group, final RUISection<SectionHeader, SectionItem> section, final int timeIndex) {
        // Fetches the next page of a group's users. The time filter is derived exactly as in
        // loadLabelSections. The page index is the section's item count divided by 10, so a
        // section holding 20 items asks for page 2. The result is added to the group bean and
        // appended to the section.
        long endTime = 0;
        int  type = 1;

        switch (timeIndex){
            case 1:
                endTime = DateUtil.getNowSecond() - 259200L;
                type = 1;
                break;
            case 2:
                endTime = DateUtil.getNowSecond() - 604800L;
                type = 1;
                break;
            case 3:
                type = 1;
                endTime = DateUtil.getNowSecond() - 2592000L;
                break;
            case 4:
                type = 2;
                endTime = DateUtil.getNowSecond() - 259200L;
                break;
            case 5:
                type = 2;
                endTime = DateUtil.getNowSecond() - 604800L;
                break;
            case 6:
                type = 2;
                endTime = DateUtil.getNowSecond() - 2592000L;
                break;
        }

        final long endTime2 = endTime;
        final int type2 = type;

        Flowable.create(new FlowableOnSubscribe<List<UserInfoBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<UserInfoBean>> e) throws Exception {
                e.onNext(DBContacts.getInstance().queryClientUserToSection(1, endTime2,type2,
                        stageSort,stageId,
                        group.getId(), section.getItemCount() / 10,group.getUnclassiFiedList()));
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<UserInfoBean>>() {
                    @Override
                    public void accept(List<UserInfoBean> userInfoBeans) {
                        group.addAllUserInfoBean(userInfoBeans);

                        List<SectionItem> sectionItems = new ArrayList<>();
                        for (UserInfoBean item : userInfoBeans) {
                            sectionItems.add(new SectionItem(item.getUserName(), item));
                        }

                        // Load-more stays on only when a full page of 10 came back and the section
                        // count plus 10 does not exceed the group's child size. Example: count 10,
                        // child size 25, 10 received gives 20 <= 25, so it stays on; with 8
                        // received it turns off.
                        adapter.finishLoadMore(section, sectionItems, false,
                                userInfoBeans.size() == 10
                                        && section.getItemCount() + 10 <= group.getChildSize());
                    }
                });
    }

    /**
     * Debounces typing by 200 ms with one reusable SearchRunnable whose keyword is swapped in
     * place. lastSearchTime holds the previous call's time, so the difference is not positive
     * unless the clock moved back. The pending run is then removed and rescheduled, and only the
     * keyword present 200 ms after the last change is searched. An empty keyword schedules
     * nothing.
     */
    private void search(String si) {
        if (searchRunnable == null) {
            searchRunnable = new SearchRunnable();
        }

        searchRunnable.setKeyword(si);
        long now = System.currentTimeMillis();

        if (lastSearchTime - now < 200) {
            getHandler().removeCallbacks(searchRunnable);
        }

        if (!StringUtils.isEmpty(si)) {
            getHandler().postDelayed(searchRunnable, 200);
        }

        lastSearchTime = now;
    }

    /**
     * Runs on the fragment handler's thread. It clears or creates the shared pagingQuery
     * (searchType 1 on creation) and lets SearchUtil search for the keyword. It then sends message
     * 2 so processMessage shows the results.
     */
    class SearchRunnable implements Runnable {
        String keyword = "";

        void setKeyword(String s) {
            keyword = s;
        }

        @Override
        public void run() {
            // An empty keyword only empties the previous results; no message is sent, so the list
            // view is not redrawn.
            if (StringUtils.isEmpty(keyword)) {
                if (pagingQuery != null) {
                    pagingQuery.mList.clear();
                }
                return;
            }
            if (pagingQuery == null) {
                pagingQuery = new PagingQuery<>();
                pagingQuery.searchType = 1;
            } else {
                pagingQuery.mList.clear();
            }
            if (searchUtil == null) {
                // SearchUtil is bound once to this pagingQuery instance; pagingQuery is cleared in
                // place above and never replaced, so both keep referring to the same object.
                searchUtil = new SearchUtil(getContext(), pagingQuery);
            }
            searchUtil.setSearchString(keyword);
            searchUtil.searchList();
            getHandler().sendEmptyMessage(2);
        }
    }

    /**
     * 重置刷新数据
     */
    private void requestUpdate(boolean needDel) {
        // With needDel the local label data for 1 is deleted first, but every call in this class
        // passes false; then an immediate socket update is requested for the two listed module
        // codes.
        if (needDel) {
            DBContacts.getInstance().deleteLabel(1);
        }
        List<String> updateModuleList = Arrays.asList(
                "3010",
                "3011");
        SocketUtils.getInstance().updateImmediatelyData(updateModuleList);
    }

    /**
     * Recovers the time index from the shown text instead of storing it. The first timeOptions
     * entry equal to the trimmed clientTime text wins, and text matching no entry yields 0. This
     * must only run after initData has loaded timeOptions.
     */
    private int selectedTimeIndex() {
        String tSel = clientTime.getText().toString().trim();
        for (int i = 0; i < timeOptions.length; i++) {
            if (tSel.equals(timeOptions[i])) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Replaces any existing right buttons with one image button. throttleFirst passes the first
     * click and drops further clicks for 2 seconds; the listener receives the top bar's center
     * view, not the button.
     */
    protected void addRightButton(int resId, final View.OnClickListener listener) {
        if (mTopBar != null) {
            clearRightButtons();
            RxView.clicks(mTopBar.addRightImageButton(resId, R.id.title_right))
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            listener.onClick(mTopBar.getCenterView());
                        }
                    });
        }
    }

    /**
     * The stage filter is made visible, with its label reset to the fixed text, only when
     * getStageList(5) returns at least one stage; otherwise it keeps the visibility set by the
     * layout.
     */
    private void loadStages() {
        stageLabels = DBContacts.getInstance().
                getStageList(5);
        if (stageLabels != null && stageLabels.size() > 0) {
            clientStageLayout.setVisibility(View.VISIBLE);
            clientStage.setText("客户阶段");
        }
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
        // Any fragment result reloads the sections with the current filters, whatever the request
        // or result code.
        loadLabelSections(selectedTimeIndex());
    }

    @Override
    protected void processMessage(Message msg) {
        // refreshWhat comes from reloadData's delayed post and 2 from SearchRunnable; other codes
        // are ignored.
        if (msg.what == refreshWhat) {
            loadLabelSections(selectedTimeIndex());
        }else if(msg.what == 2){
            refreshSearchList();
        }
    }

    @Override
    protected void onUserClick(UserInfoBean item) {
        // The clicked user is passed to the details fragment as a Serializable under the key
        // UserInfoBean.
        Bundle bundle = new Bundle();
        bundle.putSerializable("UserInfoBean", item);
        ContactsDetailsFragment fragment = new ContactsDetailsFragment();
        fragment.setArguments(bundle);
        startFragment(fragment);
    }

    /**
     * 初始化顶部
     */
    protected void setupTopBar(YHItemDescription description) {
        // Adds a back button limited to one click per 2 seconds and sets the title from the
        // description; nothing happens if the top bar was not bound.
        if (mTopBar != null) {
            //回退按钮
            RxView.clicks(mTopBar.addLeftBackImageButton())
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            popBackStack();
                        }
                    });
            //标题
            mTopBar.setTitle(description.getName());
        }
    }

    @Override
    protected void onHeaderLongClick(YHContactsSectionHeaderView headerView, final ContactsGroupBean group, int position) {
        // Only client admins get the menu, and group id 0 can never be edited or deleted; other
        // long presses return silently.
        if (!GlobalPreference.getInstance(getContext()).getIsClientAdmin() || group.getId() == 0) {
            return;
        }

        new RUIDialog.MessageDialogBuilder(getActivity())
                .setMessage(getString(R.string.please_to) + group.getName() + getString(R.string.select_operation))
                .addAction(R.string.edit, new RUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(RUIDialog dialog, int index) {
                        dialog.dismiss();
                        editLabel(group);
                    }
                })
                .addAction(0, R.string.delete, RUIDialogAction.ACTION_PROP_NEGATIVE, new RUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(RUIDialog dialog, int index) {
                        //删除之前先判断是否有用户
                        dialog.dismiss();
                        //如果有可以移动的员工,先提示
                        if (group.getChildSize() > 0 || (group.getUserInfoBeans() != null && group.getUserInfoBeans().size() > 0)) {
                            showMsg(getString(R.string.remove_contacts_first));
                            return;
                        }
                        new RUIDialog.MessageDialogBuilder(getActivity())
                                .setMessage(R.string.confirm_delete)
                                .addAction(R.string.cancel, new RUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(RUIDialog dialog, int index) {
                                        dialog.dismiss();
                                    }
                                }).addAction(0, R.string.delete, RUIDialogAction.ACTION_PROP_NEGATIVE, new RUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(RUIDialog dialog, int index) {
                                dialog.dismiss();
                                // The reload, message and update alarm happen only when
                                // deleteLabel reports success; a failure just closes the dialog.
                                if (DBContacts.getInstance().deleteLabel(group.getSysID())) {
                                    loadLabelSections(selectedTimeIndex());
                                    showMsg("删除成功");
                                    UpdateAlarmScheduler.scheduleUpdateAlarm(getContext());
                                }
                            }
                        }).create().show();
                    }
                })
                .create().show();
    }

    @Override
    protected void onLoadMore2(RUISection<SectionHeader, SectionItem> section) {
        // The header's bean is the group that loadMoreUsers pages through.
        ContactsGroupBean group = (ContactsGroupBean) section.getHeader().getBean();
        loadMoreUsers(group, section, selectedTimeIndex());
    }

    @Override
    protected void loadChildren(RUIStickySectionAdapter.ViewHolder holder, int section) {
        ContactsGroupBean bean = ((YHContactsSectionHeaderView) holder.itemView).getHeaderBean();
        // Users are fetched only for a header whose group has none loaded yet; a group that
        // already holds users is left as it is.
        if ((bean.getUserInfoBeans() == null || bean.getUserInfoBeans().size() == 0)) {
            loadMoreUsers(bean, adapter.getSection(section), selectedTimeIndex());
        }
    }

    @Override
    protected void initAll() {
        initView();
        initData();
    }

    @Override
    protected View createView() {
        // Inflated without a parent. ButterKnife binds before initPullRefresh because setupTopBar
        // needs mTopBar already set.
        FrameLayout view = (FrameLayout) LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        unbinder = ButterKnife.bind(this, view);
        initPullRefresh();
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        timeOptions = getResources().getStringArray(R.array.client_spinner);
        // The first load passes index 0 directly; later loads derive the index through
        // selectedTimeIndex.
        loadLabelSections(0);
        // Local sections are shown first, then a server update is requested without deleting local
        // labels.
        requestUpdate(false);

        mSearchEditText.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Non-empty text starts a search and shows the search list instead of the section
                // frame. Clearing the text swaps back without searching or emptying the old
                // results.
                if (s.length() > 0) {
                    //有键入的情况下显示搜索列表
                    search(s.toString());
                    searchText = s.toString();
                    pullToFrame.setVisibility(View.GONE);
                    mRefreshListView.setVisibility(View.VISIBLE);
                } else {
                    //空的情况下显示分组item
                    pullToFrame.setVisibility(View.VISIBLE);
                    mRefreshListView.setVisibility(View.GONE);
                }
            }
        });


        mRefreshListView.setOnItemClickListener(onItemClickListener);
        mRefreshListView.setHListViewListener(this);
        mRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any scroll-state change of the search list hides the keyboard.
                KeyboardUtils.hideKeyboard(getActivity(), mSearchEditText);//隐藏键盘

            }
        });
        /**
         * 添加客户
         *
         */
        addRightButton(R.mipmap.topbar_client_add, view -> FragmentJumpUtil.jumpContactsAddFragment(this, 1));

        /**
         * 加载客户阶段
         */
        loadStages();

    }

    @Override
    protected RUIStickySectionAdapter<SectionHeader, SectionItem,
            RUIStickySectionAdapter.ViewHolder> createAdapter() {
        return new ContactsClientAdapter();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                // Items created without explicit params fill the width and wrap their height.
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Drops a delayed section reload still queued by reloadData so it cannot fire after
        // destruction.
        getHandler().removeMessages(refreshWhat);
    }

    protected int getLayoutId() {
        return R.layout.fragment_section_layout;
    }

    /**
     * Shared handler for the three filter layouts. It builds a bottom sheet for the clicked one,
     * and each selection stores the filter and reloads the sections.
     */
    @OnClick({R.id.contacts_client_group_layout, R.id.contacts_client_stage_layout, R.id.contacts_client_time_layout})
    void onRoundClick(View v) {
        RUIBottomSheet.BottomListSheetBuilder builder;
        switch (v.getId()){
            case R.id.contacts_client_group_layout:
                builder = new RUIBottomSheet.BottomListSheetBuilder(getContext());
                // Three fixed entries (all, unclassified, default group) come before the labels
                // from getLabelList(6); the click handler maps them by position.
                builder.addItem("全部");
                builder.addItem("未分类");
                builder.addItem("默认分组");
                List<LabelBean> list = DBContacts.getInstance().
                        getLabelList(6);
                for(LabelBean label : list){
                    builder.addItem(label.getName());
                }
                builder.setOnSheetItemClickListener(new RUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(RUIBottomSheet dialog, View itemView, int position, String tag) {
                        dialog.dismiss();
                        clientGroup.setText(tag);
                        // Positions map to groupId as 0 to -2, 1 to -1, 2 to 0, and p from 3 up to
                        // list.get(p - 3).getId(); for example, position 4 picks the second label.
                        if(position == 0){
                            groupId = -2;
                        }else if(position == 1){
                            groupId = -1;
                        }else if(position == 2){
                            groupId = 0;
                        }else{
                            groupId = list.get(position - 3).getId();
                        }

                        loadLabelSections(selectedTimeIndex());
                    }
                });
                break;
            case R.id.contacts_client_stage_layout:
                builder = new RUIBottomSheet.BottomListSheetBuilder(getContext());
                builder.addItem("全部");
                for(LabelBean label : stageLabels){
                    builder.addItem(label.getName());
                }
                builder.setOnSheetItemClickListener(new RUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(RUIBottomSheet dialog, View itemView, int position, String tag) {
                        dialog.dismiss();
                        clientStage.setText(tag);
                        // Position 0 clears both stage fields; any other position p takes id and
                        // sort from stageLabels.get(p - 1).
                        if(position == 0){
                            stageId = 0;
                            stageSort = 0;
                        }else{
                            LabelBean label = stageLabels.get(position - 1);
                            stageId = label.getId();
                            stageSort = label.getSort();
                        }

                        loadLabelSections(selectedTimeIndex());
                    }
                });
                break;
            case R.id.contacts_client_time_layout:
                builder = new RUIBottomSheet.BottomListSheetBuilder(getContext());
                for (String option : timeOptions) {
                    builder.addItem(option);
                }
                builder.setOnSheetItemClickListener(new RUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(RUIBottomSheet dialog, View itemView, int position, String tag) {
                        dialog.dismiss();
                        // The chosen label is written to clientTime and read back by
                        // selectedTimeIndex, so the index used is that of the first option with
                        // the same text.
                        clientTime.setText(timeOptions[position]);
                        loadLabelSections(selectedTimeIndex());
                    }
                });
                break;
            default:
                return;
        }

        // Unknown ids have already returned, so builder is set on every path that reaches here.
        builder.build().show();
    }

    @Override
    protected void reloadData() {
        // showCount grows on every call, so the dialog can only appear on the second call, and
        // only when more than 15 * 60 * 1000 ms have passed since the stored refresh time. Cancel
        // just reloads the local sections. OK resets the stored update time and page to 0,
        // requests an update, schedules the section reload after 8000 ms and records the current
        // time.
        showCount ++;
        if (showCount == 2 &&
                (System.currentTimeMillis() - GlobalPreference.getInstance(getContext()).getRefreshClientTime()) > 15 * 60 * 1000) {
            new RUIDialog.MessageDialogBuilder(getActivity())
                    .setTitle(R.string.contacts_update)
                    .setMessage(R.string.contacts_client_refresh)
                    .addAction(R.string.cancel, new RUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(RUIDialog dialog, int index) {
                            dialog.dismiss();
                            loadLabelSections(selectedTimeIndex());
                        }
                    })
                    .addAction(R.string.ok, new RUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(RUIDialog dialog, int index) {
                            dialog.dismiss();
                            GlobalPreference.getInstance(getContext()).setClientUpdateTime(0);
                            GlobalPreference.getInstance(getContext()).setClientUpdatePage(0);
                            requestUpdate(false);
                            getHandler().sendEmptyMessageDelayed(refreshWhat, 8000L);
                            GlobalPreference.getInstance(getContext()).setRefreshClientTime(System.currentTimeMillis());
                        }
                    }).create().show();
        } else {
            // Every other call requests an update and schedules the same reload 8000 ms later.
            requestUpdate(false);
            getHandler().sendEmptyMessageDelayed(refreshWhat, 8000L);
        }
    }

    private void refreshSearchList() {
        // The search adapter is created and attached on first use only, and is handed the
        // searchUtil that exists at that moment.
        if (searchAdapter == null) {
            searchAdapter = new ConstactsSearchAdapter(getContext());
            mRefreshListView.setAdapter(searchAdapter);
            searchAdapter.setSearchUtil(searchUtil);
        }
        searchAdapter.setListAndNotifyDataSetChanged(pagingQuery.mList);
        mRefreshListView.stopLoadMore();
        // Further paging is enabled as far as searchUtil.returnIsLoad() reports.
        mRefreshListView.setPullLoadEnable(searchUtil.returnIsLoad());
    }

    private void loadMoreSearch() {
        // The page number advances before searchMethod runs; the list is then redrawn directly on
        // this thread, not through the handler.
        pagingQuery.page += 1;
        searchUtil.searchMethod();
        refreshSearchList();
    }
    /*
     * 上啦加载更多数据
     */
    @Override
    public void onLoadMore() {
        // Reached through the listener that initData registers on mRefreshListView.
        loadMoreSearch();
    }

    protected void initPullRefresh() {
        // Called from createView after binding, with the description registered for this class.
        setupTopBar(YHDataManager.getInstance().getDescription(ContactsClientFragment.class));
    }

    protected void clearRightButtons() {
        if (mTopBar != null) {
            mTopBar.removeAllRightViews();
        }
    }
}
