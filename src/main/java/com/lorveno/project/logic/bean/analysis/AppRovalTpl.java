package com.lorveno.project.logic.bean.analysis;

/**
 * 服务器应答的数据：审批模板（Info/getTplData）
 */
public class AppRovalTpl {

    private String id;
    private String name;
    private String type;
    private String process;
    private String url;
    private String options1;
    private String options2;
    private String options3;
    private String optionstitle;
    private String sendsms;
    private String tellid;
    private String tellname;
    private String share;
    private String username;
    private String userId;
    private String ctime;
    private String setting;
    private String state;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getProcess() {
        return process;
    }

    public String getUrl() {
        return url;
    }

    public String getOptions1() {
        return options1;
    }

    public String getOptions2() {
        return options2;
    }

    public String getOptions3() {
        return options3;
    }

    public String getOptionstitle() {
        return optionstitle;
    }

    public String getSendsms() {
        return sendsms;
    }

    public String getTellid() {
        return tellid;
    }

    public String getTellname() {
        return tellname;
    }

    public String getShare() {
        return share;
    }

    public String getUsername() {
        return username;
    }

    public String getUserId() {
        return userId;
    }

    public String getCtime() {
        return ctime;
    }

    public String getSetting() {
        return setting;
    }

    public String getState() {
        return state;
    }
}
