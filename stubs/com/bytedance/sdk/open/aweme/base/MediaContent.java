/*
 * 替身：抖音开放平台 SDK 的替身：分享内容。
 */
package com.bytedance.sdk.open.aweme.base;

/** 分享内容 */
public class MediaContent {
    public ImageObject mMediaObject;
}
