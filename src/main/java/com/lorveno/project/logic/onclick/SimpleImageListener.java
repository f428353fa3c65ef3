/*
 * ImageListener with an empty onLoadComplete; subclasses may override it.
 */
package com.lorveno.project.logic.onclick;

import android.graphics.Bitmap;

public class SimpleImageListener implements ImageListener{
    @Override
    public void onLoadComplete(String url, Bitmap bitmap) {

    }
}
