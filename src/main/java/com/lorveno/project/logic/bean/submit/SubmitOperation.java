/*
 * Operation counter keyed by model and time, tagged with the logged-in user's id. setTime keeps
 * the raw time and a date form derived through DateUtil together.
 */
package com.lorveno.project.logic.bean.submit;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.utils.DateUtil;

public class SubmitOperation {
    /**
     * Boxed Long, so it is null until set, unlike the int fields.
     */
    private Long id;
    public int model, sum;
    public String inttime, addtime, PrimaryId;

    /**
     * Fills PrimaryId from the stored login, which needs the application instance; the other
     * fields stay at defaults.
     */
    public SubmitOperation() {
        setPrimaryId(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID());
    }

    /**
     * Takes PrimaryId as given and does not read the login; this is the path for restoring stored
     * rows.
     */
    public SubmitOperation(Long id, int model, String inttime, String addtime, int sum, String PrimaryId) {
        this.id = id;
        this.model = model;
        this.inttime = inttime;
        this.addtime = addtime;
        this.sum = sum;
        this.PrimaryId = PrimaryId;
    }

    public String getAddtime() {
        return addtime;
    }

    public Long getId() {
        return id;
    }

    public String getInttime() {
        return inttime;
    }

    public int getModel() {
        return model;
    }

    public String getPrimaryId() {
        return PrimaryId;
    }

    public int getSum() {
        return sum;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInttime(String inttime) {
        this.inttime = inttime;
    }

    public void setModel(int model) {
        this.model = model;
    }

    /**
     * The parameter is lowercase, so the bare name here refers to the field PrimaryId.
     */
    public void setPrimaryId(String primaryId) {
        PrimaryId = primaryId;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    /**
     * Sets inttime and derives addtime from it with DateUtil.getYMDTime. setInttime alone leaves
     * addtime unchanged, so use this method to keep the two fields consistent.
     */
    public void setTime(String inttime) {
        this.inttime = inttime;
        this.addtime = DateUtil.getYMDTime(inttime);
    }
}
