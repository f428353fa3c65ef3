package com.lorveno.project.ui.checking.missions.util;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.Serializable;

/**
 * 相册中的一张图片
 */
public class ImageItem implements Serializable {
    public String imageId;
    public String thumbnailPath;
    public String imagePath;
    private transient Bitmap bitmap;

    /** 首次读取时从 imagePath 缩小解码并缓存 */
    public Bitmap getBitmap() {
        if (bitmap == null) {
            try {
                bitmap = Bimp.revitionImageSize(imagePath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
