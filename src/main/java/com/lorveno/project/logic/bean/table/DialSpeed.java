/*
 * Bean for one quick-dial entry: a client's name, job, company and phone tied to a task, plus dial
 * counters and states, a call duration, three labels with their states, a display flag, a
 * timestamp and wx task settings. The no-arg constructor stamps primaryId from the stored login ID
 * and time from the current clock, while the 24-argument constructor copies every value as given.
 * Getters and setters just read and write single fields with no checks.
 */
package com.lorveno.project.logic.bean.table;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.GlobalPreference;

/**
 * 拨号快贴.
 */
public class DialSpeed {

    /**
     * Boxed Long, so id may be null; every other numeric field is primitive and never null.
     */
    private Long id;
    private String clientId, company, job, name, phone, primaryId, label1, label2, label3, wxTaskId;
    private long taskId, duration, time;
    /**
     * status starts at -1, whereas state, the three label states and wxInterval start at 0.
     */
    private int state, status = -1, labelState1, labelState2, labelState3, wxInterval;
    /**
     * Defaults for the no-arg path are type, dial and filter 0 and disPlay 1.
     */
    private int type = 0, dial = 0, filter = 0, disPlay = 1;

    /**
     * time is the creation moment in milliseconds from System.currentTimeMillis; setTime can
     * replace it.
     */
    public DialSpeed() {
        primaryId = GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID();
        time = System.currentTimeMillis();
    }

    /**
     * The callduration argument lands in duration; nothing here reads preferences or the clock, so
     * time and primaryId are exactly what the caller supplies.
     */
    public DialSpeed(Long id, String clientId, long taskId, String name, String job, String company, String phone,
            int type, int dial, int state, long callduration, int filter, int disPlay, long time, int status,
            String label1, String label2, String label3, int labelState1, int labelState2, int labelState3,
            String primaryId, String wxTaskId, int wxInterval) {
        this.id = id;
        this.clientId = clientId;
        this.taskId = taskId;
        this.name = name;
        this.job = job;
        this.company = company;
        this.phone = phone;
        this.type = type;
        this.dial = dial;
        this.state = state;
        this.duration = callduration;
        this.filter = filter;
        this.disPlay = disPlay;
        this.time = time;
        this.status = status;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.labelState1 = labelState1;
        this.labelState2 = labelState2;
        this.labelState3 = labelState3;
        this.primaryId = primaryId;
        this.wxTaskId = wxTaskId;
        this.wxInterval = wxInterval;
    }

    public String getClientId() {
        return clientId;
    }

    public String getCompany() {
        return company;
    }

    public int getDial() {
        return dial;
    }

    /**
     * disPlay is 1 on a fresh no-arg instance unless set otherwise.
     */
    public int getDisPlay() {
        return disPlay;
    }

    /**
     * Returns the value stored from callduration or setDuration, without unit conversion.
     */
    public long getDuration() {
        return duration;
    }

    public int getFilter() {
        return filter;
    }

    public Long getId() {
        return id;
    }

    public String getJob() {
        return job;
    }

    /**
     * label1 to label3 pair by number with labelState1 to labelState3; nothing here checks that
     * they are set together.
     */
    public String getLabel1() {
        return label1;
    }

    public String getLabel2() {
        return label2;
    }

    public String getLabel3() {
        return label3;
    }

    public int getLabelState1() {
        return labelState1;
    }

    public int getLabelState2() {
        return labelState2;
    }

    public int getLabelState3() {
        return labelState3;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPrimaryId() {
        return primaryId;
    }

    public int getState() {
        return state;
    }

    /**
     * Reads -1 on a no-arg instance until setStatus runs.
     */
    public int getStatus() {
        return status;
    }

    public long getTaskId() {
        return taskId;
    }

    /**
     * Creation time in milliseconds on the no-arg path, or the constructor's time argument.
     */
    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public int getWxInterval() {
        return wxInterval;
    }

    public String getWxTaskId() {
        return wxTaskId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setDial(int dial) {
        this.dial = dial;
    }

    public void setDisPlay(int disPlay) {
        this.disPlay = disPlay;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setLabel1(String label1) {
        this.label1 = label1;
    }

    public void setLabel2(String label2) {
        this.label2 = label2;
    }

    public void setLabel3(String label3) {
        this.label3 = label3;
    }

    public void setLabelState1(int labelState1) {
        this.labelState1 = labelState1;
    }

    public void setLabelState2(int labelState2) {
        this.labelState2 = labelState2;
    }

    public void setLabelState3(int labelState3) {
        this.labelState3 = labelState3;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrimaryId(String primaryId) {
        this.primaryId = primaryId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * wxInterval is stored as given; no range check is made.
     */
    public void setWxInterval(int wxInterval) {
        this.wxInterval = wxInterval;
    }

    public void setWxTaskId(String wxTaskId) {
        this.wxTaskId = wxTaskId;
    }

}
