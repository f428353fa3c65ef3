/*
 * Holds one SIM's IMSI, phone number and Android telecom PhoneAccountHandle in a plain mutable
 * bean. Only the IMSI getter alters the stored value; the other getters return exactly what was
 * set, null included.
 */
package com.lorveno.project.logic.bean;

import android.telecom.PhoneAccountHandle;

import com.lorveno.project.utils.StringUtils;

public class PhoneSimInfo {

    private String imsi;
    private String phone;

    private PhoneAccountHandle phoneAccountHandle;

    /**
     * When StringUtils.isEmpty reports the stored IMSI as empty, an empty string is returned in
     * its place.
     */
    public String getImsi() {
        return StringUtils.isEmpty(imsi) ? "" : imsi;
    }

    public String getPhone() {
        return phone;
    }

    public PhoneAccountHandle getPhoneAccountHandle() {
        return phoneAccountHandle;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneAccountHandle(PhoneAccountHandle phoneAccountHandle) {
        this.phoneAccountHandle = phoneAccountHandle;
    }
}
