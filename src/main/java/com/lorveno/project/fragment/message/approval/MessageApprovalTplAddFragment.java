/*
 * Builds a form for starting an approval from a template, validates it, and hands the result to
 * MessageApprovalDetailsFragment. initView reads the template from the arguments and initialises
 * four contact-picker rows: three approvers and one CC. bindTemplate then turns the template's
 * process JSON into input controls and pre-fills approvers, titles, CC and the SMS flag. Each
 * picker launches a contacts selection and records pendingChoiceIndex, and onFragmentResult uses
 * that index to route the returned ids. One SubmitAppRoval instance is shared: control views
 * receive it at creation, and submit() fills the remaining fields before it is passed on. The add
 * and delete buttons show or hide approver rows 2 and 3.
 */
package com.lorveno.project.fragment.message.approval;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.fragment.message.approval.common.MessageApprovalControlView;
import com.lorveno.project.fragment.target.ContactsSelectAction;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.logic.bean.AppRovalTemplate;
import com.lorveno.project.logic.bean.AppRovalTemplateControl;
import com.lorveno.project.logic.bean.submit.SubmitAppRoval;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.logic.request.ResultItem;
import com.lorveno.project.logic.request.http.HttpRequestHelper;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.view.YHContactsChoiceView;
import com.lorveno.project.widgets.EnclosureView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calvafen.frame.util.RUIResHelper;
import com.calvafen.frame.widget.roundwidget.RUIRoundButton;

import java.util.ArrayList;
import java.util.List;

public class MessageApprovalTplAddFragment extends BasicFragment {

    @BindView(R.id.approval_tpl_add_control)
    LinearLayout approvalTplAddControl;
    @BindView(R.id.approval_add_to)
    RelativeLayout approvalAddTo;
    @BindView(R.id.approval_add_del)
    RelativeLayout approvalAddDel;
    @BindView(R.id.approval_tpl_add_choice1)
    YHContactsChoiceView approvalChoice1;
    @BindView(R.id.approval_tpl_add_choice2)
    YHContactsChoiceView approvalChoice2;
    @BindView(R.id.approval_tpl_add_choice3)
    YHContactsChoiceView approvalChoice3;
    @BindView(R.id.approval_tpl_add_choice_cc)
    YHContactsChoiceView approvalChoiceCC;
    @BindView(R.id.approval_add_sms_check)
    CheckBox approvalAddSmsCheck;
    @BindView(R.id.approval_add_sms_layout)
    RelativeLayout approvalAddSmsLayout;
    @BindView(R.id.approval_add_submit)
    RUIRoundButton approvalAddSubmit;

    /**
     * Read from the "AppRovalTemplate" argument in initView. When it is null, bindTemplate is
     * skipped and the form keeps its default titles.
     */
    private AppRovalTemplate approvalTemplate;

    /**
     * A single instance for the fragment's life. Every MessageApprovalControlView built in
     * bindTemplate gets this same object, and submit() writes the approver, CC, title and SMS
     * fields into it.
     */
    private SubmitAppRoval submitData = new SubmitAppRoval();

    /**
     * Attachment paths are joined with ':'. For example, paths a and b build "a:b:", and the last
     * character is cut to give "a:b". The size check guarantees at least one trailing ':' exists
     * to remove.
     */
    private void openDetailsFragment() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("SubmitAppRoval", submitData);
        if (enclosureView != null && enclosureView.getEnclosureList().size() != 0) {
            String filepath = "";
            for (AppRovalFlie flie : enclosureView.getEnclosureList())
                filepath += flie.fliePath + ":";
            filepath = filepath.substring(0, filepath.length() - 1);
            bundle.putString("FILE", filepath);
        }
        startFragmentWithArguments(new MessageApprovalDetailsFragment(),bundle);

    }

    /**
     * 绑定模板
     */
    private void bindTemplate() {
        // The SMS box is pre-checked only when the template's sendsms is exactly "1". Any other
        // value leaves the layout's initial state.
        if (!StringUtils.isEmpty(approvalTemplate.getSendsms()) &&
                approvalTemplate.getSendsms().equals("1"))
            approvalAddSmsCheck.setChecked(true);

        if (!StringUtils.isEmpty(approvalTemplate.getProcess())) {
            // Each entry of the process JSON becomes one child of approvalTplAddControl, in list
            // order. An entry named "files" becomes an attachment view plus a divider, and every
            // other entry becomes a MessageApprovalControlView. If several "files" entries exist,
            // enclosureView ends up referring to the last one created.
            List<AppRovalTemplateControl> list = new Gson().fromJson(approvalTemplate.getProcess(),
                    new TypeToken<List<AppRovalTemplateControl>>() {
                    }.getType());
            for (AppRovalTemplateControl item : list) {
                if (!item.getName().equals("files")) {
                    MessageApprovalControlView controlView =
                            new MessageApprovalControlView(this,submitData,staffSelectListener);
                    controlView.setControlType(item);
                    approvalTplAddControl.addView(controlView);
                } else {
                    LinearLayout.LayoutParams params =
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    enclosureView = new EnclosureView(getContext());
                    enclosureView.setType(this, "1,2,3");
                    enclosureView.setLayoutParams(params);
                    enclosureView.setBackground(RUIResHelper.getAttrDrawable(getContext(),
                            R.attr.rui_s_list_item_bg_with_border_bottom));
                    approvalTplAddControl.addView(enclosureView);

                    TextView textView = new TextView(getContext());
                    // A 1-pixel-high view with a bottom-border background serves as a separator
                    // under the attachment view.
                    textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1));
                    textView.setBackground(RUIResHelper.getAttrDrawable(getContext(), R.attr.rui_list_item_bg_with_border_bottom_pressed));
                    approvalTplAddControl.addView(textView);
                }
            }
        }

        // Row 1 is filled whenever options1 is non-empty. Rows 2 and 3 are also made visible,
        // because a template that stores ids for them implies those steps exist.
        if (!StringUtils.isEmpty(approvalTemplate.getOptions1()))
            approvalChoice1.setUserInfoList(approvalTemplate.getOptions1(),2);
        if (!StringUtils.isEmpty(approvalTemplate.getOptions2())) {
            approvalChoice2.setVisibility(View.VISIBLE);
            approvalChoice2.setUserInfoList(approvalTemplate.getOptions2(),2);
        }
        if (!StringUtils.isEmpty(approvalTemplate.getOptions3())) {
            approvalChoice3.setVisibility(View.VISIBLE);
            approvalChoice3.setUserInfoList(approvalTemplate.getOptions3(),2);
        }

        // optionstitle is JSON with keys optionstitle1 to optionstitle3, and a missing or empty
        // key falls back to a string resource. Numbered titles are used only when options2 is
        // non-empty and not "0". Otherwise row 1 gets the single-approver title, so options2 "0"
        // shows row 2 but keeps the single title.
        if (!StringUtils.isEmpty(approvalTemplate.getOptionstitle())) {
            ResultItem item =
                    HttpRequestHelper.processJson(approvalTemplate.getOptionstitle(),"");
            if (!StringUtils.isEmpty(approvalTemplate.getOptions2()) &&
                    !approvalTemplate.getOptions2().equals("0")) {
                approvalChoice1.setTitle(StringUtils.isEmpty(item.getString("optionstitle1")) ?
                        getString(R.string.approval_add_approval1) : item.getString("optionstitle1"));
                approvalChoice2.setTitle(StringUtils.isEmpty(item.getString("optionstitle2")) ?
                        getString(R.string.approval_add_approval2) : item.getString("optionstitle2"));
                approvalChoice3.setTitle(StringUtils.isEmpty(item.getString("optionstitle3")) ?
                        getString(R.string.approval_add_approval3) : item.getString("optionstitle3"));
            }else {
                approvalChoice1.setTitle(StringUtils.isEmpty(item.getString("optionstitle1")) ?
                        getString(R.string.approval_add_approval) : item.getString("optionstitle1"));
            }
        }

        // The CC ids and name are copied straight into submitData here. submit() later replaces
        // tellid with the CC row's current ids and looks the name up again.
        if (!StringUtils.isEmpty(approvalTemplate.getTellname())) {
            submitData.tellid = approvalTemplate.getTellid();
            submitData.tellname = approvalTemplate.getTellname();
            approvalChoiceCC.setUserInfoList(approvalTemplate.getTellid(),2);
        }
    }

    /**
     * Each picker starts a company contact selection pre-seeded with the row's current ids, then
     * records which row asked. The result only arrives later through onFragmentResult, so the
     * index is set before it is needed. The CC picker passes 50 where the approver rows pass 20.
     */
    View.OnClickListener choice1ClickListener = v -> {
        ContactsSelectAction.startCompanySelect(this, null, approvalChoice1.getIds(),
                1, 20);
        pendingChoiceIndex = 1;
    };

    View.OnClickListener choice2ClickListener = v -> {
        ContactsSelectAction.startCompanySelect(this, null, approvalChoice2.getIds(),
                1, 20);
        pendingChoiceIndex = 2;
    };
    View.OnClickListener choice3ClickListener = v -> {
        ContactsSelectAction.startCompanySelect(this, null, approvalChoice3.getIds(),
                1, 20);
        pendingChoiceIndex = 3;
    };
    View.OnClickListener choiceCcClickListener = v -> {
        ContactsSelectAction.startCompanySelect(this, null, approvalChoiceCC.getIds(),
                1, 50);
        pendingChoiceIndex = 4;
    };

    /**
     * Encodes which picker is waiting: 0 none, 1 to 3 approver rows, 4 CC, 5 the staff control. It
     * is not reset after a result, so it keeps naming the last picker opened.
     */
    int pendingChoiceIndex = 0;
    /**
     * 提交数据验证
     */
    private void submit() {
        // Holds the first validation message. An empty value means every required control had a
        // value.
        String control_null = "";
        List<AppRovalTemplateControl> list = new ArrayList<>();
        for (int i = 0; i < approvalTplAddControl.getChildCount(); i++) {
            // Only MessageApprovalControlView children are examined, so the attachment view and
            // divider are skipped. Controls reporting false from isAddAppRovalTemplate are left
            // out of the submitted list. The loop stops at the first required control whose msg is
            // empty.
            if (approvalTplAddControl.getChildAt(i) instanceof  MessageApprovalControlView) {
                MessageApprovalControlView controlView =
                        (MessageApprovalControlView) approvalTplAddControl.getChildAt(i);
                if (controlView.isAddAppRovalTemplate()) {
                    AppRovalTemplateControl item = controlView.getAppRovalTemplateControl();
                    if (item.getRequired().equals("1") && StringUtils.isEmpty(item.getMsg())) {
                        control_null = item.getLable() + "不能为空";
                        break;
                    }
                    list.add(item);
                }
            }
        }

        if (StringUtils.isEmpty(control_null)) {
            // The collected controls, including values they wrote, are serialised as a JSON array
            // into msg.
            submitData.msg = new Gson().toJson(list);
            submitData.tid = approvalTemplate.getId()+"";
            submitData.mold = approvalTemplate.getName();

            // Approver 1 is mandatory. Without it the null_rovalor message is shown and nothing
            // else in submitData is touched.
            if (!StringUtils.isEmpty(approvalChoice1.getIds())) {

                submitData.options1 = approvalChoice1.getIds();
                submitData.options2 = approvalChoice2.getIds();
                submitData.options3 = approvalChoice3.getIds();
                submitData.tellid = approvalChoiceCC.getIds();
                submitData.optionstitle = "";

                // The CC display name is resolved from the local contacts database using the
                // selected ids. No CC leaves an empty name.
                if (!StringUtils.isEmpty(submitData.tellid))
                    submitData.tellname = DBContacts.getInstance().queryCompanyShare("",submitData.tellid);
                else
                    submitData.tellname = "";

                // Rows hidden with the delete button contribute nothing, even if they still hold
                // ids from an earlier pick.
                if (approvalChoice2.getVisibility() == View.GONE)
                    submitData.options2 = "";

                if (approvalChoice3.getVisibility() == View.GONE) {
                    submitData.options3 = "";
                } else {
                    // When row 3 is shown but row 2 is empty, row 3's ids move up so the steps
                    // stay contiguous. For example, options2 "" and options3 "x" become options2
                    // "x" and options3 "". The title JSON is then built from titles 1 and 3 with
                    // an empty third title.
                    if (StringUtils.isEmpty(submitData.options2)) {
                        submitData.options2 = submitData.options3;
                        submitData.options3 = "";

                        submitData.optionstitle = "{\"optionstitle1\":\"" +
                                approvalChoice1.getTitle() + "\",\"optionstitle2\":\"" +
                                approvalChoice3.getTitle() + "\",\"optionstitle3\":\"\"}";
                    }
                }

                // Reached when no shift happened. All three current row titles are written in
                // order, including titles of rows that were cleared above.
                if (StringUtils.isEmpty(submitData.optionstitle))
                    submitData.optionstitle = "{\"optionstitle1\":\"" +
                            approvalChoice1.getTitle() + "\",\"optionstitle2\":\"" +
                            approvalChoice2.getTitle() + "\",\"optionstitle3\":\"" +
                            approvalChoice3.getTitle() + "\"}";

                // sendsms is set to 1 only when the box is checked, otherwise to 0.
                if (approvalAddSmsCheck.isChecked())
                    submitData.sendsms = 1;
                else
                    submitData.sendsms = 0;

                // Opened only after all checks pass and submitData is complete, because the
                // details fragment receives it as a Serializable argument.
                openDetailsFragment();
            } else
                showMsg(getResources().getString(R.string.null_rovalor));
        } else
            showMsg(control_null);
    }

    /**
     * Unlike the approver rows, this picker is opened with no pre-selected ids.
     */
    View.OnClickListener staffSelectListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            pendingChoiceIndex = 5;
            ContactsSelectAction.startCompanySelect(MessageApprovalTplAddFragment.this,
                    null, null, 1, 20);
        }
    };

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);

        // A cancelled or empty result carries no data and is ignored.
        if (data == null) return;

        switch (resultCode) {
            case 2009:
                // Result code 2009 carries the picked ids in "AllString". A trailing comma is
                // removed, so "a,b," becomes "a,b".
                String AllString = data.getStringExtra("AllString");

                if (!StringUtils.isEmpty(AllString) && AllString.endsWith(","))
                    AllString = AllString.substring(0, AllString.length()-1);

                switch (pendingChoiceIndex) {
                    case 1:
                        approvalChoice1.setUserInfoList(AllString,2);
                        break;
                    case 2:
                        approvalChoice2.setUserInfoList(AllString,2);
                        break;
                    case 3:
                        approvalChoice3.setUserInfoList(AllString,2);
                        break;
                    case 4:
                        approvalChoiceCC.setUserInfoList(AllString,2);
                        break;
                    case 5:
                        // Only the first control whose name is "staffid" receives the value. Any
                        // later one is left unchanged.
                        for (int i = 0; i < approvalTplAddControl.getChildCount(); i++)
                            if (approvalTplAddControl.getChildAt(i) instanceof  MessageApprovalControlView) {
                                MessageApprovalControlView item = (MessageApprovalControlView)approvalTplAddControl.getChildAt(i);
                                if (item.getAppRovalTemplateControl().getName().equals("staffid")) {
                                    item.setValue(AllString);
                                    break;
                                }
                            }
                        break;
                }

                break;
            // Result code 1000 is routed without consulting pendingChoiceIndex, and its text is
            // used as returned, without trimming a trailing comma. It is written into the first
            // control named "clientid".
            case 1000:
                String AllString1 = data.getStringExtra("AllString");
                for (int i = 0; i < approvalTplAddControl.getChildCount(); i++)
                    if (approvalTplAddControl.getChildAt(i) instanceof MessageApprovalControlView) {
                        MessageApprovalControlView item= (MessageApprovalControlView) approvalTplAddControl.getChildAt(i);
                        if (item.getAppRovalTemplateControl().getName().equals("clientid")) {
                            item.setValue(AllString1);
                            break;
                        }
                    }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_approval_tpl_add;
    }

    @Override
    protected void initView() {
        // The picker rows get their default titles and listeners before bindTemplate runs, so any
        // titles from the template override these defaults.
        approvalTemplate = (AppRovalTemplate) getArguments().getSerializable("AppRovalTemplate");

        approvalChoice1.setTitleAndInit(getString(R.string.approval_add_approval),true,choice1ClickListener);
        approvalChoice2.setTitleAndInit(getString(R.string.approval_add_approval2),true,choice2ClickListener);
        approvalChoice3.setTitleAndInit(getString(R.string.approval_add_approval3),true,choice3ClickListener);
        approvalChoiceCC.setTitleAndInit(getString(R.string.approval_add_cc),true,choiceCcClickListener);

        if (approvalTemplate != null) {
            setBackButtonAndTitle(approvalTemplate.getName());
            bindTemplate();
        }
    }

    @Override
    protected void initData() {
        approvalAddSmsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(MessageApprovalTplAddFragment.class));
    }

    @OnClick({R.id.approval_add_submit, R.id.approval_add_to, R.id.approval_add_del})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.approval_add_submit:
                submit();
                break;
            case R.id.approval_add_to:
                // Going from one row to two replaces row 1's single-approver title with the
                // numbered first-step title. A title that differs from the default, such as one
                // set by the template, is kept.
                if (approvalChoice2.getVisibility() == View.GONE) {

                    approvalChoice1.setTitle(getString(R.string.approval_add_approval).equals(approvalChoice1.getTitle())
                            ? getString(R.string.approval_add_approval1) : approvalChoice1.getTitle());

                    approvalChoice2.setVisibility(View.VISIBLE);
                } else {
                    approvalChoice3.setVisibility(View.VISIBLE);
                    approvalAddTo.setVisibility(View.GONE);
                }

                approvalAddDel.setVisibility(View.VISIBLE);

                break;
            case R.id.approval_add_del:
                // Removes row 3 first if it is shown. Otherwise it hides row 2 and restores the
                // single-approver title on row 1 if it still has the numbered default.
                if (approvalChoice3.getVisibility() == View.VISIBLE) {
                    approvalChoice3.setVisibility(View.GONE);
                } else {

                    approvalChoice1.setTitle(getString(R.string.approval_add_approval1).equals(approvalChoice1.getTitle())
                            ? getString(R.string.approval_add_approval) : approvalChoice1.getTitle());

                    approvalChoice2.setVisibility(View.GONE);
                    approvalAddDel.setVisibility(View.GONE);
                }

                approvalAddTo.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Stays null until bindTemplate meets a "files" control, which is why openDetailsFragment and
     * onActivityResult check it before use.
     */
    private EnclosureView enclosureView;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 17 is forwarded to the attachment view. Other codes are left to the
        // superclass handling above.
        switch (requestCode) {
            case 17:
                if (enclosureView != null)
                    enclosureView.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
}
