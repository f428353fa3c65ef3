/*
 * Stores one account's set of per-module sync values as longs: personal, client and company
 * address books and labels, calendar, approval, notice, work report, out check, message, submitted
 * calendar and wxTime. Each row is keyed by a UUID sysID and the owning primaryId. The no-argument
 * constructor fills both keys from a new UUID and the logged-in account and leaves every value at
 * 0; the full constructor sets all fields from its arguments. Nothing here compares, increments or
 * validates the values.
 */
package com.lorveno.project.logic.bean;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.utils.StringUtils;

public class SynchroVersion {
	private String sysID; //SysID
	private long personalAddressBook; //PersonalAddressBook
	private long personalLabel; //PersonalLabel
	/**
	 * The client address book, its shared variant and the client labels carry separate values,
	 * each set independently.
	 */
	private long clientAddressBook;
	private long clientAddressBookForShare;
	private long clientLabel;
	private long companyAddressBook; //CompanyAddressBook
	private long companyLabel; //CompanyLabel
	private long calendar;
	private long approval;
	private long notice;
	private long workReport;
	private long outCheck;
	private long message;
	private long submitCalendar;
	private long wxTime;
	/**
	 * Has no access modifier, so classes in this package can read or write it directly as well as
	 * through the accessors.
	 */
	String primaryId;
	
	/**
	 * Every long field keeps its default of 0 until a setter runs.
	 */
	public SynchroVersion(){
		setSysID(StringUtils.getUUID()); //uuid创建
		setPrimaryId(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()); //必须先设置值，方便数据库号码搜索
	}
	/**
	 * Fifteen long arguments follow the two strings, in the order sysID, primaryId,
	 * personalAddressBook, personalLabel, clientAddressBook, clientAddressBookForShare,
	 * clientLabel, companyAddressBook, companyLabel, calendar, approval, notice, workReport,
	 * outCheck, message, submitCalendar, wxTime. Since all are long, two swapped arguments compile
	 * and store values under the wrong module.
	 */
	public SynchroVersion(String sysID, String primaryId,
			long personalAddressBook, long personalLabel,
			long clientAddressBook,long clientAddressBookForShare, long clientLabel,
			long companyAddressBook, long companyLabel,
			long calendar, long approval, long notice,
			long workReport, long outCheck, long message,long submitCalendar,long wxTime) {
		super();
		this.sysID = sysID;
		this.primaryId = primaryId;
		this.personalAddressBook = personalAddressBook;
		this.personalLabel = personalLabel;
		this.clientAddressBook=clientAddressBook;
		this.clientAddressBookForShare=clientAddressBookForShare;
		this.clientLabel=clientLabel;
		this.companyAddressBook = companyAddressBook;
		this.companyLabel = companyLabel;
		this.calendar = calendar;
		this.approval = approval;
		this.notice = notice;
		this.workReport = workReport;
		this.outCheck = outCheck;
		this.message = message;
		this.submitCalendar = submitCalendar;
		this.wxTime = wxTime;
	}
	/**
	 * The getters and setters below pass values straight through, so zero or negative values are
	 * stored and returned unchanged.
	 */
	public long getApproval() {
		return approval;
	}

	public long getCalendar() {
		return calendar;
	}

	public long getClientAddressBook() {
		return clientAddressBook;
	}
	public long getClientAddressBookForShare() {
		return clientAddressBookForShare;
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
	public long getMessage() {
		return message;
	}
	
	public long getNotice() {
		return notice;
	}
	public long getOutCheck() {
		return outCheck;
	}
	public long getPersonalAddressBook() {
		return personalAddressBook;
	}
	
	public long getPersonalLabel() {
		return personalLabel;
	}
	
	public String getPrimaryId() {
		return primaryId;
	}
	public long getSubmitCalendar() {
		return submitCalendar;
	}
	public String getSysID() {
		return sysID;
	}

	public long getWorkReport() {
		return workReport;
	}

	public long getWxTime() {
		return wxTime;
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
	public void setClientAddressBookForShare(long clientAddressBookForShare) {
		this.clientAddressBookForShare = clientAddressBookForShare;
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
	public void setMessage(long message) {
		this.message = message;
	}

	public void setNotice(long notice) {
		this.notice = notice;
	}
	public void setOutCheck(long outCheck) {
		this.outCheck = outCheck;
	}
	public void setPersonalAddressBook(long personalAddressBook) {
		this.personalAddressBook = personalAddressBook;
	}

	public void setPersonalLabel(long personalLabel) {
		this.personalLabel = personalLabel;
	}

	public void setPrimaryId(String primaryId) {
		this.primaryId = primaryId;
	}
	public void setSubmitCalendar(long submitCalendar) {
		this.submitCalendar = submitCalendar;
	}
	public void setSysID(String sysID) {
		this.sysID = sysID;
	}
	public void setWorkReport(long workReport) {
		this.workReport = workReport;
	}
	public void setWxTime(long wxTime) {
		this.wxTime = wxTime;
	}
}
