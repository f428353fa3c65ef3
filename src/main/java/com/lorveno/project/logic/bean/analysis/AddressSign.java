/*
 * Holds id, eid, userId and imei strings plus a ctime long as a mutable bean whose accessors store
 * and return values unchanged.
 */
package com.lorveno.project.logic.bean.analysis;

public class AddressSign {

    private String id;
    private String eid;
    private String userId;
    private String imei;
    /**
     * Being a primitive long, ctime reads 0 until setCtime is called rather than null.
     */
    private long ctime;

    public long getCtime() {
        return ctime;
    }

    public String getEid() {
        return eid;
    }

    public String getId() {
        return id;
    }

    public String getImei() {
        return imei;
    }

    public String getUserId() {
        return userId;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
