/*
 * Screen for composing an enterprise SMS: the user picks a recipient group (client, company or
 * personal) with a radio group, selects recipients through a contacts view, picks a template in a
 * separate fragment, and sends. Selection screens are opened with startFragmentForResult or
 * ContactsSelectAction and report back through onFragmentResult, which fills the contacts view or
 * stores the chosen template. recipientType is shared by the radio listener, the contacts click
 * listener and onFragmentResult, and is also set by initView in the oemgrz build and by initData
 * from a passed UserInfoBean. sendSMS branches on the template type: type 1 posts filled-in
 * messages per recipient to the server, type 2 hands the first recipient to YHSmsManager.
 */
package com.lorveno.project.fragment.other.sms;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.common.YHConfig;
import com.lorveno.project.fragment.target.ContactsSelectAction;
import com.lorveno.project.logic.bean.SmsTemplate;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.result.SMSResult;
import com.lorveno.project.logic.bean.submit.SubmitSmsTemplate;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.manager.YHSmsManager;
import com.lorveno.project.socket.SocketUtils;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.UtilTool;
import com.lorveno.project.view.YHContactsChoiceView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseSmsMainFragment extends BasicFragment {



    @BindView(R.id.enterprisesms_main_template)
    EditText mTemplateText;

    @BindView(R.id.enterprisesms_main_choice)
    YHContactsChoiceView mContactsChoiceView;

    @BindView(R.id.enterprisesms_main_choise)
    RadioGroup choise;
    @BindView(R.id.enterprisesms_main_company)
    RadioButton company;
    @BindView(R.id.enterprisesms_main_client)
    RadioButton client;
    @BindView(R.id.enterprisesms_main_personal)
    RadioButton personal;

    private UserInfoBean userInfo;
    private String groupString;
    /**
     * Starts at 2; changed by the radio listener, by initView in the oemgrz build and by an
     * incoming UserInfoBean.
     */
    private int recipientType = 2;//1:客户   2 : 公司   3:个人
    private int sendType = 0;//1:添加抄送人
    /**
     * Template chosen in the picker; sendSMS refuses to send while it is null.
     */
    private SmsTemplate template;

    /**
     * Fixed per instance from the build's OEM string; when true the group choice is hidden and
     * recipients are limited to one.
     */
    private boolean isOemGrz = YHConfig.OEM.equals("oemgrz");


    /**
     * Holds the send request's observer so onDestroy can clear it.
     */
    private CompositeDisposable disposables14;


    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // A selector may finish without data; nothing changes then.
        if(data==null){
            return;
        }
        // Dispatch is on resultCode, not requestCode, so each selector is recognised by the code
        // it returns.
        switch (resultCode){


            // No break here: 2009 stores the group selection and then falls through to 1000, so
            // the same result also refreshes the contacts list from AllString.
            case 2009: {
                groupString = data.getExtras().getString("GroupString");
            }
            case 1000: {
                mContactsChoiceView.setUserInfoList(data.getExtras().getString("AllString"), recipientType);
            }
            break;

            case 2035:{
                template = (SmsTemplate) data.getExtras().getSerializable("SmsTemplate");
                if (template != null) {
                    // Type 2 templates show getContent, every other type shows getTemplateContent.
                    mTemplateText.setText(template.templateType == 2 ? template.getContent() : template.getTemplateContent());
                }
            }
            break;

            default:
                break;
        }
    }


    public void getSmsTpl(){
        // Asks the socket layer to refresh one data set named by this fixed id.
        SocketUtils.getInstance().updateSpecifiedData(1342177297);
    }

    @Override
    protected void initData() {

        // Created here, so sendSMS depends on initData having run before the send button is used.
        disposables14 = new CompositeDisposable();

        setRightImageButton(R.mipmap.title_setting, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFragment(new EnterpriseSmsSettingFragment());
            }
        });

        choise.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to a type: company 2, client 1, any other id 3; the
                // initial 1 is always overwritten.
                int type = 1;
                if (checkedId == company.getId()) {
                    type = 2;
                } else if (checkedId == client.getId()) {
                    type = 1;
                } else {
                    type = 3;
                }
                // Only a real change clears the contacts view, so re-checking the same button
                // keeps the chosen recipients.
                if (recipientType != type) {
                    recipientType = type;
                    mContactsChoiceView.setUserInfoList("", recipientType);
                }
            }

        });


        getSmsTpl();




        // Arguments are optional; with none the screen opens empty with the default type.
        if (getArguments() != null) {
            userInfo = (UserInfoBean) getArguments().get("UserInfoBean");
            sendType = getArguments().getInt("SendType", 0);

            // In cc mode the contacts view is set up again with false as its second argument and
            // the group choice is hidden.
            if (sendType == 1) {//1:添加抄送人
                mContactsChoiceView.setTitleAndInit(getString(R.string.workReport_add_cc), false, contactsClickListener);
                choise.setVisibility(View.GONE);
            }
            if (userInfo != null) {
                recipientType = userInfo.type;
                // recipientType is set before a button is checked, so the change listener sees an
                // equal type and does not clear the list; a type outside 1 to 3 checks no button
                // but is still kept.
                switch (recipientType) {
                    case 1:
                        client.setChecked(true);
                        break;
                    case 2:
                        company.setChecked(true);
                        break;
                    case 3:
                        personal.setChecked(true);
                        break;
                }

                // The passed contact becomes the only preselected recipient.
                List<UserInfoBean> list = new ArrayList<UserInfoBean>();
                list.add(userInfo);
                mContactsChoiceView.setUserInfoList(list);

            }


        }
    }

    @Override
    protected void initView() {
        // Without CRM enabled the client option is hidden.
        if (!GlobalPreference.getInstance(getContext()).getOpenCRM())
            client.setVisibility(View.GONE);


        mContactsChoiceView.setTitleAndInit(getString(R.string.workReport_add_cc), true, contactsClickListener);


        // The oemgrz build fixes recipients to type 1 and lets the view hold at most one entry.
        if (isOemGrz) {
            choise.setVisibility(View.GONE);
            recipientType = 1;
            mContactsChoiceView.setMaxSize(1);
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_enterprisesms_main;
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(EnterpriseSmsMainFragment.class));
    }




    View.OnClickListener contactsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // oemgrz always opens the contacts selector with no preselected ids and fixed
            // arguments 1 and 2.
            if (isOemGrz) {
                ContactsSelectAction.startContactsSelect(EnterpriseSmsMainFragment.this, null, 1, 2);
            } else {
                // Company recipients go through the company selector with the last stored group
                // selection; otherwise client maps to 1 and personal to 3 for the contacts
                // selector, each with the current ids.
                if (recipientType == 2) {
                    ContactsSelectAction.startCompanySelect(EnterpriseSmsMainFragment.this, groupString, mContactsChoiceView.getIds(), 1);
                } else {
                    ContactsSelectAction.startContactsSelect(EnterpriseSmsMainFragment.this, mContactsChoiceView.getIds(), recipientType == 1 ? 1 : 3, 1);
                }
            }
        }
    };

    @Override
    @OnClick({R.id.enterprisesms_main_template, R.id.enterprisesms_main_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.enterprisesms_main_send: {
                sendSMS();//发送短信
            }
            break;
            case R.id.enterprisesms_main_template: {
                // onFragmentResult takes a template from result code 2035; the request code 2000
                // is not checked there.
                EnterpriseSmsChoiseFragment fragment = new EnterpriseSmsChoiseFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("Call", 0);
                bundle.putInt("Type", 0);
                bundle.putInt("TemplateType", 1);
                bundle.putSerializable("UserInfoBean", userInfo);
                fragment.setArguments(bundle);
                startFragmentForResult(fragment, 2000);

            }
            break;

            default:
                break;
        }
        // The base class also sees every click after the local handling.
        super.onClick(view);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // clear disposes any send observer still registered.
        if (disposables14 != null)
            disposables14.clear();

    }

    public void sendSMS() {
        // Template is checked before recipients, so with neither set only the template message is
        // shown.
        if (template == null) {
            showMsg(getResources().getString(R.string.null_model));
            return;
        }

        List<UserInfoBean> list = mContactsChoiceView.getUserInfoList();
        if (list == null || list.size() == 0) {
            showMsg(getResources().getString(R.string.null_reveive));
            return;
        }

        // Type 1 builds one submission per recipient with its own text, mobile, source type, id
        // and template id.
        if (template.templateType == 1) {
            List<SubmitSmsTemplate> arrays = new ArrayList<>();
            for (UserInfoBean bean : list) {
                SubmitSmsTemplate template1 = new SubmitSmsTemplate();
                // Recipients without a mobile number are skipped; the rest are kept only if the
                // cleaned number passes isPhoneNumber.
                if(StringUtils.isEmpty(bean.mobilePhone)) { continue;}
                template1.mobile = UtilTool.getMobile(bean.mobilePhone,"");
                // Placeholders in the template text are replaced per recipient; an empty recipient
                // name becomes the generic form of address.
                template1.content = this.template.content.replace("[发送人姓名]", GlobalPreference.getInstance(getContext()).getUserName()).replace("[发送人电话]", getUserName()).replace("[接收人姓名]",
                        StringUtils.isEmpty(bean.getUserName()) ? "先生/女士" : bean.getUserName()).replace("[接收人电话]", bean.mobilePhone);
                template1.fromwhere = bean.type;
                template1.sendid = bean.id;
                template1.tplid = this.template.id;
                if (StringUtils.isPhoneNumber(template1.mobile))
                    arrays.add(template1);
            }
            // If every recipient was filtered out, nothing is sent and no message is shown.
            if (arrays.size() == 0) {
                return;
            }

            DialogTool.getInstance().showLoadProgressBar(getContext(), getString(R.string.please_wait)).show();
            BaseObserver<List<SMSResult>> baseObserver = new BaseObserver<List<SMSResult>>() {
                @Override
                public void onHandleError(int resultErrorEnum, String errorMsg) {
                    DialogTool.getInstance().disMiss();
                    showMsg(errorMsg);
                }

                @Override
                public void onHandleSuccess(BaseEntity<List<SMSResult>> listBaseEntity) {
                    DialogTool.getInstance().disMiss();

                    // Only code 0 shows success and closes the screen; any other code just
                    // dismisses the progress dialog.
                    if (listBaseEntity.getCode() == 0) {
                        showMsg("发送成功");

                        popBackStack();
                    }


                }
            };


            HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().sendSMS(getContext(), arrays, baseObserver);
            disposables14.add(baseObserver);
        } else if (template.templateType == 2) {
            String phone = UtilTool.getMobile( list.get(0).mobilePhone,"");
            YHSmsManager.senSMS(getContext(), phone, list.get(0).getId(), list.get(0).getType(), template.content, isOemGrz ? "" + template.serviceID : "", new YHSmsManager.SendSuccess() {
                @Override
                public void onSuccess() {
                    popBackStack();
                }
            });
        }

    }

}
