/*
 * Holds one lock entry: its server id, lock id and name, community, key id, an attendance code, an
 * optional validity string and the owning login's primaryId. The no-arg constructor stamps a fresh
 * UUID as sysId and reads the login ID from global preferences, while the other two copy values as
 * given, the second one adding validity on top of the first.
 */
package com.lorveno.project.logic.bean;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.utils.StringUtils;

public class DoorInfo {

    /**
     * Needs the application instance and global preferences to be ready; every call gets a new
     * sysId.
     */
    public DoorInfo() {
        setSysId(StringUtils.getUUID());
        setPrimaryId(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID());
    }

    /**
     * Leaves validity null; use the eleven-argument form or setValidity to fill it.
     */
    public DoorInfo(String sysId, long id, int serviceTime, String userId, String lockId, String lockName,
            String community, String keyId, int attendance, String primaryId) {
        super();
        this.sysId = sysId;
        this.id = id;
        this.serviceTime = serviceTime;
        this.userId = userId;
        this.lockId = lockId;
        this.lockName = lockName;
        this.community = community;
        this.keyId = keyId;
        this.attendance = attendance;
        this.primaryId = primaryId;
    }

    public DoorInfo(String sysId, long id, int serviceTime, String userId, String lockId, String lockName,
            String community, String keyId, int attendance, String primaryId, String validity) {
        // Delegates the ten shared fields to the shorter constructor so both stay in step, then
        // adds validity.
        this(sysId, id, serviceTime, userId, lockId, lockName, community, keyId, attendance, primaryId);
        this.validity = validity;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public int getAttendance() {
        return attendance;
    }

    public String getCommunity() {
        return community;
    }

    public long getId() {
        return id;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getLockId() {
        return lockId;
    }

    public String getLockName() {
        return lockName;
    }

    public String getPrimaryId() {
        return primaryId;
    }

    /**
     * Held as an int, and the constructors and setter take an int as well.
     */
    public int getServiceTime() {
        return serviceTime;
    }

    public String getSysId() {
        return sysId;
    }

    public String getUserId() {
        return userId;
    }

    public void setAttendance(int attendance) {
        this.attendance = attendance;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public void setLockName(String lockName) {
        this.lockName = lockName;
    }

    public void setPrimaryId(String primaryId) {
        this.primaryId = primaryId;
    }

    public void setServiceTime(int serviceTime) {
        this.serviceTime = serviceTime;
    }

    public void setSysId(String sysId) {
        this.sysId = sysId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    private String sysId;
    private long id;
    /**
     * An int here, whereas the other beans in this package keep serviceTime as a long.
     */
    private int serviceTime;
    private String userId;
    private String lockId;
    private String lockName;
    private String community;
    private String keyId;
    private int attendance;
    /**
     * Optional; null unless passed to the eleven-argument constructor or set afterwards.
     */
    private String validity;// 有效时间
    private String primaryId;

}
