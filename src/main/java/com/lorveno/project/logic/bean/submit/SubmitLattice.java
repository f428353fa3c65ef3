/*
 * Counts one event for an app and type, stamped with a time from RUIDateHelper when it is built.
 */
package com.lorveno.project.logic.bean.submit;

import com.calvafen.frame.util.RUIDateHelper;

public class SubmitLattice {

    private long addtime;
    private String appid;
    private int sum;
    private String type;

    /**
     * Leaves sum at 0, addtime at 0 and both strings null, unlike the two-argument constructor.
     */
    public SubmitLattice(){
    }

    /**
     * Every instance made this way starts with sum 1 and addtime taken from
     * RUIDateHelper.getSeconds() at that moment.
     */
    public SubmitLattice(String appid, String type) {
        setAppid(appid);
        setType(type);
        setSum(1);
        setAddtime(RUIDateHelper.getSeconds());
    }

    public long getAddtime() {
        return addtime;
    }

    public String getAppid() {
        return appid;
    }

    public int getSum() {
        return sum;
    }

    public String getType() {
        return type;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public void setType(String type) {
        this.type = type;
    }
}
