/*
 * 替身：TakePhoto 拍照/选图库的替身：用系统 Intent 选图、裁剪，结果经回调交回，按配置压缩。
 */
package com.jph.takephoto.compress;

import com.jph.takephoto.model.LubanOptions;

/** 压缩配置：大小上限（字节）、长边像素上限、是否保留原图 */
public class CompressConfig {
    private int maxSize = 100 * 1024;
    private int maxPixel = 1200;
    private boolean enableReserveRaw = true;

    public static CompressConfig ofLuban(LubanOptions options) {
        CompressConfig config = new CompressConfig();
        if (options.getMaxSize() > 0) config.maxSize = options.getMaxSize();
        int pixel = Math.max(options.getMaxWidth(), options.getMaxHeight());
        if (pixel > 0) config.maxPixel = pixel;
        return config;
    }

    public int getMaxSize() { return maxSize; }
    public int getMaxPixel() { return maxPixel; }
    public boolean isEnableReserveRaw() { return enableReserveRaw; }

    public void enableReserveRaw(boolean enableReserveRaw) { this.enableReserveRaw = enableReserveRaw; }

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) { config.maxSize = maxSize; return this; }
        public Builder setMaxPixel(int maxPixel) { config.maxPixel = maxPixel; return this; }
        public Builder enableReserveRaw(boolean enableReserveRaw) { config.enableReserveRaw = enableReserveRaw; return this; }
        public CompressConfig create() { return config; }
    }
}
