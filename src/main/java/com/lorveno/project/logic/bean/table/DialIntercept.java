/*
 * Records one call with its direction, an additive type code, a call time, the number involved and
 * the login id of the user. The no-argument constructor stamps the login id and the time for a new
 * record. DialInterceptDao rebuilds stored rows through the six-argument constructor, and it maps
 * each field to a column of the DIAL_INTERCEPT table with id as the auto-increment key.
 */
package com.lorveno.project.logic.bean.table;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.utils.DateUtil;

/**
 * from 1:呼出 2：呼入
 * type 0：未拦截
 * 1（1000 0000）：此来电请求未超过一年内最近联系人，采用询问响铃方案（仅呼入）
 * 2（0100 0000）：疑似短信验证码被盗，采用询问响铃方案（仅呼入）
 * 4（0010 0000）：误拨，等待5秒倒数，可取消（仅呼出）
 * 8（0001 0000）：不受理该网点相关业务，采用静音响铃方案（仅呼入）
 * 16（0000 1000）：该号码不是网点的办电号码，采用静音响铃方案（仅呼入）
 * 32（0000 0100）：非营业时间该号码进行振玲后未接听，采用拒接响铃方案（仅呼入）
 * 64（0000 0010）：该号码无权呼出 采用静音响铃方案（仅呼出）
 * 128（0000 0001）：该网点无权限呼入，采用静音响铃方案（仅呼入）
 * 可叠加
 */
public class DialIntercept {

    /**
     * This is null until the row is inserted, when DialInterceptDao.updateKeyAfterInsert stores
     * the generated row id here. hasKey treats null as not yet keyed.
     */
    private Long id;

    /**
     * It defaults to 1 (outgoing) when the no-argument constructor is used.
     */
    private int from = 1;
    /**
     * The flags combine, for example 2 + 8 = 10 marks both a suspected stolen verification code
     * and an unhandled business. Test a single case with (type & 8) != 0 rather than with
     * equality.
     */
    private int type = 0;
    private long call_time = 0;

    private String called_number;
    private String primaryId;

    /**
     * This leaves id null and called_number unset, so the caller must fill them in as needed.
     */
    public DialIntercept(){
        this.primaryId = GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID();
        this.call_time = DateUtil.getNowSecond();
    }

    public DialIntercept(Long id, int from, int type, long call_time,
            String called_number, String primaryId) {
        this.id = id;
        this.from = from;
        this.type = type;
        this.call_time = call_time;
        this.called_number = called_number;
        this.primaryId = primaryId;
    }

    public long getCall_time() {
        return call_time;
    }

    public String getCalled_number() {
        return called_number;
    }

    public int getFrom() {
        return from;
    }

    public Long getId() {
        return id;
    }

    public String getPrimaryId() {
        return primaryId;
    }

    public int getType() {
        return type;
    }

    public void setCall_time(long call_time) {
        this.call_time = call_time;
    }

    public void setCalled_number(String called_number) {
        this.called_number = called_number;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPrimaryId(String primaryId) {
        this.primaryId = primaryId;
    }

    public void setType(int type) {
        this.type = type;
    }

}
