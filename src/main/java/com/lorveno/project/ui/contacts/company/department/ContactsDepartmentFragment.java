/*
 * Form for adding or editing a company department, chosen by whether a "DBCompanyBean" argument is
 * present. initListener wires the superior field and the toolbar save action, creates the
 * disposables, then fills the form from the arguments. Tapping the superior field opens
 * ContactsSelectDepartmentActivity, whose choice returns through onFragmentResult with id 2001 and
 * updates parentId. On save, a new department is posted to the server and stored locally in the
 * success callback, while an edit is written straight to the local database. Both paths schedule
 * an update alarm and close the screen.
 */
package com.lorveno.project.ui.contacts.company.department;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.DBCompanyBean;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.logic.bean.submit.SubmitLabelBean;
import com.lorveno.project.logic.bean.submit.SubmitReturnBean;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.contacts.company.select.ContactsSelectDepartmentActivity;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.utils.ProjectSyncHelper;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.UpdateAlarmScheduler;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.widgets.basic.GlobalEditInfo;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class ContactsDepartmentFragment extends BaseFragment {

    private GlobalEditInfo nameInput;

    private GlobalEditInfo superiorInput;

    private CompositeDisposable disposables;

    /**
     * Id of the chosen superior department. 0 stands for the company itself, shown with the
     * company name.
     */
    int parentId;

    private String parentName;

    /**
     * Null in add mode; in edit mode it holds the department being changed and is updated in place
     * after a successful save.
     */
    private DBCompanyBean department = null;


    /**
     * Both callbacks dismiss the loading dialog shown by saveDepartment. On code 0 with data, the
     * first returned entry supplies the label's sysId and numeric id. The label is then stored
     * locally with operateID 0, and message 2013 is posted so handleMessage schedules the alarm
     * and finishes. Any other reply only dismisses the dialog. The observer is added to
     * disposables so onDestroy can clear it.
     */
    private void addLabel(List<SubmitLabelBean> companies, final LabelBean label) {
        BaseObserver baseObserver = new BaseObserver<List<SubmitReturnBean>>() {
            @Override
            public void onHandleError(int code, String msg) {
                DialogBuilder.getInstance().dismiss();
                ToastUtil.showDefaultToast(msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<SubmitReturnBean>> baseEntity) {
                DialogBuilder.getInstance().dismiss();
                if (baseEntity.getCode() == 0 && baseEntity.getData() != null) {
                    SubmitReturnBean result = baseEntity.getData().get(0);
                    label.setSysID(result.getSysId());
                    label.setId(Long.parseLong(result.getSuccess_id()));
                    label.setOperateID(0);
                    //单个更新后 同时更新本地数据库
                    ContactDbManager.getInstance().saveLabel(label);

                    ToastUtil.showDefaultToast("添加成功");
                    getHandler().sendEmptyMessage(2013);
                }
            }
        };

        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().insertCompanyLabel(getContext(), companies, baseObserver);
        disposables.add(baseObserver);
    }

    /**
     * Without arguments the title and fields are left untouched.
     */
    private void populateFromArguments() {
        if (getArguments() == null) return;

        department = (DBCompanyBean) getArguments().get("DBCompanyBean");

        String topText = null;
        if (department == null) {
            topText = getString(R.string.company_add_department);
        } else {
            topText = getString(R.string.company_edit_department);
        }
        setTopTitle(topText);

        // getInt yields 0 when "PID" is absent, which selects the company as superior. A negative
        // id changes nothing, and nothing is applied unless ProjectSyncHelper.hasPersonalInfo
        // accepts the id as text.
        int id = getArguments().getInt("PID");
        if (ProjectSyncHelper.hasPersonalInfo(id + "")) {
            if (id > 0) {
                this.parentId = id;
                parentName = ContactDbManager.getInstance().getLabelName(parentId, 2);
                superiorInput.setContent(parentName);
            } else if (id == 0) {
                this.parentName = getCompanyName();
                superiorInput.setContent(parentName);
            }
        }
        // In edit mode the department's own parent overrides PID. A parent of 0 shows the company
        // name; any other parent shows the name looked up with type 2.
        if (department != null) {
            parentId = (int) department.getParenteID();
            parentName = department.getParenteID() == 0 ? getCompanyName() : ContactDbManager.getInstance().getLabelName((int) department.getParenteID(), 2);
            nameInput.setContent(department.getName());
            superiorInput.setContent(parentName);
        }

    }

    /**
     * Errors are collected as either a string resource id or a message. A non-zero resource id
     * wins, and the toast at the end is reached only on failure paths. Successful paths return
     * early.
     */
    private void saveDepartment() {

        String name = nameInput.getText().toString().trim();

        int errorTextId = 0;

        String errorMsg = null;
        // Checks run in order: superior, then name, then the add or edit branch.
        if (AppStringUtils.isEmpty("" + parentId)) {
            errorTextId = R.string.super_department_null;
        } else if (AppStringUtils.isEmpty(name)) {
            errorTextId = R.string.department_name_null;
        } else {
            //新建一个部门
            if (department == null) {
                LabelBean labelBean = new LabelBean();
                labelBean.setType(2);
                labelBean.setId(0);
                labelBean.setName(name);
                // Negative parent ids are stored as 0. For example, -1 becomes a top-level
                // department under the company.
                if (parentId <= 0) {
                    labelBean.setParenteID(0);
                } else {
                    labelBean.setParenteID(parentId);
                }
                labelBean.setOperateID(1);
                // The name is checked against local labels before the network is tried. Duplicates
                // and offline state each end in a toast without any request.
                if (ContactDbManager.getInstance().isLabelNameAvailable(labelBean)) {
                    if (KeyboardUtils.isNetworkAvailable(getContext())) {
                        String loadMsg = getString(R.string.please_wait);
                        DialogBuilder.getInstance().withLoading(getContext(), loadMsg).show();
                        SubmitLabelBean companyBean = new SubmitLabelBean();
                        // Each submission gets a fresh random sysId, with id 0 marking it as new.
                        companyBean.sysId = AppStringUtils.randomUuid();
                        companyBean.id = 0L;
                        companyBean.pid = parentId;
                        if (parentId <= 0) {
                            companyBean.pid = 0;
                        } else {
                            companyBean.pid = parentId;
                        }
                        companyBean.setName(name);
                        List<SubmitLabelBean> labelBeans = new ArrayList<>();
                        labelBeans.add(companyBean);
                        // The result arrives asynchronously in addLabel, so the method returns
                        // here without a toast.
                        addLabel(labelBeans, labelBean);
                        return;
                    } else {
                        errorMsg = getString(R.string.network_error);
                    }
                } else {
                    errorMsg = getString(R.string.department_repeat_error);
                }
            } else {
                //编辑  更新部门
                if (department.getName().equals(nameInput.getText().toString()) && department.getParenteID() == parentId) {
                    finish();
                    return;
                }

                // Copies identity, type and sort from the edited department. operateID 2 is used
                // here, versus 1 for a new label.
                LabelBean labelBean = new LabelBean();
                labelBean.setType(department.getType());
                labelBean.setSysID(department.getSysID() + "");
                labelBean.setId(department.getId());
                labelBean.setName(name);
                labelBean.setParenteID(parentId);
                labelBean.setSort(department.getSort());
                labelBean.setOperateID(2);

                // Choosing the department itself as superior is rejected first. Then any parentId
                // for which isAncestorLabel reports true is rejected.
                if (labelBean.getId() == parentId) {
                    errorTextId = R.string.not_plain_department;
                } else if (ContactDbManager.getInstance().isAncestorLabel(labelBean, parentId)) {
                    errorTextId = R.string.company_department_parent_error;
                } else {
                    // A false return from saveLabel is shown as a duplicate-name error. On
                    // success, the in-memory department takes the new values and the screen
                    // returns result code 2013.
                    if (ContactDbManager.getInstance().saveLabel(labelBean)) {
                        department.setParenteID(parentId);
                        department.setName(name);
                        UpdateAlarmScheduler.scheduleUpdateAlarm(getmActivity());
                        backActivity(2013);
                        return;
                    } else {
                        errorMsg = getString(R.string.department_repeat_error);
                    }
                }
            }
        }

        ToastUtil.showDefaultToast(errorTextId == 0 ? errorMsg : getString(errorTextId));
    }


    @Override
    protected void initViews() {
        this.nameInput = (GlobalEditInfo) findViewById(R.id.new_department_name);
        this.superiorInput = (GlobalEditInfo) findViewById(R.id.new_department_superiors);
    }

    @Override
    protected void handleMessage(Message msg) {
        // 2013 is posted by addLabel's success callback once the new label is stored.
        if (msg.what == 2013) {
            UpdateAlarmScheduler.scheduleUpdateAlarm(getmActivity());
            finish();
        }
        super.handleMessage(msg);
    }

    @Override
    protected void initListener() {

        superiorInput.setOnClickListener(this);

        setMainTitleRightTextAndClick(R.string.save, new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                saveDepartment();
            }
        });

        // Created before populateFromArguments so it exists before any save can call addLabel.
        disposables = new CompositeDisposable();

        // Needs nameInput and superiorInput already found by initViews.
        populateFromArguments();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts_department;
    }

    @Override
    public void onFragmentResult(Bundle result, int id) {
        // 2001 is the code the selector fragment returns. A missing "pid" keeps the current
        // parentId. A pid of 0 shows the company name instead of "pname".
        if (id == 2001) {
            parentId = result.getInt("pid", parentId);
            parentName = result.getString("pname");
            if (parentId == 0) {
                superiorInput.setContent(getCompanyName());
            } else {
                superiorInput.setContent(parentName);
            }
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.new_department_superiors) {
            Bundle b = new Bundle();
            // The current parent is passed so the selector can pre-check it.
            b.putInt("pid", parentId);
            b.putBoolean("Management", true);
            loadActivityForResult(ContactsSelectDepartmentActivity.class, b, 0);
        }

        super.onClick(v);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing disposes a pending insert request so its callbacks do not run after
        // destruction.
        if (disposables != null) {
            disposables.clear();
        }
    }

}
