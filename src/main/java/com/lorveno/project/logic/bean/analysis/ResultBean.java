/*
 * Serializable pair of a long ctime and an avatar string. Their starting values of -1 and the
 * empty string mark ctime as unset and keep avatar non-null until a setter changes them.
 */
package com.lorveno.project.logic.bean.analysis;

import java.io.Serializable;

public class ResultBean implements Serializable{
    private long ctime = -1;
    private String avatar = "";

    public String getAvatar() {
        return avatar;
    }

    public long getCtime() {
        return ctime;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }


    public void setCtime(long ctime) {
        this.ctime = ctime;
    }
}
