/*
 * Pairs a display name with a SipProfile account; the two-argument constructor stores both through
 * the setters, and the no-argument one leaves both null until set. The fields are package-private,
 * so code in the same package can read or write them without the accessors.
 */
package com.lorveno.project.logic.bean;

import com.lorveno.project.voip.api.SipProfile;

public class SIPAccount {

	String displayName;
	SipProfile account;

	public SIPAccount() {
	}

	public SIPAccount(String displayName, SipProfile account) {
		setDisplayName(displayName);
		setAccount(account);
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public SipProfile getAccount() {
		return account;
	}

	public void setAccount(SipProfile account) {
		this.account = account;
	}

}
