/*
 * 替身：旧版微信 SDK（com.tencent.mm.sdk）的替身：本机没有微信，发送请求返回 false。
 */
package com.tencent.mm.sdk.modelbase;

/** 发给微信的请求 */
public abstract class BaseReq {
    public String transaction;
    public String openId;

    public abstract int getType();
}
