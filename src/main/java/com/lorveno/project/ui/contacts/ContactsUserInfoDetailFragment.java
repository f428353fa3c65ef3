/*
 * Shows one contact's details: initViews wires click listeners and renders, and setUserInfo
 * renders again when data arrives, while showUserInfo returns until both the views and the bean
 * exist. Rendering fills rows from the vCard, masks phone numbers when settings say so, decides
 * which rows show from a configured field list or from whether they have text, then branches on
 * the contact type for labels, department, share and custom fields. Edits made in picker screens
 * come back through onFragmentResult, which updates the bean, saves it locally and schedules an
 * update alarm; a stage change is sent to the server first. Network observers share one
 * CompositeDisposable that onDestroy disposes.
 */
package com.lorveno.project.ui.contacts;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.CustomField;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.VcardBean;
import com.lorveno.project.logic.bean.analysis.CustomFieldJson;
import com.lorveno.project.logic.greendao.base.ChangeObserver;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.logic.greendao.dao.OtherDbManager;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.ui.Target.Multiselect.ContactsCompanyMultiselectActivity;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.view.CustomListView;
import com.lorveno.project.ui.contacts.company.select.ContactsSelectDepartmentActivity;
import com.lorveno.project.ui.contacts.label.ContactsLabelActivity;
import com.lorveno.project.ui.contacts.map.choice.ContactNavigationActivity;
import com.lorveno.project.ui.dialog.BottomListPopupWindow;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.PermissionUtils;
import com.lorveno.project.utils.ProjectSyncHelper;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.UpdateAlarmScheduler;
import com.lorveno.project.utils.VcardAnalysisUtils;
import com.lorveno.project.widgets.basic.GlobalEditInfo;
import com.lorveno.project.widgets.basic.GlobalTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ContactsUserInfoDetailFragment extends BaseFragment implements ChangeObserver {

    @BindView(R.id.userinfo_details_attribute)
    GlobalTextView attribute;

    @BindView(R.id.userinfo_details_tags_name)
    GlobalTextView tagName;

    @BindView(R.id.userinfo_details_tags)
    CustomListView label;

    @BindView(R.id.userinfo_details_tags_layout)
    LinearLayout labelLayout;

    @BindView(R.id.userinfo_details_share)
    GlobalEditInfo share;

    @BindView(R.id.userinfo_details_stage)
    GlobalEditInfo stage;

    @BindView(R.id.userinfo_details_follow)
    GlobalEditInfo follow;

    @BindView(R.id.userinfo_details_uptime)
    GlobalEditInfo uptime;

    @BindView(R.id.userinfo_details_department)
    GlobalEditInfo department;

    @BindView(R.id.userinfo_details_position)
    GlobalEditInfo posotion;

    @BindView(R.id.userinfo_details_company)
    GlobalEditInfo company;

    @BindView(R.id.userinfo_details_mobilephone)
    GlobalEditInfo mobilePhone;

    @BindView(R.id.userinfo_details_telephone)
    GlobalEditInfo telephone;

    @BindView(R.id.userinfo_details_email)
    GlobalEditInfo email;

    @BindView(R.id.userinfo_details_internet)
    GlobalEditInfo internet;

    @BindView(R.id.userinfo_details_address)
    GlobalEditInfo address;

    @BindView(R.id.userinfo_details_birthday)
    GlobalEditInfo birthday;

    @BindView(R.id.userinfo_details_industry)
    GlobalEditInfo industry;

    @BindView(R.id.userinfo_details_fax)
    GlobalEditInfo fax;

    @BindView(R.id.userinfo_details_remark)
    GlobalEditInfo remark;

    @BindView(R.id.userinfo_details_customfield)
    LinearLayout customfield;

    /**
     * The contact being shown; null until setUserInfo. Stage, share, label and department edits
     * change it in place and then persist it.
     */
    private UserInfoBean userInfo;

    /**
     * Labels drawn in the tag row: loaded from the database for types 1 and 3, replaced by the
     * label screen's result, and passed to that screen as the current selection.
     */
    private ArrayList<LabelBean> labels;

    /**
     * 自定义字段
     */
    List<CustomFieldJson> customFieldList;

    /**
     * Holds the observers of the stage update and the custom field request so onDestroy can
     * dispose them together.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * May be called before the views are bound; showUserInfo then returns early and initViews
     * renders the bean later.
     */
    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
        showUserInfo();
    }

    @Override
    protected void initViews() {
        setTitleVisible(false);
        // Only the long-click listener is attached here; the department row gets a plain click
        // listener only for type 2 contacts, in initTypeViews.
        department.setOnLongClickListener(this);
        labelLayout.setOnClickListener(this);
        share.setOnClickListener(this);
        // Renders now if setUserInfo already ran; otherwise the call returns at once and
        // setUserInfo renders later.
        showUserInfo();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts_userinfo_details;
    }

    @Override
    public void onChanged(String data) {

    }

    private void showUserInfo() {
        // company stands in for all bound views: while it is null the views are not bound yet, and
        // while userInfo is null there is nothing to show.
        if (company == null || userInfo == null) return;

        VcardBean vcardBean = userInfo.getVcard();
        company.setContent(vcardBean.getCompany());
        // 生日
        birthday.setContent(vcardBean.getBday());

        // 职务，职业
        posotion.setContent(vcardBean.getTitle());
        industry.setContent(vcardBean.getRole());
        internet.setContent(vcardBean.getUrl());
        remark.setContent(vcardBean.getNote());
        department.setContent(vcardBean.getDepartment());
        // 提取手机与电话
        for (Map.Entry<Integer, List<String>> entry : vcardBean.getUserPhone().entrySet()) {
            List<String> numbers = entry.getValue();
            String number = "";
            switch (entry.getKey()) {
                case 1:
                    number = AppSettings.getInstance(getActivity().getApplicationContext())
                            .isHiddenNumber(userInfo.getType()) ? AppStringUtils.maskSensitive(numbers.get(0)) : numbers.get(0);
                    telephone.setContent(number);
                    break;
                case 2:
                    number = AppSettings.getInstance(getActivity().getApplicationContext())
                            .isHiddenNumber(userInfo.getType()) ? AppStringUtils.maskSensitive(numbers.get(0)) : numbers.get(0);
                    mobilePhone.setContent(number);
                    break;
                case 3:
                    number = AppSettings.getInstance(getActivity().getApplicationContext())
                            .isHiddenNumber(userInfo.getType()) ? AppStringUtils.maskSensitive(numbers.get(0)) : numbers.get(0);
                    telephone.setContent(number);
                    break;
                // Kinds 4 and 5 both fill the fax row; the size test just means the list is
                // non-empty, and as with phones the later entry wins. Fax numbers are never
                // masked.
                case 4:
                case 5:
                    if (numbers.size() == 1 || numbers.size() > 1) {
                        fax.setContent(numbers.get(0));
                    }
                    break;
            }
        }
        telephone.setHidePhoneNumber(AppSettings.getInstance(getActivity().getApplicationContext()).isHiddenNumber(userInfo.getType()));
        mobilePhone.setHidePhoneNumber(AppSettings.getInstance(getActivity().getApplicationContext()).isHiddenNumber(userInfo.getType()));
        // 提取邮箱
        email.setContent(VcardAnalysisUtils.getVcardEmail(vcardBean));
        // 提取地址
        for (Map.Entry<Integer, List<String>> entry : vcardBean.getUserAddress().entrySet()) {
            List<String> existAddress = entry.getValue();
            String address_ = "";
            switch (entry.getKey()) {
                case 1:
                    if (existAddress.size() > 0) {
                        address_ = existAddress.get(0);
                        address.setContent(address_);
                    }
                    break;
                case 2:
                    if (existAddress.size() > 0) {
                        address_ = existAddress.get(0);
                        address.setContent(address_);
                    }
                    break;
            }
        }

        //检查是否设置了地址，并控制显示内容
        if (userInfo.getLatitude() != 0 && !AppStringUtils.isEmpty(address.getText()) && userInfo.getType() == 1) {
            address.setImageUserDefined(true, R.drawable.icon_location_client, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When requestPermissions returns true, the bean is passed to the navigation
                    // screen under the key "UserInfoBean"; otherwise only a toast about the
                    // location permission is shown.
                    if (PermissionUtils.requestPermissions(getmActivity(), 352321537,
                            "android.permission.ACCESS_FINE_LOCATION",
                            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_PHONE_STATE",
                            "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS")) {
                        Bundle b = new Bundle();
                        b.putSerializable("UserInfoBean", userInfo);
                        loadActivity(ContactNavigationActivity.class, b);
                    } else {
                        ToastUtil.showDefaultToast(getmActivity(), R.string.hint_permission_location);
                    }
                }
            });
        }

        // The birthday row is hidden on every path, even though its content was filled above.
        birthday.setVisibility(View.GONE);
        // A type 1 contact with a configured field list gets its row visibility from that list;
        // every other case shows a row only when it has text. Department is handled in neither
        // branch and is settled at the end of initTypeViews.
        if (userInfo.getType() == 1 && !AppStringUtils.isEmpty(AppSettings.getInstance(getActivity()).getSystemField())) {
            applyFieldVisibility();
        } else {
            company.setVisibility(TextUtils.isEmpty(company.getText()) ? View.GONE : View.VISIBLE);
            posotion.setVisibility(TextUtils.isEmpty(posotion.getText()) ? View.GONE : View.VISIBLE);
            industry.setVisibility(TextUtils.isEmpty(industry.getText()) ? View.GONE : View.VISIBLE);
            internet.setVisibility(TextUtils.isEmpty(internet.getText()) ? View.GONE : View.VISIBLE);
            remark.setVisibility(TextUtils.isEmpty(remark.getText()) ? View.GONE : View.VISIBLE);
            address.setVisibility(TextUtils.isEmpty(address.getText()) ? View.GONE : View.VISIBLE);
            email.setVisibility(TextUtils.isEmpty(email.getText()) ? View.GONE : View.VISIBLE);
            mobilePhone.setVisibility(TextUtils.isEmpty(mobilePhone.getText()) ? View.GONE : View.VISIBLE);
            telephone.setVisibility(TextUtils.isEmpty(telephone.getText()) ? View.GONE : View.VISIBLE);
            fax.setVisibility(TextUtils.isEmpty(fax.getText()) ? View.GONE : View.VISIBLE);
        }

        // The dial listeners receive the displayed text, which is the masked number when hiding is
        // on.
        mobilePhone.setOnTelClickListener(mobilePhone.getText().toString(), userInfo.getVcard().getName(), userInfo.getType());
        mobilePhone.setOnSmsClickListener(userInfo);
        telephone.setOnTelClickListener(telephone.getText().toString(), userInfo.getVcard().getName(), userInfo.getType());
        // The update time is shown only for type 1 contacts with a non-zero service time;
        // otherwise the row keeps the visibility it has in the layout.
        if (userInfo.getType() == 1 && userInfo.getServiceTime() != 0) {
            uptime.setContent(DateTimeUtils.formatDateTimeMinute(userInfo.getServiceTime()));
            uptime.setVisibility(View.VISIBLE);
        }
        if (userInfo.getType() == 1) {
            attribute.setVisibility(View.VISIBLE);
            initStage();
        } else {
            attribute.setVisibility(View.GONE);
        }

        // Runs last so its type-specific hiding, such as type 2 hiding company and address,
        // overrides the visibility set above.
        initTypeViews();
    }

    /**
     * Without a stage name the row keeps its layout visibility and gets no click handler. The
     * choices offered are the database labels of kind 5, listed by name.
     */
    private void initStage() {
        if (AppStringUtils.isEmpty(userInfo.getStageName())) return;
        stage.setVisibility(View.VISIBLE);
        stage.setContent(userInfo.getStageName());
        stage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<LabelBean> labelList = ContactDbManager.getInstance().listLabelsByType(5);
                List<String> nameList = new ArrayList<>();
                for (LabelBean bean : labelList) {
                    nameList.add(bean.getName());
                }
                BottomListPopupWindow popup = new BottomListPopupWindow<LabelBean>(getContext());
                popup.setDataAndListener(nameList, labelList, new BottomListPopupWindow.onPopupListItemClickListener() {
                    @Override
                    public void onClick(String displayedTxt, Object item) {
                        if (item instanceof LabelBean) {
                            LabelBean bean = (LabelBean) item;
                            // The change is sent only when both the id and the name differ from
                            // the current stage, so a label with the same name under another id is
                            // not sent.
                            if (userInfo.getStageId() != bean.getId() && !userInfo.getStageName().equals(bean.getName())) {
                                updateStage(bean);
                            }
                        }
                    }
                });
                popup.showPopup(getRootView());
            }
        });
    }

    /**
     * Shows a progress dialog and sends the stage change to the server. The row, the bean and the
     * local database change only when the reply has code 0; any other code, or an error, shows the
     * server's message and leaves everything as it was.
     */
    private void updateStage(final LabelBean bean){
        showLoadProgressBar(R.string.please_wait);
        BaseObserver observer = new BaseObserver() {

            @Override
            public void onHandleError(int code, String msg) {
                dismiss();
                showMsg(msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity data) {
                dismiss();
                if(data.getCode() == 0){
                    showMsg("修改成功!");
                    stage.setContent(bean.getName());
                    userInfo.setStageId((int) bean.getId());
                    userInfo.setStageName(bean.getName());
                    ContactDbManager.getInstance().persistUser(userInfo);
                }else {
                    showMsg(data.getMessage());
                }
            }
        };

        HttpRetrofitHelper.getInstance(getActivity()).getHttpRequestHelper()
                .updataStageData(getActivity(), userInfo.getId(), bean.getId(), observer);

        // Registered so that onDestroy disposes it along with any request still pending.
        disposables.add(observer);

    }

    /**
     * Hides ten rows, then shows each one again only if it has text and its key occurs in the
     * configured string; mobilePhone is left untouched. The match is a substring test: with
     * "telephone,email", a non-empty telephone and email show and the rest stay hidden. posotion
     * is keyed by "job".
     */
    private void applyFieldVisibility() {
        String systemField = AppSettings.getInstance(getActivity().getApplicationContext()).getSystemField();

        if (!AppStringUtils.isEmpty(systemField)) {
            telephone.setVisibility(View.GONE);
            email.setVisibility(View.GONE);
            posotion.setVisibility(View.GONE);
            department.setVisibility(View.GONE);
            industry.setVisibility(View.GONE);
            fax.setVisibility(View.GONE);
            company.setVisibility(View.GONE);
            internet.setVisibility(View.GONE);
            address.setVisibility(View.GONE);
            remark.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(telephone.getText()) && systemField.contains("telephone"))
                telephone.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(email.getText()) && systemField.contains("email"))
                email.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(posotion.getText()) && systemField.contains("job"))
                posotion.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(department.getText()) && systemField.contains("department"))
                department.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(industry.getText()) && systemField.contains("industry"))
                industry.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(fax.getText()) && systemField.contains("fax"))
                fax.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(company.getText()) && systemField.contains("company"))
                company.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(internet.getText()) && systemField.contains("internet"))
                internet.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(address.getText()) && systemField.contains("address"))
                address.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(remark.getText()) && systemField.contains("remark"))
                remark.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each case returns early when sysID is empty, and that return also skips super.onClick.
     */
    @Override
    public void onClick(View v) {
        Bundle b;
        switch (v.getId()) {
            case R.id.userinfo_details_department:
                if (AppStringUtils.isEmpty(userInfo.sysID)) {
                    return;
                }
                // The department picker opens only for a type 2 contact when the user is a company
                // admin and the sync helper accepts supreiorID; supreiorID must be a decimal
                // integer string, because it is parsed as the "pid" argument.
                if (userInfo.type == 2 && getIsCompanyAdmin() && ProjectSyncHelper.hasPersonalInfo(userInfo.supreiorID)) {
                    b = new Bundle();
                    b.putInt("pid", Integer.valueOf(userInfo.supreiorID));
                    loadActivityForResult(ContactsSelectDepartmentActivity.class, b);
                }
                break;
            case R.id.userinfo_details_tags_layout:
                if (AppStringUtils.isEmpty(userInfo.sysID)) return;
                // Types 1 and 3 open the label screen with the current labels; request code 2002
                // is the one onFragmentResult handles for the returned selection.
                if (userInfo.type == 1 || userInfo.type == 3) {
                    b = new Bundle();
                    b.putInt("Type", userInfo.type);
                    b.putInt("result", 2002);
                    b.putSerializable("Label", labels);
                    loadActivityForResult(ContactsLabelActivity.class, b, 2002);
                }
                break;
            case R.id.userinfo_details_share:
                if (AppStringUtils.isEmpty(userInfo.sysID)) return;
                // Only type 1 contacts open the share picker, seeded with the current post and
                // department ids.
                if (userInfo.type == 1) {
                    b = new Bundle();
                    b.putString("pShare", userInfo.postID);
                    b.putString("cShare", userInfo.departmentID);
                    loadActivityForResult(ContactsCompanyMultiselectActivity.class, b);
                }
                break;

            default:
                break;
        }
        // Runs after the cases above for every click that did not return early.
        super.onClick(v);
    }

    @Override
    public void onFragmentResult(Bundle bundle, int requestCode) {
        switch (requestCode) {
            // Department result: the picked id is stored as a string in supreiorID, and
            // loadDepartment then replaces the returned "pname" text with the company name for id
            // 0 or the name stored in the database. The alarm is scheduled only when the save
            // reports success.
            case 2001:
                userInfo.supreiorID = "" + bundle.getInt("pid");
                department.setContent(bundle.getString("pname"));
                loadDepartment("" + bundle.getInt("pid"));
                userInfo.operateID = 2;
                if (ContactDbManager.getInstance().saveUserFromSync(userInfo)) {
                    UpdateAlarmScheduler.scheduleUpdateAlarm(getmActivity());
                }
                break;
            case 2002:
                // Label result: the new labels are redrawn, and "LabelString" becomes supreiorID.
                // The updata flag is set only when that string changed, while operateID is set to
                // 2 and the bean saved either way; the success toast depends on the save's result.
                labels = (ArrayList<LabelBean>) bundle.getSerializable("Label");
                refreshLabels();
                if (!userInfo.supreiorID.equals(bundle.getString("LabelString"))) {
                    userInfo.updata = true;
                }
                userInfo.supreiorID = bundle.getString("LabelString");
                userInfo.operateID = 2;
                if (ContactDbManager.getInstance().saveUserFromSync(userInfo)) {
                    UpdateAlarmScheduler.scheduleUpdateAlarm(getmActivity());
                    ToastUtil.showDefaultToast("添加成功");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Type 1 falls through into case 3 so it also loads and draws its labels; type 2 takes its own
     * branch.
     */
    private void initTypeViews() {
        switch (userInfo.type) {
            case 1:
                findView(R.id.userinfo_details_share_layout).setVisibility(View.VISIBLE);
                // Custom field values come from the server when the bean has no custom JSON and
                // are parsed locally when it does.
                if (AppStringUtils.isEmpty(userInfo.getCustom())) {
                    requestCustomFields();
                } else {
                    loadCustomFields();
                }
                // The follow row is hidden when the contact's chatID is the signed-in user;
                // otherwise it shows the name looked up for that id.
                if (!TextUtils.isEmpty(userInfo.chatID) && userInfo.chatID.equals(getUserId())) {
                    follow.setVisibility(View.GONE);
                } else {
                    follow.setContent(ContactDbManager.getInstance().findUserNameById(userInfo.chatID));
                }
                // Called with the bean's own ids, so isDifferent finds no change and nothing is
                // saved; this only fills the share row's text.
                updateShare(userInfo.departmentID, userInfo.postID);
                // falls through: type 1 also shows its labels
            case 3:
                // With an empty supreiorID the labels are not reloaded, so a first render leaves
                // them null and refreshLabels just clears the row.
                if (!TextUtils.isEmpty(userInfo.supreiorID)) {
                    labels = (ArrayList<LabelBean>) ContactDbManager.getInstance()
                            .listLabels(userInfo.supreiorID, userInfo.type, true);
                }
                refreshLabels();
                break;
            case 2:
                // Type 2 reads its department from supreiorID, hides the tag row and several
                // contact rows, and makes department clickable for the picker in onClick.
                loadDepartment(userInfo.supreiorID);
                labelLayout.setVisibility(View.GONE);
                company.setVisibility(View.GONE);
                department.setOnClickListener(this);
                birthday.setVisibility(View.GONE);
                industry.setVisibility(View.GONE);
                internet.setVisibility(View.GONE);
                address.setVisibility(View.GONE);
                remark.setVisibility(View.GONE);
                fax.setVisibility(View.GONE);
                break;
        }
        // Type 2 keeps the layout's heading, since its tag row is hidden anyway.
        if (userInfo.type == 1) tagName.setText(getString(R.string.userinfo_tag));
        else if (userInfo.type == 3) tagName.setText(getString(R.string.userinfo_group));
        // Department visibility depends on its text alone, so this overrides what
        // applyFieldVisibility chose for it.
        department.setVisibility(TextUtils.isEmpty(department.getText()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Rebuilds the tag row from scratch on each call. A name longer than 6 characters is cut to
     * its first 4 plus "...": "ABCDEFGH" becomes "ABCD...", while a 6-character name stays whole.
     * Each view's tag holds its list index, and the second setTextColor overrides the black set
     * before it.
     */
    private void refreshLabels() {
        if (labels != null && labels.size() > 0) {
            label.removeAllViews();
            TextView[] labelTv = new TextView[labels.size()];
            for (int i = 0; i < labels.size(); i++) {
                labelTv[i] = new TextView(getmActivity());
                String str = labels.get(i).getName();
                if (str.length() > 6) str = str.substring(0, 4) + "...";
                labelTv[i].setText(str);
                labelTv[i].setTextColor(Color.BLACK);
                labelTv[i].setTag(i);
                labelTv[i].setTextSize(12);
                labelTv[i].setBackgroundResource(R.drawable.tags_layout_press);
                labelTv[i].setTextColor(getResources().getColor(R.color.background_title));
                label.addView(labelTv[i]);
            }
        } else {
            label.removeAllViews();
        }
    }

    /**
     * id "0" means the company itself and shows the company name; any other id must be a decimal
     * integer string, since it is parsed and looked up as a label of kind 2.
     */
    private void loadDepartment(String id) {
        if (id.equals("0")) {
            department.setContent(getCompanyName());
        } else {
            department.setContent(ContactDbManager.getInstance().getLabelName(Integer.valueOf(id),
                    2));
        }
    }

    /**
     * Sets the share text to the company name when departmentID is "0", empty when both ids are
     * empty, and the joined names otherwise. Only when either id differs from the bean's is the
     * bean updated, marked for update, saved and an alarm scheduled: a bean with department "3"
     * given "0" is saved, while a bean given its own ids is not.
     */
    public void updateShare(String departmentID, String postID) {
        if (!TextUtils.isEmpty(departmentID) && departmentID.equals("0")) {
            share.setContent(getCompanyName());
        } else if (TextUtils.isEmpty(departmentID) && TextUtils.isEmpty(postID)) {
            share.setContent("");
        } else {
            share.setContent(ContactDbManager.getInstance().joinNames(departmentID, postID));
        }
        if (isDifferent(departmentID, userInfo.departmentID)
                || isDifferent(postID, userInfo.postID)) {
            userInfo.setDepartmentID(departmentID);
            userInfo.setPostID(postID);
            userInfo.setOperateID(2);
            userInfo.updata = true;
            ContactDbManager.getInstance().saveUserFromSync(userInfo);
            UpdateAlarmScheduler.scheduleUpdateAlarm(getmActivity());
        }
    }

    /**
     * Treats null and "" as the same value. ("", null) and ("3", "3") give false, while ("3", "")
     * and ("3", "4") give true.
     */
    private boolean isDifferent(String a, String b) {
        return (TextUtils.isEmpty(a) && TextUtils.isEmpty(b))
                || (!TextUtils.isEmpty(a) && !TextUtils.isEmpty(b) && a.equals(b)) ? false : true;
    }

    /**
     * Does nothing when the list is null or empty. Otherwise it stores the list on the bean, shows
     * the container and adds one read-only multi-line row for each field that has a value. The
     * section heading appears only when at least one row was added, so the container can be
     * visible yet empty when every value is blank.
     */
    private void showCustomFields() {
        if (customFieldList == null || customFieldList.size() == 0) return;

        userInfo.customFieldList = customFieldList;
        customfield.setVisibility(View.VISIBLE);
        customfield.removeAllViews();
        GlobalEditInfo currentCustomField = null;
        for (CustomFieldJson customFieldJson : customFieldList) {
            if (TextUtils.isEmpty(customFieldJson.getValue())) continue;
            currentCustomField = new GlobalEditInfo(getmActivity());
            currentCustomField.setTitle(customFieldJson.getAttribute_name());
            currentCustomField.setMultiLine(true);
            currentCustomField.setCanEdit(false);
            currentCustomField.setContent(customFieldJson.getValue());
            currentCustomField.setGravity(Gravity.CENTER_HORIZONTAL);
            currentCustomField.setEditFocusable(false);
            customfield.addView(currentCustomField);
        }
        if (customfield.getChildCount() > 0) {
            findView(R.id.userinfo_edit_customfield_text).setVisibility(View.VISIBLE);
        }
    }

    // 请求自定义字段信息
    private void requestCustomFields() {

        // The request carries a single id, the contact's id converted by toInt.
        final int[] ids = new int[]{AppStringUtils.toInt(userInfo.id)};
        BaseObserver baseObserver = new BaseObserver<List<List<CustomFieldJson>>>() {
            @Override
            public void onHandleError(int code, String msg) {

            }

            @Override
            public void onHandleSuccess(BaseEntity<List<List<CustomFieldJson>>> data) {
                // Only the first inner list is used, and only with code 0 and both lists
                // non-empty; errors and other replies leave the section unchanged.
                if (data.getCode() == 0 && (data.getData() != null && data.getData().size() > 0 &&
                        data.getData().get(0).size() > 0)) {
                    customFieldList = data.getData().get(0);
                    showCustomFields();
                }
            }
        };

        HttpRetrofitHelper.getInstance(getActivity())
                .getHttpRequestHelper()
                .getClientcCustomField(getActivity(), ids, baseObserver);

        disposables.add(baseObserver);
    }

    /**
     * Parses the bean's custom JSON into key/value pairs and matches each key against the bfield
     * of the field definitions stored locally. The first match gets the value and is added; keys
     * with no matching definition are dropped, and the order follows the JSON.
     */
    private void loadCustomFields() {
        customFieldList = new ArrayList<>();
        List<CustomFieldJson> fieldsInDb = OtherDbManager.getInstance()
                .getCustomFields();

        Type type = new TypeToken<List<CustomField>>() {
        }.getType();
        List<CustomField> result = new Gson().fromJson(userInfo.getCustom(), type);
        for (CustomField bean : result) {
            for (CustomFieldJson bean1 : fieldsInDb) {
                if (bean.getKey().equals(bean1.getBfield())) {
                    bean1.setValue(bean.getValue());
                    customFieldList.add(bean1);
                    break;
                }
            }
        }
        // 显示自定义字段
        showCustomFields();
    }



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Disposes the observers of any pending stage or custom field request together.
        super.onDestroy();
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
