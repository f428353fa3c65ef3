/*
 * Shows one feedback record taken from the fragment arguments: its description, the reply (or a
 * grey placeholder when no reply exists yet), and a grid of attachments parsed from the record's
 * URL string. Attachments of type 1 appear as images loaded through Glide, with each bitmap cached
 * on its item so a tap can open it in a picture viewer. Other attachments appear as file icons.
 * Tapping one opens a local copy if present; otherwise a worker thread asks the server for its
 * size and posts message 1231, whose confirm dialog starts a download that reports back through
 * message 12321. Opening the screen also resets an unread count in the local database.
 */
package com.lorveno.project.fragment.setting;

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
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.fragment.util.BasePictureFragment;
import com.lorveno.project.fragment.util.BitmapCacheUtil;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.logic.onclick.OnEnsureClickListener;
import com.lorveno.project.logic.onclick.SimpleImageListener;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.UtilTool;
import com.lorveno.project.widgets.basic.GlobalTextView;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.lorveno.project.widgets.glide.GlideWrapper;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 反馈查看
 */
public class SettingFeedBackDetailsFragment extends BasicFragment {

    /**
     * Bundle key for the serialized SystemReceiver; the list screen stores the tapped record under
     * this key.
     */
    public static final  String EXTRA_BEAN   = "SystemReceiver";
    /**
     * These three fields are assigned by the generated view binder and are usable only between
     * bind and unbind.
     */
    @BindView(R.id.setting_feedback_details_describe) GlobalTextView settingFeedbackDetailsDescribe;
    @BindView(R.id.setting_feedback_details_grid)     GridView       settingFeedbackDetailsGrid;
    @BindView(R.id.setting_feedback_details_reply)    GlobalTextView settingFeedbackDetailsReply;
    /**
     * Created only in setData when the record has a non-empty URL string, and the grid click
     * listener is registered in the same place, so clicks never see a null adapter.
     */
    private                      GridAdapter  fileAdapter;
    private                      SystemReceiver systemReceiver;

    /**
     * Creates the fragment without arguments, so initData finds none and the screen stays empty
     * until arguments are supplied.
     */
    public static SettingFeedBackDetailsFragment newInstance() {
        return new SettingFeedBackDetailsFragment();
    }

    /**
     * Fills the views from systemReceiver. The URL string is treated as a bracketed, quoted,
     * comma-separated list: ["a.jpg","b.jpg"] loses its brackets, then its quotes, and splits into
     * a.jpg and b.jpg. Each piece is trimmed and becomes a grid item. An input of [] leaves an
     * empty string, so the adapter is attached but gets no items.
     */
    private void setData() {
        if (systemReceiver == null) return;
        settingFeedbackDetailsDescribe.setText(systemReceiver.title);
        // An empty content field means the feedback has not been answered yet, so a fixed
        // acknowledgement is shown in the secondary colour.
        if (StringUtils.isEmpty(systemReceiver.getContent())) {
            settingFeedbackDetailsReply.setText(" 已收到您的反馈,我们将尽快回复!");
            settingFeedbackDetailsReply.setTextColor(ContextCompat.getColor(getContext(), R.color.secondary_textview));
        } else {
            settingFeedbackDetailsReply.setText(systemReceiver.content);
        }
        if (!StringUtils.isEmpty(systemReceiver.getUrl())) {
            fileAdapter = new GridAdapter(getContext());
            settingFeedbackDetailsGrid.setAdapter(fileAdapter);
            settingFeedbackDetailsGrid.setOnItemClickListener(gridItemClickListener);
            String urls = systemReceiver.getUrl().replace("[", "").replace("]", "");
            if (!StringUtils.isEmpty(urls)) {
                String[] strings = urls.replace("\"", "").split(",");
                for (String path : strings) {
                    // Skips empty pieces, such as the middle one produced by a,,b.
                    if (!StringUtils.isEmpty(path)) {
                        AppRovalFlie fliess = new AppRovalFlie();
                        fliess.fliePath = path.trim();
                        // Every parsed attachment is typed 1, which makes GridAdapter render it as
                        // an image.
                        fliess.setType(1);
                        fileAdapter.getList().add(fliess);
                    }
                }
                // The grid is notified once, after all items have been added.
                fileAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Runs on the fragment's handler and receives results posted by the worker threads below, so
     * the UI work stays on the main thread.
     */
    @Override
    protected void processMessage(Message msg) {
        switch (msg.what) {
            // Size probe finished: obj holds the file name and arg1 its size in bytes. The size is
            // 0 if the probe threw, and -1 if the server sent no content length.
            case 1231: {
                final String fileName = (String) msg.obj;
                DialogTool.getInstance().showTwoButtonDialog(getContext(),
                                                             new String[]{ "文件需要下载!",
                                                                           "文件大小:" + FileAccessor.FormetFileSize(msg.arg1),
                                                                           "下载", "取消" },
                                                             new OnEnsureClickListener() {
                                                                 @Override
                                                                 public void onClick() {
                                                                     // The progress dialog stays up until message 12321
                                                                     // arrives and dismisses it.
                                                                     DialogTool.getInstance().showLoadProgressBar(getContext(), getString(R.string.please_wait)).show();
                                                                     new Thread(new Runnable() {
                                                                         @Override
                                                                         public void run() {
                                                                             // Downloads from the approval base URL plus the name
                                                                             // into the APPROVAL_FILE folder. The result is
                                                                             // passed back as arg1, where 0 counts as success.
                                                                             int result = FileAccessor.downLoadFile(GlobalConstants.getAppRovalUrl(getContext()) + fileName, FileAccessor.APPROVAL_FILE, fileName);
                                                                             Message message = new Message();
                                                                             message.what = 12321;
                                                                             message.arg1 = result;
                                                                             message.obj = fileName;
                                                                             getHandler().sendMessage(message);
                                                                         }
                                                                     }).start();
                                                                 }
                                                             }).show();
            }
            break;
            // Download finished: dismiss the progress dialog, then open the saved file or report
            // the failure.
            case 12321: {
                String fileName = (String) msg.obj;
                if (DialogTool.getInstance().isShowing()) {
                    DialogTool.getInstance().disMiss();
                }
                if (msg.arg1 == 0) {
                    UtilTool.openFile(getContext(), new File(FileAccessor.APPROVAL_FILE + "/" + fileName));
                } else {
                    showMsg("下载失败!");
                }
            }
            break;
        }
    }

    @Override
    protected void initData() {
        // A null argument bundle skips everything, leaving systemReceiver null.
        if ((getArguments() != null)) {
            systemReceiver = (SystemReceiver) getArguments().getSerializable(EXTRA_BEAN);
            setData();
            // Records with id 0 leave the stored count untouched. Otherwise the count for the
            // record's sysId is reset to 0.
            if (systemReceiver!=null&&systemReceiver.id != 0)
                DBOther.getInstance().setSystemReceiverSize(0, systemReceiver.sysId);
        }
    }

    /**
     * Nothing to prepare here: the views are bound before this runs and are filled in initData.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initListeners() {
        // The title comes from the description registered for this class.
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(SettingFeedBackDetailsFragment.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_feedback_details;
    }

    /**
     * Renders the attachments parsed in setData in the grid, using the approval file item layout.
     */
    public class GridAdapter extends CommonAdapter<AppRovalFlie> {

        public GridAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.activity_approval_add_file_item;
        }

        @Override
        public void convert(final ViewHolder holder, AppRovalFlie bean, final int position) {
            // The remove badge from the shared item layout is hidden because this screen only
            // views attachments.
            holder.setVisible(R.id.approval_add_file_item_fork, View.GONE);
            if (bean.getType() == 1) {
                // Only paths starting with http are fetched from the network.
                boolean isWeb = StringUtils.startsWith(dataList.get(position).fliePath, "http");
                holder.setVisible(R.id.approval_add_file_item_type, View.GONE);
                // The bitmap is fetched once. After onLoadComplete stores it on the item, later
                // rebinds take the else branch and reuse it.
                if (isWeb && bean.bitmap == null) {
                    String path = dataList.get(position).fliePath;
                    GlideWrapper.Instance().showImageAndGetBitmap(0, SettingFeedBackDetailsFragment.this.getContext(), path, (ImageView) holder.getView(R.id.approval_add_file_item_img), new SimpleImageListener() {
                        @Override
                        public void onLoadComplete(String imageUri, Bitmap bitmap) {
                            // Writes into the item at the captured position, which is the same
                            // object that the click listener checks for a loaded bitmap.
                            dataList.get(position).bitmap = bitmap;
                        }
                    });
                } else {
                    holder.setImageBitmap(R.id.approval_add_file_item_img, bean.getBitmap());
                }
            } else {
                // Takes the text after the last dot, uppercased. For example, report.pdf gives
                // PDF. A name with no dot makes lastIndexOf return -1, so the whole name is used.
                String name = bean.fliePath.substring(bean.fliePath.lastIndexOf(".") + 1).toUpperCase();
                holder.setImageResource(R.id.approval_add_file_item_img, R.drawable.icon_file);
                holder.setVisible(R.id.approval_add_file_item_type, View.VISIBLE);
                holder.setText(R.id.approval_add_file_item_type, name);
            }
        }
    }

    /**
     * Opens the tapped attachment: an image in the picture viewer, or a file through a local copy
     * or a download prompt.
     */
    AdapterView.OnItemClickListener gridItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // An image can be opened only after its bitmap has loaded. Until then the user sees a
            // loading message.
            if (fileAdapter.getList().get(position).getType() == 1) {
                if (fileAdapter.getList().get(position).bitmap != null) {
                    // The bitmap is passed to BasePictureFragment through the BitmapCacheUtil
                    // singleton rather than through arguments.
                    BitmapCacheUtil.getInstance().setmInsertPicture(fileAdapter.getList().get(position).getBitmap());
                    startFragment(new BasePictureFragment());
                } else {
                    showMsg(R.string.loading);
                }
            } else {
                final String fileName = fileAdapter.getList().get(position).fliePath;
                // A bare name with no slash is looked up in APPROVAL_FILE and downloaded if
                // missing. A path containing a slash is opened directly as a local file.
                if (!fileName.contains("/")) {
                    if (FileAccessor.isFileExist(FileAccessor.APPROVAL_FILE + "/" + fileName)) {
                        UtilTool.openFile(getContext(), new File(FileAccessor.APPROVAL_FILE + "/" + fileName));
                    } else {
                        // The size probe is not started without a connection.
                        if (!UtilTool.isConnectInternet(getContext())) {
                            showMsg("文件需要下载,请打开网络!");
                            return;
                        }
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Stays 0 if building the URL or connecting throws, and the dialog
                                // then shows that size.
                                int fileSize = 0;
                                try {
                                    // Full URLs are used as they are. Bare names are appended to
                                    // the missions base URL for the size probe.
                                    String http = StringUtils.startsWith(fileName, "http") ? fileName : GlobalConstants.getMissionsUrl(getContext()) + fileName;
                                    URL myURL = new URL(http);
                                    HttpURLConnection conn = (HttpURLConnection) myURL.openConnection();
                                    conn.connect();
                                    // getContentLength returns -1 when the response has no length
                                    // header.
                                    fileSize = conn.getContentLength();
                                    conn.disconnect();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Message msg = new Message();
                                msg.what = 1231;
                                msg.arg1 = fileSize;
                                msg.obj = fileName;
                                getHandler().sendMessage(msg);
                            }
                        }).start();
                    }
                } else {
                    UtilTool.openFile(getContext(), new File(fileAdapter.getList().get(position).fliePath));
                }
            }
        }
    };

}
