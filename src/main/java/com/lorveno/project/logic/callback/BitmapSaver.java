/*
 * Class exposing saveBitmap, which takes a file name and a bitmap.
 */
package com.lorveno.project.logic.callback;

import android.graphics.Bitmap;

public class BitmapSaver {
    public void saveBitmap(String fileName, Bitmap bitmap) {
    }
}
