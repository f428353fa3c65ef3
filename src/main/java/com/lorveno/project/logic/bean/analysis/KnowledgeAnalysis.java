package com.lorveno.project.logic.bean.analysis;

/**
 * 服务器应答的数据（HttpRequestParamHeaders.getKnowledgeData）
 */
public class KnowledgeAnalysis {
    private int nowpage;
    private int totalpage;
    private String id;
    private String ctime;
    private String add_time;
    private String status;
    private String title;
    private String content;
    private String lid;
    private String keyword;
    private String num;
    private String userId;
    private String username;

    public int getNowpage() {
        return nowpage;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public String getId() {
        return id;
    }

    public String getCtime() {
        return ctime;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLid() {
        return lid;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getNum() {
        return num;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }
}
