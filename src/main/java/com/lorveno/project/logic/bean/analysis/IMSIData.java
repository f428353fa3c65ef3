/*
 * A serializable record that ties a system id and a login id to a phone number and an IMEI. The
 * no-argument constructor fills both ids itself, using a fresh UUID and the login id kept in
 * GlobalPreference. The four-argument constructor takes every field as given.
 */
package com.lorveno.project.logic.bean.analysis;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.utils.StringUtils;

import java.io.Serializable;

public class IMSIData implements Serializable{

    /**
     * It is fixed at 1 so that serialized instances stay readable across builds. Change it only
     * when the field layout changes incompatibly.
     */
    private static final long serialVersionUID = 1L;


    /**
     * 系统中每条IMSI数据的唯一id
     */
    public String sysId;
    private String primaryId;
    private String phone;
    private String imei;

    /**
     * This reads the application singleton's preferences for the login id. Phone and IMEI stay
     * null until they are set.
     */
    public IMSIData(){
        this.sysId = StringUtils.getUUID();
        this.primaryId = GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID();
    }

    public IMSIData(String sysId, String primaryId, String phone, String imei){
        this.sysId = sysId;
        this.primaryId = primaryId;
        this.phone = phone;
        this.imei = imei;
    }

    public String getImei() {
        return imei;
    }

    public String getPhone() {
        return phone;
    }

    public String getPrimaryId() {
        return primaryId;
    }

    public String getSysId() {
        return sysId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrimaryId(String primaryId) {
        this.primaryId = primaryId;
    }

    public void setSysId(String sysId) {
        this.sysId = sysId;
    }

}
