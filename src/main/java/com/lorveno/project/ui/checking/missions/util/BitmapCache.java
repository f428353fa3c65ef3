package com.lorveno.project.ui.checking.missions.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * 相册格子的图片缓存：后台解码（有缩略图用缩略图，否则缩小原图），回到主线程回调
 */
public class BitmapCache {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final HashMap<String, SoftReference<Bitmap>> imageCache = new HashMap<>();

    public interface BitmapDisplayCallback {
        void onBitmapLoaded(ImageView imageView, Bitmap bitmap, Object... params);
    }

    public void displayBmp(final ImageView imageView, final String thumbPath, final String sourcePath, final BitmapDisplayCallback callback) {
        if (TextUtils.isEmpty(thumbPath) && TextUtils.isEmpty(sourcePath)) {
            return;
        }
        final String path = TextUtils.isEmpty(thumbPath) ? sourcePath : thumbPath;
        SoftReference<Bitmap> reference = imageCache.get(path);
        Bitmap cached = reference == null ? null : reference.get();
        if (cached != null) {
            callback.onBitmapLoaded(imageView, cached, sourcePath);
            return;
        }
        imageView.setImageBitmap(null);
        new Thread() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(path, 256);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) imageCache.put(path, new SoftReference<>(bitmap));
                        callback.onBitmapLoaded(imageView, bitmap, sourcePath);
                    }
                });
            }
        }.start();
    }

    /** 按不超过 size 像素的边长缩小后解码 */
    private static Bitmap decode(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > size || options.outHeight / sample > size) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
