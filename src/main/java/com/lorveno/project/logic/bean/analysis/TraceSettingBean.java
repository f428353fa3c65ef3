/*
 * Holds one setting row: an int id, an eid, and a start time, end time, week and range kept as raw
 * strings. No accessor parses, orders or validates these strings. A start time later than the end
 * time, or an empty week or range, passes through unchanged.
 */
package com.lorveno.project.logic.bean.analysis;

public class TraceSettingBean {

    private int id;
    private String starttime;
    private String endtime;
    private String eid;
    private String week;
    /**
     * Kept as text, so turning it into a number is left to the code that reads it.
     */
    private String range;

    public String getEid() {
        return eid;
    }

    public String getEndtime() {
        return endtime;
    }

    public int getId() {
        return id;
    }

    public String getRange() {
        return range;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getWeek() {
        return week;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
