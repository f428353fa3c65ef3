/*
 * 替身：Tiny 图片压缩库的替身：把图片解码后按质量重新压缩到缓存目录。
 */
package com.zxy.tiny.callback;

import android.graphics.Bitmap;

/** 压缩完成回调：是否成功、压缩后的图片与输出文件 */
public interface FileWithBitmapCallback {
    void callback(boolean isSuccess, Bitmap bitmap, String outfile);
}
