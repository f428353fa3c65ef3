/*
 * 替身：外部 SDK 的替身。
 */
package com.yuntongxun.ecsdk;

/** 收到消息的回调（发给登录账号的消息） */
public interface OnChatReceiveListener {
    void OnReceivedMessage(ECMessage message);
}
