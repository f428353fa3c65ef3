package com.lorveno.project.ui.checking.missions.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;


import java.io.IOException;
import java.util.ArrayList;

/**
 * 图片选择与缩放.
 */
public class Bimp {

    /** 最多可选图片数 */
    public static int max = 0;

    /** 已选图片 */
    public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<>();

    /** 按不超过 1000 像素的边长缩小后解码图片 */
    public static Bitmap revitionImageSize(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("无法读取图片: " + path);
        }
        int sample = 1;
        while ((options.outWidth / sample) > 1000 || (options.outHeight / sample) > 1000) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
