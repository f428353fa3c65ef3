/*
 * Holds one detect record: a begin time, a called phone, an id and an int state.
 */
package com.lorveno.project.logic.bean.analysis;

public class DetectData {

    /**
     * The begin time is kept as text; nothing here parses or checks it.
     */
    private String begin_time;
    private String call_phone;
    private String id;
    /**
     * State is the only numeric field; it is 0 until setState runs.
     */
    private int state;

    public String getBegin_time() {
        return begin_time;
    }

    public String getCall_phone() {
        return call_phone;
    }

    public String getId() {
        return id;
    }

    public int getState() {
        return state;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public void setCall_phone(String call_phone) {
        this.call_phone = call_phone;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setState(int state) {
        this.state = state;
    }
}
