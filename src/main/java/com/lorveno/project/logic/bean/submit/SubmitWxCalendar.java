/*
 * Carries one call's details for submission: address, number, begin time, duration, call and
 * number types, plus corp, external-user, task, user and uuid identifiers. The no-arg constructor
 * fills uid from GlobalPreference's post ID on the application instance, so CIOApplication must be
 * initialised first; all other fields stay null or zero until their setters run.
 */
package com.lorveno.project.logic.bean.submit;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.GlobalPreference;

/**
 * 微信联系人实体类.
 */
public class SubmitWxCalendar {

    /**
     * Strings default to null and the numeric fields to zero; only uid is filled at construction.
     */
    private String address, callnumber, corpid, external_userid, number_belong, task_id, userid, uuid, uid;
    private long begin_time, dur_time;
    private int call_type, number_type;

    /**
     * Uses the application singleton rather than a passed Context, so it needs no argument; setUid
     * can still replace the value.
     */
    public SubmitWxCalendar() {
        setUid(GlobalPreference.getInstance(CIOApplication.getInstance()).getPostID());
    }

    public String getAddress() {
        return address;
    }

    public long getBegin_time() {
        return begin_time;
    }


    public int getCall_type() {
        return call_type;
    }


    public String getCallnumber() {
        return callnumber;
    }


    public String getCorpid() {
        return corpid;
    }


    public long getDur_time() {
        return dur_time;
    }


    public String getExternal_userid() {
        return external_userid;
    }


    public String getNumber_belong() {
        return number_belong;
    }


    public int getNumber_type() {
        return number_type;
    }


    public String getTask_id() {
        return task_id;
    }


    public String getUid() {
        return uid;
    }

    public String getUserid() {
        return userid;
    }


    public String getUuid() {
        return uuid;
    }


    public void setAddress(String address) {
        this.address = address;
    }


    /**
     * begin_time and dur_time are plain longs stored with no unit check or conversion.
     */
    public void setBegin_time(long begin_time) {
        this.begin_time = begin_time;
    }


    public void setCall_type(int call_type) {
        this.call_type = call_type;
    }

    public void setCallnumber(String callnumber) {
        this.callnumber = callnumber;
    }


    public void setCorpid(String corpid) {
        this.corpid = corpid;
    }


    public void setDur_time(long dur_time) {
        this.dur_time = dur_time;
    }


    public void setExternal_userid(String external_userid) {
        this.external_userid = external_userid;
    }


    public void setNumber_belong(String number_belong) {
        this.number_belong = number_belong;
    }


    public void setNumber_type(int number_type) {
        this.number_type = number_type;
    }


    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }


    public void setUid(String uid) {
        this.uid = uid;
    }


    public void setUserid(String userid) {
        this.userid = userid;
    }


    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

}
