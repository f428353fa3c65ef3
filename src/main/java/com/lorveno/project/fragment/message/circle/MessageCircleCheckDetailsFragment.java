/*
 * Shows one check-in record, passed in the arguments as a serialized SubmitCheckingMissionsBean
 * under the key "SubmitCheckingMissionsBean". initData reads the bean and setData fills the rows,
 * the attachment grid and the voice enclosure, using the adapter that initView created. Tapping a
 * grid item either shows its loaded bitmap full screen or opens the file, downloading it first if
 * needed. For a download, a worker thread reads the size and posts message 1231, processMessage
 * asks the user, and a second thread downloads and posts 12321 to open the result. Tapping the
 * content row opens the remark editor, and onFragmentResult writes the returned remark into the
 * bean and the row.
 */
package com.lorveno.project.fragment.message.circle;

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

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.fragment.attendance.AttendanceFootPrintRemarkFragment;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.fragment.util.BasePictureFragment;
import com.lorveno.project.fragment.util.BitmapCacheUtil;
import com.lorveno.project.fragment.util.FragmentJumpUtil;
import com.lorveno.project.logic.bean.submit.SubmitCheckingMissionsBean;
import com.lorveno.project.logic.onclick.OnEnsureClickListener;
import com.lorveno.project.logic.onclick.SimpleImageListener;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.UtilTool;
import com.lorveno.project.widgets.EnclosureView;
import com.lorveno.project.widgets.GlobalReplyView;
import com.lorveno.project.widgets.basic.GlobalEditInfo;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.lorveno.project.widgets.glide.GlideWrapper;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * @description 签到详情
 */

public class MessageCircleCheckDetailsFragment extends BasicFragment {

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
    @BindView(R.id.circle_check_details_reply)
    GlobalReplyView circleCheckDetailsReply;
    @BindView(R.id.footprint_main_marker_windows_enclosure)
    EnclosureView footprintMainMarkerWindowsEnclosure;

    /**
     * Record on display; null until initData finds arguments, and setData and editContent both
     * return early while it is null.
     */
    private SubmitCheckingMissionsBean checkingBean;
    private GridAdapter gridAdapter;
    /**
     * Request code sent with the remark editor and matched in onFragmentResult to recognise that
     * editor's answer.
     */
    private int remarkRequestCode = 1000;

    /**
     * Grid taps. Type 1 items are shown from the bitmap that GridAdapter stored after loading. Any
     * other item is opened as a file: straight from fliePath if it contains a slash, next from
     * APPROVAL_FILE plus the name, and only otherwise fetched over the network.
     */
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            if (gridAdapter.getList().get(position).getType() == 1) {
                // bitmap is filled by the load callback in GridAdapter.convert, so a tap before
                // that load completes only shows the loading message.
                if (gridAdapter.getList().get(position).bitmap != null) {
                    Bitmap bitmap = gridAdapter.getList().get(position).getBitmap();
                    // The bitmap is handed to BasePictureFragment through the BitmapCacheUtil
                    // singleton, not through arguments, and must be set before the fragment
                    // starts.
                    BitmapCacheUtil.getInstance().setmInsertPicture(bitmap);
                    startFragment(new BasePictureFragment());
                } else showMsg("加载中...");
            } else {
                final String path = gridAdapter.getList().get(position).fliePath;
                // For example "docs/a.pdf" is opened as it stands, while "a.pdf" is looked for as
                // APPROVAL_FILE + "/a.pdf".
                if (path.contains("/")) {
                    UtilTool.openFile(getContext(), new File(gridAdapter.getList().get(position).fliePath));
                } else if (FileAccessor.isFileExist(FileAccessor.APPROVAL_FILE + "/" + path)) {
                    UtilTool.openFile(getContext(), new File(FileAccessor.APPROVAL_FILE + "/" + path));
                } else {
                    if (UtilTool.isConnectInternet(getContext())) {
                        // query the file size first so the user can confirm the download
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The network call runs off the main thread; the connection is
                                // used only to read the content length and is closed in finally
                                // whether or not connect succeeded.
                                HttpURLConnection conn = null;
                                int fileSize = 0;
                                try {
                                    // Paths starting with "http" are used as given; any other path
                                    // is appended to the missions base URL.
                                    URL downurl = new URL(StringUtils.startsWith(path, "http") ? path : GlobalConstants.getMissionsUrl(getContext()) + path);
                                    conn = (HttpURLConnection) downurl.openConnection();
                                    conn.connect();
                                    // getContentLength returns -1 when the server sends no length;
                                    // after an exception fileSize stays 0, and the message is sent
                                    // in every case, so the confirm dialog appears either way.
                                    fileSize = conn.getContentLength();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                } finally {
                                    if (conn != null) conn.disconnect();
                                }
                                // Result goes back through the fragment's handler: what 1231
                                // selects the confirm step in processMessage, arg1 carries the
                                // size and obj the original path.
                                Message message = new Message();
                                message.what = 1231;
                                message.arg1 = fileSize;
                                message.obj = path;
                                getHandler().sendMessage(message);
                            }
                        }).start();
                    } else {
                        showMsg("文件需要下载,请打开网络!");
                    }
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_circle_check_details;
    }

    /**
     * Runs the two handler steps of a download. 1231 shows a dialog with the formatted size; on
     * confirm it shows a progress dialog and downloads on another thread. 12321 closes that
     * dialog, then opens the saved file when the returned state is 0 and shows the failure text
     * otherwise.
     */
    @Override
    protected void processMessage(Message msg) {
        switch (msg.what) {
            case 1231:
                final String fileName = (String) msg.obj;
                DialogTool.getInstance().showTwoButtonDialog(getContext(), new String[]{"文件需要下载!", "文件大小:" + FileAccessor.FormetFileSize(msg.arg1), "下载", "取消"}, new OnEnsureClickListener() {
                    @Override
                    public void onClick() {
                        DialogTool.getInstance().showLoadProgressBar(getContext(), getString(R.string.please_wait)).show();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Fetched from the approval base URL plus the name and saved under
                                // APPROVAL_FILE with the same name, which is where case 12321 and
                                // the grid tap look for it.
                                int state = FileAccessor.downLoadFile(GlobalConstants.getAppRovalUrl(getContext()) + fileName, FileAccessor.APPROVAL_FILE, fileName);
                                Message message = new Message();
                                message.what = 12321;
                                message.arg1 = state;
                                message.obj = fileName;
                                getHandler().sendMessage(message);
                            }
                        }).start();
                    }
                }).show();
                break;
            case 12321:
                String path = (String) msg.obj;
                // The progress dialog is closed before the outcome is handled, on success and
                // failure alike.
                if (DialogTool.getInstance().isShowing()) DialogTool.getInstance().disMiss();
                if (msg.arg1 == 0) UtilTool.openFile(getContext(), new File(FileAccessor.APPROVAL_FILE + "/" + path));
                else showMsg("下载失败!");
                break;
        }
    }

    @Override
    protected void initView() {
        // Created here because setData adds attachments to this adapter's list, and the item
        // listener reads from that same list.
        gridAdapter = new GridAdapter(getContext());
        circleCheckDetailsGrid.setAdapter(gridAdapter);
        circleCheckDetailsGrid.setOnItemClickListener(onItemClickListener);
    }

    @Override
    protected void initData() {
        // Without arguments nothing is read, checkingBean stays null and the rows keep their
        // layout defaults.
        if (getArguments() != null) {
            checkingBean = (SubmitCheckingMissionsBean) getArguments().getSerializable("SubmitCheckingMissionsBean");
            setData();
        }
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(MessageCircleCheckDetailsFragment.class));
    }

    /**
     * Fills each row from checkingBean; the creation time is formatted with the pattern yyyy-MM-dd
     * HH:mm, and the address row is made visible here.
     */
    private void setData() {
        if (checkingBean == null) return;
        circleCheckDetailsReply.setData(checkingBean, 2);
        circleCheckDetailsUser.setContentAndColor(checkingBean.getClientName(), R.color.background_title);
        circleCheckDetailsFollow.setContent(checkingBean.getUserName());
        circleCheckDetailsTime.setContent(DateUtil.timeStamp2Date(checkingBean.getCtime(), "yyyy-MM-dd HH:mm"));
        circleCheckDetailsAddrss.setVisibility(View.VISIBLE);
        circleCheckDetailsAddrss.setContent(checkingBean.getOutclockaddress());
        circleCheckDetailsContent.setContent(checkingBean.getOutclockcontent());
        // 图片
        loadAttachments();
        // Shows the arrow on the content row, whose click the view binder routes to editContent.
        circleCheckDetailsContent.setArrowVisibility(true);

        // The user row opens the client only when a client name exists, passing the embedded
        // client bean if present and otherwise the client id.
        circleCheckDetailsUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(checkingBean.getClientName())) {
                    if (checkingBean.getClientInfoBean() != null)
                        FragmentJumpUtil.jumpContactsDetailFragment(MessageCircleCheckDetailsFragment.this, checkingBean.getClientInfoBean());
                    else
                        FragmentJumpUtil.jumpContactsDetailFragment(MessageCircleCheckDetailsFragment.this, checkingBean.getClientid());
                }
            }
        });
    }

    /**
     * Adds one grid entry for each non-empty pic1 to pic3, in that order, so the grid holds zero
     * to three items. The enclosure is set with setModify(false), and it is shown with all three
     * voice slots only when voice1 is non-empty.
     */
    private void loadAttachments() {
        if (!StringUtils.isEmpty(checkingBean.getPic1()))
            gridAdapter.getList().add(StringUtils.getAppRovalFlie(checkingBean.getPic1()));
        if (!StringUtils.isEmpty(checkingBean.getPic2()))
            gridAdapter.getList().add(StringUtils.getAppRovalFlie(checkingBean.getPic2()));
        if (!StringUtils.isEmpty(checkingBean.getPic3()))
            gridAdapter.getList().add(StringUtils.getAppRovalFlie(checkingBean.getPic3()));
        footprintMainMarkerWindowsEnclosure.setModify(false);
        if (!StringUtils.isEmpty(checkingBean.getVoice1())) {
            footprintMainMarkerWindowsEnclosure.setVisibility(View.VISIBLE);
            footprintMainMarkerWindowsEnclosure.setEnclosure(checkingBean.getVoice1(), checkingBean.getDisplayvoice1(), 0);
            footprintMainMarkerWindowsEnclosure.setEnclosure(checkingBean.getVoice2(), checkingBean.getDisplayvoice2(), 0);
            footprintMainMarkerWindowsEnclosure.setEnclosure(checkingBean.getVoice3(), checkingBean.getDisplayvoice3(), 0);
        }
    }

    @OnClick(R.id.circle_check_details_content)
    void editContent() {
        // Opens the remark editor with the record id, the address and the current remark. An empty
        // or null remark is passed as "", and the answer arrives in onFragmentResult under
        // remarkRequestCode.
        if (checkingBean == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("id", checkingBean.getId());
        bundle.putString("remarkAddress", checkingBean.getOutclockaddress());
        bundle.putString("remark", StringUtils.isEmpty(checkingBean.getOutclockcontent()) ? "" : checkingBean.getOutclockcontent());
        AttendanceFootPrintRemarkFragment fragment = new AttendanceFootPrintRemarkFragment();
        fragment.setArguments(bundle);
        startFragmentForResult(fragment, remarkRequestCode);
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only a result for remarkRequestCode that carries data and a non-null remark is applied.
        // The bean is updated at once and the row on a later handler pass, and an empty remark is
        // shown as a single space.
        if (remarkRequestCode == requestCode && data != null) {
            String newRemark = data.getExtras().getString("remark");
            if (newRemark != null && checkingBean != null) {
                checkingBean.setOutclockcontent(newRemark);
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        circleCheckDetailsContent.setContent(StringUtils.isEmpty(checkingBean.getOutclockcontent()) ? " " : checkingBean.getOutclockcontent());
                    }
                });
            }
        }
    }

    /**
     * Draws each AppRovalFlie cell in the attachment grid; the approval_add_file_item_fork view is
     * hidden on every cell.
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
        public void convert(ViewHolder helper, AppRovalFlie item, final int position) {
            helper.setVisible(R.id.approval_add_file_item_fork, View.GONE);
            if (dataList.get(position).getType() == 1) {
                // A local path or an already loaded bitmap is drawn straight from getBitmap.
                // Otherwise Glide loads the image from the full URL and its bitmap is saved back
                // into the item, where onItemClick reads it.
                if (FileAccessor.isLocalStorage(context, dataList.get(position).fliePath) || dataList.get(position).bitmap != null) {
                    helper.setVisible(R.id.approval_add_file_item_type, View.GONE);
                    helper.setImageBitmap(R.id.approval_add_file_item_img, dataList.get(position).getBitmap());
                } else {
                    helper.setVisible(R.id.approval_add_file_item_type, View.GONE);
                    String path = dataList.get(position).fliePath;
                    // Same URL rule as the grid tap: "http" paths are used as given, and others
                    // get the missions base URL prefixed.
                    String url = StringUtils.startsWith(dataList.get(position).fliePath, "http") ? path : GlobalConstants.getMissionsUrl(MessageCircleCheckDetailsFragment.this.getContext()) + dataList.get(position).fliePath;
                    GlideWrapper.Instance().showImageAndGetBitmap(0, MessageCircleCheckDetailsFragment.this.getContext(), url, (ImageView) helper.getView(R.id.approval_add_file_item_img), new SimpleImageListener() {
                        @Override
                        public void onLoadComplete(String url, Bitmap bitmap) {
                            super.onLoadComplete(url, bitmap);
                            // Stored by position, so the entry has to still be at that index when
                            // the load finishes.
                            dataList.get(position).bitmap = bitmap;
                        }
                    });
                }
            } else {// 文件
                // The suffix is everything after the last dot, upper-cased: "plan.docx" gives
                // "DOCX". With no dot, lastIndexOf gives -1, so the whole name is used, e.g.
                // "README".
                String suffix = dataList.get(position).fliePath.substring(dataList.get(position).fliePath.lastIndexOf(".") + 1).toUpperCase();
                helper.setImageResource(R.id.approval_add_file_item_img, R.drawable.icon_file);
                helper.setVisible(R.id.approval_add_file_item_type, View.VISIBLE);
                helper.setText(R.id.approval_add_file_item_type, suffix);
            }
        }
    }
}
