/*
 * Holds a company record for Java serialization, mixing text details with long values num,
 * addtime, ctime and id that are 0 until set. Accessors pass values straight through without
 * checks, and the company name is exposed as getCompanyName and setCompanyName even though the
 * field is company_name.
 */
package com.lorveno.project.logic.bean.analysis;

import java.io.Serializable;

/**
 * Like CompanyCardBean it declares no serialVersionUID, so changing the field set changes the
 * computed one and breaks reading data serialized before the change.
 */
public class CompanyManagementAnalysis implements Serializable {

    private String address;
    /**
     * num, addtime, ctime and id are primitive long, so an unset value reads 0 rather than null,
     * and a null from any source cannot be held in them.
     */
    private long num;
    private long addtime;
    private String eid;
    private String company_name;
    private String userId;
    private String modifyId;
    private String industry;
    private String internet;
    private String fax;
    private long ctime;
    private String status;
    private String remark;
    /**
     * telphone keeps this spelling in the field and both accessors; renaming it changes the name
     * seen by any code that binds by field or property name.
     */
    private String telphone;
    private long id;
    private String pid;
    private String range;
    private String email;

    public String getAddress() {
        return address;
    }

    public long getAddtime() {
        return addtime;
    }

    /**
     * Bean introspection sees this as property companyName, while tools that read fields see
     * company_name; code relying on either name breaks if the other side is renamed to match.
     */
    public String getCompanyName() {
        return company_name;
    }

    public long getCtime() {
        return ctime;
    }

    public String getEid() {
        return eid;
    }

    public String getEmail() {
        return email;
    }

    public String getFax() {
        return fax;
    }

    public long getId() {
        return id;
    }

    public String getIndustry() {
        return industry;
    }

    public String getInternet() {
        return internet;
    }

    public String getModifyId() {
        return modifyId;
    }

    public long getNum() {
        return num;
    }

    public String getPid() {
        return pid;
    }

    public String getRange() {
        return range;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getUserId() {
        return userId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public void setCompanyName(String company_name) {
        this.company_name = company_name;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setInternet(String internet) {
        this.internet = internet;
    }

    public void setModifyId(String modifyId) {
        this.modifyId = modifyId;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
