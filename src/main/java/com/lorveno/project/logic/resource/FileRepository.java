/*
 * Implements FileDataSource for attachments. checkImage hands an image bitmap over through
 * ClipBitmapCache and opens the picture activity. playAudio opens local files directly; remote
 * files are opened from a cache folder, or downloaded on a worker thread after the user confirms,
 * with the result posted back to messageHandler, which opens the file. pictureToJson and
 * tranceImagToJson turn attachment paths into a Gson-serialised list of url/name beans. playAudio
 * and the handler use the context field, so they need the Context constructor.
 */
package com.lorveno.project.logic.resource;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lorveno.project.R;
import com.lorveno.project.activity.YHMainActivity;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.widgets.clicpimage.ClipBitmapCache;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.analysis.CalendarLabelResult;
import com.belvavio.apps.data.room.entity.SubmitImageBean;
import com.lorveno.project.logic.onclick.OnEnsureClickListener;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.UtilTool;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FileRepository implements FileDataSource {

    /**
     * The what code for the download-finished message. Every message dismisses the dialog, but
     * only messages with this code go on to open the file or show a toast.
     */
    private static final int DownLoadFileSuccess = 0X10A;

    /**
     * Read by playAudio and messageHandler to show dialogs and open files. The no-argument
     * constructor leaves it null, so those paths need the Context constructor; checkImage uses its
     * own parameter instead.
     */
    Context context;

    public FileRepository() {
    }

    public FileRepository(Context context) {
        this.context = context;
    }

    /**
     * Handler() binds to the Looper of the thread that creates this repository, so building it on
     * the main thread makes download results run there, where dialogs and file opening can touch
     * the UI.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            DialogTool.getInstance().disMiss();
            if (msg.what == DownLoadFileSuccess) {
                if (DialogTool.getInstance().isShowing()) {
                    DialogTool.getInstance().disMiss();
                }
                // arg1 carries the return value of FileAccessor.downLoadFile: 0 opens the file at
                // the path in obj, and any other value shows a failure toast.
                if (msg.arg1 == 0) {
                    KeyboardUtils.openFile(context, new File((String) msg.obj));
                } else {
                    ToastUtil.showDefaultToast("下载失败!");
                }
            }
        }
    };

    /**
     * Only type 1 entries are handled; any other type returns without action. When the bitmap is
     * still null, the user gets a loading toast instead of the viewer.
     */
    @Override
    public void checkImage(Context context, AppRovalFlie appRovalFlie) {
        // 类型 1 为图片
        if (appRovalFlie.getType() == 1) {
            if (appRovalFlie.bitmap != null) {
                // The bitmap is handed over through the ClipBitmapCache singleton, so it must be
                // stored before the picture activity starts.
                ClipBitmapCache.getInstance().setBitmap(appRovalFlie.getBitmap());
                context.startActivity(YHMainActivity.createPictureIntent(context));
            } else {
                ToastUtil.showDefaultToast("加载中…");
            }
        }
    }

    @Override
    public String pictureToJson(List<AppRovalFlie> appRovalFlies) {
        // A null or empty list yields "", not "[]". Otherwise each file becomes one
        // SubmitImageBean with its path as url and its display name as name, so two files give a
        // two-element JSON array.
        if (appRovalFlies != null && appRovalFlies.size() != 0) {
            List<SubmitImageBean> submitImageBeans = new ArrayList<>();
            for (AppRovalFlie appRovalFlie : appRovalFlies
                    ) {
                SubmitImageBean appRovalImageBean = new SubmitImageBean();
                appRovalImageBean.setUrl(appRovalFlie.fliePath);
                appRovalImageBean.setName(appRovalFlie.getDisplayName());
                submitImageBeans.add(appRovalImageBean);
            }
            // The anonymous TypeToken subclass carries the generic List<SubmitImageBean> type to
            // Gson, which erasure hides from the list instance.
            Type t = new TypeToken<List<SubmitImageBean>>() {
            }.getType();
            return new Gson().toJson(submitImageBeans, t);
        }
        return "";
    }

    @Override
    public void playAudio(AppRovalFlie appRovalFlie) {

        // 类型 3 不处理
        if (appRovalFlie.getType() == 3) {
            return;
        }
        // Paths starting with "http" are remote and are cached under FileAccessor.ENCLOSURE_FILE
        // by file name; any other path is opened directly as a local file.
        if (appRovalFlie.fliePath.startsWith("http")) {

            // The file name is everything after the last '/', so a path ending in voice/rec01.amr
            // gives rec01.amr. A path with no '/' keeps the whole string, because lastIndexOf
            // returns -1 and the substring starts at 0.
            String name = appRovalFlie.fliePath.substring(appRovalFlie.fliePath.lastIndexOf("/") + 1, appRovalFlie.fliePath.length());
            //判断文件夹中是否存在 音频文件;

            String enclosureFile = FileAccessor.ENCLOSURE_FILE + "/" + name;

            // A cached file with the same name is opened at once, without downloading again.
            if (FileAccessor.isFileExist(enclosureFile)) {
                KeyboardUtils.openFile(context, new File(enclosureFile));
            } else {
                // Without a connection only a toast is shown. With one, the user must confirm in a
                // dialog showing the file size before anything is downloaded.
                if (UtilTool.isConnectInternet(context)) {
                    DialogTool.getInstance().showTwoButtonDialog(context, new String[]{"文件需要下载!", "文件大小:" + appRovalFlie.getSize(), "下载", "取消"},
                            new OnEnsureClickListener() {
                                @Override
                                public void onClick() {
                                    DialogTool.getInstance().showLoadProgressBar(context, context.getString(R.string.please_wait)).show();
                                    // The download runs on a new thread and reports back through
                                    // messageHandler, passing in obj the same cache path used for
                                    // the existence check, so the handler opens the file that was
                                    // just written.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            int result = FileAccessor.downLoadFile(appRovalFlie.fliePath,
                                                    FileAccessor.ENCLOSURE_FILE, name);
                                            Message mess = new Message();
                                            mess.what = DownLoadFileSuccess;
                                            mess.arg1 = result;
                                            mess.obj = FileAccessor.ENCLOSURE_FILE + "/" + name;
                                            messageHandler.sendMessage(mess);
                                        }
                                    }).start();
                                    DialogTool.getInstance().disMiss();
                                }
                            }).show();

                } else {
                    ToastUtil.showDefaultToast("文件需要下载,请打开网络!");
                }
            }
        } else {
            //本地
            KeyboardUtils.openFile(context, new File(appRovalFlie.fliePath));
        }
    }

    /**
     * Copies up to three pictures and three voices from the result into the bean and returns the
     * same bean instance it was given.
     */
    @Override
    public CalendarLabelBean tranceImagToJson(CalendarLabelBean calendarLabelBean, CalendarLabelResult calendarLabelResult) {
        List<SubmitImageBean> submitImageBeans = new ArrayList<>();
        SubmitImageBean appRovalImageBean = new SubmitImageBean();
        String fileName = null;
        // Each non-empty picture URL becomes a bean with the URL and its last '/' segment as name,
        // so img/a/p1.jpg gives p1.jpg.
        if (!StringUtils.isEmpty(calendarLabelResult.getPic1())) {
            fileName = calendarLabelResult.getPic1();
            String[] nameArray = fileName.split("/");
            appRovalImageBean.setUrl(fileName);
            appRovalImageBean.setName(nameArray[nameArray.length - 1]);
            submitImageBeans.add(appRovalImageBean);
        }
        if (!StringUtils.isEmpty(calendarLabelResult.getPic2())) {
            // A new bean is created for the second and third pictures so that each list entry is a
            // separate object; the first picture uses the bean made before the checks.
            appRovalImageBean = new SubmitImageBean();
            fileName = calendarLabelResult.getPic2();
            String[] nameArray = fileName.split("/");
            appRovalImageBean.setUrl(fileName);
            appRovalImageBean.setName(nameArray[nameArray.length - 1]);
            submitImageBeans.add(appRovalImageBean);
        }
        if (!StringUtils.isEmpty(calendarLabelResult.getPic3())) {
            appRovalImageBean = new SubmitImageBean();
            fileName = calendarLabelResult.getPic3();
            String[] nameArray = fileName.split("/");
            appRovalImageBean.setUrl(fileName);
            appRovalImageBean.setName(nameArray[nameArray.length - 1]);
            submitImageBeans.add(appRovalImageBean);
        }
        // picture is overwritten only when at least one picture exists; with none, the bean keeps
        // its previous value.
        if (submitImageBeans.size() > 0) {
            Type t = new TypeToken<List<SubmitImageBean>>() {
            }.getType();
            calendarLabelBean.picture = new Gson().toJson(submitImageBeans, t);
        }
        //处理音频文件
        StringBuffer displayFile = new StringBuffer();
        // The voice fields are copied as-is, empty or not, unlike the pictures, which are
        // filtered.
        calendarLabelBean.file1 = calendarLabelResult.getVoice1();
        calendarLabelBean.file2 = calendarLabelResult.getVoice2();
        calendarLabelBean.file3 = calendarLabelResult.getVoice3();
        // Each non-empty display name is appended followed by '|', so a.amr and c.amr give
        // "a.amr|c.amr|"; with none, displayFile becomes "".
        if (!StringUtils.isEmpty(calendarLabelResult.getDisplayvoice1())) {
            displayFile.append(calendarLabelResult.getDisplayvoice1()+"|");
        }
        if (!StringUtils.isEmpty(calendarLabelResult.getDisplayvoice2())) {
            displayFile.append(calendarLabelResult.getDisplayvoice2()+"|");
        }
        if (!StringUtils.isEmpty(calendarLabelResult.getDisplayvoice3())) {
            displayFile.append(calendarLabelResult.getDisplayvoice3()+"|");
        }
        calendarLabelBean.displayFile = displayFile.toString();
        return calendarLabelBean;
    }
}
