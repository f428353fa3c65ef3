/*
 * Shows one approval request in detail. initData picks one of two modes from the fragment
 * arguments: a received SystemReceiver record, or a SubmitAppRoval draft shown as a preview before
 * it is sent. Both modes add title/content rows to one container, parsed from a template JSON list
 * or built from fixed fields, and list attachments in a grid backed by FileAdapter. A received
 * record also shows the approver chain, notes, replies and pass, reject or withdraw actions. A
 * draft gets a submit action that may check the SMS balance first. Remote attachments are sized
 * and downloaded on worker threads, and results come back through handleMessage.
 */
package com.lorveno.project.ui.approval.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.common.GlobalParameter;
import com.lorveno.project.logic.callback.BitmapSaver;
import com.lorveno.project.logic.callback.ClickCallback;
import com.lorveno.project.logic.bean.AppRovalTemplateControl;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.bean.analysis.SmsSum;
import com.lorveno.project.logic.bean.submit.SubmitAppRoval;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.logic.greendao.dao.OtherDbManager;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.logic.request.RequestCallBack;
import com.lorveno.project.logic.request.RequestResopnse;
import com.lorveno.project.logic.request.ResultItem;
import com.lorveno.project.logic.request.http.HttpRequestHelper;
import com.lorveno.project.logic.request.http.HttpRequestParamHelper;
import com.lorveno.project.socket.SocketManager;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.ui.approval.project.AppRovalRejectActivity;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.picture.BasePictureActivity;
import com.lorveno.project.ui.dialog.DialogManager;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.utils.NumberUtils;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.widgets.GlobalReplyView;
import com.lorveno.project.widgets.image.ImageLoader;
import com.lorveno.project.widgets.basic.GlobalEditInfo;
import com.lorveno.project.widgets.basiclist.BasicListAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.lorveno.project.widgets.clicpimage.ClipBitmapCache;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * initView has to run before initData, because initData registers click listeners on views that
 * initView looks up.
 */
public class AppRovalTplDetailsFragment extends BaseFragment {
    /**
     * Bound through the fragment's ViewBinder rather than findView. Rows from parseTemplate and
     * from the fixed fields in bindApprovalDetail are only ever appended here.
     */
    @BindView(R.id.approval_details_content_control)
    LinearLayout approvalDetailsContentControl;
    /**
     * These are the Message.what codes for handleMessage. The first carries a remote file's size
     * in arg1 and its name in obj, so the user can be asked before downloading. The second carries
     * the download result in arg1, where 0 means success, and the name in obj.
     */
    private final int downloadStartWhat = 1231;
    private final int downloadDoneWhat = 12321;
    private ImageView stateImage;
    private GlobalReplyView replyView;
    private LinearLayout subLayout;
    private TextView cancelText;
    private TextView adoptText;
    private GlobalEditInfo ccInfo;
    private LinearLayout approval1Layout;
    private LinearLayout approval2Layout;
    private LinearLayout approval3Layout;
    private TextView approval1Title;
    private TextView approval2Title;
    private TextView approval3Title;
    private TextView approval1Content;
    private TextView approval2Content;
    private TextView approval3Content;
    private TextView approvalNote1;
    private TextView approvalNote2;
    private TextView approvalNote3;
    private TextView approvalName1;
    private TextView approvalName2;
    private TextView approvalName3;
    private RelativeLayout approvalNote1Layout;
    private TextView approvalNote2Time;
    private RelativeLayout approvalNote2Layout;
    private TextView approvalNote3Time;
    private RelativeLayout approvalNote3Layout;
    private TextView approvalTime1;
    /**
     * Holds the observers of the SMS-count and withdraw requests. It is created in initData and
     * cleared in onDestroy.
     */
    private CompositeDisposable subscriptions;
    private GridView contentGrid;
    /**
     * Backs the attachment grid. Its list is filled from the comma-separated systemReceiver.url or
     * from the colon-separated FILE argument.
     */
    private FileAdapter fileAdapter;

    /**
     * 申请显示
     */
    private SystemReceiver systemReceiver;

    /**
     * 发送端 显示
     */
    private SubmitAppRoval submitAppRoval;


    /**
     * 模板控件的单行显示: 标题和内容
     */
    public class AppRovalDetailsControlView extends RelativeLayout {

        /**
         * Filled by this row's ViewBinder when initView calls ButterKnife.bind.
         */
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

        /**
         * The shorter constructors chain here, so the row layout is inflated whichever constructor
         * is used.
         */
        public AppRovalDetailsControlView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initView(context);
        }

        private void initView(Context context) {
            // The row layout is inflated without a parent and then added as a child of this
            // RelativeLayout. Binding against view1 finds the two TextViews inside that child.
            View view1 = LayoutInflater.from(context).inflate(R.layout.activity_approval_tpl_details_control, null);
            addView(view1);
            ButterKnife.bind(this, view1);
        }

        /**
         * Returns this so a caller can create, fill and add a row in one expression; type must not
         * be null. The four *type names treat content as a 1-based index into a string array, so
         * content "2" shows that array's second entry. clientid and staffid resolve ids to names
         * through ContactDbManager. Any other type, including "", shows content unchanged.
         */
        public AppRovalDetailsControlView setItem(String title, String type, String content) {
            // A colon is always appended, so callers pass labels without one.
            approvalDetailsControlTitle.setText(title + ":");
            if (type.equals("overtimetype")) {
                String strings[] = getResources().getStringArray(R.array.approval_type_overtime);
                approvalDetailsControlContent.setText(strings[NumberUtils.parseInt(content) - 1]);
            } else if (type.equals("leavetype")) {
                String strings[] = getResources().getStringArray(R.array.approval_type_leave);
                approvalDetailsControlContent.setText(strings[NumberUtils.parseInt(content) - 1]);
            } else if (type.equals("outtype")) {
                String strings[] = getResources().getStringArray(R.array.approval_type_out);
                approvalDetailsControlContent.setText(strings[NumberUtils.parseInt(content) - 1]);
            } else if (type.equals("paymenttype")) {
                String strings[] = getResources().getStringArray(R.array.approval_type_payment);
                approvalDetailsControlContent.setText(strings[NumberUtils.parseInt(content) - 1]);
            } else if (type.equals("clientid")) {
                approvalDetailsControlContent.setText(ContactDbManager.getInstance().findUserNameByKey(content, 1, 1));
            } else if (type.equals("staffid")) {
                approvalDetailsControlContent.setText(ContactDbManager.getInstance().joinNames("", content));
            } else {
                approvalDetailsControlContent.setText(content);
            }
            return this;
        }
    }

    /**
     * 解析模板控件数据并逐项显示
     *
     * @param Tpl 模板 JSON
     * @return 解析成功返回 true, 否则返回 false, 以便按旧格式显示
     */
    private boolean parseTemplate(String Tpl) {
        // Any exception, whether from malformed JSON or from building a row, makes this return
        // false. Rows added before the exception stay in the container.
        try {
            // If Gson yields null, the size check below skips the applicant row and the for loop
            // then throws. The catch turns that into false.
            List<AppRovalTemplateControl> contouListe = new Gson().fromJson(Tpl, new TypeToken<List<AppRovalTemplateControl>>() {
            }.getType());
            //有模板数据时先添加申请人
            if (contouListe != null && contouListe.size() > 0 && systemReceiver != null
                    && !StringUtils.isEmpty(systemReceiver.getSender())) {
                approvalDetailsContentControl.addView(new AppRovalDetailsControlView(getContext())
                        .setItem("申请人", "", ContactDbManager.getInstance().findCompanyUserName(systemReceiver.getSender())));
            }
            for (AppRovalTemplateControl appRovalTemplateControl : contouListe) {
                AppRovalDetailsControlView appRovalDetailsControlView = new AppRovalDetailsControlView(getContext());
                // Each entry's label becomes the row title, its name is passed as the type, and
                // msg is the content. So name alone decides which rendering rule setItem uses.
                appRovalDetailsControlView.setItem(appRovalTemplateControl.getLable(), appRovalTemplateControl.getName(), appRovalTemplateControl.getMsg());
                approvalDetailsContentControl.addView(appRovalDetailsControlView);
            }
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Sets no arguments. The caller must supply a SystemReceiver or SubmitAppRoval argument for
     * initData to show anything.
     */
    public static AppRovalTplDetailsFragment newInstance() {
        AppRovalTplDetailsFragment appRovalTplDetailsFragment = new AppRovalTplDetailsFragment();
        return appRovalTplDetailsFragment;
    }

    /**
     * Reloads replies from the local database by record id and module and hands the whole record
     * to the reply view. In preview mode it does nothing.
     */
    private void loadReplies() {
        if (systemReceiver != null) {
            systemReceiver.setReplyList(OtherDbManager.getInstance().getReplyList(systemReceiver.getId(), systemReceiver.getModular()));
            replyView.setData(systemReceiver, 2);
        }
    }

    /**
     * True when the current user's id is one of the comma-separated ids.
     */
    private boolean isListedApprover(String ids) {
        // Each entry is trimmed before the compare, so "12, 34" matches user id "34". ids must not
        // be null because split is called on it.
        for (String id : ids.split(",")) {
            if (id.trim().equals(getUserId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fills the received view in this order: status image, content rows, approver chain, cc,
     * approval notes, action buttons, then attachments. initData calls it once, and because rows
     * and attachments are appended, each call adds to what is already shown.
     */
    private void bindApprovalDetail() {
        if (systemReceiver == null) return;

        // States 1, 2 and 3 each have their own image. Any other value, including the 4 that a
        // withdraw stores, uses the fourth image.
        if (systemReceiver.state == 1) {
            stateImage.setImageResource(R.drawable.approval_state_1);
        } else if (systemReceiver.state == 2) {
            stateImage.setImageResource(R.drawable.approval_state_2);
        } else if (systemReceiver.state == 3) {
            stateImage.setImageResource(R.drawable.approval_state_3);
        } else {
            stateImage.setImageResource(R.drawable.approval_state_4);
        }
        /**
         * 没有模板或模板解析失败时, 按旧格式显示
         */
        if (StringUtils.isEmpty(systemReceiver.getTplJson()) || !parseTemplate(systemReceiver.getTplJson())) {
            // type 9 switches the labels to general application wording; every other type uses the
            // leave wording.
            approvalDetailsContentControl.addView(new AppRovalDetailsControlView(getContext()).setItem(systemReceiver.type != 9 ? "请假人" : "申请人", "", ContactDbManager.getInstance().findCompanyUserName(systemReceiver.getSender())));
            approvalDetailsContentControl.addView(new AppRovalDetailsControlView(getContext()).setItem(systemReceiver.type != 9 ? "请假类型" : "申请类型", "", GlobalParameter.getAppRoval.get(systemReceiver.type)));
            approvalDetailsContentControl.addView(new AppRovalDetailsControlView(getContext()).setItem(systemReceiver.type == 9 ? "申请标题" : "请假标题", "", StringUtils.isEmpty(systemReceiver.title) ? "无标题" : systemReceiver.title));
            approvalDetailsContentControl.addView(new AppRovalDetailsControlView(getContext()).setItem("开始时间", "", DateTimeUtils.formatDateMinute(systemReceiver.starttime)));
            approvalDetailsContentControl.addView(new AppRovalDetailsControlView(getContext()).setItem("结束时间", "", DateTimeUtils.formatDateMinute(systemReceiver.endTime)));
            // count is a string. If it ends with 时 the unit shown is hours, otherwise days. The
            // number itself is formatted by NumberUtils.
            approvalDetailsContentControl.addView(new AppRovalDetailsControlView(getContext()).setItem("请假时长", "", NumberUtils.formatNumber(systemReceiver.count) + (systemReceiver.count.endsWith("时") ? "小时" : "天")));
            approvalDetailsContentControl.addView(new AppRovalDetailsControlView(getContext()).setItem(systemReceiver.type == 9 ? "申请理由" : "请假事由", "", systemReceiver.content));
        }

        // An approver field that is empty or "0" means that level does not exist. Level 2 is
        // checked only when level 1 exists, and level 3 only when level 2 exists, so the chain
        // shows one, two or three levels.
        if (StringUtils.isEmpty(systemReceiver.appRoval1) == false && systemReceiver.appRoval1.equals("0") == false) {
            //没有审批标题时补上空的标题模板
            if (StringUtils.isEmpty(systemReceiver.getAppRovalTitle())) {
                // With all three titles empty, every title lookup below falls back to its string
                // resource.
                systemReceiver.setAppRovalTitle("{\"optionstitle1\":\"\",\"optionstitle2\":\"\",\"optionstitle3\":\"\"}\n");
            }
            ResultItem resultItem = HttpRequestHelper.processJson(systemReceiver.getAppRovalTitle(), "");

            approval1Layout.setVisibility(View.VISIBLE);
            approval1Content.setText(ContactDbManager.getInstance().joinNames("", systemReceiver.appRoval1));
            if (StringUtils.isEmpty(systemReceiver.appRoval2) == false && systemReceiver.appRoval2.equals("0") == false) {

                approval2Layout.setVisibility(View.VISIBLE);

                // When there are two or more levels, the numbered default titles are used; with a
                // single level, the else branch uses the unnumbered default.
                approval1Title.setText(StringUtils.isEmpty(resultItem.getString("optionstitle1")) ? getString(R.string.approval_add_approval1) : resultItem.getString("optionstitle1"));
                approval2Title.setText(StringUtils.isEmpty(resultItem.getString("optionstitle2")) ? getString(R.string.approval_add_approval2) : resultItem.getString("optionstitle2"));
                approval2Content.setText(ContactDbManager.getInstance().joinNames("", systemReceiver.appRoval2));
                if (StringUtils.isEmpty(systemReceiver.appRoval3) == false && systemReceiver.appRoval3.equals("0") == false) {


                    approval3Layout.setVisibility(View.VISIBLE);
                    approval3Title.setText(StringUtils.isEmpty(resultItem.getString("optionstitle3")) ? getString(R.string.approval_add_approval3) : resultItem.getString("optionstitle3"));
                    approval3Content.setText(ContactDbManager.getInstance().joinNames("", systemReceiver.appRoval3));
                }

            } else {
                approval1Title.setText(StringUtils.isEmpty(resultItem.getString("optionstitle1")) ? getString(R.string.approval_add_approval) : resultItem.getString("optionstitle1"));
            }
        }
        // cc follows the same empty-or-"0" rule, and when it is absent the whole cc row is hidden.
        if (StringUtils.isEmpty(systemReceiver.cc) == false && systemReceiver.cc.equals("0") == false) {
            ccInfo.setContent(ContactDbManager.getInstance().joinNames("", systemReceiver.cc));
        } else {
            ccInfo.setVisibility(View.GONE);
        }

        /**
         * 申请回复 显示
         */
        if (systemReceiver.appRovalState1 != 1) {
            approvalNote1Layout.setVisibility(View.VISIBLE);
            String name = ContactDbManager.getInstance().joinNames("", systemReceiver.appRovalID1);
            approvalName1.setText(name + (systemReceiver.appRovalState1 == 2 ? "已通过" : "已驳回"));
            approvalTime1.setText(DateTimeUtils.formatDateMinute(systemReceiver.appRovalTime1));
            approvalNote1.setText(systemReceiver.appRovalNote1);
        }
        // Levels 2 and 3 are shown when a note is present, not by their state as level 1 is.
        if (!StringUtils.isEmpty(systemReceiver.appRovalNote2)) {
            approvalNote2Layout.setVisibility(View.VISIBLE);
            String name = ContactDbManager.getInstance().joinNames("", systemReceiver.appRovalID2);
            approvalName2.setText(name + (systemReceiver.appRovalState2 == 2 ? "已通过" : "已驳回"));
            approvalNote2Time.setText(DateTimeUtils.formatDateMinute(systemReceiver.appRovalTime2));
            approvalNote2.setText(systemReceiver.appRovalNote2);

        }
        if (!StringUtils.isEmpty(systemReceiver.appRovalNote3)) {
            approvalNote3Layout.setVisibility(View.VISIBLE);
            String name = ContactDbManager.getInstance().joinNames("", systemReceiver.appRovalID3);
            approvalName3.setText(name + (systemReceiver.appRovalState3 == 2 ? "已通过" : "已驳回"));
            approvalNote3Time.setText(DateTimeUtils.formatDateMinute(systemReceiver.appRovalTime3));
            approvalNote3.setText(systemReceiver.appRovalNote3);
        }
        /**
         * 审批操作按钮
         */
        if (!systemReceiver.sender.equals(getUserId())) {
            adoptText.setTextColor(getResources().getColor(R.color.background_title));//只有别人发自己才能确认
            if ((isListedApprover(systemReceiver.appRoval1) && systemReceiver.appRovalState1 == 1 && systemReceiver.state == 1)
                    || (isListedApprover(systemReceiver.appRoval2) && systemReceiver.appRovalState1 == 2 && systemReceiver.appRovalState2 == 1 && systemReceiver.state == 1)
                    || (isListedApprover(systemReceiver.appRoval3) && systemReceiver.appRovalState1 == 2 && systemReceiver.appRovalState2 == 2 && systemReceiver.appRovalState3 == 1 && systemReceiver.state == 1)) {
                subLayout.setVisibility(View.VISIBLE);
                cancelText.setText(getString(R.string.approval_etail_reject));
                adoptText.setText(getString(R.string.approval_etail_pass));

            }
        } else {

            if (systemReceiver.state == 1) {//发送方 撤销显示
                subLayout.setVisibility(View.VISIBLE);
                // Hiding adoptText is what onClick later checks to tell withdraw apart from reject
                // on the cancel button.
                cancelText.setText("撤销");
                adoptText.setVisibility(View.GONE);

            }
        }
        /**
         * 申请附件
         */
        if (StringUtils.isEmpty(systemReceiver.url) == false) {
            // Each name's text after the last dot, upper-cased, picks the type: "report.pdf" gives
            // PDF and type 2, while images get type 1. A name without a dot uses the whole name as
            // its extension. Unlisted extensions keep AppRovalFlie's default type.
            String filepath[] = systemReceiver.url.split(",");
            for (String str : filepath) {
                AppRovalFlie file = new AppRovalFlie();
                file.fliePath = str;
                String type = str.substring(str.lastIndexOf(".") + 1).toUpperCase();
                if (type.equals("BMP") || type.equals("JPG") || type.equals("JPEG") || type.equals("PNG")) {
                    file.setType(1);
                } else if (type.equals("TXT") || type.equals("DOC") || type.equals("DOCX") || type.equals("XLS") || type.equals("XLSX") || type.equals("PPT") || type.equals("PPTX") || type.equals("PDF") || type.equals("XML") || type.equals("LOG")) {
                    file.setType(2);

                }
                fileAdapter.getData().add(file);
            }

            // Called once after the loop, so the grid redraws a single time for all attachments.
            fileAdapter.notifyDataSetChanged();
        }

    }

    /**
     * The last SMS balance reported by the server, parsed on success and shown in the shortfall
     * dialog.
     */
    int smsCount = 0;

    /**
     * 是否有足够多的 短信
     */
    private void checkSmsAndSubmit() {
        // Sends a request only when sendsms is 1. On an error, the loading dialog from the toolbar
        // action is closed and the server message is shown.
        if (submitAppRoval.sendsms == 1) {
            BaseObserver observer = new BaseObserver<SmsSum>() {

                @Override
                public void onHandleError(int code, String message) {
                    DialogManager.getInstance().dismiss();
                    if (DialogManager.getInstance().isShowing()) {
                        DialogManager.getInstance().dismiss();
                    }
                    ToastUtil.showDefaultToast(message);
                }

                @Override
                public void onHandleSuccess(BaseEntity<SmsSum> baseEntity) {
                    DialogManager.getInstance().dismiss();
                    if (baseEntity.getCode() == 0) {
                        smsCount = StringUtils.parseInt(baseEntity.getData().getSum());
                        // The needed count is the number of level-1 approver ids. For "3,7" it is
                        // 2, and because the comparison is strict the draft goes out directly only
                        // when the balance is 3 or more.
                        if (submitAppRoval.options1.split(",").length < smsCount) {
                            submitApproval();
                        } else {
                            if (DialogManager.getInstance().isShowing()) {
                                DialogManager.getInstance().dismiss();
                            }

                            // Choosing continue opens a new loading dialog, because the earlier
                            // one was dismissed at the top of this callback.
                            DialogManager.getInstance().createConfirmDialog(getmActivity(), new String[]{"剩于短信条数不足!", "剩于短信条数" + smsCount + ",需要发送短信条数" + submitAppRoval.options1.split(",").length, "继续", "取消"}, new ClickCallback() {
                                @Override
                                public void onClick() {
                                    DialogManager.getInstance().createLoadingDialog(getContext(), getString(R.string.please_wait)).show();
                                    submitApproval();
                                }
                            }).show();
                        }
                    }
                }
            };
            // Adding the observer lets onDestroy dispose it if the fragment goes away before the
            // response arrives.
            HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getSmsSum(getmActivity(), observer);
            subscriptions.add(observer);
        }
    }

    /**
     * Sends the draft along with every attachment path in grid order, and each callback closes the
     * loading dialog. On a success code it sends the socket message and closes with finish(3);
     * otherwise it shows the server's msg.
     */
    private void submitApproval() {
        List<String> files = new ArrayList<>();
        for (AppRovalFlie file : fileAdapter.getData()) {
            files.add(file.fliePath);
        }
        HttpRequestHelper.getDatas(getContext(), 0, HttpRequestParamHelper.SubmitAppRovalInfo(getContext().getApplicationContext(), getLoginID(), getVerify(), submitAppRoval, files), new RequestCallBack<ResultItem>() {

            @Override
            public void onComplete(RequestResopnse<ResultItem> requestResopnse) {
                DialogManager.getInstance().dismiss();
            }

            @Override
            public void onError(RequestResopnse<ResultItem> requestResopnse) {
                DialogManager.getInstance().dismiss();
            }

            @Override
            public void onScuess(RequestResopnse<ResultItem> requestResopnse) {
                DialogManager.getInstance().dismiss();
                if (requestResopnse.getResults().getBooleanValue("code", "0")) {
                    ToastUtil.showDefaultToast("提交成功");
                    SocketManager.getInstance().sendMessage(1342177294);
                    finish(3);
                } else {
                    ToastUtil.showDefaultToast(requestResopnse.getResults().getString("msg"));
                }
            }
        });
    }

    /**
     * 撤回申请
     */

    public class WithdrawnApply {
        /**
         * Body of the withdraw request. It carries only the record id, which the constructor
         * overwrites from systemReceiver.id.
         */
        public int id = 1;//申请id

        public WithdrawnApply(int id) {
            this.id = id;
        }
    }

    /**
     * The loading dialog opened after confirmation is closed by whichever observer callback runs.
     */
    private void confirmWithdraw() {
        DialogManager.getInstance().createConfirmDialog(getmActivity(), new String[]{"确认撤销该申请?", ""}, new ClickCallback() {
            @Override
            public void onClick() {
                DialogManager.getInstance().createLoadingDialog(getContext(), getString(R.string.please_wait)).show();
                withdrawApply();
            }
        }).show();
    }

    private void withdrawApply() {
        BaseObserver observer = new BaseObserver() {

            @Override
            public void onHandleError(int code, String message) {
                DialogManager.getInstance().dismiss();
                ToastUtil.showDefaultToast(message);
            }

            @Override
            public void onHandleSuccess(BaseEntity baseEntity) {
                DialogManager.getInstance().dismiss();
                // On success the local record is set to state 4 and saved, so the stored copy
                // matches the server before the fragment closes. A non-zero code only closes the
                // dialog.
                if (baseEntity.getCode() == 0) {
                    ToastUtil.showDefaultToast("撤销成功!");
                    systemReceiver.setState(4);
                    OtherDbManager.getInstance().updateReceiver(systemReceiver);
                    SocketManager.getInstance().sendMessage(1342177294);
                    finish();
                }
            }
        };
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().withdrawnApply(getmActivity(), new WithdrawnApply(systemReceiver.id), observer);
        subscriptions.add(observer);
    }

    /**
     * Looks up every view by id. initData, bindApprovalDetail and FileAdapter all assume these
     * fields are already set.
     */
    @Override
    protected void initView() {
        stateImage = (ImageView) findView(R.id.approval_details_application_state);
        replyView = (GlobalReplyView) findView(R.id.approval_details_reply);
        subLayout = (LinearLayout) findView(R.id.approval_details_sub_layout);
        cancelText = (TextView) findView(R.id.approval_details_cancel);
        adoptText = (TextView) findView(R.id.approval_details_adopt);
        approval1Layout = (LinearLayout) findView(R.id.approval_details_approval1);
        approval2Layout = (LinearLayout) findView(R.id.approval_details_approval2);
        approval3Layout = (LinearLayout) findView(R.id.approval_details_approval3);
        approval1Title = (TextView) findView(R.id.approval_details_approval1_title);
        approval2Title = (TextView) findView(R.id.approval_details_approval2_title);
        approval3Title = (TextView) findView(R.id.approval_details_approval3_title);
        approval1Content = (TextView) findView(R.id.approval_details_approval1_content);
        approval2Content = (TextView) findView(R.id.approval_details_approval2_content);
        approval3Content = (TextView) findView(R.id.approval_details_approval3_content);

        approvalNote1 = (TextView) findView(R.id.approval_details_approvalnote1);
        approvalNote2 = (TextView) findView(R.id.approval_details_approvalnote2);
        approvalNote3 = (TextView) findView(R.id.approval_details_approvalnote3);


        approvalTime1 = (TextView) findView(R.id.approval_details_approvalnote1_time);
        approvalName1 = (TextView) findView(R.id.approval_details_approvalnote1_name);
        approvalNote1Layout = (RelativeLayout) findView(R.id.approval_details_approvalnote1_layout);


        approvalNote2Time = (TextView) findView(R.id.approval_details_approvalnote2_time);
        approvalName2 = (TextView) findView(R.id.approval_details_approvalnote2_name);
        approvalNote2Layout = (RelativeLayout) findView(R.id.approval_details_approvalnote2_layout);


        approvalNote3Time = (TextView) findView(R.id.approval_details_approvalnote3_time);
        approvalName3 = (TextView) findView(R.id.approval_details_approvalnote3_name);
        approvalNote3Layout = (RelativeLayout) findView(R.id.approval_details_approvalnote3_layout);

        ccInfo = (GlobalEditInfo) findView(R.id.approval_details_cc);

        contentGrid = (GridView) findView(R.id.approval_details_content_grid);
        fileAdapter = new FileAdapter(getContext());
        contentGrid.setAdapter(fileAdapter);
        // itemClickListener is a field initializer, so it is already assigned by the time this
        // runs.
        contentGrid.setOnItemClickListener(itemClickListener);
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case downloadStartWhat:
                // d_url is the bare file name. It is appended to the approval base URL to download
                // and to APPROVAL_FILE for the local copy.
                final String d_url = (String) msg.obj;
                DialogManager.getInstance().createConfirmDialog(getmActivity(), new String[]{"文件需要下载!", "文件大小:" + FileAccessor.FormetFileSize(msg.arg1)
                        , "下载", "取消"}, new ClickCallback() {
                    @Override
                    public void onClick() {
                        DialogManager.getInstance().createLoadingDialog(getContext(), getString(R.string.please_wait)).show();
                        // The download runs off the calling thread and reports back with a
                        // downloadDoneWhat message instead of touching views directly.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                int result = FileAccessor.downLoadFile(GlobalConstants.getAppRovalUrl(getmActivity()) + d_url, FileAccessor.APPROVAL_FILE, d_url);
                                Message msg = new Message();
                                msg.what = downloadDoneWhat;
                                msg.arg1 = result;
                                msg.obj = d_url;
                                getHandler().sendMessage(msg);
                            }
                        }).start();


                    }
                }).show();
                break;
            case downloadDoneWhat:
                String fileName = (String) msg.obj;
                if (DialogManager.getInstance().isShowing()) {
                    DialogManager.getInstance().dismiss();
                }
                // A result of 0 counts as success, and the file is then opened from the same local
                // path it was saved under.
                if (msg.arg1 == 0) {
                    KeyboardUtils.openFile(getmActivity(), new File(FileAccessor.APPROVAL_FILE + "/" + fileName));
                } else {
                    ToastUtil.showDefaultToast("下载失败!");
                }
                break;
        }
    }

    @Override
    protected void initData() {
        setTopTitle(R.string.details_aproval, true);
        // Created before any request, because checkSmsAndSubmit and withdrawApply add their
        // observers to it.
        subscriptions = new CompositeDisposable();
        cancelText.setOnClickListener(this);
        adoptText.setOnClickListener(this);

        if (getArguments() != null) {
            if (getArguments().getSerializable("SystemReceiver") != null) {
                systemReceiver = (SystemReceiver) getArguments().getSerializable("SystemReceiver");
                bindApprovalDetail();
                // clearDisplay runs only for records with a non-zero id and is keyed by sysId.
                if (systemReceiver != null) if (systemReceiver.id != 0)
                    OtherDbManager.getInstance().clearDisplay(0, systemReceiver.sysId);
                loadReplies();
            } else if (getArguments().getSerializable("SubmitAppRoval") != null) {
                submitAppRoval = (SubmitAppRoval) getArguments().getSerializable("SubmitAppRoval");
                /**
                 * 不显示回复
                 */
                replyView.setVisibility(View.GONE);
                /**
                 * 附件
                 */
                String FilePath = getArguments().getString("FILE");
                if (StringUtils.isEmpty(FilePath) == false) {
                    // Draft attachment paths are separated by colons, unlike the commas of a
                    // received url. A path containing "/" is treated as local by FileAdapter and
                    // itemClickListener.
                    String filepath[] = FilePath.split(":");
                    for (String str : filepath) {
                        AppRovalFlie file = new AppRovalFlie();
                        file.fliePath = str;
                        String type = str.substring(str.lastIndexOf(".") + 1).toUpperCase();
                        if (type.equals("BMP") || type.equals("JPG") || type.equals("JPEG") || type.equals("PNG")) {
                            file.setType(1);
                        } else if (type.equals("TXT") || type.equals("DOC") || type.equals("DOCX") || type.equals("XLS") || type.equals("XLSX") || type.equals("PPT") || type.equals("PPTX") || type.equals("PDF") || type.equals("XML") || type.equals("LOG")) {
                            file.setType(2);

                        }
                        fileAdapter.getData().add(file);
                    }

                    fileAdapter.notifyDataSetChanged();
                }

                if (submitAppRoval == null) return;

                /**
                 * 文字解析
                 */
                if (!StringUtils.isEmpty(submitAppRoval.msg)) {
                    // The return value is ignored, so a template that fails to parse shows only
                    // the rows added before the failure. With systemReceiver null, no applicant
                    // row is added.
                    parseTemplate(submitAppRoval.msg);
                }

                /**
                 * 审批人员
                 */
                if (StringUtils.isEmpty(submitAppRoval.options1) == false && submitAppRoval.options1.equals("0") == false) {
                    //没有审批标题时补上空的标题模板
                    if (StringUtils.isEmpty(submitAppRoval.optionstitle)) {
                        submitAppRoval.optionstitle = "{\"optionstitle1\":\"\",\"optionstitle2\":\"\",\"optionstitle3\":\"\"}\n";
                    }
                    // Uses the same level and default-title rules as the received view, reading
                    // options1 to options3 and optionstitle.
                    ResultItem resultItem = HttpRequestHelper.processJson(submitAppRoval.optionstitle, "");
                    approval1Layout.setVisibility(View.VISIBLE);
                    approval1Content.setText(ContactDbManager.getInstance().joinNames("", submitAppRoval.options1));
                    if (StringUtils.isEmpty(submitAppRoval.options2) == false && submitAppRoval.options2.equals("0") == false) {

                        approval2Layout.setVisibility(View.VISIBLE);

                        approval1Title.setText(StringUtils.isEmpty(resultItem.getString("optionstitle1")) ? getString(R.string.approval_add_approval1) : resultItem.getString("optionstitle1"));
                        approval2Title.setText(StringUtils.isEmpty(resultItem.getString("optionstitle2")) ? getString(R.string.approval_add_approval2) : resultItem.getString("optionstitle2"));
                        approval2Content.setText(ContactDbManager.getInstance().joinNames("", submitAppRoval.options2));
                        if (StringUtils.isEmpty(submitAppRoval.options3) == false && submitAppRoval.options3.equals("0") == false) {

                            approval3Title.setText(StringUtils.isEmpty(resultItem.getString("optionstitle3")) ? getString(R.string.approval_add_approval3) : resultItem.getString("optionstitle3"));
                            approval3Layout.setVisibility(View.VISIBLE);
                            approval3Content.setText(ContactDbManager.getInstance().joinNames("", submitAppRoval.options3));
                        }

                    } else {
                        approval1Title.setText(StringUtils.isEmpty(resultItem.getString("optionstitle1")) ? getString(R.string.approval_add_approval) : resultItem.getString("optionstitle1"));
                    }
                }
                // tellname is already display text, so it is shown as is instead of being resolved
                // from ids.
                if (!StringUtils.isEmpty(submitAppRoval.tellname)) {

                    ccInfo.setContent(submitAppRoval.tellname);

                } else {
                    ccInfo.setVisibility(View.GONE);
                }
                setTopTitle(R.string.preview);

                setMainTitleRightTextAndClick(R.string.submit, new CustomToolbar.ToolbarClickListener() {
                    @Override
                    public void onClick() {
                        // The submit action only does something in preview mode. The loading
                        // dialog opened here is closed by the request callbacks.
                        if (systemReceiver == null) {
                            //先check 短信 在提交
                            DialogManager.getInstance().createLoadingDialog(getContext(), getString(R.string.please_wait)).show();
                            if (submitAppRoval.sendsms == 1) {
                                checkSmsAndSubmit();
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
        return R.layout.activity_approval_tpl_details;
    }

    @Override
    public void onClick(View v) {
        // A tap within 1000 ms of the previous one is ignored.
        if (isFastDoubleClick(1000)) return;
        Bundle bundle;
        switch (v.getId()) {
            case R.id.approval_details_cancel:
                // The cancel button withdraws when adoptText is hidden, which is the sender's own
                // pending request, and rejects otherwise. Reject opens AppRovalRejectActivity with
                // Type 3 and the record; pass below uses Type 2.
                if (adoptText.getVisibility() == View.GONE) {
                    confirmWithdraw();
                } else {

                    if (systemReceiver != null) {
                        bundle = new Bundle();
                        bundle.putInt("Type", 3);
                        bundle.putSerializable("SystemReceiver", systemReceiver);
                        loadActivity(AppRovalRejectActivity.class, bundle);
                    }
                }
                break;
            case R.id.approval_details_adopt:
                if (systemReceiver != null) {
                    bundle = new Bundle();
                    bundle.putInt("Type", 2);

                    bundle.putSerializable("SystemReceiver", systemReceiver);
                    loadActivity(AppRovalRejectActivity.class, bundle);
                }
                break;
        }
        // The base class handler still runs for every click, after this switch.
        super.onClick(v);
    }

    /**
     * An image opens in BasePictureActivity through ClipBitmapCache once its bitmap has loaded.
     * Other files open directly when the path contains "/", or from APPROVAL_FILE if already
     * downloaded. Otherwise, when online, a worker thread reads the remote size and posts
     * downloadStartWhat.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (fileAdapter.getData().get(position).getType() == 1) {
                if (fileAdapter.getData().get(position).bitmap != null) {
                    ClipBitmapCache.getInstance().setBitmap(fileAdapter.getData().get(position).getBitmap());
                    loadActivity(BasePictureActivity.class);
                } else {
                    ToastUtil.showDefaultToast("加载中...");
                }
            } else {
                final String filePath = fileAdapter.getData().get(position).fliePath;
                if (filePath.contains("/")) {
                    KeyboardUtils.openFile(getmActivity(), new File(fileAdapter.getData().get(position).fliePath));
                } else {

                    if (FileAccessor.isFileExist(FileAccessor.APPROVAL_FILE + "/" + filePath)) {
                        KeyboardUtils.openFile(getmActivity(), new File(FileAccessor.APPROVAL_FILE + "/" + filePath));
                    } else {
                        if (KeyboardUtils.isNetworkConnected(getmActivity())) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {

                                    // If connecting fails, filesize stays 0 and the prompt still
                                    // offers the download. getContentLength returns -1 when the
                                    // server gives no length.
                                    int filesize = 0;
                                    URL url = null;
                                    HttpURLConnection conn = null;
                                    try {
                                        url = new URL(GlobalConstants.getAppRovalUrl(getmActivity()) + filePath);
                                        conn = (HttpURLConnection) url
                                                .openConnection();
                                        conn.connect();
                                        filesize = conn.getContentLength();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    } finally {
                                        // The connection is used only to read the length, and it
                                        // is closed whether or not connecting succeeded.
                                        if (conn != null) conn.disconnect();
                                    }
                                    Message msg = new Message();
                                    msg.what = downloadStartWhat;
                                    msg.arg1 = filesize;

                                    msg.obj = filePath;
                                    getHandler().sendMessage(msg);
                                }
                            }).start();

                        } else {
                            ToastUtil.showDefaultToast("文件需要下载,请打开网络!");
                        }
                    }
                }

            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    /**
     * Draws each attachment cell. The remove control from the shared item layout is always hidden
     * here.
     */
    public class FileAdapter extends BasicListAdapter<AppRovalFlie> {

        public FileAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.activity_approval_add_file_item;
        }

        @Override
        public void convert(ViewHolder viewHolder, final AppRovalFlie appRovalFlie, int i) {
            viewHolder.setVisibility(R.id.approval_add_file_item_fork, View.GONE);
            if (appRovalFlie.getType() == 1) {//图片
                // A bare image name with no bitmap yet is loaded from the approval URL, and the
                // bitmap is stored on the item. itemClickListener needs that bitmap before it can
                // open the picture. Other images show the stored bitmap.
                if (appRovalFlie.fliePath.contains("/") == false && appRovalFlie.bitmap == null) {
                    viewHolder.setVisibility(R.id.approval_add_file_item_type, View.GONE);
                    String url = GlobalConstants.getAppRovalUrl(AppRovalTplDetailsFragment.this.getmActivity()) + appRovalFlie.fliePath;
                    ImageLoader.getInstance().loadImageAndSave(0, AppRovalTplDetailsFragment.this.getContext(), url, (ImageView) viewHolder.getView(R.id.approval_add_file_item_img), new BitmapSaver() {
                        @Override
                        public void saveBitmap(String url, Bitmap b) {
                            appRovalFlie.bitmap = b;
                        }
                    });
                } else {
                    viewHolder.setVisibility(R.id.approval_add_file_item_type, View.GONE);
                    viewHolder.setImageBitmap(R.id.approval_add_file_item_img, appRovalFlie.getBitmap());
                }
            } else {
                // A non-image shows a generic file icon labelled with its upper-cased extension,
                // so "plan.docx" shows DOCX.
                String type = appRovalFlie.fliePath.substring(appRovalFlie.fliePath.lastIndexOf(".") + 1).toUpperCase();
                viewHolder.setImageResource(R.id.approval_add_file_item_img, R.drawable.icon_file);
                viewHolder.setVisibility(R.id.approval_add_file_item_type, View.VISIBLE);
                viewHolder.setText(R.id.approval_add_file_item_type, type);
            }
        }
    }

}
