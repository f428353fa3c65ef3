package com.lorveno.project.logic.bean.analysis;

/**
 * 服务器应答的数据（HttpRequestParamHeaders.getCompanyManagementRecordList）
 * 公司的一条操作记录：mark 为操作类型，ctime 为时间，其余为当时的公司资料；title、content 由页面填写。
 */
public class CompanyManagementRecordAnalysis {
    private String userid;
    private String username;
    private int mark;
    private long ctime;
    private String title;
    private String content;
    private String company_name;
    private String industry;
    private String telphone;
    private String fax;
    private String email;
    private String internet;
    private String address;
    private String remark;

    public String getUserId() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getMark() {
        return mark;
    }

    public long getCtime() {
        return ctime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getIndustry() {
        return industry;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getFax() {
        return fax;
    }

    public String getEmail() {
        return email;
    }

    public String getInternet() {
        return internet;
    }

    public String getAddress() {
        return address;
    }

    public String getRemark() {
        return remark;
    }
}
