/*
 * Shows recently contacted users page by page in a pull-to-refresh list and opens a user's details
 * on tap. The presenter arrives through setPresenter and is subscribed in initData. It answers
 * onRefresh with page 0 and onLoadMore with the next page number, and showContacts either replaces
 * or appends the adapter data. Load-more stays on only while the row count is a whole multiple of
 * the page size, and the presenter is unsubscribed in onDestroy.
 */
package com.lorveno.project.ui.contacts.lately;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.contacts.info.ContactsUserInfoActivity;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.lorveno.project.widgets.xlistview.XListView;

import java.util.List;

/**
 * 联系人列表
 *
 * @see XListView
 */
public class ContactsLatelyFragment extends BaseFragment implements ContactsLatelyContract.ContactsLatelyView, XListView.IXListViewListener {

    @BindView(R.id.contacts_lately_list)
    XListView contactsLatelyList;
    private ContactsLatelyAdapter adapter;
    /**
     * Set from outside through setPresenter; it must be present before initData, onRefresh or
     * onLoadMore run, since they call it directly.
     */
    ContactsLatelyContract.ContactsLatelyPresenter presenter;

    private void openUserInfo(UserInfoBean userInfoBean) {
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("UserInfoBean", userInfoBean);
        loadActivity(ContactsUserInfoActivity.class, mBundle);
    }

    @Override
    protected void initData() {
        presenter.subscribe();
        setTopTitle(R.string.contacts_lately);
    }

    @Override
    public void showContacts(int page, List<UserInfoBean> list) {
        //数据返回后 停止加载
        contactsLatelyList.stopRefresh();
        contactsLatelyList.stopLoadMore();
        // Page 0 replaces the whole list, as on first load, refresh or a database change; any
        // other page is appended.
        if (page == 0) {
            adapter.setData3(list);
        } else {
            adapter.getData().addAll(list);
            adapter.notifyDataSetChanged();
        }
        // A full last page means more rows may follow: 40 rows gives 40 % 20 == 0 and enables
        // load-more, while 37 rows disables it; an empty list also counts as a multiple.
        contactsLatelyList.setPullLoadEnable((adapter.getData().size() % ContactsLatelyActivity.PAGESIZE == 0));
    }

    public void bindPresenter(ContactsLatelyContract.ContactsLatelyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void initView() {
        adapter = new ContactsLatelyAdapter(getContext());
        contactsLatelyList.setAdapter(adapter);
        // Load-more stays off until the first page arrives and showContacts decides.
        contactsLatelyList.setPullLoadEnable(false);
        contactsLatelyList.setXListViewListener(this);

        contactsLatelyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is one ahead of the adapter index, so row 1 opens adapter
                // item 0.
                UserInfoBean userInfoBean = (UserInfoBean) adapter.getItem(position - 1);
                openUserInfo(userInfoBean);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts_lately;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.unSubscribe();
    }

    @Override
    public void setPresenter(Object presenter) {
        bindPresenter((ContactsLatelyContract.ContactsLatelyPresenter) presenter);
    }

    @Override
    public void onRefresh() {
        presenter.loadPage(0);
    }

    @Override
    public void onLoadMore() {
        // Pages count from 0, so with 40 rows loaded 40 / 20 asks for page 2, the third page.
        presenter.loadPage(adapter.getData().size() / ContactsLatelyActivity.PAGESIZE);
    }

    private class ContactsLatelyAdapter extends LayoutAdapter<UserInfoBean> {
        public ContactsLatelyAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_contacts_lately_item;
        }

        @Override
        public void convert(ViewHolder holder, UserInfoBean item, int itemPosition) {
            holder.setText(R.id.contacts_lately_item_name, item.getUserName());
            // An empty company is shown as an empty string.
            holder.setText(R.id.contacts_lately_item_note, AppStringUtils.isEmpty(item.getVcard().getCompany()) ? "" : item.getVcard().getCompany());
            holder.setText(R.id.contacts_lately_item_time, DateTimeUtils.describeRelativeTime(item.getContactTime()));
        }
    }
}
