/*
 * Lists the users stored under one label, given as the "parentId" argument, read from the local
 * contact database on an AsyncTask in pages of five. Page 1 replaces the list and later pages
 * append to it. Pull-to-refresh returns to page 1, load-more moves to the next page, and tapping a
 * row opens ContactsUserInfoActivity with that user.
 */
package com.lorveno.project.ui.contacts.client;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.contacts.info.ContactsUserInfoActivity;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.lorveno.project.widgets.xlistview.XListView;

import java.io.Serializable;
import java.util.ArrayList;

public class ContactsClientLabelPersonFragment extends BaseFragment implements XListView.XListViewListener {

    @BindView(R.id.xlistview_all)
    XListView xListView;

    private PersonAdapter adapter;

    private ArrayList<UserInfoBean> users = new ArrayList<>();

    private String parentId = null;

    private int pageIndex = 1;
    private int pageSize = 5;

    @Override
    protected int getLayoutId() {
        return R.layout.xlistview;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        setTitleVisible(false);
        // Arguments must be set before this runs. A missing bundle throws NullPointerException,
        // and a missing key leaves parentId null.
        parentId = getArguments().getString("parentId");
        adapter = new PersonAdapter(getmActivity());
        xListView.setXListViewListener(this);
        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);
        xListView.setAdapter(adapter);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle data = new Bundle();
                // The row position is shifted down by one, so row 1 maps to users[0].
                data.putSerializable("UserInfoBean", (Serializable) users.get(position - 1));
                loadActivity(ContactsUserInfoActivity.class, data);
            }
        });
        // Loads page 1 as soon as the list is wired.
        new UserLoadTask().execute("");
    }

    @Override
    public void onLoadMore() {
        pageIndex += 1;
        new UserLoadTask().execute("");
        // The footer is stopped at once, before the background query has returned.
        xListView.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        new UserLoadTask().execute("");
        // The header is stopped before the reload finishes.
        xListView.stopRefresh();
    }

    private class PersonAdapter extends LayoutAdapter<UserInfoBean> {
        public PersonAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_personal_expandable_chlid_item2;
        }

        @Override
        public void convert(ViewHolder holder, UserInfoBean item, int position) {
            holder.setText2(R.id.personal_name, StringUtil.nullToSpace(item.getUserName()));
            holder.setText2(R.id.personal_num, StringUtil.nullToSpace(item.getMobilePhone()));
            holder.setVisible(R.id.personal_tel_icon, true);
            holder.setVisible(R.id.personal_sms_icon, true);
        }
    }

    /**
     * 获取某标签下的用户信息列表
     */
    private class UserLoadTask extends AsyncTask<String, Integer, byte[]> {

        /**
         * The page is fixed when the task is created. Example: a load-more from page 1 creates a
         * task with page 2, even if pageIndex changes while it runs.
         */
        private final int page = pageIndex;

        @Override
        protected byte[] doInBackground(String... strings) {
            ArrayList<UserInfoBean> list = (ArrayList<UserInfoBean>) ContactDbManager.getInstance().listUsersBySuperiorOrdered(parentId, 1, page, pageSize);
            if (list != null) {
                // Page 1 replaces the list reference. Any later page appends up to pageSize rows,
                // so page 2 can grow 5 rows to at most 10.
                if (page == 1) {
                    users = list;
                } else {
                    users.addAll(list);
                }
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(byte[] result) {
            super.onPostExecute(result);
            // The current list is always pushed to the adapter, even when it is empty.
            if (users != null) {
                adapter.setData3(users);
            }
        }
    }
}
