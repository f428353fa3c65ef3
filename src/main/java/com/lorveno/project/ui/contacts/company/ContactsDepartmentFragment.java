/*
 * Lets the user create a department label or edit an existing one, keeping the chosen parent in
 * pid and its display name in pname. On each start the arguments fill the form: an optional
 * DBCompanyBean to edit, and an optional "PID" parent. Tapping the superiors field opens
 * ContactsSelectDepartmentFragment with the current pid, and its result under request 0x70000001
 * replaces pid and the shown name. Saving validates the input and writes a LabelBean through
 * DBManager_Label, with operate id 2 for an edit and 1 for an add. On success it sets the update
 * alarm and goes back with code 0x7000000D.
 */
package com.lorveno.project.ui.contacts.company;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.DBCompanyBean;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.logic.db.DBManager_Label;
import com.lorveno.project.ui.basic.BaseFragment;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.utils.UpdateAlarmTool;
import com.lorveno.project.utils.UtilTool;

public class ContactsDepartmentFragment extends BaseFragment {
    private ClearEditText name;
    private EditText superiors;
    private DBCompanyBean mCompanyBean = null;
    /**
     * Parent department id; 0 stands for the company itself, whose name comes from
     * getCompanyName() rather than a label lookup.
     */
    int pid;
    private String pname;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_department_superiors:
                Bundle bundle = new Bundle();
                bundle.putInt("pid", pid);
                loadFragment(ContactsSelectDepartmentFragment.class, bundle);
                break;
            case R.id.title_right_layout:
                save();
                break;

            default:
                break;
        }
        super.onClick(v);
    }

    @Override
    protected void initView() {
        name = (ClearEditText) findViewById(R.id.new_department_name);
        superiors = (EditText) findViewById(R.id.new_department_superiors);
    }

    @Override
    protected void initData() {
        superiors.setOnClickListener(this);

        setTitle(getString(R.string.company_add_department));
        setLeftVisibility();
        setRightText(getString(R.string.save));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not only on creation, so the arguments are applied to pid and the
        // fields again each time the fragment starts.
        setData();
    }

    private void setData() {
        if (null != getArguments()) {
            mCompanyBean = (DBCompanyBean) getArguments().get("DBCompanyBean");
            // Bundle.getInt returns 0 for a missing key, so no "PID" takes the company branch; a
            // negative value leaves the superiors field unchanged.
            int aid = getArguments().getInt("PID");
            if (aid > 0) {
                pid = aid;
                // The lookup passes 2, the same value this file gives new department labels as
                // their type.
                pname = DBManager_Label.getInstance().queryLabelNameToID(pid, 2);
                superiors.setText(pname);
            } else if (aid == 0) {
                pname = getCompanyName();
                superiors.setText(pname);
            }

            // Applied after "PID", so when both arguments are present the edited bean's own parent
            // wins.
            if (null != mCompanyBean) {
                pid = mCompanyBean.getParenteID();
                if (mCompanyBean.getParenteID() == 0) {
                    pname = getCompanyName();
                } else {
                    pname = DBManager_Label.getInstance().queryLabelNameToID(
                            mCompanyBean.getParenteID(),
                            2
                    );
                }
                name.setText(mCompanyBean.getName());
                superiors.setText(pname);
            }

        }
    }


    /**
     * 保存
     */
    private void save() {
        String sname = name.getText().toString().trim();
        if (TextUtils.isEmpty(pid + "")) {
            UtilTool.showToast(getActivity(), getString(R.string.super_department_null));
        } else if (TextUtils.isEmpty(sname)) {
            UtilTool.showToast(getActivity(), getString(R.string.department_name_null));
        } else {
            if (null != mCompanyBean) {
                // 如果没做任何改变，直接返回刷新。
                if (mCompanyBean.getName().equals(name.getText().toString()) && mCompanyBean.getParenteID() == pid) {
                    backFragment();
                } else {
                    // The edit keeps the type, sysID, id and sort of the existing bean and changes
                    // only the name and parent.
                    LabelBean labelBean = new LabelBean();
                    labelBean.setType(mCompanyBean.getType());
                    labelBean.setSysID(mCompanyBean.getSysID());
                    labelBean.setId(mCompanyBean.getId());
                    labelBean.setName(sname);
                    labelBean.setParenteID(pid);
                    labelBean.setSort(mCompanyBean.getSort());
                    labelBean.setOperateID(2);

                    // A department cannot be its own parent: editing id 5 with pid 5 shows a toast
                    // and saves nothing.
                    if (labelBean.getId() == pid) {
                        UtilTool.showToast(getActivity(), getString(R.string.not_plain_department));
                        return;
                    } else if (DBManager_Label.getInstance().queryLeabelParent(labelBean, pid)) {
                        UtilTool.showToast(getActivity(), getString(R.string.company_department_parent_error));
                    } else if (DBManager_Label.getInstance().updateLeabel(labelBean)) {
                        // The bean passed in takes the new name and parent only once they are saved.
                        mCompanyBean.setParenteID(pid);
                        mCompanyBean.setName(sname);
                        UpdateAlarmTool.setUpdateAlarm(getActivity());
                        // The update alarm is set before leaving; the caller gets an empty bundle
                        // with code 0x7000000D.
                        backFragment(new Bundle(), 0x7000000D);
                    } else {
                        // A failed update is reported to the user as a duplicate department name.
                        UtilTool.showToast(getActivity(), getString(R.string.department_repeat_error));
                    }
                }
            }
            // add department
            else {
                // A new department gets type 2, sysID 0 and id 0, and is written with operate id
                // 1; sort is left unset.
                LabelBean labelBean = new LabelBean();
                labelBean.setType(2);
                labelBean.setSysID(0L);
                labelBean.setId(0);
                labelBean.setName(sname);
                labelBean.setParenteID(pid);
                labelBean.setOperateID(1);
                if (DBManager_Label.getInstance().updateLeabel(labelBean)) {
                    UpdateAlarmTool.setUpdateAlarm(getActivity());
                    backFragment(new Bundle(), 0x7000000D);
                } else {
                    UtilTool.showToast(getActivity(), getString(R.string.department_repeat_error));
                }
            }
        }
    }

    @Override
    public void onFragmentResult(Bundle bundle, int requestCode) {
        switch (requestCode) {
            case 0x70000001:
                // The current pid is kept when the result has no "pid" key.
                pid = bundle.getInt("pid", pid);
                pname = bundle.getString("pname");
                // pid 0 means the company root, so the field shows the company name instead of the
                // returned pname.
                if (pid == 0) {
                    superiors.setText(getCompanyName());
                } else {
                    superiors.setText(pname);
                }
                break;
        }
    }

    @Override
    protected int setInflateView() {
        return R.layout.activity_contacts_department;
    }

}
