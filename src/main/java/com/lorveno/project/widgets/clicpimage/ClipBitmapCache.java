/*
 * Process-wide slot for one Bitmap, created lazily by getInstance, which is synchronized on the
 * class. The clip fragment stores its result here before returning, and a reader takes it with
 * getBitmap and can drop it with clear.
 */
package com.lorveno.project.widgets.clicpimage;

import android.graphics.Bitmap;

public class ClipBitmapCache {
    private static ClipBitmapCache instance;
    private Bitmap bitmap;

    private ClipBitmapCache() {

    }

    public synchronized static ClipBitmapCache getInstance() {
        if (null == instance) {
            instance = new ClipBitmapCache();
        }
        return instance;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void clear() {
        this.bitmap = null;
    }
}
