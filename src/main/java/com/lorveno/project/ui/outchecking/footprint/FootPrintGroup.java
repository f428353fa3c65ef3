/*
 * Collects the attendance records of one user id, together with an expanded flag that starts out
 * true.
 */
package com.lorveno.project.ui.outchecking.footprint;

import com.lorveno.project.logic.bean.analysis.OutAttendInfo;

import java.util.ArrayList;
import java.util.List;

public class FootPrintGroup {
    private List<OutAttendInfo> attendInfos;
    private String userId;
    private boolean expanded = true;
    /**
     * The constructor always adds the first record, so getAttendInfos is never null or empty
     * afterwards; the adapter and calcGroupCenter rely on this when they read element 0.
     */
    public FootPrintGroup(String userId,OutAttendInfo info) {
        setUserId(userId);
        addAttendInfo(info);
    }

    public void addAttendInfo(OutAttendInfo attendInfo) {
        if (this.attendInfos == null)
            attendInfos = new ArrayList<>();
        this.attendInfos.add(attendInfo);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public String getUserId() {
        return userId;
    }

    public List<OutAttendInfo> getAttendInfos() {
        return attendInfos;
    }
}
