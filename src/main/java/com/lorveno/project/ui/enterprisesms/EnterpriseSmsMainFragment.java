/*
 * Builds one templated SMS for each chosen recipient and submits them in a single request. Radio
 * buttons set targetType, which decides whether recipients come from companies (type 2) or from
 * users (types 1 and 3). The recipient picker fills those lists through onFragmentResult, and
 * SmsTemplateView holds the chosen template. A non-null userInfo is a single preselected recipient
 * that replaces the lists, and changing group or returning from the picker clears it. sendSms
 * turns the template and recipients into SubmitSmsTemplate entries and sends them through
 * HttpRetrofitHelper; the request observer lives in a CompositeDisposable that onDestroy disposes.
 */
package com.lorveno.project.ui.enterprisesms;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.DBCompanyBean;
import com.lorveno.project.logic.bean.SmsTemplate;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.result.SMSResult;
import com.lorveno.project.logic.bean.submit.SubmitSmsTemplate;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.socket.SocketServiceManager;
import com.lorveno.project.ui.Target.MultiSelectall.ContactMultiSelectActivity;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.base.FragmentDataHolder;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.ui.enterprisesms.setting.EnterpriseSmsSettingActivity;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.widgets.basic.GlobalEditInfo;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseSmsMainFragment extends BaseFragment {

    /**
     * Shows the chosen recipients' names joined by commas; a click on it is handled in onClick,
     * which opens the recipient picker.
     */
    private GlobalEditInfo ccField;
    private RadioGroup choiceGroup;
    private RadioButton companyRadio;
    private RadioButton clientRadio;
    private RadioButton personalRadio;
    private SmsTemplateView templateView;
    /**
     * Single recipient taken from the arguments; while non-null, sendSms uses only it and ignores
     * companies and users.
     */
    private UserInfoBean userInfo;

    /**
     * Recipients for targetType 2; the picker result replaces the whole list rather than merging
     * into it.
     */
    private ArrayList<DBCompanyBean> companies = new ArrayList<>();
    /**
     * Recipients for targetType 1 and 3; the picker result also replaces this list.
     */
    private ArrayList<UserInfoBean> users = new ArrayList<>();

    // 2 = company, 1 = client, 3 = personal
    private int targetType = 2;

    /**
     * Created in initData, and onDestroy disposes it only if it is non-null.
     */
    private CompositeDisposable disposables;

    public static EnterpriseSmsMainFragment newInstance() {
        return new EnterpriseSmsMainFragment();
    }


    /**
     * Appends each name and a comma, then drops the last character. Two companies A and B give
     * "A,B," and then "A,B". An empty list gives "", which the isEmpty check returns directly so
     * substring(0, -1) never runs.
     */
    private void fillCcNames() {
        String ccNames = "";
        if (targetType == 2) {
            for (DBCompanyBean company : companies) {
                ccNames += company.getUserInfoBean().getUserName() + ",";
            }
        } else {
            for (UserInfoBean user : users) {
                ccNames += user.getUserName() + ",";
            }
        }
        ccField.setContent(StringUtil.isEmpty(ccNames) ? "" : ccNames.substring(0, ccNames.length() - 1));
    }

    @Override
    protected void initViews() {
        ccField = (GlobalEditInfo) findView(R.id.enterprisesms_main_cc);
        choiceGroup = (RadioGroup) findView(R.id.enterprisesms_main_choise);
        companyRadio = (RadioButton) findView(R.id.enterprisesms_main_company);
        clientRadio = (RadioButton) findView(R.id.enterprisesms_main_client);
        personalRadio = (RadioButton) findView(R.id.enterprisesms_main_personal);
        templateView = (SmsTemplateView) findView(R.id.enterprisesms_main_template);
        findView(R.id.enterprisesms_main_send).setOnClickListener(this);
        // When isCanSetCrm() is false the client option is hidden, so only company and personal
        // can be chosen by hand. An argument of type 1 can still check it.
        if (!AppSettings.getInstance(getContext().getApplicationContext()).isCanSetCrm()) {
            clientRadio.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        setTopTitle(R.string.lattice_enterprisesms, true);
        disposables = new CompositeDisposable();
        // The toolbar's right icon opens the SMS settings screen.
        setMainTitleRightDrawableAndClick(R.drawable.setting_white, new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                loadActivity(EnterpriseSmsSettingActivity.class);
            }
        });
        ccField.setOnClickListener(this);
        // Switching group clears the displayed names, the companies and users lists and userInfo.
        choiceGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any checked id other than the company or client radio maps to 3 (personal).
                if (i == companyRadio.getId()) {
                    targetType = 2;
                } else if (i == clientRadio.getId()) {
                    targetType = 1;
                } else {
                    targetType = 3;
                }
                companies = new ArrayList<>();
                users = new ArrayList<>();
                userInfo = null;
                ccField.setContent("");
            }
        });


        // The argument is ignored; see sendEventCode.
        sendEventCode(1);

        // A "UserInfoBean" argument preselects one recipient and its group. setChecked fires the
        // listener above, which clears the field and userInfo, so both must be set after the switch. A type
        // outside 1 to 3 leaves the radios unchanged but still sets targetType.
        if (getArguments() != null) {
            userInfo = (UserInfoBean) getArguments().get("UserInfoBean");
            if (userInfo != null) {

                targetType = userInfo.type;
                switch (userInfo.type) {
                    case 1:
                        clientRadio.setChecked(true);
                        break;
                    case 2:
                        companyRadio.setChecked(true);
                        break;
                    case 3:
                        personalRadio.setChecked(true);
                        break;
                }
                userInfo = (UserInfoBean) getArguments().get("UserInfoBean");
                ccField.setContent(userInfo.getUserName());
            }

        }
    }

    public void sendEventCode(int eventCode) {
        // The argument is not used; a fixed request code is sent.
        SocketServiceManager.getInstance().sendCode(1342177297);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprisesms_main;
    }

    /**
     * Checks that there is a template and at least one recipient, then builds one entry per
     * recipient with a phone. Entries whose formatted number fails isMobileNumber are left out. If
     * at least one entry remains, a loading dialog is shown and all entries go out in one sendSMS
     * call.
     */
    public void sendSms() {

        // A missing template, or one with empty content, shows a toast and stops before any
        // recipient is read.
        if (templateView.getChoiseSmsTemplate() == null || StringUtil.isEmpty(templateView.getChoiseSmsTemplate().content)) {
            ToastUtil.showDefaultToast(getResources().getString(R.string.null_model));
            return;
        }

        // Needs either the single recipient or a non-empty list for the current group. For
        // example, targetType 3 with users empty and userInfo null shows the "no receiver" toast.
        if (userInfo == null && (targetType == 2 ? companies : users).isEmpty()) {

            ToastUtil.showDefaultToast(getResources().getString(R.string.null_reveive));
            return;
        }
        List<SubmitSmsTemplate> templates = new ArrayList<>();
        // In the company group, each recipient's name, phone, type and id come from the
        // UserInfoBean inside its DBCompanyBean.
        if (targetType == 2) {

            if (userInfo == null || templateView.getChoiseSmsTemplate() == null) {
                for (DBCompanyBean company : companies) {
                    SubmitSmsTemplate smsTemplate = new SubmitSmsTemplate();
                    //短信模板中排除收件人号码为空的发送
                    if (StringUtil.isEmpty(company.getUserInfoBean().mobilePhone)) {
                        continue;
                    }
                    // The stored number goes through formatPhone for the mobile field, while the
                    // placeholder below receives the unformatted mobilePhone.
                    smsTemplate.mobile = KeyboardUtils.formatPhone(company.getUserInfoBean().mobilePhone, "");
                    // String.replace swaps every occurrence of each bracketed placeholder. The two
                    // sender placeholders take getLoginName() and getUserName(), and the two
                    // recipient placeholders take this company's user name and phone.
                    smsTemplate.content = templateView.getChoiseSmsTemplate()
                            .content
                            .replace("[发送人姓名]", getLoginName())
                            .replace("[发送人电话]", getUserName())
                            .replace("[接收人姓名]", company.getUserInfoBean().getUserName())
                            .replace("[接收人电话]", company.getUserInfoBean().mobilePhone);
                    // fromwhere carries the recipient's type, sendid its id and tplid the chosen
                    // template's id.
                    smsTemplate.fromwhere = company.getUserInfoBean().type;
                    smsTemplate.sendid = company.getUserInfoBean().id;
                    smsTemplate.tplid = templateView.getChoiseSmsTemplate().id;
                    // A number that fails isMobileNumber drops the entry without any message.
                    if (StringUtil.isMobileNumber(smsTemplate.mobile)) {
                        templates.add(smsTemplate);
                    }
                }
            } else {
                SubmitSmsTemplate smsTemplate = new SubmitSmsTemplate();
                //短信模板中排除收件人号码为空的发送
                if (StringUtil.isEmpty(userInfo.mobilePhone)) {
                    // A single recipient with no phone ends sendSms with no toast and no request.
                    return;
                }
                smsTemplate.mobile = KeyboardUtils.formatPhone(userInfo.mobilePhone, "");
                smsTemplate.content = templateView.getChoiseSmsTemplate()
                        .content
                        .replace("[发送人姓名]", getLoginName())
                        .replace("[发送人电话]", getUserName())
                        .replace("[接收人姓名]", userInfo.getUserName())
                        .replace("[接收人电话]", userInfo.mobilePhone);
                smsTemplate.fromwhere = userInfo.type;
                smsTemplate.sendid = userInfo.id;
                smsTemplate.tplid = templateView.getChoiseSmsTemplate().id;
                smsTemplate.tplid = templateView.getChoiseSmsTemplate().id;
                if (StringUtil.isMobileNumber(smsTemplate.mobile)) {
                    templates.add(smsTemplate);
                }
            }

        } else {
            // The client and personal groups read recipients straight from users.
            if (userInfo == null) {
                for (UserInfoBean company : users) {
                    SubmitSmsTemplate smsTemplate = new SubmitSmsTemplate();
                    //短信模板中排除收件人号码为空的发送
                    if (StringUtil.isEmpty(company.mobilePhone)) {
                        continue;
                    }
                    smsTemplate.mobile = KeyboardUtils.formatPhone(company.mobilePhone, "");
                    smsTemplate.content = templateView.getChoiseSmsTemplate()
                            .content
                            .replace("[发送人姓名]", getLoginName())
                            .replace("[发送人电话]", getUserName())
                            .replace("[接收人姓名]", StringUtil.isEmpty(company.getUserName()) ? "先生/女士" : company.getUserName())
                            .replace("[接收人电话]", company.mobilePhone);
                    smsTemplate.fromwhere = company.type;
                    smsTemplate.sendid = company.id;
                    smsTemplate.tplid = templateView.getChoiseSmsTemplate().id;
                    if (StringUtil.isMobileNumber(smsTemplate.mobile)) {
                        templates.add(smsTemplate);
                    }
                }
            } else {
                SubmitSmsTemplate smsTemplate = new SubmitSmsTemplate();
                //短信模板中排除收件人号码为空的发送
                if (StringUtil.isEmpty(userInfo.mobilePhone)) {
                    // As in the company branch, a single recipient with no phone ends sendSms
                    // without any message.
                    return;
                }
                smsTemplate.mobile = KeyboardUtils.formatPhone(userInfo.mobilePhone, "");
                smsTemplate.content = templateView.getChoiseSmsTemplate()
                        .content
                        .replace("[发送人姓名]", getLoginName())
                        .replace("[发送人电话]", getUserName())
                        .replace("[接收人姓名]", StringUtil.isEmpty(userInfo.getUserName()) ? "先生/女士" : userInfo.getUserName())
                        .replace("[接收人电话]", userInfo.mobilePhone);
                smsTemplate.fromwhere = userInfo.type;
                smsTemplate.sendid = userInfo.id;
                smsTemplate.tplid = templateView.getChoiseSmsTemplate().id;
                if (StringUtil.isMobileNumber(smsTemplate.mobile)) {
                    templates.add(smsTemplate);
                }
            }
        }
        // If every entry was dropped, sendSms returns without showing the dialog or sending
        // anything.
        if (templates.size() == 0) return;
        // Both observer callbacks dismiss this dialog.
        DialogBuilder.getInstance().withLoading(getContext(), getString(R.string.please_wait)).show();


        BaseObserver observer = new BaseObserver<List<SMSResult>>() {

            @Override
            public void onHandleError(int errorCode, String errorMsg) {
                DialogBuilder.getInstance().dismiss();
                ToastUtil.showDefaultToast(errorMsg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<SMSResult>> baseEntity) {
                DialogBuilder.getInstance().dismiss();
                // Only code 0 counts as success: it shows a toast, schedules a socket code and
                // finishes the screen. Any other code only closes the dialog.
                if (baseEntity.getCode() == 0) {
                    ToastUtil.showDefaultToast("发送成功");
                    // The delayed send is posted on a new Handler, not tied to this fragment's
                    // lifecycle, so it is still queued to run 3000 ms later after finish() closes
                    // the screen.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SocketServiceManager.getInstance().sendCode(1342177288);
                        }
                    }, 3000);
                    finish();
                }
            }

        };

        HttpRetrofitHelper.getInstance(getContext()).
                getHttpRequestHelper().
                sendSMS(getContext(),
                        templates,
                        observer);
        // Registering the observer lets onDestroy dispose a request that is still pending.
        disposables.add(observer);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.enterprisesms_main_cc:
                // Passes the current group as TYPE, the single recipient if one is set, and the
                // current group's list as choiseList, so the picker can start from the existing
                // selection.
                Bundle bundle = new Bundle();
                bundle.putInt("TYPE", targetType);
                if (userInfo != null) {
                    bundle.putSerializable("UserInfoBean", userInfo);
                }
                bundle.putSerializable("choiseList", targetType == 2 ? companies : users);
                loadActivityForResult(ContactMultiSelectActivity.class, bundle);
                break;
            case R.id.enterprisesms_main_send:
                // isFastDoubleClick filters out repeated taps, so one tap sends one batch.
                if (!isFastDoubleClick()) {
                    sendSms();
                }
                break;
        }
        super.onClick(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            disposables.dispose();
        }
    }



    /**
     * Code 2027 carries the picked recipients in FragmentDataHolder. They are cast to the list
     * type of the current targetType, userInfo is cleared so the lists take effect, and the field
     * is refilled. A code equal to templateView.getTemplateType() carries the chosen template
     * under "SmsTemplate".
     */
    @Override
    public void onFragmentResult(Bundle args, int requestCode) {

        if (requestCode == 2027) {

            userInfo = null;
            if (targetType == 2) {
                companies = (ArrayList<DBCompanyBean>) FragmentDataHolder.getInstance().getData();
            } else {
                users = (ArrayList<UserInfoBean>) FragmentDataHolder.getInstance().getData();
            }

            fillCcNames();

        } else if (templateView != null && requestCode == templateView.getTemplateType()) {
            templateView.setChoiseSmsTemplate((SmsTemplate) args.getSerializable("SmsTemplate"));
        }
    }

}
