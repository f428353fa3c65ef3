/*
 * Shows who received a work report, split into a read group and an unread group. initData reads
 * the comma-separated "ids" argument and starts LoadReadersTask. The task parses that string off
 * the main thread into two id lists and asks OtherDbManager for the matching users. The result
 * goes to the adapter on the main thread. The adapter draws a header above the first row of each
 * group, so its headers assume that users with isCheck set come before the others.
 */
package com.lorveno.project.ui.workreport.read;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ListView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.dao.OtherDbManager;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

import java.util.List;

public class WorkReportReadFragment extends BaseFragment {

    private ListView listView;

    private WorkReportReadAdapter adapter;

    private String userIds;

    private String readIds;

    private String unreadIds;

    public static WorkReportReadFragment newInstance() {
        WorkReportReadFragment workreport = new WorkReportReadFragment();
        return workreport;
    }

    @Override
    protected void initViews() {
        listView = (ListView) findView(R.id.pubilc_list);
        adapter = new WorkReportReadAdapter(getmActivity());
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        setTopTitle("接收人");
        if (getArguments() != null) {
            // Entries are expected as "id:flag" pairs joined by commas, where a flag of "0" marks
            // the id as unread.
            userIds = getArguments().getString("ids", "");
            // The string passed to execute is ignored by loadUserList.
            new LoadReadersTask().execute("");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_list;
    }

    private class WorkReportReadAdapter extends LayoutAdapter<UserInfoBean> {

        public WorkReportReadAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_workreport_read_item;
        }

        @Override
        public void convert(ViewHolder holder, UserInfoBean item, int position) {
            holder.setText(R.id.workreport_read_item_name, item.getUserName());
            // A checked row at position 0 heads the read group. An unchecked row gets the unread
            // header when it is first or when it follows a checked row. Every other row hides the
            // header layout.
            if (position == 0 && item.isCheck) {
                holder.setText(R.id.workreport_read_item_line_text, "已读列表");
                holder.setTextColorRes(R.id.workreport_read_item_line_text, R.color.green_normal);
            } else if (position == 0 || (!item.isCheck && ((UserInfoBean) getData().get(position - 1)).isCheck)) {
                holder.setTextColorRes(R.id.workreport_read_item_line_text, R.color.red_da5b5b);
                holder.setText(R.id.workreport_read_item_line_text, "未读列表");
            } else {
                holder.setVisible(R.id.workreport_read_item_line_layout, false);
                return;
            }
            // Rows are recycled, so a header layout hidden for an earlier item must be made
            // visible again here.
            holder.setVisible(R.id.workreport_read_item_line_layout, true);
        }
    }

    protected class LoadReadersTask extends AsyncTask<String, Integer, List<UserInfoBean>> {

        protected List<UserInfoBean> loadUserList(String... params) {
            if (AppStringUtils.isEmpty(userIds))
                return null;
            // Example: "a:1,b:0,c:2" gives readIds "a,c" and unreadIds "c,a,b". Each read id is
            // appended to readIds and also prepended to unreadIds, while unread ids are appended
            // to unreadIds.
            String[] userinfo = userIds.split(",");
            if (userinfo != null && userinfo.length > 0) {
                readIds = "";
                unreadIds = "";
                for (String nuserIds : userinfo) {
                    String nuserinfo[] = nuserIds.split(":");
                    if (!nuserinfo[1].equals("0")) {
                        readIds += nuserinfo[0] + ",";
                        unreadIds = nuserinfo[0] + "," + unreadIds;
                    } else {
                        unreadIds += nuserinfo[0] + ",";
                    }
                }
                // Drops the trailing comma; an empty string stays empty.
                if (readIds.length() > 0)
                    readIds = readIds.substring(0, readIds.length() - 1);
                if (unreadIds.length() > 0)
                    unreadIds = unreadIds.substring(0, unreadIds.length() - 1);
            }
            // An empty ids argument returns null before this query is reached, and that null is
            // still passed to the adapter.
            return OtherDbManager.getInstance().listUsersByIds(unreadIds, readIds);
        }

        protected void displayUsers(List<UserInfoBean> result) {
            super.onPostExecute(result);
            adapter.setData3(result);
        }

        @Override
        protected List<UserInfoBean> doInBackground(String... strings) {
            return loadUserList(strings);
        }

        @Override
        protected void onPostExecute(List<UserInfoBean> result) {
            displayUsers(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

}
