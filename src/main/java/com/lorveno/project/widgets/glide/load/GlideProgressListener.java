/*
 * Callback that receives an image load's download progress as an integer percentage.
 */
package com.lorveno.project.widgets.glide.load;

/**
 * Glide加载图片进度监听类
 */
public interface GlideProgressListener {
    void onProgress(int progress);
}
