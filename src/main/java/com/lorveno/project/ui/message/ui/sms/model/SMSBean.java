package com.lorveno.project.ui.message.ui.sms.model;

import java.io.Serializable;

/**
 * 一条短信：CioSMS 表的一行，也是服务器推送（code 1000/1001）的短信 JSON
 */
public class SMSBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    /** 对方手机号 */
    private String tophone;
    private String content;
    /** 时间戳 */
    private long eventtime;
    private boolean isRead;
    /** 对方姓名（来自 UserInfo，不存入 CioSMS） */
    private String nickName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTophone() {
        return tophone;
    }

    public void setTophone(String tophone) {
        this.tophone = tophone;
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
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
