/*
 * Holds a card record whose fields are all String and is marked Serializable; it is shaped for
 * Gson, with one field renamed through an annotation, and every accessor returns or stores its
 * value unchanged.
 */
package com.lorveno.project.logic.bean.analysis;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding, removing
 * or retyping a field changes it, and reading previously serialized bytes then fails with
 * InvalidClassException.
 */
public class CompanyCardBean implements Serializable {

    private String status;
    private String title;
    private String eid;
    private String stime;
    private String ctime;
    private String brif;
    private String pid;
    private String result;
    private String company_name;

    @SerializedName("default")
    private String defaultX;

    private String cardname;
    private String systatus;
    private String id;
    private String codename;

    public String getBrif() {
        return brif;
    }

    public String getCardname() {
        return cardname;
    }

    public String getCodename() {
        return codename;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getCtime() {
        return ctime;
    }

    public String getDefaultX() {
        return defaultX;
    }

    public String getEid() {
        return eid;
    }

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public String getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public String getStime() {
        return stime;
    }

    public String getSystatus() {
        return systatus;
    }

    public String getTitle() {
        return title;
    }

    public void setBrif(String brif) {
        this.brif = brif;
    }

    public void setCardname(String cardname) {
        this.cardname = cardname;
    }

    public void setCodename(String codename) {
        this.codename = codename;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setDefaultX(String defaultX) {
        this.defaultX = defaultX;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public void setSystatus(String systatus) {
        this.systatus = systatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
