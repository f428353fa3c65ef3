/*
 * Lets the user create or edit one contact whose kind comes from the Type argument: new type 1
 * contacts are posted to the server as customers, new type 2 contacts as company team members
 * under a department, and other new contacts are stored only in the local database. setData picks
 * the record, by UserId from DBContacts or from a passed UserInfoBean, decides between new and
 * edit, fills the rows through fillEditViews and sets which rows are visible. The save button runs
 * validateInput and the mobile check in onSaveClick, then saveContact builds a VcardBean from the
 * rows and branches to updateContact or one of the insert paths. Pickers for labels, departments
 * and addresses report back through onFragmentResult into labels, parentId and the coordinates,
 * which saveContact reads later.
 */
package com.lorveno.project.fragment.contacts.edit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.fragment.contacts.ContactsLabelFragment;
import com.lorveno.project.fragment.target.ContactsCompanySelectDepartmentFragment;
import com.lorveno.project.fragment.util.ResetAddressFragment;
import com.lorveno.project.logic.bean.CustomField;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.VcardBean;
import com.lorveno.project.logic.bean.analysis.CustomFieldJson;
import com.lorveno.project.logic.bean.submit.SubmitCompanyInfoBean;
import com.lorveno.project.logic.bean.submit.SubmitLabelBean;
import com.lorveno.project.logic.bean.submit.SubmitReturnBean;
import com.lorveno.project.logic.bean.submit.SubmitUserInfoBean;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.socket.SocketUtils;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.NumberUtils;
import com.belvavio.apps.framework.utils.DateUtil;
import com.lorveno.project.utils.PermissionUtils;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.UpdateAlarmScheduler;
import com.lorveno.project.utils.UtilTool;
import com.lorveno.project.utils.VcardAnalysisUtils;
import com.lorveno.project.utils.VerificationUtils;
import com.lorveno.project.view.YHEditInfoView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calvafen.frame.util.RUIResHelper;
import com.calvafen.frame.widget.dialog.RUIBottomSheet;
import com.calvafen.frame.widget.dialog.RUIDialog;
import com.calvafen.frame.widget.dialog.RUIDialogAction;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactsEditFragment extends BasicFragment {

    @BindView(R.id.contacts_edit_customfield_text)
    protected TextView customfield_text;

    @BindView(R.id.contacts_edit_customfield)
    protected LinearLayout customfield;

    @BindView(R.id.contacts_edit_name)
    YHEditInfoView name;

    @BindView(R.id.contacts_edit_sex)
    YHEditInfoView sex;

    @BindView(R.id.contacts_edit_label)
    YHEditInfoView label;

    @BindView(R.id.contacts_edit_mobile)
    YHEditInfoView mobile;

    @BindView(R.id.contacts_edit_phone)
    YHEditInfoView phone;

    @BindView(R.id.contacts_edit_email)
    YHEditInfoView email;

    @BindView(R.id.contacts_edit_position)
    YHEditInfoView position;

    @BindView(R.id.contacts_edit_department)
    YHEditInfoView department;

    @BindView(R.id.contacts_edit_industry)
    YHEditInfoView industry;

    @BindView(R.id.contacts_edit_fax)
    YHEditInfoView fax;

    @BindView(R.id.contacts_edit_company)
    YHEditInfoView company;

    @BindView(R.id.contacts_edit_internet)
    YHEditInfoView internet;

    @BindView(R.id.contacts_edit_address)
    YHEditInfoView address;

    @BindView(R.id.contacts_edit_remark)
    YHEditInfoView remark;

    /**
     * Labels chosen in the label picker; set only by result 2002, and read both to show their
     * names and, for new contacts, to build supreiorID from their ids.
     */
    private ArrayList<LabelBean> labels;

    /**
     * Contact kind, first from the Type argument and then replaced by userInfo.type when an
     * existing record is loaded; 1, 2 and 3 select different rows, pickers and save paths.
     */
    private int type = 0;
    /**
     * 上级ID
     */
    private String parentId, companyId;
    /**
     * The record being edited or created; null until setData loads one or saveContact builds one,
     * and set back to null when a server insert fails, so the next save builds a fresh record.
     */
    UserInfoBean userInfo;
    /**
     * Holds the customer, company and share requests so onDestroy can dispose them;
     * submitEditedContact registers through addDisposable instead.
     */
    private CompositeDisposable disposables6 = new CompositeDisposable();
    /**
     * True when no record was loaded, or a passed UserInfoBean has no positive id; it turns off
     * phone masking on screen and makes saveContact insert instead of update.
     */
    private boolean newContact = false;
    /**
     * Coordinates from the address picker; 0 means none was picked, and saveContact and
     * updateContact copy them into userInfo only when both are non-zero.
     */
    private double longitude, latitude;
    /**
     * Rows built by setCustomFields, one per custom field; each row keeps its CustomFieldJson, so
     * getBfield gives the key under which its value is sent or stored.
     */
    List<YHEditInfoView> customFieldViews;
    List<CustomFieldJson> customFieldList;

    //刷新类型标签
    private void updateLabelText() {
        // Joins the label names with commas and cuts the trailing comma, e.g. names A and B give
        // "A,B"; with null or no labels the row is set to an empty string.
        StringBuilder sb = new StringBuilder();
        if (labels != null && labels.size() > 0) {
            for (LabelBean bean : labels) {
                sb.append(bean.getName());
                sb.append(",");
            }
            sb.setLength(sb.length() - 1);
        }
        label.setContent(sb.toString());
    }

    /***
     * 根据个人料配置是否显示编辑信息
     */
    private void applySystemFieldVisibility() {
        // The preference is one string searched with contains, so a row shows when its key appears
        // anywhere in it, and an empty preference leaves visibility as it was. Every optional row
        // is hidden first and then shown again by key, e.g. "phone,email" leaves only phone and
        // email among them; the key "job" controls the position row. Name, mobile and label are
        // never changed here.
        String systemField = GlobalPreference.getInstance(getContext()).getSystemField();
        if (!StringUtils.isEmpty(systemField)) {
            phone.setVisibility(View.GONE);
            email.setVisibility(View.GONE);
            position.setVisibility(View.GONE);
            department.setVisibility(View.GONE);
            industry.setVisibility(View.GONE);
            fax.setVisibility(View.GONE);
            company.setVisibility(View.GONE);
            internet.setVisibility(View.GONE);
            address.setVisibility(View.GONE);
            remark.setVisibility(View.GONE);
            sex.setVisibility(View.GONE);
            if (systemField.contains("phone")) {
                phone.setVisibility(View.VISIBLE);
            }
            if (systemField.contains("email")) {
                email.setVisibility(View.VISIBLE);
            }
            if (systemField.contains("job")) {
                position.setVisibility(View.VISIBLE);
            }
            if (systemField.contains("department")) {
                department.setVisibility(View.VISIBLE);
            }
            if (systemField.contains("industry")) {
                industry.setVisibility(View.VISIBLE);
            }
            if (systemField.contains("fax")) {
                fax.setVisibility(View.VISIBLE);
            }
            if (systemField.contains("company")) {
                company.setVisibility(View.VISIBLE);
            }
            if (systemField.contains("internet")) {
                internet.setVisibility(View.VISIBLE);
            }
            if (systemField.contains("address")) {
                address.setVisibility(View.VISIBLE);
            }
            if (systemField.contains("remark")) {
                remark.setVisibility(View.VISIBLE);
            }
            if (systemField.contains("sex")) {
                sex.setVisibility(View.VISIBLE);
            }
        }
    }

    /***
     * 添加新的联系人时界面的初始化处理
     */
    private void initNewContactView() {
        mTopBar.setTitle(R.string.new_create);

        // Type 1 shows the sex row, type 3 retitles the label row as a group picker, and type 2
        // retitles it as a department picker and hides the company rows; other values keep the
        // layout as inflated.
        switch (type) {
            case 1:
                sex.setVisibility(View.VISIBLE);
                break;
            case 3:
                label.setTitle(getString(R.string.contacts_edit_group), false);
                label.setHint(getString(R.string.contacts_edit_group_hint));
                break;
            case 2:
                label.setTitle(getString(R.string.contacts_edit_department), false);
                label.setHint(getString(R.string.contacts_edit_department_hint));
                hideCompanyFields();
                // PID is the preset parent department and a missing key reads as 0. It is applied
                // only when getJurisdiction allows it: a positive id is stored in parentId and its
                // name looked up, 0 shows the company name, and a negative id leaves parentId
                // unset.
                int pid = getArguments().getInt("PID");
                if (VerificationUtils.getJurisdiction("" + pid)) {
                    if (pid > 0) {
                        parentId = "" + pid;
                        label.setContent(DBContacts.getInstance().queryLabelNameToID(pid, 2));
                    } else if (pid == 0) {
                        label.setContent(GlobalPreference.getInstance(getContext()).getCompanyName());
                    }
                }
                break;
        }
    }

    /***
     * 系统字段非客户联系人联系人时，隐藏公司信息
     */
    private void hideCompanyFields() {
        // Hides the rows that do not apply to company team members; used for type 2 both when
        // creating and after filling an existing record.
        company.setVisibility(View.GONE);
        department.setVisibility(View.GONE);
        industry.setVisibility(View.GONE);
        internet.setVisibility(View.GONE);
        address.setVisibility(View.GONE);
        remark.setVisibility(View.GONE);
        fax.setVisibility(View.GONE);
    }

    /***
     * 打开公司部门选择界面
     */
    private void openDepartmentSelect() {
        // Passes the current parentId, which may be null, to the department picker. The answer is
        // handled in onFragmentResult, which switches on the result code, not on the request code
        // 2000.
        Bundle data = new Bundle();
        data.putString("pid", parentId);
        ContactsCompanySelectDepartmentFragment fragment = new ContactsCompanySelectDepartmentFragment();
        fragment.setArguments(data);
        startFragmentForResult(fragment, 2000);
    }

    /***
     * 修订提交
     */
    private void submitEditedContact() {
        // Sends the already updated userInfo to the server as a one-element list of string maps,
        // so updateContact must have stored the vcard, phones and custom fields before this runs.
        showLoadProgressBar(R.string.please_wait);
        List mutiList = new ArrayList<>();
        SubmitUserInfoBean idsBean = new SubmitUserInfoBean();
        idsBean.sysId = userInfo.getSysID();
        idsBean.id = userInfo.getId();
        idsBean.sex = userInfo.getSex();
        idsBean.operateID = userInfo.getOperateID();
        idsBean.cid = userInfo.getSupreiorID();
        idsBean.type = userInfo.getType();
        idsBean.vcard = userInfo.getVcardString();
        idsBean.cshare = userInfo.getDepartmentID();
        idsBean.pshare = userInfo.getPostID();
        idsBean.cshare = userInfo.getDepartmentID();
        idsBean.pshare = userInfo.getPostID();
        idsBean.coid = userInfo.getCompany_id() + "";
        idsBean.outlat = userInfo.getLatitude() + "";
        idsBean.outlng = userInfo.getLongitude() + "";
        // reflectToMap turns the bean's fields into request parameters; the custom fields, kept in
        // userInfo as one string, are expanded and merged in so each travels under its own key and
        // can overwrite a bean key of the same name.
        Map<String, String> mapsUpdate = AppStringUtils.reflectToMap(idsBean);
        if (!TextUtils.isEmpty(userInfo.getCustomField())) {
            Map<String, String> customField = StringUtils.transStringToMap(userInfo.getCustomField());
            mapsUpdate.putAll(customField);
        }
        mutiList.add(mapsUpdate);
        BaseObserver<List<SubmitReturnBean>> observer = new BaseObserver<List<SubmitReturnBean>>() {
            @Override
            public void onHandleError(int code, String msg) {
                dismiss();
                ToastUtil.showDefaultToast(msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<SubmitReturnBean>> baseEntity) {
                dismiss();
                // Only code 0 commits: operateID is reset to 0, the local row is updated, and the
                // caller receives id and sysId under result 2003. Any other code keeps the screen
                // open and shows the server's message.
                if (baseEntity.getCode() == 0) {
                    userInfo.setOperateID(0);
                    DBContacts.getInstance().updateUserInfo(userInfo, false);
                    UpdateAlarmScheduler.scheduleUpdateAlarm(getContext());
                    showMsg(getString(R.string.edit_success));
                    Bundle bundle = new Bundle();
                    bundle.putString("id", userInfo.getId());
                    bundle.putString("sysId", userInfo.getSysID());
                    setFragmentResult(2003, new Intent().putExtras(bundle));
                    // The socket update is requested only when the stored upload-active time is
                    // not today's date.
                    if (!DateUtil.getNowDate().equals(GlobalPreference.getInstance(getContext()).getUploadActiveTime())) {
                        SocketUtils.getInstance().updateSpecifiedData(1342177308);
                    }
                    finishFragment();
                } else {
                    ToastUtil.showDefaultToast(baseEntity.getMessage());
                }
            }
        };
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().updateClientAddressBookNew(getContext(), mutiList, true, observer);
        // This observer goes to the base class's addDisposable, not to disposables6, so
        // onDestroy's clear does not cover it.
        addDisposable(observer);
    }

    /***
     * 保存信息--新增或者修订提交
     */
    private void saveContact(int ICity) {
        //信息内容
        VcardBean vcard = new VcardBean();
        //姓名
        vcard.setName(name.getContent().trim());
        // For customers (type 1) that have a companyId, the company row's text is left out of the
        // vcard and only companyId is sent with the record.
        if (type != 1 || StringUtils.isEmpty(companyId)) {
            //公司
            vcard.setCompany(company.getContent().trim());
        }
        //部门
        vcard.setDepartment(department.getContent().trim());
        //职位
        vcard.setTitle(position.getContent().trim());
        //行业
        vcard.setRole(industry.getContent().trim());
        //网址
        vcard.setUrl(internet.getContent().trim());
        //备注
        vcard.setNote(remark.getContent().trim());
        //手机号码与电话
        if (userInfo != null && !newContact && GlobalPreference.getInstance(getContext()).isHidePhoneNumber(type)) {
            for (Map.Entry<Integer, List<String>> entry : userInfo.getVcard().getUserPhone().entrySet()) {
                List<String> tel = entry.getValue();
                int k;
                switch (entry.getKey().intValue()) {
                    case 1:
                        if (tel.size() == 1 || tel.size() > 1) {
                            k = 3;
                        } else {
                            continue;
                        }
                        break;
                    case 2:
                        if (StringUtils.isPhoneNumber(tel.get(0))) {
                            k = 2;
                        } else {
                            k = 3;
                        }
                        break;
                    case 3:
                        if (tel.size() == 1 || tel.size() > 1) {
                            k = 3;
                        } else {
                            continue;
                        }
                        break;
                    default:
                        continue;
                }
                vcard.addUserPhone(k, tel.get(0));
            }
        } else {
            if (GlobalPreference.getInstance(getContext()).isHidePhoneNumber(type) && !newContact) {
                vcard.addUserPhone(2, StringUtils.isEmpty(userInfo.mobilePhone) ? "" : userInfo.mobilePhone);
                vcard.addUserPhone(3, StringUtils.isEmpty(userInfo.telePhone) ? "" : userInfo.telePhone);
            } else {
                // In the usual case the visible mobile and phone rows are saved under keys 2 and
                // 3, trimmed.
                vcard.addUserPhone(2, mobile.getContent().trim());//手机号码
                vcard.addUserPhone(3, phone.getContent().trim());//座机号码
            }
        }

        //传真
        vcard.addUserPhone(4, fax.getContent().trim());
        // Fax, email and address use fixed keys (phone key 4, email key 4, address key 1);
        // fillPhones, fillEmail and fillAddress read these keys back when the contact is opened
        // again.
        vcard.addUserEmail(4, email.getContent().trim());
        vcard.addUserAddress(1, address.getContent().trim());
        // An existing record that was not opened as new is updated in place; otherwise a new
        // UserInfoBean is built from the form and routed by type.
        if (userInfo != null && !newContact) {
            updateContact(vcard);
        } else {
            //新建一个用户信息对象
            userInfo = new UserInfoBean();
            if (latitude != 0 && longitude != 0) {
                userInfo.setLatitude(latitude);
                userInfo.setLongitude(longitude);
            }

            userInfo.type = type;
            // The id is ICity as text and onSaveClick always passes 0, so local-only contacts keep
            // "0" while the server paths replace it with the returned success_id. operateID starts
            // at 1 and those paths set it to 0 once the server accepts the insert.
            userInfo.id = ICity + "";
            userInfo.operateID = 1;
            userInfo.chatID = getUserId();
            userInfo.setCompany_id(StringUtils.stringToInt(companyId));
            //联系人的标签处理
            StringBuilder sb = new StringBuilder();
            if (labels != null && labels.size() > 0) {
                for (LabelBean labelBean : labels) {
                    sb.append(labelBean.getId());
                    sb.append(",");
                }
            }
            if (TextUtils.isEmpty(sb)) {
                userInfo.supreiorID = "";
            } else {
                userInfo.supreiorID = sb.substring(0, sb.length() - 1);
            }

            // Company members take their parent department instead: parentId when it is a positive
            // number, otherwise "0" for the company itself, e.g. null or "-1" both give "0".
            if (type == 2) {
                userInfo.supreiorID = TextUtils.isEmpty(parentId) || Integer.valueOf(parentId) <= 0 ? "0" : parentId;
            }

            userInfo.setVcard(vcard);
            //性别
            userInfo.sex = sex.getContent();
            // Types 2 and 1 go to the server first and are written locally only on success; any
            // other type is inserted straight into the local database, and if that insert fails
            // the screen stays open with no message.
            if (type == 2) {
                insertCompanyContact(vcard);
            } else if (type == 1) {
                insertCustomerContact(vcard);
            } else {
                if (DBContacts.getInstance().insertUserInfo(userInfo)) {
                    UpdateAlarmScheduler.scheduleUpdateAlarm(getContext());
                    showMsg(getString(R.string.add_calendar_success));
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("supreiorID", userInfo.getSupreiorID());
                    setFragmentResult(2003, new Intent().putExtras(bundle));
                    finishFragment();
                }
            }
        }
    }

    /***
     * 应用地址选择界面的返回值信息
     *
     * @param data
     */
    private void applyAddressResult(Bundle data) {
        // Missing keys read as 0 and null. The coordinates are copied into userInfo at once when a
        // record exists, while saveContact applies them only when both are non-zero.
        latitude = data.getDouble("Extra_Latitude");
        longitude = data.getDouble("Extra_Longitude");
        String addressResult = data.getString("Extra_Address");
        address.setContent(addressResult);
        if (userInfo != null) {
            userInfo.setLatitude(latitude);
            userInfo.setLongitude(longitude);
        }

    }

    /***
     * 用户的默认姓名与电话处理
     *
     * @param vcard
     */
    private void fillDefaultPhones(UserInfoBean vcard) {
        // Used when the vcard has no name: copies the flat name, mobile (key 2) and landline (key
        // 3) into the vcard so the rows can show them, with empty text for missing values.
        vcard.getVcard().setName(StringUtils.isEmpty(vcard.getUserName()) ? "" : vcard.getUserName());
        vcard.getVcard().addUserPhone(2, StringUtils.isEmpty(vcard.getMobilePhone()) ? "" : vcard.getMobilePhone());
        vcard.getVcard().addUserPhone(3, StringUtils.isEmpty(vcard.getTelePhone()) ? "" : vcard.getTelePhone());
    }

    /***
     * 新增客户联系人
     *
     * @param vcard
     */
    private void insertCustomerContact(VcardBean vcard) {
        // Customer creation request: sysId "11", an empty id, cid from the joined label ids, the
        // vcard serialized by VcardAnalysisUtils, and coordinates sent as text even when they are
        // 0.
        DialogTool.getInstance().showLoadProgressBar(getContext(), getString(R.string.please_wait)).show();
        SubmitUserInfoBean idsBean = new SubmitUserInfoBean();
        idsBean.sysId = "11";
        idsBean.id = "";
        idsBean.cid = userInfo.supreiorID;
        idsBean.type = type;
        idsBean.vcard = VcardAnalysisUtils.getVcardString(vcard);
        idsBean.sex = userInfo.sex;
        idsBean.cshare = "";
        idsBean.pshare = "";
        idsBean.coid = companyId;
        idsBean.outlat = latitude + "";
        idsBean.outlng = longitude + "";
        Map<String, String> stringMap = AppStringUtils.reflectToMap(idsBean);
        // Only custom rows with content are sent, keyed by their field's bfield, so an empty row
        // leaves that key out of the request.
        if (customFieldViews != null && customFieldViews.size() > 0) {
            for (YHEditInfoView customFieldView : customFieldViews) {
                if (!TextUtils.isEmpty(customFieldView.getContent())) {
                    stringMap.put(customFieldView.getCustomField().getBfield(), customFieldView.getContent());
                }
            }
        }
        List mutiList = new ArrayList<>();
        mutiList.add(stringMap);
        BaseObserver<List<SubmitLabelBean>> observer = new BaseObserver<List<SubmitLabelBean>>() {
            @Override
            public void onHandleError(int code, String msg) {
                DialogTool.getInstance().disMiss();
                // Both error branches drop userInfo so a retry builds a new record; code 90003
                // gets a fixed message saying the customer limit is reached, instead of the
                // server's text.
                if (90003 == code) {
                    userInfo = null;
                    showMsg("客户数量已达上限,请联系客服");
                } else {
                    userInfo = null;
                    showMsg(msg);
                }

            }

            @Override
            public void onHandleSuccess(BaseEntity<List<SubmitLabelBean>> baseEntity) {
                DialogTool.getInstance().disMiss();
                // Requested on every successful response, before the code is checked, whenever the
                // stored upload-active time is not today's date.
                if (!DateUtil.getNowDate().equals(GlobalPreference.getInstance(getContext()).getUploadActiveTime())) {
                    SocketUtils.getInstance().updateSpecifiedData(1342177308);
                }
                if (baseEntity.getCode() == 0) {
                    if (baseEntity.getData() != null && baseEntity.getData().size() > 0) {
                        SubmitLabelBean bean = baseEntity.getData().get(0);
                        // The first returned item carries the new server id; an empty success_id
                        // is reported as an existing customer number and the record is dropped
                        // without a local insert.
                        userInfo.id = bean.success_id;
                        userInfo.operateID = 0;
                        if (StringUtils.isEmpty(userInfo.id)) {
                            showMsg("客户号码已存在");
                            userInfo = null;
                        } else {
                            if (DBContacts.getInstance().insertUserInfo(userInfo)) {
                                showMsg(R.string.add_calendar_success);
                                UpdateAlarmScheduler.scheduleUpdateAlarm(getContext());
                                // After the local insert the caller gets the whole UserInfoBean
                                // under result 2003; if the arguments carry EXTRA_CLASS, that
                                // fragment class is started instead of finishing this one.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("UserInfoBean", userInfo);
                                        setFragmentResult(2003, new Intent().putExtras(bundle));
                                        if (getArguments().getSerializable("EXTRA_CLASS") != null) {
                                            Class response = (Class) getArguments().getSerializable("EXTRA_CLASS");
                                            startFragment(response);
                                        } else {
                                            finishFragment();
                                        }
                                    }
                                });

                            }
                        }

                    }
                } else if (baseEntity.getCode() == 30008) {
                    if (baseEntity.getData() != null && baseEntity.getData().size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new RUIDialog.MessageDialogBuilder(getActivity())
                                        .setTitle("申请共享客户")
                                        .setMessage("" + baseEntity.getMessage() + ",是否申请共享?")
                                        .addAction(R.string.cancel, new RUIDialogAction.ActionListener() {
                                            @Override
                                            public void onClick(RUIDialog dialog, int index) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .addAction(R.string.ok, new RUIDialogAction.ActionListener() {
                                            @Override
                                            public void onClick(RUIDialog dialog, int index) {
                                                dialog.dismiss();
                                                //申请共享
                                                applyClientShare2(baseEntity.getData().get(0).clientsId);
                                            }
                                        })
                                        .create().show();
                            }
                        });

                    }
                } else {
                    showMsg(baseEntity.getMessage());
                }
            }
        };
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().insertCustomerData(getContext(), mutiList, observer);
        disposables6.add(observer);
    }


    /***
     * 设置自定义字段
     *
     * @param datas
     */
    private void setCustomFields(List<CustomFieldJson> datas) {
        // A null or empty list returns before anything is touched, so rows from an earlier call
        // stay on screen. Otherwise the old rows are removed and one YHEditInfoView is built per
        // field, titled with its attribute name, given the field itself so getCustomField works
        // later, and prefilled with its value.
        if (datas == null || datas.size() == 0) return;
        if (customFieldViews == null) {
            customFieldViews = new ArrayList<>();
        } else {
            customFieldViews.clear();
        }
        customfield.removeAllViews();
        customfield.setVisibility(View.VISIBLE);
        customfield_text.setVisibility(View.VISIBLE);
        for (CustomFieldJson item : datas) {
            YHEditInfoView temp = new YHEditInfoView(getContext());
            temp.setTitle(item.getAttribute_name(), false);
            temp.setCustomString(item.getAttribute_type(), item, item.getAttributeItemList());
            temp.setBackground(RUIResHelper.getAttrDrawable(getContext(), R.attr.rui_s_list_item_bg_with_border_bottom));
            temp.setContent(item.getValue());
            customFieldViews.add(temp);
            customfield.addView(temp);
        }
    }

    /***
     * 公司用户提交
     *
     * @param vcard
     */
    private void insertCompanyContact(VcardBean vcard) {
        // Company members are sent as typed fields, not as a vcard: sysId "1024", an empty id,
        // department parsed from supreiorID as set in saveContact, and the trimmed row texts.
        SubmitCompanyInfoBean idsBean = new SubmitCompanyInfoBean();
        idsBean.sysId = "1024";
        idsBean.id = "";
        idsBean.department = NumberUtils.parseInt(userInfo.supreiorID);
        idsBean.username = name.getContent().trim();
        idsBean.position = position.getContent().trim();
        idsBean.mobilePhone = mobile.getContent().trim();
        idsBean.telephone = phone.getContent().trim();
        idsBean.fax = fax.getContent().trim();
        idsBean.email = email.getContent().trim();
        List mutiList = new ArrayList<>();
        mutiList.add(idsBean);
        if (mutiList.size() > 0) {
            DialogTool.getInstance().showLoadProgressBar(getContext(), getString(R.string.please_wait)).show();
            BaseObserver<List<SubmitReturnBean>> observer = new BaseObserver<List<SubmitReturnBean>>() {
                @Override
                public void onHandleError(int code, String msg) {
                    DialogTool.getInstance().disMiss();
                    // Every failure clears userInfo; code 30004 gets a fixed message that the
                    // mobile number already exists in the company team, 90002 one that the
                    // position limit is reached, and others the server's text.
                    if (30004 == code) {
                        userInfo = null;
                        showMsg("当前手机号码已存在公司团队");
                    } else if (90002 == code) {
                        userInfo = null;
                        showMsg("岗位数量已达上限,请联系客服");
                    } else {
                        userInfo = null;
                        showMsg(msg);
                    }
                }

                @Override
                public void onHandleSuccess(BaseEntity<List<SubmitReturnBean>> baseEntity) {
                    DialogTool.getInstance().disMiss();
                    if (baseEntity.getCode() == 0) {
                        if (baseEntity.getData() != null && baseEntity.getData().size() > 0) {
                            SubmitReturnBean bean = baseEntity.getData().get(0);
                            // The returned success_id becomes both id and postID, and operateID is
                            // set to 0 before the local insert; the caller then receives the whole
                            // bean under result 2003.
                            userInfo.id = bean.getSuccess_id();
                            userInfo.postID = bean.getSuccess_id();
                            userInfo.operateID = 0;
                            if (DBContacts.getInstance().insertUserInfo(userInfo)) {
                                showMsg(getActivity().getString(R.string.add_calendar_success));
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("UserInfoBean", userInfo);
                                UpdateAlarmScheduler.scheduleUpdateAlarm(getContext());
                                setFragmentResult(2003, new Intent().putExtras(bundle));
                                finishFragment();
                            }
                        }
                    } else {
                        userInfo = null;
                        // A non-zero code shows the first item's msg when one is present,
                        // otherwise the generic add-error string.
                        showMsg(baseEntity.getData() == null || baseEntity.getData().isEmpty() || StringUtils.isEmpty(baseEntity.getData().get(0).getMsg()) ? getString(R.string.error_add) : baseEntity.getData().get(0).getMsg());
                    }
                }
            };
            HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().insertCompanyAddressBook(getContext(), mutiList, observer);
            disposables6.add(observer);
        }
    }

    /***
     * 申请共享客户
     */
    private void applyClientShare2(String clientsId) {
        // Closes the screen only on code 0; any other code in a successful response only dismisses
        // the progress dialog.
        DialogTool.getInstance().showLoadProgressBar(getContext(), getString(R.string.please_wait)).show();
        BaseObserver<Object> observer = new BaseObserver<Object>() {
            @Override
            public void onHandleError(int code, String msg) {
                DialogTool.getInstance().disMiss();
                showMsg(msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<Object> baseEntity) {
                DialogTool.getInstance().disMiss();
                if (baseEntity.getCode() == 0) {
                    showMsg("申请共享成功!");
                    finishFragment();
                }
            }
        };
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().applyClientShare(getContext(), clientsId, observer);
        disposables6.add(observer);
    }

    /***
     * 修订信息的特殊处理
     *
     * @param vcard
     */
    private void updateContact(VcardBean vcard) {
        UserInfoBean temp = userInfo;
        userInfo.setVcard(vcard);
        if (latitude != 0 && longitude != 0) {
            userInfo.setLatitude(latitude);
            userInfo.setLongitude(longitude);
        }

        userInfo.setCompany_id(StringUtils.stringToInt(companyId));
        userInfo.sex = sex.getContent();
        userInfo.updata = true;
        // For company members, a department chosen in the picker replaces the stored parent; an
        // empty parentId keeps the old one.
        if (!TextUtils.isEmpty(parentId) && userInfo.type == 2) {
            userInfo.supreiorID = parentId;
        }
        // 客户名
        userInfo.setUserName(vcard.getName());

        // With masking on, the rows show hidden text, so the stored numbers are kept and only
        // passed through removeNoNumber; otherwise the visible rows are passed through it and
        // stored, with empty text for empty rows.
        if (GlobalPreference.getInstance(getContext()).isHidePhoneNumber(type)) {
            userInfo.mobilePhone = StringUtils.isEmpty(userInfo.getMobilePhone()) ? "" : UtilTool.removeNoNumber(userInfo.getMobilePhone());
            userInfo.telePhone = StringUtils.isEmpty(userInfo.getTelePhone()) ? "" : UtilTool.removeNoNumber(userInfo.getTelePhone());
        } else {
            userInfo.mobilePhone = StringUtils.isEmpty(mobile.getContent().trim()) ? "" : UtilTool.removeNoNumber(mobile.getContent().trim());
            userInfo.telePhone = StringUtils.isEmpty(phone.getContent().trim()) ? "" : UtilTool.removeNoNumber(phone.getContent().trim());
        }

        // Custom values are stored as one string built from a bfield-to-value map, the form
        // submitEditedContact later expands with transStringToMap; empty rows are left out of the
        // map.
        if (customFieldViews != null && customFieldViews.size() > 0) {
            Map<String, String> customFields = new HashMap<>();
            for (YHEditInfoView customFieldView : customFieldViews) {
                if (!TextUtils.isEmpty(customFieldView.getContent())) {
                    customFields.put(customFieldView.getCustomField().getBfield(), customFieldView.getContent());
                }
            }
            userInfo.customField = StringUtils.transMapToString(customFields);
        }

        // Customers wait for the server before the local row is touched; other types are updated
        // locally at once with operateID 2 and report id and sysId under result 2003, or show an
        // edit error if the local update fails.
        if (userInfo.getType() == 1) {
            submitEditedContact();
        } else {
            userInfo.operateID = 2;
            if (DBContacts.getInstance().updateUserInfo(userInfo)) {
                UpdateAlarmScheduler.scheduleUpdateAlarm(getContext());
                showMsg(getString(R.string.edit_success));
                Bundle bundle = new Bundle();
                bundle.putString("id", userInfo.getId());
                bundle.putString("sysId", userInfo.getSysID());
                setFragmentResult(2003, new Intent().putExtras(bundle));
                finishFragment();
            } else {
                userInfo = temp;
                showMsg(getString(R.string.edit_error));
            }
        }
    }

    /***
     * 各种检验处理
     *
     * @return
     */
    private boolean validateInput() {
        // Returns false after showing one message. Company members need an empty or valid email
        // plus name, mobile, position and label; the message names the department if the label is
        // empty, else the position, else a general error, e.g. label and position filled but no
        // mobile gives add_position_null_error. Other types need an empty or valid email and at
        // least one of name, mobile, phone and email.
        int value;
        if (type == 2 || (userInfo != null && userInfo.type == 2)) {
            if (TextUtils.isEmpty(email.getContent()) || KeyboardUtils.isEmail(email.getContent())) {
                if (TextUtils.isEmpty(name.getContent()) || TextUtils.isEmpty(mobile.getContent()) || TextUtils.isEmpty(position.getContent()) || TextUtils.isEmpty(label.getContent())) {
                    if (TextUtils.isEmpty(label.getContent().trim())) {
                        value = R.string.null_department;
                    } else {
                        if (TextUtils.isEmpty(position.getContent().trim())) {
                            value = R.string.null_position;
                        } else {
                            value = R.string.add_position_null_error;
                        }
                    }
                    showMsg(getString(value));
                    return false;
                }
            } else {
                value = R.string.error_email_format;
                showMsg(getString(value));
                return false;
            }
        } else if (!TextUtils.isEmpty(email.getContent()) && !KeyboardUtils.isEmail(email.getContent())) {
            value = R.string.error_email_format;
            showMsg(getString(value));
            return false;
        } else if (TextUtils.isEmpty(name.getContent()) && TextUtils.isEmpty(mobile.getContent()) && TextUtils.isEmpty(phone.getContent())
                && TextUtils.isEmpty(email.getContent())) {
            value = R.string.five_choose_one;
            showMsg(getString(value));
            return false;
        }
        return true;
    }

    /***
     * 打开标签选择界面
     */
    private void openLabelSelect() {
        // Passes the type, the expected result code and the current selection; the picker's answer
        // under result 2002 is read back into labels by onFragmentResult.
        Bundle data = new Bundle();
        data.putInt("Type", type);
        data.putInt("result", 2002);
        data.putSerializable("Label", labels);
        ContactsLabelFragment fragment = new ContactsLabelFragment();
        fragment.setArguments(data);
        startFragmentForResult(fragment, 2002);
    }

    @OnClick({R.id.contacts_edit_label, R.id.contacts_edit_sex})
    void myOnclick(View view) {
        // Bound to both rows by the view binder's listeners. The label row opens the label picker
        // for types 1 and 3 and the department picker for type 2, and does nothing for other
        // types; the sex row opens a two-item bottom sheet (male, female) and writes the chosen
        // item's tag into the row.
        int rid = view.getId();
        if (rid == R.id.contacts_edit_label) {
            switch (type) {
                case 1:
                case 3:
                    openLabelSelect();
                    break;
                case 2:
                    openDepartmentSelect();
                    break;
            }
        } else if (rid == R.id.contacts_edit_sex) {
            RUIBottomSheet.BottomListSheetBuilder builder = new RUIBottomSheet.BottomListSheetBuilder(getContext());
            builder.addItem("男");
            builder.addItem("女");
            builder.setOnSheetItemClickListener(new RUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                @Override
                public void onClick(RUIBottomSheet dialog, View itemView, int position, String tag) {
                    dialog.dismiss();
                    sex.setContent(tag);
                }
            }).build().show();
        }
    }

    /***
     * 保存按钮处理
     */
    private void onSaveClick() {
        //1. 检验
        if (!validateInput()) {
            return;
        }
        // Mobile is optional unless the contact is a company member. When it is filled or required
        // it must pass isPhoneNumber, except for an existing record with masked numbers, whose row
        // shows hidden text; both accepted paths call saveContact(0).
        if (TextUtils.isEmpty(mobile.getContent().trim()) && getArguments().getInt("Type") != 2 && (userInfo == null || userInfo.type != 2)) {
            int iTmpType = getArguments().getInt("Type");
            int length = remark.getContent().trim().length();
            saveContact(0);
        } else {
            if ((newContact || !GlobalPreference.getInstance(getContext()).isHidePhoneNumber(type)) && !StringUtils.isPhoneNumber(mobile.getContent().trim())) {
                showMsg(R.string.userinfo_mobile_error);
            } else {
                int iTmpType = getArguments().getInt("Type");
                int length = remark.getContent().trim().length();
                saveContact(0);
            }
        }
    }

    @Override
    protected void initData() {
        setData();

    }

    private void setData() {
        // Without arguments nothing is set up, leaving type 0, no record and no location button.
        if (getArguments() == null) {
            return;
        }
        type = getArguments().getInt("Type");
        // UserId takes precedence and loads the record from DBContacts; only when it is absent is
        // a passed UserInfoBean used.
        if (getArguments().getString("UserId") != null) {
            userInfo = DBContacts.getInstance().queryUserInfo(getArguments().getString("UserId"));
        } else if (getArguments().get("UserInfoBean") != null) {
            userInfo = (UserInfoBean) getArguments().get("UserInfoBean");
        }

        if (userInfo != null) {
            // A record loaded by UserId, or any record with a positive id, is an edit; a passed
            // bean without a positive id is a new contact prefilled from that bean. In both cases
            // type is then taken from the record.
            if (getArguments().getString("UserId") != null || StringUtils.stringToInt(userInfo.id) > 0) {
                mTopBar.setTitle(R.string.contact_edit);
                if (userInfo != null) {
                    type = userInfo.type;
                }
                // Existing customers and type 3 contacts hide the label row, so their labels are
                // not edited on this screen.
                if (type == 1 || type == 3) {
                    label.setVisibility(View.GONE);
                }
                fillEditViews();
            } else if (getArguments().get("UserInfoBean") != null) {
                newContact = true;
                mTopBar.setTitle(R.string.contact_add);
                if (userInfo != null) {
                    type = userInfo.type;
                }
                initNewContactView();
                fillEditViews();
            }
        } else {
            newContact = true;
            initNewContactView();
        }
        // Customer setup: the company row becomes a dialog picker, sex is shown, and
        // applySystemFieldVisibility may then hide rows not listed, sex included. An existing
        // customer gets custom rows only when it stores custom data; a new one gets every
        // configured custom field.
        if (userInfo != null && userInfo.type == 1) {
            setupCompanyClick();
            sex.setVisibility(View.VISIBLE);
            applySystemFieldVisibility();
            if (!StringUtils.isEmpty(userInfo.getCustom()))
                loadCustomFields();
        } else if (type == 1) {
            setupCompanyClick();
            applySystemFieldVisibility();
            setCustomFields(DBOther.getInstance().getClientCustomField());
        }
        // The location button first checks location and phone-state permissions with request code
        // 26 and stops if getPermission returns false. It then opens the address picker seeded
        // with the current address and coordinates for an edit, or blanks for a new contact; the
        // answer is handled under result 2034.
        address.setRightImg1OnClick(R.drawable.select_btn_location, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!PermissionUtils.getPermission(getActivity(), 26,
                        "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_PHONE_STATE")) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("Extra_Address", newContact ? "" : address.getContent().trim());
                bundle.putDouble("Extra_Latitude", newContact ? 0d : userInfo.getLatitude());
                bundle.putDouble("Extra_Longitude", newContact ? 0d : userInfo.getLongitude());
                ResetAddressFragment fragment = new ResetAddressFragment();
                fragment.setArguments(bundle);
                startFragmentForResult(fragment, 2023);
            }
        }, null);
    }

    /***
     * 查看上级标签信息
     */
    private void showSupervisorLabel() {
        // supreiorID "0" means the company itself and shows the company name; any other value must
        // parse as an integer to look up the department name. parentId is set too, so saving
        // without opening the picker keeps the same parent.
        if (userInfo.supreiorID.equals("0")) {
            label.setContent(GlobalPreference.getInstance(getContext()).getCompanyName());
        } else {
            label.setContent(DBContacts.getInstance().queryLabelNameToID(Integer.valueOf(userInfo.supreiorID), 2));
        }
        parentId = userInfo.supreiorID;
    }

    private void setupCompanyClick() {
        // setModify(false) stops typing in the row, so the company comes only from the dialog,
        // whose callback stores the id in companyId and the name in the row and, when a record
        // exists, in userInfo.
        company.setModify(false);
        company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ContactsEditCompanyDialog(getContext(), new ContactsEditCompanyDialog.OnCompanyChang() {
                    @Override
                    public void onChang(String id, String name) {
                        companyId = id;
                        if (userInfo != null) {
                            userInfo.setCompany_name(name);
                            userInfo.getVcard().setCompany(name);
                        }
                        company.setContent(name);
                    }
                }).show();
            }
        });

    }

    /***
     * 加载自定义字段
     */
    private void loadCustomFields() {
        // Matches each stored key/value pair to the configured fields by bfield and copies the
        // value into the matching config object; stored keys with no configured field are dropped
        // and configured fields with no stored value get no row. Rows follow the stored order, and
        // the local Type shadows the int field type only inside this method.
        customFieldList = new ArrayList<>();
        List<CustomFieldJson> fieldJsonList = DBOther.getInstance().getClientCustomField();
        Type type = new TypeToken<List<CustomField>>() {
        }.getType();
        List<CustomField> list = new Gson().fromJson(userInfo.getCustom(), type);

        for (CustomField item : list) {
            for (CustomFieldJson serverFiled : fieldJsonList) {
                if (item.getKey().equals(serverFiled.getBfield())) {
                    serverFiled.setValue(item.getValue());
                    customFieldList.add(serverFiled);
                    break;
                }
            }
        }
        setCustomFields(customFieldList);
    }

    /***
     * 填写信息地址信息
     */
    private void fillAddress() {
        // Case 1 falls through to case 2, so entries under keys 1 and 2 with a non-empty list fill
        // the address row, other keys are skipped, and the last matching entry in the map's
        // iteration order wins.
        for (Map.Entry<Integer, List<String>> entry : userInfo.getVcard().getUserAddress().entrySet()) {
            List<String> tel = entry.getValue();
            switch (entry.getKey()) {
                case 1:
                    if (tel.size() <= 0) continue;
                case 2:
                    if (tel.size() <= 0) continue;
                    break;
                default:
                    continue;
            }
            address.setContent(tel.get(0));
        }
    }

    /***
     * 填写邮箱信息
     */
    private void fillEmail() {
        // Every case falls through to default, so an entry under any key with a non-empty list
        // sets the email row, and the last such entry wins.
        for (Map.Entry<Integer, List<String>> entry : userInfo.getVcard().getUserEmail().entrySet()) {
            List<String> tel = entry.getValue();
            switch (entry.getKey()) {
                case 1:
                    if (tel.size() <= 0) continue;
                case 2:
                    if (tel.size() <= 0) continue;
                case 4:
                    if (tel.size() <= 0) continue;
                default:
                    if (tel.size() <= 0) continue;
            }
            email.setContent(tel.get(0));
        }
    }

    /***
     * 填写数据信息：手机号码，电话
     */
    private void fillPhones() {
        // Keys 1 and 3 fill the phone row and key 2 the mobile row, masked with getHidePhoneNumber
        // when masking applies to this type and the record is not new; keys 4 and 5 fill the fax
        // row. For a new contact, a key-2 number that fails isPhoneNumber goes to the phone row
        // instead. Only the first number of each key is shown.
        for (Map.Entry<Integer, List<String>> entry : userInfo.getVcard().getUserPhone().entrySet()) {
            List<String> tel = entry.getValue();

            switch (entry.getKey()) {
                case 1:
                    if (tel.size() == 1) {
                        phone.setContent(GlobalPreference.getInstance(getContext()).isHidePhoneNumber(type) && !newContact
                                ? StringUtils.getHidePhoneNumber(tel.get(0)) : tel.get(0));
                        continue;
                    } else if (tel.size() > 1) {
                        phone.setContent(GlobalPreference.getInstance(getContext()).isHidePhoneNumber(type) && !newContact
                                ? StringUtils.getHidePhoneNumber(tel.get(0)) : tel.get(0));
                        continue;
                    } else {
                        continue;
                    }
                case 2:
                    if (newContact) {
                        if (StringUtils.isPhoneNumber(tel.get(0))) {
                            mobile.setContent(tel.get(0));
                        } else {
                            phone.setContent(tel.get(0));
                        }
                    } else {
                        mobile.setContent(GlobalPreference.getInstance(getContext()).isHidePhoneNumber(type) && !newContact
                                ? StringUtils.getHidePhoneNumber(tel.get(0)) : tel.get(0));
                    }
                    break;
                case 4:
                case 5:
                    if (tel.size() == 1) {
                        fax.setContent(tel.get(0));
                    } else if (tel.size() > 1) {
                        fax.setContent(tel.get(0));
                    }
                    break;
                case 3:
                    if (tel.size() == 1) {
                        phone.setContent(GlobalPreference.getInstance(getContext()).isHidePhoneNumber(type) && !newContact
                                ? StringUtils.getHidePhoneNumber(tel.get(0)) : tel.get(0));
                        continue;
                    } else if (tel.size() > 1) {
                        phone.setContent(GlobalPreference.getInstance(getContext()).isHidePhoneNumber(type) && !newContact
                                ? StringUtils.getHidePhoneNumber(tel.get(0)) : tel.get(0));
                        continue;
                    } else {
                        continue;
                    }
            }
        }
    }

    private void fillEditViews() {
        if (userInfo == null) {
            return;
        }
        if (userInfo != null) {
            if (userInfo.getVcard() == null || StringUtils.isEmpty(userInfo.getVcard().getName())) {
                fillDefaultPhones(userInfo);
            }
            // Existing customers with masked numbers get read-only mobile and phone rows, which
            // matches saveContact taking their numbers from the stored vcard.
            if (userInfo.type == 1 && !newContact && GlobalPreference.getInstance(getContext()).isHidePhoneNumber(1)) {
                mobile.setModify(false);
                phone.setModify(false);
            }
            name.setContent(userInfo.getVcard().getName());
            company.setContent(userInfo.getCompanyName());
            department.setContent(userInfo.getVcard().getDepartment());
            position.setContent(userInfo.getVcard().getTitle());
            industry.setContent(userInfo.getVcard().getRole());
            internet.setContent(userInfo.getVcard().getUrl());
            remark.setContent(userInfo.getVcard().getNote());
            sex.setContent(userInfo.sex);
            companyId = userInfo.getCompany_id() + "";
            fillPhones();
            // A company member that already has a mobile number cannot change it on this screen.
            if (userInfo.type == 2 && !TextUtils.isEmpty(mobile.getContent().trim())) {
                mobile.setModify(false);
            }
            fillEmail();
            fillAddress();
        }

        // Company members show their parent department in the label row and hide the company rows.
        if (userInfo != null && userInfo.type == 2) {
            showSupervisorLabel();
            hideCompanyFields();
        }
    }

    @Override
    protected void onFragmentResult(int requestCode, int result, Intent data) {
        // A picker closed without data changes nothing. The switch is on the result code each
        // picker sends: 2001 for the department, 2002 for labels and 2034 for the address.
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        super.onFragmentResult(requestCode, result, data);
        switch (result) {

            case 2001:
                // A missing pid reads as 0, which shows the company name instead of the returned
                // pname.
                parentId = bundle.getInt("pid") + "";
                if (NumberUtils.parseInt(parentId) == 0) {
                    label.setContent(GlobalPreference.getInstance(getContext()).getCompanyName());
                } else {
                    label.setContent(bundle.getString("pname"));
                }

                break;
            case 2002:
                // The returned list replaces the whole selection, and the row text is rebuilt from
                // it.
                labels = (ArrayList) bundle.getSerializable("Label");
                updateLabelText();
                break;
            case 2034:
                if (bundle != null) {
                    if (!newContact) {
                        StringUtils.isEmpty(address.getContent());
                    }
                    applyAddressResult(bundle);
                }
                break;
        }

    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(ContactsEditFragment.class));
        // The save button is the only path into onSaveClick and from there into saveContact.
        setRightTextButtonById(R.string.save, view -> onSaveClick());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the customer, company and share requests so their callbacks stop running once
        // the fragment is destroyed.
        if (null != disposables6) {
            disposables6.clear();
        }
    }


    /**
     * The layout must contain every id the view binder requires, or binding fails.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts_edit;
    }
}
