/*
 * Holds a label record with every value, including deletemark and indexs, kept as String;
 * accessors pass values straight through, and unlike ClientLabel there is no name fallback, so
 * getDepartmentname returns null until set.
 */
package com.lorveno.project.logic.bean.analysis;

public class CompanyLabel {

    private String ctime;
    /**
     * deletemark and indexs are text here but int in ClientLabel, so copying between the two needs
     * explicit parsing, which fails on null or non-numeric text.
     */
    private String deletemark;
    private String departmentname;
    private String indexs;
    private String eid;
    private String id;
    private String pid;

    public String getCtime() {
        return ctime;
    }

    public String getDeletemark() {
        return deletemark;
    }

    public String getDepartmentname() {
        return departmentname;
    }

    public String getEid() {
        return eid;
    }

    public String getId() {
        return id;
    }

    public String getIndexs() {
        return indexs;
    }

    public String getPid() {
        return pid;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setDeletemark(String deletemark) {
        this.deletemark = deletemark;
    }

    public void setDepartmentname(String departmentname) {
        this.departmentname = departmentname;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndexs(String indexs) {
        this.indexs = indexs;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
