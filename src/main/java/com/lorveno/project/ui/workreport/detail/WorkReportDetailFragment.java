/*
 * Shows one work report in one of two modes, chosen by the fragment arguments: viewing a received
 * report (a SystemReceiver) or previewing a new report (a SubmitWorkReport) before sending it.
 * initData creates the subscription container, then loadArguments fills the views, then
 * refreshReplyList loads the replies from the local database. In preview mode the toolbar's submit
 * button calls uploadFilesThenSubmit, which uploads up to three attachments on an IO thread,
 * writes the returned paths back into submitReport, and then calls submitReport to post it. Which
 * of systemReceiver and submitReport is non-null marks the mode, and onChanged and onClick use
 * that to decide what to do.
 */
package com.lorveno.project.ui.workreport.detail;

import a_vcard.android.text.TextUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.common.GlobalParameter;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.bean.analysis.WorkReport;
import com.lorveno.project.logic.bean.submit.SubmitWorkReport;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.logic.greendao.dao.OtherDbManager;
import com.lorveno.project.logic.greendao.base.ChangeObserver;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.logic.support.DisposableManager;
import com.lorveno.project.socket.SocketServiceManager;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.ui.workreport.WorkReportCountView;
import com.lorveno.project.ui.workreport.read.WorkReportReadActivity;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.Logger;
import com.lorveno.project.utils.OssUploader;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.UpdateAlarmScheduler;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.widgets.EnclosureView;
import com.lorveno.project.widgets.GlobalReplyView;
import com.lorveno.project.widgets.basic.GlobalEditInfo;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class WorkReportDetailFragment extends BaseFragment implements ChangeObserver {

    private GlobalEditInfo typeInfo;    //类型
    private GlobalEditInfo ccInfo;        //抄送人
    private GlobalEditInfo timeInfo;        //时间
    private EditText leaveReasonEdit;    //汇报内容
    private WorkReportCountView countView;
    private ScrollView scrollView;
    private GlobalEditInfo readInfo;    //已读人
    private GlobalReplyView replyView;    //回复
    private EnclosureView enclosureView;
    /**
     * Set only in view mode. While it is non-null, refreshReplyList, onChanged and the cc click
     * are active.
     */
    private SystemReceiver systemReceiver;
    /**
     * Set only in preview mode. uploadFilesThenSubmit and submitReport change its fields in place
     * before it is sent.
     */
    private SubmitWorkReport submitReport;
    /**
     * Becomes true once the attachments have been uploaded and their paths written back. A retry
     * after a failed submit then skips uploading them again.
     */
    private boolean filesUploaded;
    /**
     * Created in initData and disposed in onDestroy. It holds the attachment upload subscription.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;

    public static WorkReportDetailFragment newInstance() {
        return new WorkReportDetailFragment();
    }

    /**
     * Re-reads the replies for this report from the local database, keyed by id and modular, and
     * hands them to the reply view. It does nothing in preview mode because systemReceiver stays
     * null.
     */
    private void refreshReplyList() {
        if (systemReceiver != null) {
            systemReceiver.setReplyList(OtherDbManager.getInstance().getReplyList(systemReceiver.getId(), systemReceiver.getModular()));
            replyView.setData(systemReceiver, 2);
        }
    }

    /**
     * Checks the "SystemReceiver" key first, so if both keys are present the fragment opens in
     * view mode. It writes into views found by initViews, so it must run after them.
     */
    private void loadArguments() {
        if (getArguments() == null) return;
        if (getArguments().getSerializable("SystemReceiver") != null) {    // 查看
            systemReceiver = (SystemReceiver) getArguments().getSerializable("SystemReceiver");
            // Runs only for a stored report (non-zero id) that is still flagged with display == 1.
            // It clears that flag locally, reschedules the update alarm, and fetches the report
            // from the server to refresh its read list.
            if (systemReceiver != null && systemReceiver.id != 0
                    && systemReceiver.display == 1) {
                OtherDbManager.getInstance().clearDisplay(6, systemReceiver.getSysId());
                UpdateAlarmScheduler.scheduleUpdateAlarm(getmActivity());

                BaseObserver<WorkReport> observer = new BaseObserver<WorkReport>() {
                    @Override
                    public void onHandleError(int code, String message) {
                        Logger.error("error=>" + WorkReportDetailFragment.class.getName(), message);
                    }

                    @Override
                    public void onHandleSuccess(BaseEntity<WorkReport> entity) {
                        // The read list is only replaced on code 0 with data; any other result
                        // leaves it as it came in the arguments. Errors are only logged.
                        if (entity.getCode() == 0 && entity.getData() != null) {
                            systemReceiver.readList = entity.getData().getOptionsjson().replace("{", "").replace("}", ""); // 同步存的形式（不带花括号），读者页按它拆
                            OtherDbManager.getInstance().setReadList(systemReceiver.id, systemReceiver.readList);
                        }
                    }
                };
                HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getWorkReportById(getContext(),
                        systemReceiver.id, observer);
            }
            if (systemReceiver == null) return;
            String name = systemReceiver.getUserName();
            // Uses the sender's name, as "<name>的汇报", when it is present, and falls back to "详情"
            // when the name is empty.
            setTopTitle(StringUtil.isEmpty(name) ? "详情" : name + "的汇报");
            String title = systemReceiver.title;
            if (!StringUtil.isEmpty(title)) {
                typeInfo.setContent(systemReceiver.title);
            } else {
                // With no title, the report type indexes GlobalParameter.getWorkReport for a
                // label.
                typeInfo.setContent(GlobalParameter.getWorkReport.get(systemReceiver.type));
            }
            ccInfo.setContent(ContactDbManager.getInstance().joinNames("", systemReceiver.cc));

            // Type 3 shows only the month ("yyyy-MM"), and the shown text is passed to the count
            // view as its start with an empty end. Types 2 and 4 show a "start  至  end" range of
            // days. Every other type shows a single "yyyy-MM-dd" day.
            if (systemReceiver.type == 3) {
                timeInfo.setContent(
                        DateTimeUtils.formatTimeWithPatternOrEmpty(systemReceiver.starttime, "yyyy-MM"));
                countView.loadWorkCount(systemReceiver.type,
                        timeInfo.getText().toString(), "",
                        systemReceiver.getSender());
            } else if (systemReceiver.type == 2 || systemReceiver.type == 4) {
                String endTime = DateTimeUtils.formatTimeWithPatternOrEmpty(systemReceiver.endTime, "yyyy-MM-dd");
                timeInfo.setContent(DateTimeUtils.formatTimeWithPatternOrEmpty(systemReceiver.starttime, "yyyy-MM-dd") + "  至  " + endTime);
                countView.loadWorkCount(systemReceiver.type,
                        DateTimeUtils.formatTimeWithPatternOrEmpty(systemReceiver.starttime, "yyyy-MM-dd"), endTime,
                        systemReceiver.getSender());
            } else {
                timeInfo.setContent(DateTimeUtils.formatTimeWithPatternOrEmpty(systemReceiver.starttime, "yyyy-MM-dd"));
                countView.loadWorkCount(systemReceiver.type,
                        DateTimeUtils.formatTimeWithPatternOrEmpty(systemReceiver.starttime, "yyyy-MM-dd"), "",
                        systemReceiver.getSender());
            }
            // Content arrives with quotes escaped as "&quot;", which are turned back into plain
            // quotes for display.
            leaveReasonEdit.setText(systemReceiver.content.replace("&quot;", "\""));
            // Removing the key listener makes the content read-only while it is still shown as
            // text.
            leaveReasonEdit.setKeyListener(null);
            // url holds comma-separated attachment paths. An entry already starting with "http" is
            // used as is, and any other entry is prefixed with the work report base URL. The first
            // three entries are paired in order with appRoval1, appRoval2 and appRoval3; further
            // entries match no case and are skipped.
            if (!TextUtils.isEmpty(systemReceiver.url)) {
                String[] urls = systemReceiver.url.split(",");
                for (int i = 0; i < urls.length; i++) {
                    String url = urls[i].startsWith("http") ? urls[i] :
                            GlobalConstants.getWorkReportUrl(getContext()) + urls[i];
                    switch (i) {
                        case 0:
                            enclosureView.addEnclosure(url, systemReceiver.appRoval1,
                                    systemReceiver.getModular());
                            break;
                        case 1:
                            enclosureView.addEnclosure(url, systemReceiver.appRoval2,
                                    systemReceiver.getModular());
                            break;
                        case 2:
                            enclosureView.addEnclosure(url, systemReceiver.appRoval3,
                                    systemReceiver.getModular());
                            break;
                    }
                }
            } else if (!TextUtils.isEmpty(systemReceiver.getAppRoval1())) {
                enclosureView.addEnclosure(systemReceiver.getAppRoval1(), systemReceiver.getAppRovalID1(), systemReceiver.getModular());
                enclosureView.addEnclosure(systemReceiver.getAppRoval2(), systemReceiver.getAppRovalID2(), systemReceiver.getModular());
                enclosureView.addEnclosure(systemReceiver.getAppRoval3(), systemReceiver.getAppRovalID3(), systemReceiver.getModular());
            } else {
                // Hides the attachment area when the report has neither url nor appRoval1.
                enclosureView.setVisibility(View.GONE);
            }

        } else if (getArguments().getSerializable("SubmitWorkReport") != null) {    // 新建预览
            submitReport = (SubmitWorkReport) getArguments().getSerializable("SubmitWorkReport");
            // In preview the attachments are still local file paths, added with modular 0. All
            // three slots are added when files1 is set.
            if (!TextUtils.isEmpty(submitReport.files1)) {
                enclosureView.addEnclosure(submitReport.files1, submitReport.file1_name, 0);
                enclosureView.addEnclosure(submitReport.files2, submitReport.file2_name, 0);
                enclosureView.addEnclosure(submitReport.files3, submitReport.file3_name, 0);
            } else {
                enclosureView.setVisibility(View.GONE);
            }

            setTopTitle("预览");
            // The submit button exists only in preview mode, which is why uploadFilesThenSubmit
            // can assume a preview report.
            setMainTitleRightTextAndClick(R.string.submit, new CustomToolbar.OnRightClickListener() {
                @Override
                public void onRightClick() {
                    uploadFilesThenSubmit();
                }
            });
            // A report that is not yet sent has no replies to show.
            replyView.setVisibility(View.GONE);
            if (submitReport == null) return;
            //类型
            String title = submitReport.title;
            if (!TextUtils.isEmpty(title)) {
                typeInfo.setContent(submitReport.title);
            } else {
                typeInfo.setContent(GlobalParameter.getWorkReport.get(submitReport.type));
            }//抄送人
            ccInfo.setContent(submitReport.optionsname);
            // The end date is appended only when present. For example, start S with end E shows "S
            // 至  E", and an empty end shows just "S".
            String time = TextUtils.isEmpty(submitReport.endtime) ? "" : ("  至  " + submitReport.endtime);
            timeInfo.setContent(submitReport.starttime + time);//时间
            // The count view is loaded for the current user, since the user is the author of the
            // report being previewed.
            countView.loadWorkCount(submitReport.type, submitReport.starttime,
                    submitReport.endtime, getUserId());
            //汇报内容
            leaveReasonEdit.setText(submitReport.content);
        }
    }

    /**
     * Shows a wait dialog that stays up until a failure path or the submit observer dismisses it.
     * A null submitReport returns before the dialog is shown.
     */
    private void uploadFilesThenSubmit() {
        if (submitReport == null) return;
        DialogBuilder.getInstance().withSimpleMessage(getContext(), getString(R.string.please_wait)).show();

        // Uploading only happens when files1 is set and not yet uploaded. Otherwise the report is
        // submitted with its attachment fields unchanged.
        if (!TextUtils.isEmpty(submitReport.files1) && !filesUploaded) {
            // The Flowable uploads files1, files2 and files3 one after another on an IO thread,
            // passing slot numbers 1 to 3 and the report's sysId. Any upload that returns an empty
            // path clears the list and emits it empty, which the consumer treats as failure. It
            // emits exactly once and never completes.
            disposables.add(Flowable.create(new FlowableOnSubscribe<List<AppRovalFlie>>() {
                @Override
                public void subscribe(FlowableEmitter<List<AppRovalFlie>> emitter) throws Exception {
                    List<AppRovalFlie> filePaths = new ArrayList<>();
                    if (!StringUtil.isEmpty(submitReport.files1)) {
                        String filePath = OssUploader.getInstance().uploadWorkReport(getContext(), submitReport.files1, 1, submitReport.sysId);
                        if (StringUtil.isEmpty(filePath)) {
                            filePaths.clear();
                            emitter.onNext(filePaths);
                            return;
                        }
                        filePaths.add(new AppRovalFlie(filePath, submitReport.file1_name));
                    }
                    // Files 2 and 3 are optional. The list keeps the order files1, files2, files3
                    // and leaves out the empty ones.
                    if (!StringUtil.isEmpty(submitReport.files2)) {
                        String filePath = OssUploader.getInstance().uploadWorkReport(getContext(), submitReport.files2, 2, submitReport.sysId);
                        if (StringUtil.isEmpty(filePath)) {
                            filePaths.clear();
                            emitter.onNext(filePaths);
                            return;
                        }
                        filePaths.add(new AppRovalFlie(filePath, submitReport.file2_name));
                    }
                    if (!StringUtil.isEmpty(submitReport.files3)) {
                        String filePath = OssUploader.getInstance().uploadWorkReport(getContext(), submitReport.files3, 3, submitReport.sysId);
                        if (StringUtil.isEmpty(filePath)) {
                            filePaths.clear();
                            emitter.onNext(filePaths);
                            return;
                        }
                        filePaths.add(new AppRovalFlie(filePath, submitReport.file3_name));
                    }
                    emitter.onNext(filePaths);
                }
            }, BackpressureStrategy.BUFFER).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<AppRovalFlie>>() {
                @Override
                public void accept(List<AppRovalFlie> o) throws Exception {
                    // An empty list means an upload failed. The toast and dismiss leave
                    // filesUploaded false, so the next tap uploads again.
                    if (o == null || o.size() == 0) {
                        ToastUtil.showDefaultToast("上传文件失败,请重试!");
                        dismiss();
                    } else {
                        // Copies each uploaded path and display name back into submitReport by
                        // list position, replacing the local paths.
                        for (int i = 0; i < o.size(); i++) {
                            switch (i) {
                                case 0:
                                    submitReport.files1 = o.get(i).fliePath;
                                    submitReport.file1_name = o.get(i).getDisplayName();
                                    break;
                                case 1:
                                    submitReport.files2 = o.get(i).fliePath;
                                    submitReport.file2_name = o.get(i).getDisplayName();
                                    break;
                                case 2:
                                    submitReport.files3 = o.get(i).fliePath;
                                    submitReport.file3_name = o.get(i).getDisplayName();
                                    break;
                            }
                        }
                        // Set before submitting, so a retry after a failed request goes straight
                        // to submitReport with the paths already uploaded.
                        filesUploaded = true;
                        submitReport();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    ToastUtil.showDefaultToast("上传文件失败,请重试!");
                    dismiss();
                }
            }));
        } else {
            submitReport();
        }
    }

    private void submitReport() {
        // Turns the form dates into server timestamps: a monthly report's "yyyy-MM" gets day
        // "-01", and every date gets midnight appended. This changes the fields in place; the
        // original values are restored if the request fails.
        final String rawStartTime = submitReport.starttime;
        final String rawEndTime = submitReport.endtime;
        // For example, a monthly start "yyyy-MM" becomes "yyyy-MM-01 00:00:00", and a daily start
        // "yyyy-MM-dd" becomes "yyyy-MM-dd 00:00:00".
        submitReport.starttime = submitReport.type == 3 ? submitReport.starttime + "-01 00:00:00" : submitReport.starttime + " 00:00:00";
        if (!TextUtils.isEmpty(submitReport.endtime)) {
            submitReport.endtime = submitReport.endtime + " 00:00:00";
        }
        BaseObserver observer = new BaseObserver() {
            @Override
            public void onHandleError(int code, String message) {
                // Restoring the raw values matters for retries: without it a second tap would
                // append the suffix again onto an already converted timestamp.
                submitReport.starttime = rawStartTime;
                submitReport.endtime = rawEndTime;
                WorkReportDetailFragment.this.dismiss();
            }

            @Override
            public void onHandleSuccess(BaseEntity entity) {
                // On success the fragment dismisses the dialog, shows a toast, sends a socket
                // code, and finishes with result 3.
                WorkReportDetailFragment.this.dismiss();
                ToastUtil.showDefaultToast("提交成功");
                SocketServiceManager.getInstance().sendCode(1342177296);
                WorkReportDetailFragment.this.finish(3);
            }
        };
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().submitWorkReportData(getContext(), submitReport, observer);
        // This request's observer is registered with DisposableManager rather than with the
        // fragment's own disposables.
        DisposableManager.getInstance().add(observer);
    }


    /**
     * Binds the views that loadArguments and initData write to. Each id must exist in the layout
     * returned by getLayoutId.
     */
    @Override
    protected void initViews() {
        typeInfo = (GlobalEditInfo) findView(R.id.workreport_dateils_type);
        ccInfo = (GlobalEditInfo) findView(R.id.workreport_dateils_cc);
        timeInfo = (GlobalEditInfo) findView(R.id.workreport_dateils_time);
        leaveReasonEdit = (EditText) findView(R.id.workreport_dateils_leavereason);
        countView = (WorkReportCountView) findView(R.id.workReport_details_count);
        scrollView = (ScrollView) findView(R.id.workreport_dateils_scroll);
        readInfo = (GlobalEditInfo) findView(R.id.workReport_details_read);
        replyView = (GlobalReplyView) findView(R.id.workReport_details_reply);
        enclosureView = (EnclosureView) findView(R.id.workreport_dateils_enclosureView);
    }

    @Override
    protected void initData() {
        // The attachment view is shown without editing in both modes.
        enclosureView.setModify(false);
        ccInfo.setOnClickListener(this);
        // Created before loadArguments, so it already exists when the submit button added there
        // starts an upload.
        disposables = new io.reactivex.disposables.CompositeDisposable();
        loadArguments();
        // Must follow loadArguments, which sets systemReceiver. In preview mode this call does
        // nothing.
        refreshReplyList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_workreport_details;
    }

    @Override
    public void onChanged(String uri) {
        // Only changes to the system message table matter, and only in view mode. A preview has no
        // replies to reload.
        if (uri.equals("content://com.lorveno.project.db/SYSTEMMESSAGE/") && systemReceiver != null && submitReport == null) {
            refreshReplyList();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.workreport_dateils_cc:
                // In view mode, tapping the cc row opens the reader list and passes readList as
                // "ids". In preview mode the tap does nothing here.
                if (systemReceiver != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ids", systemReceiver.readList);
                    loadActivity(WorkReportReadActivity.class, bundle);
                }
                break;
        }
        // Delegating to the base class lets it handle clicks on views other than the cc row.
        super.onClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing drops a pending upload, so its consumer no longer runs against a destroyed
        // fragment.
        if (disposables != null) disposables.dispose();
    }

    /**
     * Only delegates to the base class; the fragment adds no start-up work of its own.
     */
    @Override
    public void onStart() {
        super.onStart();
    }
}
