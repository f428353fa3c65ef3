/*
 * Groups one user's out-of-office attendance records under that user's id, with a check flag that
 * starts true. The constructor always adds the first record.
 */
package com.lorveno.project.fragment.attendance.view;

import com.lorveno.project.logic.bean.analysis.OutAttendInfo;

import java.util.ArrayList;
import java.util.List;

public class OutAttendGroup {
    private String userId;
    private List<OutAttendInfo> outAttendInfos;
    private boolean check = true;

    public OutAttendGroup(String userId, OutAttendInfo info){
        setUserId(userId);
        addOutAttendInfos(info);
    }

    /**
     * The list is created on first use. Each record is appended as given, including duplicates and
     * nulls.
     */
    public void addOutAttendInfos(OutAttendInfo info) {
        if (outAttendInfos == null){
            outAttendInfos = new ArrayList<>();
        }
        outAttendInfos.add(info);
    }

    public List<OutAttendInfo> getOutAttendInfos() {
        return outAttendInfos;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * Replaces the whole list. If it is set to null, the next addOutAttendInfos call starts a new
     * list.
     */
    public void setOutAttendInfos(List<OutAttendInfo> outAttendInfos) {
        this.outAttendInfos = outAttendInfos;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
