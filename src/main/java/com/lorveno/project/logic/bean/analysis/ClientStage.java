package com.lorveno.project.logic.bean.analysis;

/**
 * 服务器应答的数据：客户阶段（Info/getStageSet）
 */
public class ClientStage {

    private String id;
    private String title;
    private String status;
    private String ctime;
    private String num;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getCtime() {
        return ctime;
    }

    public String getNum() {
        return num;
    }
}
