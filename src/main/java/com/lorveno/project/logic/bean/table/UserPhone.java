/*
 * A persisted per-IMSI copy of the registration check settings: check type, maximum check count,
 * remaining check count and bound phone. UserPhoneDao stores it in USER_PHONE with the IMSI as
 * primary key, so each IMSI has at most one row.
 */
package com.lorveno.project.logic.bean.table;

public class UserPhone {

    /**
     * Set this before saving. The IMSI column is declared NOT NULL, and the DAO leaves the slot
     * unbound when the value is null.
     */
    private String imsi;
    private int checktype = 0;
    private int max_checknum = 0;
    private int checknum = 0;

    private String phone;

    /**
     * The counters start at 0, and imsi and phone start as null. The DAO uses the five-argument
     * constructor when it reads rows.
     */
    public UserPhone(){}

    public UserPhone(String imsi, int checktype, int max_checknum, int checknum,
            String phone) {
        this.imsi = imsi;
        this.checktype = checktype;
        this.max_checknum = max_checknum;
        this.checknum = checknum;
        this.phone = phone;
    }



    public int getChecknum() {
        return checknum;
    }

    public int getChecktype() {
        return checktype;
    }

    public String getImsi() {
        return imsi;
    }

    public int getMax_checknum() {
        return max_checknum;
    }

    public String getPhone() {
        return phone;
    }

    public void setChecknum(int checknum) {
        this.checknum = checknum;
    }

    public void setChecktype(int checktype) {
        this.checktype = checktype;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setMax_checknum(int max_checknum) {
        this.max_checknum = max_checknum;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
