/*
 * Shows one approval application in one of two modes, chosen from the fragment arguments. In the
 * first mode a received SystemReceiver record is shown with its state, approver chain, approver
 * notes, replies and the withdraw, reject or pass actions. In the second mode a SubmitAppRoval is
 * previewed before sending, and the toolbar's submit action runs an optional SMS balance check and
 * then the submit request. Both modes fill FileAdapter from a comma-separated attachment list.
 * Tapping an attachment either opens it or downloads it on a worker thread, which reports back
 * through handleMessage. Retrofit observers go into disposables, which onDestroy clears; initData
 * relies on the views and the fileAdapter that initView assigns.
 */
package com.lorveno.project.ui.approval.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.common.GlobalParameter;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.bean.analysis.SmsSum;
import com.lorveno.project.logic.bean.submit.SubmitAppRoval;
import com.lorveno.project.logic.callback.BitmapSaver;
import com.lorveno.project.logic.callback.ConfirmCallback;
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
import com.lorveno.project.socket.SocketServiceManager;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.ui.approval.project.AppRovalRejectActivity;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.picture.BasePictureActivity;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.NumberUtils;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.widgets.GlobalReplyView;
import com.lorveno.project.widgets.basic.GlobalEditInfo;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.lorveno.project.widgets.clicpimage.ClipBitmapCache;
import com.lorveno.project.widgets.image.ImageLoader;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class AppRovalDetailsFragment extends BaseFragment {
    private ImageView stateImage;
    private TextView applicant, type, startTime, endTime, count, content, title, titleLabel;
    private GlobalReplyView replyView;
    /**
     * Non-null only in received-record mode. It also makes the toolbar submit action do nothing,
     * and it is required before the adopt and cancel buttons open AppRovalRejectActivity.
     */
    private SystemReceiver systemReceiver;
    private LinearLayout subLayout, approval1Layout, approval2Layout, approval3Layout;
    private TextView cancelButton, adoptButton;
    /**
     * Set only in preview mode, from the "SubmitAppRoval" argument. checkSmsThenSubmit and
     * submitApproval read it.
     */
    private SubmitAppRoval submitAppRoval;
    private TextView approval1Title, approval2Title, approval3Title;
    private TextView approval1Content, approval2Content, approval3Content;
    private TextView approvalNote1, approvalNote2, approvalNote3, note2Time, note3Time;
    private RelativeLayout note1Layout, note2Layout, note3Layout;
    private TextView note1Time, note1Name, note2Name, note3Name;
    private GlobalEditInfo ccInfo;
    private TextView applicantTitle, typeTitle, startTimeTitle, endTimeTitle, countTitle, contentTitle;
    private GridView contentGrid;
    /**
     * Created in initData and used by checkSmsThenSubmit and withdrawApply. The null check in
     * onDestroy covers a fragment destroyed before initData ran.
     */
    private CompositeDisposable disposables;
    private FileAdapter fileAdapter;
    /**
     * Handler message codes. fileInfoWhat carries the remote size in arg1 and the relative path in
     * obj; downloadResultWhat carries the download result code in arg1 (0 means success) and the
     * same path in obj.
     */
    private final int fileInfoWhat = 1231;
    private final int downloadResultWhat = 12321;

    /**
     * Grid adapter for attachments. Items of type 1 are drawn as image thumbnails, and every other
     * type gets a generic file icon with its extension as a label.
     */
    public class FileAdapter extends LayoutAdapter<AppRovalFlie> {

        public FileAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_approval_add_file_item;
        }

        @Override
        public void convert(final ViewHolder holder, final AppRovalFlie item, final int position) {
            // The fork view is hidden for every item on this screen, whatever its type.
            holder.setVisibility2(R.id.approval_add_file_item_fork, View.GONE);
            if (data.get(position).getType() == 1) {
                // A path containing "/" is treated as a local file, and a non-null bitmap means an
                // earlier load already cached it; in both cases the stored bitmap is shown without
                // a network load.
                if (data.get(position).fliePath.contains("/") || data.get(position).bitmap != null) {
                    holder.setVisibility2(R.id.approval_add_file_item_type, View.GONE);
                    holder.setImageBitmap2(R.id.approval_add_file_item_img, data.get(position).getBitmap());
                } else {
                    holder.setVisibility2(R.id.approval_add_file_item_type, View.GONE);
                    // A bare name is resolved against the approval base URL. For example, "a.png"
                    // becomes getAppRovalUrl(...) + "a.png".
                    String downLoadUrl = GlobalConstants.getAppRovalUrl(getmActivity()) + data.get(position).fliePath;
                    ImageLoader.getInstance().loadImageAndSave(0, AppRovalDetailsFragment.this.getContext(), downLoadUrl, (ImageView) holder.findView(R.id.approval_add_file_item_img), new BitmapSaver() {
                        @Override
                        public void saveBitmap(String url, Bitmap bitmap) {
                            super.saveBitmap(url, bitmap);
                            // Caching the bitmap on the item lets later convert calls skip the
                            // download. It also lets the click listener open the image; until then
                            // a tap only shows the loading toast.
                            data.get(position).bitmap = bitmap;
                        }
                    });
                }
            } else {
                // Takes the text after the last dot and uppercases it, so "plan.docx" becomes
                // "DOCX". With no dot, lastIndexOf returns -1 and the whole name is uppercased.
                String flieName = data.get(position).fliePath.substring(data.get(position).fliePath.lastIndexOf(".") + 1).toUpperCase();
                holder.setImageResource2(R.id.approval_add_file_item_img, R.drawable.icon_file);
                holder.setVisibility2(R.id.approval_add_file_item_type, View.VISIBLE);
                holder.setText2(R.id.approval_add_file_item_type, flieName);
            }
        }
    }

    @Override
    protected void initView() {
        applicantTitle = (TextView) findView(R.id.approval_details_application_title);
        typeTitle = (TextView) findView(R.id.approval_details_type_title);
        startTimeTitle = (TextView) findView(R.id.approval_details_starttime_title);
        endTimeTitle = (TextView) findView(R.id.approval_details_endtime_title);
        countTitle = (TextView) findView(R.id.approval_details_count_title);
        contentTitle = (TextView) findView(R.id.approval_details_content_title);
        titleLabel = (TextView) findView(R.id.approval_details_title_title);
        stateImage = (ImageView) findView(R.id.approval_details_application_state);
        applicant = (TextView) findView(R.id.approval_details_application);
        type = (TextView) findView(R.id.approval_details_type);
        startTime = (TextView) findView(R.id.approval_details_starttime);
        endTime = (TextView) findView(R.id.approval_details_endtime);
        count = (TextView) findView(R.id.approval_details_count);
        content = (TextView) findView(R.id.approval_details_content);
        title = (TextView) findView(R.id.approval_details_title);
        replyView = (GlobalReplyView) findView(R.id.approval_details_reply);
        subLayout = (LinearLayout) findView(R.id.approval_details_sub_layout);
        cancelButton = (TextView) findView(R.id.approval_details_cancel);
        adoptButton = (TextView) findView(R.id.approval_details_adopt);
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
        note1Time = (TextView) findView(R.id.approval_details_approvalnote1_time);
        note1Name = (TextView) findView(R.id.approval_details_approvalnote1_name);
        note1Layout = (RelativeLayout) findView(R.id.approval_details_approvalnote1_layout);
        note2Time = (TextView) findView(R.id.approval_details_approvalnote2_time);
        note2Name = (TextView) findView(R.id.approval_details_approvalnote2_name);
        note2Layout = (RelativeLayout) findView(R.id.approval_details_approvalnote2_layout);
        note3Time = (TextView) findView(R.id.approval_details_approvalnote3_time);
        note3Name = (TextView) findView(R.id.approval_details_approvalnote3_name);
        note3Layout = (RelativeLayout) findView(R.id.approval_details_approvalnote3_layout);
        ccInfo = (GlobalEditInfo) findView(R.id.approval_details_cc);
        contentGrid = (GridView) findView(R.id.approval_details_content_grid);
        // The adapter starts empty; initData, or showReceiverDetails, which it calls, adds the
        // attachment items later.
        fileAdapter = new FileAdapter(getContext());
        contentGrid.setAdapter(fileAdapter);
        // itemClickListener is a field initializer, so it is already assigned when initView runs.
        contentGrid.setOnItemClickListener(itemClickListener);
    }

    @Override
    protected void handleMessage(Message msg) {
        // Both codes are posted from worker threads started in this class: fileInfoWhat by the
        // size query in itemClickListener, and downloadResultWhat by the download thread started
        // below.
        switch (msg.what) {
            case fileInfoWhat:
                // Remote file size is known: ask before downloading
                final String path = (String) msg.obj;
                // arg1 stays 0 if the size query threw. It is -1 when the server sent no length,
                // because that is what getContentLength returns.
                DialogBuilder.getInstance().withArrayItemsCallback(getmActivity(), new String[]{"文件需要下载!", "文件大小:" + FileAccessor.FormetFileSize(msg.arg1), "下载", "取消"}, new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // The loading dialog stays open until the downloadResultWhat case
                        // dismisses it.
                        DialogBuilder.getInstance().withLoading(getContext(), getString(R.string.please_wait)).show();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The download runs off the handler's thread and saves the file
                                // under FileAccessor.APPROVAL_FILE using the same relative name it
                                // was fetched by.
                                int result = FileAccessor.downLoadFile(GlobalConstants.getAppRovalUrl(getmActivity()) + path, FileAccessor.APPROVAL_FILE, path);
                                Message message = new Message();
                                message.what = downloadResultWhat;
                                message.arg1 = result;
                                message.obj = path;
                                // Posting back to the handler moves the dialog dismissal and the
                                // file opening out of the worker thread.
                                getHandler().sendMessage(message);
                            }
                        }).start();
                    }
                }).show();
                break;
            case downloadResultWhat:
                final String downloadedPath = (String) msg.obj;
                if (DialogBuilder.getInstance().isShowing()) DialogBuilder.getInstance().dismiss();
                // Opens the saved copy at APPROVAL_FILE + "/" + path. The click listener checks
                // this same location first, so a later tap opens the file with no download.
                if (msg.arg1 == 0) {
                    KeyboardUtils.openFile(getmActivity(), new File(FileAccessor.APPROVAL_FILE + "/" + downloadedPath));
                } else {
                    ToastUtil.showDefaultToast("下载失败!");
                }
                break;
        }
    }


    @Override
    protected void initData() {
        setTopTitle(R.string.details_aproval, true);
        disposables = new CompositeDisposable();
        cancelButton.setOnClickListener(this);
        adoptButton.setOnClickListener(this);
        // The "SystemReceiver" argument is checked first. If both arguments are present, the
        // received-record mode wins and the preview branch never runs.
        if (getArguments() != null) {
            if (getArguments().getSerializable("SystemReceiver") != null) {
                systemReceiver = (SystemReceiver) getArguments().getSerializable("SystemReceiver");
                showReceiverDetails();
                // The outer check already guarantees a non-null record. clearDisplay runs only for
                // a record with a non-zero id and is passed its sysId, not its id.
                if ((systemReceiver != null) && (systemReceiver.id != 0))
                    OtherDbManager.getInstance().clearDisplay(0, systemReceiver.sysId);
                // Runs after showReceiverDetails, so the reply view gets the record together with
                // the reply list loaded from the local database.
                loadReplies();
            } else if (getArguments().getSerializable("SubmitAppRoval") != null) {
                submitAppRoval = (SubmitAppRoval) getArguments().getSerializable("SubmitAppRoval");
                // The preview has no replies yet, so the reply view is hidden for the whole
                // preview.
                replyView.setVisibility(View.GONE);
                // "FILE" is a comma-separated list of attachment paths. Entries containing "/" are
                // local files; these are shown from their bitmap and later sent as-is by
                // submitApproval.
                String urlFile = getArguments().getString("FILE");
                if (!StringUtil.isEmpty(urlFile)) {
                    for (String path : urlFile.split(",")) {
                        AppRovalFlie file = new AppRovalFlie();
                        file.fliePath = path;
                        // Same extension rule as FileAdapter.convert. Extensions outside both
                        // lists below leave the type unset, and the adapter and the click listener
                        // treat any type other than 1 as a document.
                        String flieName = path.substring(path.lastIndexOf(".") + 1).toUpperCase();
                        // 1 = image, 2 = document
                        if (flieName.equals("BMP") || flieName.equals("JPG") || flieName.equals("JPEG") || flieName.equals("PNG")) {
                            file.setType(1);
                        } else if (flieName.equals("TXT") || flieName.equals("DOC") || flieName.equals("DOCX") ||
                                flieName.equals("XLS") || flieName.equals("XLSX") || flieName.equals("PPT")
                                || flieName.equals("PPTX") || flieName.equals("PDF") || flieName.equals("XML")
                                || flieName.equals("LOG")) {
                            file.setType(2);
                        }
                        fileAdapter.getData().add(file);
                    }
                    fileAdapter.notifyDataSetChanged();
                }
                // Attachments are already added before this return, so a missing SubmitAppRoval
                // still leaves the file grid filled.
                if (submitAppRoval == null) return;
                // In preview the applicant is always the current user, looked up by getUserId.
                applicant.setText(ContactDbManager.getInstance().getVcardDisplayName(getUserId()));
                // Looks up the type name by type code. For type 9 the text is replaced just below,
                // and the labels switch to the general-application wording with the count row
                // hidden.
                type.setText(GlobalParameter.getAppRoval.get(submitAppRoval.type));
                startTime.setText(submitAppRoval.starttime);
                endTime.setText(submitAppRoval.endtime);
                title.setText(StringUtil.isEmpty(submitAppRoval.title) ? "无标题" : submitAppRoval.title);
                titleLabel.setText(submitAppRoval.type == 9 ? "申请标题:" : "请假标题:");
                if (submitAppRoval.type == 9) {
                    findView(R.id.approval_details_count_layout).setVisibility(View.GONE);
                    findView(R.id.approval_details_title_layout).setVisibility(View.VISIBLE);
                    type.setText("其他申请");
                    contentTitle.setText("申请理由:");
                    applicantTitle.setText("申请人:");
                    typeTitle.setText("申请类型:");
                }
                // num is shown as given, unlike received mode, where showReceiverDetails formats
                // the count and adds a unit.
                count.setText(submitAppRoval.num);
                content.setText(submitAppRoval.content);
                // options1 to options3 are comma-separated approver id lists, and an empty value
                // or "0" means that level is absent. Levels nest, so level 2 is read only when
                // level 1 exists and level 3 only when level 2 exists. A single level gets the
                // unnumbered default title, and two or more levels get numbered defaults.
                if (!StringUtil.isEmpty(submitAppRoval.options1) && !submitAppRoval.options1.equals("0")) {
                    // Without titles, a JSON object with three empty title keys is stored.
                    // processJson then yields empty strings, and every title falls back to its
                    // string resource.
                    if (StringUtil.isEmpty(submitAppRoval.optionstitle))
                        submitAppRoval.optionstitle = "{\"optionstitle1\":\"\",\"optionstitle2\":\"\",\"optionstitle3\":\"\"}\n";
                    ResultItem item = HttpRequestHelper.processJson(submitAppRoval.optionstitle, "");
                    approval1Layout.setVisibility(View.VISIBLE);
                    approval1Content.setText(ContactDbManager.getInstance().joinNames("", submitAppRoval.options1));
                    if (!StringUtil.isEmpty(submitAppRoval.options2) && !submitAppRoval.options2.equals("0")) {
                        approval2Layout.setVisibility(View.VISIBLE);
                        approval1Title.setText(StringUtil.isEmpty(item.getString("optionstitle1")) ? getString(R.string.approval_add_approval1) : item.getString("optionstitle1"));
                        approval2Title.setText(StringUtil.isEmpty(item.getString("optionstitle2")) ? getString(R.string.approval_add_approval2) : item.getString("optionstitle2"));
                        approval2Content.setText(ContactDbManager.getInstance().joinNames("", submitAppRoval.options2));
                        if (!StringUtil.isEmpty(submitAppRoval.options3) && !submitAppRoval.options3.equals("0")) {
                            approval3Title.setText(StringUtil.isEmpty(item.getString("optionstitle3")) ? getString(R.string.approval_add_approval3) : item.getString("optionstitle3"));
                            approval3Layout.setVisibility(View.VISIBLE);
                            approval3Content.setText(ContactDbManager.getInstance().joinNames("", submitAppRoval.options3));
                        }
                    } else {
                        approval1Title.setText(StringUtil.isEmpty(item.getString("optionstitle1")) ? getString(R.string.approval_add_approval) : item.getString("optionstitle1"));
                    }
                }
                // tellname is shown as stored, while received mode converts cc ids to names with
                // joinNames. An empty value hides the CC row.
                if (!StringUtil.isEmpty(submitAppRoval.tellname)) {
                    ccInfo.setContent(submitAppRoval.tellname);
                } else {
                    ccInfo.setVisibility(View.GONE);
                }
                // Switches the title to the preview title and turns the toolbar's right action
                // into submit.
                setTopTitle(R.string.preview);
                setMainTitleRightTextAndClick(R.string.submit, new CustomToolbar.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        // Submitting is refused once a received record is loaded, so the preview
                        // action never resubmits an existing application.
                        if (systemReceiver != null) return;
                        // Loading is shown before either path. Each path's callbacks dismiss it,
                        // and the SMS path may reopen it when the user chooses to continue.
                        DialogBuilder.getInstance().withLoading(getContext(), getString(R.string.please_wait)).show();
                        // With sendsms == 1 the remaining SMS balance is fetched before anything
                        // is submitted.
                        if (submitAppRoval.sendsms == 1) {
                            checkSmsThenSubmit();
                        } else {
                            submitApproval();
                        }
                    }
                });
            }
        }
    }

    /**
     * Holds the most recently fetched SMS balance. It is written only in checkSmsThenSubmit and
     * used for the comparison and the dialog text.
     */
    int smsCount = 0;

    /**
     * Fetches the SMS balance over Retrofit, then either submits right away or asks the user
     * first. The needed count is the number of comma-separated ids in options1.
     */
    private void checkSmsThenSubmit() {
        if (submitAppRoval.sendsms == 1) {
            BaseObserver observer = new BaseObserver<SmsSum>() {
                @Override
                public void onHandleError(int i, String msg) {
                    DialogBuilder.getInstance().dismiss();
                    if (DialogBuilder.getInstance().isShowing()) DialogBuilder.getInstance().dismiss();
                    ToastUtil.showDefaultToast(msg);
                }

                @Override
                public void onHandleSuccess(BaseEntity<SmsSum> smsSum) {
                    DialogBuilder.getInstance().dismiss();
                    if (smsSum.getCode() == 0) {
                        smsCount = StringUtil.toInt(smsSum.getData().getSum());
                        // For example, options1 "4,9,15" gives 3 ids. A balance of 5 submits
                        // directly (3 < 5), while a balance of 3 shows the low-balance dialog with
                        // both numbers and waits for the user.
                        if (submitAppRoval.options1.split(",").length < smsCount) {
                            submitApproval();
                        } else {
                            if (DialogBuilder.getInstance().isShowing()) DialogBuilder.getInstance().dismiss();
                            // Choosing to continue reopens the loading dialog and submits anyway.
                            // Otherwise nothing is sent and the preview stays open.
                            DialogBuilder.getInstance().withArrayItemsCallback(getmActivity(), new String[]{"剩于短信条数不足!", "剩于短信条数" + smsCount + ",需要发送短信条数" + submitAppRoval.options1.split(",").length, "继续", "取消"}, new ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    DialogBuilder.getInstance().withLoading(getContext(), getString(R.string.please_wait)).show();
                                    submitApproval();
                                }
                            }).show();
                        }
                    }
                }
            };
            HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getSmsSum(getmActivity(), observer);
            // Registering the observer means disposables.clear in onDestroy disposes a request
            // that is still pending.
            disposables.add(observer);
        }
    }

    /**
     * Sends every attachment path in adapter order, both local paths and bare names, together with
     * the login id, verify value and the SubmitAppRoval, through SubmitAppRovalInfo.
     */
    private void submitApproval() {
        List<String> list = new ArrayList<String>();
        for (AppRovalFlie flie : fileAdapter.getData()) {
            list.add(flie.fliePath);
        }
        HttpRequestHelper.getDatas(getContext(), 0, HttpRequestParamHelper.SubmitAppRovalInfo(getContext().getApplicationContext(), getLoginID(), getVerify(), submitAppRoval, list), new RequestCallBack<ResultItem>() {
            @Override
            public void onComplete(RequestResopnse<ResultItem> result) {
                DialogBuilder.getInstance().dismiss();
            }

            @Override
            public void onError(RequestResopnse<ResultItem> result) {
                DialogBuilder.getInstance().dismiss();
            }

            @Override
            public void onScuess(RequestResopnse<ResultItem> result) {
                DialogBuilder.getInstance().dismiss();
                // Success is decided by reading the "code" field with getBooleanValue. On success
                // the same socket code as a withdraw is sent, and the fragment closes with
                // finish(3).
                if (result.getResults().getBooleanValue("code", "0")) {
                    ToastUtil.showDefaultToast("提交成功");
                    SocketServiceManager.getInstance().sendCode(0x5000000E);
                    AppRovalDetailsFragment.this.finish(3);
                } else {
                    // On a failed result the server's "msg" field is shown; the preview stays open
                    // so the user can try again.
                    ToastUtil.showDefaultToast(result.getResults().getString("msg"));
                }
            }
        });
    }

    /**
     * Asks for confirmation first. Only on confirm is the loading dialog shown and withdrawApply
     * called; withdrawApply dismisses the dialog in both of its callbacks.
     */
    private void confirmWithdraw() {
        DialogBuilder.getInstance().withArrayItemsCallback(getmActivity(), new String[]{"确认撤销该申请?", ""}, new ConfirmCallback() {
            @Override
            public void onConfirm() {
                DialogBuilder.getInstance().withLoading(getContext(), getString(R.string.please_wait)).show();
                withdrawApply();
            }
        }).show();
    }

    /**
     * Reached only through the cancel button's withdraw branch. That branch depends on adoptButton
     * being GONE, which this class sets only in showReceiverDetails for the sender's own pending
     * record, where systemReceiver is set.
     */
    private void withdrawApply() {
        BaseObserver observer = new BaseObserver() {
            @Override
            public void onHandleError(int i, String msg) {
                DialogBuilder.getInstance().dismiss();
                ToastUtil.showDefaultToast(msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity o) {
                DialogBuilder.getInstance().dismiss();
                // On a non-zero code the loading dialog is closed without a toast, and the
                // fragment stays open.
                if (o.getCode() == 0) {
                    ToastUtil.showDefaultToast("撤销成功!");
                    SocketServiceManager.getInstance().sendCode(0x5000000E);
                    AppRovalDetailsFragment.this.finish();
                }
            }
        };
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().withdrawnApply(getmActivity(), new WithdrawnApply(systemReceiver.id), observer);
        disposables.add(observer);
    }

    /**
     * Request body for the withdraw call, holding the application id. The field default of 1 is
     * always replaced by the constructor argument.
     */
    public class WithdrawnApply {
        public int id = 1;

        public WithdrawnApply(int applyId) {
            id = applyId;
        }
    }

    /**
     * Loads replies from the local database using the record's id and modular value, attaches them
     * to the record, and passes the record to the reply view with mode 2.
     */
    private void loadReplies() {
        if (systemReceiver != null) {
            systemReceiver.setReplyList(OtherDbManager.getInstance().getReplyList(systemReceiver.getId(), systemReceiver.getModular()));
            replyView.setData(systemReceiver, 2);
        }
    }

    /**
     * Image items open in BasePictureActivity only once their bitmap is cached. For documents, a
     * path with "/" opens as a local file, a bare name opens from APPROVAL_FILE if it is already
     * there, and otherwise, when the network is up, the remote size is queried first.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (fileAdapter.getData().get(position).getType() == 1) {
                if (fileAdapter.getData().get(position).bitmap != null) {
                    // The bitmap goes into the shared ClipBitmapCache before the activity starts,
                    // because it is passed through that cache rather than through the intent.
                    ClipBitmapCache.getInstance().setBitmap(fileAdapter.getData().get(position).getBitmap());
                    loadActivity(BasePictureActivity.class);
                } else {
                    ToastUtil.showDefaultToast("加载中...");
                }
            } else {
                final String path = fileAdapter.getData().get(position).fliePath;
                if (path.contains("/")) {
                    KeyboardUtils.openFile(getmActivity(), new File(fileAdapter.getData().get(position).fliePath));
                } else {
                    if (FileAccessor.isFileExist(FileAccessor.APPROVAL_FILE + "/" + path)) {
                        KeyboardUtils.openFile(getmActivity(), new File(FileAccessor.APPROVAL_FILE + "/" + path));
                    } else {
                        if (KeyboardUtils.isNetworkConnected(getmActivity())) {
                            // Query the remote file size before offering the download
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // Stays 0 if opening or connecting throws, so the confirmation
                                    // dialog then shows a size of zero.
                                    int fileSize = 0;
                                    HttpURLConnection conn = null;
                                    try {
                                        URL url = new URL(GlobalConstants.getAppRovalUrl(getmActivity()) + path);
                                        conn = (HttpURLConnection) url.openConnection();
                                        conn.connect();
                                        fileSize = conn.getContentLength();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    } finally {
                                        // The connection is closed whether or not the size query
                                        // succeeded; only the header size was needed.
                                        if (conn != null) conn.disconnect();
                                    }
                                    Message message = new Message();
                                    message.what = fileInfoWhat;
                                    message.arg1 = fileSize;
                                    message.obj = path;
                                    // The size and path go back through fileInfoWhat, which asks
                                    // the user before any download starts.
                                    getHandler().sendMessage(message);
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
    protected int getLayoutId() {
        return R.layout.activity_approval_details;
    }

    @Override
    public void onClick(View v) {
        // When isFastDoubleClick(1000) reports a repeat, the click is dropped before any handling,
        // including super.onClick.
        if (isFastDoubleClick(1000)) {
            return;
        }
        switch (v.getId()) {
            // Opens AppRovalRejectActivity with Type 2 and the record. The cancel branch below
            // opens the same activity with Type 3.
            case R.id.approval_details_adopt:
                if (systemReceiver != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("Type", 2);
                    bundle.putSerializable("SystemReceiver", systemReceiver);
                    loadActivity(AppRovalRejectActivity.class, bundle);
                }
                break;
            case R.id.approval_details_cancel:
                // The cancel button has two roles. It withdraws when adopt is hidden, which
                // happens for the sender's own pending record, and otherwise it opens the reject
                // flow.
                if (adoptButton.getVisibility() == View.GONE) {
                    confirmWithdraw();
                } else {
                    if (systemReceiver != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("Type", 3);
                        bundle.putSerializable("SystemReceiver", systemReceiver);
                        loadActivity(AppRovalRejectActivity.class, bundle);
                    }
                }
                break;
        }
        super.onClick(v);
    }

    /**
     * True when the current user's id is one of the comma-separated ids.
     */
    private boolean isListedApprover(String ids) {
        // Each id is trimmed before the comparison. For example, "7, 12" with user "12" matches on
        // the second piece, " 12" trimmed to "12".
        for (String id : ids.split(",")) {
            if (id.trim().equals(getUserId())) {
                return true;
            }
        }
        return false;
    }

    private void showReceiverDetails() {
        // Fills every section from the received record: state image, fields, approver chain,
        // notes, action buttons, then attachments.
        if (systemReceiver == null) return;
        // States 1, 2 and 3 each have their own image; any other value uses approval_state_4.
        if (systemReceiver.state == 1) {
            stateImage.setImageResource(R.drawable.approval_state_1);
        } else if (systemReceiver.state == 2) {
            stateImage.setImageResource(R.drawable.approval_state_2);
        } else if (systemReceiver.state == 3) {
            stateImage.setImageResource(R.drawable.approval_state_3);
        } else {
            stateImage.setImageResource(R.drawable.approval_state_4);
        }
        applicant.setText(ContactDbManager.getInstance().getVcardDisplayName(systemReceiver.getSender()));
        if (systemReceiver.type != 9) {
            type.setText(GlobalParameter.getAppRoval.get(systemReceiver.type));
        } else {
            findView(R.id.approval_details_count_layout).setVisibility(View.GONE);
            findView(R.id.approval_details_title_layout).setVisibility(View.VISIBLE);
            type.setText("其他申请");
            contentTitle.setText("申请理由:");
            applicantTitle.setText("申请人:");
            typeTitle.setText("申请类型:");
        }
        titleLabel.setText(systemReceiver.type == 9 ? "申请标题:" : "请假标题:");
        title.setText(StringUtil.isEmpty(systemReceiver.title) ? "无标题" : systemReceiver.title);
        startTime.setText(DateTimeUtils.formatDateTimeMinute(systemReceiver.starttime));
        endTime.setText(DateTimeUtils.formatDateTimeMinute(systemReceiver.endTime));
        // The number is formatted by NumberUtils. A count ending in the character 时 gets the 小时
        // suffix, and any other count gets 天.
        count.setText(NumberUtils.formatNumber(systemReceiver.count) + (systemReceiver.count.endsWith("时") ? "小时" : "天"));
        content.setText(systemReceiver.content);
        // Uses the same nested approver-level and title rules as the preview, reading appRoval1 to
        // appRoval3 and the record's stored title JSON.
        if (!StringUtil.isEmpty(systemReceiver.appRoval1) && !systemReceiver.appRoval1.equals("0")) {
            if (StringUtil.isEmpty(systemReceiver.getAppRovalTitle()))
                systemReceiver.setAppRovalTitle("{\"optionstitle1\":\"\",\"optionstitle2\":\"\",\"optionstitle3\":\"\"}\n");
            ResultItem item = HttpRequestHelper.processJson(systemReceiver.getAppRovalTitle(), "");
            approval1Layout.setVisibility(View.VISIBLE);
            approval1Content.setText(ContactDbManager.getInstance().joinNames("", systemReceiver.appRoval1));
            if (!StringUtil.isEmpty(systemReceiver.appRoval2) && !systemReceiver.appRoval2.equals("0")) {
                approval2Layout.setVisibility(View.VISIBLE);
                approval1Title.setText(StringUtil.isEmpty(item.getString("optionstitle1")) ? getString(R.string.approval_add_approval1) : item.getString("optionstitle1"));
                approval2Title.setText(StringUtil.isEmpty(item.getString("optionstitle2")) ? getString(R.string.approval_add_approval2) : item.getString("optionstitle2"));
                approval2Content.setText(ContactDbManager.getInstance().joinNames("", systemReceiver.appRoval2));
                if (!StringUtil.isEmpty(systemReceiver.appRoval3) && !systemReceiver.appRoval3.equals("0")) {
                    approval3Layout.setVisibility(View.VISIBLE);
                    approval3Title.setText(StringUtil.isEmpty(item.getString("optionstitle3")) ? getString(R.string.approval_add_approval3) : item.getString("optionstitle3"));
                    approval3Content.setText(ContactDbManager.getInstance().joinNames("", systemReceiver.appRoval3));
                }
            } else {
                approval1Title.setText(StringUtil.isEmpty(item.getString("optionstitle1")) ? getString(R.string.approval_add_approval) : item.getString("optionstitle1"));
            }
        }
        // cc holds contact ids that joinNames turns into names. An empty value or "0" hides the CC
        // row.
        if (!StringUtil.isEmpty(systemReceiver.cc) && !systemReceiver.cc.equals("0")) {
            ccInfo.setContent(ContactDbManager.getInstance().joinNames("", systemReceiver.cc));
        } else {
            ccInfo.setVisibility(View.GONE);
        }
        // Note 1 appears whenever level 1 is no longer pending (state 1). State 2 gets the passed
        // label and any other value the rejected label; notes 2 and 3 appear only when their note
        // text is non-empty.
        if (systemReceiver.appRovalState1 != 1) {
            note1Layout.setVisibility(View.VISIBLE);
            String name = ContactDbManager.getInstance().joinNames("", systemReceiver.appRovalID1);
            note1Name.setText(name + (systemReceiver.appRovalState1 == 2 ? "已通过" : "已驳回"));
            note1Time.setText(DateTimeUtils.formatDateTimeMinute(systemReceiver.appRovalTime1));
            approvalNote1.setText(systemReceiver.appRovalNote1);
        }
        if (!StringUtil.isEmpty(systemReceiver.appRovalNote2)) {
            note2Layout.setVisibility(View.VISIBLE);
            String name = ContactDbManager.getInstance().joinNames("", systemReceiver.appRovalID2);
            note2Name.setText(name + (systemReceiver.appRovalState2 == 2 ? "已通过" : "已驳回"));
            note2Time.setText(DateTimeUtils.formatDateTimeMinute(systemReceiver.appRovalTime2));
            approvalNote2.setText(systemReceiver.appRovalNote2);
        }
        if (!StringUtil.isEmpty(systemReceiver.appRovalNote3)) {
            note3Layout.setVisibility(View.VISIBLE);
            String name = ContactDbManager.getInstance().joinNames("", systemReceiver.appRovalID3);
            note3Name.setText(name + (systemReceiver.appRovalState3 == 2 ? "已通过" : "已驳回"));
            note3Time.setText(DateTimeUtils.formatDateTimeMinute(systemReceiver.appRovalTime3));
            approvalNote3.setText(systemReceiver.appRovalNote3);
        }
        // The sender sees only a withdraw option, and only while level 1 and the overall state are
        // both still 1. Once any approver acts, the buttons stay hidden.
        if (systemReceiver.sender.equals(getUserId())) {
            // Own pending application that no one has acted on yet can be withdrawn
            if (systemReceiver.appRovalState1 == 1 && systemReceiver.state == 1) {
                subLayout.setVisibility(View.VISIBLE);
                cancelButton.setText("撤销");
                adoptButton.setVisibility(View.GONE);
            }
        } else {
            // The pass button colour is set for every non-sender viewer, even when the buttons
            // stay hidden.
            adoptButton.setTextColor(getResources().getColor(R.color.background_title));
            // Current user is the approver whose turn it is
            if (isListedApprover(systemReceiver.appRoval1) && systemReceiver.appRovalState1 == 1 && systemReceiver.state == 1 ||
                    isListedApprover(systemReceiver.appRoval2) && systemReceiver.appRovalState1 == 2 && systemReceiver.appRovalState2 == 1 && systemReceiver.state == 1 ||
                    isListedApprover(systemReceiver.appRoval3) && systemReceiver.appRovalState1 == 2 && systemReceiver.appRovalState2 == 2 && systemReceiver.appRovalState3 == 1 && systemReceiver.state == 1) {
                // Shown only when the user is listed at a level whose state is 1, every earlier
                // level is 2, and the overall state is 1. For example, appRoval2 "12" with state1
                // 2, state2 1 and state 1 shows the buttons to user 12.
                subLayout.setVisibility(View.VISIBLE);
                cancelButton.setText(getString(R.string.approval_etail_reject));
                adoptButton.setText(getString(R.string.approval_etail_pass));
            }
        }
        // Attachments come from the record's comma-separated url field and use the same extension
        // classification as the preview.
        if (!StringUtil.isEmpty(systemReceiver.url)) {
            for (String path : systemReceiver.url.split(",")) {
                AppRovalFlie file = new AppRovalFlie();
                file.fliePath = path;
                String flieName = path.substring(path.lastIndexOf(".") + 1).toUpperCase();
                if (flieName.equals("BMP") || flieName.equals("JPG") || flieName.equals("JPEG") || flieName.equals("PNG")) {
                    file.setType(1);
                } else if (flieName.equals("TXT") || flieName.equals("DOC") || flieName.equals("DOCX") ||
                        flieName.equals("XLS") || flieName.equals("XLSX") || flieName.equals("PPT")
                        || flieName.equals("PPTX") || flieName.equals("PDF") || flieName.equals("XML") || flieName.equals("LOG")) {
                    file.setType(2);
                }
                fileAdapter.getData().add(file);
            }
            fileAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes observers still registered from the SMS check or the withdraw, so their
        // callbacks don't run after destruction.
        if (disposables != null) disposables.clear();
    }
}
