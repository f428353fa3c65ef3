/*
 * Shows an upgrade dialog and, if the user accepts, downloads the new APK through the system
 * DownloadManager and opens the package installer on it. upgrade stores the Activity, decides from
 * the server's start and end values whether the upgrade is forced, and builds the dialog. The
 * install button calls enqueueDownload, which records the destination path and download id and
 * registers a completion receiver. That receiver calls checkDownloadStatus, which on success goes
 * on to installApk using the stored path, so upgrade must run first to supply the Activity.
 */
package com.lorveno.project.manager;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.FileProvider;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.UpgradeVersion;
import com.lorveno.project.utils.StringUtils;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.util.RUIResHelper;
import com.calvafen.frame.widget.dialog.RUIDialog;
import com.calvafen.frame.widget.dialog.RUIDialogAction;
import com.calvafen.frame.widget.textview.RUISpanTouchFixTextView;

import java.io.File;
import java.io.IOException;

public class UpgradeTipTask {

    private final int upgradeType;
    private final UpgradeVersion upgradeVersion;
    private final int versionCode;
    /**
     * The constructor replaces this with a name carrying the version code, so versionCode 57 gives
     * CIO_57.apk and different versions are saved to different files.
     */
    private String apkName = "CIO.apk";
    private String filePath;
    private long downloadId;
    private DownloadManager downloadManager;

    private Activity activity;

    public UpgradeTipTask(int upgradeType, UpgradeVersion upgradeVersion, int versionCode) {
        this.upgradeType = upgradeType;
        this.upgradeVersion = upgradeVersion;
        this.versionCode = versionCode;
        apkName = "CIO_" + versionCode + ".apk";
    }

    /**
     * ACTION_DOWNLOAD_COMPLETE is broadcast for any finished download, so onReceive only triggers
     * a status query filtered by this task's download id.
     */
    private final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkDownloadStatus();
        }
    };

    /**
     * Paused, pending and running leave the receiver registered for a later broadcast; success and
     * failure both unregister it, and only success installs. If no row matches the id, nothing is
     * done except closing the cursor.
     */
    private void checkDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor c = downloadManager.query(query);
        if (c.moveToFirst()) {
            int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
            switch (c.getInt(columnIndex)) {
                case DownloadManager.STATUS_PAUSED:
                case DownloadManager.STATUS_PENDING:
                case DownloadManager.STATUS_RUNNING:
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    //下载成功
                    activity.unregisterReceiver(downloadReceiver);
                    installApk();
                    break;
                case DownloadManager.STATUS_FAILED:
                    activity.unregisterReceiver(downloadReceiver);
                    break;
            }
        }
        c.close();
    }

    /**
     * 队列下载
     *
     * @param url 下载地址
     */
    private void enqueueDownload(String url) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedOverRoaming(false);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setTitle(activity.getString(R.string.app_name));
        request.setDescription("正在下载…");
        request.setVisibleInDownloadsUi(true);
        //设置下载的路径
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkName);
        // The APK goes to the app-specific external Downloads directory under apkName, and its
        // absolute path is saved because installApk rebuilds the File from it.
        request.setDestinationUri(Uri.fromFile(file));
        filePath = file.getAbsolutePath();

        if (downloadManager == null) {
            downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        if (downloadManager != null) {
            downloadId = downloadManager.enqueue(request);//任务加入队列
        }
        // Registered after enqueueing so the completion broadcast reaches checkDownloadStatus,
        // which is the only place it is unregistered.
        activity.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

    }

    /**
     * 安装应用
     */
    private void installApk() {
        grantFilePermission(filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;

        /*
         * android 7.0 以上比面要对外暴露路径的行为
         * */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File file = (new File(filePath));
            uri = FileProvider.getUriForFile(activity, "com.lorveno.project.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(new File(filePath));
        }

        intent.setDataAndType(uri, "application/vnd.android.package-archive");

        activity.startActivity(intent);
    }

    /**
     * Makes the file readable by all users, not only the owner; if that fails, the stack trace is
     * printed and the install still goes ahead.
     */
    private void grantFilePermission(String filePath) {
        File file = new File(filePath);
        if (!file.setReadable(true, false)) {
            new IOException("setReadable failed: " + filePath).printStackTrace();
        }
    }

    /**
     * @param showUpdate 是否不再提示
     */
    public void upgrade(final Activity activity, final boolean showUpdate) {
        this.activity = activity;
        String str_message = this.upgradeVersion.getUpdatecontent();
        int startupgrade = StringUtils.stringToInt(this.upgradeVersion.getStartupgrade());
        int endupgrade = StringUtils.stringToInt(this.upgradeVersion.getEndupgrade());
        // Worked example: start 100 and end 200 make oferdue true, while a start or end of exactly
        // 182 leaves it false, because both bounds are exclusive.
        boolean oferdue = false;
        // forced upgrade when 182 lies strictly inside the server's range
        if (182 > startupgrade && 182 < endupgrade) {
            oferdue = true;
        }

        // Created every time, but added to the dialog and read back only when the upgrade is not
        // forced and showUpdate is false, so those two checks must stay in step.
        final CheckTextView checkView = new CheckTextView(activity);
        final boolean forced = oferdue;

        RUIDialog.MessageDialogBuilder builder = new RUIDialog.MessageDialogBuilder(activity)
                .setTitle("版本更新")
                .setMessage(str_message);
        if (!oferdue && !showUpdate) {
            builder.setCustomerView(checkView.setMessage("此版本不在提示").CreateView());
        }

        // A forced dialog cannot be closed by back press or an outside touch, and no cancel action
        // is added below, so the install button is the only way out.
        if (forced) {
            builder.setCancelable(false);
            builder.setCanceledOnTouchOutside(false);
        }

        if (!oferdue) {
            builder.addAction("取消更新", new RUIDialogAction.ActionListener() {
                @Override
                public void onClick(RUIDialog dialog, int index) {
                    dialog.dismiss();
                }
            });
        }
        // Dismisses first, then starts the download; the checkbox state is saved only in the
        // optional case where the checkbox was shown.
        builder.addAction("下载安装", new RUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(RUIDialog dialog, int index) {
                        dialog.dismiss();
                        enqueueDownload(upgradeVersion.getDownload());
                        if (!forced) {
                            if (!showUpdate) {
                                GlobalPreference.getInstance(activity).setServerVersionUpdateShow(checkView.isChecked());
                            }
                        }
                    }
                })
                .create().show();

        // For an optional dialog the prompt time is saved as soon as it is shown, whatever the
        // user then picks; forced prompts do not save it.
        if (!oferdue) {
            GlobalPreference.getInstance(activity).setServerVersionUpdateTime(System.currentTimeMillis());
        }
    }

    /**
     * Text view with a left check icon, used as the dialog's opt-out; a click toggles mIsChecked
     * and mirrors it into the view's selected state.
     */
    public static class CheckTextView extends RUISpanTouchFixTextView {
        public boolean mIsChecked = false;
        protected CharSequence mMessage;
        private final Context mContext;
        private final Drawable mCheckedIcon;

        public CheckTextView(Context context) {
            super(context);
            mContext = context;
            mCheckedIcon = RUIResHelper.getAttrDrawable(mContext, R.attr.ruiCheckBoxDrawableFalse);
        }

        /**
         * Call after setMessage, because this copies mMessage into the text. The icon needs
         * explicit bounds because setCompoundDrawables, unlike its intrinsic-bounds variant, uses
         * whatever bounds the drawable already has.
         */
        public CheckTextView CreateView() {
            setMovementMethodDefault();

            mCheckedIcon.setBounds(0, 0, mCheckedIcon.getIntrinsicWidth(), mCheckedIcon.getIntrinsicHeight());
            setCompoundDrawables(mCheckedIcon, null, null, null);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setChecked(!mIsChecked);
                }
            });

            setCompoundDrawablePadding(RUIDisplayHelper.dp2px(getContext(), 8));
            setText(mMessage);
            setTextSize(TypedValue.COMPLEX_UNIT_PX, RUIResHelper.getAttrDimen(getContext(), R.attr.ruiDialogMessageTextSize));
            setTextColor(RUIResHelper.getAttrColor(getContext(), R.attr.my_text_color_second1));
            setSelected(mIsChecked);
            int size = RUIResHelper.getAttrDimen(getContext(), R.attr.ruiDialogMessagePaddingHorizontal);
            setPadding(size, 0, size, RUIDisplayHelper.dp2px(getContext(), 28));
            setGravity(Gravity.CENTER_VERTICAL);

            return this;
        }

        public boolean isChecked() {
            return mIsChecked;
        }

        public CheckTextView setChecked(boolean checked) {
            if (mIsChecked != checked) {
                mIsChecked = checked;
                setSelected(mIsChecked);
            }
            return this;
        }

        public CheckTextView setMessage(int resId) {
            return setMessage(mContext.getResources().getString(resId));
        }

        public CheckTextView setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        /**
         * A String argument such as a literal resolves to this overload rather than the
         * CharSequence one; both only store the message for CreateView.
         */
        public CheckTextView setMessage(String message) {
            mMessage = message;
            return this;
        }
    }
}
