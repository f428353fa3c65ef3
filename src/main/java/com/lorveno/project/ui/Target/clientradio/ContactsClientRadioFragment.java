/*
 * Shows the contacts of one category grouped by label, lets the user pick one and returns it to
 * the caller. initData reads Type, pShare and className from the arguments, sets the title and
 * starts LoadTask. The task builds the groups off the UI thread, marks the preselected contact and
 * then fills the expandable list. The Done button scans the groups for the checked contact and
 * hands back Type, pShare and pName.
 */
package com.lorveno.project.ui.Target.clientradio;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.ContactsGroupBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.widgets.CustomToolbar;

import java.util.ArrayList;
import java.util.List;

public class ContactsClientRadioFragment extends BaseFragment implements
        ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {
    private int type;
    /**
     * shareId starts as the preselected pShare argument and is replaced by the pick on Done.
     */
    private String shareId, userName;
    public ClientRadioAdapter adapter;
    private ExpandableListView expandableList;
    /**
     * Set by LoadTask in the background; null until loading ends, or if no groups exist.
     */
    private List<ContactsGroupBean> groups;
    private String className;


    public static ContactsClientRadioFragment newInstance() {
        return new ContactsClientRadioFragment();
    }

    @Override
    protected void initView() {
        expandableList = (ExpandableListView) findView(R.id.cs_myclient_expand);


    }


    @Override
    protected void initData() {

        setMainTitleRightTextAndClick(R.string.done, new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {

                Bundle b = new Bundle();
                //只允许选择一个人，所以只有一个checked
                for (ContactsGroupBean mGroupItem : groups != null ? groups : new ArrayList<ContactsGroupBean>()) {

                    List<UserInfoBean> users = mGroupItem.getUserInfoBeans();
                    if (users == null)
                        continue;

                    // The break leaves only this group; a checked user in a later group overrides
                    // shareId.
                    for (UserInfoBean item : users) {
                        if (item.isCheck) {
                            hasChecked = true;
                            // A user without an id comes back as "000" plus sysID (sysID 8 gives
                            // "0008"), with no name.
                            if (!StringUtil.isEmpty(item.id)) {
                                shareId = item.id + "";
                                userName = item.getUserName();
                            } else {
                                shareId = "000" + item.sysID;
                            }

                            break;
                        }
                    }

                }

                // Without a pick, pShare is "0" and no pName is sent.
                if (hasChecked) {
                    b.putInt("Type", type);
                    b.putString("pShare", shareId);
                    b.putString("pName", userName);
                } else {
                    b.putInt("Type", type);
                    b.putString("pShare", "0");
                }

                backActivity(1000, b);

            }
        });


        expandableList.setOnGroupClickListener(this);
        expandableList.setOnChildClickListener(this);
        //去掉默认Group前面的箭头
        expandableList.setGroupIndicator(null);


        // The list loads only when arguments are present.
        if (getArguments() != null) {
            type = getArguments().getInt("Type");
            shareId = getArguments().getString("pShare");
            className = getArguments().getString("className");




            // Other types leave the title unchanged.
            if (type == 1) {
                setTopTitle(getString(R.string.contacts_client));

            } else if (type == 3) {
                setTopTitle(getString(R.string.contacts_personal));

            }

            new LoadTask().execute("");
        }

    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
        }
    };


    @Override
    protected int getLayoutId () {
        return R.layout.activity_contacts_expand;
    }

    /**
     * Returning false leaves clicks to the list's default handling, so groups still expand and
     * collapse.
     */
    @Override
    public boolean onChildClick(ExpandableListView arg0, View arg1, int arg2,
                                int arg3, long arg4) {
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView arg0, View arg1, int arg2,
                                long arg3) {
        return false;
    }

    public class LoadTask extends AsyncTask<String, Integer, byte[]> {

        @Override
        protected void onPreExecute() {
            DialogBuilder.getInstance().withMessage(getContext(), getString(R.string.please_wait)).show();

            super.onPreExecute();
        }

        // 在后台执行具体的操作
        @Override
        protected byte[] doInBackground(String... arg0) {
            return loadData(arg0);
        }

        // 加载数据
        protected byte[] loadData(String... arg0) {

            //“我的客户”组显示指定的type=1，“个人”组显示指定的type=3
            groups = (ArrayList<ContactsGroupBean>) ContactDbManager.getInstance().listLabelGroups(type);

            if (groups == null) {
                return null;
            }
            // Attaches each group's users for this type before the selection is marked.
            ContactDbManager.getInstance().groupUsersBySuperior(groups, type, false);


            //设置选中状态
            for (ContactsGroupBean mGroupItem : groups) {
                if (mGroupItem.getUserInfoBeans() == null)
                    continue;

                for (UserInfoBean item : mGroupItem.getUserInfoBeans()) {
                    // Matches pShare to the user id, or for a user without one to "000" plus
                    // sysID; the first match in a group is marked checked.
                    if (String.valueOf(item.id).equals(shareId)
                            || (StringUtil.isEmpty(item.id) && ("000" + item.sysID).equals(shareId))) {
                        item.isCheck = true;
                        break;
                    }
                }
            }

            return null;
        }

        // 显示数据
        protected void showResult(byte[] data) {
            super.onPostExecute(data);

            DialogBuilder.getInstance().dismiss();
            // Runs on the UI thread after loading; groups may still be null if listLabelGroups
            // returned null.
            adapter = new ClientRadioAdapter(getmActivity(), groups);
            expandableList.setAdapter(adapter);
        }

        @Override
        protected void onPostExecute(byte[] result) {
            showResult(result);
        }
    }

    /**
     * Holds whether Done found a checked user.
     */
    private boolean hasChecked = false;
}
