/*
 * Callback taking a tips string and a Bitmap when an image load completes.
 */
package com.lorveno.project.logic.onclick;

import android.graphics.Bitmap;

/**
 * @info 图片加载监听接口.
 */

public interface ImageListener {

    void onLoadComplete(String tips, Bitmap bitmap);
}
