/*
 * 替身：容联云通讯 IM SDK 的替身：没有服务器，连接与发送一律回报未连接/错误。
 */
package com.yuntongxun.ecsdk;

/** 消息管理（只有连上服务器后才有；替身中不会连上） */
public class ECChatManager {
    public interface OnSetPersonInfoListener {
        void onSetPersonInfoComplete(ECError error, int version);
    }

    public void setPersonInfo(PersonInfo info, OnSetPersonInfoListener listener) {
        listener.onSetPersonInfoComplete(ECError.noServer(), 0);
    }
}
