/*
 * Shows personal contacts in three modes held in listMode: a list of labels, the contacts under
 * one chosen label, and keyword search results. Labels and contacts are read from ContactDbManager
 * on an io thread through Flowable and delivered on the main thread into contactList, which
 * ContactAdapter draws in xListView. Search runs in a debounced SearchRunnable that fills
 * searchQuery.mList, which is shown in mRefreshListView. Long presses open edit or delete dialogs
 * for labels and contacts, and each successful database change schedules an update alarm.
 * initViews must run initListView before loadTags, because the load callback writes into adapter2.
 */
package com.lorveno.project.ui.contacts.personal;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.ContactsGroupBean;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.logic.bean.OverflowBean;
import com.lorveno.project.logic.bean.PagingQuery;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.callback.ConfirmCallback;
import com.lorveno.project.logic.greendao.base.ChangeObserver;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.logic.type.OperationMethod;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.basic.view.RefreshListView;
import com.lorveno.project.ui.contactgroup.search.ContactSearchAdapter;
import com.lorveno.project.ui.contacts.edit.ContactsUserinfoEditActivity;
import com.lorveno.project.ui.contacts.info.ContactsUserInfoActivity;
import com.lorveno.project.ui.contacts.search.ContactSearcher;
import com.lorveno.project.ui.dialog.CustomDialog;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.UpdateAlarmScheduler;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.widgets.basic.GlobalImageView;
import com.lorveno.project.widgets.basic.OverflowPopup;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.lorveno.project.widgets.xlistview.XListView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ContactsPersonalFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemLongClickListener, ChangeObserver, RefreshListView.OnLoadMoreListener, XListView.XListViewListener {
    @BindView(R.id.lv_client_personal_tag)
    protected XListView xListView;
    /**
     * Rows behind xListView: label rows in mode 0, or the contacts of groupId in mode 1. Positions
     * in the list view are one ahead of the indices here.
     */
    private ArrayList<UserInfoBean> contactList;
    private int listMode = 0;// 0处于标签列表，1处于联系人列表,2:搜索
    private ContactAdapter adapter2;
    /**
     * Label whose contacts loadContacts fetches. It is set from a tapped label's id, so the "未分类"
     * row (id "-1") selects -1.
     */
    private long groupId = -1;
    /**
     * Joined ids of the loaded labels. It is built in loadTags and passed to listUsersBySuperior
     * on every contact load.
     */
    private String pageCursor = null;
    /**
     * Zero-based page of contacts to load. It is reset to 0 when a label is opened, on refresh and
     * after the editors return, and onLoadMore increases it.
     */
    private int pageIndex = 0;
    /**
     * Page length for contact loads; onLoadMore also uses it to tell whether the last page came
     * back full.
     */
    private int pageSize = 3;

    @Override
    public void onStart() {
        // Records the personal-contact operation before the base start logic runs.
        KeyboardUtils.recordOperation(OperationMethod.PERSONALCONTACT);
        super.onStart();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts_expand_refresh_2;
    }

    @BindView(R.id.search_box)
    protected ClearEditText mSearchEditText;
    @BindView(R.id.search_list)
    protected RefreshListView mRefreshListView;
    @BindView(R.id.empty)
    LinearLayout empty;
    /**
     * Created on the first search redraw and reused after that.
     */
    private ContactSearchAdapter searchResultAdapter;
    /**
     * Searcher bound to searchQuery; it is created once and then reused with a new keyword on each
     * run.
     */
    private ContactSearcher contactsSearchAdapter;
    /**
     * Last non-empty search text; onFragmentResult re-runs the search with it after a contact is
     * edited.
     */
    private String searchKeyword;
    /**
     * Time of the previous scheduleSearch call, in milliseconds.
     */
    private long lastSearchTime = 0;
    /**
     * Holds search hits in mList; searchType 3 is set once, when the query is created.
     */
    private PagingQuery<UserInfoBean> searchQuery;
    private SearchRunnable searchTask;
    /**
     * Message code that SearchRunnable sends and handleMessage matches in order to redraw the
     * search list.
     */
    private final int refreshMessage = 123456;

    /**
     * Runs one search for its stored keyword. scheduleSearch reuses one instance and reposts it,
     * so only the latest keyword gets searched.
     */
    class SearchRunnable implements Runnable {
        String keyword = "";

        void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public void run() {
            // An empty keyword only drops old hits. Nothing is redrawn and the searcher is not
            // touched.
            if (StringUtil.isEmpty(keyword)) {
                if (searchQuery != null) {
                    searchQuery.mList.clear();
                }
                return;
            }

            // The query is created on the first search. Later runs clear the previous hits so that
            // results from different keywords do not pile up.
            if (searchQuery == null) {
                searchQuery = new PagingQuery<UserInfoBean>();
                searchQuery.searchType = 3;// 个人联系人
            } else {
                searchQuery.mList.clear();
            }

            if (contactsSearchAdapter == null) {
                contactsSearchAdapter = new ContactSearcher(getmActivity(), searchQuery);
            }

            // The searcher was built with searchQuery, and refreshSearchList reads
            // searchQuery.mList, so the redraw message is sent only after refresh returns.
            contactsSearchAdapter.setKeyword(keyword);
            contactsSearchAdapter.refresh();
            getHandler().sendEmptyMessage(refreshMessage);
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case refreshMessage:
                refreshSearchList();
                break;
        }
        // Every message, refreshMessage included, is also passed on to the base handler.
        super.handleMessage(msg);
    }

    /**
     * Click handler for the search list; the size check ignores positions past the current hits.
     */
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            if (searchQuery.mList.size() > arg2) {
                UserInfoBean userInfoBean = searchQuery.mList.get(arg2);
                openUserInfo(userInfoBean);
            }
        }

    };

    /**
     * Opens the contact's detail screen with the bean stored under "UserInfoBean". Search clicks
     * and contact-mode clicks both use it.
     */
    private void openUserInfo(UserInfoBean userInfoBean) {
        Bundle b = new Bundle();
        b.putSerializable("UserInfoBean", userInfoBean);
        loadActivity(ContactsUserInfoActivity.class, b);
    }

    /**
     * A long press on a search hit offers edit or delete through the same EditConfirm and
     * DeleteConfirm used in contact mode. It reports every press as handled.
     */
    AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            if (searchQuery.mList.size() > arg2) {
                final UserInfoBean userInfoBean = searchQuery.mList.get(arg2);
                DialogBuilder.getInstance().withTwoButtons(getmActivity(),
                        getString(R.string.please_to) + userInfoBean.getUserName() + getString(R.string.select_operation), "",
                        getString(R.string.contact_edit), getString(R.string.delete), new EditConfirm(userInfoBean),
                        new DeleteConfirm(userInfoBean)).show();
            }
            return true;
        }
    };

    @Override
    public void onChanged(String msg) {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        // Tapping the title in label or search mode closes the screen; in contact mode it goes
        // back to the label list instead.
        setTopTitleClick(R.string.contacts_personal, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listMode == 0 || 2 == listMode) {
                    finish();
                } else {
                    loadTags();
                }
            }
        });
        // The right toolbar icon opens a two-item menu: item 0 adds a contact and item 1 adds a
        // label.
        setMainTitleRightDrawableAndClick(R.drawable.title_right_icon, new CustomToolbar.OnRightClickListener() {

            @Override
            public void onRightClick() {
                List<OverflowBean> datas = new ArrayList<>();
                datas.add(new OverflowBean(0, getString(R.string.personal_add_contact)));
                datas.add(new OverflowBean(0, getString(R.string.personal_add_tag)));
                new OverflowPopup(ContactsPersonalFragment.this, datas, new OverflowPopup.OverflowItemListener() {
                    @Override
                    public void onOverflowItemSelected(int arg2) {
                        if (arg2 == 0) {
                            Bundle b = new Bundle();
                            b.putString("typeEnter", "contacts");
                            b.putInt("Type", 3);
                            // Request code 3 makes onFragmentResult reload page 0 of contacts when
                            // the editor returns.
                            loadActivityForResult(ContactsUserinfoEditActivity.class, b, 3);
                        } else if (arg2 == 1) {
                            DialogBuilder.getInstance().withOptions(getmActivity(), getString(R.string.personal_add_tag),
                                    "", new CustomDialog.OnInputConfirmListener() {
                                        @Override
                                        public void onInputConfirm(String text) {
                                            // Refuses a new label once the database reports that
                                            // the limit is reached.
                                            if (ContactDbManager.getInstance().hasLabelsOverLimit(3)) {
                                                ToastUtil.showDefaultToast("最多只能添加50个分组");
                                                return;
                                            }
                                            ContactsGroupBean bean = new ContactsGroupBean();
                                            bean.setOperateID(1);
                                            bean.setType(3);
                                            bean.setName(text);
                                            LabelBean label = new LabelBean();
                                            label.setOperateID(1);
                                            label.setType(3);
                                            label.setName(text);
                                            // saveLabelIfAbsent returns the stored label's id. A
                                            // result of 0 means no new label was saved, and the
                                            // name is reported as already present.
                                            long saveLabelIfAbsent = ContactDbManager.getInstance().saveLabelIfAbsent(getContext(),
                                                    label);
                                            bean.setId(saveLabelIfAbsent);

                                            if (bean.getId() == 0) {
                                                ToastUtil.showDefaultToast(getString(R.string.personal_tag_error_have));
                                            } else {
                                                UpdateAlarmScheduler.scheduleUpdateAlarm(getmActivity());
                                                ToastUtil.showDefaultToast(getString(R.string.personal_tag_sucess));
                                                // Reloading labels rebuilds contactList and puts the
                                                // screen back in label mode.
                                                loadTags();
                                            }
                                        }
                                    }, 1, 10).show();
                        }
                    }
                }).showAtToolbar();

            }
        });
        mRefreshListView.setOnItemLongClickListener(onItemLongClickListener);
        mRefreshListView.setOnItemClickListener(onItemClickListener);
        mRefreshListView.setHListViewListener(this);
        // Any scroll state change on the search list hides the keyboard.
        mRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView arg0, int arg1) {
                KeyboardUtils.hideKeyboard(getmActivity(), mSearchEditText);
            }

            @Override
            public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
            }
        });

        mSearchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text switches to search mode and shows only the search list. Clearing
                // it returns to the mode of the label or contact list and shows that list and the
                // empty view again.
                if (s.length() > 0) {
                    listMode = 2;
                    scheduleSearch(s.toString());
                    searchKeyword = s.toString();
                    mRefreshListView.setVisibility(View.VISIBLE);
                    xListView.setVisibility(View.GONE);
                    empty.setVisibility(View.GONE);
                } else {
                    // Returns to contact mode only when the list holds contacts. A first row that
                    // is a label gives 0, a first row that is a contact gives 1, and a null or
                    // empty list gives 0.
                    listMode = contactList != null && !contactList.isEmpty() && !contactList.get(0).isLabel() ? 1 : 0;
                    mRefreshListView.setVisibility(View.GONE);
                    empty.setVisibility(View.VISIBLE);
                    xListView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The search list starts hidden; onTextChanged shows it once text is typed.
        mRefreshListView.setVisibility(View.GONE);
        // initListView creates adapter2, which the loadTags callback writes into, so it has to run
        // first.
        initListView();
        loadTags();
    }

    /**
     * Debounces search: each call swaps in the new keyword and reposts the same runnable 200 ms
     * later. Typing "abc" quickly therefore usually ends in a single search for "abc".
     */
    private void scheduleSearch(String wd) {
        if (searchTask == null) {
            searchTask = new SearchRunnable();
        }
        searchTask.setKeyword(wd);
        long searchTime = System.currentTimeMillis();
        // When the stored time is not ahead of now, the difference is zero or negative, so the
        // pending search is removed before the new one is posted.
        if (lastSearchTime - searchTime < 200) {
            getHandler().removeCallbacks(searchTask);
        }
        // Empty text posts nothing, so a search removed above is not replaced.
        if (!StringUtil.isEmpty(wd)) {
            getHandler().postDelayed(searchTask, 200);
        }
        lastSearchTime = searchTime;
    }

    /**
     * Switches to label mode at once and reads labels on an io thread; the main-thread callback
     * then replaces contactList.
     */
    private void loadTags() {
        listMode = 0;
        Flowable.create(new FlowableOnSubscribe<ArrayList<UserInfoBean>>() {
            @Override
            public void subscribe(FlowableEmitter<ArrayList<UserInfoBean>> e) {
                ArrayList<UserInfoBean> result;
                // Labels come back as UserInfoBean rows, and the cast requires the returned list
                // to be an ArrayList.
                result = (ArrayList<UserInfoBean>) ContactDbManager.getInstance().listLabelsAsUsers(3);
                e.onNext(result);
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<UserInfoBean>>() {
                    @Override
                    public void accept(ArrayList<UserInfoBean> items) throws Exception {
                        // A synthetic "未分类" label with id "-1" is added as the last row in both
                        // branches, so tapping it opens contacts with groupId -1.
                        UserInfoBean labelItem = new UserInfoBean();
                        labelItem.setId("-1");
                        labelItem.setUserName("未分类");
                        labelItem.setLabel(true);
                        contactList = new ArrayList<>();
                        if (items == null) {
                            contactList.add(labelItem);
                        } else {
                            // The cursor is built from the database labels only, before the
                            // synthetic row is added.
                            pageCursor = StringUtil.joinUserIds(items);
                            contactList.addAll(items);
                            contactList.add(labelItem);
                            adapter2.setData3(contactList);
                        }
                    }
                });
    }

    /**
     * Loads page pageIndex of the contacts under groupId on an io thread and applies it on the
     * main thread.
     */
    private void loadContacts() {
        Flowable.create(new FlowableOnSubscribe<List<UserInfoBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<UserInfoBean>> e) {
                List<UserInfoBean> result = ContactDbManager.getInstance().listUsersBySuperior(groupId, pageCursor, 3, pageIndex, pageSize);
                // An empty page emits nothing, so the consumer never runs and the list, the mode
                // and the adapter stay as they were.
                if (result == null || result.size() <= 0) {
                    return;
                }
                e.onNext(result);
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<UserInfoBean>>() {
                    @Override
                    public void accept(List<UserInfoBean> items) throws Exception {
                        if (items == null || items.size() == 0) {
                            return;
                        }
                        // Coming from label mode, or finding an empty list, clears contactList so
                        // that label rows are replaced by contacts, and listMode becomes 1.
                        if (1 != listMode || contactList == null || contactList.size() <= 0) {
                            listMode = 1;
                            contactList.clear();
                        } else {
                            // Within contact mode, page 0 replaces the list and later pages are
                            // appended. For example, pageIndex 1 adds rows 4 to 6 after the first
                            // three.
                            if (pageIndex == 0) {
                                contactList.clear();
                            }
                        }
                        contactList.addAll(items);
                        adapter2.setData3(contactList);
                    }
                });
    }

    private void initListView() {
        // The fragment itself handles both pull-to-refresh and load-more for this list.
        xListView.setXListViewListener(this);
        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);
        adapter2 = new ContactAdapter(getContext());
        xListView.setAdapter(adapter2);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // List positions are one ahead of contactList indices, so position 1 is index 0.
                int position = pos - 1;
                switch (listMode) {
                    case 1:
                        openUserInfo(contactList.get(position));
                        break;
                    case 0:
                        // Tapping a label opens its contacts from page 0. The label's id string
                        // must parse as a long, as "-1" does for the synthetic row.
                        groupId = Long.parseLong(contactList.get(position).getId());
                        pageIndex = 0;
                        loadContacts();
                        break;
                }

            }
        });
        xListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
                int position = pos - 1;
                switch (listMode) {
                    case 1:
                        final UserInfoBean userInfoBean = contactList.get(position);
                        DialogBuilder.getInstance().withTwoButtons(getmActivity(),
                                getString(R.string.please_to) + userInfoBean.getUserName() + getString(R.string.select_operation), "",
                                getString(R.string.contact_edit), getString(R.string.delete), new EditConfirm(userInfoBean),
                                new DeleteConfirm(userInfoBean)).show();

                        break;
                    case 0:
                        // In label mode the adjusted index goes to the fragment's own handler,
                        // which shows the label dialogs.
                        return ContactsPersonalFragment.this.onItemLongClick(parent, view, position, id);
                }

                return true;
            }
        });
    }

    /**
     * Opens the contact editor with request code 2003. The contact is keyed by its id when that is
     * set and non-zero, and by its sysID otherwise.
     */
    class EditConfirm implements ConfirmCallback {
        private UserInfoBean user;

        private EditConfirm(UserInfoBean user) {
            this.user = user;
        }

        @Override
        public void onConfirm() {
            Bundle b = new Bundle();
            b.putSerializable("UserInfoBean", user);
            b.putInt("user_type", 3);
            String key = "sysID";
            String userID = user.getSysID();
            if (!StringUtil.isEmptyOrZero(user.getId())) {
                key = "id";
                userID = user.getId();
            }
            b.putString(key, userID);
            loadActivityForResult(ContactsUserinfoEditActivity.class, b, 2003);
        }
    }

    /**
     * Replaces the choice dialog with a delete confirmation. Once the database mark succeeds, the
     * contact is removed from whichever list is showing.
     */
    class DeleteConfirm implements ConfirmCallback {
        private UserInfoBean user;

        private DeleteConfirm(UserInfoBean user) {
            this.user = user;
        }

        @Override
        public void onConfirm() {
            DialogBuilder.getInstance().dismiss();
            DialogBuilder.getInstance().withArrayItemsCallback(getmActivity(), new String[]{
                    getString(R.string.confirm_delete_userinfo), ""
            }, new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    if (ContactDbManager.getInstance().markUserDeleted(user)) {
                        UpdateAlarmScheduler.scheduleUpdateAlarm(getmActivity());
                        ToastUtil.showDefaultToast(getString(R.string.delete_success));
                        // listMode tells which list shows the contact: the search hits in mode 2,
                        // otherwise contactList. Removal matches the user object by equality.
                        if (2 == listMode) {
                            searchQuery.mList.remove(user);
                            searchResultAdapter.setData3(searchQuery.mList);
                        } else {
                            contactList.remove(user);
                            adapter2.setData3(contactList);
                        }

                    }
                }
            }).show();
        }
    }

    /**
     * Attaches the search adapter once, then shows the current hits. Load-more stays enabled only
     * while the searcher reports a full page.
     */
    private void refreshSearchList() {
        if (searchResultAdapter == null) {
            searchResultAdapter = new ContactSearchAdapter(getmActivity());
            mRefreshListView.setAdapter(searchResultAdapter);
            searchResultAdapter.setConfig(contactsSearchAdapter);
        }
        searchResultAdapter.setData3(searchQuery.mList);

        mRefreshListView.stopLoadMore();
        mRefreshListView.setPullLoadEnable(contactsSearchAdapter.isPageFull());

    }


    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
        if (listMode == 0) {
            DialogBuilder.getInstance().withTwoButtons(getmActivity(),
                    getString(R.string.please_to) + contactList.get(pos).getUserName() + getString(R.string.select_operation), "",
                    getString(R.string.contact_edit), getString(R.string.delete), new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            DialogBuilder.getInstance().withOptions(getmActivity(), getString(R.string.edit_class), contactList.get(pos).getUserName(), new CustomDialog.OnInputConfirmListener() {
                                @Override
                                public void onInputConfirm(String text) {
                                    setHideSoftKeyBoard();
                                    // An unchanged name is ignored, so nothing is saved and no
                                    // alarm is scheduled.
                                    if (text.equals(contactList.get(pos).getUserName())) {
                                        return;
                                    }
                                    // The update keeps the label's id, sysID and sort and sets
                                    // operateID 2. A false result from saveLabel shows the same
                                    // message as a duplicate name on creation.
                                    LabelBean bean = new LabelBean();
                                    bean.setId(Long.parseLong(contactList.get(pos).getId()));
                                    bean.setSysID(contactList.get(pos).getSysID() + "");
                                    bean.setName(text);
                                    bean.setSort(contactList.get(pos).getSort());
                                    bean.setType(3);
                                    bean.setOperateID(2);
                                    if (ContactDbManager.getInstance().saveLabel(bean)) {
                                        UpdateAlarmScheduler.scheduleUpdateAlarm(getmActivity());
                                        ToastUtil.showDefaultToast(getString(R.string.personal_tag_update_success));

                                        // The row is renamed in place, and then the label list is
                                        // reloaded from the database.
                                        contactList.get(pos).setUserName(text);
                                        loadTags();
                                    } else {
                                        ToastUtil.showDefaultToast(getString(R.string.personal_tag_error_have));
                                    }

                                }
                            }, 1, 10).show();
                        }
                    }, new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            // A label that still has contacts is not deleted; the user is told to
                            // remove those contacts first.
                            if (ContactDbManager.getInstance().listUsersInGroups(Long.parseLong(contactList.get(pos).getId()), null, 3) != null &&
                                    ContactDbManager.getInstance().listUsersInGroups(Long.parseLong(contactList.get(pos).getId()), null, 3).size() > 0) {
                                ToastUtil.showDefaultToast(getString(R.string.remove_contact_first));
                            } else {
                                DialogBuilder.getInstance().withArrayItemsCallback(getmActivity(), new String[]{
                                        getString(R.string.confirm_delete), ""
                                }, new ConfirmCallback() {
                                    @Override
                                    public void onConfirm() {
                                        setHideSoftKeyBoard();
                                        // Labels are deleted by sysID, and the row is removed from
                                        // contactList by index only after the database call
                                        // succeeds.
                                        if (ContactDbManager.getInstance().markLabelDeleted(contactList.get(pos).getSysID())) {
                                            UpdateAlarmScheduler.scheduleUpdateAlarm(getmActivity());
                                            contactList.remove(pos);
                                            ToastUtil.showDefaultToast("删除成功");
                                            adapter2.setData3(contactList);
                                        }

                                    }
                                }).show();
                            }

                        }
                    }).show();
        }

        return true;
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        switch (listMode) {
            case 1:
                // A short last page means no more contacts. With pageSize 3, 7 rows gives 7 % 3 =
                // 1 and stops, while 6 rows goes on to load page 2.
                if (adapter2 != null && null != contactList && contactList.size() % pageSize != 0) {
                    xListView.showNoMoreData();
                    break;
                }
                loadContacts();
                // falls through to stop the load-more indicator
            case 0:
                // The indicator stops right away, while any contact load started above is still
                // running.
                xListView.stopLoadMore();
                break;
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 0;
        switch (listMode) {
            case 1:
                loadContacts();
                break;
            case 0:
                loadTags();
                break;
        }
        xListView.stopRefresh();
    }

    /**
     * Draws label rows and contact rows from one layout by showing one of its two sections.
     */
    private class ContactAdapter extends LayoutAdapter<UserInfoBean> {

        public ContactAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_contatct_tag_and_child;
        }

        @Override
        public void convert(ViewHolder holder, UserInfoBean item, int position) {
            // Both sections are hidden first, so a reused row view does not keep the section shown
            // for its previous item.
            holder.setVisible(R.id.item_contact_tag, false);
            holder.setVisible(R.id.item_contact_peolpe, false);
            if (item.isLabel()) {
                holder.setVisible(R.id.item_contact_tag, true);
                holder.setText2(R.id.tv_contact_tag_text, StringUtil.nullToSpace(item.getUserName()));

            } else {
                holder.setVisible(R.id.item_contact_peolpe, true);
                bindContactItem(holder, item, position);

            }
        }
    }

    /**
     * Fills a contact row: name, phone and share label. The phone is masked when the settings hide
     * numbers for the contact's type, and then the call and SMS icons are hidden.
     */
    public void bindContactItem(ViewHolder holder, final UserInfoBean userInfoBean, int position) {
        holder.setText2(R.id.tv_contact_person_name, StringUtil.getDisplayName(userInfoBean));
        String num = userInfoBean.getPhone();
        if (!StringUtil.isEmpty(num)) {
            AppSettings settings = AppSettings.getInstance(getContext().getApplicationContext());
            if (settings.isHiddenNumber(userInfoBean.getType())) {
                holder.setText2(R.id.tv_contact_person_num, StringUtil.maskSensitive(num));
                holder.setVisible(R.id.iv_personal_tel_icon, false);
                holder.setVisible(R.id.iv_personal_sms_icon, false);
            } else {
                holder.setText2(R.id.tv_contact_person_num, num);
                holder.setVisible(R.id.iv_personal_tel_icon, true);
                holder.setVisible(R.id.iv_personal_sms_icon, true);

                ((GlobalImageView) holder.findView(R.id.iv_personal_tel_icon))
                        .setOnTelClickListener(num, userInfoBean.getVcard().getName(), userInfoBean.getType());
                ((GlobalImageView) holder.findView(R.id.iv_personal_sms_icon))
                        .setOnSmsClickListener(userInfoBean, null);
            }
        } else {
            holder.setVisible(R.id.iv_personal_tel_icon, false);
            holder.setVisible(R.id.iv_personal_sms_icon, false);
            holder.setTextRes(R.id.tv_contact_person_num, R.string.no_phonenumber);
        }

        // The share label is hidden for type 3. For other types it is shown when chatID is empty
        // or differs from the stored post id, and hidden when they match.
        if (userInfoBean.type == 3) {// 个人联系人
            holder.setVisible(R.id.tv_contact_person_share, false);
        } else {
            holder.setVisible(R.id.tv_contact_person_share, true);
            String postId = AppSettings.getInstance(getContext().getApplicationContext()).getPostIdValue();
            if (StringUtil.isEmpty(userInfoBean.chatID)
                    || (userInfoBean.type != 3 && !userInfoBean.chatID.equals(postId))) {

                holder.setVisible(R.id.tv_contact_person_share, true);
                holder.setTextRes(R.id.tv_contact_person_share, R.string.share_client);
            } else {
                holder.setVisible(R.id.tv_contact_person_share, false);
            }
        }
    }

    @Override
    public void onFragmentResult(Bundle bundle, int requestCode) {
        switch (requestCode) {
            case 3:
                pageIndex = 0;
                loadContacts();
                break;
            case 2003:
                if (!StringUtil.isEmpty(searchKeyword)) {
                    scheduleSearch(searchKeyword);
                } else {
                    pageIndex = 0;
                    loadContacts();
                }
                break;
        }
    }

}
