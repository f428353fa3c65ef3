/*
 * Lets the user compose a notice by picking recipients, entering a title and editing rich HTML
 * content, then previewing it before release. Tapping the share row opens the contact selector,
 * and tapping the web view or its layout opens the rich editor. Each returns through
 * onFragmentResult, which stores the recipient ranges or the HTML in fields. The release button
 * validates those fields, packs them into a SystemReceiver with the sender id, time and SMS flag,
 * and opens the details fragment in preview mode. Nothing is sent from here; publishing happens in
 * the details fragment.
 */
package com.lorveno.project.fragment.message.notice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.fragment.target.ContactsSelectAction;
import com.lorveno.project.fragment.util.FragmentJumpUtil;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.view.YHEditInfoView;
import com.lorveno.project.widgets.rich.RichWebView;

/**
 * 新建编辑系统公告的界面
 */
public class MessageNoticeAddFragment extends BasicFragment {

    @BindView(R.id.systemmessage_noticeadd_share)
    protected YHEditInfoView share;
    @BindView(R.id.systemmessage_noticeadd_title)
    EditText title;
    @BindView(R.id.systemmessage_noticeadd_web)
    protected RichWebView webView;
    @BindView(R.id.systemmessage_noticeadd_sms_check)
    protected CheckBox checkBox;
    @BindView(R.id.systemmessage_noticeadd_sms_layout)
    RelativeLayout sms_layout;//短信提醒

    //组织结构的角色账号
    private String allRange;

    /**
     * Group and person ranges come back from the contact selector; if either is non-empty, the
     * scope check in validateInput passes.
     */
    private String groupRange;
    private String personRange;
    /**
     * HTML from the rich editor; it stays null until the editor returns, so validation reports the
     * content as empty.
     */
    private String contentHtml;

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);

        // Without this guard, a null intent would throw at getExtras().
        if (data == null) return;

        switch (resultCode) {
            // Contact selection result; personRange and allRange are both read from the same
            // AllString extra.
            case 2009:
                groupRange = data.getExtras().getString("GroupString");
                personRange = data.getExtras().getString("AllString");
                allRange = data.getExtras().getString("AllString");

                // Example: groupRange "0" shows the company name, both ranges empty clears the
                // row, and anything else asks the contacts database to build the label from both
                // ranges.
                if (!StringUtils.isEmpty(groupRange) && groupRange.equals("0")) {
                    share.setContent(GlobalPreference.getInstance(getContext()).getCompanyName());
                } else if (StringUtils.isEmpty(groupRange) && StringUtils.isEmpty(personRange)) {
                    share.setContent("");
                } else {
                    share.setContent(DBContacts.getInstance().queryCompanyShare(groupRange, personRange));
                }
                break;
            case 2030:
                // Rich editor result: stores the HTML and redraws the web view with it.
                setHtmlContent(data.getExtras().getString("Rich"));
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_notice_add;
    }

    @Override
    protected void initData() {
        setRightTextButtonById(R.string.release, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateInput()) {
                    SystemReceiver add = new SystemReceiver();
                    add.prange = personRange;
                    add.crange = groupRange;
                    // The sender's own id is appended to the user list, so "a,b" becomes
                    // "a,b,<userId>".
                    add.userrange = allRange + ',' + getUserId();
                    add.setServiceTime(DateUtil.Date_Conversion_10(System.currentTimeMillis()));
                    add.title = title.getText().toString();
                    add.content = contentHtml;
                    if (checkBox.isChecked()) {
                        // sendsms keeps the bean's default unless the box is checked; the details
                        // fragment checks the SMS balance only when it is 1.
                        add.sendsms = 1;
                    }
                    add.sender = getUserId();

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("SystemReceiver", add);
                    // The add flag puts the details fragment into preview mode, where its release
                    // button does the actual publish.
                    bundle.putBoolean("add", true);
                    startFragmentWithArguments(new MessageNoticeDetailsFragment(), bundle);

                }
            }
        });
        share.setOnClickListener(this);
        // Makes the SMS reminder row visible so the user can opt into SMS sending.
        sms_layout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        // Placeholder prompt shown until setHtmlContent replaces it; contentHtml stays null, so
        // validation still treats the content as empty.
        webView.setHtml("<p style=\"color:#999999\">&nbsp;&nbsp;请点击输入内容</p>");
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(MessageNoticeAddFragment.class));
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.systemmessage_noticeadd_share:
                // Passes the current group and all ranges to the contact selector.
                ContactsSelectAction.startCompanySelect(this, groupRange, allRange, 1);
                break;
        }
        // The base click handling still runs for every click, after the share case.
        super.onClick(v);
    }

    @OnClick({R.id.systemmessage_noticeadd_web, R.id.systemmessage_noticeadd_web_layout})
    void onWebClick(View v) {
        // Opens the editor with the current HTML, which is null before the first edit.
        FragmentJumpUtil.jumpRichEditorFragment(this, contentHtml, 0);
    }

    //校验输入框数据的正确性
    private boolean validateInput() {
        // Checks run in the order scope, title, content, and only the first failure is shown as a
        // message.
        String toastStr = null;
        if (StringUtils.isEmpty(groupRange) && StringUtils.isEmpty(personRange)) {
            toastStr = getResources().getString(R.string.notice_null_scope);
        } else if (StringUtils.isEmpty(title.getText().toString())) {
            toastStr = getString(R.string.notice_null_title);
        } else if (StringUtils.isEmpty(contentHtml)) {
            toastStr = getString(R.string.notice_null_content);
        } else {
            return true;
        }
        showMsg(toastStr);
        return false;
    }

    private void setHtmlContent(String content) {
        contentHtml = content;
        webView.setHtml(contentHtml);
    }
}
