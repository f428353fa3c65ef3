/*
 * Holds a label or group entry with int values ctime, deletemark, indexs, id and pid, all 0 until
 * set, and a name whose getter can fall back to a second stored name.
 */
package com.lorveno.project.logic.bean.analysis;

import com.lorveno.project.utils.StringUtils;

public class ClientLabel {


    private int ctime;
    private int deletemark;
    private String groupname;
    private int indexs;
    private String eid;
    private int id;
    private int pid;

    public int getCtime() {
        return ctime;
    }

    public int getDeletemark() {
        return deletemark;
    }

    public String getEid() {
        return eid;
    }

    // Falls back to the department name when no group name is set
    public String getGroupname() {
        if (StringUtils.isEmpty(groupname)) {
            return departmentname;
        } else {
            return groupname;
        }
    }

    public int getId() {
        return id;
    }

    public int getIndexs() {
        return indexs;
    }

    public int getPid() {
        return pid;
    }

    private String departmentname;

    public void setCtime(int ctime) {
        this.ctime = ctime;
    }

    public void setDeletemark(int deletemark) {
        this.deletemark = deletemark;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    /**
     * Writes the same value into both groupname and departmentname, so after this call the getter
     * returns that value whichever branch runs; departmentname has no setter of its own, so the
     * fallback yields a different value only when the fields were filled without going through
     * this method.
     */
    public void setGroupname(String groupname) {
        this.groupname = groupname;
        this.departmentname = groupname;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndexs(int indexs) {
        this.indexs = indexs;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }
}
