package com.lorveno.project.ui.checking.missions.util;

import java.util.List;

/**
 * 相册（一个图片目录）
 */
public class ImageBucket {
    public int count = 0;
    public String bucketName;
    public List<ImageItem> imageList;
}
