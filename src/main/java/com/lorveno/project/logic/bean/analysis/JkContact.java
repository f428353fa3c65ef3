package com.lorveno.project.logic.bean.analysis;

/**
 * 服务器应答的数据（HttpRequestParamHeaders.getJKNearList）
 */
public class JkContact {
    private String mid;
    private String phone;
    private String status;
    private String begintime;

    public String getMid() {
        return mid;
    }

    public String getPhone() {
        return phone;
    }

    public String getStatus() {
        return status;
    }

    public String getBegintime() {
        return begintime;
    }
}
