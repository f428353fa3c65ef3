/*
 * Holds one client calendar entry: the user, the chat time, a begin date, a free-text record and a
 * task tag. Times and dates stay as text in the sample's formats, with minute precision for
 * chattime and date only for begintime, and are not parsed here.
 */
package com.lorveno.project.logic.bean.analysis;

public class JKClientCalendar {

    /**
     * username :
     * chattime : 2019-01-04 16:26
     * begintime : 2019-09-05
     * record : 编号-                              结果-  首电标记                                               过程-  电话进展                                                  下次行动计划-
     * task_tag : 1
     */

    private String username;
    private String chattime;
    private String begintime;
    /**
     * record can carry runs of padding spaces between its labelled parts, as the sample shows, so
     * display code may need to trim or collapse them.
     */
    private String record;
    /**
     * task_tag is an int while every other field is a String, so a missing key leaves it at 0.
     */
    private int task_tag;

    public String getBegintime() {
        return begintime;
    }

    public String getChattime() {
        return chattime;
    }

    public String getRecord() {
        return record;
    }

    public int getTask_tag() {
        return task_tag;
    }

    public String getUsername() {
        return username;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public void setChattime(String chattime) {
        this.chattime = chattime;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public void setTask_tag(int task_tag) {
        this.task_tag = task_tag;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
