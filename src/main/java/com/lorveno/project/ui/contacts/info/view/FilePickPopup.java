/*
 * Shows a bottom popup with a slide-in animation and caller-supplied option rows, and also offers
 * helpers for picking and preparing attachments. openFilePicker starts the system chooser with
 * request code 114. createApprovalFile and getImagePath turn a picked Uri into a path and classify
 * it by file extension. The two compress methods re-encode an image with Tiny on a new thread and
 * post message 115 to a Handler. The fileName field and savePath are shared: prepareOutputPath
 * sets fileName, and compressImage and both compress methods read it to build the output path.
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
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.ui.basic.web.BaseWebViewFragment;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileWithBitmapCallback;

import java.io.File;
import java.util.List;

public class FilePickPopup extends PopupWindow {
    
    private LinearLayout contentLayout;
    private LinearLayout selectLayout;
    
    private Button cancelButton;
    
    private View cancelLine;
    private Context context;
    
    /**
     * 文字大小
     */
    private final int textSize = 14;
    
    /**
     *高度
     */
    private final int defaultHeight = 44;
    
    /**
     * 选择项按钮的高度
     */
    private int itemHeight = defaultHeight;
    
    /**
     * 文字颜色
     */
    private final int textColor = 0xff585858;
    
    /**
     * Written only by prepareOutputPath. Until it is called, the output file is savePath +
     * "-imageScale.jpg".
     */
    private String fileName = "";
    private final double maxSize = 400;
    private final int maxPixels = 400;
    //图片保存路径
    String savePath = Environment.getExternalStorageDirectory()+"/CIO/compress/";
    
    public FilePickPopup(Context context) {
        this.context = context;
        initView();
    }
    
    //自定义接口，用于回调压缩后的图片
    private interface OnCompressListener{
        /**
         * Receives the bitmap Tiny reports; implementations treat null as failure.
         */
        void onCompressed(Bitmap bmp);
    }
    
    //通过Tiny库压缩图片
    private void compressImage(String filename, final OnCompressListener listener){
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;
        // If decoding fails the method returns early and the listener is never called, so the
        // compress methods post no message.
        Bitmap bitmap = BitmapFactory.decodeFile(filename);
        if (bitmap == null) {
            return;
        }
        newOpts.inJustDecodeBounds = false;
        
        // Builds the same name that prepareOutputPath returns, so Tiny writes to the path the
        // callers report.
        String baseName = fileName + "-imageScale.jpg";
        File locaFile = new File(savePath);
        if (!locaFile.exists()){
            locaFile.mkdirs();
        }
        String newFilePath = savePath + baseName;//文件保存路径
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        options.outfile = newFilePath;
        // This is the target size passed to Tiny for the output file.
        options.size = 300;
        Tiny.getInstance().source(bitmap).asFile().withOptions(options).compress(new FileWithBitmapCallback() {
            @Override
            public void callback(boolean isSuccess, Bitmap bitmap, String outfile) {
                // Only the bitmap is passed on; the success flag and output path from Tiny are not
                // used.
                listener.onCompressed(bitmap);
            }
        });
        
    }
    
    /**
     * 对布局进行初始化
     */
    private void initView(){
    
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_pop,null);
        this.setContentView(view);
        
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // The background drawable, together with the focusable and outside-touchable settings,
        // lets a tap outside the popup close it.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        
        contentLayout = (LinearLayout) view.findViewById(R.id.layout_dialog_bottom);
        selectLayout = (LinearLayout) view.findViewById(R.id.layout_dialog_select);
        cancelLine = view.findViewById(R.id.line_dialog_cancle);
        cancelButton = (Button)view.findViewById(R.id.btn_dialog_cancle);
        // Uses the same grey as the option rows.
        cancelButton.setTextColor(textColor);
    }
    
    /**
     * Returns null with a toast for a duplicate path or an unsupported extension. It returns null
     * with no toast if anything throws. Otherwise the result has type 1 for images or type 2 for
     * documents. For example, "report.Pdf" becomes "PDF" and gets type 2.
     */
    public AppRovalFlie createApprovalFile(Uri uri,List<AppRovalFlie> fileList){
        AppRovalFlie newFile = new AppRovalFlie();
        try{
            String fliePath = BaseWebViewFragment.FilePathUtils.getFilePathFromUri(context,uri);
            newFile.fliePath = fliePath;
            //遍历文件，查看是否选择了重复的文件
            if (fileList != null && fileList.size() > 0){
                for (AppRovalFlie appRovalFlie : fileList) {
                    // A duplicate is detected only by an exact path string match against files
                    // already chosen.
                    if (fliePath.equals(appRovalFlie.fliePath)){
                        ToastUtil.showDefaultToast("请勿选择重复的文件!");
                        return null;
                    }
                }
            }
            
            // Takes the text after the last dot, in upper case. If the path has no dot,
            // lastIndexOf gives -1 and the whole path is used, which falls through to the
            // rejection branch.
            String fileStuffix = fliePath.substring(fliePath.lastIndexOf(".")+1).toUpperCase();
            
            if (fileStuffix.equals("BMP") || fileStuffix.equals("JPG") || fileStuffix.equals("JPEG")
                    || fileStuffix.equals("PNG"))
            {
                newFile.setType(1);
            }else if (fileStuffix.equals("TXT") || fileStuffix.equals("DOC") || fileStuffix.equals("DOCX")
                    || fileStuffix.equals("XLS") || fileStuffix.equals("XLSX") || fileStuffix.equals("PPT")
                    || fileStuffix.equals("PPTX") || fileStuffix.equals("PDF") || fileStuffix.equals("XML")
                    || fileStuffix.equals("LOG"))
            {
                newFile.setType(2);
            }else{
                //如果是其他的格式就会返回空
                ToastUtil.showDefaultToast("请选择文档或者图片!");
                return null;
            }
        }catch (Exception e){
            return null;
        }
        
        return newFile;
    }
    
    /**
     * Puts a divider above every row, including the first: two values give line, A, line, B. Row
     * ids are indexes 0 to n-1. The listener is attached directly, so choosing an option does not
     * close the popup. An empty call returns before the cancel button is wired.
     */
    public FilePickPopup addSelectOptions(View.OnClickListener listener,String... values){
        if (values == null || values.length <= 0){
            return this;
        }
        
        //对TextView布置
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                AppStringUtils.dp2px(context,itemHeight));
        //分割线
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
        
        int len = values.length;
        for (int i = 0; i < len; i++) {
            View view = new View(context);
            view.setLayoutParams(viewParams);
            view.setBackgroundColor(context.getResources().getColor(R.color.line_all));
            selectLayout.addView(view);
            
            final TextView item = new TextView(context);
            item.setText(values[i]);
            item.setText(values[i]);
            item.setId(i);
            item.setTextColor(textColor);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
            item.setGravity(Gravity.CENTER);
            // Unlike the dialog, there is no auto-dismiss; the caller decides when to call
            // closePopup.
            item.setOnClickListener(listener);
            item.setLayoutParams(textViewParams);
            selectLayout.addView(item);
        }
    
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopup();
            }
        });
        return this;
    }
    
    /**
     * Applies the same extension test as createApprovalFile but accepts only image types. It
     * returns null after a toast for anything else, or null with no toast on any exception.
     */
    public String getImagePath(Uri uri) {
        try {
            String fliePath = BaseWebViewFragment.FilePathUtils.getFilePathFromUri(context,uri);
            
            //对文件的类型进行判定
            String fileStuffix = fliePath.substring(fliePath.lastIndexOf(".")+1).toUpperCase();
    
            if (fileStuffix.equals("BMP") || fileStuffix.equals("JPG") || fileStuffix.equals("JPEG")
                    || fileStuffix.equals("PNG")) {
                //如果是图片就返回图片保存路径
                return fliePath;
            } else {
                //格式不一样就暂时返回无效数据...
                ToastUtil.showDefaultToast("请选择图片!");
                return null;
            }
        }catch (Exception e){
            return null;
        }
        
    }
    
    /**
     * Side effect: stores filename for the compress methods. Example: "IMG_1" returns savePath +
     * "IMG_1-imageScale.jpg".
     */
    public String prepareOutputPath(String filename) {
        fileName = filename;
        String baseName = filename + "-imageScale.jpg";
        File locaFile = new File(savePath);
        locaFile.mkdirs();
        
        return savePath + baseName;//文件保存路径
    }
    
    public void closePopup() {
        // Stops the slide-in animation if it is still running before the window is dismissed.
        contentLayout.clearAnimation();
        this.dismiss();
    }
    
    public void openFilePicker(Activity mActivity) {
        Intent openFile = new Intent(Intent.ACTION_GET_CONTENT);
        openFile.setType("*/*");
        openFile.addCategory(Intent.CATEGORY_OPENABLE);
        try{
            // The caller's onActivityResult must check request code 114. If no app can handle the
            // intent, nothing happens.
            mActivity.startActivityForResult(Intent.createChooser(openFile,"选择文件"),114);
        }catch (ActivityNotFoundException ex){
            //没有应用可以处理
        }
    }
    
    /**
     * 对文件进行压缩操作
     * @param handler
     */
    public void compressAndSend(final Handler handler){
        new Thread(){
            @Override
            public void run() {
                super.run();
                final String path = prepareOutputPath(fileName);
                compressImage(path, new OnCompressListener() {
                    @Override
                    public void onCompressed(Bitmap bmp) {
                        if (null == bmp) {
                            return;
                        }
                
                        AppRovalFlie file = new AppRovalFlie();
                        file.setType(1);
                        file.fliePath = path;
                        Message message = new Message();
                        // 115 is the what code the receiving Handler must match.
                        message.what = 115;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("file", file);
                        bundle.putString("path", path);
                        message.setData(bundle);
                        handler.sendMessage(message);
                    }
                });
            }
        }.start();
    }
    
    /**
     * Starts the animation on the inner layout, then shows the popup at the bottom of rootView's
     * window with no offset.
     */
    public void showPopup(View rootView){
        Animation animationIn = AnimationUtils.loadAnimation(context,R.anim.activity_translate_in);
        contentLayout.startAnimation(animationIn);
        this.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }
    
    /**
     * Same as compressAndSend, but it ends the thread without sending when the output path already
     * appears in the list, and it puts only "file" in the bundle.
     */
    public void compressAndSendNew(final List<AppRovalFlie> appRovalFileList, final Handler handler){
        new Thread(){
            @Override
            public void run() {
                super.run();
                final String path = prepareOutputPath(fileName);
                if (appRovalFileList != null && appRovalFileList.size() >=1){
                    for (AppRovalFlie file : appRovalFileList) {
                        //如果有重复的，就不返回值
                        if (path.equals(file.fliePath)){
                            return;
                        }
                    }
                }
                compressImage(path, new OnCompressListener() {
                    @Override
                    public void onCompressed(Bitmap bmp) {
                        if (null == bmp) {
                            return;
                        }
                    
                        AppRovalFlie file = new AppRovalFlie();
                        file.setType(1);
                        file.fliePath = path;
                        Message message = new Message();
                        message.what = 115;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("file", file);
                        message.setData(bundle);
                        handler.sendMessage(message);
                    }
                });
            }
        }.start();
    }
}
