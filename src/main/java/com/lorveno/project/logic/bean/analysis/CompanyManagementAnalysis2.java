/*
 * Holds a reduced, Serializable company record: its nine fields match CompanyManagementAnalysis in
 * name and type, without the eid, userId, modifyId, pid, status, range, addtime, ctime and id
 * fields. Accessors store and return values unchanged, and num is a long that reads 0 until set.
 */
package com.lorveno.project.logic.bean.analysis;

import java.io.Serializable;

public class CompanyManagementAnalysis2 implements Serializable {

    private String address;
    private long num;
    private String company_name;
    private String industry;
    private String internet;
    private String fax;
    private String remark;
    private String telphone;
    private String email;

    public String getAddress() {
        return address;
    }

    public String getCompanyName() {
        return company_name;
    }

    public String getEmail() {
        return email;
    }

    public String getFax() {
        return fax;
    }

    public String getIndustry() {
        return industry;
    }

    public String getInternet() {
        return internet;
    }

    public long getNum() {
        return num;
    }

    public String getRemark() {
        return remark;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Same naming split as in CompanyManagementAnalysis: the field is company_name but the
     * accessors use CompanyName, so property-based and field-based tools see different names.
     */
    public void setCompanyName(String company_name) {
        this.company_name = company_name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setInternet(String internet) {
        this.internet = internet;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }
}
