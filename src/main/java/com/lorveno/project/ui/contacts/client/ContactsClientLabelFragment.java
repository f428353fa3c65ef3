/*
 * Contacts screen for client labels with three stacked panels, of which showPanel makes at most
 * one visible: the label list, the members of one label, and search results. Typing in the search
 * box schedules a delayed SearchTask on the fragment's handler that runs ContactSearcher over a
 * shared PagingQuery. Tapping a label switches to the member panel and asks the presenter for
 * users of that label. Pull-to-refresh and load-more on that panel change pageIndex and reload the
 * same label. A presenter must be bound through setPresenter before initListener runs, because
 * setting up the label list calls presenter.refresh().
 */
package com.lorveno.project.ui.contacts.client;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.logic.bean.PagingQuery;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.contacts.info.ContactsUserInfoActivity;
import com.lorveno.project.ui.contacts.search.ContactSearcher;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.lorveno.project.widgets.xlistview.XListView;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 通讯录-标签
 */
public class ContactsClientLabelFragment extends BaseFragment implements ContactsClientContract.ContactsView, XListView.XListViewListener {

    @BindView(R.id.listview_all)
    ListView listView;

    @BindView(R.id.xlistview_all)
    XListView xListView;

    @BindView(R.id.search_box)
    ClearEditText clearEditText;

    @BindView(R.id.search_list)
    XListView xListViewSearch;

    /**
     * Message id sent to the fragment's handler after a search run has refreshed its results.
     */
    private final int searchMessage = 123456;

    private LabelAdapter labelAdapter;
    private UserAdapter userAdapter;
    private ContactsClientContract.ContactsPresenter presenter;

    /**
     * Read by row position in the label click handler, so row 0 maps to labels[0].
     */
    private ArrayList<LabelBean> labels = new ArrayList<>();
    /**
     * Read with the row position minus one in the member click handler.
     */
    private ArrayList<UserInfoBean> users = new ArrayList<>();

    private ContactSearcher searchHelper;
    private SearchTask searchTask;

    /**
     * Time in milliseconds of the previous search() call, compared with the current time to decide
     * whether the queued task is removed.
     */
    private long lastSearchTime = 0;
    private PagingQuery<UserInfoBean> pagingQuery;
    private String keyword;

    /**
     * Id of the last tapped label as a string, reused by onRefresh and onLoadMore; it is null
     * until a label is tapped.
     */
    private String groupId = null;

    /**
     * One-based page number sent with every loadUsers call, in pages of pageSize (5) users.
     */
    private int pageIndex = 1;
    private int pageSize = 5;


    @Override
    protected void initData() {
        setTitleVisible(false);
    }

    /**
     * 绑定 Presenter
     */
    public void bindPresenter(ContactsClientContract.ContactsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void initListener() {
        // Order matters here: the label list setup calls the presenter at once, and the member
        // list setup only wires listeners.
        setupSearch();
        // 标签
        setupLabelList();
        // 成员
        setupUserList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact_client_label;
    }


    /**
     * One SearchTask object is reused, so a queued run always searches the keyword set last.
     */
    private void search(String keyword) {
        if (searchTask == null) {
            searchTask = new SearchTask();
        }
        searchTask.setKeyword(keyword);
        long time = System.currentTimeMillis();
        // When this check passes, the queued run is dropped and the post below starts a new 200 ms
        // delay. Example: last call at 1000 ms and this one at 1150 ms gives -150, which is under
        // 200, so the earlier run is cancelled.
        if ((lastSearchTime - time) < 200) {
            getHandler().removeCallbacks(searchTask);
        }
        // An empty keyword posts nothing, so clearing the box starts no search.
        if (!StringUtil.isEmpty(keyword)) {
            getHandler().postDelayed(searchTask, 200);
        }
        lastSearchTime = time;
    }

    /**
     * Type 1 shows labels, 2 shows a label's members and 3 shows search results. Every panel is
     * hidden first, so any other value leaves all three hidden.
     */
    private void showPanel(int type) {
        listView.setVisibility(View.GONE);
        xListView.setVisibility(View.GONE);
        xListViewSearch.setVisibility(View.GONE);
        switch (type) {
            case 1:
                listView.setVisibility(View.VISIBLE);
                break;
            case 2:
                xListView.setVisibility(View.VISIBLE);
                break;
            case 3:
                xListViewSearch.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void setupSearch() {
        clearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Non-empty text searches and shows the results panel. Emptying the box returns to
                // the label list.
                if (charSequence.length() > 0) {
                    search(charSequence.toString());
                    keyword = charSequence.toString();
                    showPanel(3);
                } else {
                    showPanel(1);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void setupLabelList() {
        labelAdapter = new LabelAdapter(getmActivity());
        listView.setAdapter(labelAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Switches to the member panel and drops the previous label's users before the new
                // request.
                showPanel(2);
                users.clear();
                // Indexes with position, so row 0 maps to labels[0].
                LabelBean labelBean = labels.get(position);
                Bundle data = new Bundle();
                data.putString("parentId", String.valueOf(labelBean.getId()));
                groupId = String.valueOf(labelBean.getId());
                // Uses the current pageIndex, which this handler does not reset.
                presenter.loadUsers(groupId, pageIndex, pageSize);
            }
        });
        DialogBuilder.getInstance().withMessage(getContext(), getString(R.string.please_wait)).show();
        // Throws NullPointerException if no presenter has been bound yet.
        presenter.refresh();
    }

    private void setupUserList() {
        userAdapter = new UserAdapter(getmActivity());
        xListView.setXListViewListener(this);
        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);
        xListView.setAdapter(userAdapter);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle data = new Bundle();
                // The row position is shifted down by one before indexing users, so row 1 maps to
                // users[0].
                data.putSerializable("UserInfoBean", (Serializable) users.get(position - 1));
                loadActivity(ContactsUserInfoActivity.class, data);
            }
        });
    }

    /**
     * Runs on the fragment's handler. It lazily creates one PagingQuery with searchType 1 and one
     * ContactSearcher, and reuses both on later runs. Each run clears the previous results,
     * refreshes the searcher and then posts searchMessage.
     */
    class SearchTask implements Runnable {

        String keyword = "";

        void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public void run() {
            // An empty keyword only clears earlier results and posts no message.
            if (StringUtil.isEmpty(keyword)) {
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
            // Built once with the shared pagingQuery, whose mList is cleared above before each
            // run.
            if (searchHelper == null) {
                searchHelper = new ContactSearcher(getmActivity(), pagingQuery);
            }
            searchHelper.setKeyword(keyword);
            searchHelper.refresh();
            getHandler().sendEmptyMessage(searchMessage);
        }

    }

    @Override
    public void onLoadMore() {
        // Asks for the next page of the same label. Example: from page 1, one load-more requests
        // page 2.
        pageIndex += 1;
        presenter.loadUsers(groupId, pageIndex, pageSize);
    }

    @Override
    public void onRefresh() {
        // Returns to the first page of the current label.
        pageIndex = 1;
        presenter.loadUsers(groupId, pageIndex, pageSize);
    }

    @Override
    public void setPresenter(Object presenter) {
        // Any presenter that is not a ContactsPresenter throws ClassCastException here.
        bindPresenter((ContactsClientContract.ContactsPresenter) presenter);
    }


    /**
     * 标签适配器
     */
    private class LabelAdapter extends LayoutAdapter<LabelBean> {

        public LabelAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_personal_expandable_group_item;
        }

        /**
         * Each label row shows a right-arrow icon and the label name. nullToSpace handles a null
         * name.
         */
        @Override
        public void convert(ViewHolder holder, LabelBean item, int position) {
            holder.setBackgroundRes(R.id.personal_expandable_group_icon, R.drawable.arrow_right_skin_default);
            holder.setText2(R.id.personal_expandable_group_text, StringUtil.nullToSpace(item.getName()));
        }

    }

    /**
     * 用户信息
     */
    private class UserAdapter extends LayoutAdapter<UserInfoBean> {

        public UserAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_personal_expandable_chlid_item2;
        }

        /**
         * Each member row shows name and mobile number, with the call and message icons always
         * visible.
         */
        @Override
        public void convert(ViewHolder holder, UserInfoBean user, int position) {
            holder.setText2(R.id.personal_name, StringUtil.nullToSpace(user.getUserName()));
            holder.setText2(R.id.personal_num, StringUtil.nullToSpace(user.getMobilePhone()));
            holder.setVisible(R.id.personal_tel_icon, true);
            holder.setVisible(R.id.personal_sms_icon, true);
        }

    }
}
