/*
 * Shows a work report in one of two modes, chosen by the fragment arguments: a received report (a
 * SystemReceiver) opened from the message list, or a preview of a SubmitWorkReport the user is
 * about to send. initData fills the views through showArgumentDetails and then loads replies from
 * the local DB, and onChanged reloads those replies when the message table changes. In preview
 * mode the right-hand button runs uploadEnclosuresAndSubmit, which uploads up to three attachments
 * on an IO thread, rewrites the report's file fields with the returned keys and then calls
 * submitReport. disposables11 holds the upload subscription and is cleared in onDestroy.
 */
package com.lorveno.project.fragment.message.report;

import a_vcard.android.text.TextUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.common.GlobalParameter;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.fragment.home.business.WorkReportCountView;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.bean.analysis.WorkReport;
import com.lorveno.project.logic.bean.submit.SubmitWorkReport;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.logic.greendao.observable.OnDataChange;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.logic.oss.OssService;
import com.lorveno.project.logic.upload.DisposableUtil;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.socket.SocketUtils;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.UpdateAlarmTool;
import com.lorveno.project.widgets.EnclosureView;
import com.lorveno.project.widgets.GlobalReplyView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 汇报详情
 *
 */
public class MessageReportDetailsFragment extends BasicFragment implements OnDataChange {
    /**
     * Given the report type, period and sender or user id through setReportType in both modes.
     */
    @BindView(R.id.workReport_details_count)
    WorkReportCountView reportCountView;
    /**
     * Holds the report body. In received mode its key listener is removed, so it cannot be edited.
     */
    @BindView(R.id.workreport_dateils_leavereason)
    EditText leavereason;
    // 附件View
    @BindView(R.id.workreport_dateils_enclosureView)
    EnclosureView enclosureView;
    //评论
    @BindView(R.id.workReport_details_reply)
    GlobalReplyView globalReplyView;
    // 滑动布局
    @BindView(R.id.workreport_dateils_scroll)
    ScrollView mScrollView;
    /**
     * Text comes from GlobalParameter.getWorkReport, keyed by the report type.
     */
    @BindView(R.id.message_report_details_type)
    TextView messageReportDetailsType;
    @BindView(R.id.message_report_details_title)
    TextView messageReportDetailsTitle;
    @BindView(R.id.message_report_details_time)
    TextView messageReportDetailsTime;
    /**
     * Shows the names that DBContacts.queryCompanyShare returns for the cc ids in received mode,
     * or the options ids in preview mode.
     */
    @BindView(R.id.message_report_details_cc)
    TextView messageReportDetailsCc;

    /**
     * Created in initData and cleared in onDestroy. Only the attachment upload subscription is
     * added to it.
     */
    private CompositeDisposable disposables11;
    /**
     * Non-null only when the arguments carry "SystemReceiver". It marks received mode and is read
     * by loadReplies, onChanged and the cc-all click.
     */
    private SystemReceiver systemReceiver;
    /**
     * Set in preview mode. Its file fields are replaced by upload keys and its time fields are
     * suffixed during submit.
     */
    private SubmitWorkReport submitWorkReport;
    /**
     * Set once the uploads succeed and files1..3 hold upload keys instead of local paths. A retry
     * after a failed submit then goes straight to submitReport instead of uploading those keys
     * again.
     */
    private boolean enclosuresUploaded;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_report_details;
    }

    /**
     * Empty; the views are filled in initData, after the bindings exist.
     */
    @Override
    protected void initView() {

    }

    /**
     * The back button and base title come from YHDataManager's description registered for this
     * class.
     */
    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(MessageReportDetailsFragment.class));
    }

    /**
     * disposables11 must exist before showArgumentDetails adds the submit button that uses it.
     * loadReplies runs last because it reads the systemReceiver set there.
     */
    @Override
    protected void initData() {
        enclosureView.setModify(false);
        disposables11 = new CompositeDisposable();
        showArgumentDetails();
        loadReplies();
    }

    /**
     * 显示详情
     */
    private void showArgumentDetails() {
        // "SystemReceiver" is checked before "SubmitWorkReport", so a bundle holding both opens in
        // received mode. A bundle holding neither leaves every view empty.
        if (getArguments() != null) {
            if (getArguments().getSerializable("SystemReceiver") != null) {
                systemReceiver = (SystemReceiver) getArguments().getSerializable("SystemReceiver");
                // The display and read-list side effects need a non-zero id. The views below are
                // filled even when the id is 0.
                if (systemReceiver != null && systemReceiver.id != 0) {
                    if (systemReceiver.display == 1) {
                        // With display equal to 1, the DB receiver entry is updated by sysId and
                        // the update alarm is rescheduled.
                        DBOther.getInstance().setSystemReceiverSize(6, systemReceiver.getSysId());
                        UpdateAlarmTool.setUpdateAlarm(getContext());
                    }
                    if (systemReceiver.readList != null) {
                        // Matches the current post id followed by ":0", with or without a closing
                        // quote before the colon, so both the quoted JSON form and the brace-free
                        // stored form are recognised.
                        if (systemReceiver.readList.contains(GlobalPreference.getInstance(getContext()).getPostID() + "\":0")
                                || systemReceiver.readList.contains(GlobalPreference.getInstance(getContext()).getPostID() + ":0")) {
                            // Errors are ignored, leaving readList as it arrived in the arguments.
                            BaseObserver observer = new BaseObserver<WorkReport>() {
                                @Override
                                public void onHandleError(int code, String message) {

                                }

                                @Override
                                public void onHandleSuccess(BaseEntity<WorkReport> entity) {

                                    if (entity.getCode() == 0 && entity.getData() != null) {
                                        systemReceiver.readList = entity.getData().getOptionsjson().replace("{", "").replace("}", ""); // 同步存的形式（不带花括号），读者页按它拆
                                        DBOther.getInstance().setSystemReceiverRead(systemReceiver.id, systemReceiver.readList);
                                    }
                                }
                            };
                            // The request completes after the views are already filled. Its result
                            // only changes readList, which the cc-all click and the DB copy use.
                            HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getWorkReportById(getContext(), systemReceiver.id, observer);
                        }
                    }
                }
                if (systemReceiver == null) {
                    return;
                }
                // With a user name "Alice" the title becomes "Alice的汇报"; with no name it falls
                // back to "详情".
                setTitle2(!StringUtils.isEmpty(systemReceiver.getUserName()) ? systemReceiver.getUserName() + "的汇报" : "详情");
                messageReportDetailsType.setText(GlobalParameter.getWorkReport.get(systemReceiver.getType()));
                if (!StringUtils.isEmpty(systemReceiver.title)) {
                    messageReportDetailsTitle.setText(systemReceiver.title);
                } else {
                    messageReportDetailsTitle.setText(GlobalParameter.getWorkReport.get(systemReceiver.type));
                }
                messageReportDetailsCc.setText(DBContacts.getInstance().queryCompanyShare("", systemReceiver.cc));
                //시작시간
                int type = systemReceiver.type;
                // Type 3 shows only the month. Types 2 and 4 show a "start 至 end" day range, and
                // every other type shows one day.
                if (type == 3) {
                    String cmstime = DateUtil.parseStringByTimeMilles(systemReceiver.starttime, "yyyy-MM");
                    messageReportDetailsTime.setText(cmstime);
                    reportCountView.setReportType(systemReceiver.type, cmstime, "", systemReceiver.getSender());
                } else if (type == 2 || type == 4) {
                    String endtime = DateUtil.parseStringByTimeMilles(systemReceiver.endTime, "yyyy-MM-dd");
                    String cmstime = DateUtil.parseStringByTimeMilles(systemReceiver.starttime, "yyyy-MM-dd");
                    messageReportDetailsTime.setText(cmstime + " 至 " + endtime);
                    reportCountView.setReportType(systemReceiver.type, cmstime, endtime, systemReceiver.getSender());
                } else {
                    String cmstime = DateUtil.parseStringByTimeMilles(systemReceiver.starttime, "yyyy-MM-dd");
                    messageReportDetailsTime.setText(cmstime);
                    reportCountView.setReportType(systemReceiver.type, cmstime, "", systemReceiver.getSender());
                }

                // Server content stores double quotes as "&quot;". A null key listener blocks
                // typing, so the EditText shows the text read-only.
                leavereason.setText(systemReceiver.content.replace("&quot;", "\""));
                leavereason.setKeyListener((null));
                // url is a comma-separated list. Entries that don't start with "http" get the
                // work-report base URL from GlobalConstants prepended.
                if (!TextUtils.isEmpty(systemReceiver.url)) {
                    String[] s = systemReceiver.url.split(",");
                    // For url "a,b,c,d" the loop runs four times, but the switch below has cases
                    // only for 0 to 2, so "d" is not shown.
                    for (int i = 0; i < s.length; i++) {
                        String fliePath = "";
                        if (s[i].startsWith("http")) {
                            fliePath = s[i];
                        } else {
                            fliePath = GlobalConstants.getWorkReportUrl(getContext()) + s[i];
                        }

                        // Each position is paired with its own appRoval field: position 0 with
                        // appRoval1, 1 with appRoval2 and 2 with appRoval3.
                        switch (i) {
                            case 0:
                                //有附件
                                enclosureView.setEnclosure(fliePath, systemReceiver.appRoval1, systemReceiver.getModular());
                                break;
                            case 1:
                                //有附件
                                enclosureView.setEnclosure(fliePath, systemReceiver.appRoval2, systemReceiver.getModular());
                                break;
                            case 2:
                                //有附件
                                enclosureView.setEnclosure(fliePath, systemReceiver.appRoval3, systemReceiver.getModular());
                                break;
                        }
                    }
                } else if (!TextUtils.isEmpty(systemReceiver.getAppRoval1())) {
                    //有附件
                    enclosureView.setEnclosure(systemReceiver.getAppRoval1(), systemReceiver.getAppRovalID1(), systemReceiver.getModular());
                    // This branch runs when url is empty but getAppRoval1 is set. The three getter
                    // pairs supply the path and id directly, with no base URL prefix.
                    enclosureView.setEnclosure(systemReceiver.getAppRoval2(), systemReceiver.getAppRovalID2(), systemReceiver.getModular());
                    enclosureView.setEnclosure(systemReceiver.getAppRoval3(), systemReceiver.getAppRovalID3(), systemReceiver.getModular());
                } else {
                    //无附件
                    enclosureView.setVisibility(View.GONE);
                }
            } else if (getArguments().getSerializable("SubmitWorkReport") != null) {
                // Preview mode: the report has not been sent yet, so its file fields still hold
                // local paths.
                submitWorkReport = (SubmitWorkReport) getArguments().getSerializable("SubmitWorkReport");
                // Only files1 decides whether the attachment view is shown. If it is empty, the
                // view is hidden even when files2 or files3 are set.
                if (!TextUtils.isEmpty(submitWorkReport.files1)) {
                    enclosureView.setEnclosure(submitWorkReport.files1, submitWorkReport.file1_name, 0);
                    enclosureView.setEnclosure(submitWorkReport.files2, submitWorkReport.file2_name, 0);
                    enclosureView.setEnclosure(submitWorkReport.files3, submitWorkReport.file3_name, 0);
                } else {
                    enclosureView.setVisibility(View.GONE);
                }

                setTitle2("预览");
                // The only path to upload and submit in this fragment; it is added only in preview
                // mode.
                setRightTextButtonById(R.string.submit, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        uploadEnclosuresAndSubmit();
                    }
                });
                // Replies are hidden in preview. loadReplies also does nothing here, because
                // systemReceiver stays null.
                globalReplyView.setVisibility(View.GONE);
                if (submitWorkReport == null) {
                    return;
                }
                messageReportDetailsType.setText(GlobalParameter.getWorkReport.get(submitWorkReport.type));
                if (!TextUtils.isEmpty(submitWorkReport.title)) {
                    messageReportDetailsTitle.setText(submitWorkReport.title);
                } else {
                    messageReportDetailsTitle.setText(GlobalParameter.getWorkReport.get(submitWorkReport.type));
                }
                // Stored on the report, not just displayed, so the submitted data carries the
                // resolved names along with the ids.
                submitWorkReport.optionsname = DBContacts.getInstance().queryCompanyShare("", submitWorkReport.options);
                messageReportDetailsCc.setText(submitWorkReport.optionsname);
                // An empty endtime leaves only the start shown; otherwise the display becomes
                // "start  至  end".
                String endtime = "";
                if (!TextUtils.isEmpty(submitWorkReport.endtime)) {
                    endtime = "  至  " + submitWorkReport.endtime;
                }
                messageReportDetailsTime.setText(submitWorkReport.starttime + endtime);
                // The current user's id stands in for the sender, because the report has no sender
                // until it is submitted.
                reportCountView.setReportType(submitWorkReport.type, submitWorkReport.starttime, submitWorkReport.endtime, getUserId());
                leavereason.setText(submitWorkReport.content);
            }
        }
    }

    /**
     * 加载评论
     */
    private void loadReplies() {
        // Replies are read from the local DB by report id and modular, attached to systemReceiver,
        // and shown with mode value 2.
        if (systemReceiver != null) {
            systemReceiver.setReplyList(DBOther.getInstance().getWorkReportCircleReply(systemReceiver.getId(), systemReceiver.getModular()));
            globalReplyView.setData(systemReceiver, 2);
        }
    }

    /**
     * 上传附件并且提交
     */
    private void uploadEnclosuresAndSubmit() {
        // Does nothing outside preview mode, where submitWorkReport is null.
        if (submitWorkReport != null) {
            //先上传文件到继而再提交给服务器
            DialogTool.getInstance().showLoadProgressBar(getContext(), getString(R.string.please_wait)).show();
            if (!TextUtils.isEmpty(submitWorkReport.files1) && !enclosuresUploaded) {
                // Uploads run only when files1 is set and not yet uploaded. With files1 empty the report is submitted
                // as is, even if files2 or files3 hold paths.
                disposables11.add(Flowable.create(new FlowableOnSubscribe<List<AppRovalFlie>>() {

                    @Override
                    public void subscribe(FlowableEmitter<List<AppRovalFlie>> e) throws Exception {
                        String objectKey;
                        // Collects one AppRovalFlie per uploaded file, in the order files1,
                        // files2, files3.
                        List<AppRovalFlie> tempArry = new ArrayList<>();
                        if (!StringUtils.isEmpty(submitWorkReport.files1)) {
                            //上传附件一
                            objectKey = OssService.getInstance().asyncPutObjectFromWorkReportEnclosures(getContext(), submitWorkReport.files1, 1, submitWorkReport.sysId);
                            // Any empty key ends the upload: the list is cleared and emitted
                            // empty. Files that already uploaded are discarded, so the next tap
                            // uploads all of them again.
                            if (StringUtils.isEmpty(objectKey)) {
                                tempArry.clear();
                                e.onNext(tempArry);
                                return;
                            } else {
                                tempArry.add(new AppRovalFlie(objectKey, submitWorkReport.file1_name));
                            }
                        }

                        if (!StringUtils.isEmpty(submitWorkReport.files2)) {
                            //上传附件二
                            objectKey = OssService.getInstance().asyncPutObjectFromWorkReportEnclosures(getContext(), submitWorkReport.files2, 2, submitWorkReport.sysId);
                            if (StringUtils.isEmpty(objectKey)) {
                                tempArry.clear();
                                e.onNext(tempArry);
                                return;
                            } else {
                                tempArry.add(new AppRovalFlie(objectKey, submitWorkReport.file2_name));
                            }
                        }

                        if (!StringUtils.isEmpty(submitWorkReport.files3)) {
                            //上传附件三
                            objectKey = OssService.getInstance().asyncPutObjectFromWorkReportEnclosures(getContext(), submitWorkReport.files3, 3, submitWorkReport.sysId);
                            if (StringUtils.isEmpty(objectKey)) {
                                tempArry.clear();
                                e.onNext(tempArry);
                                return;
                            } else {
                                tempArry.add(new AppRovalFlie(objectKey, submitWorkReport.file3_name));
                            }
                        }
                        // Emits once. Each non-empty file field has added exactly one entry, so
                        // the list holds one to three items.
                        e.onNext(tempArry);

                    }
                }, BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<AppRovalFlie>>() {
                            @Override
                            public void accept(List<AppRovalFlie> tempArry) throws Exception {
                                // Runs on the main thread. An empty list can only come from a
                                // failed upload, because files1 was non-empty when the upload
                                // started.
                                if (tempArry == null || tempArry.size() == 0) {
                                    showMsg("上传文件失败,请重试!");
                                    dismiss();
                                } else {
                                    // Entries are written back by position. With files2 empty and
                                    // files3 set, the key uploaded for files3 ends up in files2
                                    // and file2_name, and files3 keeps its local path.
                                    for (int i = 0; i < tempArry.size(); i++) {

                                        switch (i) {
                                            case 0:
                                                submitWorkReport.files1 = tempArry.get(i).fliePath;
                                                submitWorkReport.file1_name = tempArry.get(i).getDisplayName();
                                                break;
                                            case 1:
                                                submitWorkReport.files2 = tempArry.get(i).fliePath;
                                                submitWorkReport.file2_name = tempArry.get(i).getDisplayName();
                                                break;
                                            case 2:
                                                submitWorkReport.files3 = tempArry.get(i).fliePath;
                                                submitWorkReport.file3_name = tempArry.get(i).getDisplayName();
                                                break;
                                        }
                                    }
                                    enclosuresUploaded = true;
                                    submitReport();
                                }
                            }
                        }));
            } else {
                submitReport();
            }
        }
    }

    /**
     * 提交汇报
     */
    private void submitReport() {
        // Month reports (type 3) carry starttime as "yyyy-MM", so "-01 00:00:00" turns it into the
        // first day of that month. Other types already hold "yyyy-MM-dd" and only need the time
        // part. This appends to the stored field; the original values are restored if the request fails.
        final String rawStartTime = submitWorkReport.starttime;
        final String rawEndTime = submitWorkReport.endtime;
        if (submitWorkReport.type == 3) {
            submitWorkReport.starttime = submitWorkReport.starttime + "-01 00:00:00";
        } else {
            submitWorkReport.starttime = submitWorkReport.starttime + " 00:00:00";
        }
        // The time suffix is added only when endtime is set, so single-date reports submit endtime
        // unchanged.
        if (!TextUtils.isEmpty(submitWorkReport.endtime)) {
            submitWorkReport.endtime = submitWorkReport.endtime + " 00:00:00";
        }
        BaseObserver observer = new BaseObserver() {
            @Override
            public void onHandleSuccess(BaseEntity entity) {
                // On success the loading dialog closes, the socket layer is asked to refresh one
                // fixed data id, and the report list opens.
                dismiss();
                showMsg("提交成功");
                SocketUtils.getInstance().updateSpecifiedData(1342177296);
                startFragment(MessageReportMainFragment.class);
            }

            @Override
            public void onHandleError(int code, String message) {
                // Restoring the raw values lets a retry add the suffix once. Otherwise a month
                // start would become "yyyy-MM-01 00:00:00-01 00:00:00".
                submitWorkReport.starttime = rawStartTime;
                submitWorkReport.endtime = rawEndTime;
                dismiss();
            }
        };
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().submitWorkReportData(getContext(), submitWorkReport, observer);
        // Registers the observer with DisposableUtil so the request can be disposed along with the
        // other subscriptions it tracks.
        DisposableUtil.getInstance().add(observer);
    }

    @Override
    public void onChanged(String authority) {
        //监听消息表变动
        if (authority.equals("content://com.lorveno.project.db/SYSTEMMESSAGE/")) {
            // Previews never show replies, so they are reloaded only in received mode.
            if (systemReceiver != null && submitWorkReport == null) {
                loadReplies();
            }
        }
    }

    /**
     * Reached through the debounced listener the binder attaches to the cc-all view.
     */
    @OnClick(R.id.message_report_details_cc_all)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_report_details_cc_all:
                if (systemReceiver != null) {
                    Bundle b = new Bundle();
                    // readList is passed unchanged as "ids", so the reader page sees the value
                    // refreshed by getWorkReportById if that request has finished.
                    b.putString("ids", systemReceiver.readList);
                    startFragmentWithArguments(new MessageReportReadFragment(), b);
                }
                break;
        }
        // Runs after the switch, so the base fragment still handles every click.
        super.onClick(v);
    }

    /**
     * clear() disposes the pending upload, so its consumer cannot touch the views after the
     * fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables11 != null) {
            disposables11.clear();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
