package com.lorveno.project.logic.bean.analysis;

/**
 * 服务器应答的数据：意见反馈列表（Info/getAllFeedBack）
 */
public class FeedBackList {

    private int nowpage;
    private int totalpage;
    private String id;
    private String content;
    private String backcontent;
    private String img;
    private String status;
    private String ctime;

    public int getNowpage() {
        return nowpage;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getBackcontent() {
        return backcontent;
    }

    public String getImg() {
        return img;
    }

    public String getStatus() {
        return status;
    }

    public String getCtime() {
        return ctime;
    }
}
