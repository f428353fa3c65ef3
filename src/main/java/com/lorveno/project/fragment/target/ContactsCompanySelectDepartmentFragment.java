/*
 * Lets the user pick one department from the company tree and returns its id and name. A
 * background task loads the department list, appends a company root entry with id 0 and flags the
 * entries the stored jurisdiction string allows. The adapter is then built with the pid argument
 * preselected. The save button walks the top-level entries for a checked one. Unless a choice is
 * required and missing, it returns pid and pname with code 2001 and pops back.
 */
package com.lorveno.project.fragment.target;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.DBCompanyBean;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.ui.adapter.ContactsSelectDepartmentTreeAdapter;
import com.lorveno.project.utils.StringUtils;

import java.util.List;

public class ContactsCompanySelectDepartmentFragment extends BasicFragment {

    @BindView(R.id.basic_list)
    ListView mXList;
    private List<DBCompanyBean> companyList;
    private ContactsSelectDepartmentTreeAdapter departmentAdapter;
    /**
     * Holds the preselected id from the pid argument and later the saved choice. 0 means none,
     * which is also the root entry's id.
     */
    private long selectedId;
    private String selectedName;

    /**
     * A checked entity stores its id and name, and its children are not searched. Otherwise, when
     * isHavaChildren() is false, each child is searched in turn, and a later checked entity
     * overwrites an earlier one.
     */
    private void findChecked(DBCompanyBean entity) {
        if (entity.isChecked()) {
            selectedId = entity.getId();
            selectedName = entity.getName();
        } else {
            if (!(entity.isHavaChildren())) {
                for (DBCompanyBean e : entity.getChildren()) {
                    findChecked(e);
                }
            }
        }
    }

    private void setupAdapter() {
        try {
            departmentAdapter = new ContactsSelectDepartmentTreeAdapter(mXList, getContext(), companyList, 10, true);
            // Ticks the entry whose id matches the preselected pid. A pid of 0 skips this, so the
            // root entry is never preselected.
            if (selectedId != 0) {
                for (DBCompanyBean temp : companyList) {
                    if (temp.getId() == selectedId) {
                        temp.setChecked(true);
                        break;
                    }
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // If the adapter constructor threw, the errors were only printed, and the list gets
        // whatever departmentAdapter already held.
        mXList.setAdapter(departmentAdapter);
    }

    @Override
    protected void initData() {
        setRightTextButtonById(R.string.save, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (companyList == null) {
                    return;
                }
                // Reset so that an earlier selection does not survive when nothing is checked now.
                selectedId = 0;
                for (DBCompanyBean entity : companyList) {
                    // Only entries with parent id 0 are walked. The appended root has parent -1
                    // and is skipped.
                    if (entity.getParenteID() == 0) {
                        findChecked(entity);
                    }
                }
                // A jurisdiction of "0" accepts an empty choice and returns pid 0. Any other value
                // requires a checked entry.
                if (!GlobalPreference.getInstance(getContext()).getCompanyJurisdiction().equals("0") &&
                        selectedId == 0) {
                    showMsg("请选择");
                } else {
                    Bundle bundle = new Bundle();
                    // The long id is narrowed to int for the bundle.
                    bundle.putInt("pid", (int) selectedId);
                    bundle.putString("pname", selectedName);
                    setFragmentResult(2001, bundle);
                    popBackStack();
                }
            }
        });
        if (getArguments() != null) {
            selectedId = getArguments().getInt("pid");
        }
        getCompanyLabelAsyncTask task = new getCompanyLabelAsyncTask();
        task.execute("");
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(ContactsCompanySelectDepartmentFragment.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_basic_list;
    }

    public class getCompanyLabelAsyncTask extends AsyncTask<String, Integer, byte[]> {
        @Override
        protected void onPostExecute(byte[] s) {
            super.onPostExecute(s);
            setupAdapter();
        }

        @Override
        protected byte[] doInBackground(String... strings) {
            companyList = DBContacts.getInstance().queryCompanyLabel(false);
            DBCompanyBean bean = new DBCompanyBean();
            bean.setId(0L);
            bean.setParenteID(-1);
            bean.setName(GlobalPreference.getInstance(getContext()).getCompanyName());
            String i = GlobalPreference.getInstance(getContext()).getCompanyJurisdiction();
            // Jurisdiction "0" flags the root entry. Otherwise the root is added unflagged and the
            // string is read as comma-separated ids; for example, "3,7" flags the entries with ids
            // 3 and 7.
            if (i.equals("0")) {
                bean.setJurisdiction(true);
                companyList.add(bean);
            } else {
                bean.setJurisdiction(false);
                companyList.add(bean);
                if (!StringUtils.isEmpty(i)) {
                    String ids[] = i.split(",");
                    for (DBCompanyBean c : companyList) {
                        for (String s : ids) {
                            if (c.getId() == StringUtils.stringToInt(s)) {
                                c.setJurisdiction(true);
                            }
                        }
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
