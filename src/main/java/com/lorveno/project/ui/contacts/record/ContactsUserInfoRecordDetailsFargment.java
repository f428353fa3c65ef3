/*
 * Shows one calendar follow-up record passed in the fragment arguments and lets the user open its
 * attachments. initViews wires the detail rows and an attachment grid. initData reads the
 * CalendarLabelBean argument, and bindDetails fills the rows by userType and task_tag. Records
 * with task_tag 6 load attachments from the server (unless userType is 12) and can have their
 * content edited through RemarkActivity. Image attachments load as bitmaps cached on each
 * AppRovalFlie item. Other files are opened from local storage, or downloaded after a size check
 * on a worker thread and a confirm dialog, with results returned to handleMessage through the
 * fragment's handler under two message codes.
 */
package com.lorveno.project.ui.contacts.record;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.analysis.FileAnalysis;
import com.lorveno.project.logic.callback.BitmapSaver;
import com.lorveno.project.logic.callback.ConfirmCallback;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.ui.Target.remark.RemarkActivity;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.picture.BasePictureActivity;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.utils.TextUtil;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.EnclosureView;
import com.lorveno.project.widgets.basic.GlobalEditInfo;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.lorveno.project.widgets.clicpimage.ClipBitmapCache;
import com.lorveno.project.widgets.image.ImageLoader;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 客户单位  客户   联系人 日程详情
 *
 */

public class ContactsUserInfoRecordDetailsFargment extends BaseFragment {

    /**
     * Detail rows looked up in initViews; followView is hidden for userType 12, and addressView is
     * made visible only for task_tag 6 records.
     */
    private GlobalEditInfo customerView,//客户
            followView,//跟进人
            timeView,//时间
            contentView,//跟进内容
            addressView;//地址
    /**
     * Holds voice attachments; shown only when the server returns a non-empty first voice entry.
     */
    private EnclosureView enclosureView;//附件

    /**
     * Grid of picture and file attachments backed by attachmentAdapter; made visible by the first
     * non-empty path passed to addFile.
     */
    private GridView gridView;//图片附件文件布局

    /**
     * Record being shown, read from the "CalendarLabelBean" argument; it stays null without
     * arguments, which makes editContent return early.
     */
    private CalendarLabelBean calendarBean;//日历日程记录实体类

    /**
     * Request code passed to RemarkActivity and matched in onActivityResult, where a parameter of
     * the same name shadows it, hence the this. qualifier there.
     */
    private int requestCode = 1000;

    /**
     * Message codes for the two download steps; they are final constants so they can serve as
     * switch case labels in handleMessage.
     */
    private final int confirmDownloadWhat = 1231, downloadDoneWhat = 12321;

    public static ContactsUserInfoRecordDetailsFargment newInstance() {
        return new ContactsUserInfoRecordDetailsFargment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfo_record_details;
    }


    @Override
    protected void initViews() {

        customerView = (GlobalEditInfo) findView(R.id.userinfo_client_details_user);
        followView = (GlobalEditInfo) findView(R.id.userinfo_client_details_follow);
        timeView = (GlobalEditInfo) findView(R.id.userinfo_client_details_time);
        contentView = (GlobalEditInfo) findView(R.id.userinfo_client_details_content);
        addressView = (GlobalEditInfo) findView(R.id.userinfo_client_details_addrss);

        enclosureView = (EnclosureView) findView(R.id.footprint_main_marker_windows_enclosure);
        gridView = (GridView) findView(R.id.userinfo_client_details_grid);
        // itemClickListener is already set here because field initializers run before any instance
        // method.
        attachmentAdapter = new AttachmentAdapter(getContext());
        gridView.setAdapter(attachmentAdapter);
        gridView.setOnItemClickListener(itemClickListener);


    }

    @Override
    protected void initData() {

        // Without arguments nothing is bound and calendarBean stays null.
        if (getArguments() != null) {
            calendarBean = (CalendarLabelBean) getArguments().getSerializable("CalendarLabelBean");
            bindDetails();
        }

        setTopTitle(getString(R.string.contact_record_detail));

    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            // Sent by the item click worker thread with the file path in obj and the reported
            // content length in arg1; the four strings become the dialog items, with the size
            // formatted by FileAccessor.FormetFileSize.
            case confirmDownloadWhat:
                String fillPath = (String) msg.obj;
                DialogBuilder.getInstance().withArrayItemsCallback(getmActivity(), new String[]{"文件需要下载!", "文件大小:" + FileAccessor.FormetFileSize(msg.arg1), "下载", "取消"}, new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // The wait dialog stays up until the downloadDoneWhat case dismisses it.
                        DialogBuilder.getInstance().withMessage(getContext(), getString(R.string.please_wait)).show();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Paths starting with http in any letter case are used as the URL;
                                // others are appended to the missions base URL, e.g. "plan.pdf"
                                // becomes getMissionsUrl(...) + "plan.pdf". The file is saved
                                // under FileAccessor.APPROVAL_FILE with the path as its name,
                                // which is where the downloadDoneWhat case looks for it.
                                int result = FileAccessor.downLoadFile(StringUtil.startsWithIgnoreCase(fillPath, "http") ? fillPath : GlobalConstants.getMissionsUrl(getContext()) + fillPath, FileAccessor.APPROVAL_FILE, fillPath);
                                Message downloadMsg = new Message();
                                downloadMsg.what = downloadDoneWhat;
                                downloadMsg.arg1 = result;
                                downloadMsg.obj = fillPath;
                                // The result goes back through the handler so the dialog and file
                                // opening run in handleMessage rather than on this worker thread.
                                getHandler().sendMessage(downloadMsg);
                            }
                        }).start();
                    }
                }).show();
                break;
            case downloadDoneWhat:
                String path = (String) msg.obj;
                if (DialogBuilder.getInstance().isShowing())
                    DialogBuilder.getInstance().dismiss();
                // A result of 0 is treated as success; any other value shows a failure toast.
                if (msg.arg1 == 0) {
                    TextUtil.openFile(getmActivity(), new File(FileAccessor.APPROVAL_FILE + "/" + path));
                } else {
                    ToastUtil.showDefaultToast("下载失败!");
                }
                break;
        }
    }

    @OnClick
    void editContent() {
        if (calendarBean == null) {
            return;
        }

        // Only task_tag 6 records are editable, matching the arrow shown in bindDetails; the
        // remark is passed as an empty string when outContent is empty.
        if (calendarBean.getTask_tag() == 6) {
            Bundle bundle = new Bundle();
            bundle.putString("id", calendarBean.getId());
            bundle.putString("remarkAddress", calendarBean.outaddress);
            bundle.putString("remark", StringUtil.isEmpty(calendarBean.outContent) ? "" : calendarBean.outContent);
            loadActivityForResult(RemarkActivity.class, bundle, requestCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for this fragment's request code and when RemarkActivity returned an intent; a
        // null remark leaves the record unchanged.
        if (this.requestCode == requestCode && data != null) {
            Bundle bundle = data.getExtras();
            String remark = bundle.getString("remark");
            if (remark != null) {
                if (calendarBean != null) {
                    // The new remark is stored on the bean first, so a later editContent passes
                    // the updated text back to RemarkActivity.
                    calendarBean.outContent = remark;
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // An empty remark is shown as a single space.
                            contentView.setContent(StringUtil.isEmpty(calendarBean.outContent) ? " " : calendarBean.outContent);
                        }
                    });
                }
            }
        }
    }

    /**
     * 绑定客户，客户,用户，跟进人日程详情
     */
    private void bindDetails() {
        if (calendarBean == null) {
            return;
        }
        // userType 12 shows customer, time and the raw content with no follower; other types look
        // up the follower name by primaryId and choose the content by task_tag.
        if (calendarBean.userType == 12) {
            customerView.setContent(calendarBean.target_customer);
            followView.setVisibility(View.GONE);
            timeView.setContent(DateTimeUtils.formatTimeWithPattern(calendarBean.begin_time, "yyyy-MM-dd HH:mm"));
            contentView.setContent(calendarBean.content);
        } else {
            customerView.setContent(calendarBean.target_customer);
            followView.setContent(ContactDbManager.getInstance().getUserName("", calendarBean.primaryId));
            timeView.setContent(DateTimeUtils.formatTimeWithPattern(calendarBean.begin_time, "yyyy-MM-dd HH:mm"));
            // task_tag 5 shows content; task_tag 6 shows the outing address and outContent and
            // loads attachments; any other tag shows getHiddenNumberTitle.
            if (calendarBean.task_tag == 5) {
                contentView.setContent(calendarBean.content);
            } else if (calendarBean.task_tag == 6) {//外出跟进记录
                addressView.setVisibility(View.VISIBLE);
                addressView.setContent(calendarBean.outaddress);
                contentView.setContent(calendarBean.outContent);

                loadAttachments();//外出跟进记录需要加载附件
            } else {//其它
                contentView.setContent(calendarBean.getHiddenNumberTitle());
            }
        }
        // Checked after both branches, so the edit arrow appears for task_tag 6 even when userType
        // is 12.
        if (calendarBean.getTask_tag() == 6) {
            contentView.setArrowVisibility(true);
        }
    }

    /**
     * 加载附件
     */
    private void loadAttachments() {

        // On a response with code 0 and data, up to three picture paths go to the grid and up to
        // three voice entries go to enclosureView, which is set to non-modify mode; the voices
        // appear only when the first one is non-empty. Errors are ignored.
        BaseObserver observer = new BaseObserver<FileAnalysis>() {
            @Override
            public void onHandleSuccess(BaseEntity<FileAnalysis> entity) {
                if (entity.getCode() == 0) {
                    FileAnalysis fileAnalysis = entity.getData();
                    if (fileAnalysis != null) {
                        addFile(fileAnalysis.getPIC1());
                        addFile(fileAnalysis.getPIC2());
                        addFile(fileAnalysis.getPIC3());
                        enclosureView.setModify(false);
                        if (!StringUtil.isEmpty(fileAnalysis.getVoice1())) {
                            enclosureView.setVisibility(View.VISIBLE);
                            enclosureView.addVoice(fileAnalysis.getVoice1(), fileAnalysis.getDisplayvoice1(), 0);
                            enclosureView.addVoice(fileAnalysis.getVoice2(), fileAnalysis.getDisplayvoice2(), 0);
                            enclosureView.addVoice(fileAnalysis.getVoice3(), fileAnalysis.getDisplayvoice3(), 0);
                        }
                    }

                }
            }

            @Override
            public void onHandleError(int code, String msg) {

            }
        };
        // Requests the attachments by the record id; the observer fills the views when the
        // response arrives.
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getOutAttFile(getContext(),calendarBean.id, observer);
    }

    /**
     * 添加附件
     *
     * @param fliePath 文件路径
     */
    private void addFile(String fliePath) {
        // Empty paths are skipped, but notifyDataSetChanged still runs.
        if (!StringUtil.isEmpty(fliePath)) {
            gridView.setVisibility(View.VISIBLE);
            AppRovalFlie flie = new AppRovalFlie();
            flie.fliePath = fliePath;
            // The extension is the upper-cased text after the last dot. For example, "report.docx"
            // gives "DOCX" and type 2. A path with no dot yields the whole path upper-cased, which
            // matches neither list and leaves the type unset by this method.
            String fileType = fliePath.substring(fliePath.lastIndexOf(".") + 1).toUpperCase();
            if (fileType.equals("BMP") || fileType.equals("JPG") || fileType.equals("JPEG") || fileType.equals("PNG")) {
                flie.setType(1);
            } else if (fileType.equals("TXT") || fileType.equals("DOC") || fileType.equals("DOCX") || fileType.equals("XLS") || fileType.equals("XLSX")
                    || fileType.equals("PPT") || fileType.equals("PPTX") || fileType.equals("PDF") || fileType.equals("XML") || fileType.equals("LOG")) {//其他文件
                flie.setType(2);
            }
            attachmentAdapter.getData().add(flie);
        }
        attachmentAdapter.notifyDataSetChanged();
    }

    private AttachmentAdapter attachmentAdapter;

    /**
     * 图片附件布局
     */
    public class AttachmentAdapter extends LayoutAdapter<AppRovalFlie> {


        public AttachmentAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_approval_add_file_item;
        }

        @Override
        public void convert(ViewHolder holder, AppRovalFlie appRovalFlie, int position) {
            // The fork view is always hidden in this list.
            holder.setVisibility2(R.id.approval_add_file_item_fork, View.GONE);
            if (data.get(position).getType() == 1) {
                // Remote images with no cached bitmap are loaded through ImageLoader; the
                // BitmapSaver stores the result on the item, so later rebinds and clicks reuse it
                // instead of reloading.
                if (!FileAccessor.isLocalStorage(context, data.get(position).fliePath) && data.get(position).bitmap == null) {
                    holder.setVisibility2(R.id.approval_add_file_item_type, View.GONE);
                    final String fillPath = data.get(position).fliePath;
                    // Same URL rule as downloads: paths starting with http are used as they are,
                    // and others are appended to the missions base URL.
                    String path = StringUtil.startsWithIgnoreCase(data.get(position).fliePath, "http") ? fillPath : GlobalConstants.getMissionsUrl(ContactsUserInfoRecordDetailsFargment.this.getContext()) + data.get(position).fliePath;
                    ImageLoader.getInstance().loadImage(0, ContactsUserInfoRecordDetailsFargment.this.getContext(), path, (ImageView) holder.findView(R.id.approval_add_file_item_img), new BitmapSaver() {
                        @Override
                        public void saveBitmap(String path, Bitmap bitmap) {
                            super.saveBitmap(path, bitmap);
                            AttachmentAdapter.this.data.get(position).bitmap = bitmap;
                        }
                    });
                } else {
                    // Local images and already loaded ones show the item's bitmap directly.
                    holder.setVisibility2(R.id.approval_add_file_item_type, View.GONE);
                    holder.setImageBitmap2(R.id.approval_add_file_item_img, data.get(position).getBitmap());
                }

            } else {
                // Non-image items show the generic file icon with the upper-cased extension as a
                // label, e.g. "DOCX".
                String fileNice = data.get(position).fliePath.substring(data.get(position).fliePath.lastIndexOf(".") + 1).toUpperCase();
                holder.setImageResource2(R.id.approval_add_file_item_img, R.drawable.icon_file);
                holder.setVisibility2(R.id.approval_add_file_item_type, View.VISIBLE);
                holder.setText2(R.id.approval_add_file_item_type, fileNice);
            }
        }
    }

    /**
     * Declared as a field so it exists when initViews sets it on the grid.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Image items open in BasePictureActivity only once their bitmap has loaded, handing
            // it over through the ClipBitmapCache singleton; until then a loading toast is shown.
            if (attachmentAdapter.getData().get(position).getType() == 1) {//图片
                if (attachmentAdapter.getData().get(position).bitmap != null) {
                    ClipBitmapCache.getInstance().setBitmap(attachmentAdapter.getData().get(position).getBitmap());
                    loadActivity(BasePictureActivity.class);
                } else {
                    ToastUtil.showDefaultToast("加载中...");
                }
            } else {//其他文件
                final String fliePath = attachmentAdapter.getData().get(position).fliePath;
                // A path containing a slash is opened directly as a local file. A bare name is
                // looked up under FileAccessor.APPROVAL_FILE, and is downloaded only if missing
                // and the network is available.
                if (fliePath.contains("/")) {
                    TextUtil.openFile(getmActivity(), new File(attachmentAdapter.getData().get(position).fliePath));
                    return;
                }
                if (FileAccessor.isFileExist(FileAccessor.APPROVAL_FILE + "/" + fliePath)) {
                    TextUtil.openFile(getmActivity(), new File(FileAccessor.APPROVAL_FILE + "/" + fliePath));
                } else {
                    if (TextUtil.isNetworkAvailable(getmActivity())) {
                        final String finalURL = fliePath;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The worker only asks for the content length so the confirm
                                // dialog can show the size; if the request throws, 0 is sent and
                                // the confirm step still runs.
                                int fileSize = 0;
                                HttpURLConnection conn = null;
                                try {
                                    URL url = new URL(StringUtil.startsWithIgnoreCase(finalURL, "http") ? finalURL : GlobalConstants.getMissionsUrl(getContext()) + finalURL);
                                    conn = (HttpURLConnection) url.openConnection();
                                    conn.connect();
                                    fileSize = conn.getContentLength();
                                    conn.disconnect();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    if (conn != null) {
                                        conn.disconnect();
                                    }
                                }
                                Message threadMsg = new Message();
                                threadMsg.what = confirmDownloadWhat;
                                threadMsg.arg1 = fileSize;
                                threadMsg.obj = fliePath;
                                // Handled by the confirmDownloadWhat case of handleMessage, which
                                // offers the download.
                                getHandler().sendMessage(threadMsg);
                            }
                        }).start();
                    } else {
                        ToastUtil.showDefaultToast("文件需要下载,请打开网络!");
                    }
                }
            }
        }
    };
}
