/*
 * 替身：TakePhoto 拍照/选图库的替身：用系统 Intent 选图、裁剪，结果经回调交回，按配置压缩。
 */
package com.jph.takephoto.model;

/** 选图选项：是否用自带相册、是否纠正图片旋转 */
public class TakePhotoOptions {
    private boolean withOwnGallery;
    private boolean correctImage;

    public boolean isWithOwnGallery() { return withOwnGallery; }
    public boolean isCorrectImage() { return correctImage; }

    public static class Builder {
        private final TakePhotoOptions options = new TakePhotoOptions();

        public Builder setWithOwnGallery(boolean withOwnGallery) { options.withOwnGallery = withOwnGallery; return this; }
        public Builder setCorrectImage(boolean correctImage) { options.correctImage = correctImage; return this; }
        public TakePhotoOptions create() { return options; }
    }
}
