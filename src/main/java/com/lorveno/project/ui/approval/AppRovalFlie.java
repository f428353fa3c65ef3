/*
 * Holds one attachment picked for an approval form: its path, display name, size, upload progress
 * and a type code. The bitmap, display name and type are worked out on first read and then kept in
 * their fields. The bitmap and the Uri are transient, so Java serialization skips them, and after
 * deserialization getBitmap loads the image again from fliePath through Bimp.revitionImageSize.
 */
package com.lorveno.project.ui.approval;

import android.graphics.Bitmap;
import android.net.Uri;

import com.lorveno.project.ui.checking.missions.util.Bimp;
import com.lorveno.project.utils.AppStringUtils;

import java.io.IOException;
import java.io.Serializable;

public class AppRovalFlie implements Serializable{

    public AppRovalFlie() {
    }

    public AppRovalFlie(String fliePath) {
        this.fliePath = fliePath;
    }

    public AppRovalFlie(String fliePath,String displayName) {
        this.fliePath = fliePath;
        this.displayName = displayName;
    }

    public String fliePath;//文件路径
    public int tag;//返回时的请求码
    private String displayName;//文件名称
    private String size;//文件大小
    private int type = 0;//0未知,1图片,2文件
    private int contentLength;//文件总大小
    private int progress = 0;//进度
    public boolean isShowDeleteIcon = false;//是否显示删除图标
    /**
     * Transient, so it is dropped when the object is serialized; getBitmap or getBitmapCompress
     * fills it again when it is next read.
     */
    public transient Bitmap bitmap;
    public String url;
    public String fliePath_compress;//文件路径 压缩
    private transient Uri uri;//选取时的Uri

    /**
     * Loads the image only while the cached field is null; on IOException the field stays null, so
     * the next call tries again.
     */
    public Bitmap getBitmap() {
        if(this.bitmap == null){
            try {
                this.bitmap = Bimp.revitionImageSize(this.fliePath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return this.bitmap;
    }
    public Bitmap getBitmapCompress() {
        if(this.bitmap == null){
            try {
                this.bitmap = Bimp.revitionImageSize(this.fliePath_compress);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return this.bitmap;
    }

    public int getContentLength() {
        return contentLength;
    }

    public void setContentLength(int contentLength) {
        this.contentLength = contentLength;
    }

    public String getDisplayName() {
        if(AppStringUtils.isEmpty(displayName)){
            // Takes the text after the last '/', so "/sdcard/a/report.pdf" gives "report.pdf"; a
            // path with no '/' gives lastIndexOf -1, so the whole path is used.
            displayName = fliePath.substring(fliePath.lastIndexOf("/") + 1,fliePath.length());
        }
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getType() {
        if(this.type == 0){
            // Takes the upper-cased text after the last '.', so "photo.jpeg" gives "JPEG" and type
            // 1, and "run.log" gives type 2; any other extension leaves type 0, so the check runs
            // again on every call.
            String exte = fliePath.substring(fliePath.lastIndexOf(".") + 1).toUpperCase();
            if(exte.equals("BMP") || exte.equals("JPG") || exte.equals("JPEG") || exte.equals("PNG")){
                setType(1);
            }else if(exte.equals("TXT") || exte.equals("DOC") || exte.equals("DOCX") || exte.equals("XLS") ||
                    exte.equals("XLSX") || exte.equals("PPT") || exte.equals("PPTX") ||
                    exte.equals("PDF") || exte.equals("XML") || exte.equals("LOG")){
                setType(2);
            }
        }
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
