package com.lorveno.project.fragment.util;

import android.graphics.Bitmap;

/**
 * 图片缓存：打开 BasePictureFragment 或从 ClipImageFragment 返回之前，把要显示/上传的图片放在这里
 */
public class BitmapCacheUtil {
    private static BitmapCacheUtil instance;
    private Bitmap mInsertPicture;

    private BitmapCacheUtil() {
    }

    public synchronized static BitmapCacheUtil getInstance() {
        if (null == instance) {
            instance = new BitmapCacheUtil();
        }
        return instance;
    }

    public Bitmap getmInsertPicture() {
        return mInsertPicture;
    }

    public void setmInsertPicture(Bitmap mInsertPicture) {
        this.mInsertPicture = mInsertPicture;
    }
}
