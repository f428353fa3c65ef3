/*
 * 替身：旧版微信 SDK（com.tencent.mm.sdk）的替身：本机没有微信，发送请求返回 false。
 */
package com.tencent.mm.sdk.modelmsg;

/** 网页分享内容 */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
