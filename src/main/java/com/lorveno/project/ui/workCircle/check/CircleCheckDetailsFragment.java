/*
 * Shows one check-in record, passed in the arguments as a SubmitCheckingMissionsBean, and lets the
 * user edit its remark and open its attachments. initView creates the grid adapter, then initData
 * reads the bean and fills the rows, images and voice clips. Tapping a non-image file either opens
 * a local copy or, on a background thread, asks the server for its size. The handler then offers a
 * download, and after a second background thread finishes it opens the file. The remark row opens
 * RemarkActivity, and onActivityResult writes the returned text back into both the bean and the
 * row.
 */
package com.lorveno.project.ui.workCircle.check;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.R;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.logic.bean.submit.SubmitCheckingMissionsBean;
import com.lorveno.project.logic.callback.BitmapSaver;
import com.lorveno.project.logic.callback.ConfirmCallback;
import com.lorveno.project.ui.Target.remark.RemarkActivity;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.picture.BasePictureActivity;
import com.lorveno.project.ui.contacts.info.ContactsUserInfoActivity;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.EnclosureView;
import com.lorveno.project.widgets.GlobalReplyView;
import com.lorveno.project.widgets.basic.GlobalEditInfo;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.lorveno.project.widgets.clicpimage.ClipBitmapCache;
import com.lorveno.project.widgets.image.ImageLoader;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * DESCRIPTION:签到详情
 */

public class CircleCheckDetailsFragment extends BaseFragment {
    @BindView(R.id.circle_check_details_user)
    GlobalEditInfo circleCheckDetailsUser;
    @BindView(R.id.circle_check_details_follow)
    GlobalEditInfo circleCheckDetailsFollow;
    @BindView(R.id.circle_check_details_time)
    GlobalEditInfo circleCheckDetailsTime;
    @BindView(R.id.circle_check_details_addrss)
    GlobalEditInfo circleCheckDetailsAddrss;
    @BindView(R.id.circle_check_details_content)
    GlobalEditInfo circleCheckDetailsContent;
    @BindView(R.id.circle_check_details_grid)
    GridView circleCheckDetailsGrid;
    @BindView(R.id.footprint_main_marker_windows_enclosure)
    EnclosureView footprintMainMarkerWindowsEnclosure;
    @BindView(R.id.circle_check_details_reply)
    GlobalReplyView circleCheckDetailsReply;

    /**
     * Null until initData finds it in the arguments; showDetails, editContent and onActivityResult
     * all check for null before using it.
     */
    private SubmitCheckingMissionsBean mission;
    /**
     * Created in initView; showAttachments appends to its list, so initView must run before
     * initData fills the details.
     */
    private FileAdapter adapter;
    /**
     * Matched in onActivityResult to tell the remark editor's result apart from any other result
     * this fragment receives.
     */
    private int remarkRequestCode = 1000;
    /**
     * Message codes for the fragment handler: the first carries a file size from the probe thread,
     * the second carries the download result.
     */
    private final int fileInfoMessageWhat = 1231;
    private final int downloadDoneMessageWhat = 12321;

    public static CircleCheckDetailsFragment newInstance() {
        return new CircleCheckDetailsFragment();
    }

    /**
     * Returns quietly when no bean was passed, which leaves every row blank.
     */
    private void showDetails() {
        if (null == mission)
            return;
        //点赞和评论的数据显示
        circleCheckDetailsReply.setData(mission,2);

        circleCheckDetailsUser.setContentAndColor(mission.getClientName(), R.color.background_title);
        circleCheckDetailsFollow.setContent(mission.getUserName());
        circleCheckDetailsTime.setContent(DateTimeUtils.formatTimeWithPattern(mission.getCtime(), "yyyy-MM-dd HH:mm"));

        circleCheckDetailsAddrss.setVisibility(View.VISIBLE);
        circleCheckDetailsAddrss.setContent(mission.getOutclockaddress());
        circleCheckDetailsContent.setContent(mission.getOutclockcontent());

        // Runs before the arrow is shown and the user row's listener is set; only the grid and
        // voice views are filled here.
        showAttachments();
        circleCheckDetailsContent.setArrowVisibility(true);
        //点击关联客户
        circleCheckDetailsUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks on a record with no client name do nothing. With a full client bean, that
                // bean is passed directly; otherwise only the client id is sent with Type 1, so
                // the contact screen has to load the client itself.
                if (!AppStringUtils.isEmpty(mission.getClientName())) {
                    if (mission.getClientInfoBean() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("UserInfoBean", mission.getClientInfoBean());
                        loadActivity("com.lorveno.project.ui.contacts.info.ContactsUserInfoActivity", bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("Type", 1);
                        bundle.putString("id", mission.getClientid());
                        loadActivity(ContactsUserInfoActivity.class, bundle);
                    }
                }
            }
        });
    }

    /**
     * Each of the three picture slots that is not empty adds one entry to the grid. For example,
     * pic1 and pic3 set with pic2 empty gives two tiles.
     */
    private void showAttachments() {
        if (!AppStringUtils.isEmpty(mission.getPic1())) {
            adapter.getData().add(AppStringUtils.buildApprovalFile(mission.getPic1()));
        }
        if (!AppStringUtils.isEmpty(mission.getPic2())) {
            adapter.getData().add(AppStringUtils.buildApprovalFile(mission.getPic2()));
        }
        if (!AppStringUtils.isEmpty(mission.getPic3())) {
            adapter.getData().add(AppStringUtils.buildApprovalFile(mission.getPic3()));
        }
        // Sets the enclosure view to read-only before any voice clip is added.
        footprintMainMarkerWindowsEnclosure.setModify(false);
        // Only voice1 decides whether the voice area appears; when it is set, all three slots are
        // passed on, including any that are empty.
        if (!AppStringUtils.isEmpty(mission.getVoice1())) {
            footprintMainMarkerWindowsEnclosure.setVisibility(View.VISIBLE);
            footprintMainMarkerWindowsEnclosure.addVoice(mission.getVoice1(), mission.getDisplayvoice1(), 0);
            footprintMainMarkerWindowsEnclosure.addVoice(mission.getVoice2(), mission.getDisplayvoice2(), 0);
            footprintMainMarkerWindowsEnclosure.addVoice(mission.getVoice3(), mission.getDisplayvoice3(), 0);
        }
    }

    @Override
    protected void initView() {
        // The item click listener indexes this adapter's data by grid position, so the grid and
        // the listener share one list.
        adapter = new FileAdapter(getContext());
        circleCheckDetailsGrid.setAdapter(adapter);
        circleCheckDetailsGrid.setOnItemClickListener(itemClickListener);
    }

    /**
     * Runs on the handler's thread. Both cases get their data from worker threads through msg.obj
     * (the path) and msg.arg1 (a size or a result).
     */
    @Override
    protected void handleMessage(android.os.Message msg) {
        switch (msg.what) {
            // arg1 is the Content-Length from the probe; it stays 0 if the probe threw, and it is
            // -1 when the server sends no length.
            case fileInfoMessageWhat: {
                final String path = (String) msg.obj;
                // Items two to four of the dialog are the size text and the confirm and cancel
                // choices; only confirm starts the download.
                DialogBuilder.getInstance().withArrayItemsCallback(getmActivity(), new String[]{"文件需要下载!", "文件大小:" + FileAccessor.FormetFileSize(msg.arg1), "下载", "取消"}, new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        DialogBuilder.getInstance().withSimpleMessage(getContext(), getString(R.string.please_wait)).show();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Uses the same URL rule as the probe: a path starting with "http"
                                // is used as it is, anything else gets the missions base URL in
                                // front. The file is saved under APPROVAL_FILE with the path as
                                // its name.
                                int result = FileAccessor.downLoadFile(StringUtils.startsWith(path, "http") ? path : GlobalConstants.getMissionsUrl(getContext()) + path, FileAccessor.APPROVAL_FILE, path);
                                Message msg = new Message();
                                msg.what = downloadDoneMessageWhat;
                                msg.arg1 = result;
                                msg.obj = path;
                                getHandler().sendMessage(msg);
                            }
                        }).start();
                    }
                }).show();
                break;
            }
            // Closes the wait dialog opened on confirm, checking first so that nothing fails if
            // the dialog was already dismissed.
            case downloadDoneMessageWhat:
                String fileName = (String) msg.obj;
                if (DialogBuilder.getInstance().isShowing()) {
                    DialogBuilder.getInstance().dismiss();
                }
                // A result of 0 counts as success, and the file is opened from
                // APPROVAL_FILE/fileName, the same place the download wrote it; any other value
                // shows a toast.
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
        if (getArguments() != null) {
            // The key must match the one the caller used; a bundle without it leaves mission null,
            // and showDetails then returns early.
            mission = (SubmitCheckingMissionsBean) getArguments().getSerializable("SubmitCheckingMissionsBean");
            showDetails();
        }
        setTopTitle(getString(R.string.contact_record_detail));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_circle_check_details;
    }

    /**
     * The binder also wires this to a debounced click on the content row.
     */
    @OnClick(R.id.circle_check_details_content)
    void editContent() {
        if (null == mission)
            return;
        Bundle bundle = new Bundle();
        bundle.putString("id", mission.getId());
        bundle.putString("remarkAddress", mission.getOutclockaddress());
        // An empty remark is sent as "" so that the editor gets a string even when the bean has
        // none.
        bundle.putString("remark", AppStringUtils.isEmpty(mission.getOutclockcontent()) ? "" : mission.getOutclockcontent());
        loadActivityForResult(RemarkActivity.class, bundle, remarkRequestCode);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks the request code and that data is present; data is null when the editor closes
        // without returning an intent.
        if (remarkRequestCode == requestCode && data != null) {
            String temp = data.getExtras().getString("remark");
            if (temp != null && mission!=null){
                mission.setOutclockcontent(temp);
                // Posting defers the row update through the handler; a blank remark is shown as a
                // single space.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        circleCheckDetailsContent.setContent(AppStringUtils.isEmpty(mission.getOutclockcontent()) ? " " : mission.getOutclockcontent());
                    }
                });
            }
        }

    }
    /**
     * Image tiles open a full preview once their bitmap has loaded. Other files open directly when
     * their path has a "/", or open from APPROVAL_FILE when already downloaded; otherwise, with a
     * network connection, their size is probed before a download is offered.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String showText = "";
            // Type 1 marks an image; its bitmap is filled only after the adapter's loader stores
            // it, so an early tap shows a loading toast.
            if (adapter.getData().get(position).getType() == 1) {
                if (adapter.getData().get(position).bitmap != null) {
                    ClipBitmapCache.getInstance().setBitmap(adapter.getData().get(position).getBitmap());
                    loadActivity(BasePictureActivity.class);
                    return;
                } else {
                    showText = "加载中...";
                }
            } else {
                final String path = adapter.getData().get(position).fliePath;
                // A path containing "/" is opened as a local file, while a bare name is looked up
                // in, or downloaded to, APPROVAL_FILE.
                if (path.contains("/")) {
                    KeyboardUtils.openFile(getmActivity(), new File(adapter.getData().get(position).fliePath));
                    return;
                } else {
                    if (FileAccessor.isFileExist(FileAccessor.APPROVAL_FILE + "/" + path)) {
                        KeyboardUtils.openFile(getmActivity(), new File(FileAccessor.APPROVAL_FILE + "/" + path));
                        return;
                    } else {
                        // With no network the user is told to connect, and no thread is started.
                        if (!KeyboardUtils.isNetworkAvailable(getmActivity())) {
                            showText = "文件需要下载,请打开网络!";
                        } else {
                            // The size check runs off the main thread because it opens a network
                            // connection; the result comes back through handleMessage.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    int contentLength = 0;
                                    try {
                                        URL url = new URL(StringUtils.startsWith(path, "http") ? path : GlobalConstants.getMissionsUrl(getContext()) + path);
                                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                                        conn.connect();
                                        // Only the size is read here. The actual download waits
                                        // for the user's confirmation in handleMessage.
                                        contentLength = conn.getContentLength();
                                        conn.disconnect();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // The message is sent even after an exception, so the user
                                    // still gets the download dialog, in that case with a size of
                                    // 0.
                                    Message msg = new Message();
                                    msg.what = fileInfoMessageWhat;
                                    msg.arg1 = contentLength;
                                    msg.obj = path;
                                    getHandler().sendMessage(msg);
                                }
                            }).start();
                            return;
                        }
                    }
                }
            }
            // Reached only when no screen was opened and no thread was started, and showText then
            // holds the reason.
            ToastUtil.showDefaultToast(showText);
        }
    };

    /**
     * Inner class, so the image callbacks can reach the fragment's context; each tile is either a
     * picture or a file icon labeled with its extension.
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
        public void convert(ViewHolder holder, AppRovalFlie item, final int position) {
            holder.setVisibility2(R.id.approval_add_file_item_fork, View.GONE);//图片的右上角叉叉
            // The item's own bitmap and path are read through data.get(position), the same object
            // as item.
            if (data.get(position).getType() == 1) {
                // Remote images with no cached bitmap are fetched from the network; local paths
                // and already loaded bitmaps are shown from the bitmap in memory.
                if (!FileAccessor.isLocalStorage(context, data.get(position).fliePath) && null == data.get(position).bitmap) {
                    holder.setVisibility2(R.id.approval_add_file_item_type, View.GONE);
                    final String path = data.get(position).fliePath;
                    String fliePath = StringUtils.startsWith(data.get(position).fliePath, "http") ? path : GlobalConstants.getMissionsUrl(CircleCheckDetailsFragment.this.getContext()) + data.get(position).fliePath;
                    ImageLoader.getInstance().loadImageAndSave(0, CircleCheckDetailsFragment.this.getContext(), fliePath, (ImageView) holder.findView(R.id.approval_add_file_item_img), new BitmapSaver() {
                        @Override
                        public void saveBitmap(String path, Bitmap bitmap) {
                            super.saveBitmap(path, bitmap);
                            // Storing the bitmap on the item lets later redraws skip the download
                            // and lets a tap open the preview.
                            data.get(position).bitmap = bitmap;
                        }
                    });
                } else {
                    holder.setVisibility2(R.id.approval_add_file_item_type, View.GONE);
                    holder.setImageBitmap2(R.id.approval_add_file_item_img, data.get(position).getBitmap());
                }
            } else {
                // The label is the text after the last dot, in upper case: "report.pdf" gives
                // index 6 and "PDF". A name with no dot gives -1 + 1 = 0, so the whole name is
                // shown.
                String type = data.get(position).fliePath.substring(data.get(position).fliePath.lastIndexOf(".") + 1).toUpperCase();
                holder.setImageResource2(R.id.approval_add_file_item_img, R.drawable.icon_file);
                holder.setVisibility2(R.id.approval_add_file_item_type, View.VISIBLE);
                holder.setText2(R.id.approval_add_file_item_type, type);
            }
        }
    }
}
