/*
 * Holds nine string values named after work sheet categories, each with a plain getter and setter.
 * Values are stored and returned unchanged, so anything that needs a number must parse them and
 * handle null or non-numeric text itself.
 */
package com.lorveno.project.logic.bean.analysis;

public class WorkSheetSize {

    /**
     * Every field starts null, so a category with no value assigned reads as null, not "0".
     */
    private String tobeconfirm;
    private String icreated;
    private String abnormal;
    private String iresponsible;
    private String overtime;
    private String icare;
    private String ihelp;
    private String unassigned;
    /**
     * index is stored like the other fields, with no link to them in this class.
     */
    private String index;

    public String getAbnormal() {
        return abnormal;
    }

    public String getIcare() {
        return icare;
    }

    public String getIcreated() {
        return icreated;
    }

    public String getIhelp() {
        return ihelp;
    }

    public String getIndex() {
        return index;
    }

    public String getIresponsible() {
        return iresponsible;
    }

    public String getOvertime() {
        return overtime;
    }

    public String getTobeconfirm() {
        return tobeconfirm;
    }

    public String getUnassigned() {
        return unassigned;
    }

    public void setAbnormal(String abnormal) {
        this.abnormal = abnormal;
    }

    public void setIcare(String icare) {
        this.icare = icare;
    }

    public void setIcreated(String icreated) {
        this.icreated = icreated;
    }

    public void setIhelp(String ihelp) {
        this.ihelp = ihelp;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setIresponsible(String iresponsible) {
        this.iresponsible = iresponsible;
    }

    public void setOvertime(String overtime) {
        this.overtime = overtime;
    }

    public void setTobeconfirm(String tobeconfirm) {
        this.tobeconfirm = tobeconfirm;
    }

    public void setUnassigned(String unassigned) {
        this.unassigned = unassigned;
    }
}
