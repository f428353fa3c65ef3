/*
 * 替身：外部 SDK 的替身。
 */
package com.yuntongxun.ecsdk;

/** 消息体基类 */
public abstract class ECMessageBody {
}
