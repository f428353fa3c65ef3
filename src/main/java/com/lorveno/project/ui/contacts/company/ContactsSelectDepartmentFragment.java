/*
 * Shows company department labels as a tree so the user can pick a parent department. initData
 * reads the current "pid" argument and loads the labels on an AsyncTask, which appends an entry
 * for the company (id 0, parent -1) and marks the entry whose id matches pid as checked before the
 * adapter is built. On save it searches each top-level entry's subtree for a checked bean and
 * returns its id and name with request code 0x70000001. pid falls back to 0, the company, when no
 * checked bean is found.
 */
package com.lorveno.project.ui.contacts.company;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.DBCompanyBean;
import com.lorveno.project.logic.db.DBManager_Label;
import com.lorveno.project.ui.adapter.ContactsSelectDepartmentTreeAdapter;
import com.lorveno.project.ui.basic.BaseFragment;

import java.util.List;

public class ContactsSelectDepartmentFragment extends BaseFragment {
    private ListView mListView;
    private ContactsSelectDepartmentTreeAdapter mAdapter;
    private List<DBCompanyBean> mList;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }

    private void setAdapter() {
        try {
            // If the adapter constructor throws either exception, the stack trace is printed and
            // mAdapter keeps its previous value, possibly null.
            mAdapter = new ContactsSelectDepartmentTreeAdapter(mListView, getActivity(), mList, 10);
        } catch (IllegalArgumentException e1) {
            e1.printStackTrace();
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        }
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void initView() {
        mListView = (ListView) findViewById(R.id.participant_list);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right_layout:
                // mList is filled by the background task, so a save tapped before loading finishes
                // does nothing.
                if (mList == null) {
                    break;
                }
                // Reset so a missing selection yields 0; the company entry has parent -1 and is
                // never searched, but it also has id 0.
                pid = 0;
                for (DBCompanyBean bean : mList) {
                    if (bean.getParenteID() == 0) {
                        getShareCilent(bean);
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putInt("pid", pid);
                bundle.putString("pname", pname);
                backFragment(bundle, 0x70000001);
                break;

            default:
                break;
        }
        super.onClick(v);
    }

    /**
     * Depth-first search; every checked bean found overwrites pid and pname, so the last one
     * reached wins.
     */
    private void getShareCilent(DBCompanyBean bean) {
        if (bean.isChecked()) {
            pid = bean.getId();
            pname = bean.getName();
        } else if (!bean.isHavaChildren()) {
            for (DBCompanyBean cbean : bean.getChildren()) {
                getShareCilent(cbean);
            }
        }
    }

    /**
     * Starts as the id passed in by the caller and becomes the selected id once a save searches
     * the tree.
     */
    int pid;
    private String pname;

    @Override
    protected void initData() {
        setTitle(getString(R.string.select_super_department));
        setLeftVisibility();
        setRightText(getString(R.string.save));

        if (null != getArguments()) {
            pid = getArguments().getInt("pid");
        }

        new getCompanyLabelAsyncTask().execute("");
    }

    public class getCompanyLabelAsyncTask extends AsyncTask<String, Integer, byte[]> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected byte[] doInBackground(String... params) {
            // mList is assigned on the worker thread; onClick's null check covers the time before
            // this runs.
            mList = DBManager_Label.getInstance().queryCompanyLabel();
            DBCompanyBean dbCompanyBean = new DBCompanyBean();
            dbCompanyBean.setId(0);
            dbCompanyBean.setParenteID(-1);
            dbCompanyBean.setName(getCompanyName());
            mList.add(dbCompanyBean);
            // Only the first bean whose id equals pid is checked; with pid 0 this is the company
            // entry unless a loaded label also has id 0.
            for (DBCompanyBean bean : mList) {
                if (bean.getId() == pid) {
                    bean.setChecked(true);
                    break;
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(byte[] result) {
            super.onPostExecute(result);

            // Runs on the UI thread once the list and its checked flag are ready, so the adapter
            // sees the final state.
            setAdapter();

        }

    }

    @Override
    protected int setInflateView() {
        return R.layout.activity_listview;
    }
}
