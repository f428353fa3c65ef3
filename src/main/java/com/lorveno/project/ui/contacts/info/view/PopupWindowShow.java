/*
 * A full-width popup menu shown at the bottom of the screen, plus helpers for attaching files:
 * taking a photo with the camera, picking a file through a chooser, sorting the picked file by
 * extension, and compressing a camera shot on a worker thread. Menu rows built by addView share
 * one click listener and are told apart by their index id; show slides the bottom layout in and
 * places the popup at the screen bottom. The photo flow spans several calls. takePhoto stores a
 * timestamp in photoName and gives the camera an output path, and takephotoResult later rebuilds
 * that same path from photoName, compresses the file and posts the result to the caller's Handler.
 * The Activity's onActivityResult must send request codes 222 (camera) and 223 (chooser) back to
 * this instance.
 */
package com.lorveno.project.ui.contacts.info.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.zxing.decoding.ZxingUtils;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileWithBitmapCallback;

import java.io.File;
import java.util.List;

public class PopupWindowShow extends PopupWindow {

    private LinearLayout bottomLayout;
    private LinearLayout selectLayout;
    private View cancelLine;
    private Button cancelButton;
    private Context context;
    /**
     * Shared by takePhoto, getPhotopath and compressImage to name the photo file. It stays empty
     * until takePhoto or getPhotopath sets it.
     */
    private String photoName = "";

    /**
     * Folder under the external storage root. It holds both the camera output and its compressed
     * copy.
     */
    String photoDir = Environment.getExternalStorageDirectory()
            + "/CIO/compress/";
    /**
     * Row height in dp; addView converts it to pixels.
     */
    private int itemHeight = 44;

    public PopupWindowShow(Context context) {
        super();
        this.context = context;
        initView();
    }


    private void initView() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_bottom_pop, null);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // On older platform versions, a PopupWindow only closes on outside touches or the back key
        // when it has a background drawable. The empty BitmapDrawable supplies one.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        bottomLayout = (LinearLayout) view
                .findViewById(R.id.layout_dialog_bottom);
        selectLayout = (LinearLayout) view
                .findViewById(R.id.layout_dialog_select);
        cancelLine = view
                .findViewById(R.id.line_dialog_cancle);
        cancelButton = (Button) view.findViewById(R.id.btn_dialog_cancle);
        cancelButton.setTextColor(0xff585858);
    }

    /**
     * Adds a 1-pixel divider above each row, so the first row also has one. Row i gets id i and
     * the caller's listener directly, so tapping a row does not close the popup; the listener
     * decides when to call disMiss. Returns this so calls can be chained. Null or empty input adds
     * nothing and leaves the cancel button without a click listener.
     */
    public PopupWindowShow addView(final View.OnClickListener listener,
                                   String... item) {
        if (item == null || item.length <= 0) {
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    StringUtils.dip2px(context, itemHeight));
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            for (int i = 0; i < item.length; i++) {
                View view = new View(context);
                view.setLayoutParams(params2);
                view.setBackgroundColor(context.getResources().getColor(R.color.line_all));
                selectLayout.addView(view);
                TextView textView = new TextView(context);
                textView.setText(item[i]);
                textView.setText(item[i]);
                textView.setId(i);
                textView.setTextColor(0xff585858);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setGravity(Gravity.CENTER);
                textView.setOnClickListener(listener);
                textView.setLayoutParams(params);
                selectLayout.addView(textView);
            }

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    disMiss();
                }
            });
        }
        return this;
    }

    /**
     * Clears the slide-in animation on the bottom layout before closing the window.
     */
    public void disMiss() {
        bottomLayout.clearAnimation();
        this.dismiss();
    }

    /**
     * Starts the slide-in animation just before showing. The anchor view only supplies the window
     * to attach to; the offsets are 0, so the popup sits flush with the screen bottom.
     */
    public void show(View view) {
        bottomLayout.startAnimation(AnimationUtils.loadAnimation(context,
                R.anim.activity_translate_in));
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Works only while external storage is mounted; otherwise it shows a toast saying the card is
     * missing. The photo is named after the current time in milliseconds, so a value of 12345
     * gives photoDir + "12345-imageScale.jpg". The camera writes to that file, and the result
     * comes back with request code 222.
     */
    public void takePhoto(Activity mActivity) {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            photoName = String.valueOf(System.currentTimeMillis());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
                    getPhotopath(photoName))));
            mActivity.startActivityForResult(intent, 222);
        } else {
            ToastUtil.showDefaultToast("内存卡不存在");
        }
    }

    /**
     * Also overwrites photoName with name and creates photoDir if it is missing; a failure of
     * mkdirs is not reported. The result is photoDir + name + "-imageScale.jpg".
     */
    public String getPhotopath(String name) {
        photoName = name;
        String photoPath = photoName + "-imageScale.jpg";
        File photoFile = new File(photoDir);
        photoFile.mkdirs();
        photoPath = photoDir + photoPath;
        return photoPath;
    }

    /**
     * Resolves the Uri to a path. A path already in mFiles shows a toast and returns null.
     * Otherwise the file is sorted by its extension: images get type 1, the listed document
     * formats get type 2, and anything else shows a toast and returns null. Any exception also
     * ends in null; a null path would throw here too.
     */
    public AppRovalFlie resultSelectFile(Uri uri, List<AppRovalFlie> mFiles) {
        AppRovalFlie file = new AppRovalFlie();
        try {
            String path = ZxingUtils.getPath(context, uri);
            file.fliePath = path;
            if (mFiles != null && mFiles.size() > 0) {
                for (AppRovalFlie mFile : mFiles) {
                    if (path.equals(mFile.fliePath)) {
                        ToastUtil.showDefaultToast("请勿选择重复的文件!");
                        return null;
                    }
                }
            }
            // Takes the text after the last dot and upper-cases it, so "a/report.v2.pdf" gives
            // "PDF", which is type 2. A path with no dot gives the whole path, which matches no
            // extension in the list.
            String tt = path.substring(path.lastIndexOf(".") + 1).toUpperCase();
            if (tt.equals("BMP") || tt.equals("JPG") || tt.equals("JPEG")
                    || tt.equals("PNG")) {
                file.setType(1);
            } else if (tt.equals("TXT") || tt.equals("DOC") || tt.equals("DOCX")
                    || tt.equals("XLS") || tt.equals("XLSX") || tt.equals("PPT")
                    || tt.equals("PPTX") || tt.equals("PDF") || tt.equals("XML")
                    || tt.equals("LOG")) {
                file.setType(2);
            } else {
                ToastUtil.showDefaultToast("请选择文档或者图片!");
                return null;
            }
            return file;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Image-only version: there is no duplicate check, and it returns the path itself, or null
     * after a toast for a file that is not an image.
     */
    public String resultSelectFile(Uri uri) {
        String path;
        try {
            path = ZxingUtils.getPath(context, uri);
            String tt = path.substring(path.lastIndexOf(".") + 1).toUpperCase();
            if (tt.equals("BMP") || tt.equals("JPG") || tt.equals("JPEG")
                    || tt.equals("PNG")) {
                return path;
            } else {
                ToastUtil.showDefaultToast("请选择图片!");
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Opens a chooser for any MIME type, limited to openable content, with request code 223. If no
     * app can handle it, the exception is swallowed and nothing happens.
     */
    public void selectFile(Activity mActivity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // 设置类型
        intent.setType("*/*");
        // 设置类别
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            mActivity.startActivityForResult(Intent.createChooser(intent, "选择文件"), 223);
        } catch (ActivityNotFoundException ex) {
        }
    }

    /**
     * Runs on a new thread because compressImage decodes the full-size photo. The path is rebuilt
     * from photoName, so this must follow the takePhoto call being handled on this same instance.
     * When decoding or compression gives no bitmap, no message is sent. Otherwise it sends message
     * 115 with the file record under "file" and the path under "path".
     */
    public void takephotoResult(final Handler handler) {
        Thread thread = new Thread() {
            public void run() {
                super.run();
                final String photopath = getPhotopath(photoName);
                compressImage(photopath, new OnBitmapResult() {
                    @Override
                    public void getBitmap(Bitmap bitmap) {
                        if (bitmap == null)
                            return;
                        //通知显示
                        AppRovalFlie mFile = new AppRovalFlie();
                        mFile.setType(1);
                        mFile.fliePath = photopath;
                        Message message = new Message();
                        message.what = 115;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("file", mFile);
                        bundle.putString("path", photopath);
                        message.setData(bundle);
                        handler.sendMessage(message);
                    }
                });

            }
        };
        thread.start();

    }


    /**
     * Like the version above, but it first returns silently when mFiles already holds this path,
     * and its message carries only "file".
     */
    public void takephotoResult(final List<AppRovalFlie> mFiles, final Handler handler) {
        Thread thread = new Thread() {
            public void run() {
                super.run();
                final String photopath = getPhotopath(photoName);
                if (mFiles != null && mFiles.size() >= 1) {
                    for (AppRovalFlie mFile : mFiles) {
                        if (photopath.equals(mFile.fliePath))
                            return;
                    }
                }
                compressImage(photopath, new OnBitmapResult() {
                    @Override
                    public void getBitmap(Bitmap bitmap) {
                        if (bitmap == null)
                            return;
                        AppRovalFlie mFile = new AppRovalFlie();
                        mFile.setType(1);
                        mFile.fliePath = photopath;
                        //通知显示
                        Message message = new Message();
                        message.what = 115;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("file", mFile);
                        message.setData(bundle);
                        handler.sendMessage(message);
                    }
                });

            }
        };
        thread.start();

    }

    /**
     * Sets the height of the line above the cancel button to top dp, turning it into a gap of that
     * size; its width wraps its content.
     */
    public void setBtnCancleMarginTop(int top) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, StringUtils.dip2px(context, top));
        cancelLine.setLayoutParams(params);
    }

    /**
     * Returns without calling the listener when the file cannot be decoded, so the caller gets no
     * callback at all in that case. Otherwise Tiny compresses the bitmap with a size option of
     * 300. The output goes to photoDir + photoName + "-imageScale.jpg", the same path getPhotopath
     * gives, so the compressed file replaces the camera original. The callback passes on outbitmap
     * whatever the success flag says.
     */
    private void compressImage(final String filePath, final OnBitmapResult listener) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap == null)
            return;
        options.inJustDecodeBounds = false;

        final String path = photoDir;
        String tastPath = photoName + "-imageScale.jpg";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        final String targetPath = path + tastPath;
        Tiny.FileCompressOptions options1 = new Tiny.FileCompressOptions();
        options1.outfile = targetPath;
        options1.size = 300;
        Tiny.getInstance().source(bitmap).asFile().withOptions(options1).compress(new FileWithBitmapCallback() {
            @Override
            public void callback(boolean is, Bitmap outbitmap, String outfile) {
                listener.getBitmap(outbitmap);
            }
        });

    }

    /**
     * Receives the compressed bitmap; the listeners above treat null as a failure.
     */
    private interface OnBitmapResult {
        void getBitmap(Bitmap bitmap);
    }
}
