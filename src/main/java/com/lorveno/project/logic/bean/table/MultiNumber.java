/*
 * Settings bean for dialing with several numbers: a subscription id, up to three deputy numbers, a
 * transfer number and integer flags for polling, default dialing, poll calls, adding up, a day
 * limit and transfer dialing, owned by a login ID. The no-arg constructor takes primaryId from the
 * stored login ID and keeps the field defaults; the full constructor sets every field from its
 * arguments.
 */
package com.lorveno.project.logic.bean.table;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.GlobalPreference;

/**
 * 多号码拨打实体类.
 */

public class MultiNumber {

    /**
     * Boxed Long, so _id may be null; every int setting is primitive.
     */
    private Long _id;
    private String subscription_id, deputy1, deputy2, deputy3, transferNumber, primaryId;
    /**
     * Defaults on the no-arg path are poll, defaultDial, pollCall and transferDial 0, addUp 1 and
     * limitDay 30.
     */
    private int poll = 0, defaultDial = 0, pollCall = 0, addUp = 1, limitDay = 30, transferDial = 0;

    public MultiNumber() {
        primaryId = GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID();
    }

    /**
     * Overwrites all defaults, so a caller passing 0 for limitDay gets 0, not 30.
     */
    public MultiNumber(Long _id, String subscription_id, String deputy1, String deputy2, String deputy3, int poll,
            int defaultDial, int pollCall, int addUp, int limitDay, int transferDial, String transferNumber,
            String primaryId) {

        this._id = _id;
        this.subscription_id = subscription_id;
        this.deputy1 = deputy1;
        this.deputy2 = deputy2;
        this.deputy3 = deputy3;
        this.poll = poll;
        this.defaultDial = defaultDial;
        this.pollCall = pollCall;
        this.addUp = addUp;
        this.limitDay = limitDay;
        this.transferDial = transferDial;
        this.transferNumber = transferNumber;
        this.primaryId = primaryId;
    }

    public int getAddUp() {
        return addUp;
    }

    public int getDefaultDial() {
        return defaultDial;
    }

    public String getDeputy1() {
        return deputy1;
    }

    public String getDeputy2() {
        return deputy2;
    }

    public String getDeputy3() {
        return deputy3;
    }

    /**
     * Returns 30 on a fresh no-arg instance until setLimitDay runs; no range is enforced.
     */
    public int getLimitDay() {
        return limitDay;
    }

    public int getPoll() {
        return poll;
    }

    public int getPollCall() {
        return pollCall;
    }

    public String getPrimaryId() {
        return primaryId;
    }

    public String getSubscription_id() {
        return subscription_id;
    }

    public int getTransferDial() {
        return transferDial;
    }

    public String getTransferNumber() {
        return transferNumber;
    }

    public Long get_id() {
        return _id;
    }

    public void setAddUp(int addUp) {
        this.addUp = addUp;
    }

    public void setDefaultDial(int defaultDial) {
        this.defaultDial = defaultDial;
    }

    /**
     * deputy1 to deputy3 are stored independently; any of them may be null and none is validated.
     */
    public void setDeputy1(String deputy1) {
        this.deputy1 = deputy1;
    }

    public void setDeputy2(String deputy2) {
        this.deputy2 = deputy2;
    }

    public void setDeputy3(String deputy3) {
        this.deputy3 = deputy3;
    }

    public void setLimitDay(int limitDay) {
        this.limitDay = limitDay;
    }

    public void setPoll(int poll) {
        this.poll = poll;
    }

    public void setPollCall(int pollCall) {
        this.pollCall = pollCall;
    }

    public void setPrimaryId(String primaryId) {
        this.primaryId = primaryId;
    }

    public void setSubscription_id(String subscription_id) {
        this.subscription_id = subscription_id;
    }

    public void setTransferDial(int transferDial) {
        this.transferDial = transferDial;
    }

    /**
     * transferNumber is kept apart from the transferDial flag; setting one does not change the
     * other.
     */
    public void setTransferNumber(String transferNumber) {
        this.transferNumber = transferNumber;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

}
