package com.lorveno.project.logic.callback;

import android.graphics.Bitmap;

/**
 * 图片加载完成的回调：加载器交出 url 与位图后依次调用 onBitmapLoaded、onLoaded，
 * 页面按需覆盖其中一个（例如把位图存到列表项上供预览）.
 */
public class BitmapLoadListener extends BitmapSaver {

    @Override
    public void saveBitmap(String url, Bitmap bitmap) {
        onBitmapLoaded(url, bitmap);
    }

    public void onBitmapLoaded(String url, Bitmap bitmap) {
        onLoaded(url, bitmap);
    }

    public void onLoaded(String imageUri, Bitmap loadedImage) {
    }
}
