/*
 * 替身：TakePhoto 拍照/选图库的替身：用系统 Intent 选图、裁剪，结果经回调交回，按配置压缩。
 */
package com.jph.takephoto.model;

import java.util.ArrayList;

/** 一次选图的结果 */
public class TResult {
    private final ArrayList<TImage> images;

    public TResult(ArrayList<TImage> images) { this.images = images; }

    public ArrayList<TImage> getImages() { return images; }
    public TImage getImage() { return images.isEmpty() ? null : images.get(0); }
}
