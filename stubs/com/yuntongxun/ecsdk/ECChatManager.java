/*
 * 替身：容联云通讯 IM SDK 的替身：消息与个人资料交给内存中的 IM 服务器（IMServer），结果在主线程回调。
 */
package com.yuntongxun.ecsdk;

import android.text.TextUtils;

/** 消息管理（登录后才有），以登录账号的身份发送 */
public class ECChatManager {
    private final String user;

    ECChatManager(String user) {
        this.user = user;
    }

    public interface OnSetPersonInfoListener {
        void onSetPersonInfoComplete(ECError error, int version);
    }

    /** 保存个人资料，回报新的资料版本（从 1 起，每次加 1） */
    public void setPersonInfo(final PersonInfo info, final OnSetPersonInfoListener listener) {
        IMServer.post(new Runnable() {
            @Override
            public void run() {
                listener.onSetPersonInfoComplete(IMServer.ok(), IMServer.setPersonInfo(user, info));
            }
        });
    }

    public interface OnSendMessageListener {
        void onSendMessageComplete(ECError error, ECMessage message);
    }

    /**
     * 发送消息：发件人是登录账号；发往群（g 开头）时群须存在且自己是群成员。
     * 成功时消息状态为 SUCCESS 并保存在服务器上（收信人正是登录账号时交给它的接收者），失败为 FAILED
     */
    public void sendMessage(final ECMessage message, final OnSendMessageListener listener) {
        message.setFrom(user);
        message.setDirection(ECMessage.Direction.SEND);
        message.setMsgStatus(ECMessage.MessageStatus.SENDING);
        IMServer.post(new Runnable() {
            @Override
            public void run() {
                String to = message.getTo();
                ECError error = IMServer.ok();
                if (TextUtils.isEmpty(to)) {
                    error = new ECError(ECError.NO_RECEIVER, "没有收信人");
                } else if (to.startsWith("g")) {
                    if (IMServer.group(to) == null) {
                        error = new ECError(ECError.GROUP_NOT_EXIST, "群组不存在");
                    } else if (!IMServer.isMember(to, user)) {
                        error = new ECError(ECError.NOT_GROUP_MEMBER, "不是群成员");
                    }
                }
                if (error.errorCode == ECError.SUCCESS) {
                    message.setMsgStatus(ECMessage.MessageStatus.SUCCESS);
                    IMServer.storeMessage(message);
                    ECDevice.deliver(message);
                } else {
                    message.setMsgStatus(ECMessage.MessageStatus.FAILED);
                }
                if (listener != null) {
                    listener.onSendMessageComplete(error, message);
                }
            }
        });
    }
}
