/*
 * Shows one contact's details (phones, addresses, company, labels, share, stage and binding rows)
 * and lets the user edit a few of them. The contact arrives as a UserInfoBean, either through the
 * "UserInfoBean" argument or a setData call. showContactInfo fills and hides the common rows, then
 * refreshTypeViews applies rules that depend on userInfo.type. Picker pages return through
 * onFragmentResult, which switches on the result code, updates userInfo and saves it to DBContacts
 * or to the server via submitUserInfo. Observers of network calls are collected and disposed in
 * onDestroy.
 */
package com.lorveno.project.fragment.contacts.info;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.base.BaseFragment;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.common.YHConfig;
import com.lorveno.project.fragment.contacts.ContactNearbyFragment;
import com.lorveno.project.fragment.contacts.ContactsLabelFragment;
import com.lorveno.project.fragment.other.sms.EnterpriseSmsMainFragment;
import com.lorveno.project.fragment.target.ContactsCompanySelectDepartmentFragment;
import com.lorveno.project.fragment.target.ContactsSelectAction;
import com.lorveno.project.logic.bean.CustomField;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.logic.bean.PaymentTelBean;
import com.lorveno.project.logic.bean.SmsTemplate;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.VcardBean;
import com.lorveno.project.logic.bean.analysis.CustomFieldJson;
import com.lorveno.project.logic.bean.submit.SubmitReturnBean;
import com.lorveno.project.logic.bean.submit.SubmitUserInfoBean;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.belvavio.apps.framework.utils.DateUtil;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.PermissionUtils;
import com.lorveno.project.utils.PhoneUtils;
import com.lorveno.project.utils.SMSUtils;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.UpdateAlarmScheduler;
import com.lorveno.project.utils.UtilTool;
import com.lorveno.project.utils.VcardAnalysisUtils;
import com.lorveno.project.utils.VerificationUtils;
import com.lorveno.project.view.YHEditInfoView;
import com.lorveno.project.view.YHTextInfoView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calvafen.frame.span.RUIAlignMiddleImageSpan;
import com.calvafen.frame.util.RUIResHelper;
import com.calvafen.frame.widget.RUIEmptyView;
import com.calvafen.frame.widget.dialog.RUIBottomSheet;
import com.calvafen.frame.widget.dialog.RUIDialog;
import com.calvafen.frame.widget.dialog.RUIDialogAction;
import com.calvafen.frame.widget.dialog.RUIDialogBuilder;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ContactsDetailsInfoFragment extends BaseFragment {
    @BindView(R.id.contacts_details_info_client_layout)
    LinearLayout clientLayout;
    @BindView(R.id.contacts_details_info_attribute)
    TextView attribute;
    @BindView(R.id.contacts_details_info_label)
    YHEditInfoView label;
    @BindView(R.id.contacts_details_info_share)
    YHEditInfoView share;
    @BindView(R.id.contacts_details_info_stage)
    YHEditInfoView stage;
    @BindView(R.id.contacts_details_info_wx)
    YHEditInfoView wx;
    @BindView(R.id.contacts_details_info_en_wx)
    YHEditInfoView en_wx;
    @BindView(R.id.contacts_details_info_uptime)
    YHEditInfoView uptime;
    @BindView(R.id.contacts_details_info_follow)
    YHEditInfoView follow;
    @BindView(R.id.contacts_details_info_department)
    YHEditInfoView department;
    @BindView(R.id.contacts_details_info_position)
    YHEditInfoView position;
    @BindView(R.id.contacts_details_info_company)
    YHTextInfoView company;
    @BindView(R.id.contacts_details_info_mobile)
    YHEditInfoView mobilePhone;
    @BindView(R.id.contacts_details_info_phone)
    YHEditInfoView telephone;
    @BindView(R.id.contacts_details_info_email)
    YHEditInfoView email;
    @BindView(R.id.contacts_details_info_internet)
    YHEditInfoView internet;
    @BindView(R.id.contacts_details_info_address)
    YHEditInfoView address;
    @BindView(R.id.contacts_details_info_birthday)
    YHEditInfoView birthday;
    @BindView(R.id.contacts_details_info_industry)
    YHEditInfoView industry;
    @BindView(R.id.contacts_details_info_fax)
    YHEditInfoView fax;
    @BindView(R.id.contacts_details_info_remark)
    YHTextInfoView remark;
    @BindView(R.id.contacts_details_info_customfield)
    LinearLayout customfield;
    @BindView(R.id.contacts_details_info_customfield_text)
    TextView contactsDetailsInfoCustomfieldText;
    @BindView(R.id.contacts_details_info_empty)
    RUIEmptyView emptyView;
    @BindView(R.id.contacts_details_info_main)
    LinearLayout mainView;

    /**
     * Label list shown in the label row. It is loaded from DBContacts in refreshTypeViews or
     * replaced by the label picker's result, and it is passed back to that picker on the next
     * open.
     */
    private ArrayList<LabelBean> labels;
    /**
     * The contact being shown. It stays null until setData runs, and onClick, onFragmentResult and
     * the helpers read it without a null check, so those paths require setData first.
     */
    private UserInfoBean userInfo;
    /**
     * mobileRemark is the text shown beside the mobile number and is set by setMobileRemark.
     * mobileNumber is the raw number from phone key 2; dialing and SMS use it even when the row
     * shows a masked form.
     */
    private String mobileRemark, mobileNumber;
    /**
     * displayedMobileNumber is mobileNumber after optional masking and is what the mobile row
     * shows. telephoneNumber is the raw number from phone key 1 or 3.
     */
    private String displayedMobileNumber, telephoneNumber;
    /**
     * Collects the observers of requests started here so onDestroy can dispose them together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Package-private so the response observer in the same package can assign it before calling
     * showCustomFields. loadCustomFields also rebuilds it.
     */
    List<CustomFieldJson> customFields;

    /**
     * Inflates without a parent and binds the annotated fields right away; binding must happen
     * here, before any method reads a view field.
     */
    @Override
    protected View createContentView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_contacts_details_info, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * initView has an empty body, so this currently reduces to initData.
     */
    @Override
    protected void initAll() {
        initView();
        initData();
    }

    protected void initView() {

    }

    /**
     * Loads the contact from the "UserInfoBean" argument with needLoading set. A type 1 contact
     * therefore only shows the loading state here, and its rows stay unfilled until setData() is
     * called later; other types are filled at once. Without arguments nothing is shown.
     */
    protected void initData() {
        if (getArguments() != null) {
            setData((UserInfoBean) getArguments().getSerializable("UserInfoBean"), true);
        }
    }

    /**
     * Each case first returns when the contact has no sysID, which also skips super.onClick; break
     * instead reaches super.onClick. Label opens the label picker for types 1 and 3, and share
     * opens company selection for type 1 only. Department opens its picker only for type 2, when
     * the user is a company admin and VerificationUtils.getJurisdiction accepts supreiorID.
     */
    @Override
    @OnClick({R.id.contacts_details_info_label, R.id.contacts_details_info_share, R.id.contacts_details_info_department})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contacts_details_info_label:
                if (StringUtils.isEmpty(userInfo.sysID)) {
                    return;
                }
                if (userInfo.type == 1 || userInfo.type == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("Type", userInfo.type);
                    // 2002 is also the result code that onFragmentResult handles as the label
                    // case; that method switches on resultCode, not requestCode.
                    bundle.putInt("result", 2002);
                    bundle.putSerializable("Label", labels);
                    ContactsLabelFragment fragment = new ContactsLabelFragment();
                    fragment.setArguments(bundle);
                    startFragmentForResult(fragment, 2002);
                }
                break;
            case R.id.contacts_details_info_share:
                if (StringUtils.isEmpty(userInfo.sysID)) {
                    return;
                }
                if (userInfo.type == 1) {
                    ContactsSelectAction.startCompanySelect(this, userInfo.departmentID, userInfo.postID, 1);
                }
                break;
            case R.id.contacts_details_info_department:
                if (StringUtils.isEmpty(userInfo.sysID)) {
                    return;
                }
                // Leaves the switch, still reaching super.onClick, unless all three conditions
                // hold for a type 2 contact.
                if (userInfo.type != 2 || !GlobalPreference.getInstance(getContext()).getIsCompanyAdmin()
                        || !VerificationUtils.getJurisdiction(userInfo.supreiorID)) {
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("pid", userInfo.supreiorID);
                ContactsCompanySelectDepartmentFragment fragment = new ContactsCompanySelectDepartmentFragment();
                fragment.setArguments(bundle);
                // Requested with 2000, but onFragmentResult switches on the result code, so what
                // runs depends on the code the picker returns; the department case there is 2001.
                startFragmentForResult(fragment, 2000);
                break;
        }
        super.onClick(v);
    }

    /**
     * Results without an Intent or extras are dropped before super is called. 2002 saves new
     * labels and 2003 reloads the contact. 2001 stores a new department and 2009 updates the share
     * text.
     */
    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
        if (data == null || data.getExtras() == null) {
            return;
        }
        super.onFragmentResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 2002:
                labels = (ArrayList<LabelBean>) data.getExtras().getSerializable("Label");
                updateLabelText();
                // Compared before the overwrite below. updata becomes true only when the returned
                // "LabelString" differs from the stored supreiorID, which refreshTypeViews passes
                // to queryLabelForUser for types 1 and 3.
                if (!userInfo.supreiorID.equals(data.getExtras().getString("LabelString"))) {
                    userInfo.updata = true;
                }
                userInfo.supreiorID = data.getExtras().getString("LabelString");
                // submitUserInfo copies operateID 2 into the request and resets it to 0 after a
                // successful submit.
                userInfo.operateID = 2;
                // Type 1 contacts are sent to the server. Other types are only saved to
                // DBContacts, and the update alarm and toast follow only when that save returns
                // true.
                if (userInfo.getType() == 1) {
                    submitUserInfo();
                } else {
                    if (DBContacts.getInstance().updateUserInfo(userInfo)) {
                        UpdateAlarmScheduler.scheduleUpdateAlarm(getContext());
                        showMsg("添加成功");
                    }
                }
                break;
            case 2003:
                String id = data.getExtras().getString("id");
                String sysId = data.getExtras().getString("sysId");
                // Nothing happens when both ids are empty. The contact is re-read from DBContacts
                // only when the returned id or sysId matches the current one; otherwise the
                // existing userInfo is redrawn. needLoading false makes setData fill the rows
                // immediately for any type.
                if (StringUtils.isEmpty(id) && StringUtils.isEmpty(sysId)) {
                    break;
                }
                if ((id != null && id.equals(userInfo.getId())) || (sysId != null && sysId.equals(userInfo.sysID))) {
                    userInfo = DBContacts.getInstance().queryUserInfo(data.getExtras());
                }
                setData(userInfo, false);
                break;
            case 2001:
                // The picked pid is an int stored as a string, e.g. 7 becomes "7".
                // refreshDepartment then overwrites the "pname" text just set, using the company
                // name for pid 0 or a DBContacts lookup otherwise. This change is saved only
                // locally.
                userInfo.supreiorID = "" + data.getExtras().getInt("pid");
                department.setContent(data.getExtras().getString("pname"));
                refreshDepartment("" + data.getExtras().getInt("pid"));
                userInfo.operateID = 2;
                if (DBContacts.getInstance().updateUserInfo(userInfo)) {
                    UpdateAlarmScheduler.scheduleUpdateAlarm(getContext());
                }
                break;
            case 2009:
                // Passes an empty shareID with "AllString" as postID. A contact that had a
                // departmentID therefore now differs, and setShare submits the change.
                setShare("", data.getStringExtra("AllString"));
                break;
        }
    }

    /**
     * Joins the label names with commas, e.g. names A and B give "A,B". The size check stops
     * setLength from receiving -1 on an empty list, and a null or empty list clears the row.
     */
    private void updateLabelText() {
        StringBuilder string = new StringBuilder();
        if (labels != null && labels.size() > 0) {
            for (LabelBean labelBean : labels) {
                string.append(labelBean.getName());
                string.append(",");
            }
            string.setLength(string.length() - 1);
        }
        label.setContent(string.toString());
    }

    /**
     * Fills the rows from the current userInfo and swaps the empty view for the main view.
     * showContactInfo must run first because it sets mobileNumber, which the type 1 remark lookup
     * through UtilTool.query_Belong reads.
     */
    public void setData() {
        showContactInfo();
        if (userInfo.getType() == 1) {
            String belongs = UtilTool.query_Belong(getActivity(), this.mobileNumber);
            setMobileRemark(belongs);
        }
        emptyView.hide();
        mainView.setVisibility(View.VISIBLE);
    }

    /**
     * A type 1 contact with needLoading only stores userInfo and shows the loading state. The
     * caller must then call setData() or setEmptyView to leave that state; every other case fills
     * the rows at once.
     */
    public void setData(UserInfoBean userInfo, boolean needLoading) {
        this.userInfo = userInfo;
        if (userInfo.type == 1 && needLoading) {
            setLoadingShowing();
        } else {
            setData();
        }
    }

    /**
     * Turns the empty view into an error state with a retry button that runs the given listener.
     * It does nothing when the views are not bound.
     */
    public void setEmptyView(View.OnClickListener onClickListener) {
        if (emptyView != null) {
            emptyView.setEmptyImage(R.mipmap.empty_data);
            emptyView.setLoadingShowing(false);
            emptyView.setDetailText("获取客户详情失败");
            emptyView.setButton("重新获取", onClickListener);
        }
    }

    public void setLoadingShowing() {
        if (emptyView != null) {
            emptyView.setLoadingShowing(true);
        }
    }

    /**
     * Copies vcard values into the rows, wires the dial, SMS and location buttons, then decides
     * row visibility and finishes with refreshTypeViews. It returns early when the views are
     * unbound (company is null) or no contact is set.
     */
    private void showContactInfo() {
        if (company == null || userInfo == null) {
            return;
        }
        VcardBean vcard = userInfo.getVcard();
        company.setContentOpenOrClose(userInfo.getCompanyName(), false);
        birthday.setContent(vcard.getBday());
        position.setContent(vcard.getTitle());
        industry.setContent(vcard.getRole());
        internet.setContent(vcard.getUrl());
        remark.setContentOpenOrClose(vcard.getNote(), false);
        department.setContent(vcard.getDepartment());
        // Phone entries are keyed by kind: 1 and 3 both fill the telephone row, 2 fills the mobile
        // row, and 4 and 5 both fill fax. When two keys share a row, the one visited last wins.
        // Keys 1 to 3 read the first number without a size check, so their lists are expected to
        // be non-empty.
        Set<Map.Entry<Integer, List<String>>> userPhone = vcard.getUserPhone().entrySet();
        Iterator<Map.Entry<Integer, List<String>>> iterator = userPhone.iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, List<String>> item = iterator.next();
            List<String> numbers = item.getValue();
            switch (item.getKey()) {
                case 1:
                    telephoneNumber = numbers.get(0);
                    // isHidePhoneNumber decides masking per contact type. telephoneNumber keeps
                    // the raw number for dialing.
                    telephone.setContent(GlobalPreference.getInstance(getActivity()).isHidePhoneNumber(userInfo.getType()) ? StringUtils.getHidePhoneNumber(numbers.get(0)) : numbers.get(0));
                    break;
                case 2:
                    mobileNumber = numbers.get(0);
                    displayedMobileNumber = mobileNumber;
                    if (GlobalPreference.getInstance(getActivity()).isHidePhoneNumber(userInfo.getType())) {
                        displayedMobileNumber = StringUtils.getHidePhoneNumber(mobileNumber);
                    }
                    mobilePhone.setContent(displayedMobileNumber);
                    // Reapplies a remark already known from an earlier setData pass, since the
                    // setContent call above shows only the number.
                    if (!StringUtils.isEmpty(mobileRemark)) {
                        mobilePhone.setRemarks(displayedMobileNumber, mobileRemark);
                    }
                    break;
                case 3:
                    telephoneNumber = numbers.get(0);
                    telephone.setContent(GlobalPreference.getInstance(getActivity()).isHidePhoneNumber(userInfo.getType()) ? StringUtils.getHidePhoneNumber(numbers.get(0)) : numbers.get(0));
                    break;
                case 4:
                    // Equivalent to size() >= 1.
                    if (numbers.size() == 1 || numbers.size() > 1) {
                        fax.setContent(numbers.get(0));
                    }
                    break;
                case 5:
                    if (numbers.size() == 1 || numbers.size() > 1) {
                        fax.setContent(numbers.get(0));
                    }
                    break;
            }
        }

        // The dial and SMS buttons are added only when UtilTool.isDisplayNumber returns false for
        // this type. The handlers read mobileNumber and telephoneNumber at click time, so they use
        // the latest field values. A long press goes to PhoneUtils.diaLongTelephone instead.
        if (!UtilTool.isDisplayNumber(getContext(), userInfo.getType())) {
            mobilePhone.setRightImg1OnClick(R.drawable.rui_icon_dial, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PaymentTelBean data = new PaymentTelBean(userInfo.getType());
                    data.setCallees(mobileNumber);
                    data.setCalleesName(userInfo.getUserName());
                    PhoneUtils.diaTelephone(getContext(),data);
                }
            }, new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    PaymentTelBean data = new PaymentTelBean(userInfo.getType());
                    data.setCallees(mobileNumber);
                    data.setCalleesName(userInfo.getUserName());
                    PhoneUtils.diaLongTelephone(getContext(),data);
                    return true;
                }
            });
            // The SMS button is added only when the raw mobile number passes
            // StringUtils.isPhoneNumber.
            if (StringUtils.isPhoneNumber(mobileNumber)) {
                mobilePhone.setRightImg2OnClick(R.drawable.rui_icon_sms, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSmsOptions(mobileNumber);
                    }
                }, null);
            }
            telephone.setRightImg1OnClick(R.drawable.rui_icon_dial, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PaymentTelBean data = new PaymentTelBean(userInfo.getType());
                    data.setCallees(telephoneNumber);
                    data.setCalleesName(userInfo.getUserName());
                    PhoneUtils.diaTelephone(getContext(),data);
                }
            }, new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    PaymentTelBean data = new PaymentTelBean(userInfo.getType());
                    data.setCallees(telephoneNumber);
                    data.setCalleesName(userInfo.getUserName());
                    PhoneUtils.diaLongTelephone(getContext(),data);
                    return true;
                }
            });
            // As in the mobile case, this check and the SMS target both use the raw
            // telephoneNumber rather than the displayed text.
            if (StringUtils.isPhoneNumber(telephoneNumber)) {
                telephone.setRightImg2OnClick(R.drawable.rui_icon_sms, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSmsOptions(telephoneNumber);
                    }
                }, null);
            }
        }

        email.setContent(VcardAnalysisUtils.getVcardEmail(vcard));
        // Address keys 1 and 2 both fill the single address row with their first entry. Empty
        // lists are skipped, and when both keys exist the one visited last wins.
        Set<Map.Entry<Integer, List<String>>> userAddress = vcard.getUserAddress().entrySet();
        Iterator<Map.Entry<Integer, List<String>>> addressIterator = userAddress.iterator();
        while (addressIterator.hasNext()) {
            Map.Entry<Integer, List<String>> item = addressIterator.next();
            List<String> addresses = item.getValue();
            switch (item.getKey()) {
                case 1:
                    if (addresses.size() > 0) {
                        address.setContent(addresses.get(0));
                    }
                    break;
                case 2:
                    if (addresses.size() > 0) {
                        address.setContent(addresses.get(0));
                    }
                    break;
            }
        }


        // The location button needs a non-zero latitude, a non-empty address text and a type 1
        // contact. On click it asks for the four permissions under request code 22 and opens
        // ContactNearbyFragment with the contact only when PermissionUtils.getPermission returns
        // true.
        if (userInfo.getLatitude() != 0 && !StringUtils.isEmpty(address.getContent()) && userInfo.getType() == 1) {
            address.setRightImg1OnClick(R.drawable.icon_location_client, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PermissionUtils.getPermission(getBaseFragmentActivity(), 22, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_PHONE_STATE", "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS")) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("UserInfoBean", userInfo);
                        startFragmentWithArguments(new ContactNearbyFragment(), bundle);
                    } else {
                        showMsg(R.string.hint_permission_location);
                    }
                }
            }, null);
        }

        // Birthday is hidden for every type, and no later step here shows it again.
        birthday.setVisibility(View.GONE);
        // Type 1 contacts with a configured system field list defer to applySystemFieldVisibility.
        // Otherwise each row is shown exactly when it has content; the mobile row checks the raw
        // mobileNumber, not the row text.
        if (userInfo.getType() == 1 && !StringUtils.isEmpty(GlobalPreference.getInstance(getActivity()).getSystemField())) {
            applySystemFieldVisibility();
        } else {
            company.setVisibility(TextUtils.isEmpty(company.getContent()) ? View.GONE : View.VISIBLE);
            position.setVisibility(TextUtils.isEmpty(position.getContent()) ? View.GONE : View.VISIBLE);
            industry.setVisibility(TextUtils.isEmpty(industry.getContent()) ? View.GONE : View.VISIBLE);
            internet.setVisibility(TextUtils.isEmpty(internet.getContent()) ? View.GONE : View.VISIBLE);
            remark.setVisibility(TextUtils.isEmpty(remark.getContent()) ? View.GONE : View.VISIBLE);
            address.setVisibility(TextUtils.isEmpty(address.getContent()) ? View.GONE : View.VISIBLE);
            email.setVisibility(TextUtils.isEmpty(email.getContent()) ? View.GONE : View.VISIBLE);
            mobilePhone.setVisibility(TextUtils.isEmpty(mobileNumber) ? View.GONE : View.VISIBLE);
            telephone.setVisibility(TextUtils.isEmpty(telephone.getContent()) ? View.GONE : View.VISIBLE);
            fax.setVisibility(TextUtils.isEmpty(fax.getContent()) ? View.GONE : View.VISIBLE);
        }

        // The uptime row is only ever set and shown here; in other cases it keeps whatever
        // visibility it already had.
        if (userInfo.getType() == 1 && userInfo.getServiceTime() != 0) {
            uptime.setContent(DateUtil.parseStringByTimeMilles(userInfo.getServiceTime()));
            uptime.setVisibility(View.VISIBLE);
        }

        // Runs last so its type rules override the visibility chosen above, such as type 2 hiding
        // company and address.
        refreshTypeViews();
    }

    private void showSmsOptions(final String phoneNumber) {
        // type 4 contacts only get the plain phone SMS
        if (userInfo.getType() != 4) {
            // Other contacts get a sheet whose item tags pick the action: "1" phone SMS, "2"
            // enterprise SMS and "3" SMS service. "2" appears only when isCanSendEnterpriseSms
            // allows it, and "3" only for type 1 with at least one stored template. Only tag "1"
            // uses phoneNumber; tags "2" and "3" open EnterpriseSmsMainFragment with the whole
            // contact, and "3" adds SendType 1.
            RUIBottomSheet.BottomListSheetBuilder builder = new RUIBottomSheet.BottomListSheetBuilder(getContext());
            builder.addItem("发送手机短信", "1");
            if (GlobalPreference.getInstance(getContext()).isCanSendEnterpriseSms()) {
                builder.addItem("发送企业短信", "2");
            }
            boolean hasSmsService = false;
            if (userInfo.type == 1) {
                List<SmsTemplate> smsTemplates = DBOther.getInstance().getSmsTemplates(1, 0, 1);
                if (smsTemplates != null && smsTemplates.size() > 0) {
                    hasSmsService = true;
                }
            }
            if (hasSmsService) {
                builder.addItem("发送短信服务", "3");
            }
            builder.setOnSheetItemClickListener(new RUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                @Override
                public void onClick(RUIBottomSheet dialog, View itemView, int position, String tag) {
                    dialog.dismiss();
                    if (tag.equals("1")) {
                        SMSUtils.doSendSMSTo(getContext(), phoneNumber, "");
                    } else {
                        Bundle bundle;
                        EnterpriseSmsMainFragment fragment;
                        if (tag.equals("2")) {
                            bundle = new Bundle();
                            bundle.putSerializable("UserInfoBean", userInfo);
                            fragment = new EnterpriseSmsMainFragment();
                        } else if (tag.equals("3")) {
                            bundle = new Bundle();
                            bundle.putSerializable("UserInfoBean", userInfo);
                            bundle.putInt("SendType", 1);
                            fragment = new EnterpriseSmsMainFragment();
                        } else {
                            // Any other tag closes the sheet and does nothing more.
                            return;
                        }
                        fragment.setArguments(bundle);
                        startFragment(fragment);
                    }
                }
            }).build().show();
        } else {
            SMSUtils.doSendSMSTo(getContext(), phoneNumber, "");
        }
    }

    /**
     * Applies the rules that depend on userInfo.type to the rows showContactInfo already filled.
     * It then sets the attribute title, the label title and the client-only rows, and finally
     * shows department only when it has content.
     */
    private void refreshTypeViews() {
        switch (userInfo.type) {
            case 1:
                // Custom fields are built only when the contact carries custom JSON. The follow
                // row is hidden when chatID equals the user's own postID; otherwise it is filled
                // from queryCompanyUserInfo.
                if (!StringUtils.isEmpty(userInfo.getCustom())) {
                    loadCustomFields();
                }
                if (!TextUtils.isEmpty(userInfo.chatID) && userInfo.chatID.equals(GlobalPreference.getInstance(getContext()).getPostID())) {
                    follow.setVisibility(View.GONE);
                } else {
                    follow.setContent(DBContacts.getInstance().queryCompanyUserInfo(userInfo.chatID));
                }
                // Called with the contact's own ids, so isDifferent returns false for both and
                // nothing is submitted; this call only fills the share text.
                setShare(userInfo.departmentID, userInfo.postID);
                // falls through: customers also get the label and company handling
            case 3:
                // When supreiorID is empty, labels keeps its previous value and updateLabelText
                // redraws that.
                if (!TextUtils.isEmpty(userInfo.supreiorID)) {
                    labels = (ArrayList<LabelBean>) DBContacts.getInstance().queryLabelForUser(userInfo.supreiorID, userInfo.type, true);
                }
                updateLabelText();
                if (!StringUtils.isEmpty(userInfo.getCompany_name())) {
                    company.setContentOpenOrClose(userInfo.getCompany_name(), false);
                    company.setVisibility(TextUtils.isEmpty(company.getContent()) ? View.GONE : View.VISIBLE);
                }
                break;
            case 2:
                // Requires supreiorID to be "0" or numeric, as refreshDepartment explains. The
                // fragment itself then replaces the department listener set at bind time, so taps
                // reach onClick's department case.
                refreshDepartment(userInfo.supreiorID);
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
        // Only type 1 gets the client block with stage and binding rows. Type 2 hides the
        // attribute, label and client rows, and type 4 matches no branch here.
        if (userInfo.type == 1) {
            attribute.setText("客户属性");
            label.setTitle(getString(R.string.userinfo_tag), false);
            clientLayout.setVisibility(View.VISIBLE);
            setupStage();
            setupWorkWx();
            setupEnterpriseWx();
        } else if (userInfo.type == 3) {
            attribute.setText("个人属性");
            label.setTitle(getString(R.string.userinfo_group), false);
            clientLayout.setVisibility(View.GONE);
        } else if (userInfo.type == 2) {
            attribute.setVisibility(View.GONE);
            label.setVisibility(View.GONE);
            clientLayout.setVisibility(View.GONE);
        }
        // Runs after everything else, so any department with content ends up visible, even when
        // applySystemFieldVisibility had hidden it.
        department.setVisibility(TextUtils.isEmpty(department.getContent()) ? View.GONE : View.VISIBLE);
    }

    /**
     * "0" maps to the company name from preferences. Any other value is parsed with
     * Integer.valueOf and looked up with a second argument of 2, so the argument must be non-null
     * and numeric or the parse throws.
     */
    private void refreshDepartment(String supreiorID) {
        if (supreiorID.equals("0")) {
            department.setContent(GlobalPreference.getInstance(getContext()).getCompanyName());
        } else {
            String ship_id = DBContacts.getInstance().queryLabelNameToID(Integer.valueOf(supreiorID), 2);
            department.setContent(ship_id);
        }
    }

    /**
     * Fills the share row and submits the contact when the ids changed. A shareID of "0" shows the
     * company name; otherwise queryCompanyShare is used when either id is non-empty, and the row
     * is cleared when both are empty. Example: with departmentID "12", setShare("", "5") shows the
     * looked-up text, finds "" differs from "12", stores both ids, sets operateID 2 and submits.
     */
    public void setShare(String shareID, String postID) {
        String company_share = "";
        if (!TextUtils.isEmpty(shareID) && shareID.equals("0")) {
            company_share = GlobalPreference.getInstance(getContext()).getCompanyName();
        } else if (!TextUtils.isEmpty(shareID) || !TextUtils.isEmpty(postID)) {
            company_share = DBContacts.getInstance().queryCompanyShare(shareID, postID);
        }
        share.setContent(company_share);
        if (isDifferent(shareID, userInfo.departmentID) || isDifferent(postID, userInfo.postID)) {
            userInfo.setDepartmentID(shareID);
            userInfo.setPostID(postID);
            userInfo.setOperateID(2);
            userInfo.updata = true;
            submitUserInfo();
        }
    }

    /**
     * Treats null and "" as the same empty value. (null, "") gives false, ("", "3") gives true,
     * ("3", "3") gives false and ("3", "4") gives true.
     */
    private boolean isDifferent(String shareID, String ID) {
        if (TextUtils.isEmpty(shareID) && TextUtils.isEmpty(ID)) {
            return false;
        } else {
            if (TextUtils.isEmpty(shareID) || TextUtils.isEmpty(ID)) {
                return true;
            } else {
                return !shareID.equals(ID);
            }
        }
    }

    /**
     * The remark is stored even when the row is unbound, so showContactInfo can apply it later. It
     * is drawn beside displayedMobileNumber, the possibly masked text.
     */
    private void setMobileRemark(String mobileRemark) {
        this.mobileRemark = mobileRemark;
        if (mobilePhone != null && !StringUtils.isEmpty(this.mobileRemark)) {
            mobilePhone.setRemarks(displayedMobileNumber, this.mobileRemark);
        }
    }

    /**
     * Without a stage name the row gets neither content nor a click handler. Each click reloads
     * the stage list from DBContacts with argument 5 and adds items in list order, so the sheet
     * position indexes stages directly. A request is made only when both the id and the name
     * differ from the current stage.
     */
    private void setupStage() {
        if (StringUtils.isEmpty(userInfo.getStageName())) {
            return;
        }
        stage.setContent(userInfo.getStageName());
        stage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List<LabelBean> stages = DBContacts.getInstance().getStageList(5);
                RUIBottomSheet.BottomListSheetBuilder builder = new RUIBottomSheet.BottomListSheetBuilder(getContext());
                for (LabelBean stage : stages) {
                    builder.addItem(stage.getName());
                }
                builder.setOnSheetItemClickListener(new RUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(RUIBottomSheet dialog, View itemView, int position, String tag) {
                        dialog.dismiss();
                        LabelBean labelBean = stages.get(position);
                        if (userInfo.getStageId() != labelBean.getId() && !userInfo.getStageName().equals(labelBean.getName())) {
                            updateStage(labelBean);
                        }
                    }
                }).build().show();
            }
        });
    }

    /**
     * Sends the stage change. Only on code 0 does it update the row, userInfo and the local copy
     * via updateLocalUserInfo; any other code or an error shows the server message. Both paths
     * close the progress bar, and the id is narrowed to int when stored.
     */
    private void updateStage(final LabelBean label) {
        showLoadProgressBar(R.string.please_wait);
        BaseObserver baseEntityBaseObserver = new BaseObserver() {
            @Override
            public void onHandleError(int code, String msg) {
                dismiss();
                showMsg(msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity entity) {
                dismiss();
                if (entity.getCode() == 0) {
                    showMsg("修改成功!");
                    stage.setContent(label.getName());
                    userInfo.setStageId((int) label.getId());
                    userInfo.setStageName(label.getName());
                    DBContacts.getInstance().updateLocalUserInfo(userInfo);
                } else {
                    showMsg(entity.getMessage());
                }
            }
        };
        HttpRetrofitHelper.getInstance(getActivity())
                .getHttpRequestHelper().updataStageData(getActivity(), userInfo.getId(), label.getId(), baseEntityBaseObserver);
        disposables.add(baseEntityBaseObserver);
    }

    /**
     * Hides all eleven detail rows, then shows each again only when it has content and systemField
     * contains its key as a substring. For example, systemField "email,fax" with a telephone and
     * an email set shows only email, plus mobile. Mobile returns whenever mobileNumber is
     * non-empty, regardless of the keys, and birthday is not touched.
     */
    private void applySystemFieldVisibility() {
        String systemField = GlobalPreference.getInstance(getActivity().getApplicationContext()).getSystemField();
        if (!StringUtils.isEmpty(systemField)) {
            mobilePhone.setVisibility(View.GONE);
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


            if (!TextUtils.isEmpty(mobileNumber))
                mobilePhone.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(telephone.getContent()) && systemField.contains("telephone"))
                telephone.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(email.getContent()) && systemField.contains("email"))
                email.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(position.getContent()) && systemField.contains("job"))
                position.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(department.getContent()) && systemField.contains("department"))
                department.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(industry.getContent()) && systemField.contains("industry"))
                industry.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(fax.getContent()) && systemField.contains("fax"))
                fax.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(company.getContent()) && systemField.contains("company"))
                company.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(internet.getContent()) && systemField.contains("internet"))
                internet.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(address.getContent()) && systemField.contains("address"))
                address.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(remark.getContent()) && systemField.contains("remark"))
                remark.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs only when isOpenWorkWx is set; otherwise the en_wx row is hidden. A contact with a
     * non-empty wcbid first shows placeholder text, then an asynchronous lookup replaces it with
     * the returned name. The null check on en_wx covers a reply that arrives after the views are
     * unbound. Clicking a bound row opens an unbind confirmation, and an unbound one opens
     * ContactsEnWxBindFragment with request code 2003.
     */
    private void setupEnterpriseWx() {
        if (GlobalPreference.getInstance(getContext()).isOpenWorkWx()) {
            if (!StringUtils.isEmpty(userInfo.getWcbid())) {
                en_wx.setContent("已绑定企业微信");
                BaseObserver<String> observer = new BaseObserver<String>() {
                    @Override
                    public void onHandleError(int code, String msg) {

                    }

                    @Override
                    public void onHandleSuccess(BaseEntity<String> tBaseEntity) {
                        if (tBaseEntity.getCode() == 0 && en_wx != null) {
                            en_wx.setContent(tBaseEntity.getData() + "(已绑定)");
                        }
                    }
                };
                HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getEnterpriseWxCName(getContext(), userInfo.getId(), observer);
                disposables.add(observer);
            } else {
                en_wx.setContent("未绑定企业微信");
            }
            en_wx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("UserInfoBean", userInfo);
                    if (!StringUtils.isEmpty(userInfo.getWcbid())) {
                        // The follower name comes from the contact found by chatID through
                        // getContactByServerId(..., 2) and stays blank when none is found.
                        UserInfoBean mBinderId = DBContacts.getInstance().getContactByServerId(userInfo.getChatID(),2);
                        StringBuffer sb = new StringBuffer("[icon]\n客户名称:");
                        sb.append(userInfo.getUserName());
                        sb.append("\n客户跟进人:");
                        sb.append((mBinderId == null ? "" : mBinderId.getUserName()));

                        TextView customView = new TextView(getContext());
                        customView.setPadding(
                                RUIResHelper.getAttrDimen(getContext(), R.attr.rui_content_spacing_horizontal),
                                0,
                                RUIResHelper.getAttrDimen(getContext(), R.attr.rui_content_spacing_horizontal),
                                RUIResHelper.getAttrDimen(getContext(), R.attr.rui_content_spacing_horizontal));
                        customView.setTextSize(TypedValue.COMPLEX_UNIT_PX, RUIResHelper.getAttrDimen(getContext(), R.attr.rui_theme_text_size_4));
                        customView.setTextColor(RUIResHelper.getAttrColor(getContext(), R.attr.rui_config_color_gray_6));
                        customView.setText("解除企业微信客户关联会话记录依旧保留");
                        SpannableString message = new SpannableString(sb);
                        Drawable d = getContext().getResources().getDrawable(R.mipmap.wx_icon_unbind);
                        // When the drawable is null its bounds are skipped, but the span is still
                        // created with it.
                        if (d != null)
                            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                        RUIAlignMiddleImageSpan imageSpan = new RUIAlignMiddleImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE, 2);
                        // The message starts with the six-character text "[icon]", and the span
                        // over 0 to 6 draws the unbind icon in its place.
                        message.setSpan(imageSpan, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        RUIDialogBuilder<RUIDialog.MessageDialogBuilder> builder = new RUIDialog.MessageDialogBuilder(getContext());
                        builder.setTitle("企业微信客户解绑")
                                .setMessageGravity(Gravity.CENTER_HORIZONTAL)
                                .setMessage(message)
                                .setCustomerView(customView);
                        builder.addAction("取消", new RUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(RUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        }).addAction(0, "解绑", RUIDialogAction.ACTION_PROP_NEGATIVE, new RUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(RUIDialog dialog, int index) {
                                dialog.dismiss();
                                unbindEnterpriseWx();
                            }
                        }).create().show();
                    } else {
                        ContactsEnWxBindFragment fragment = new ContactsEnWxBindFragment();
                        fragment.setArguments(bundle);
                        startFragmentForResult(fragment, 2003);
                    }
                }
            });
        } else {
            en_wx.setVisibility(View.GONE);
        }
    }

    /**
     * Runs only when isOpenWorkPhone is set; otherwise the wx row is hidden. When wxId is set, a
     * click opens ContactsWxInfoFragment with that WxId. When it is unset, a click opens
     * ContactsWxBindFragment only if YHConfig.isMiPhone() is true and otherwise does nothing. Both
     * pages use request code 2003.
     */
    private void setupWorkWx() {
        if (GlobalPreference.getInstance(getContext()).isOpenWorkPhone()) {
            if (!StringUtils.isEmpty(userInfo.getWxId())) {
                wx.setContent("已绑定工作机微信");
            } else {
                wx.setContent("未绑定工作机微信");
            }
            wx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ClientId", userInfo.getId());
                    bundle.putSerializable("UserInfoBean", userInfo);
                    BasicFragment fragment;
                    if (!StringUtils.isEmpty(userInfo.getWxId())) {
                        bundle.putString("WxId", userInfo.getWxId());
                        fragment = new ContactsWxInfoFragment();
                    } else if (YHConfig.isMiPhone()) {
                        fragment = new ContactsWxBindFragment();
                    } else {
                        return;
                    }
                    fragment.setArguments(bundle);
                    startFragmentForResult(fragment, 2003);
                }
            });
        } else {
            wx.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the server to unbind the contact. The success callback resets the row text, clears
     * wcbid and saves through updateUserInfo, while an error shows its message; both paths close
     * the progress bar.
     */
    private void unbindEnterpriseWx() {
        showLoadProgressBar(R.string.please_wait);
        BaseObserver observer = new BaseObserver() {
            @Override
            public void onHandleError(int code, String msg) {
                dismiss();
                showMsg(msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity tBaseEntity) {
                dismiss();
                en_wx.setContent("未绑定企业微信");
                userInfo.setWcbid("");
                DBContacts.getInstance().updateUserInfo(userInfo);
            }
        };
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().unBindEnterpriseWxClient(getContext(), userInfo.getId(), observer);
        disposables.add(observer);
    }

    /**
     * Renders customFields as rows and also stores them on userInfo.customFieldList. The container
     * is emptied and rebuilt on each call, with one YHTextInfoView per field that has a non-empty
     * value. The header text is shown only when at least one row was added: three fields with one
     * empty value give two rows and a visible header. A null or empty list leaves the container
     * untouched.
     */
    final void showCustomFields() {
        if (customFields != null && customFields.size() != 0) {
            userInfo.customFieldList = customFields;
            customfield.setVisibility(View.VISIBLE);
            customfield.removeAllViews();
            for (CustomFieldJson fieldJson : customFields) {
                if (TextUtils.isEmpty(fieldJson.getValue())) {
                    continue;
                }
                YHTextInfoView infoView = new YHTextInfoView(getContext());
                infoView.setTitle(fieldJson.getAttribute_name(), false);
                infoView.setBackground(RUIResHelper.getAttrDrawable(getContext(), R.attr.rui_s_list_item_bg_with_border_bottom));
                infoView.setContentOpenOrClose(fieldJson.getValue(), false);
                customfield.addView(infoView);
            }
            if (customfield.getChildCount() > 0) {
                contactsDetailsInfoCustomfieldText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Rebuilds the customFields field by matching the contact's custom JSON against the field
     * definitions from DBOther. Entries keep the JSON order, and each key takes the first
     * definition whose bfield equals it. That definition object gets the value and is added, while
     * keys with no match are dropped. Malformed JSON throws from Gson here.
     */
    private void loadCustomFields() {
        customFields = new ArrayList<>();
        List<CustomFieldJson> baseAttrDatas = DBOther.getInstance().getClientCustomField();
        String value = userInfo.getCustom();
        Type type = new TypeToken<List<CustomField>>() {
        }.getType();
        // This local list shadows the field, which is reached as this.customFields below.
        List<CustomField> customFields = new Gson().fromJson(value, type);
        for (CustomField customField : customFields) {
            for (CustomFieldJson attrData : baseAttrDatas) {
                if (customField.getKey().equals(attrData.getBfield())) {
                    attrData.setValue(customField.getValue());
                    this.customFields.add(attrData);
                    break;
                }
            }
        }
        showCustomFields();
    }

    /**
     * Sends the contact to the server as a one-element list of string maps.
     * AppStringUtils.reflectToMap turns the bean fields into a map, then each custom field key and
     * value is put into the same map, replacing any entry with that key. On success operateID is
     * reset to 0 and the contact is saved to DBContacts; on error only a toast shows.
     */
    private void submitUserInfo() {
        showLoadProgressBar(R.string.please_wait);
        List<Map<String, String>> lists = new ArrayList<>();
        SubmitUserInfoBean bean = new SubmitUserInfoBean();
        bean.sysId = userInfo.getSysID();
        bean.id = userInfo.getId();
        bean.sex = userInfo.getSex();
        bean.operateID = userInfo.getOperateID();
        bean.cid = userInfo.getSupreiorID();
        bean.type = userInfo.getType();
        bean.vcard = userInfo.getVcardString();
        bean.cshare = userInfo.getDepartmentID();
        bean.pshare = userInfo.getPostID();
        bean.cshare = userInfo.getDepartmentID();
        bean.pshare = userInfo.getPostID();
        // Numeric values are sent as text, e.g. a latitude of 0.0 becomes "0.0".
        bean.coid = userInfo.getCompany_id() + "";
        bean.outlat = userInfo.getLatitude() + "";
        bean.outlng = userInfo.getLongitude() + "";
        Map<String, String> map = AppStringUtils.reflectToMap(bean);
        try {
            //自定义字段
            String value = userInfo.getCustom();
            Type type = new TypeToken<List<CustomField>>() {
            }.getType();
            // If custom is null or not valid JSON, the parse or the loop throws. The catch drops
            // that exception, and the request goes out without custom fields.
            List<CustomField> customFields = new Gson().fromJson(value, type);
            for (CustomField customField : customFields) {
                map.put(customField.getKey(), customField.getValue());
            }
        } catch (Exception e) {

        }
        lists.add(map);
        BaseObserver<List<SubmitReturnBean>> baseObserver = new BaseObserver<List<SubmitReturnBean>>() {
            @Override
            public void onHandleError(int resultCode, String msg) {
                dismiss();
                ToastUtil.showDefaultToast(msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<SubmitReturnBean>> baseEntity) {
                dismiss();
                userInfo.setOperateID(0);
                DBContacts.getInstance().updateUserInfo(userInfo);
                showMsg(getString(R.string.edit_success));
            }
        };
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().
                updateClientAddressBookNew(getContext(), lists, true, baseObserver);
        // Registered with addDisposable rather than the local disposables set.
        addDisposable(baseObserver);
    }

    /**
     * After the base teardown, disposes every observer collected in disposables by the stage,
     * en_wx and unbind requests.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            disposables.clear();
        }
    }
}
