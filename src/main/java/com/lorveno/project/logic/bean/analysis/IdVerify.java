/*
 * A plain mutable pair of an id string and a verify string, with no checks on either value.
 */
package com.lorveno.project.logic.bean.analysis;

public class IdVerify {
    private String id;
    private String verify;

    public String getId() {
        return id;
    }

    public String getVerify() {
        return verify;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }
}
