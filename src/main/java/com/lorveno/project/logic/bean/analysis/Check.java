package com.lorveno.project.logic.bean.analysis;

/**
 * 外勤签到提交结果：服务器回传已保存的本地记录 sysID.
 */
public class Check {

    private String sysID;

    public String getSysID() {
        return sysID;
    }

    public void setSysID(String sysID) {
        this.sysID = sysID;
    }
}
