/*
 * Shows personal contacts grouped by label as sticky, paged sections read from the local contacts
 * database, with a search box that swaps the sections for a flat, paged result list. Startup binds
 * the views, loads the label sections and asks the socket layer for a data update. Typing is
 * debounced through the handler into SearchRunnable, which fills the shared pagingQuery via
 * SearchUtil and then sends message 2 so that processMessage refreshes the list. Each section
 * pulls its users ten at a time when expanded or scrolled. A top-bar menu adds a contact or a
 * label, and a long press on a header lets a client admin rename or delete that label. Item clicks
 * and load-more read pagingQuery and searchUtil, which only the first search run creates.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.fragment.adapter.ContactsClientAdapter;
import com.lorveno.project.fragment.components.section.YHBaseSectionLayoutFragment;
import com.lorveno.project.fragment.contacts.info.ContactsDetailsFragment;
import com.lorveno.project.fragment.util.FragmentJumpUtil;
import com.lorveno.project.logic.bean.ContactsGroupBean;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.logic.bean.OverflowBean;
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
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.UpdateAlarmScheduler;
import com.lorveno.project.utils.UtilTool;
import com.lorveno.project.view.YHContactsSectionHeaderView;
import com.lorveno.project.view.YHEditTextDialog;
import com.lorveno.project.widgets.basic.GlobalOverflowView;
import com.jakewharton.rxbinding3.view.RxView;
import com.calvafen.frame.util.RUIKeyboardHelper;
import com.calvafen.frame.widget.RUITopBarLayout;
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
 * 个人联系人列表界面，固定为sectionlayout模式.
 *
 */
public class ContactsPersonalFragment extends YHBaseSectionLayoutFragment implements RefreshListView.IHListViewListener {
    @BindView(R.id.topbar)
    protected RUITopBarLayout mTopBar;
    @BindView(R.id.search_box)
    ClearEditText mSearchEditText;
    @BindView(R.id.search_list)
    RefreshListView mRefreshListView;
    @BindView(R.id.activity_search_box)
    LinearLayout activitySearchBox;
    @BindView(R.id.pull_to_frame)
    FrameLayout pullToFrame;

    @BindView(R.id.contacts_client_screen)
    LinearLayout contactsClientScreen;

    /**
     * Passed as 0 to every database query here and never reassigned in this class.
     */
    private long lastUserId = 0;
    /**
     * Passed as the flag argument of both section queries and stays 0 in this class.
     */
    private int m_alphabet_flag = 0;
    /**
     * Message code that reloadData sends after a delay and processMessage turns into a section
     * reload.
     */
    private int refreshMsgWhat = 0x03e9;
    /**
     * Created by the first refreshSearchList and reused after that; it is attached to
     * mRefreshListView only once.
     */
    private ConstactsSearchAdapter mAdapter;
    // 搜索相关
    private String searchKeyword;

    /**
     * Holds the search results list, page number and search type, and is shared with searchUtil.
     * It is created on the first non-empty search run and never replaced.
     */
    private PagingQuery<UserInfoBean> pagingQuery;
    /**
     * Built once around the first pagingQuery, so both keep pointing at the same results list.
     */
    private SearchUtil searchUtil;
    /**
     * Holds the open name dialog so its OK listener can read the typed text; both buttons set it
     * back to null.
     */
    YHEditTextDialog editDialog;

    @Override
    protected View createContentView() {
        // Inflated with no parent. Binding must come before initPullRefresh because setupTopBar
        // reads mTopBar.
        FrameLayout pullToRefreshLayout = (FrameLayout) LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        ButterKnife.bind(this, pullToRefreshLayout);
        initPullRefresh();
        return pullToRefreshLayout;
    }

    @Override
    protected void initData() {
        super.initData();

        // Hides the client filter bar, which this list does not use.
        contactsClientScreen.setVisibility(View.GONE);
        getResources().getStringArray(R.array.client_spinner);

        //进行数据搜索
        loadLabelSections();
        //请求联系人更新数据
        requestContactsUpdate(false);

        // Non-empty text schedules a debounced search and swaps the section frame for the search
        // list. Empty text swaps back without scheduling anything.
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    scheduleSearch(s.toString());
                    searchKeyword = s.toString();
                    pullToFrame.setVisibility(View.GONE);
                    mRefreshListView.setVisibility(View.VISIBLE);

                } else {
                    pullToFrame.setVisibility(View.VISIBLE);
                    mRefreshListView.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
        // Positions are looked up directly in pagingQuery.mList, which must already exist from a
        // search.
        mRefreshListView.setOnItemClickListener(itemClickListener);
        mRefreshListView.setHListViewListener(this);
        // Any change of scroll state hides the soft keyboard on the search box.
        mRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                KeyboardUtils.hideKeyboard(getActivity(), mSearchEditText);
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
        //添加上方右方图标
        addTopBarRightButton(R.drawable.rui_icon_topbar_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Menu position 0 opens the add-contact screen and position 1 opens a dialog for a
                // new label name.
                final List<OverflowBean> dataList = new ArrayList<>();
                dataList.add(new OverflowBean(0, getString(R.string.personal_add_contact)));
                dataList.add(new OverflowBean(0, getString(R.string.personal_add_tag)));
                GlobalOverflowView overflowView = new GlobalOverflowView(ContactsPersonalFragment.this, dataList, new GlobalOverflowView.onClickOverflowItem() {
                    @Override
                    public void onClickItem(int position, String path) {
                        if (position == 0) {
                            FragmentJumpUtil.jumpContactsAddFragment(ContactsPersonalFragment.this, 3);
                        } else if (position == 1) {
                            // Names are capped at 10 characters by the dialog's input length.
                            editDialog = (YHEditTextDialog) new YHEditTextDialog(getActivity())
                                    .setInputLength(10)
                                    .setHint(getString(R.string.hint_personal_label))
                                    .setTitle(R.string.edit_class)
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
                                            String category = editDialog.getEditText().getText().toString();

                                            // When checkLabelCount for type 3 returns true, the
                                            // insert is refused with a message that states a limit
                                            // of 50 groups.
                                            if (DBContacts.getInstance().checkLabelCount(3)) {
                                                showMsg("最多只能添加50个分组");
                                                return;
                                            }
                                            ContactsGroupBean mBean = new ContactsGroupBean();
                                            mBean.setOperateID(1);
                                            mBean.setType(3);
                                            mBean.setName(category);
                                            LabelBean mLabelBean = new LabelBean();
                                            mLabelBean.setOperateID(1);
                                            mLabelBean.setType(3);
                                            mLabelBean.setName(category);
                                            // insertLabel's returned id goes into mBean; an id of
                                            // 0 is treated as a failed insert and shows the
                                            // personal_tag_error_have message.
                                            mBean.setId(DBContacts.getInstance().insertLabel(getContext(), mLabelBean));
                                            if (mBean.getId() == 0) {
                                                showMsg(getString(R.string.personal_tag_error_have));
                                            } else {
                                                // After a successful insert an update alarm is
                                                // scheduled and the sections are rebuilt so the new
                                                // label appears.
                                                UpdateAlarmScheduler.scheduleUpdateAlarm(getContext());
                                                showMsg(getString(R.string.personal_tag_sucess));
                                                loadLabelSections();
                                            }
                                            editDialog = null;
                                        }
                                    });
                            // The dialog is shown first and the keyboard is then opened on its
                            // edit text.
                            editDialog.create(R.style.RUI_Dialog).show();
                            RUIKeyboardHelper.showKeyboard(editDialog.getEditText(), true);
                        }
                    }
                });
                // The menu is anchored to the top bar's center view.
                overflowView.show(getContext(), mTopBar.getCenterView());
            }
        });
    }

    @Override
    protected RUIStickySectionAdapter<SectionHeader, SectionItem, RUIStickySectionAdapter.ViewHolder> createAdapter() {
        // Builds the sections from SectionHeader and SectionItem data.
        return new ContactsClientAdapter();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Default child params are full width with wrapped height, so rows span the list.
        return new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
    }

    @Override
    public void onLoadMore() {
        // Load-more from the search list pages the search results, not the sections.
        loadMoreSearchResults();
    }

    @Override
    protected void reloadData() {
        //请求联系人更新数据
        requestContactsUpdate(false);
        // Sections are re-read from the database 8000 ms after the socket update is requested, not
        // right away.
        getHandler().sendEmptyMessageDelayed(refreshMsgWhat, 8000);
    }

    protected void initPullRefresh() {
        // The description registered for this class supplies the top-bar title.
        YHItemDescription description = YHDataManager.getInstance().getDescription(ContactsPersonalFragment.class);
        setupTopBar(description);
    }

    @Override
    protected void processMessage(Message msg) {
        // refreshMsgWhat reloads the sections, and 2 is what SearchRunnable sends once a search
        // has filled pagingQuery.
        if (msg.what == refreshMsgWhat) {
            loadLabelSections();
        } else if (msg.what == 2) {
            refreshSearchList();
        }
    }

    @Override
    protected void onUserClick(UserInfoBean userInfoBean) {
        Bundle mBundle = new Bundle();
        // The details fragment receives the user as a Serializable under the key "UserInfoBean".
        mBundle.putSerializable("UserInfoBean", userInfoBean);
        ContactsDetailsFragment contactsDetailsFragment = new ContactsDetailsFragment();
        contactsDetailsFragment.setArguments(mBundle);
        startFragment(contactsDetailsFragment);
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Clicks at positions at or beyond the results list size are ignored.
            if (pagingQuery.mList.size() > position) {
                UserInfoBean item = pagingQuery.mList.get(position);
                onUserClick(item);
            }
        }
    };

    //设置标题栏
    protected void setupTopBar(YHItemDescription description) {
        if (mTopBar != null) {
            // throttleFirst lets only the first click in each 2-second window through, so a double
            // tap pops the back stack once.
            RxView.clicks(mTopBar.addLeftBackImageButton()).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    popBackStack();
                }
            });
            mTopBar.setTitle(description.getName());
        }
    }

    protected void clearTopBarRightViews() {
        if (mTopBar != null) {
            mTopBar.removeAllRightViews();
        }
    }

    protected void addTopBarRightButton(int imageResId, final View.OnClickListener listener) {
        if (mTopBar != null) {
            // Existing right views are removed first, so each call leaves exactly one right
            // button.
            clearTopBarRightViews();

            View rightButton = mTopBar.addRightImageButton(imageResId, R.id.title_right);
            RxView.clicks(rightButton).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // The listener is given the title's center view, not the button that was
                    // tapped.
                    listener.onClick(mTopBar.getCenterView());
                }
            });
        }
    }

    protected int getLayoutId() {
        return R.layout.fragment_section_layout;
    }

    @Override
    protected void initAll() {
        // Views are set up before initData attaches listeners and loads data.
        initView();
        initData();
    }

    @SuppressLint("CheckResult")
    private void loadLabelSections() {
        // Type 3 is the label type this fragment both queries and inserts.
        int queryType = 3;
        Flowable.create(new FlowableOnSubscribe<ArrayList<ContactsGroupBean>>() {
            @Override
            public void subscribe(FlowableEmitter<ArrayList<ContactsGroupBean>> e) throws Exception {
                // The query runs on the io scheduler, and its list is handled on the main thread.
                e.onNext((ArrayList<ContactsGroupBean>) DBContacts.getInstance().queryClientLabelToSection(queryType, 0, 1, m_alphabet_flag, lastUserId, 0));
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ArrayList<ContactsGroupBean>>() {
            @Override
            public void accept(ArrayList<ContactsGroupBean> labelBeans) throws Exception {
                // Each label becomes one section. The adapter's data is replaced as a whole, and
                // the pull-to-refresh indicator is stopped.
                ArrayList<RUISection<SectionHeader, SectionItem>> sections = new ArrayList<>();
                for (ContactsGroupBean labelBean : labelBeans) {
                    RUISection<SectionHeader, SectionItem> section = createSection(labelBean, true);
                    sections.add(section);
                }
                adapter.setData(sections);
                adapter.notifyDataSetChanged();
                mPullRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Sections are reloaded whenever another fragment returns a result, such as after adding a
        // contact.
        loadLabelSections();
    }

    @SuppressLint("CheckResult")
    private void loadSectionUsers(final ContactsGroupBean labelBean, final RUISection<SectionHeader, SectionItem> section) {
        final int queryType = 3;
        // The flag is copied before the query is scheduled, so the background query uses the value
        // from call time.
        final int queryFlag = m_alphabet_flag;
        Flowable.create(new FlowableOnSubscribe<List<UserInfoBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<UserInfoBean>> e) throws Exception {
                // The page number comes from the items already shown, at 10 per page: with 20
                // items shown, 20 / 10 = 2 requests page 2.
                int page = section.getItemCount() / 10;
                List<UserInfoBean> children = DBContacts.getInstance().queryClientUserToSection(queryType, 0, 1, queryFlag, lastUserId, labelBean.getId(), page, labelBean.getUnclassiFiedList());
                e.onNext(children);
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<UserInfoBean>>() {
            @Override
            public void accept(List<UserInfoBean> userInfoBeans) throws Exception {
                // Users are also appended to the bean itself; loadChildren and the delete check
                // read that list.
                labelBean.addAllUserInfoBean(userInfoBeans);
                List<SectionItem> sectionItems = new ArrayList<>();
                for (UserInfoBean userInfoBean : userInfoBeans) {
                    SectionItem item = new SectionItem(userInfoBean.getUserName(), userInfoBean);
                    sectionItems.add(item);
                }
                // The more-items flag is computed before the new items are added: with 0 shown and
                // 25 children, 0 + 10 <= 25 gives true.
                adapter.finishLoadMore(section, sectionItems, false, section.getItemCount() + 10 <= labelBean.getChildSize());
            }
        });
    }

    @Override
    protected void onHeaderLongClick(YHContactsSectionHeaderView itemView, final ContactsGroupBean labelBean, int position) {
        // Only client admins get the menu, and the label with id 0 gets no menu at all.
        if (GlobalPreference.getInstance(getContext()).getIsClientAdmin()) {
            if (labelBean.getId() == 0) {
                return;
            }
            // The prompt joins the please_to string, the label name and the select_operation
            // string.
            new RUIDialog.MessageDialogBuilder(getActivity()).setMessage(getString(R.string.please_to) + labelBean.getName() + getString(R.string.select_operation))
                    .addAction(R.string.edit, new RUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(RUIDialog dialog, int index) {
                            dialog.dismiss();
                            showEditLabelDialog(labelBean);
                        }
                    }).addAction(0, R.string.delete, RUIDialogAction.ACTION_PROP_NEGATIVE, new RUIDialogAction.ActionListener() {
                @Override
                public void onClick(RUIDialog dialog, int index) {
                    dialog.dismiss();
                    // Deletion is refused while the label still has users, counted by getChildSize
                    // or held in the bean, which loadSectionUsers adds as pages arrive.
                    if (labelBean.getChildSize() > 0 || (labelBean.getUserInfoBeans() != null && labelBean.getUserInfoBeans().size() > 0)) {
                        showMsg(getString(R.string.remove_contacts_first));
                        return;
                    }
                    // A second confirmation is asked before the label is deleted.
                    new RUIDialog.MessageDialogBuilder(getActivity()).setMessage(R.string.confirm_delete)
                            .addAction(R.string.cancel, new RUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(RUIDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            }).addAction(0,
                            R.string.delete,
                            RUIDialogAction.ACTION_PROP_NEGATIVE, new RUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(RUIDialog dialog, int index) {
                                    dialog.dismiss();
                                    // The label is deleted by sysID. On success the sections are
                                    // reloaded and an update alarm is scheduled; on failure
                                    // nothing is shown.
                                    if (DBContacts.getInstance().deleteLabel(labelBean.getSysID())) {
                                        loadLabelSections();
                                        showMsg("删除成功");
                                        UpdateAlarmScheduler.scheduleUpdateAlarm(getContext());
                                    }
                                }
                            }).create().show();
                }
            }).create().show();
        }
    }

    //显示编辑的基本dialog
    private void showEditLabelDialog(final ContactsGroupBean labelBean) {
        // The dialog opens prefilled with the label's current name.
        editDialog = (YHEditTextDialog) new YHEditTextDialog(getActivity()).setEditText(labelBean.getName())
                .setInputLength(10)
                .setHint(getString(R.string.hint_personal_label))
                .setTitle(R.string.edit_class)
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
                        String category = editDialog.getEditText().getText().toString();
                        // An unchanged name returns without touching the database.
                        if (labelBean.getName().equals(category)) {
                            return;
                        }
                        // The label is rebuilt with its existing id, sysID as a string and sort
                        // order. operateID is 2 here, while the insert path uses 1.
                        LabelBean mLabelBean = new LabelBean();
                        mLabelBean.setId(labelBean.getId());
                        mLabelBean.setSysID(labelBean.getSysID() + "");
                        mLabelBean.setName(category);
                        mLabelBean.setSort(labelBean.getSort());
                        mLabelBean.setType(3);
                        mLabelBean.setOperateID(2);
                        if (DBContacts.getInstance().updateLabel(mLabelBean)) {
                            // The in-memory bean is renamed too, so it matches the stored label
                            // before the sections reload.
                            labelBean.setName(category);
                            UpdateAlarmScheduler.scheduleUpdateAlarm(getContext());
                            loadLabelSections();
                        } else {
                            // On a failed update the hint_personal_label string is shown as the
                            // message.
                            showMsg(getString(R.string.hint_personal_label));
                        }
                        editDialog = null;
                    }
                });
        editDialog.create(R.style.RUI_Dialog).show();
        RUIKeyboardHelper.showKeyboard(editDialog.getEditText(), true);
    }

    @Override
    protected void onLoadMore2(final RUISection<SectionHeader, SectionItem> section) {
        // The section header's bean is cast to ContactsGroupBean, the type createSection received.
        ContactsGroupBean labelBean = (ContactsGroupBean) section.getHeader().getBean();
        loadSectionUsers(labelBean, section);
    }

    @Override
    protected void loadChildren(RUIStickySectionAdapter.ViewHolder holder, int position) {
        YHContactsSectionHeaderView headerView = (YHContactsSectionHeaderView) holder.itemView;
        ContactsGroupBean bean = headerView.getHeaderBean();
        // Only the first page is fetched, and only while the bean holds no users, so re-expanding
        // a loaded section does not query again.
        if (bean.getUserInfoBeans() == null || bean.getUserInfoBeans().size() == 0) {
            loadSectionUsers(bean, adapter.getSection(position));
        }
    }

    /**
     * Time of the previous scheduleSearch call, in milliseconds since the epoch.
     */
    private long lastSearchTime = 0;

    private void scheduleSearch(String keyword) {
        if (searchRunnable == null) {
            searchRunnable = new SearchRunnable();
        }
        searchRunnable.setKeyword(keyword);
        long currentTime = System.currentTimeMillis();
        // lastSearchTime is not later than the current time, so the difference is zero or negative
        // (1000 - 1150 = -150 < 200). Any pending run is cancelled, and the search fires 200 ms
        // after the latest keystroke.
        if (lastSearchTime - currentTime < 200) {
            getHandler().removeCallbacks(searchRunnable);
        }
        // An empty keyword is not posted, though a run already cancelled above stays cancelled.
        if (!StringUtils.isEmpty(keyword)) {
            getHandler().postDelayed(searchRunnable, 200);
        }
        lastSearchTime = currentTime;
    }

    private void requestContactsUpdate(boolean contains) {
        // Both calls in this file pass false, so the label delete with argument 3 does not run
        // from here.
        if (contains) {
            //清除之前的标签信息
            DBContacts.getInstance().deleteLabel(3);
        }
        // Asks the socket layer to fetch the data for these two command codes at once.
        List<String> cmds = Arrays.asList("3010", "3011");
        SocketUtils.getInstance().updateImmediatelyData(cmds);
    }

    /**
     * A single runnable is reused, and its keyword is overwritten before each post.
     */
    private SearchRunnable searchRunnable;

    class SearchRunnable implements Runnable {
        String keyword = "";

        void setKeyword(String string) {
            this.keyword = string;
        }

        @Override
        public void run() {
            // An empty keyword clears any old results and sends no refresh message.
            if (StringUtils.isEmpty(keyword)) {
                if (pagingQuery != null) {
                    pagingQuery.mList.clear();
                }
                return;
            }
            // The first run creates the query with search type 3. Later runs clear the list so one
            // keyword's results are not appended to the previous one's.
            if (pagingQuery == null) {
                pagingQuery = new PagingQuery<>();
                pagingQuery.searchType = 3;
            } else {
                pagingQuery.mList.clear();
            }
            // SearchUtil is made once around this pagingQuery, which is never replaced, so the two
            // stay paired.
            if (searchUtil == null) {
                searchUtil = new SearchUtil(getContext(), pagingQuery);
            }
            searchUtil.setSearchString(keyword);
            searchUtil.searchList();
            // The search runs in this runnable, then message 2 makes processMessage refresh the
            // list.
            getHandler().sendEmptyMessage(2);
        }
    }

    // 加载更多搜索结果
    private void loadMoreSearchResults() {
        // The page is advanced before the search runs again, and the list is refreshed from
        // pagingQuery.mList; both objects must already exist from an earlier search.
        pagingQuery.page++;
        searchUtil.searchMethod();
        refreshSearchList();
    }

    private void refreshSearchList() {
        // The adapter is created on the first refresh, attached to the list view and given the
        // shared searchUtil.
        if (mAdapter == null) {
            mAdapter = new ConstactsSearchAdapter(getContext());
            mRefreshListView.setAdapter(mAdapter);
            mAdapter.setSearchUtil(searchUtil);
        }
        mAdapter.setListAndNotifyDataSetChanged(pagingQuery.mList);
        // Stops the load-more indicator, and load-more stays enabled only while returnIsLoad says
        // more results can be fetched.
        mRefreshListView.stopLoadMore();
        mRefreshListView.setPullLoadEnable(searchUtil.returnIsLoad());
    }

}
