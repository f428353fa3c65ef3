/*
 * Lets the user create or edit one contact in a form and save it either locally or through the
 * server. initView adds the save action and calls loadData. loadData reads the arguments to set
 * type, isAddMode and userInfo, shapes the rows through setupByType, fillFields and
 * applyFieldVisibility, and attaches the location button. The department, label and location
 * pickers return through onFragmentResult into superiorId, labels and the coordinates. Saving runs
 * submit and then buildAndSave: edits go to saveUserInfo for a local update, new type-2 and type-1
 * contacts go to the company or client request and are inserted locally once the server returns an
 * id, and other types are inserted directly. Request observers are collected in disposables, which
 * onDestroy disposes.
 */
package com.lorveno.project.ui.contacts.edit;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.PoiInfo;
import com.lorveno.project.R;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.VcardBean;
import com.lorveno.project.logic.bean.analysis.CustomFieldJson;
import com.lorveno.project.logic.bean.submit.SubmitCompanyInfoBean;
import com.lorveno.project.logic.bean.submit.SubmitLabelBean;
import com.lorveno.project.logic.bean.submit.SubmitReturnBean;
import com.lorveno.project.logic.bean.submit.SubmitUserInfoBean;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.logic.greendao.dao.OtherDbManager;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.view.CustomListView;
import com.lorveno.project.ui.contacts.company.select.ContactsSelectDepartmentActivity;
import com.lorveno.project.ui.contacts.label.ContactsLabelActivity;
import com.lorveno.project.ui.dialog.DatePickerFragment;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.utils.NumberUtils;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.PermissionUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.UpdateAlarmScheduler;
import com.lorveno.project.utils.VcardAnalysisUtils;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.widgets.basic.GlobalEditInfo;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactsUserinfoEditFragment extends BaseFragment {

    /**
     * These view fields are assigned directly by the generated binder and set back to null on
     * unbind. They stay non-private so the binder can reach them from the same package.
     */
    @BindView(R.id.userinfo_edit_username)
    protected GlobalEditInfo userName;
    @BindView(R.id.userinfo_edit_sex)
    protected GlobalEditInfo sex;
    @BindView(R.id.userinfo_edit_department)
    protected GlobalEditInfo department;
    @BindView(R.id.userinfo_edit_mobilephone)
    protected GlobalEditInfo mobilePhone;
    @BindView(R.id.userinfo_edit_telephone)
    protected GlobalEditInfo telephone;
    @BindView(R.id.userinfo_edit_address)
    protected GlobalEditInfo address;
    @BindView(R.id.userinfo_edit_email)
    protected GlobalEditInfo email;
    @BindView(R.id.userinfo_edit_company)
    protected GlobalEditInfo company;
    @BindView(R.id.userinfo_edit_position)
    protected GlobalEditInfo position;
    @BindView(R.id.userinfo_edit_fax)
    protected GlobalEditInfo fax;
    @BindView(R.id.userinfo_edit_industry)
    protected GlobalEditInfo industry;
    @BindView(R.id.userinfo_edit_internet)
    protected GlobalEditInfo internet;
    @BindView(R.id.userinfo_edit_birthday)
    protected GlobalEditInfo birthday;
    @BindView(R.id.userinfo_edit_remark)
    protected GlobalEditInfo remark;
    @BindView(R.id.userinfo_edit_superiors)
    protected GlobalEditInfo superiors;
    @BindView(R.id.userinfo_edit_customfield)
    protected LinearLayout customfield;
    @BindView(R.id.userinfo_edit_tags)
    protected CustomListView label;                   //标签
    @BindView(R.id.userinfo_edit_tags_layout)
    protected LinearLayout labelLayout;
    @BindView(R.id.userinfo_edit_tags_name)
    protected TextView labelName;
    /**
     * Holds the labels chosen in the label picker. The list is sent back to that picker when it
     * reopens and is joined into supreiorID when a new contact is built.
     */
    private ArrayList<LabelBean> labels;
    /**
     * Holds the edit rows created for custom fields, in display order. saveUserInfo and
     * submitClientContact read each row's value under the key of its bound field.
     */
    List<GlobalEditInfo> customFieldViews;
    /**
     * superiorId is the chosen department id as text. It is set by the department picker, by
     * setupByType from the PID argument, or by loadSuperiorName. enterType caches the typeEnter
     * argument in navigateBack.
     */
    private String superiorId, enterType;
    /**
     * Holds 0 when no type was passed. setupByType uses 1, 2 and 3 to pick a layout, and on an
     * add, 2 and 1 select the company and client submit paths.
     */
    private int type = 0;//判断新建的是哪种联系人
    /**
     * Collects the submit observers so onDestroy can dispose them together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds the contact being edited, or the prefilled bean for an add, and is null when adding
     * from scratch. The add path replaces it with a new bean, and the server error callbacks set
     * it back to null.
     */
    private UserInfoBean userInfo;
    /**
     * loadData leaves this false only when Type is 0 and an id argument is present, or when there
     * are no arguments at all.
     */
    private boolean isAddMode = false;
    /**
     * Only applyLocation sets these, so 0 means no point was picked. The save paths copy the
     * coordinates into the bean only when both values are non-zero.
     */
    private double longitude, latitude;


    /**
     * Creates the fragment without arguments. The caller must set arguments before the view is
     * built, otherwise loadData sets nothing up.
     */
    public static ContactsUserinfoEditFragment newInstance() {
        return new ContactsUserinfoEditFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts_userinfo_edit;
    }

    /**
     * Nothing needs loading before the view exists; the setup work happens in loadData, called
     * from initView.
     */
    @Override
    protected void initData() {

    }

    /**
     * The request codes 2001, 2002 and 2023 must match the ones used in openDepartmentPicker,
     * openLabelPicker and the location button in loadData.
     */
    @Override// 在这里处理被调用fragment返回的数据
    public void onFragmentResult(Bundle data, int requestCode) {
        // The request code decides how the bundle is read. The 2001 and 2002 branches read data
        // without a null check, so those pickers must always return a bundle.
        switch (requestCode) {
            case 2001://选择部门
                // The picker returns pid as an int, which is stored here as text. A pid of 0 shows
                // the company name instead of pname. Example: pid 0 gives superiorId "0" and the
                // company name, while pid 15 gives "15" and the returned pname.
                superiorId = "" + data.getInt("pid");
                if (NumberUtils.parseInt(superiorId) == 0) {
                    superiors.setContent(getCompanyName());
                } else {
                    superiors.setContent(data.getString("pname"));
                }
                break;
            case 2002: //标签返回
                // The picker returns the whole selection, which replaces the previous list.
                // refreshLabelViews then redraws the chips, and a null or empty list clears them.
                labels = (ArrayList<LabelBean>) data.getSerializable("Label");
                refreshLabelViews();
                break;
            case 2023: //地理位置返回
                if (data != null) {
                    if (!isAddMode) {
                        AppStringUtils.isEmpty(address.getText());
                    }
                    applyLocation(data);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Copies the picked coordinates into the fields and shows the returned address in the address
     * row. An existing bean gets the coordinates immediately; a new contact only picks them up in
     * buildAndSave.
     */
    private void applyLocation(Bundle data) {
        PoiInfo info = new PoiInfo();
        // A missing key reads as 0.0, which the save paths treat as no location picked.
        latitude = data.getDouble("latitude");
        longitude = data.getDouble("longitude");
        String backAddress = data.getString("addr");

        //获取的数据再显示
        address.setContent(backAddress);
        if (userInfo != null) {
            userInfo.setLatitude(latitude);
            userInfo.setLongitude(longitude);
        }
    }

    @Override
    protected void initView() {

        // The toolbar's save text is the only route into submit.
        setMainTitleRightTextAndClick(R.string.save, new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                submit();
            }
        });

        // Sex is offered as a two-item choice, and the chosen text is saved unchanged into
        // userInfo.sex.
        sex.setCustomTypeForChoice(new String[]{"男", "女"});

        // loadData needs the bound views and the arguments, so it runs here rather than in
        // initData.
        loadData();
    }

    @OnClick({R.id.userinfo_edit_birthday, R.id.userinfo_edit_superiors, R.id.userinfo_edit_tags_layout})
    void myOnclick(View view) {
        // Each case opens one picker. The department and label pickers report back through
        // onFragmentResult, while the date picker writes its value directly into the birthday row.
        switch (view.getId()) {
            case R.id.userinfo_edit_birthday://设置出生日期
                showDatePicker();
                break;
            case R.id.userinfo_edit_superiors:
                openDepartmentPicker();
                break;
            case R.id.userinfo_edit_tags_layout:// 选择标签分类
                openLabelPicker();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here ends every observer added by the submit methods, including any whose
        // reply is still pending.
        if (disposables != null) {
            disposables.dispose();
        }
    }

    private void openLabelPicker() {
        Bundle bundle = new Bundle();
        // The picker receives the contact type, the current selection and the result code 2002.
        // The same code is matched when the result returns.
        bundle.putInt("Type", type);
        bundle.putInt("result", 2002);
        bundle.putSerializable("Label", labels);
        loadActivityForResult(ContactsLabelActivity.class, bundle, 2002);
    }

    private void openDepartmentPicker() {
        Bundle bundle = new Bundle();
        // superiorId is passed as text and may still be null if no department has been chosen yet.
        bundle.putString("pid", superiorId);
        loadActivityForResult(ContactsSelectDepartmentActivity.class, bundle, 2001);
    }

    /**
     * Chooses the mode from the arguments. A non-zero Type means a fresh add shaped by that type.
     * Otherwise an id argument means editing a stored contact, and no id means an add prefilled
     * from AddUserInfo. Only these last two branches fill the form from userInfo. Afterwards,
     * type-1 contacts get the configured row visibility and their custom fields, and the address
     * row gets its location button.
     */
    private void loadData() {

        // Without arguments, nothing is set up, not even the location button, so the form keeps
        // its layout defaults.
        if (getArguments() == null) return;

        type = getArguments().getInt("Type");

        //添加
        if (type != 0) { //传递联系人类型做添加

            isAddMode = true;
            setupByType();

        } else {
            if (getArguments().getString("id") != null) {

                setTopTitle(getString(R.string.contact_edit));
                // The lookup is made with the whole arguments bundle. If nothing is found,
                // userInfo stays null, the rows stay blank and type stays 0.
                userInfo = ContactDbManager.getInstance().queryUserInfo(getArguments());

                if (userInfo != null) {
                    // type follows the stored contact, so the later type checks and the save route
                    // match the contact.
                    type = userInfo.type;
                }

            } else {
                isAddMode = true;
                setTopTitle(getString(R.string.contact_add));
                // The prefilled bean's type drives setupByType, and fillFields then shows its
                // values inside the add layout.
                userInfo = (UserInfoBean) getArguments().get("AddUserInfo");

                if (userInfo != null) {
                    type = userInfo.type;
                }

                setupByType();
            }

            // Runs for both the edit branch and the prefilled-add branch; fillFields returns
            // immediately when userInfo is null.
            fillFields();
        }

        // The first branch handles a type-1 bean from either branch and prefers the bean's own
        // custom field list over the stored definitions. The second branch handles a type-1 add
        // without a bean and always uses the stored definitions.
        if (userInfo != null && userInfo.type == 1) {
            sex.setVisibility(View.VISIBLE);
            applyFieldVisibility();

            List<CustomFieldJson> customFields;

            if (userInfo.customFieldList != null) {
                customFields = userInfo.customFieldList;
            } else {
                customFields = OtherDbManager.getInstance().getCustomFields();// 客户自定义字段
            }
            showCustomFields(customFields);

        } else if (type == 1) {

            applyFieldVisibility();
            List<CustomFieldJson> customFields = OtherDbManager.getInstance().getCustomFields();// 客户自定义字段显示
            showCustomFields(customFields);
        }

        // The location button requests the location and phone-state permissions first. When
        // requestPermissions returns false, the click ends here and the user has to tap again.
        address.setImageUserDefined(true, R.drawable.select_btn_location, new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (!PermissionUtils.requestPermissions(getActivity(), 352321541,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)) {
                    return;
                }

                Bundle bundle = new Bundle();

                String currentAddress;
                // In add mode the map picker starts with no address and coordinates 0,0. When
                // editing, it starts from the current text and the bean's coordinates, so userInfo
                // must be non-null whenever isAddMode is false.
                currentAddress = isAddMode ? "" : address.getText().trim();
                bundle.putString("address", currentAddress);
                bundle.putDouble("latitude", isAddMode ? 0 : userInfo.getLatitude());
                bundle.putDouble("longitude", isAddMode ? 0 : userInfo.getLongitude());

                // The picker activity is named by class string. Its result is expected under
                // request code 2023, which onFragmentResult hands to applyLocation.
                startActivityForResult(new Intent().setClassName(getActivity(), "com.lorveno.project.ui.checking.missions.location.MapLocationSelectActivity")
                        .putExtras(bundle), 2023);

            }
        });
    }

    /**
     * Sets the new-contact title and shows or hides rows for the given type. In the prefilled-add
     * branch this title replaces the one set just before the call. Types other than 1, 2 and 3
     * keep the layout as inflated.
     */
    private void setupByType() {

        setTopTitle(getString(R.string.new_create));

        switch (type) {
            // Types 3 and 1 both show the label row and hide superiors and birthday. They differ
            // only in the caption, and type 1 also shows sex.
            case 3:
                labelLayout.setVisibility(View.VISIBLE);
                superiors.setVisibility(View.GONE);
                birthday.setVisibility(View.GONE);
                labelName.setText(getString(R.string.distin_class));
                break;
            case 1:
                sex.setVisibility(View.VISIBLE);
                labelLayout.setVisibility(View.VISIBLE);
                superiors.setVisibility(View.GONE);
                birthday.setVisibility(View.GONE);
                labelName.setText(getString(R.string.tag));
                break;
            case 2:
                superiors.setVisibility(View.VISIBLE);
                hideExtraFields();
                // getInt returns 0 when PID is absent, so a missing PID preselects the company.
                // Example: PID 7 sets superiorId "7" and the stored name. PID 0 shows the company
                // name but leaves superiorId unset, so buildAndSave later stores "0". A negative
                // id matches neither inner branch.
                int departmentId = getArguments().getInt("PID");
                if (AppStringUtils.isDigits("" + departmentId)) {
                    if (departmentId > 0) {
                        superiorId = departmentId + "";
                        superiors.setContent(ContactDbManager.getInstance().getLabelName(departmentId, 2));
                    } else if (departmentId == 0) {
                        superiors.setContent(getCompanyName());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Hides the rows a company contact does not use. It runs for new type-2 adds and again in
     * fillFields for type-2 contacts.
     */
    private void hideExtraFields() {
        company.setVisibility(View.GONE);
        department.setVisibility(View.GONE);
        birthday.setVisibility(View.GONE);
        industry.setVisibility(View.GONE);
        internet.setVisibility(View.GONE);
        address.setVisibility(View.GONE);
        remark.setVisibility(View.GONE);
        fax.setVisibility(View.GONE);
    }

    //显示客户自定义字段
    private void showCustomFields(List<CustomFieldJson> customFields) {

        if (customFields == null || customFields.size() == 0) {
            return;
        }

        if (customFieldViews == null) {
            customFieldViews = new ArrayList<>();
        } else {
            customFieldViews.clear();
        }

        customfield.removeAllViews();
        customfield.setVisibility(View.VISIBLE);
        // The section caption is a separate view found by id, and it is shown only when at least
        // one field exists.
        findView(R.id.userinfo_edit_customfield_text).setVisibility(View.VISIBLE);

        for (CustomFieldJson field : customFields) {

            // This local has the same name as the field, which is why the add below needs this. to
            // reach the list.
            GlobalEditInfo customFieldViews = new GlobalEditInfo(getmActivity());
            customFieldViews.setTitle(field.getAttribute_name());
            customFieldViews.setMultiLine(true);
            customFieldViews.setCanEdit(true);
            customFieldViews.setContent(field.getValue());
            customFieldViews.setGravity(1);
            customFieldViews.setEditFocusable(true);
            // Attaches the field definition that getCustomField later returns, so the save paths
            // can key each value by its bound field.
            customFieldViews.setCustomString(field.getAttribute_type(), field);
            this.customFieldViews.add(customFieldViews);
            customfield.addView(customFieldViews);
        }
    }

    /**
     * Shows the contact's department: "0" shows the company name, and any other value is parsed as
     * an int and looked up as a kind-2 label. supreiorID must be "0" or a decimal integer, because
     * Integer.valueOf rejects anything else.
     */
    private void loadSuperiorName() {
        String superName;
        if (userInfo.supreiorID.equals("0")) {
            superName = getCompanyName();
            superiors.setContent(superName);
        } else {
            superName = ContactDbManager.getInstance().getLabelName(Integer.valueOf(userInfo.supreiorID), 2);
            superiors.setContent(superName);
        }
        // Copying the id means an edit that leaves the department unchanged saves the same id
        // again.
        superiorId = userInfo.supreiorID;

    }

    /**
     * Company contacts (Type argument 2, or a bean of type 2) need a well-formed email if one is
     * given, plus a name, mobile, position and department. Other contacts need a well-formed email
     * if one is given and at least one of name, mobile, telephone or email. On failure, the first
     * matching message is shown and false is returned.
     */
    private boolean validateInput() {
        String error;

        if (getArguments().getInt("Type") == 2 || (userInfo != null && userInfo.type == 2)) {
            if (!TextUtils.isEmpty(email.getText().toString()) && !KeyboardUtils.isEmail(email.getText().toString())) {
                error = getString(R.string.error_email_format);
            } else if (TextUtils.isEmpty(userName.getText().toString())
                    || TextUtils.isEmpty(mobilePhone.getText().toString())
                    || TextUtils.isEmpty(position.getText().toString())
                    || TextUtils.isEmpty(superiors.getText().toString())) {

                // The message is chosen in order: an empty department first, then an empty
                // position, otherwise a general one. Example: a missing name with department and
                // position filled gives the general message.
                error = TextUtils.isEmpty(superiors.getText().toString().trim()) ? getString(R.string.null_department)
                        : TextUtils.isEmpty(position.getText().toString().trim()) ? getString(R.string.null_position)
                        : getString(R.string.add_position_null_error);
            } else {
                return true;
            }
        } else {

            // An email that is present but malformed is always reported first, even when every
            // other row is filled.
            if (!TextUtils.isEmpty(email.getText().toString()) && !KeyboardUtils.isEmail(email.getText().toString())) {
                error = getString(R.string.error_email_format);
            } else {
                //当输入为空时且邮箱也为空时给予相应提示
                if (TextUtils.isEmpty(userName.getText().toString())
                        && TextUtils.isEmpty(mobilePhone.getText().toString())
                        && TextUtils.isEmpty(telephone.getText().toString())
                        && TextUtils.isEmpty(email.getText().toString())) {

                    error = getString(R.string.five_choose_one);
                } else {
                    return true;
                }
            }

        }

        ToastUtil.showDefaultToast(error);

        return false;
    }

    private void submit() {

        if (!validateInput()) {
            return;
        }

        // The mobile number must be a real mobile when it is filled in, or always for company
        // contacts, unless numbers are hidden for this type while editing. In that case the field
        // holds masked text and is not checked.
        if ((!TextUtils.isEmpty(mobilePhone.getText().toString().trim()) || getArguments().getInt("Type") == 2 ||
                (userInfo != null && userInfo.type == 2))
                && (isAddMode || !com.lorveno.project.common.AppSettings.getInstance(getContext().getApplicationContext()).isHiddenNumber(type))
                && !AppStringUtils.isMobileNumber(mobilePhone.getText().toString().trim())) {

            ToastUtil.showDefaultToast(getContext(), R.string.userinfo_mobile_error);
            return;

        }

        remark.getText().toString().trim().length();

        // 0 is passed as the local id of a new contact and stored as text. On the company and
        // client paths it is later replaced by the id the server returns.
        buildAndSave(0);
    }

    /**
     * Collects the form into a VcardBean, with every text trimmed. On an add, it builds a new bean
     * and routes it by type; on an edit, it hands the card to saveUserInfo. Phones are stored
     * under numbered groups: 2 for mobile, 3 for telephone and 4 for fax. Email uses group 4 and
     * address uses group 1.
     */
    private void buildAndSave(int backContactId) {

        VcardBean vcard = new VcardBean();

        vcard.setName(userName.getText().toString().trim());
        vcard.setCompany(company.getText().toString().trim());
        vcard.setDepartment(department.getText().toString().trim());
        vcard.setTitle(position.getText().toString().trim());
        vcard.setRole(industry.getText().toString().trim());
        vcard.setUrl(internet.getText().toString().trim());
        vcard.setBday(birthday.getText().toString().trim());
        vcard.setNote(remark.getText().toString().trim());

        // When editing with hidden numbers, the rows show masked text, so the phones are copied
        // from the stored card instead. Groups 1 and 3 go to group 3, group 2 goes to 2 if it
        // holds a mobile number and to 3 otherwise, and other groups are skipped. Only the first
        // number in each group is kept.
        if (userInfo != null && !isAddMode && com.lorveno.project.common.AppSettings.getInstance(getContext().getApplicationContext()).isHiddenNumber(type)) {

            for (Map.Entry<Integer, List<String>> vc : userInfo.getVcard().getUserPhone().entrySet()) {
                List<String> phone = vc.getValue();
                int key = 0;
                switch (vc.getKey()) {
                    case 1:
                        if (phone.size() == 1) {
                            key = 3;
                        } else if (phone.size() > 1) {
                            key = 3;
                        } else continue;
                        break;
                    case 2:
                        key = AppStringUtils.isMobileNumber(phone.get(0)) ? 2 : 3;
                        break;
                    case 3:
                        if (phone.size() == 1) {
                            key = 3;
                        } else if (phone.size() > 1) {
                            key = 3;
                        } else continue;
                        break;
                    default:
                        continue;
                }
                // Example: a stored group 2 that holds a landline number is written under group 3
                // here.
                vcard.addUserPhone(key, phone.get(0));
            }
        } else {
            int key = 3;
            String value = "";
            if (com.lorveno.project.common.AppSettings.getInstance(getContext().getApplicationContext()).isHiddenNumber(type) && !isAddMode) {
                key = 2;
                value = AppStringUtils.isEmpty(userInfo.mobilePhone) ? "" : userInfo.mobilePhone;

                vcard.addUserPhone(key, value);
                key = 3;
                value = AppStringUtils.isEmpty(userInfo.telePhone) ? "" : userInfo.telePhone;

            } else {
                // In the normal case, the typed mobile goes under group 2 and the typed telephone
                // under group 3. Each is added even when its row is blank.
                key = 2;
                value = mobilePhone.getText().toString().trim();
                vcard.addUserPhone(key, value);
                key = 3;
                value = telephone.getText().toString().trim();
            }
            vcard.addUserPhone(key, value);
        }

        // Fax, email and address are taken from the form on every path, even when those rows are
        // hidden.
        vcard.addUserPhone(4, fax.getText().toString().trim());

        vcard.addUserEmail(4, email.getText().toString().trim());

        vcard.addUserAddress(1, address.getText().toString().trim());

        // On an add, a new bean replaces any prefilled one, so only the fields set below and the
        // card carry over.
        if (userInfo == null || isAddMode) {
            userInfo = new UserInfoBean();
            // Both coordinates must be non-zero; 0 on either one is read as no location picked.
            if (latitude != 0 && longitude != 0) {
                userInfo.setLatitude(latitude);
                userInfo.setLongitude(longitude);
            }

            userInfo.type = type;
            userInfo.id = "" + backContactId;
            userInfo.operateID = 1;
            userInfo.chatID = getUserId();

            //用逗号分隔拼接标签id
            String labelValue = "";
            // Label ids are joined with commas. Example: labels 4 and 9 give "4,9,", which is
            // trimmed below to "4,9"; with no labels the id stays blank.
            if (labels != null && labels.size() > 0) {
                for (LabelBean bean : labels) {
                    labelValue += bean.getId() + ",";
                }
            }

            if (TextUtils.isEmpty(labelValue)) {
                userInfo.supreiorID = "";
            } else {
                //去掉最后一个字符  (逗号)
                labelValue = labelValue.substring(0, labelValue.length() - 1);
                userInfo.supreiorID = labelValue;
            }
            // Company contacts replace the label ids with the department. A positive superiorId is
            // kept and anything else becomes "0". Example: "12" stays "12", while a null or "0"
            // superiorId gives "0".
            if (type == 2) {

                userInfo.supreiorID = !TextUtils.isEmpty(superiorId) && Integer.valueOf(superiorId) > 0 ? superiorId : "0";

            }

            userInfo.setVcard(vcard);
            // Stores whatever text the sex row shows, which may be blank when that row is hidden.
            userInfo.sex = sex.getText();

            // Types 2 and 1 wait for the server to return an id before inserting locally. Other
            // types are inserted right away with id "0", and the screen closes only if that insert
            // succeeds.
            if (type == 2) {
                submitCompanyContact(vcard);
            } else if (type == 1) {
                submitClientContact(vcard);
            } else {
                if (ContactDbManager.getInstance().insertUser(userInfo)) {
                    UpdateAlarmScheduler.scheduleUpdateAlarm(getmActivity());

                    ToastUtil.showDefaultToast(getString(R.string.add_calendar_success));
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("supreiorID", userInfo.getSupreiorID());
                    navigateBack(bundle);
                }
            }
        } else {
            saveUserInfo(vcard);
        }

    }

    /**
     * Chooses how to leave the screen. With no typeEnter argument it simply finishes. Otherwise
     * client_phone and client_personal finish with 3, contacts goes back with 3 and the bundle,
     * and client_add finishes with 2. Any other value does nothing, so the screen stays open. The
     * bundle may be null, as saveUserInfo passes.
     */
    private void navigateBack(Bundle bundle) {

        if (TextUtils.isEmpty(getArguments().getString("typeEnter"))) {
            finish();
        } else {
            enterType = getArguments().getString("typeEnter");
            switch (enterType) {
                case "client_phone":
                case "client_personal"://从客户-个人页面进入
                    finish(3);
                    break;
                case "contacts"://从通讯录进入
                    backActivity(3, bundle);
                    break;
                case "client_add":
                    finish(2);
                    break;
            }
        }
    }

    /**
     * 保存已编辑的联系人
     */
    private void saveUserInfo(VcardBean vcard) {

        userInfo.setVcard(vcard);
        if (latitude != 0 && longitude != 0) {
            userInfo.setLatitude(latitude);
            userInfo.setLongitude(longitude);
        }

        userInfo.sex = sex.getText();

        userInfo.updata = true;

        // Only company contacts take their department from superiorId; other contacts keep the
        // stored supreiorID.
        if (!TextUtils.isEmpty(superiorId) && userInfo.type == 2) {
            userInfo.supreiorID = superiorId;
        }

        userInfo.setUserName(vcard.getName());

        // With hidden numbers, the masked row text is ignored and the stored numbers are
        // reformatted instead. Otherwise the typed numbers are formatted, and blank numbers stay
        // blank.
        if (com.lorveno.project.common.AppSettings.getInstance(getContext().getApplicationContext()).isHiddenNumber(type)) {
            userInfo.mobilePhone = AppStringUtils.isEmpty(userInfo.getMobilePhone()) ? "" : KeyboardUtils.formatPhone(userInfo.getMobilePhone());
            userInfo.telePhone = AppStringUtils.isEmpty(userInfo.getTelePhone()) ? "" : KeyboardUtils.formatPhone(userInfo.getTelePhone());
        } else {
            userInfo.mobilePhone = AppStringUtils.isEmpty(mobilePhone.getText().toString().trim()) ? "" : KeyboardUtils.formatPhone(mobilePhone.getText().toString().trim());
            userInfo.telePhone = AppStringUtils.isEmpty(telephone.getText().toString().trim()) ? "" : KeyboardUtils.formatPhone(telephone.getText().toString().trim());
        }
        userInfo.operateID = 2;

        // Custom values are saved as one string made from a map keyed by each row's bound field.
        // Blank rows are left out. When there are no custom rows, the stored value is left as it
        // was.
        if (customFieldViews != null && customFieldViews.size() > 0) {
            Map<String, String> map = new HashMap<>();
            for (GlobalEditInfo customFieldView : customFieldViews) {
                if (!TextUtils.isEmpty(customFieldView.getText())) {
                    map.put(customFieldView.getCustomField().getBfield(), customFieldView.getText());
                }
            }
            userInfo.customField = AppStringUtils.mapToString(map);
        }
        // On success with no typeEnter, the caller gets the id and sysId back with result 2003.
        // With typeEnter, navigateBack chooses the exit and gets no bundle.
        if (ContactDbManager.getInstance().persistUser(userInfo)) {
            UpdateAlarmScheduler.scheduleUpdateAlarm(getmActivity());

            ToastUtil.showDefaultToast(getString(R.string.edit_success));

            if (TextUtils.isEmpty(getArguments().getString("typeEnter"))) {

                Bundle bundle = new Bundle();
                bundle.putString("id", userInfo.getId());
                bundle.putString("sysId", userInfo.getSysID());
                backActivity(2003, bundle);
            } else {
                navigateBack(null);
            }
        } else {
            ToastUtil.showDefaultToast(getString(R.string.edit_error));
        }
    }

    /**
     * 新增客户通讯录
     */
    private void submitClientContact(VcardBean vcard) {

        DialogBuilder.getInstance().withLoading(getContext(), getString(R.string.please_wait)).show();
        SubmitUserInfoBean address = new SubmitUserInfoBean();

        address.sysId = "11";
        address.id = "";
        address.cid = userInfo.supreiorID;
        address.type = type;
        address.vcard = VcardAnalysisUtils.getVcardString(vcard);
        address.sex = userInfo.sex;
        address.cshare = "";
        address.pshare = "";
        // Coordinates are sent as decimal text, so "0.0" is sent when no location was picked.
        address.outlat = latitude + "";
        address.outlng = longitude + "";
        Map<String, String> mapData;
        // The request bean becomes a flat key-value map by reflection, so its field names become
        // the request keys. Custom values are then added alongside them under their bound field
        // names.
        mapData = AppStringUtils.reflectToMap(address);
        if (customFieldViews != null && customFieldViews.size() > 0) {
            for (GlobalEditInfo customFieldView : customFieldViews) {
                if (!TextUtils.isEmpty(customFieldView.getText())) {
                    mapData.put(customFieldView.getCustomField().getBfield(), customFieldView.getText());
                }
            }
        }
        List<Map<String, String>> baseDatas = new ArrayList<>();
        baseDatas.add(mapData);

        BaseObserver baseObserver = new BaseObserver<List<SubmitLabelBean>>() {
            @Override
            public void onHandleSuccess(BaseEntity<List<SubmitLabelBean>> response) {

                DialogBuilder.getInstance().dismiss();

                // Only code 0 with at least one result is handled. The first result's success_id
                // becomes the local id, and operateID is reset to 0 before the insert.
                if (response.getCode() == 0) {

                    if (response.getData() != null && response.getData().size() > 0) {
                        String success_id = response.getData().get(0).success_id;
                        userInfo.id = success_id;
                        userInfo.operateID = 0;
                        // 插入数据库
                        if (AppStringUtils.isEmpty(userInfo.id)) {
                            ToastUtil.showDefaultToast("客户号码已存在");
                            userInfo = null;
                        } else if (ContactDbManager.getInstance().insertUser(userInfo)) {

                            ToastUtil.showDefaultToast(getContext(), R.string.add_calendar_success);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("UserInfoBean", userInfo);
                            navigateBack(bundle);
                            UpdateAlarmScheduler.scheduleUpdateAlarm(getContext());
                        }
                    }

                }
            }

            @Override
            public void onHandleError(int code, String msg) {

                DialogBuilder.getInstance().dismiss();

                // Every error clears userInfo. Code 90003 gets a fixed message, and other codes
                // show the server's message.
                if (90003 == code) {
                    userInfo = null;
                    ToastUtil.showDefaultToast("客户数量已达上限,请联系客服");
                } else {
                    userInfo = null;
                    ToastUtil.showDefaultToast(msg);
                }
            }
        };

        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().setClientAddressBook(getContext(), baseDatas, baseObserver);
        // The observer is added after the request starts, so onDestroy can still dispose it while
        // the reply is pending.
        disposables.add(baseObserver);
    }

    /**
     * 新增企业通讯录
     */
    private void submitCompanyContact(VcardBean vcard) {
        SubmitCompanyInfoBean info = new SubmitCompanyInfoBean();
        info.sysId = "1024";
        info.id = "";
        info.department = NumberUtils.parseInt(userInfo.supreiorID);
        info.username = userName.getText().toString().trim();
        info.position = position.getText().toString().trim();
        info.mobilePhone = mobilePhone.getText().toString().trim();
        info.telephone = telephone.getText().toString().trim();
        info.fax = fax.getText().toString().trim();
        info.email = email.getText().toString().trim();

        List<SubmitCompanyInfoBean> companys = new ArrayList<>();
        companys.add(info);

        if (companys.size() > 0) {

            DialogBuilder.getInstance().withLoading(getContext(), getString(R.string.please_wait)).show();

            BaseObserver baseObserver = new BaseObserver<List<SubmitReturnBean>>() {
                @Override
                public void onHandleSuccess(BaseEntity<List<SubmitReturnBean>> response) {
                    DialogBuilder.getInstance().dismiss();
                    // On code 0, the returned id is stored as both id and postID before the local
                    // insert. On any other code, userInfo is cleared and the first result's
                    // message is shown, or a generic one if that is blank.
                    if (response.getCode() == 0) {

                        if (response.getData() != null && response.getData().size() > 0) {

                            SubmitReturnBean info = response.getData().get(0);
                            userInfo.id = info.getSuccess_id();
                            userInfo.postID = info.getSuccess_id();
                            userInfo.operateID = 0;

                            // 插入数据库
                            if (ContactDbManager.getInstance().insertUser(userInfo)) {

                                ToastUtil.showDefaultToast(getActivity().getString(R.string.add_calendar_success));
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("UserInfoBean", userInfo);
                                navigateBack(bundle);
                                UpdateAlarmScheduler.scheduleUpdateAlarm(getContext());
                            }
                        }

                    } else {
                        userInfo = null;
                        ToastUtil.showDefaultToast(AppStringUtils.isEmpty(response.getData().get(0).getMsg()) ? getString(R.string.error_add) : response.getData().get(0).getMsg());
                    }
                }

                @Override
                public void onHandleError(int code, String msg) {
                    DialogBuilder.getInstance().dismiss();
                    String errorMsg;
                    // Codes 30004 and 90002 get fixed messages; every code, including those two,
                    // clears userInfo.
                    switch (code) {
                        case 30004://手机号码存在
                            errorMsg = "当前手机号码已存在公司团队";
                            userInfo = null;
                            break;
                        case 90002:
                            errorMsg = "岗位数量已达上限,请联系客服";
                            userInfo = null;
                            break;
                        default:
                            errorMsg = msg;
                            userInfo = null;
                            break;
                    }
                    ToastUtil.showDefaultToast(errorMsg);
                }
            };

            HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().insertCompanyAddressBook(getContext(), companys, baseObserver);
            disposables.add(baseObserver);
        }

    }

    /**
     * Redraws the label chips. It first clears the list, then adds one small TextView per label,
     * tagged with its index. A null or empty list only clears the chips.
     */
    private void refreshLabelViews() {

        if (labels != null && labels.size() > 0) {
            //先清空所有的labels
            label.removeAllViews();

            TextView[] labelListViews = new TextView[labels.size()];

            for (int i = 0; i < labels.size(); i++) {
                labelListViews[i] = new TextView(getmActivity());
                String labelName = labels.get(i).getName();
                // Names longer than 6 characters are cut to their first 4 plus an ellipsis.
                // Example: a 7-character name shows 4 characters and "...", while a 6-character
                // name is shown whole.
                if (labelName.length() > 6) {
                    labelName = labelName.substring(0, 4) + "...";
                }
                labelListViews[i].setText(labelName);
                labelListViews[i].setTextColor(Color.BLACK);
                labelListViews[i].setTag(i);
                labelListViews[i].setTextSize(12f);
                labelListViews[i].setBackgroundResource(R.drawable.tags_layout_press);
                labelListViews[i].setTextColor(getResources().getColor(R.color.background_title));
                label.addView(labelListViews[i]);
            }
        } else {
            label.removeAllViews();
        }
    }

    /**
     * Opens the date picker at the birthday row's date when it splits into exactly three
     * dash-separated parts, and at today's date otherwise. Each part must be an integer, since
     * Integer.valueOf parses it.
     */
    private void showDatePicker() {
        String dateStr = birthday.getText().toString().trim();
        String[] myDate = dateStr.split("-");
        if (myDate.length != 3) {
            myDate = DateTimeUtils.getTodayDate().split("-");
        }

        DatePickerFragment datePicker = new DatePickerFragment();

        datePicker.intValue(
                Integer.valueOf(myDate[0]),
                Integer.valueOf(myDate[1]),
                Integer.valueOf(myDate[2]),
                new DatePickerFragment.DatePickerInterface() {
                    @Override
                    public void DateSet(int year, int month, int day) {
                        // The chosen date is written back unpadded. Example: picking 2001, 3, 9
                        // shows "2001-3-9", which splits into three parts again the next time the
                        // picker opens.
                        birthday.setContent(year + "-" + month + "-" + day);
                    }
                }, 1);
        datePicker.show(getmActivity().getSupportFragmentManager(), "datePicker");
    }

    /**
     * Fills the form from userInfo. If the card has no name, it is first seeded from the bean's
     * plain fields. Then each row takes its card value, and the phones, emails and address are
     * filled by group. In the prefilled-add branch this runs after setupByType, so for type 2 it
     * hides the superiors row that setupByType had shown.
     */
    private void fillFields() {

        if (userInfo == null) return;

        if (userInfo.getVcard() == null || AppStringUtils.isEmpty(userInfo.getVcard().getName())) {
            fillVcardFromUser(userInfo);
        }

        if (userInfo != null) {
            userName.setContent(userInfo.getVcard().getName());
            company.setContent(userInfo.getVcard().getCompany());
            department.setContent(userInfo.getVcard().getDepartment());
            position.setContent(userInfo.getVcard().getTitle());
            industry.setContent(userInfo.getVcard().getRole());
            internet.setContent(userInfo.getVcard().getUrl());
            remark.setContent(userInfo.getVcard().getNote());
            birthday.setContent(userInfo.getVcard().getBday());
            sex.setContent(userInfo.sex);
            fillPhones();
            fillEmails();
            fillAddress();

            // A company contact whose mobile is already filled gets a read-only mobile row.
            if (userInfo.type == 2 && !TextUtils.isEmpty(mobilePhone.getText().toString().trim())) {
                mobilePhone.setCanEdit(false);
            }

            // Client contacts being edited with hidden numbers get read-only phone rows, because
            // those rows hold masked text that must not be saved back.
            if (userInfo.type == 1 && !isAddMode && com.lorveno.project.common.AppSettings.getInstance(getContext().getApplicationContext()).isHiddenNumber(1)) {
                mobilePhone.setCanEdit(false);
                telephone.setCanEdit(false);
            }
        }

        if (userInfo.type == 2) {
            loadSuperiorName();
            hideExtraFields();
            superiors.setVisibility(View.GONE);
        }

    }

    /**
     * Seeds the card's name, the group-2 mobile and the group-3 telephone from the bean's plain
     * fields, using v for any field that is blank. It writes into the existing card, which
     * fillFields reads right afterwards.
     */
    private void fillVcardFromUser(UserInfoBean userInfo) {
        String v = "";
        String userName = AppStringUtils.isEmpty(userInfo.getUserName()) ? v : userInfo.getUserName();
        userInfo.getVcard().setName(userName);
        String mobile = AppStringUtils.isEmpty(userInfo.getMobilePhone()) ? v : userInfo.getMobilePhone();
        userInfo.getVcard().addUserPhone(2, mobile);
        String tele = AppStringUtils.isEmpty(userInfo.getTelePhone()) ? v : userInfo.getTelePhone();
        userInfo.getVcard().addUserPhone(3, tele);
    }

    /**
     * Groups 1 and 2 both fill the address row from their first entry. When both are present, the
     * group visited last in the map's iteration order wins.
     */
    private void fillAddress() {
        for (Map.Entry<Integer, List<String>> vc : userInfo.getVcard().getUserAddress().entrySet()) {
            List<String> phone = vc.getValue();
            switch (vc.getKey()) {
                case 1:
                    if (phone.size() > 0) {
                        address.setContent(phone.get(0));
                    }
                    break;
                case 2:
                    if (phone.size() > 0) {
                        address.setContent(phone.get(0));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows the first number of each group: groups 1 and 3 go to telephone, 2 to mobile, and 4 and
     * 5 to fax; other groups are skipped. Numbers are masked only when editing with hidden numbers
     * for this type. In add mode, group 2 goes to mobile if it is a mobile number and to telephone
     * otherwise.
     */
    private void fillPhones() {
        for (Map.Entry<Integer, List<String>> vc : userInfo.getVcard().getUserPhone().entrySet()) {
            List<String> phone = vc.getValue();
            switch (vc.getKey()) {
                case 1:
                    if (phone.size() == 1) {
                        telephone.setContent(com.lorveno.project.common.AppSettings.getInstance(getContext().getApplicationContext()).isHiddenNumber(type) && !isAddMode ? AppStringUtils.maskSensitive(phone.get(0)) : phone.get(0));
                    } else if (phone.size() > 1) {
                        telephone.setContent(com.lorveno.project.common.AppSettings.getInstance(getContext().getApplicationContext()).isHiddenNumber(type) && !isAddMode ? AppStringUtils.maskSensitive(phone.get(0)) : phone.get(0));
                    }
                    break;
                case 2:
                    if (isAddMode) {
                        (AppStringUtils.isMobileNumber(phone.get(0)) ? mobilePhone : telephone).setContent(phone.get(0));
                    } else {
                        mobilePhone.setContent(com.lorveno.project.common.AppSettings.getInstance(getContext().getApplicationContext()).isHiddenNumber(type) && !isAddMode ? AppStringUtils.maskSensitive(phone.get(0)) : phone.get(0));
                    }

                    break;
                case 3:
                    if (phone.size() == 1) {
                        telephone.setContent(com.lorveno.project.common.AppSettings.getInstance(getContext().getApplicationContext()).isHiddenNumber(type) && !isAddMode ? AppStringUtils.maskSensitive(phone.get(0)) : phone.get(0));
                    } else if (phone.size() > 1) {
                        telephone.setContent(com.lorveno.project.common.AppSettings.getInstance(getContext().getApplicationContext()).isHiddenNumber(type) && !isAddMode ? AppStringUtils.maskSensitive(phone.get(0)) : phone.get(0));
                    }
                    break;
                case 4:
                    if (phone.size() == 1) {
                        fax.setContent(phone.get(0));
                    } else if (phone.size() > 1) {
                        fax.setContent(phone.get(0));
                    }
                    break;
                case 5:
                    if (phone.size() == 1) {
                        fax.setContent(phone.get(0));
                    } else if (phone.size() > 1) {
                        fax.setContent(phone.get(0));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Every group, whatever its key, fills the email row from its first entry, so the group
     * visited last wins.
     */
    private void fillEmails() {
        for (Map.Entry<Integer, List<String>> vc : userInfo.getVcard().getUserEmail().entrySet()) {
            List<String> phone = vc.getValue();
            switch (vc.getKey()) {
                case 1:
                    if (phone.size() > 0) {
                        email.setContent(phone.get(0));
                    }
                    break;
                case 2:
                    if (phone.size() > 0) {
                        email.setContent(phone.get(0));
                    }
                    break;
                case 4:
                    if (phone.size() > 0) {
                        email.setContent(phone.get(0));
                    }
                    break;
                default:
                    if (phone.size() > 0) {
                        email.setContent(phone.get(0));
                    }
                    break;
            }

        }
    }

    /**
     * Applies the configured system field setting. When the setting is non-blank, the listed rows
     * are hidden and then shown again for each name the text contains. A blank setting leaves
     * visibility as it was. Name, mobile, birthday and superiors are never changed here. Example:
     * "email,job" shows only email and position among the rows this method handles.
     */
    private void applyFieldVisibility() {

        String fields = com.lorveno.project.common.AppSettings.getInstance(getContext().getApplicationContext()).getSystemField();

        if (!AppStringUtils.isEmpty(fields)) {

            telephone.setVisibility(View.GONE);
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

            if (fields.contains("telephone")) {
                telephone.setVisibility(View.VISIBLE);
            }

            if (fields.contains("email")) {
                email.setVisibility(View.VISIBLE);
            }

            if (fields.contains("job")) {
                position.setVisibility(View.VISIBLE);
            }

            if (fields.contains("department")) {
                department.setVisibility(View.VISIBLE);
            }

            if (fields.contains("industry")) {
                industry.setVisibility(View.VISIBLE);
            }

            if (fields.contains("fax")) {
                fax.setVisibility(View.VISIBLE);
            }

            if (fields.contains("company")) {
                company.setVisibility(View.VISIBLE);
            }

            if (fields.contains("internet")) {
                internet.setVisibility(View.VISIBLE);
            }

            if (fields.contains("address")) {
                address.setVisibility(View.VISIBLE);
            }

            if (fields.contains("remark")) {
                remark.setVisibility(View.VISIBLE);
            }

            if (fields.contains("sex")) {
                sex.setVisibility(View.VISIBLE);
            }
        }
    }
}
