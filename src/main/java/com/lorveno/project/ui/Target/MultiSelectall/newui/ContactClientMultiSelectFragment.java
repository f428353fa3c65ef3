/*
 * Lets the user pick contacts in two steps on one XListView: it first lists groups from the
 * presenter (mode 0), and tapping a group loads a page of that group's contacts from
 * ContactDbManager into the same list (mode 1). Checking a group box adds or removes the contacts
 * fetched for that group, while checking a contact adds or removes just that contact.
 * selectedUsers feeds a horizontal RecyclerView where tapping a name drops it. Refresh and
 * load-more page through currentGroup in contact mode, and the title button returns to the groups
 * or closes the screen.
 */
package com.lorveno.project.ui.Target.MultiSelectall.newui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.lorveno.project.widgets.commonrecyclerview.BaseRecyclerAdapter;
import com.lorveno.project.widgets.commonrecyclerview.CommonAdapter;
import com.lorveno.project.widgets.commonrecyclerview.base.CommonViewHolder;
import com.lorveno.project.widgets.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * [选择联系人]Fragment
 * 先展示分组，点击分组后展示该分组下的联系人
 */
public class ContactClientMultiSelectFragment extends BaseFragment implements ContactClientMultiSelectContract.ContactClientMultiSelectView, XListView.XListViewListener {

    @BindView(R.id.rv_select_result)
    RecyclerView recyclerViewSelectResult;

    private ContactSelectedAdapter selectedAdapter;
    /**
     * Chosen contacts shown in the result bar; membership goes by UserInfoBean.equals through
     * contains, remove and removeAll.
     */
    private List<UserInfoBean> selectedUsers = new ArrayList<>();

    private boolean refreshable = true;

    @BindView(R.id.search_box)
    ClearEditText etSearch;

    /**
     * Rows of the main list: group beans in mode 0 and contact beans in mode 1; initListView
     * replaces this list with the one the presenter returns.
     */
    private List<UserInfoBean> users = new ArrayList<>();

    private ContactClientMultiSelectContract.ContactClientMultiSelectPresenter presenter;
    /**
     * 0 while the list shows groups, 1 once a group's contacts have loaded; row taps act only in
     * 0, paging and refresh only in 1.
     */
    private int mode = 0;
    /**
     * Passed both as the level for getGroupContacts and as the query type for listUsersBySuperior.
     */
    private int queryType = 1;
    private int initialFlag = -1;
    /**
     * Page index sent to listUsersBySuperior; 0 also makes appendResults replace users instead of
     * appending to it.
     */
    private int pageNumber = 0;
    private int pageSize = 10;

    @BindView(R.id.lv_client_select)
    XListView xListView;

    private ContactGroupAdapter groupAdapter;

    /**
     * Group whose contacts onRefresh and onLoadMore reload; queryContacts sets it on every call,
     * including when a group box is toggled.
     */
    private UserInfoBean currentGroup;


    private class ContactGroupAdapter extends LayoutAdapter<UserInfoBean> {


        public ContactGroupAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_personal_expandable_group_item;
        }

        @Override
        public void convert(ViewHolder holder, final UserInfoBean user, int position) {
            //显示选项
            holder.setVisible(R.id.target_task_group_cb, true);
            holder.setChecked2(R.id.target_task_group_cb, user.isCheck());
            // An empty user name is shown as a single space.
            holder.setText2(R.id.personal_expandable_group_text, StringUtil.defaultIfEmpty(user.getUserName(), " "));
            holder.setOnClickListener2(R.id.target_task_group_cb, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // By the time onClick runs the box has already toggled, so isChecked() is the
                    // new state passed to setSelected.
                    CheckBox checkBox = (CheckBox) holder.findView(R.id.target_task_group_cb);
                    setSelected(user, checkBox.isChecked());
                }
            });
        }
    }

    private void appendResults(UserInfoBean currentGroup) {
        // queryContacts also records currentGroup, so later refresh and load-more pages come from
        // this group.
        List<UserInfoBean> userCache = queryContacts(currentGroup);
        // An empty or null page leaves users and mode unchanged: tapping an empty group keeps the
        // group list, and an empty later page adds nothing.
        if (userCache != null && userCache.size() > 0) {
            mode = 1;
            // Page 0 replaces the rows and later pages append; with pageSize 10, after pages 0 and
            // 1 the list holds the rows of both fetches.
            if (pageNumber == 0) {
                users.clear();
            }
            users.addAll(userCache);
            groupAdapter.setData3(users);
        }

    }

    /**
     * 设置选择结果
     * group / user list
     *
     * @param user     分组或联系人
     * @param selected 是否选中
     */
    private void setSelected(UserInfoBean user, boolean selected) {
        List<UserInfoBean> multiCache = new ArrayList<>();
        // For a group bean the contacts come from queryContacts with the current pageNumber and
        // pageSize, which also moves currentGroup to this group.
        if (user.isLabel()) {
            List<UserInfoBean> users1 = queryContacts(user);
            if (users1.size() == 0) return;
            if (selected) {
                //选中选中下级
                for (UserInfoBean u : users1) {
                    // contains keeps a contact already selected, directly or through another
                    // group, from being added twice.
                    if (!selectedUsers.contains(u)) {
                        selectedUsers.add(u);
                    }
                }
            } else {
                //不选全部不选
                selectedUsers.removeAll(users1);
            }
        } else {
            // Only contact beans get their check flag changed here; group beans keep theirs.
            user.setCheck(selected);
            if (selected) {
                selectedUsers.add(user);
            } else {
                selectedUsers.remove(user);
            }
        }
        // The result bar is refreshed after every change, even when nothing was added.
        selectedAdapter.setData4(this.selectedUsers);
    }

    private List<UserInfoBean> queryContacts(UserInfoBean group) {
        this.currentGroup = group;
        // The ids of the rows now in users go along with the group id; in mode 0 those rows are
        // the groups.
        String ids = StringUtil.joinUserIds(this.users);
        // The group id string is parsed as a long, so the extra group the presenter adds with id
        // "0" queries superior 0.
        List<UserInfoBean> userCache = ContactDbManager.getInstance().listUsersBySuperior(Long.parseLong(group.getId()), ids, queryType, pageNumber, pageSize);
        return userCache;
    }

    @Override
    protected void initData() {

    }

    public void attachPresenter(ContactClientMultiSelectContract.ContactClientMultiSelectPresenter presenter) {
        this.presenter = presenter;
    }


    /**
     * 初始化用于显示选择结果的RecyclerView
     */
    private void initSelectedList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        //横向显示
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewSelectResult.setLayoutManager(layoutManager);
        selectedAdapter = new ContactSelectedAdapter(getActivity(), selectedUsers);
        recyclerViewSelectResult.setAdapter(selectedAdapter);
        selectedAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View v, RecyclerView.ViewHolder holder, int position) {
                //点击后移除
                UserInfoBean userInfoBean = selectedUsers.get(position);
                selectedUsers.remove(userInfoBean);
                // Clearing the flag and rebinding the main list unticks the contact's box if that
                // contact is shown there.
                userInfoBean.setCheck(false);
                selectedAdapter.setData4(selectedUsers);
                if (groupAdapter != null) {
                    groupAdapter.setData3(users);
                }
            }
        });
    }

    /**
     * 展示主ListView
     * 默认从Root节点展示
     */
    private void initListView() {
        // 显示上,下拉
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(true);
        xListView.setXListViewListener(this);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts a header row ahead of the data, so position - 1 indexes users;
                // the first group sits at position 1.
                if (users == null || users.size() == 0) {
                    return;
                }
                // Taps on contact rows are ignored; only group rows open a group.
                if (mode != 0) {
                    return;
                }
                UserInfoBean user = users.get(position - 1);
                // A newly opened group starts from page 0, so appendResults replaces the group
                // rows.
                pageNumber = 0;
                appendResults(user);
            }
        });
        // presenter must already be attached here; users becomes the list the presenter returns.
        users = presenter.getGroupContacts(queryType);
        if (users != null && users.size() > 0) {
            mode = 0;//第一次
            // Each call builds a new adapter and sets the listeners again, so calling this from
            // the title button resets the list to groups.
            groupAdapter = new ContactGroupAdapter(getContext());
            xListView.setAdapter(groupAdapter);
            groupAdapter.addData(users);
        }

    }


    @Override
    protected void initViews() {


        setTopTitleClick("选择联系人", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 刷新界面
                if (mode == 1) {
                    initListView();
                    return;
                } else {
                    finish();
                }
            }
        });

        // The selection bar is built before the main list so selectedAdapter exists before any
        // group or contact box can be checked.
        initSelectedList();

        initListView();
    }

    private class ContactSelectedAdapter extends CommonAdapter<UserInfoBean> {

        public ContactSelectedAdapter(Context context, List<UserInfoBean> list) {
            super(context, list);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.activity_contact_multi_item;
        }

        @Override
        protected void convert(CommonViewHolder holder, UserInfoBean t, int position) {
            String itemText = t.getVcard().getName();
            // Names over 5 characters are cut to 5 plus an ellipsis, so "Alexander" shows as
            // "Alexa...".
            if (itemText.length() > 5) {
                itemText = itemText.substring(0, 5) + "...";
            }
            holder.setText(R.id.contact_multi_item_text, itemText);
        }
    }


    @Override
    protected int getLayoutId() {
        return com.lorveno.project.R.layout.activity_contact_multiselect_2;
    }


    @Override
    public void setPresenter(Object presenter) {
        // The presenter arrives as Object and is cast, so only a ContactClientMultiSelectPresenter
        // may be passed here.
        attachPresenter((ContactClientMultiSelectContract.ContactClientMultiSelectPresenter) presenter);
    }

    @OnClick
    void submitEnsure() {
        // An empty selection only shows a toast and never reaches submit.
        if (selectedUsers == null || selectedUsers.size() <= 0) {
            ToastUtil.showDefaultToast("请选择人员");
            return;
        }
        submit();
    }

    private void submit() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is cleared after unSubscribe so a later onResume would build a new one.
        if (presenter != null) {
            presenter.unSubscribe();
            presenter = null;
        }
    }

    @Override
    public void onLoadMore() {
        //分组状态不分页
        if (mode != 0) {
            // In contact mode the next page loads only when the row count is a non-zero multiple
            // of pageSize. With pageSize 10, 20 rows load page 2, while 13 rows end loading. Group
            // mode always ends loading.
            int remainder = users.size() % pageSize;
            int pages = users.size() / pageSize;
            if (users != null && users.size() > 0 && users.size() % pageSize == 0) {
                //加载更多
                pageNumber++;
                // pageNumber is raised before the fetch, so the request asks for the next page of
                // currentGroup.
                appendResults(currentGroup);
                xListView.stopLoadMore();
                return;
            }
        }

        // Reached in group mode and whenever the contact count is not a non-zero multiple of
        // pageSize.
        xListView.finishLoadMore();
    }

    @Override
    public void onRefresh() {
        //分组重刷 ... 分组数据
        if (mode != 0) {
            // Refresh reloads page 0 of currentGroup, replacing the rows; if that page comes back
            // empty the old rows stay.
            pageNumber = 0;
            appendResults(currentGroup);
        }
        // The refresh indicator is stopped in both modes, so a refresh in group mode only
        // dismisses it.
        xListView.stopRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The constructor calls setPresenter(this), which stores it through attachPresenter, so
        // this check creates at most one presenter until onDestroy clears it.
        if (presenter == null) {
            presenter = new ContactClientMultiSelectPresenterImpl(this);
        }
    }
}
