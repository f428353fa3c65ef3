package com.lorveno.project.ui.message.ui.sms.model;

import java.io.Serializable;

/**
 * 一条短信消息（CioSMS 表的一行，nickName 来自联系人表）
 */
public class SMSBean implements Serializable {

    private int id;
    private String content;
    private long eventtime;
    private boolean read;
    private String tophone;
    private String nickName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getEventtime() {
        return eventtime;
    }

    public void setEventtime(long eventtime) {
        this.eventtime = eventtime;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getTophone() {
        return tophone;
    }

    public void setTophone(String tophone) {
        this.tophone = tophone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
