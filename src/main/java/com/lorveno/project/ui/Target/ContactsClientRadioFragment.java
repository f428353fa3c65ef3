/*
 * Fragment that shows a single-choice expandable list of customers (type 1) or personal contacts
 * (type 3) and returns the chosen contact's id. The arguments give the type and a preselected id.
 * An AsyncTask loads label groups and their users from the local database off the UI thread, marks
 * the preselected user, then builds ContactsClientRadioExpandableAdapter over that same list. The
 * right title button scans the list for a checked user and passes its id back through backFragment
 * with the request code SELECTCLIENTORPERSONAL.
 */
package com.lorveno.project.ui.Target;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalMessageType;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.logic.bean.ContactsGroupBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.db.DBManager_Label;
import com.lorveno.project.logic.db.DBManager_UserInfo;
import com.lorveno.project.ui.basic.BaseFragment;
import com.lorveno.project.ui.dialog.DialogTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选列表
 */
public class ContactsClientRadioFragment extends BaseFragment implements ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener {

    private ExpandableListView expandableListView;

    /**
     * Created only in onPostExecute, so it is null until loading finishes.
     */
    public ContactsClientRadioExpandableAdapter adapter;

    /**
     * Starts as the preselected id from the arguments and is replaced by the picked id; when no
     * user is checked, the original value goes back unchanged.
     */
    private String pShare;

    /**
     * Written by doInBackground and then read on the UI thread; the adapter sets check flags
     * directly on these beans.
     */
    private List<ContactsGroupBean> mList;

    private int type;

    private Dialog loadDialog;// 加载框

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }

    @Override
    protected int setInflateView() {
        return R.layout.activity_contacts_expand;
    }

    @Override
    protected void initView() {
        expandableListView = (ExpandableListView) findViewById(R.id.cs_myclient_expand);
    }

    @Override
    protected void initData() {
        setLeftVisibility();
        setRightVisibility();
        setRightText(getString(R.string.have_done));
        expandableListView.setOnGroupClickListener(this);
        expandableListView.setOnChildClickListener(this);
        expandableListView.setGroupIndicator(null);
        // Without arguments, type stays 0, no title is set and nothing is loaded.
        if (getArguments() != null) {
            type = getArguments().getInt("Type");
            pShare = getArguments().getString("pShare");
            switch (type) {
                case 1:
                    setTitle(getString(R.string.contacts_client));
                    break;
                case 3:
                    setTitle(getString(R.string.contacts_personal));
                    break;
            }
            //加载数据
            new getUserInfoAsyncTask().execute("");
        }
    }

    AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    };

    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        // Returning false lets the list expand or collapse the group as usual.
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        // Returning false leaves row clicks unhandled; choosing happens through the checkboxes in
        // the adapter.
        return false;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right_layout:
                // A null list, as when the button is pressed before loading ends, is treated as
                // empty.
                for (ContactsGroupBean group : mList != null ? mList : new ArrayList<ContactsGroupBean>()) {
                    if (group.getUserInfoBeans() != null) {
                        for (UserInfoBean dbClient : group.getUserInfoBeans()) {
                            if (dbClient.isCheck()) {
                                // A non-zero server id is returned as it is; a zero server id
                                // gives "000" plus the system id, the prefix that
                                // ContactsChooseFragment strips before a local lookup.
                                if (StringUtils.stringToInt(dbClient.getId()) != 0) {
                                    pShare = "" + dbClient.getId();
                                } else {
                                    pShare = "000" + dbClient.getSysID();
                                }
                                // This break leaves only the inner loop, so later groups are still
                                // scanned and the last checked user found wins.
                                break;
                            }
                        }
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putInt("Type", type);
                bundle.putString("pShare", pShare);
                backFragment(bundle, GlobalMessageType.REQUESTCODE.SELECTCLIENTORPERSONAL);
                break;
        }
        // The parent click handling runs only after the result has been sent back.
        super.onClick(v);
    }

    public class getUserInfoAsyncTask extends AsyncTask<String, Integer, byte[]> {

        @Override
        protected void onPreExecute() {
            if (loadDialog == null) {
                // The dialog is created once and reused if the task runs again.
                loadDialog = DialogTool.getInstance().showLoadProgressBar(getActivity(), getString(R.string.please_wait)).getDialog();
            }
            loadDialog.show();
            super.onPreExecute();
        }

        @Override
        protected byte[] doInBackground(String... params) {
            // The cast requires queryUserInfoLabel to return an ArrayList; any other List type
            // throws ClassCastException.
            mList = (ArrayList<ContactsGroupBean>) DBManager_Label.getInstance().queryUserInfoLabel(type);
            if (mList != null) {
                // Receives the group list itself; the loop below then reads each group's user
                // list.
                DBManager_UserInfo.getInstance().queryUserInfo(mList, type, false);
                for (ContactsGroupBean group : mList) {
                    if (group.getUserInfoBeans() != null) {
                        for (UserInfoBean dbClient : group.getUserInfoBeans()) {
                            // Preselection compares the server id, or "000" plus the system id
                            // when the server id is zero.
                            if (String.valueOf(dbClient.getId()).equals(pShare)
                                    || (StringUtils.stringToInt(dbClient.getId()) == 0
                                    && ("000" + dbClient.getSysID()).equals(pShare))) {
                                dbClient.setCheck(true);
                                // Stops at the first match within a group; the remaining groups
                                // are still scanned.
                                break;
                            }
                        }
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(byte[] result) {
            super.onPostExecute(result);
            // loadDialog was set in onPreExecute, so it is non-null here.
            if (loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
            // The adapter wraps the same list instance, so the check flags it toggles are the ones
            // onClick scans.
            adapter = new ContactsClientRadioExpandableAdapter(getActivity(), mList);
            expandableListView.setAdapter(adapter);
        }
    }
}
