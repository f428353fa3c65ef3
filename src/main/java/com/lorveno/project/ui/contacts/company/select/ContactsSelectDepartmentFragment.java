/*
 * Lists the company's departments from the local database, plus a company root, so the user can
 * pick a superior department. initData installs the save action, reads the preselected "pid", and
 * starts LoadDepartmentsTask. That task builds the list and jurisdiction flags off the main
 * thread, then builds the adapter and pre-checks the matching entry. Save searches the top-level
 * departments for the checked entry and returns its id and name with code 2001.
 */
package com.lorveno.project.ui.contacts.company.select;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.DBCompanyBean;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.ui.adapter.CompanyChoiceAdapter;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.NumberUtils;
import com.lorveno.project.widgets.CustomToolbar;

import java.util.List;

public class ContactsSelectDepartmentFragment extends BaseFragment {

    private List<DBCompanyBean> departments;

    private CompanyChoiceAdapter adapter;
    @BindView(R.id.activity_search_box)
    LinearLayout search;
    private ListView listView;

    /**
     * Starts as the incoming "pid", is reset to 0 on save, and is then filled from the checked
     * entry.
     */
    private long selectedId;

    private String selectedName;

    /**
     * A checked node records its id and name and ends that branch. Otherwise children are visited
     * when isHavaChildren() returns false. The caller loops over several roots, so a later match
     * overwrites an earlier one.
     */
    private void findCheckedDepartment(DBCompanyBean department) {
        if (department.isChecked()) {
            selectedId = department.getId();
            selectedName = department.getName();
            return;
        } else if (!department.isHavaChildren()) {
            for (DBCompanyBean child : department.getChildren()) {
                findCheckedDepartment(child);
            }
        }
    }

    public static ContactsSelectDepartmentFragment newInstance() {
        ContactsSelectDepartmentFragment fragment = new ContactsSelectDepartmentFragment();
        return fragment;
    }

    /**
     * If the adapter constructor throws, the exception is printed and the list gets whatever
     * adapter holds, null on the first load. Pre-checking takes the first flat-list entry whose id
     * equals selectedId.
     */
    private void setupAdapter() {
        try {
            adapter = new CompanyChoiceAdapter(listView, getmActivity(), departments, 10, true);

            if (selectedId != 0) {
                for (DBCompanyBean department : departments) {
                    if (department.getId() == selectedId) {
                        department.setChecked(true);
                        break;
                    }
                }
            }

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        listView.setAdapter(adapter);

    }

    @Override
    protected void initViews() {
        this.search.setVisibility(View.GONE);
        this.listView = (ListView) findView(R.id.participant_list);
    }

    @Override
    protected void initData() {
        setTopTitle(getString(R.string.select_super_department));
        setMainTitleRightTextAndClick(R.string.save, new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                selectedId = 0;
                // Only entries with parent 0 are walked. The company root has parent -1 and is
                // never visited, so choosing it leaves selectedId at 0.
                for (DBCompanyBean department : departments) {
                    if (department.getParenteID() == 0) {
                        findCheckedDepartment(department);
                    }
                }
                // When jurisdiction is not "0", a result of 0 is refused with a prompt. With "0",
                // returning 0 (the company) is allowed.
                if (!AppSettings.getInstance(getContext().getApplicationContext()).getCompanyJurisdiction().equals("0")){
                    if (selectedId == 0) {
                        showMsg("请选择");
                        return;
                    }
                }
                Bundle b = new Bundle();
                // The id is narrowed to int, and selectedName stays as last set when nothing is
                // found.
                b.putInt("pid", (int) selectedId);
                b.putString("pname", selectedName);
                backActivity(2001, b);
            }
        });

        if (getArguments() != null) {
            // getInt yields 0 when "pid" is absent.
            selectedId = getArguments().getInt("pid");
        }

        this.new LoadDepartmentsTask().execute("");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_listview;
    }

    public class LoadDepartmentsTask extends AsyncTask<String, Integer, byte[]> {

        /**
         * Read when the task is constructed on the main thread, before loading starts.
         */
        private final String jurisdiction = AppSettings.getInstance(getContext().getApplicationContext()).getCompanyJurisdiction();


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Called from onPostExecute on the main thread once departments is filled; result is
         * always null.
         */
        protected void onLoadFinished(byte[] result) {
            super.onPostExecute(result);
            setupAdapter();
        }

        /**
         * Runs on the background thread and replaces departments. The list from listCompanies must
         * accept add. The company root gets id 0 and parent -1. With jurisdiction "0" only the
         * root is flagged. Otherwise each comma-separated id is matched against every entry, so
         * "3,7" flags the entries with ids 3 and 7. An empty value flags none.
         */
        protected byte[] loadDepartments(String... params) {
            departments = ContactDbManager.getInstance().listCompanies(false);
            DBCompanyBean companyBean = new DBCompanyBean();
            companyBean.setId(0);
            companyBean.setParenteID(-1);
            companyBean.setName(getCompanyName());
            String company = jurisdiction;
            if (company.equals("0")){
                companyBean.setJurisdiction(true);
                departments.add(companyBean);
            }else{
                companyBean.setJurisdiction(false);
                departments.add(companyBean);
                if (!AppStringUtils.isEmpty(company)){
                    String[] company1 = company.split(",");
                    for (DBCompanyBean d:
                         departments) {
                        for(String s:company1){
                            if (d.getId() == NumberUtils.parseInt(s)){
                                d.setJurisdiction(true);
                            }
                        }
                    }
                }
            }

            return null;
        }

        @Override
        protected byte[] doInBackground(String... params) {
            return loadDepartments(params);
        }

        @Override
        protected void onPostExecute(byte[] result) {
            onLoadFinished(result);
        }
    }
}
