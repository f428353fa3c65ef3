/*
 * Holds dialing settings for one sysID: an international code, international and domestic
 * prefixes, an area code, IP prefix and suffix, a dialing mode and three check flags, plus a
 * change flag read by isNew(). Every string setter goes through the private isNew helper, which
 * ignores null or equal values and raises the flag only on a real change. setDialing does the same
 * for its int, while the three _check setters raise the flag on every call. String getters pass
 * through isNull, so an unset field reads as an empty string. The flag is cleared only by an
 * explicit setNew(false).
 */
package com.lorveno.project.logic.bean;

public class DBCommunications {
	private int sysID = 0;
	private String internationalCode;
	private String internationalPrefix;
	private String areaCode;
	private String domestiPrefix;
	private int dialing;
	private String ipPrefix;
	private String ipSuffix;
	
	private int internationalPrefix_check;
	private int domestiPrefix_check;
	private int ipnumber_set_check;
	private boolean isNew = false;

	/**
	 * dialing starts at 0, so a first setDialing(0) does not mark the bean changed.
	 */
	public DBCommunications() {
		dialing = 0;
	}

	public String getAreaCode() {
		return isNull(areaCode);
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = isNew(this.areaCode, areaCode);
	}

	public String getIpPrefix() {
		return isNull(ipPrefix);
	}

	public void setIpPrefix(String ipPrefix) {
		this.ipPrefix = isNew(this.ipPrefix, ipPrefix);
	}
	public String getIpSuffix() {
		return isNull(ipSuffix);
	}

	public void setIpSuffix(String ipSuffix) {
		this.ipSuffix = isNew(this.ipSuffix, ipSuffix);
	}

	public String getInternationalCode() {
		return isNull(internationalCode);
	}

	public void setInternationalCode(String internationalCode) {
		this.internationalCode = isNew(this.internationalCode, internationalCode);
	}

	public String getInternationalPrefix() {
		return isNull(internationalPrefix);
	}

	public void setInternationalPrefix(String internationalPrefix) {
		this.internationalPrefix = isNew(this.internationalPrefix,
				internationalPrefix);
	}

	public String getDomestiPrefix() {
		return isNull(domestiPrefix);
	}

	public void setDomestiPrefix(String domestiPrefix) {
		this.domestiPrefix = isNew(this.domestiPrefix, domestiPrefix);
	}

	public int getDialing() {
		return dialing;
	}

	public void setDialing(int dialing) {
		if (this.dialing != dialing) {
			setNew(true);
		}
		this.dialing = dialing;
	}

	public boolean isNew() {
		return isNew;
	}

	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}

	private String isNull(String string) {
		if (string == null) {
			return "";
		}
		return string;
	}

	/**
	 * Returns the value to store: a non-null newString that differs from oldString marks the bean
	 * changed and is kept; otherwise oldString is kept, so passing null never clears a field.
	 * Example: old "86" and new "86" keeps "86" and leaves the flag alone, while old null and new
	 * "86" stores "86" and raises it.
	 */
	private String isNew(String oldString, String newString) {
		if (!(newString == null) && !newString.equals(oldString)) {
			setNew(true);
		} else {
			newString = oldString;
		}
		return newString;
	}

	public int getSysID() {
		return sysID;
	}

	public void setSysID(int sysID) {
		this.sysID = sysID;
	}

	public int getInternationalPrefix_check() {
		return internationalPrefix_check;
	}

	public void setInternationalPrefix_check(int internationalPrefix_check) {
		this.internationalPrefix_check = internationalPrefix_check;
		// Unlike the string and dialing setters, the flag is raised even when the same value is
		// stored again.
		setNew(true);
	}

	public int getDomestiPrefix_check() {
		return domestiPrefix_check;
	}

	public void setDomestiPrefix_check(int domestiPrefix_check) {
		this.domestiPrefix_check = domestiPrefix_check;
		setNew(true);
	}

	public int getIpnumber_set_check() {
		return ipnumber_set_check;
	}

	public void setIpnumber_set_check(int ipnumber_set_check) {
		this.ipnumber_set_check = ipnumber_set_check;
		setNew(true);
	}
}
