/*
 * 替身：容联云通讯 IM SDK 的替身：一条消息（收发双方、类型、消息体与状态）。
 */
package com.yuntongxun.ecsdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

/** 一条消息 */
public class ECMessage implements Parcelable {
    public enum Type { TXT, IMAGE, FILE, VOICE, VIDEO }

    public enum Direction { SEND, RECEIVE }

    public enum MessageStatus { SENDING, SUCCESS, FAILED, RECEIVE }

    private final Type type;
    private String msgId = UUID.randomUUID().toString();
    private Direction direction = Direction.SEND;
    private MessageStatus msgStatus = MessageStatus.SENDING;
    private ECMessageBody body;
    private String from;
    private String to;
    private String userData;

    private ECMessage(Type type) {
        this.type = type;
    }

    public static ECMessage createECMessage(Type type) {
        return new ECMessage(type);
    }

    public Type getType() { return type; }
    public String getMsgId() { return msgId; }
    public Direction getDirection() { return direction; }
    public void setDirection(Direction direction) { this.direction = direction; }
    public MessageStatus getMsgStatus() { return msgStatus; }
    public void setMsgStatus(MessageStatus status) { msgStatus = status; }
    public ECMessageBody getBody() { return body; }
    public void setBody(ECMessageBody body) { this.body = body; }
    public String getForm() { return from; }
    public void setFrom(String from) { this.from = from; }
    public String getTo() { return to; }
    public void setTo(String to) { this.to = to; }
    public String getUserData() { return userData; }
    public void setUserData(String userData) { this.userData = userData; }

    /** 只带文本消息体跨进程传递（文件消息体只传本地路径） */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type.name());
        dest.writeString(msgId);
        dest.writeString(direction.name());
        dest.writeString(msgStatus.name());
        dest.writeString(from);
        dest.writeString(to);
        dest.writeString(userData);
        dest.writeString(body instanceof com.yuntongxun.ecsdk.im.ECTextMessageBody ? ((com.yuntongxun.ecsdk.im.ECTextMessageBody) body).getMessage() : null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ECMessage> CREATOR = new Creator<ECMessage>() {
        @Override
        public ECMessage createFromParcel(Parcel in) {
            ECMessage message = new ECMessage(Type.valueOf(in.readString()));
            message.msgId = in.readString();
            message.direction = Direction.valueOf(in.readString());
            message.msgStatus = MessageStatus.valueOf(in.readString());
            message.from = in.readString();
            message.to = in.readString();
            message.userData = in.readString();
            String text = in.readString();
            if (text != null) {
                message.body = new com.yuntongxun.ecsdk.im.ECTextMessageBody(text);
            }
            return message;
        }

        @Override
        public ECMessage[] newArray(int size) {
            return new ECMessage[size];
        }
    };
}
