/*
 * Downloads an app update APK and launches its installer, driven by the action string passed to
 * handleAction. Depending on the action, it shows one of three things: a prompt whose confirm
 * button starts a download shown in a progress dialog, a prompt whose confirm button starts a
 * download shown in a system notification, or no dialog at all and a background download. Both
 * download threads write the shared progress field and post numbered messages to handler. The
 * handler updates the views, writes logs or calls installApk. The update URL, file name, mandatory
 * flag and prompt text are all read from AppSettings, so they must be stored there before
 * handleAction runs.
 */
package com.lorveno.project.utils;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.calvafen.frame.util.ResourceUtils;
import com.calvafen.frame.widget.dialog.RUIDialog;
import com.calvafen.frame.widget.dialog.RUIDialogAction;
import com.calvafen.frame.widget.dialog.RUIDialogBuilder;
import com.calvafen.frame.widget.textview.RUISpanTouchFixTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class UpdateManager {

    private Context context;
    private String downloadDir;
    /**
     * Last computed percentage: the download threads write it, and handler and the notification
     * updater threads read it. It is count / length * 100, truncated; for example 512000 of
     * 1024000 bytes gives 50.
     */
    private int progress;
    private boolean downloadFlag = false;
    /**
     * Set to true only by a force dialog's confirm button. Message 4 installs only when it is
     * true, so a download started by the download action alone just leaves the APK on disk.
     */
    private boolean forceUpdate = false;

    /**
     * Action given to handleAction. NotificationDownloadThread compares it with downloadAction to
     * choose between log-only progress and notification progress.
     */
    private String action = null;
    /**
     * One id per instance, so every notify call replaces the same notification rather than adding
     * a new one. The millisecond clock is truncated to int.
     */
    private int notificationId = (int) System.currentTimeMillis();
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;

    /**
     * Assigned by ProgressDialog's constructor. Messages 1 and 2 use these fields, so they are
     * valid only after showDownloadDialog has created the dialog.
     */
    private ProgressBar progressBar;
    private Dialog progressDialog;
    private TextView progressText;

    /**
     * Action strings recognised by handleAction. Any other value, including null, falls through to
     * showUpdateDialog.
     */
    private String forceAction = "ForceToDownloadAndInstall";
    private String toastAction = "ToastToDownloadAndInstall";
    private String downloadAction = "download";
    /**
     * Checkbox state for not prompting again, shared by both prompt dialogs. A cancel button
     * persists it only when it is true.
     */
    boolean skipPrompt = false;

    public UpdateManager(Context context) {
        this.context = context;
        // The download threads recompute this directory before each download.
        this.downloadDir = String.valueOf(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));
    }

    /**
     * Highest percentage already pushed to the notification. Updater threads post only when
     * progress exceeds it.
     */
    private int lastNotifiedProgress = 0; // 上次通知的下载进度

    /**
     * Created with the no-argument constructor, so it binds to the looper of the thread that
     * constructs this object. That thread must be the UI thread for the view updates below to run
     * correctly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Codes 1 and 2 come from DialogDownloadThread. Codes 3 and 4 come from
            // NotificationDownloadThread in download-action mode, and 6 comes from it in the other
            // modes.
            switch (msg.what) {
                case 1:
                    progressBar.setProgress(progress);
                    progressText.setText("下载中 " + progress + "%");
                    break;
                case 2:
                    // Marks the download finished before installApk runs; installApk clears the
                    // flag again once it finds the APK.
                    AppSettings.getInstance(context).setDownloadFinished(true);
                    progressBar.setProgress(100);
                    progressText.setText("下载完成");
                    progressDialog.dismiss();
                    installApk();
                    break;
                case 3:
                    Logger.info("DEFAULT_DOWNLOAD", "下载中 " + progress + "%");
                    break;
                case 4:
                    Logger.info("DEFAULT_DOWNLOAD_FINISH", "下载结束 100%");
                    // A download started only by the download action ends here silently.
                    // Installing follows only when a force dialog has set forceUpdate.
                    if (!forceUpdate) {
                        return;
                    }
                    installApk();
                    break;
                case 5:
                    if (99 == progress) {
                        return;
                    }
                    Logger.info("FORCE_TO_DOWNLOAD", "下载中 " + progress + "%");
                    break;
                case 6:
                    Logger.info("FORCE_TO_FINISH", "下载结束 100%");
                    try {
                        // 停顿2秒后安装
                        Thread.sleep(2000);
                        installApk();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

    };

    /**
     * Prompt for the default action; confirming opens the progress-dialog download. When the
     * version is mandatory, the dialog has only the update button and cannot be cancelled.
     * Otherwise it adds a checkbox for not prompting again and a cancel button.
     */
    private void showUpdateDialog() {

        RUIDialogBuilder builder;
        if (AppSettings.getInstance(context).isServerVersionMandatoryUpdate()) { /*版本必须升级 */

            builder = new RUIDialog.Builder(context).setTitle("" + "新版本更新")
                    .setMessage(AppSettings.getInstance(context).getServerVersionUpdateContent())
                    .addAction("" + "立即更新", new RUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(RUIDialog dialog, int index) {
                            dialog.dismiss();
                            showDownloadDialog();
                        }
                    }).setCancelable(false);
        } else { /*非必须升级*/

            // A text view with a checkbox drawable on its left acts as the checkbox, and its
            // selected state mirrors skipPrompt.
            final RUISpanTouchFixTextView skipPromptView = new RUISpanTouchFixTextView(context);
            Drawable drawable = ResourceUtils.getAttrDrawable(context, R.attr.rui_s_checkbox);
            // setCompoundDrawables draws nothing without bounds, so the intrinsic size is applied
            // first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            skipPromptView.setText("" + "此版本不再提示");
            skipPromptView.setCompoundDrawables(drawable, null, null, null);
            skipPromptView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    skipPrompt = !skipPrompt;
                    skipPromptView.setSelected(skipPrompt);
                }
            });
            RUIDialog.Builder.applyMessageTextViewStyle(skipPromptView, true, R.attr.rui_dialog_message_content_style);
            // Applies the current skipPrompt, so reopening the dialog shows the earlier choice.
            skipPromptView.setSelected(skipPrompt);

            builder = new RUIDialog.Builder(context).setTitle("" + "新版本更新")
                    .setMessage(AppSettings.getInstance(context).getServerVersionUpdateContent())
                    .addContentView(skipPromptView)
                    .addAction("" + "取消更新", new RUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(RUIDialog dialog, int index) {
                            dialog.dismiss();
                            if (skipPrompt) {
                                AppSettings.getInstance(context).getServerVersionUpdateContent();
                                // Persists the skip choice; this is only reached when skipPrompt
                                // is true.
                                AppSettings.getInstance(context).setServerVersionUpdateNeed(skipPrompt);
                            }
                        }
                    })
                    .addAction("" + "立即更新", new RUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(RUIDialog dialog, int index) {
                            dialog.dismiss();
                            showDownloadDialog();
                        }
                    });
        }
        builder.create().show();
    }

    /**
     * Same prompt layout as showUpdateDialog, but confirming sets forceUpdate, posts the progress
     * notification and downloads in the background instead of opening a progress dialog.
     */
    private void showForceUpdateDialog() {

        RUIDialogBuilder builder;
        if (AppSettings.getInstance(context).isServerVersionMandatoryUpdate()) {

            builder = new RUIDialog.Builder(context).setTitle("" + "新版本更新")
                    .setMessage(AppSettings.getInstance(context).getServerVersionUpdateContent())
                    .addAction("" + "立即更新", new RUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(RUIDialog dialog, int index) {
                            dialog.dismiss();
                            forceUpdate = true;
                            // Runs before the download starts, so the thread finds
                            // notificationManager and notificationBuilder already set.
                            showNotification();
                            startNotificationDownload();
                        }
                    }).setCancelable(false);
        } else {
            final RUISpanTouchFixTextView skipPromptView = new RUISpanTouchFixTextView(context);
            Drawable drawable = ResourceUtils.getAttrDrawable(context, R.attr.rui_s_checkbox);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            skipPromptView.setText("" + "此版本不再提示");
            skipPromptView.setCompoundDrawables(drawable, null, null, null);
            skipPromptView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    skipPrompt = !skipPrompt;
                    skipPromptView.setSelected(skipPrompt);
                }
            });
            RUIDialog.Builder.applyMessageTextViewStyle(skipPromptView, true, R.attr.rui_dialog_message_content_style);
            skipPromptView.setSelected(skipPrompt);

            builder = new RUIDialog.Builder(context).setTitle("" + "新版本更新")
                    .setMessage(AppSettings.getInstance(context).getServerVersionUpdateContent())
                    .addContentView(skipPromptView)
                    .addAction("" + "取消更新", new RUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(RUIDialog dialog, int index) {
                            dialog.dismiss();
                            if (skipPrompt) {
                                AppSettings.getInstance(context).getServerVersionUpdateContent();
                                AppSettings.getInstance(context).setServerVersionUpdateNeed(skipPrompt);
                            }
                        }
                    })
                    .addAction("" + "立即更新", new RUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(RUIDialog dialog, int index) {
                            dialog.dismiss();
                            forceUpdate = true;
                            showNotification();
                            startNotificationDownload();
                        }
                    });
        }
        builder.create().show();
    }

    /**
     * The dialog is created before the thread starts because ProgressDialog's constructor assigns
     * the progressBar and progressText that messages 1 and 2 update. A mandatory update also makes
     * the dialog ignore the back key.
     */
    private void showDownloadDialog() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setCanceledOnTouchOutside(false);
        if (AppSettings.getInstance(context).isServerVersionMandatoryUpdate()) {
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
        startDialogDownload();
    }

    /**
     * Keeps only the last path segment of the stored update name; for example "release/app-2.apk"
     * becomes downloadDir/app-2.apk. Both threads, installApk and isDownloaded therefore resolve
     * to the same file.
     */
    private File getApkFile() {
        String name = AppSettings.getInstance(context).getServerVersionUpdateName();
        return new File(downloadDir, new File(name).getName());
    }

    private void installApk() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File apkFile = getApkFile();
            if (!apkFile.exists()) {
                return;
            }
            try {
                AppSettings.getInstance(context).setDownloadFinished(false);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The read grant lets the installer open the content URI; NEW_TASK allows starting
                // an activity from a context that may not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                ? FileProvider.getUriForFile(context, "com.lorveno.project.fileprovider", apkFile)
                                : Uri.parse("file://" + apkFile.toString()),
                        "application/vnd.android.package-archive");
                context.startActivity(intent);
                android.os.Process.killProcess(android.os.Process.myPid());
            } catch (Exception e) {
                apkFile.delete();
            }
        }
    }

    /**
     * Creates the high-importance channel on Android O and later, where a notification without a
     * channel is not shown, then posts the initial notification. The progress bar is set on the
     * builder after notify, so it appears with the download thread's next notify call.
     */
    public void showNotification() {

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        String channelId = "com.lorveno.project";
        String channelName = "com.lorveno.project" + ".down";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        notificationBuilder = new NotificationCompat.Builder(context, channelId);
        notificationBuilder.setSmallIcon(R.mipmap.cio_launcher);
        notificationBuilder.setContentTitle("下载");
        notificationBuilder.setContentText("正在下载");
        notificationManager.notify(notificationId, notificationBuilder.build());
        notificationBuilder.setProgress(100, 0, false);
    }

    /**
     * Entry point. The toast action first clears the stored mandatory flag, so
     * showForceUpdateDialog offers the cancel button and checkbox. The download action skips all
     * dialogs and downloads only when the APK file is not already present.
     */
    public void handleAction(String action) {

        this.action = action;
        if (forceAction.equals(action)) {
            showForceUpdateDialog();
        } else if (toastAction.equals(action)) {
            AppSettings.getInstance(context).setServerVersionMandatoryUpdate(false);
            showForceUpdateDialog();
        } else if (downloadAction.equals(action)) {
            //如果已下载则不必下载
            if (!isDownloaded()) {
                startNotificationDownload();
            }

        } else {
            showUpdateDialog();
        }
    }

    public void startDialogDownload() {
        new DialogDownloadThread().start();
    }

    public void startNotificationDownload() {
        new NotificationDownloadThread().start();
    }

    /**
     * Clears the download-finished flag, then reports whether the APK file exists on mounted
     * external storage. Only existence is checked, not size or completeness.
     */
    public boolean isDownloaded() {
        AppSettings.getInstance(context).setDownloadFinished(false);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File apkFile = getApkFile();
            if (apkFile.exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Streams the update URL into the APK file in 1024-byte chunks. It posts message 1 after every
     * read and message 2 when the stream ends.
     */
    private class DialogDownloadThread extends Thread {
        @Override
        public void run() {
            try {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    downloadDir = String.valueOf(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));
                    URL url = new URL(AppSettings.getInstance(context).getServerVersionUpdateUrl());
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.connect();
                    // getContentLength returns -1 when the server sends no length, and progress is
                    // derived from this value.
                    int length = connection.getContentLength();
                    InputStream is = connection.getInputStream();

                    File file = new File(downloadDir);
                    // mkdir creates only the last directory level.
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    File apkFile = getApkFile();
                    FileOutputStream fos = new FileOutputStream(apkFile);
                    int count = 0;
                    byte[] buffer = new byte[1024];
                    while (true) {
                        // read returns -1 at end of stream, and that -1 is also added to count.
                        // For example, with length 1000 the final count of 1000 becomes 999 and
                        // progress becomes 99, so message 2 sets the bar to 100 itself.
                        int numRead = is.read(buffer);
                        count += numRead;
                        progress = (int) (((float) count / length) * 100);
                        handler.sendEmptyMessage(1);
                        if (numRead <= 0) {
                            handler.sendEmptyMessage(2);
                            break;
                        }
                        fos.write(buffer, 0, numRead);
                        // Stops after the current chunk when the DialogBuilder singleton reports a
                        // dialog showing. The partial file stays on disk and no finish message is
                        // sent.
                        if (DialogBuilder.getInstance().isShowing()) {
                            break;
                        }
                    }
                    fos.close();
                    is.close();
                } else {
                    // Without mounted storage, the dialog is closed and a toast asks the user to
                    // check the storage card.
                    progressDialog.dismiss();
                    ToastUtil.showDefaultToast("请检查内存卡是否正常!");
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same chunked download as DialogDownloadThread, but progress goes to the log in
     * download-action mode and to the notification otherwise. Failures delete the partial APK and
     * mark the notification failed.
     */
    private class NotificationDownloadThread extends Thread {
        @Override
        public void run() {

            try {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                    downloadDir = String.valueOf(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));
                    URL url = new URL(AppSettings.getInstance(context).getServerVersionUpdateUrl());
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.connect();
                    int count = 0;
                    int length = connection.getContentLength();
                    InputStream is = connection.getInputStream();

                    File file = new File(downloadDir);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    File apkFile = getApkFile();
                    FileOutputStream fos = new FileOutputStream(apkFile);

                    byte[] buffer = new byte[1024];
                    while (true) {
                        int numRead = is.read(buffer);
                        count += numRead;
                        progress = (int) (((float) count / length) * 100);
                        // In download-action mode showNotification was not called, so only log
                        // messages are posted, and message 4 decides whether to install.
                        if (downloadAction.equals(action)) {
                            handler.sendEmptyMessage(3);
                            if (numRead <= 0) {
                                handler.sendEmptyMessage(4);
                                //下载完成通知安装
                                break;
                            }
                        } else {
                            if (numRead <= 0) {
                                //下载完成通知安装
                                notificationBuilder.setProgress(100, 100, false).setContentText("下载完成");
                                notificationManager.notify(notificationId, notificationBuilder.build());
                                handler.sendEmptyMessage(6);
                                break;
                            } else {
                                // 更新进度条
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (progress > lastNotifiedProgress) {
                                            lastNotifiedProgress = progress; // 更新进度
                                            // 更新通知进度条
                                            notificationBuilder.setProgress(100, progress, false)
                                                    .setContentText("下载" + progress + "%");
                                            notificationManager.notify(notificationId, notificationBuilder.build());
                                        }
                                    }
                                }).start();
                            }
                        }
                        fos.write(buffer, 0, numRead);
                        // Same early stop as the dialog download when a DialogBuilder dialog is
                        // showing.
                        if (DialogBuilder.getInstance().isShowing()) {
                            break;
                        }
                    }
                    fos.close();
                    is.close();
                } else {
                    Logger.print("请检查内存卡是否正常!");
                }
            } catch (MalformedURLException e) {
                File apkFile = getApkFile();
                if (apkFile.exists()) {
                    apkFile.delete();
                }
                // A malformed URL also clears the stored update name.
                AppSettings.getInstance(context).setServerVersionUpdateName("");
                // 更新通知进度条
                if (notificationBuilder != null) {
                    notificationBuilder.setProgress(100, progress, false)
                            .setContentText("下载失败");
                    notificationManager.notify(notificationId, notificationBuilder.build());
                }
                e.printStackTrace();
            } catch (IOException e) {
                File apkFile = getApkFile();
                if (apkFile.exists()) {
                    apkFile.delete();
                }
                // 更新通知进度条
                if (notificationBuilder != null) {
                    notificationBuilder.setProgress(100, progress, false)
                            .setContentText("下载失败");
                    notificationManager.notify(notificationId, notificationBuilder.build());
                }
                e.printStackTrace();
            }
        }
    }

    /**
     * Dialog shown during the dialog download; its constructor writes the outer progressBar and
     * progressText fields from the inflated layout.
     */
    private class ProgressDialog extends Dialog {

        public ProgressDialog(Context context) {
            super(context, R.style.CustomProgressDialog);
            View view = LayoutInflater.from(context).inflate(R.layout.activity_update_progress, null);
            progressBar = (ProgressBar) view.findViewById(R.id.softupdate_progress);
            progressText = (TextView) view.findViewById(R.id.softupdate_progress_text);
            setContentView(view);
        }
    }
}
