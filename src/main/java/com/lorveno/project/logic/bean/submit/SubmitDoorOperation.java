/*
 * Record of one door operation. The fuller constructor maps its parameter names onto differently
 * named fields.
 */
package com.lorveno.project.logic.bean.submit;

public class SubmitDoorOperation {
    public int id, sysId, way, status;
    /**
     * Start as empty strings, not null.
     */
    public String name = "", did = "";
    public long opentime, starttime;

    /**
     * Leaves the ints and longs at 0 and name and did empty.
     */
    public SubmitDoorOperation() {

    }

    /**
     * opentag goes into way, createman into name and createid into did.
     */
    public SubmitDoorOperation(int id, int sysId, int opentag, int status, String createman, String createid, long opentime, long starttime) {
        this.id = id;
        this.sysId = sysId;
        this.way = opentag;
        this.status = status;
        this.name = createman;
        this.did = createid;
        this.opentime = opentime;
        this.starttime = starttime;
    }

    public String getDid() {
        return did;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getOpentime() {
        return opentime;
    }

    public long getStarttime() {
        return starttime;
    }

    public int getStatus() {
        return status;
    }

    public int getSysId() {
        return sysId;
    }

    public int getWay() {
        return way;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpentime(long opentime) {
        this.opentime = opentime;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSysId(int sysId) {
        this.sysId = sysId;
    }

    public void setWay(int way) {
        this.way = way;
    }
}
