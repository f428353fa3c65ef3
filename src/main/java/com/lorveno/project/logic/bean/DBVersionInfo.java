/*
 * Holds, for one sysId, version strings for the personal, client and company address books and
 * their labels, and for the calendar. Setters store whatever they are given, null included, and
 * sysId starts at 0 until set. Every getter reads through the private isNull helper, so a value
 * that TextUtils.isEmpty reports as empty is handed back as "0" instead of as stored.
 */
package com.lorveno.project.logic.bean;

import a_vcard.android.text.TextUtils;

public class DBVersionInfo {

	private int sysId = 0;
	private String personalAddressBook;
	private String personalLabel;
	private String clientAddressBook;
	private String clientLabel;
	private String companyAddressBook;
	private String companyLabel;
	private String calendar;

	public String getPersonalAddressBook() {
		return isNull(personalAddressBook);
	}

	public void setPersonalAddressBook(String personalAddressBook) {
		this.personalAddressBook = personalAddressBook;
	}

	public String getPersonalLabel() {
		return isNull(personalLabel);
	}

	public void setPersonalLabel(String personalLabel) {
		this.personalLabel = personalLabel;
	}

	public String getClientAddressBook() {
		return isNull(clientAddressBook);
	}

	public void setClientAddressBook(String clientlAddressBook) {
		this.clientAddressBook = clientlAddressBook;
	}

	public String getClientLabel() {
		return isNull(clientLabel);
	}

	public void setClientLabel(String clientLabel) {
		this.clientLabel = clientLabel;
	}

	public String getCompanyAddressBook() {
		return isNull(companyAddressBook);
	}

	public void setCompanyAddressBook(String companyAddressBook) {
		this.companyAddressBook = companyAddressBook;
	}

	public String getCompanyLabel() {
		return isNull(companyLabel);
	}

	public void setCompanyLabel(String companyLabel) {
		this.companyLabel = companyLabel;
	}

	public String getCalendar() {
		return isNull(calendar);
	}

	public void setCalendar(String calendar) {
		this.calendar = calendar;
	}

	public int getSysId() {
		return sysId;
	}

	public void setSysId(int sysId) {
		this.sysId = sysId;
	}

	private String isNull(String string) {
		// This TextUtils is the one from the a_vcard package, not android.text.TextUtils; whatever
		// its isEmpty accepts is replaced by "0".
		if (TextUtils.isEmpty(string)) {
			return "0";
		}
		return string;
	}

}
