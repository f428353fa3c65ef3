/*
 * Plain data holder with ten properties, nine strings and one int. It runs no logic, so every
 * string stays null and isBinding stays 0 until its setter is called.
 */
package com.lorveno.project.logic.bean.analysis;

/**
 * Each getter and setter pair follows JavaBean naming, so a name-based mapper sees the properties
 * as description, isBinding, miniprogramType, path, thumbData, thumbUrl, title, userName,
 * webpageUrl and withShareTicket.
 */
public class WxBindInfo {
    private String description;
    /**
     * A plain int, not a boolean or Integer, so "not set" cannot be told apart from 0.
     */
    private int isBinding;
    private String miniprogramType;
    private String path;
    private String thumbData;
    private String thumbUrl;
    private String title;
    private String userName;
    private String webpageUrl;
    private String withShareTicket;

    public String getDescription() {
        return description;
    }

    public int getIsBinding() {
        return isBinding;
    }

    public String getMiniprogramType() {
        return miniprogramType;
    }

    public String getPath() {
        return path;
    }

    public String getThumbData() {
        return thumbData;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUserName() {
        return userName;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public String getWithShareTicket() {
        return withShareTicket;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIsBinding(int isBinding) {
        this.isBinding = isBinding;
    }

    public void setMiniprogramType(String miniprogramType) {
        this.miniprogramType = miniprogramType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setThumbData(String thumbData) {
        this.thumbData = thumbData;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWebpageUrl(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }

    public void setWithShareTicket(String withShareTicket) {
        this.withShareTicket = withShareTicket;
    }
}
