package com.lorveno.project.logic.bean.analysis;

/**
 * 服务器应答的数据：消息通知（Info/get_news_notice）
 */
public class NewsNotice {

    private String id;
    private String ctime;
    private String userId;
    private String userName;
    private String content;
    private String linkman;
    private String type;
    private String remark;

    public String getId() {
        return id;
    }

    public String getCtime() {
        return ctime;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getType() {
        return type;
    }

    public String getRemark() {
        return remark;
    }
}
