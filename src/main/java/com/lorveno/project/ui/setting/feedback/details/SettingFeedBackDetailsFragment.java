/*
 * Shows one feedback record taken from the fragment arguments: its title, the reply (or a
 * placeholder when there is none) and a grid of attachments parsed from a bracketed,
 * comma-separated URL string. initData reads the record, fills the views and marks it read. The
 * grid adapter loads remote images and stores each bitmap on its list item, and the click handler
 * hands that bitmap to the picture viewer. Other attachments open locally when present. Otherwise
 * a background thread probes the file size, handleMessage asks for confirmation, a second thread
 * downloads the file, and a final message opens it or reports failure.
 */
package com.lorveno.project.ui.setting.feedback.details;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.callback.BitmapSaver;
import com.lorveno.project.logic.callback.ConfirmCallback;
import com.lorveno.project.logic.greendao.dao.OtherDbManager;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.picture.BasePictureActivity;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.basic.GlobalTextView;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.lorveno.project.widgets.clicpimage.ClipBitmapCache;
import com.lorveno.project.widgets.image.ImageLoader;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

public class SettingFeedBackDetailsFragment extends BaseFragment {
    @BindView(R.id.setting_feedback_details_describe)
    GlobalTextView settingFeedbackDetailsDescribe;
    @BindView(R.id.setting_feedback_details_grid)
    GridView settingFeedbackDetailsGrid;
    @BindView(R.id.setting_feedback_details_reply)
    GlobalTextView settingFeedbackDetailsReply;
    /**
     * Created only when the record has attachment URLs, and the click listener is attached to the
     * grid at the same time, so the listener can rely on it.
     */
    private FileAdapter adapter;

    private SystemReceiver receiver;

    public static SettingFeedBackDetailsFragment newInstance() {
        return new SettingFeedBackDetailsFragment();
    }

    /**
     * Fills the views from receiver and does nothing when initData found no record.
     */
    private void showDetails() {
        if (receiver == null) return;
        settingFeedbackDetailsDescribe.setText(receiver.title);
        // With no reply content, the reply view shows a fixed acknowledgement in the secondary
        // text colour.
        if (AppStringUtils.isEmpty(receiver.getContent())) {
            settingFeedbackDetailsReply.setText(" 已收到您的反馈,我们将尽快回复!");
            settingFeedbackDetailsReply.setTextColor(
                ContextCompat.getColor(getContext(), R.color.secondary_textview));
        } else {
            settingFeedbackDetailsReply.setText(receiver.content);
        }

        if (!AppStringUtils.isEmpty(receiver.getUrl())) {
            adapter = new FileAdapter(getContext());
            settingFeedbackDetailsGrid.setAdapter(adapter);
            settingFeedbackDetailsGrid.setOnItemClickListener(itemClickListener);
            String str = receiver.getUrl().replace("[", "").replace("]", "");
            if (!AppStringUtils.isEmpty(str)) {
                str = str.replace("\"", "");
                for (String s : str.split(",")) {
                    if (!AppStringUtils.isEmpty(s)) {
                        AppRovalFlie flie = new AppRovalFlie();
                        flie.fliePath = s.trim();
                        // Type 1 marks an http entry as an image for both the click handler and
                        // the adapter; any other entry is handled as a file.
                        flie.setType(AppStringUtils.startsWithIgnoreCase(flie.fliePath, "http") ? 1 : 0);
                        adapter.getData().add(flie);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    AdapterView.OnItemClickListener itemClickListener =
        new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An image item opens the picture viewer only after the adapter has stored its
                // loaded bitmap; until then a loading toast is shown.
                if (adapter.getData().get(position).getType() == 1) {
                    if (adapter.getData().get(position).bitmap != null) {
                        ClipBitmapCache.getInstance()
                            .setBitmap(adapter.getData().get(position).getBitmap());
                        loadActivity(BasePictureActivity.class);
                    } else {
                        ToastUtil.showDefaultToast("加载中...");
                    }
                } else {
                    final String path = adapter.getData().get(position).fliePath;
                    // An entry that contains a slash is treated as a full local path and opened
                    // directly, with no download check.
                    if (path.contains("/")) {
                        KeyboardUtils.openFile(getmActivity(), new File(adapter.getData().get(position).fliePath));
                        return;
                    }
                    // A bare file name is looked up in the approval file folder, the same folder
                    // completed downloads are saved into.
                    String parentPath =
                        FileAccessor.APPROVAL_FILE + "/" + path;
                    if (FileAccessor.isFileExist(parentPath)) {
                        KeyboardUtils.openFile(getmActivity(), new File(parentPath));
                    } else if (KeyboardUtils.isNetworkAvailable(getmActivity())) {
                        new Thread(new Runnable() {
                            @Override public void run() {
                                // Stays 0 if the request fails; HttpURLConnection.getContentLength
                                // returns -1 when no length is sent, and either value goes on to
                                // the size dialog.
                                int fileSize = 0;
                                try {
                                    String fullPath;
                                    if (AppStringUtils.startsWithIgnoreCase(path, "http")) {
                                        fullPath = path;
                                    } else {
                                        // A path that does not start with http is appended to the
                                        // missions base URL.
                                        fullPath = GlobalConstants.getMissionsUrl(getContext()) + path;
                                    }
                                    URL myURL = new URL(fullPath);
                                    // Runs off the main thread because connect() blocks; only the
                                    // response length is read before the connection is closed.
                                    HttpURLConnection conn = (HttpURLConnection) myURL.openConnection();
                                    conn.connect();
                                    fileSize = conn.getContentLength();//根据响应获取文件大小
                                    conn.disconnect();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Reports back with fileInfoWhat, the size in arg1 and the
                                // original name in obj, which the matching case in handleMessage
                                // reads.
                                Message message = new Message();
                                message.what = fileInfoWhat;
                                message.arg1 = fileSize;
                                message.obj = path;
                                getHandler().sendMessage(message);
                            }
                        }).start();

                    } else {
                        ToastUtil.showDefaultToast("文件需要下载,请打开网络!");
                    }
                }
            }
        };

    /**
     * Being final with constant initializers makes both compile-time constants, which the switch
     * in handleMessage needs for its case labels.
     */
    private final int fileInfoWhat = 1231;
    private final int downloadDoneWhat = 12321;

    @Override protected void initView() {

    }

    @Override protected void handleMessage(Message message) {
        switch (message.what) {
            case fileInfoWhat:
                final String path = (String) message.obj;
                // The probed size is shown in a four-item dialog, and confirming starts the
                // download.
                DialogBuilder.getInstance()
                    .withArrayItemsCallback(getmActivity(),
                        new String[] {
                            "文件需要下载!", "文件大小:" + FileAccessor.FormetFileSize(message.arg1), "下载",
                            "取消"
                        }, new ConfirmCallback() {
                            @Override public void onConfirm() {
                                // This wait dialog comes from the shared DialogBuilder and is
                                // closed in the downloadDoneWhat case.
                                DialogBuilder.getInstance()
                                    .withSimpleMessage(getContext(), getString(R.string.please_wait))
                                    .show();
                                new Thread(new Runnable() {
                                    @Override public void run() {
                                        // Downloads from the approval base URL plus the file name
                                        // into the approval folder under the same name; a result
                                        // of 0 is taken as success below.
                                        int result =
                                            FileAccessor.downLoadFile(
                                                GlobalConstants.getAppRovalUrl(
                                                    getContext()) + path,
                                                FileAccessor.APPROVAL_FILE, path);
                                        Message message = new Message();
                                        message.what = downloadDoneWhat;
                                        message.arg1 = result;
                                        message.obj = path;
                                        getHandler().sendMessage(message);
                                    }
                                }).start();
                            }
                        })
                    .show();
                break;
            case downloadDoneWhat:
                final String downloadedPath = (String) message.obj;
                // Closes the wait dialog only if it is still showing, then opens the copy at the
                // path it was saved to.
                if (DialogBuilder.getInstance().isShowing()) {
                    DialogBuilder.getInstance().dismiss();
                }
                if (message.arg1 == 0) {
                    KeyboardUtils.openFile(getmActivity(),
                        new File(FileAccessor.APPROVAL_FILE + "/" + downloadedPath));
                } else {
                    ToastUtil.showDefaultToast("下载失败!");
                }
                break;
        }
    }

    @Override protected void initData() {
        if (getArguments() != null) {
            // The record arrives as a Serializable under the SystemReceiver key, taken from the
            // intent extras that the hosting activity sets as arguments.
            receiver = (SystemReceiver) getArguments().getSerializable("SystemReceiver");
            showDetails();
            // Only a record with a non-zero id is marked read, and the mark is applied using its
            // sysId.
            if (receiver != null && receiver.id != 0) {
                OtherDbManager.getInstance().setReadList(0, receiver.sysId);
            }
        }
        setTopTitle("反馈详情");
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_setting_feedback_details;
    }

    /**
     * Binds each attachment row: remote images load into the row and are cached on the item, and
     * other entries show a file icon with their extension.
     */
    public class FileAdapter extends LayoutAdapter<AppRovalFlie> {

        public FileAdapter(Context context) {
            super(context);
        }

        @Override protected int getLayoutId() {
            return R.layout.activity_approval_add_file_item;
        }

        @Override public void convert(ViewHolder holders, AppRovalFlie itemsBean, final int position) {
            // The fork view is hidden on every row of this read-only list.
            holders.setVisibility(R.id.approval_add_file_item_fork, View.GONE);
            if (itemsBean.getType() == 1) {//显示图片
                if (AppStringUtils.startsWithIgnoreCase(data.get(position).fliePath,
                    "http")) {
                    holders.setVisibility(R.id.approval_add_file_item_type, View.GONE);
                    // The first bind of an uncached image starts loading into this row's image
                    // view and returns early; the callback stores the bitmap on the item, and
                    // later binds set it directly below.
                    if (itemsBean.bitmap == null) {
                        ImageLoader.getInstance()
                            .loadImageAndSave(0, SettingFeedBackDetailsFragment.this.getContext(), data.get(position).fliePath,
                                (ImageView) holders.findView(R.id.approval_add_file_item_img),
                                new BitmapSaver() {
                                    @Override public void saveBitmap(String key, Bitmap bitmap) {
                                        data.get(position).bitmap = bitmap;
                                    }
                                });
                        return;
                    }
                } else {
                    // A non-http image item shows whatever bitmap is already stored on it.
                    holders.setVisibility(R.id.approval_add_file_item_type, View.GONE);
                }
                holders.setImageBitmap(R.id.approval_add_file_item_img, itemsBean.getBitmap());
            } else {//显示文件类型
                // The extension is the text after the last dot, upper-cased, so report.pdf gives
                // PDF; with no dot, lastIndexOf returns -1 and the whole path is shown.
                String fileHz = itemsBean.fliePath
                    .substring(itemsBean.fliePath.lastIndexOf(".") + 1)
                    .toUpperCase();
                holders.setImageResource(R.id.approval_add_file_item_img, R.drawable.icon_file);
                holders.setVisibility(R.id.approval_add_file_item_type, View.VISIBLE);
                holders.setText(R.id.approval_add_file_item_type, fileHz);
            }
        }
    }
}
