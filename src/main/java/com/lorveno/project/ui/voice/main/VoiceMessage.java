/*
 * Holds one chat entry for the voice screen: a sender id, text, creation time and a content type
 * that defaults to 0. It also holds optional user, keyword and prompt payloads, which only the
 * setters for that content fill.
 */
package com.lorveno.project.ui.voice.main;

import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.analysis.VoiceKeyword;

import java.util.ArrayList;
import java.util.List;

public class VoiceMessage {
    private int sender;
    private String text;
    private long timestamp;
    private int contentType = 0;
    private List<UserInfoBean> userInfos;
    private List<VoiceKeyword> keywords;
    private String prompt;

    public VoiceMessage() {

    }

    /**
     * This constructor stamps the current time; the no-argument one leaves sender and timestamp at
     * 0 and text null.
     */
    public VoiceMessage(int sender, String text) {
        setSender(sender);
        setTimestamp(System.currentTimeMillis());
        setText(text);
    }

    public List<UserInfoBean> getUserInfos() {
        return userInfos;
    }

    public void setSender(int sender) {
        this.sender = sender;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * The list is created on the first add, so getUserInfos stays null until a user is added or a
     * list is set.
     */
    public void addUserInfo(UserInfoBean userInfoBean) {
        if (userInfos == null) {
            userInfos = new ArrayList<>();
        }
        userInfos.add(userInfoBean);
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUserInfos(List<UserInfoBean> infos) {
        // Stores the caller's list itself, replacing any list built by addUserInfo.
        userInfos = infos;
    }

    public int getSender() {
        return sender;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setKeywords(List<VoiceKeyword> keywords) {
        this.keywords = keywords;
    }

    public String getText() {
        return text;
    }

    public int getContentType() {
        return contentType;
    }

    public List<VoiceKeyword> getKeywords() {
        return keywords;
    }

    public String getPrompt() {
        return prompt;
    }
}
