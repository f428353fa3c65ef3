/*
 * Plain holder for one label entry: an id, a pid, a group name, a creation time kept as text, and
 * an int deletemark, with only getters and setters. Unlike OutAttendInfo it is not Serializable.
 */
package com.lorveno.project.logic.bean.analysis;

public class PersonalLabel {

    private String ctime;
    private String id;
    private String pid;
    private String groupname;
    /**
     * An int, so it reads 0 when never set; this class gives no value any meaning.
     */
    private int deletemark;

    public String getCtime() {
        return ctime;
    }

    public int getDeletemark() {
        return deletemark;
    }

    public String getGroupname() {
        return groupname;
    }

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setDeletemark(int deletemark) {
        this.deletemark = deletemark;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
