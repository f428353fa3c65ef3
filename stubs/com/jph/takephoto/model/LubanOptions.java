/*
 * 替身：TakePhoto 拍照/选图库的替身：用系统 Intent 选图、裁剪，结果经回调交回，按配置压缩。
 */
package com.jph.takephoto.model;

/** 按宽高上限与大小上限压缩的参数（单位：像素、字节） */
public class LubanOptions {
    private int maxWidth;
    private int maxHeight;
    private int maxSize;

    public int getMaxWidth() { return maxWidth; }
    public int getMaxHeight() { return maxHeight; }
    public int getMaxSize() { return maxSize; }

    public static class Builder {
        private final LubanOptions options = new LubanOptions();

        public Builder setMaxWidth(int maxWidth) { options.maxWidth = maxWidth; return this; }
        public Builder setMaxHeight(int maxHeight) { options.maxHeight = maxHeight; return this; }
        public Builder setMaxSize(int maxSize) { options.maxSize = maxSize; return this; }
        public LubanOptions create() { return options; }
    }
}
