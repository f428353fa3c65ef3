/*
 * 替身：抖音开放平台 SDK 的替身：本机没有抖音，分享/授权请求返回 false。
 */
package com.bytedance.sdk.open.aweme.common.model;

/** 请求 */
public abstract class BaseReq {
    public abstract int getType();
}
