/*
 * Shows one approval request in one of two modes, chosen by the fragment arguments. A received
 * SystemReceiver is rendered with its approval chain, attachments and replies, and with action
 * buttons for the sender or the approver at the current level. A SubmitAppRoval is rendered as a
 * preview whose submit button may first check the SMS balance and then posts the request. Form
 * rows come either from template JSON through addTemplateControls or from fixed receiver fields,
 * each as an AppRovalDetailsControlView appended to one container. Retrofit observers go into
 * disposables9, which onDestroy clears; the buttons lead to MessageApprovalRejectFragment with
 * Type 2 or 3, or to the withdraw dialog.
 */
package com.lorveno.project.fragment.message.approval;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.common.GlobalParameter;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.fragment.message.approval.common.MessageApprovalProcessView;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.logic.bean.AppRovalTemplateControl;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.analysis.SmsSum;
import com.lorveno.project.logic.bean.submit.SubmitAppRoval;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.logic.onclick.OnEnsureClickListener;
import com.lorveno.project.logic.onclick.SimpleImageListener;
import com.lorveno.project.logic.request.RequestCallBack;
import com.lorveno.project.logic.request.RequestResopnse;
import com.lorveno.project.logic.request.ResultItem;
import com.lorveno.project.logic.request.http.HttpRequestHelper;
import com.lorveno.project.logic.request.http.HttpRequestParamHelper;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.manager.YHImageManager;
import com.lorveno.project.socket.SocketUtils;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.utils.DataFormatUtils;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.view.YHContactsChoiceView;
import com.lorveno.project.widgets.EnclosureView;
import com.lorveno.project.widgets.GlobalReplyView;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.lorveno.project.widgets.glide.GlideWrapper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.widget.RUIRadiusImageView2;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 审批详情fragment
 */
public class MessageApprovalDetailsFragment extends BasicFragment {

    /**
     * Container that receives one AppRovalDetailsControlView per form row, appended by setData and
     * addTemplateControls.
     */
    @BindView(R.id.approval_details_content_control)
    LinearLayout approvalDetailsContentControl;

    /**
     * Left action button. Its text becomes withdraw for the sender or reject for an approver, and
     * onClick tells the two apart by whether adopt is hidden.
     */
    @BindView(R.id.approval_details_cancel)
    TextView cancel;
    /**
     * Right action button. It shows pass for an approver and is set to GONE for the sender, which
     * is the flag onClick reads.
     */
    @BindView(R.id.approval_details_adopt)
    TextView adopt;

    /**
     * Holds both action buttons; setData makes it visible only when the current user may act.
     */
    @BindView(R.id.approval_details_sub_layout)
    LinearLayout sub_layout;
    @BindView(R.id.approval_details_reply)
    GlobalReplyView globalReplyView;
    @BindView(R.id.approval_details_content_enclosure)
    EnclosureView approvalDetailsContentEnclosure;
    @BindView(R.id.approval_details_content_state)
    ImageView approvalDetailsContentState;


    @BindView(R.id.approval_details_initiator_main)
    LinearLayout approvalDetailsInitiatorMain;
    @BindView(R.id.approval_details_initiator_avatar)
    RUIRadiusImageView2 approvalDetailsInitiatorAvatar;
    @BindView(R.id.approval_details_initiator_name)
    TextView approvalDetailsInitiatorName;
    @BindView(R.id.approval_details_initiator_time)
    TextView approvalDetailsInitiatorTime;
    /**
     * Approval step rows. setData shows step 1 unless its state is 1, and shows steps 2 and 3 only
     * when they carry a note.
     */
    @BindView(R.id.approval_details_process_1)
    MessageApprovalProcessView approvalDetailsProcess1;
    @BindView(R.id.approval_details_process_2)
    MessageApprovalProcessView approvalDetailsProcess2;
    @BindView(R.id.approval_details_process_3)
    MessageApprovalProcessView approvalDetailsProcess3;

    /**
     * Approver lists for levels 1 to 3. Level 2 is filled only when level 1 is, and level 3 only
     * when level 2 is.
     */
    @BindView(R.id.approval_details_content_personal1)
    YHContactsChoiceView approvalDetailsContentPersonal1;
    @BindView(R.id.approval_details_content_personal2)
    YHContactsChoiceView approvalDetailsContentPersonal2;
    @BindView(R.id.approval_details_content_personal3)
    YHContactsChoiceView approvalDetailsContentPersonal3;
    @BindView(R.id.approval_details_content_cc)
    YHContactsChoiceView approvalDetailsContentCc;
    @BindView(R.id.approval_details_info_avatar)
    RUIRadiusImageView2 approvalDetailsInfoAvatar;
    @BindView(R.id.approval_details_info_name)
    TextView approvalDetailsInfoName;
    @BindView(R.id.approval_details_info_time)
    TextView approvalDetailsInfoTime;


    /**
     * Set when viewing an existing request. It stays null in preview mode, and the submit handler
     * relies on that.
     */
    private SystemReceiver receiver;

    /**
     * Set only in preview mode, from the SubmitAppRoval argument.
     */
    private SubmitAppRoval submitAppRoval;

    /**
     * Collects the withdraw and SMS-count observers so that onDestroy can clear them.
     */
    private CompositeDisposable disposables9;

    /**
     * Avatar edge in pixels, converted from 45dp in initView; it is 0 until initView runs.
     */
    private int avatarSize;

    @Override
    protected void initData() {
        // Created first so that both request paths can add observers to it.
        disposables9 = new CompositeDisposable();

        cancel.setOnClickListener(this);
        adopt.setOnClickListener(this);
        if (getArguments() != null) {

            // The SystemReceiver argument wins when both are present; the SubmitAppRoval branch is
            // checked only otherwise.
            if (getArguments().getSerializable("SystemReceiver") != null) {
                receiver = (SystemReceiver) getArguments().getSerializable("SystemReceiver");
                setData();
                // After the views are filled, a nonzero receiver id triggers
                // DBOther.setSystemReceiverSize with 0 for this sysId.
                if (receiver != null) {
                    if (receiver.id != 0) {
                        DBOther.getInstance().setSystemReceiverSize(0, receiver.sysId);
                    }
                }

                loadReplies();
            } else if (getArguments().getSerializable("SubmitAppRoval") != null) {
                submitAppRoval = (SubmitAppRoval) getArguments().getSerializable("SubmitAppRoval");
                // Replies belong to stored requests, so the preview hides the reply view.
                globalReplyView.setVisibility(View.GONE);//隐藏评论

                // The preview shows the current user as applicant, looked up by the post id stored
                // in GlobalPreference.
                UserInfoBean userInfoBean = DBContacts.getInstance().queryUserInfo(GlobalPreference.getInstance(getContext()).getPostID());
                YHImageManager.setCircleAvatar(getContext(), userInfoBean.getUserName(), userInfoBean.getAvatar(), avatarSize, approvalDetailsInfoAvatar);
                approvalDetailsInfoName.setText(userInfoBean.getUserName());
                approvalDetailsInfoTime.setText(userInfoBean.getVcard().getTitle());
                // FILE holds local paths joined by ':'. Each path goes to the enclosure view as
                // is, without the server URL prefix used for received requests.
                String files = getArguments().getString("FILE");
                if (!StringUtils.isEmpty(files)) {
                    String[] list = files.split(":");
                    for (String file : list) {
                        AppRovalFlie fliePath = new AppRovalFlie();
                        fliePath.fliePath = file;
                        // Takes the text after the last dot and upper-cases it. 'scan.jpeg' gives
                        // 'JPEG' and type 1, and 'notes.docx' gives 'DOCX' and type 2. A name with
                        // no dot yields the whole name, which matches neither list, so setType is
                        // not called.
                        String type = file.substring(file.lastIndexOf(".") + 1).toUpperCase();
                        if (type.equals("BMP") || type.equals("JPG") || type.equals("JPEG") || type.equals("PNG")) {
                            fliePath.setType(1);
                        } else if (type.equals("TXT") || type.equals("DOC") || type.equals("DOCX") || type.equals("XLS") || type.equals("XLSX") || type.equals("PPT") || type.equals("PPTX") || type.equals("PDF") || type.equals("XML") || type.equals("LOG")) {
                            fliePath.setType(2);
                        }
                        approvalDetailsContentEnclosure.setEnclosure(file, "");
                    }
                    approvalDetailsContentEnclosure.setVisibility(View.VISIBLE);
                }

                if (submitAppRoval == null) {
                    return;
                }

                // msg carries template JSON and is built the same way as a received request's
                // tplJson. The applicant row needs a non-null receiver, so it never appears here.
                if (!StringUtils.isEmpty(submitAppRoval.msg)) {
                    addTemplateControls(submitAppRoval.msg);
                }


                // An approver string of '0' counts as none. A missing title string is replaced by
                // JSON with three empty keys, so each lookup below returns empty and falls back to
                // a string resource.
                if (!StringUtils.isEmpty(submitAppRoval.options1) && !submitAppRoval.options1.equals("0")) {
                    if (StringUtils.isEmpty(submitAppRoval.optionstitle)) {
                        submitAppRoval.optionstitle = "{\"optionstitle1\":\"\",\"optionstitle2\":\"\",\"optionstitle3\":\"\"}\n";
                    }
                    ResultItem object = HttpRequestHelper.processJson(submitAppRoval.optionstitle, "");
                    // The level 1 title resource depends on whether a second level follows:
                    // approval_add_approval for a single level, approval_add_approval1 when more
                    // levels exist.
                    approvalDetailsContentPersonal1.setUserInfoList(submitAppRoval.options1, 2);

                    if (!StringUtils.isEmpty(submitAppRoval.options2) && !submitAppRoval.options2.equals("0")) {
                        approvalDetailsContentPersonal1.setTitleAndInit(StringUtils.isEmpty(object.getString("optionstitle1")) ? getString(R.string.approval_add_approval1) : object.getString("optionstitle1"), false, null);
                        approvalDetailsContentPersonal2.setVisibility(View.VISIBLE);
                        approvalDetailsContentPersonal2.setTitleAndInit(StringUtils.isEmpty(object.getString("optionstitle2")) ? getString(R.string.approval_add_approval2) : object.getString("optionstitle2"), false, null);
                        approvalDetailsContentPersonal2.setUserInfoList(submitAppRoval.options2, 2);
                        // Level 3 is nested under level 2, so options3 is ignored when options2 is
                        // empty or '0'.
                        if (!StringUtils.isEmpty(submitAppRoval.options3) && !submitAppRoval.options3.equals("0")) {
                            approvalDetailsContentPersonal3.setVisibility(View.VISIBLE);
                            approvalDetailsContentPersonal3.setTitleAndInit(StringUtils.isEmpty(object.getString("optionstitle3")) ? getString(R.string.approval_add_approval2) : object.getString("optionstitle3"), false, null);
                            approvalDetailsContentPersonal3.setUserInfoList(submitAppRoval.options3, 2);
                        }
                    } else {
                        approvalDetailsContentPersonal1.setTitleAndInit(StringUtils.isEmpty(object.getString("optionstitle1")) ? getString(R.string.approval_add_approval) : object.getString("optionstitle1"), false, null);
                    }
                }


                // The CC row depends only on tellid being non-empty.
                if (!StringUtils.isEmpty(submitAppRoval.tellid)) {
                    approvalDetailsContentCc.setTitleAndInit(getString(R.string.approval_add_cc), false, null);
                    approvalDetailsContentCc.setUserInfoList(submitAppRoval.tellid, 2);
                    approvalDetailsContentCc.setVisibility(View.VISIBLE);
                } else {
                    approvalDetailsContentCc.setVisibility(View.GONE);
                }
                // The preview title and the right-hand submit button are set up only in preview
                // mode.
                setBackButtonAndTitle(getString(R.string.preview));

                setRightTextButtonById(R.string.submit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // receiver is null in preview mode, so this guard lets the submit through.
                        // The progress bar shown here is dismissed by whichever request callback
                        // runs next.
                        if (receiver == null) {

                            DialogTool.getInstance().showLoadProgressBar(getContext(), getString(R.string.please_wait)).show();
                            // A sendsms value of 1 routes through the SMS balance check, which
                            // either submits directly or asks first.
                            if (submitAppRoval.sendsms == 1) {
                                checkSmsSumAndSubmit();
                            } else {
                                submitApproval();
                            }
                        }
                    }
                });
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_approval_details;
    }

    @Override
    protected void initView() {
        // Computed once here and read by every setCircleAvatar call in initData and setData.
        avatarSize = RUIDisplayHelper.dp2px(getContext(), 45);
        // Attachments are display-only in both modes.
        approvalDetailsContentEnclosure.setModify(false);
    }

    @Override
    protected void initListeners() {
        // Default title from the description registered for this class; the preview branch of
        // initData sets its own title.
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(MessageApprovalDetailsFragment.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing disposes any pending withdraw or SMS-count observer, so its callbacks no longer
        // run after the fragment is destroyed.
        if (disposables9 != null) {
            disposables9.clear();
        }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        MessageApprovalRejectFragment rejectFragment;
        // Both buttons open MessageApprovalRejectFragment with the receiver: Type 2 for pass and
        // Type 3 for reject.
        switch (v.getId()) {
            case R.id.approval_details_cancel:
                // setData hides adopt for a sender viewing a pending request, so cancel then means
                // withdraw rather than reject.
                if (adopt.getVisibility() == View.GONE) {
                    showWithdrawDialog();
                } else {
                    if (receiver != null) {
                        bundle = new Bundle();
                        bundle.putInt("Type", 3);
                        bundle.putSerializable("SystemReceiver", receiver);
                        rejectFragment = new MessageApprovalRejectFragment();
                        startFragmentWithArguments(rejectFragment, bundle);
                    }
                }
                break;
            case R.id.approval_details_adopt:
                if (receiver != null) {
                    bundle = new Bundle();
                    bundle.putInt("Type", 2);
                    bundle.putSerializable("SystemReceiver", receiver);
                    rejectFragment = new MessageApprovalRejectFragment();
                    startFragmentWithArguments(rejectFragment, bundle);
                }
                break;
        }
        // Runs after the switch for every click, whether or not an id matched.
        super.onClick(v);
    }

    /**
     * Last SMS balance parsed from getSmsSum, compared against the number of level 1 approvers.
     */
    int smsSum = 0;

    private void checkSmsSumAndSubmit() {
        // Repeats the caller's sendsms check, so a call with any other value sends no request.
        if (submitAppRoval.sendsms == 1) {
            BaseObserver baseObserver = new BaseObserver<SmsSum>() {
                @Override
                public void onHandleSuccess(BaseEntity<SmsSum> baseEntity) {
                    DialogTool.getInstance().disMiss();
                    // Only a zero response code goes on to compare the balance or submit.
                    if (baseEntity.getCode() == 0) {
                        smsSum = StringUtils.stringToInt(baseEntity.getData().getSum());
                        // The needed count is the number of comma-separated ids in options1. For
                        // 'a,b,c' with a balance of 2, 3 >= 2 opens the confirm dialog; with a
                        // balance of 5 the request submits at once. Equal counts also ask.
                        if (submitAppRoval.options1.split(",").length >= smsSum) {
                            if (DialogTool.getInstance().isShowing()) {
                                DialogTool.getInstance().disMiss();
                            }
                            DialogTool.getInstance().showTwoButtonDialog(MessageApprovalDetailsFragment.this.getContext(), new String[]{"剩于短信条数不足!", "剩于短信条数" + smsSum + ",需要发送短信条数" + submitAppRoval.options1.split(",").length, "继续", "取消"}, new OnEnsureClickListener() {
                                @Override
                                public void onClick() {
                                    // The progress bar was dismissed when the response arrived, so
                                    // it is shown again before submitting.
                                    DialogTool.getInstance().showLoadProgressBar(MessageApprovalDetailsFragment.this.getContext(), getString(R.string.please_wait)).show();
                                    submitApproval();

                                }
                            }).show();
                        } else {
                            // A balance above the count submits without asking, and the progress
                            // bar dismissed above stays closed during this submit.
                            submitApproval();
                        }


                    }
                }

                @Override
                public void onHandleError(int code, String message) {
                    DialogTool.getInstance().disMiss();
                    if (DialogTool.getInstance().isShowing()) {
                        DialogTool.getInstance().disMiss();
                    }
                    // Both dialogs are closed before the server message is shown, and no submit
                    // follows an error.
                    showMsg(message);
                }
            };
            HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getSmsSum(getContext(), baseObserver);
            // Added to disposables9 so that onDestroy can drop the pending callback.
            disposables9.add(baseObserver);
        }


    }

    private void submitApproval() {
        // Sends every enclosure path currently in the view, in list order, together with the login
        // id, the verify value and the preview data.
        List<String> filePathList = new ArrayList<>();
        List<AppRovalFlie> list = approvalDetailsContentEnclosure.getEnclosureList();
        for (AppRovalFlie flie : list) {
            filePathList.add(flie.fliePath);
        }
        HttpRequestHelper.getDatas(getContext(), 0, HttpRequestParamHelper.SubmitAppRovalInfo(getContext(), getLoginID(), getVerify(), submitAppRoval, filePathList), new RequestCallBack<ResultItem>() {
            @Override
            public void onError(RequestResopnse<ResultItem> response) {
                DialogTool.getInstance().disMiss();
            }

            @Override
            public void onScuess(RequestResopnse<ResultItem> response) {
                DialogTool.getInstance().disMiss();
                // On success it shows a message, pushes the same socket data update as the
                // withdraw path and returns to MessageApprovalMainFragment. Otherwise it shows the
                // server's msg.
                if (response.getResults().getBooleanValue("code", "0")) {
                    showMsg("提交成功");
                    SocketUtils.getInstance().updateSpecifiedData(1342177294);
                    popBackStackTo(MessageApprovalMainFragment.class);
                } else {
                    showMsg(response.getResults().getString("msg"));
                }
            }

            @Override
            public void onComplete(RequestResopnse<ResultItem> result) {
                // Each callback dismisses the progress bar, so the bar closes whichever way the
                // call ends.
                DialogTool.getInstance().disMiss();
            }
        });
    }

    /**
     * True when the current user's id is one of the comma-separated ids.
     */
    private boolean isListedApprover(String ids) {
        // ids must be non-null. Each piece is trimmed before comparing, so '12, 34' matches the
        // user '34'.
        for (String id : ids.split(",")) {
            if (id.trim().equals(getUserId())) {
                return true;
            }
        }
        return false;
    }

    private void setData() {
        if (receiver == null) {
            return;
        }

        // States 1, 2 and 3 each have their own badge; every other value, including 0, shows
        // approval_state_4.
        if (receiver.state == 1) {
            approvalDetailsContentState.setImageResource(R.mipmap.approval_state_1);
        } else if (receiver.state == 2) {
            approvalDetailsContentState.setImageResource(R.mipmap.approval_state_2);
        } else if (receiver.state == 3) {
            approvalDetailsContentState.setImageResource(R.mipmap.approval_state_3);
        } else {
            approvalDetailsContentState.setImageResource(R.mipmap.approval_state_4);
        }

        // flag records whether template rows were built. If not, fixed leave or application rows
        // are added instead.
        boolean flag = false;
        if (!StringUtils.isEmpty(this.receiver.getTplJson())) {
            flag = addTemplateControls(this.receiver.getTplJson());
        }

        // The sender's profile fills the info header; this is skipped when the sender is not in
        // the local contacts.
        UserInfoBean userInfoBean = DBContacts.getInstance().queryUserInfo(receiver.getSender());
        if (userInfoBean != null) {
            YHImageManager.setCircleAvatar(getContext(), userInfoBean.getUserName(), userInfoBean.getAvatar(), avatarSize, approvalDetailsInfoAvatar);
            approvalDetailsInfoName.setText(userInfoBean.getUserName());
            approvalDetailsInfoTime.setText(userInfoBean.getVcard().getTitle());
        }

        if (!flag) {
            // Type 9 switches the labels from leave wording to application wording. The rows
            // always read the title, start, end, duration and reason fields of the receiver, and
            // an empty title shows a placeholder.
            approvalDetailsContentControl.addView(new AppRovalDetailsControlView(getContext()).setData(this.receiver.type == 9 ? "申请人" : "请假人", "", DBContacts.getInstance().queryCompanyUserInfoForNotice(this.receiver.getSender())));
            approvalDetailsContentControl.addView(new AppRovalDetailsControlView(getContext()).setData(this.receiver.type == 9 ? "申请类型" : "请假类型", "", GlobalParameter.getAppRoval.get(this.receiver.type)));
            approvalDetailsContentControl.addView(new AppRovalDetailsControlView(getContext()).setData(this.receiver.type == 9 ? "申请标题" : "请假标题", "", StringUtils.isEmpty(this.receiver.title) ? "无标题" : this.receiver.title));
            approvalDetailsContentControl.addView(new AppRovalDetailsControlView(getContext()).setData("开始时间", "", DateUtil.parseStringByTimeMilles(this.receiver.starttime)));
            approvalDetailsContentControl.addView(new AppRovalDetailsControlView(getContext()).setData("结束时间", "", DateUtil.parseStringByTimeMilles(this.receiver.endTime)));
            // A count ending in '时' is labelled in hours and anything else in days; the number
            // shown comes from DataFormatUtils.replaceIntValue(count).
            approvalDetailsContentControl.addView(new AppRovalDetailsControlView(getContext()).setData("请假时长", "", DataFormatUtils.replaceIntValue(this.receiver.count) + (this.receiver.count.endsWith("时") ? "小时" : "天")));
            approvalDetailsContentControl.addView(new AppRovalDetailsControlView(getContext()).setData(this.receiver.type == 9 ? "申请理由" : "请假事由", "", this.receiver.content));
        }


        // Same approver cascade as the preview branch, fed from appRoval1 to appRoval3 and
        // getAppRovalTitle. A missing title is stored back on the receiver as the empty three-key
        // JSON.
        if (!StringUtils.isEmpty(receiver.appRoval1) && !receiver.appRoval1.equals("0")) {
            if (StringUtils.isEmpty(this.receiver.getAppRovalTitle())) {
                this.receiver.setAppRovalTitle("{\"optionstitle1\":\"\",\"optionstitle2\":\"\",\"optionstitle3\":\"\"}\n");
            }
            ResultItem object = HttpRequestHelper.processJson(this.receiver.getAppRovalTitle(), "");
            approvalDetailsContentPersonal1.setUserInfoList(receiver.appRoval1, 2);

            if (!StringUtils.isEmpty(receiver.appRoval2) && !receiver.appRoval2.equals("0")) {
                approvalDetailsContentPersonal1.setTitleAndInit(StringUtils.isEmpty(object.getString("optionstitle1")) ? getString(R.string.approval_add_approval1) : object.getString("optionstitle1"), false, null);
                approvalDetailsContentPersonal2.setVisibility(View.VISIBLE);
                approvalDetailsContentPersonal2.setTitleAndInit(StringUtils.isEmpty(object.getString("optionstitle2")) ? getString(R.string.approval_add_approval2) : object.getString("optionstitle2"), false, null);
                approvalDetailsContentPersonal2.setUserInfoList(receiver.appRoval2, 2);
                if (!StringUtils.isEmpty(receiver.appRoval3) && !receiver.appRoval3.equals("0")) {
                    approvalDetailsContentPersonal3.setVisibility(View.VISIBLE);
                    approvalDetailsContentPersonal3.setTitleAndInit(StringUtils.isEmpty(object.getString("optionstitle3")) ? getString(R.string.approval_add_approval2) : object.getString("optionstitle3"), false, null);
                    approvalDetailsContentPersonal3.setUserInfoList(receiver.appRoval3, 2);
                }
            } else {
                approvalDetailsContentPersonal1.setTitleAndInit(StringUtils.isEmpty(object.getString("optionstitle1")) ? getString(R.string.approval_add_approval) : object.getString("optionstitle1"), false, null);
            }
        }


        // The CC row is shown only for a cc that is non-empty and not '0'.
        if (!StringUtils.isEmpty(receiver.cc) && !receiver.cc.equals("0")) {
            approvalDetailsContentCc.setTitleAndInit(getString(R.string.approval_add_cc), false, null);
            approvalDetailsContentCc.setUserInfoList(receiver.cc, 2);
            approvalDetailsContentCc.setVisibility(View.VISIBLE);
        } else {
            approvalDetailsContentCc.setVisibility(View.GONE);
        }

        // The initiator block is always shown for a received request, and its time is the
        // request's starttime.
        approvalDetailsInitiatorMain.setVisibility(View.VISIBLE);
        // The sender is looked up again for the initiator avatar and name; if the contact is
        // missing, both views are left untouched.
        UserInfoBean userInfoBean2 = DBContacts.getInstance().queryUserInfo(this.receiver.getSender());

        if (userInfoBean2 != null) {
            YHImageManager.setCircleAvatar(getContext(), userInfoBean2.getUserName(), userInfoBean2.getAvatar(), avatarSize, approvalDetailsInitiatorAvatar);
            approvalDetailsInitiatorName.setText(userInfoBean2.getUserName());
        }

        approvalDetailsInitiatorTime.setText(DateUtil.parseStringByTimeMilles(this.receiver.starttime));
        // Step 1 stays hidden while appRovalState1 is 1; steps 2 and 3 appear once they have a
        // note.
        if (receiver.appRovalState1 != 1) {
            approvalDetailsProcess1.setVisibility(View.VISIBLE);
            approvalDetailsProcess1.setContent(receiver.appRovalID1, receiver.appRovalNote1, receiver.appRovalState1, receiver.appRovalTime1);
        }

        if (!StringUtils.isEmpty(this.receiver.appRovalNote2)) {
            approvalDetailsProcess2.setVisibility(View.VISIBLE);
            approvalDetailsProcess2.setContent(receiver.appRovalID2, receiver.appRovalNote2, receiver.appRovalState2, receiver.appRovalTime2);
        }

        if (!StringUtils.isEmpty(this.receiver.appRovalNote3)) {
            approvalDetailsProcess3.setVisibility(View.VISIBLE);
            approvalDetailsProcess3.setContent(receiver.appRovalID3, receiver.appRovalNote3, receiver.appRovalState3, receiver.appRovalTime3);
        }

        // Sender path: only a request in state 1 gets the withdraw button, with adopt hidden;
        // other states change nothing here.
        if (receiver.sender.equals(getUserId())) {
            if (receiver.state == 1) {
                sub_layout.setVisibility(View.VISIBLE);
                cancel.setText("撤销");
                adopt.setVisibility(View.GONE);
            }

        } else {
            adopt.setTextColor(getResources().getColor(R.color.background_title));
            // An approver may act only at the first level still in state 1, after all earlier
            // levels reached 2, and only while the whole request is in state 1. For example,
            // appRovalState1 2, appRovalState2 1, state 1 and the user listed in appRoval2 shows
            // reject and pass. isListedApprover runs first in each test, so each appRoval string
            // it gets must be non-null.
            if (isListedApprover(receiver.appRoval1) && receiver.appRovalState1 == 1 && receiver.state == 1) {//一级审核人可操作
                sub_layout.setVisibility(View.VISIBLE);
                cancel.setText(getString(R.string.approval_etail_reject));
                adopt.setText(getString(R.string.approval_etail_pass));
            } else if (isListedApprover(receiver.appRoval2) && receiver.appRovalState1 == 2 && receiver.appRovalState2 == 1 && receiver.state == 1) {//二级审核人可操作
                sub_layout.setVisibility(View.VISIBLE);
                cancel.setText(getString(R.string.approval_etail_reject));
                adopt.setText(getString(R.string.approval_etail_pass));
            } else if (isListedApprover(receiver.appRoval3) && receiver.appRovalState1 == 2 && receiver.appRovalState2 == 2 && receiver.appRovalState3 == 1 && receiver.state == 1) {//三级审核人可操作
                sub_layout.setVisibility(View.VISIBLE);
                cancel.setText(getString(R.string.approval_etail_reject));
                adopt.setText(getString(R.string.approval_etail_pass));
            }
        }

        // Server attachment names are comma-separated. Relative names get the approval base URL as
        // a prefix, so 'a.png' becomes getAppRovalUrl plus 'a.png'; names starting with http or
        // HTTP are kept as they are.
        if (!StringUtils.isEmpty(receiver.url)) {
            String list[] = receiver.url.split(",");
            for (String file : list) {
                AppRovalFlie fliePath = new AppRovalFlie();
                if (!StringUtils.isEmpty(file) && !file.startsWith("http") && !file.startsWith("HTTP")) {
                    file = GlobalConstants.getAppRovalUrl(getContext()) + file;
                }
                fliePath.fliePath = file;
                String type = file.substring(file.lastIndexOf(".") + 1).toUpperCase();
                if (type.equals("BMP") || type.equals("JPG") || type.equals("JPEG") || type.equals("PNG")) {
                    fliePath.setType(1);
                } else if (type.equals("TXT") || type.equals("DOC") || type.equals("DOCX") || type.equals("XLS") || type.equals("XLSX") || type.equals("PPT") || type.equals("PPTX") || type.equals("PDF") || type.equals("XML") || type.equals("LOG")) {
                    fliePath.setType(2);
                }
                approvalDetailsContentEnclosure.setEnclosure(file, "");
            }
            approvalDetailsContentEnclosure.setVisibility(View.VISIBLE);
        }


    }

    private void loadReplies() {//回复评论
        if (receiver != null) {
            // Replies come from the local DB by id and modular and are stored on the receiver
            // before it is passed to the reply view with 2.
            receiver.setReplyList(DBOther.getInstance().getWorkReportCircleReply(receiver.getId(), receiver.getModular()));
            globalReplyView.setData(receiver, 2);
        }
    }


    private void showWithdrawDialog() {//撤销
        // Confirming shows the progress bar and starts withdrawApply; cancelling sends nothing.
        DialogTool.getInstance().showTwoButtonDialog(getContext(), new String[]{"确认撤销该申请?", ""}, new OnEnsureClickListener() {
            @Override
            public void onClick() {
                DialogTool.getInstance().showLoadProgressBar(getContext(), getString(R.string.please_wait)).show();
                withdrawApply();
            }
        }).show();
    }


    private void withdrawApply() {

        BaseObserver observer = new BaseObserver() {
            @Override
            public void onHandleSuccess(final BaseEntity baseEntity) {
                DialogTool.getInstance().disMiss();
                // On code 0 the local copy is marked state 4 and saved through DBOther, a socket
                // update is pushed and the screen closes. Other codes only dismiss the progress
                // bar.
                if (baseEntity.getCode() == 0) {
                    showMsg("撤销成功!");

                    receiver.setState(4);
                    DBOther.getInstance().updateSystemReceiver(receiver);

                    SocketUtils.getInstance().updateSpecifiedData(1342177294);
                    popBackStack();


                }
            }

            @Override
            public void onHandleError(int code, String message) {
                DialogTool.getInstance().disMiss();
                showMsg(message);
            }
        };
        // The request body is a WithdrawnApply carrying the receiver id; the observer is tracked
        // so onDestroy can clear it.
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().withdrawnApply(getContext(), new WithdrawnApply(receiver.id), observer);
        disposables9.add(observer);
    }


    /**
     * Request body for the withdraw call; the constructor always replaces the default of 1.
     */
    public class WithdrawnApply {
        public int id = 1;

        public WithdrawnApply(int id) {
            this.id = id;
        }
    }

    /**
     * 加载审批模板类型控件
     */
    private boolean addTemplateControls(String str) {
        // Expects a JSON array of AppRovalTemplateControl, each becoming one row built from its
        // label, name and msg.
        try {
            Gson gson = new Gson();
            List<AppRovalTemplateControl> itemList = gson.fromJson(str, new TypeToken<List<AppRovalTemplateControl>>() {
            }.getType());
            // An applicant row leads the template rows only for a non-empty list with a known
            // receiver sender, so previews never get one.
            if (itemList != null && itemList.size() > 0 && this.receiver != null && !StringUtils.isEmpty(receiver.getSender())) {
                AppRovalDetailsControlView controlView = new AppRovalDetailsControlView(getContext()).setData("申请人", "", DBContacts.getInstance().queryCompanyUserInfoForNotice(receiver.getSender()));
                approvalDetailsContentControl.addView(controlView);
            }

            // A null list, for example from the JSON 'null', throws here and is caught as false.
            // Any exception also returns false after earlier rows were already added, and setData
            // then appends the fixed rows after them.
            for (AppRovalTemplateControl control : itemList) {
                AppRovalDetailsControlView controlView = new AppRovalDetailsControlView(getContext()).setData(control.getLable(), control.getName(), control.getMsg());
                approvalDetailsContentControl.addView(controlView);
            }
        } catch (Exception ignored) {
            return false;
        }
        // Returns true even for an empty array, which adds no rows and also suppresses the fixed
        // rows in setData.
        return true;
    }


    /**
     * A single 'title: content' row inflated from activity_approval_tpl_details_control and bound
     * through its own ViewBinder.
     */
    public class AppRovalDetailsControlView extends RelativeLayout {
        @BindView(R.id.approval_details_control_title)
        TextView approvalDetailsControlTitle;
        @BindView(R.id.approval_details_control_content)
        TextView approvalDetailsControlContent;

        public AppRovalDetailsControlView(Context context) {
            this(context, null);
        }

        public AppRovalDetailsControlView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public AppRovalDetailsControlView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            inflateLayout(context);
        }

        private void inflateLayout(Context context) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // The view is inflated without a parent and then added, so the root's layout
            // attributes from the XML are not applied and RelativeLayout defaults are used.
            View view = inflater.inflate(R.layout.activity_approval_tpl_details_control, null);
            // 将view 添加进来
            addView(view);
            // Binding happens in the constructor, so setData can be chained right after new.
            ButterKnife.bind(this, view);

        }

        /**
         * state must be non-null. The type keys read content as a 1-based index into a string
         * array, so content '2' shows entry 1. clientid and staffid resolve content through
         * DBContacts, and any other state shows content as is. Returns this so the call can go
         * straight into addView.
         */
        public AppRovalDetailsControlView setData(String title, String state, String content) {
            approvalDetailsControlTitle.setText(title + ":");
            if (state.equals("overtimetype")) {
                approvalDetailsControlContent.setText(getResources().getStringArray(R.array.approval_type_overtime)[DataFormatUtils.getIntValue(content) - 1]);
            } else if (state.equals("leavetype")) {
                approvalDetailsControlContent.setText(getResources().getStringArray(R.array.approval_type_leave)[DataFormatUtils.getIntValue(content) - 1]);
            } else if (state.equals("outtype")) {
                approvalDetailsControlContent.setText(getResources().getStringArray(R.array.approval_type_out)[DataFormatUtils.getIntValue(content) - 1]);
            } else if (state.equals("paymenttype")) {
                approvalDetailsControlContent.setText(getResources().getStringArray(R.array.approval_type_payment)[DataFormatUtils.getIntValue(content) - 1]);
            } else if (state.equals("clientid")) {
                approvalDetailsControlContent.setText(DBContacts.getInstance().queryUserInfo(content, 1, 1));
            } else if (state.equals("staffid")) {
                approvalDetailsControlContent.setText(DBContacts.getInstance().queryCompanyShare("", content));
            } else {
                approvalDetailsControlContent.setText(content);
            }
            return this;
        }
    }

    /**
     * Grid item adapter for attachments using activity_approval_add_file_item, with its delete
     * fork always hidden.
     */
    public class GridAdapter extends CommonAdapter<AppRovalFlie> {

        public GridAdapter(Context context) {
            super(context);
        }


        @Override
        protected int getLayoutId() {
            return R.layout.activity_approval_add_file_item;
        }

        @Override
        public void convert(ViewHolder holder, AppRovalFlie file, int position) {
            final String imageUrl;
            holder.setVisible(R.id.approval_add_file_item_fork, View.GONE);
            if (file.getType() == 1) {
                // A bare file name with no cached bitmap is fetched from the approval base URL.
                // The loaded bitmap is cached on the file, so later binds show it directly.
                if (!file.fliePath.contains("/") && file.bitmap == null) {//默认是不显示的
                    holder.setVisible(R.id.approval_add_file_item_type, View.GONE);
                    imageUrl = GlobalConstants.getAppRovalUrl(MessageApprovalDetailsFragment.this.getContext()) + file.fliePath;
                    GlideWrapper.Instance().showImageAndGetBitmap(0, MessageApprovalDetailsFragment.this.getContext(), imageUrl, ((ImageView) holder.getView(R.id.approval_add_file_item_img)), new SimpleImageListener() {
                        @Override
                        public void onLoadComplete(String imageUri, final Bitmap loadedImage) {
                            super.onLoadComplete(imageUri, loadedImage);
                            file.bitmap = loadedImage;
                        }
                    });
                } else {
                    // Otherwise it shows whatever bitmap is already stored on the file.
                    holder.setVisible(R.id.approval_add_file_item_type, View.GONE);
                    holder.setImageBitmap(R.id.approval_add_file_item_img, file.getBitmap());
                }
            } else {
                // Non-images show a generic icon labelled with the upper-cased extension, for
                // example 'PDF'.
                String type = file.fliePath.substring(file.fliePath.lastIndexOf(".") + 1).toUpperCase();
                holder.setImageResource(R.id.approval_add_file_item_img, R.drawable.icon_file);
                holder.setVisible(R.id.approval_add_file_item_type, View.VISIBLE);
                holder.setText(R.id.approval_add_file_item_type, type);
            }
        }
    }
}
