/*
 * Holds two strings, success_id and sysId, as a mutable bean whose getters return exactly what the
 * setters stored, null until set.
 */
package com.lorveno.project.logic.bean.analysis;

public class AppRovalTransferBean {

    private String success_id;
    private String sysId;

    public String getSuccess_id() {
        return success_id;
    }

    public String getSysId() {
        return sysId;
    }

    public void setSuccess_id(String success_id) {
        this.success_id = success_id;
    }

    public void setSysId(String sysId) {
        this.sysId = sysId;
    }
}
