/*
 * Screen for creating a department or editing an existing one, with a parent department and a
 * name. setData fills the fields from the "DBCompanyBean" and "PID" arguments, and a tap on the
 * parent field opens a picker whose result comes back through handleFragmentResult. On save, a new
 * department is first posted to the server, and only on success is it written locally; message
 * 2013 then schedules the update alarm and closes the screen. An edit is written to the local
 * database alone, then returns result 2013. The insert observer is held in disposables5 until
 * onDestroy clears it.
 */
package com.lorveno.project.fragment.contacts.edit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.fragment.target.ContactsCompanySelectDepartmentFragment;
import com.lorveno.project.logic.bean.DBCompanyBean;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.logic.bean.submit.SubmitLabelBean;
import com.lorveno.project.logic.bean.submit.SubmitReturnBean;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.UpdateAlarmScheduler;
import com.lorveno.project.utils.UtilTool;
import com.lorveno.project.utils.VerificationUtils;
import com.lorveno.project.view.YHEditInfoView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录（公司-部门管理（新建部门））
 */
public class ContactsCompanyDepartmentFragment extends BasicFragment {

    /**
     * Shows the parent department's name, and a tap on it opens the department picker.
     */
    @BindView(R.id.new_department_superiors)
    YHEditInfoView superiors;
    @BindView(R.id.new_department_name)
    YHEditInfoView name;

    /**
     * The department being edited, or null when creating one; only the "DBCompanyBean" argument
     * sets it.
     */
    private DBCompanyBean department = null;
    /**
     * Id of the chosen parent department; 0 is shown as the company name and saved as the top
     * level.
     */
    int parentId;
    private String superiorName;
    /**
     * Created in initData, so it stays null until then; onDestroy checks for that.
     */
    private CompositeDisposable disposables5;

    /**
     * 获取布局文件
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts_company_department;
    }


    /**
     * 个体信息控件
     */
    @Override
    protected void initView() {

    }

    /**
     * 设置标题
     */
    @Override
    protected void initListeners() {
        // The title text is looked up by this class in YHDataManager.
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(ContactsCompanyDepartmentFragment.class));

    }

    /**
     * 控件点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_department_superiors:
                //上级部门
                Bundle bundle = new Bundle();
                // Passes the current parent id so the picker can start from it, plus the
                // "Management" flag.
                bundle.putInt("pid",parentId);
                bundle.putBoolean("Management",true);
                ContactsCompanySelectDepartmentFragment selectFragment = new ContactsCompanySelectDepartmentFragment();
                selectFragment.setArguments(bundle);
                // handleFragmentResult matches on the result code 2001, so the picker must return
                // that code along with "pid" and "pname".
                startFragmentForResult(selectFragment,2001);
                break;
        }
        // The base onClick still runs for every view, including ones this switch ignores.
        super.onClick(v);
    }

    /**
     * 选择上级部门后的回调
     */
    @Override
    protected void handleFragmentResult(int requestCode, int resultCode, Intent data) {
        super.handleFragmentResult(requestCode, resultCode, data);
        // A null intent, such as leaving the picker without choosing, keeps the current parent.
        if (data == null) return;
        switch (resultCode) {
            case 2001:
                // 获取选择的上级部门
                parentId = data.getExtras().getInt("pid",parentId);
                superiorName = data.getExtras().getString("pname");
                // For example, pid 0 shows the company name from preferences, and pid 5 shows the
                // returned "pname".
                superiors.setContent(parentId == 0 ? GlobalPreference.getInstance(getContext()).getCompanyName():superiorName);
                break;

        }
    }

    /**
     * 消息处理
     */
    @Override
    protected void processMessage(Message msg) {
        switch (msg.what) {
            // Sent by insertLabel once the server confirms a new department.
            case 2013:
                UpdateAlarmScheduler.scheduleUpdateAlarm(getContext());
                finishFragment();
                break;
        }
        super.processMessage(msg);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // Routes taps on the parent field to onClick.
        superiors.setOnClickListener(this);
        setRightTextButtonById(R.string.save, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        // Created before any save can run, because insertLabel adds its observer to it.
        disposables5 = new CompositeDisposable();
        //设置部门
        setData();
    }

    /**
     * 设置部门
     */
    private void setData(){

        // Without arguments, both fields stay empty and parentId stays 0.
        if (getArguments() == null) return;
        department = (DBCompanyBean)getArguments().get("DBCompanyBean");

        // Bundle.getInt returns 0 for a missing "PID", so a missing key is handled like the
        // company level.
        int pid = getArguments().getInt("PID");
        // The preset parent is only applied when VerificationUtils.getJurisdiction accepts the id;
        // a negative pid sets nothing.
        if(VerificationUtils.getJurisdiction(pid+"")){
            if(pid>0){
                parentId = pid;
                superiorName = DBContacts.getInstance().queryLabelNameToID(parentId,2);
                superiors.setContent(superiorName);
            }else if(pid == 0){
                superiorName = GlobalPreference.getInstance(getContext()).getCompanyName();
                superiors.setContent(superiorName);
            }
        }

        // In edit mode, the department's own parent replaces any preset taken from "PID".
        if(department != null){
            parentId = (int) department.getParenteID();
            // Parent id 0 shows the company name; any other id looks up the type-2 label name in
            // DBContacts.
            superiorName = department.getParenteID() == 0 ? GlobalPreference.getInstance(getContext()).getCompanyName():DBContacts.getInstance().queryLabelNameToID((int) department.getParenteID(),2);
            name.setContent(department.getName());
            superiors.setContent(superiorName);
        }
    }

    /**
     * 保存
     */
    private void save(){
        int msg;
        String nameStr = name.getContent();
        if (StringUtils.isEmpty(""+parentId)) {//上级部门为空
            msg = R.string.super_department_null;
        } else if(StringUtils.isEmpty(nameStr)){//部门不能为空
            // The chosen message is shown by the single showMsg at the end of the method.
            msg = R.string.department_name_null;
        }else {
            if (department == null) {//新建
                LabelBean labelBean = new LabelBean();
                // Type 2 matches the type setData uses when it looks up parent department names.
                labelBean.setType(2);
                labelBean.setId(0L);
                labelBean.setName(nameStr);
                // A negative parentId is saved as 0, the company level.
                if(parentId>0){
                    labelBean.setParenteID(parentId);
                }else {
                    labelBean.setParenteID(0);
                }

                labelBean.setOperateID(1);
                // A false result is reported as a repeated department, so nothing is sent.
                if(DBContacts.getInstance().queryLabelIsHava(labelBean)){
                    // A new department needs the network, because the server must accept it before
                    // anything is written locally.
                    if(UtilTool.isConnectInternet(getContext())){
                        // Both observer callbacks in insertLabel dismiss this progress dialog.
                        DialogTool.getInstance().showLoadProgressBar(getContext(),getString(R.string.please_wait)).show();
                        //提交到服务器的部门数据
                        List<SubmitLabelBean> list = new ArrayList<SubmitLabelBean>();
                        SubmitLabelBean submitLabelBean = new SubmitLabelBean();
                        // A fresh UUID identifies the request, and id 0 stands until the server
                        // returns the real id in success_id.
                        submitLabelBean.sysId = StringUtils.getUUID();
                        submitLabelBean.id = 0L;
                        if(parentId>0){
                            submitLabelBean.pid = parentId;
                        }else {
                            submitLabelBean.pid = 0;
                        }

                        submitLabelBean.setName(nameStr);
                        list.add(submitLabelBean);
                        insertLabel(list,labelBean);
                    }else {
                        showMsg(getString(R.string.network_error));
                    }
                }else {
                    showMsg(getString(R.string.department_repeat_error));
                }
                // Returns so that the shared showMsg at the end is skipped; this branch shows its
                // own messages.
                return;

            } else {//修改
                // Saves only when the name or the parent has changed; otherwise the screen just
                // closes.
                if(!department.getName().equals(name.getContent()) || department.getParenteID() != parentId){
                    LabelBean labelBean = new LabelBean();
                    labelBean.setType(department.getType());
                    labelBean.setSysID(department.getSysID()+"");
                    labelBean.setId(department.getId());
                    labelBean.setName(nameStr);
                    labelBean.setParenteID(parentId);
                    labelBean.setSort(department.getSort());
                    labelBean.setOperateID(2);

                    // A department cannot be its own parent, so an id equal to parentId is refused
                    // with not_plain_department.
                    if(labelBean.getId() != parentId) {
                        // When queryLeabelParent returns true, the move is refused with
                        // company_department_parent_error.
                        if (!DBContacts.getInstance().queryLeabelParent(labelBean,parentId)) {
                            // An edit is written only to the local database here; a false result
                            // is reported as a repeated department.
                            if (DBContacts.getInstance().updateLabel(labelBean)) {
                                // The edited bean takes the new values only once they are saved.
                                department.setParenteID(parentId);
                                department.setName(nameStr);
                                UpdateAlarmScheduler.scheduleUpdateAlarm(getContext());
                                // Result code 2013 tells the caller that the department changed.
                                setFragmentResult(2013, new Intent());
                                finishFragment();
                                return;
                            } else {
                                msg = R.string.department_repeat_error;
                            }
                        } else {
                            msg = R.string.company_department_parent_error;
                        }
                    }else {
                        msg = R.string.not_plain_department;
                    }
                }else {
                    //未作出任何改变
                    finishFragment();
                    return;
                }
            }
        }
        // Reached only from the validation failures and the refused edits, each of which sets msg.
        showMsg(getString(msg));
    }

    /**
     * 创建标签
     */
    private void insertLabel(List<SubmitLabelBean> list,LabelBean labelBean){
        // On error, the progress dialog is dismissed and the server's message is shown.
        BaseObserver baseObserver = new BaseObserver<List<SubmitReturnBean>>() {

            @Override
            public void onHandleError(int status, String msg) {
                DialogTool.getInstance().disMiss();
                showMsg(msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<SubmitReturnBean>> baseEntity) {
                DialogTool.getInstance().disMiss();
                // A code other than 0, or null data, only dismisses the dialog and keeps the
                // screen open.
                if(baseEntity.getCode() ==0){
                    if(baseEntity.getData()!=null){
                        // Only the first entry is read, since the request carried a single
                        // department.
                        SubmitReturnBean srb = baseEntity.getData().get(0);
                        labelBean.setSysID(srb.getSysId());
                        // Long.parseLong throws NumberFormatException if success_id is not a
                        // decimal number.
                        labelBean.setId(Long.parseLong(srb.getSuccess_id()));
                        labelBean.setOperateID(0);
                        DBContacts.getInstance().updateLabel(labelBean);
                        showMsg("添加成功");
                        // Goes through the handler, so processMessage case 2013 schedules the
                        // alarm and closes the screen.
                        getHandler().sendEmptyMessage(2013);
                    }
                }
            }
        };
        // Adding the observer lets onDestroy dispose it, so the callbacks do not touch a destroyed
        // fragment.
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().insertCompanyLabel(getContext(),list,baseObserver); disposables5.add(baseObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when initData never ran.
        if(disposables5 != null)
            disposables5.clear();
    }
}
