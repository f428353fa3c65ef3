/*
 * Lets a user compose a system notice by picking a recipient scope, entering a title, editing HTML
 * content in a rich editor and optionally requesting an SMS. Results come back through
 * onFragmentResult: result code 2009 fills the scope id strings and 2030 fills contentHtml. The
 * release button checks these with checkInput, builds a SystemReceiver from them, and hands it to
 * the details screen with an "add" flag. Nothing is sent from this fragment.
 */
package com.lorveno.project.ui.systemmsg.add;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.ui.Target.Multiselect.ContactsCompanyMultiselectActivity;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.systemmsg.notice.SystemNoticeDetailsActivity;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.FeatureNavigator;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.widgets.basic.GlobalEditInfo;
import com.lorveno.project.widgets.rich.RichWebView;

public class SystemNoticeAddFragment extends BaseFragment {

    @BindView(R.id.systemmessage_noticeadd_share)
    protected GlobalEditInfo share;
    @BindView(R.id.systemmessage_noticeadd_title)
    protected GlobalEditInfo title;
    /**
     * These hold the parent and child scope ids and the combined id list as the picker returns
     * them. The combined list has any trailing comma removed. All three stay null until the first
     * 2009 result.
     */
    private String parentShareIds, childShareIds, allShareIds;
    @BindView(R.id.systemmessage_noticeadd_web)
    protected RichWebView webView;
    @BindView(R.id.systemmessage_noticeadd_sms_check)
    protected CheckBox checkBox;

    /**
     * This stays null until the editor returns. The grey placeholder set in initView is never
     * stored here, so checkInput still reports missing content.
     */
    private String contentHtml;

    /**
     * Updates the field and the web view together, so the content that gets submitted always
     * matches what is shown.
     */
    private void setHtmlContent(String contentHtml) {
        this.contentHtml = contentHtml;
        webView.setHtml(this.contentHtml);
    }

    public static SystemNoticeAddFragment newInstance() {
        SystemNoticeAddFragment fragment = new SystemNoticeAddFragment();
        return fragment;
    }

    /**
     * Checks run in order: scope, then title, then content. Only the first failing check shows its
     * toast. The scope passes if either the parent or the child id string is non-empty.
     */
    private boolean checkInput() {
        if (AppStringUtils.isEmpty(childShareIds) && AppStringUtils.isEmpty(parentShareIds)) {
            ToastUtil.showDefaultToast(getResources().getString(R.string.notice_null_scope));
            return false;
        } else if (AppStringUtils.isEmpty(title.getText())) {
            ToastUtil.showDefaultToast(getResources().getString(R.string.notice_null_title));
            return false;
        } else if (AppStringUtils.isEmpty(contentHtml)) {
            ToastUtil.showDefaultToast(getResources().getString(R.string.notice_null_content));
            return false;
        }
        return true;
    }

    @Override
    protected void initView() {
        // Tapping the web view or its surrounding layout opens the rich editor with the current
        // HTML. That HTML is null before the first edit.
        webView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeatureNavigator.openRichEditor(getContext(), contentHtml, 0);
            }
        });
        webView.setHtml("<p style=\"color:#999999\">&nbsp;&nbsp;请点击输入内容</p>");
        findView(R.id.systemmessage_noticeadd_web_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeatureNavigator.openRichEditor(getContext(), contentHtml, 0);
            }
        });
    }

    @Override
    protected void initData() {
        setTopTitle("发布公告");
        setMainTitleRightTextAndClick(R.string.release, new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                if (checkInput()) {
                    SystemReceiver receiver = new SystemReceiver();
                    receiver.prange = parentShareIds;
                    receiver.crange = childShareIds;
                    // The sender's own id is appended to the combined list. For example, "12,15"
                    // with user id 7 becomes "12,15,7".
                    receiver.userrange = allShareIds + "," + getUserId();
                    // The current clock time is converted to seconds for the service time.
                    receiver.setServiceTime(DateTimeUtils.toSeconds(System.currentTimeMillis()));
                    receiver.title = title.getText();
                    receiver.content = contentHtml;
                    // sendsms is set to 1 only when the box is ticked; otherwise it keeps the
                    // bean's default.
                    if (checkBox.isChecked()) {
                        receiver.sendsms = 1;
                    }
                    receiver.sender = getUserId();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("SystemReceiver", receiver);
                    bundle.putBoolean("add", true);
                    // The assembled notice goes to the details screen with add=true, and that
                    // screen takes it from there.
                    loadActivity(SystemNoticeDetailsActivity.class,bundle);
                }
            }
        });
        // Routes taps on the scope field to this fragment's onClick.
        share.setOnClickListener(this);
        // The SMS option row is made visible explicitly on this screen.
        findView(R.id.systemmessage_noticeadd_sms_layout).setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_systemmessage_noticeadd;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.systemmessage_noticeadd_share:
                Bundle bundle = new Bundle();
                // The current selection is passed back to the picker along with the isAll and
                // YOURSELF flags. It uses the same pShare and cShare keys that the 2009 result
                // returns.
                bundle.putString("pShare", parentShareIds);
                bundle.putString("cShare", childShareIds);
                bundle.putBoolean("isAll", true);
                bundle.putBoolean("YOURSELF",false);
                loadActivityForResult(ContactsCompanyMultiselectActivity.class, bundle);
                break;
        }
        // super.onClick runs for every view, including ids this switch does not handle.
        super.onClick(v);
    }

    @Override
    public void onFragmentResult(Bundle data, int requestCode) {
        switch (requestCode) {
            case 2009:
                childShareIds = data.getString("cShare");
                parentShareIds = data.getString("pShare");
                allShareIds = data.getString("allShare");
                // A trailing comma is trimmed, so "3,8," becomes "3,8" before it is later joined
                // with the user id.
                if (!AppStringUtils.isEmpty(allShareIds) && allShareIds.endsWith(",")) {
                    allShareIds = allShareIds.substring(0, allShareIds.length() - 1);
                }
                // "0" stands for the whole company
                if (!AppStringUtils.isEmpty(childShareIds) && childShareIds.equals("0")) {
                    share.setContent(getCompanyName());
                } else {
                    // If both id strings are empty the scope display is cleared. Otherwise it
                    // shows the names that ContactDbManager joins from both id lists.
                    if (AppStringUtils.isEmpty(childShareIds) && AppStringUtils.isEmpty(parentShareIds))
                        share.setContent("");
                    else
                        share.setContent(ContactDbManager.getInstance().joinNames(childShareIds, parentShareIds));
                }
                break;
            case 2030:
                // The edited HTML arrives under "Rich" and replaces both the stored content and
                // the preview.
                setHtmlContent(data.getString("Rich"));
                break;
        }
        // The base class sees every result code, whether or not it is handled here.
        super.onFragmentResult(data, requestCode);
    }

}
