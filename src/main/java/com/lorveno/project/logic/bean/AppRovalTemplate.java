/*
 * Serializable record holding a string id, a numeric id, an owner id, several text fields, three
 * options and a service time. The no-argument constructor creates a new record: it generates sysId
 * through StringUtils.getUUID and takes primaryId from the login id held by GlobalPreference. The
 * full constructor rebuilds a record from given values without calling either helper.
 */
package com.lorveno.project.logic.bean;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.utils.StringUtils;

import java.io.Serializable;

public class AppRovalTemplate implements Serializable {
    /**
     * Kept fixed so serialized instances stay readable after compatible field changes; changing it
     * makes data serialized earlier unreadable.
     */
    private static final long serialVersionUID = 1123L;
    private int id;
    private String username;
    private String primaryId;
    private String name;
    private String process;
    private String type;
    private String state;
    private String url;
    private String optionstitle;
    private String options1;
    private String options2;
    private String options3;
    private String tellid;
    private String tellname;
    private String sendsms;
    private String share;
    /**
     * Public and also exposed by getSysId and setSysId, so code may write it directly; besides
     * primaryId, it is the only field the no-argument constructor fills.
     */
    public String sysId;
    private long serviceTime;

    /**
     * Calls CIOApplication.getInstance, so the application instance must be available whenever
     * this constructor runs.
     */
    public AppRovalTemplate() {
        sysId = StringUtils.getUUID();
        setPrimaryId(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID());
    }

    /**
     * Parameter order differs from field order (sysId, id, primaryId, process, state, type, name,
     * url, options1 to options3, sendsms, optionstitle, tellid, tellname, share, username,
     * serviceTime). With this many String parameters a swapped pair still compiles, so match each
     * argument by position.
     */
    public AppRovalTemplate(String sysId, int id, String primaryId, String process, String state, String type, String name, String url, String options1, String options2, String options3, String sendsms, String optionstitle, String tellid, String tellname, String share, String username, long serviceTime) {
        this.sysId = sysId;
        this.id = id;
        this.primaryId = primaryId;
        this.process = process;
        this.state = state;
        this.type = type;
        this.name = name;
        this.url = url;
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        this.sendsms = sendsms;
        this.optionstitle = optionstitle;
        this.tellid = tellid;
        this.tellname = tellname;
        this.share = share;
        this.username = username;
        this.serviceTime = serviceTime;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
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

    public String getPrimaryId() {
        return primaryId;
    }

    public String getProcess() {
        return process;
    }

    public String getSendsms() {
        return sendsms;
    }

    /**
     * serviceTime is the one long field; it is stored as given and never derived here.
     */
    public long getServiceTime() {
        return serviceTime;
    }

    public String getShare() {
        return share;
    }

    public String getState() {
        return state;
    }

    public String getSysId() {
        return sysId;
    }

    public String getTellid() {
        return tellid;
    }

    public String getTellname() {
        return tellname;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUsername() {
        return username;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptions1(String options1) {
        this.options1 = options1;
    }

    public void setOptions2(String options2) {
        this.options2 = options2;
    }

    public void setOptions3(String options3) {
        this.options3 = options3;
    }

    public void setOptionstitle(String optionstitle) {
        this.optionstitle = optionstitle;
    }

    /**
     * Overwrites the login id that the no-argument constructor set.
     */
    public void setPrimaryId(String primaryId) {
        this.primaryId = primaryId;
    }

    public void setProcess(String process) {
        this.process = process;
    }

    public void setSendsms(String sendsms) {
        this.sendsms = sendsms;
    }

    public void setServiceTime(long serviceTime) {
        this.serviceTime = serviceTime;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Replacing sysId here has the same effect as assigning the public field.
     */
    public void setSysId(String sysId) {
        this.sysId = sysId;
    }

    public void setTellid(String tellid) {
        this.tellid = tellid;
    }

    public void setTellname(String tellname) {
        this.tellname = tellname;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
