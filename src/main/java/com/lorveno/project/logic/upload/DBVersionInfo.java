/*
 * Holds one long version value for each synced data category: address books, labels, message
 * types, feedback, plan and calendar. Callers set and read these values through plain accessors.
 * The constructor asks the global preference store for its system deletion time but keeps no
 * result, so every field starts at zero. isFirst checks three of these values to tell whether any
 * address-book version has been recorded yet.
 */
package com.lorveno.project.logic.upload;

import android.content.Context;

import com.lorveno.project.common.GlobalPreference;

public class DBVersionInfo {
    // 个人通讯录版本信息
    private long personalAddressBook;
    // 个人标签版本信息

    private long personalLabel;
    // 客户通讯录版本信息
    private long clientAddressBook;
    // 分享客户通讯录版本信息
    private long shareClientAddressBook;
    // 客户标签版本信息
    private long clientLabel;
    // 企业通讯录版本信息
    private long companyAddressBook;
    // 企业标签版本信息
    private long companyLabel;
    // 消息-工作报告版本信息
    private long workReport;
    // 消息-公告版本信息
    private long notice;
    // 消息-审批版本信息
    private long approval;
    // 我的发布反馈版本信息
    private long feedback;
    // 计划版本信息
    private long plan;
    // 日历版本信息
    private long calendar;

    /**
     * Leaves all thirteen version fields at zero because the preference call's result is not
     * stored, so callers must use the setters to load real versions.
     */
    public DBVersionInfo(Context context) {
        GlobalPreference.getInstance(context).getSystemDelTime();
    }

    public long getApproval() {
        return approval;
    }

    public long getCalendar() {
        return calendar;
    }

    public long getClientAddressBook() {
        return clientAddressBook;
    }

    public long getClientLabel() {
        return clientLabel;
    }

    public long getCompanyAddressBook() {
        return companyAddressBook;
    }

    public long getCompanyLabel() {
        return companyLabel;
    }

    public long getFeedback() {
        return feedback;
    }

    public long getNotice() {
        return notice;
    }

    public long getPersonalAddressBook() {
        return personalAddressBook;
    }

    public long getPersonalLabel() {
        return personalLabel;
    }

    public long getPlan() {
        return plan;
    }

    public long getShareClientAddressBook() {
        return shareClientAddressBook;
    }

    public long getWorkReport() {
        return workReport;
    }

    /**
     * True only when the personal, client and company address-book versions are all zero. Label,
     * message, plan and calendar versions are not checked, so personalLabel = 5 with all three
     * books at 0 still counts as first.
     */
    public boolean isFirst() {
        return personalAddressBook == 0 && clientAddressBook == 0 && companyAddressBook == 0;
    }

    public void setApproval(long approval) {
        this.approval = approval;
    }

    public void setCalendar(long calendar) {
        this.calendar = calendar;
    }

    public void setClientAddressBook(long clientAddressBook) {
        this.clientAddressBook = clientAddressBook;
    }

    public void setClientLabel(long clientLabel) {
        this.clientLabel = clientLabel;
    }

    public void setCompanyAddressBook(long companyAddressBook) {
        this.companyAddressBook = companyAddressBook;
    }

    public void setCompanyLabel(long companyLabel) {
        this.companyLabel = companyLabel;
    }

    public void setFeedback(long feedback) {
        this.feedback = feedback;
    }

    public void setNotice(long notice) {
        this.notice = notice;
    }

    public void setPersonalAddressBook(long personalAddressBook) {
        this.personalAddressBook = personalAddressBook;
    }

    public void setPersonalLabel(long personalLabel) {
        this.personalLabel = personalLabel;
    }

    public void setPlan(long plan) {
        this.plan = plan;
    }

    public void setShareClientAddressBook(long shareClientAddressBook) {
        this.shareClientAddressBook = shareClientAddressBook;
    }

    public void setWorkReport(long workReport) {
        this.workReport = workReport;
    }
}
