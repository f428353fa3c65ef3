/*
 * Local record of a quick-dial task: a boxed id, a name, a display flag, a timestamp and the
 * owning login ID. The no-arg constructor stamps primaryId from the stored login ID and time from
 * the current clock; the full constructor takes both from its arguments.
 */
package com.lorveno.project.logic.bean.table;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.GlobalPreference;

/**
 * 拨号快贴任务的本地记录.
 */
public class DialSpeedTaskBean {

    private Long id;
    private String name, primaryId;
    private long time;
    /**
     * Starts at 1 on the no-arg path, matching DialSpeed's disPlay default.
     */
    private int disPlay = 1;

    public DialSpeedTaskBean() {
        primaryId = GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID();
        time = System.currentTimeMillis();
    }

    /**
     * Restores every field as given, reading neither preferences nor the clock.
     */
    public DialSpeedTaskBean(Long id, String name, int disPlay, long time, String primaryId) {
        this.id = id;
        this.name = name;
        this.disPlay = disPlay;
        this.time = time;
        this.primaryId = primaryId;
    }

    public int getDisPlay() {
        return disPlay;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrimaryId() {
        return primaryId;
    }

    public long getTime() {
        return time;
    }

    public void setDisPlay(int disPlay) {
        this.disPlay = disPlay;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrimaryId(String primaryId) {
        this.primaryId = primaryId;
    }

    public void setTime(long time) {
        this.time = time;
    }

}
