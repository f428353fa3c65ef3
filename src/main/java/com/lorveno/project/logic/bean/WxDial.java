/*
 * Pairs a cid with a wxTaskId for one dial task; the constructor sets both and setters can change
 * them later.
 */
package com.lorveno.project.logic.bean;

/**
 * 微信拨号任务
 */
public class WxDial {
    /**
     * Package-private, so classes in this package can read and write both fields directly.
     */
    String cid;
    String wxTaskId;

    public WxDial(String cid, String wxTaskId) {
        this.setCid(cid);
        this.setWxTaskId(wxTaskId);

    }

    public String getCid() {
        return cid;
    }

    public String getWxTaskId() {
        return wxTaskId;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setWxTaskId(String wxTaskId) {
        this.wxTaskId = wxTaskId;
    }
}
