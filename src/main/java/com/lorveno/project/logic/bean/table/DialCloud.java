/*
 * Row-style bean for a dialing setting: call type, phone, assignment fields, name, call mode and
 * the owning login ID. The no-arg constructor takes primaryId from the stored login ID, while the
 * full constructor copies every value as given and reads no preferences.
 */
package com.lorveno.project.logic.bean.table;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.GlobalPreference;

/**
 * 拨号云助手.
 */
public class DialCloud {

    /**
     * Boxed Long, so callType can be null, unlike callMode, which defaults to 1 on the no-arg
     * path.
     */
    private Long callType;
    private String xPhone;
    private String assign, assigns, name, primaryId;
    private int callMode = 1;

    public DialCloud() {
        primaryId = GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID();
    }

    /**
     * Builds an instance from known values; callMode and primaryId come only from the arguments
     * here.
     */
    public DialCloud(Long callType, String xPhone, String assign, String assigns, String name, int callMode,
            String primaryId) {
        this.callType = callType;
        this.xPhone = xPhone;
        this.assign = assign;
        this.assigns = assigns;
        this.name = name;
        this.callMode = callMode;
        this.primaryId = primaryId;
    }

    public String getAssign() {
        return assign;
    }

    public String getAssigns() {
        return assigns;
    }

    public int getCallMode() {
        return callMode;
    }

    public Long getCallType() {
        return callType;
    }

    public String getName() {
        return name;
    }

    public String getPrimaryId() {
        return primaryId;
    }

    /**
     * getXPhone and getxPhone, like setXPhone and setxPhone, read and write the same xPhone field.
     */
    public String getXPhone() {
        return xPhone;
    }

    public String getxPhone() {
        return xPhone;
    }

    public void setAssign(String assign) {
        this.assign = assign;
    }

    public void setAssigns(String assigns) {
        this.assigns = assigns;
    }

    public void setCallMode(int callMode) {
        this.callMode = callMode;
    }

    public void setCallType(Long callType) {
        this.callType = callType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrimaryId(String primaryId) {
        this.primaryId = primaryId;
    }

    public void setXPhone(String xPhone) {
        this.xPhone = xPhone;
    }

    public void setxPhone(String xPhone) {
        this.xPhone = xPhone;
    }

}
