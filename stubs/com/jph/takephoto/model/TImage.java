/*
 * 替身：TakePhoto 拍照/选图库的替身：用系统 Intent 选图、裁剪，结果经回调交回，按配置压缩。
 */
package com.jph.takephoto.model;

/** 一张选中的图片：原图路径与压缩后路径（未压缩时为空） */
public class TImage {
    private final String originalPath;
    private String compressPath;

    public TImage(String originalPath) { this.originalPath = originalPath; }

    public String getOriginalPath() { return originalPath; }
    public String getCompressPath() { return compressPath; }
    public void setCompressPath(String compressPath) { this.compressPath = compressPath; }
}
