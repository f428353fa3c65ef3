/*
 * Wraps the inherited PreferenceStore key-value storage in one app-wide object holding login
 * identity, dialing, SMS, recording, version update, attendance check and tracking settings,
 * mostly as typed setters and getters over fixed string keys. Callers get the shared instance
 * through getInstance, which builds it once with the first context it is given; every read and
 * write then goes through the inherited put and get helpers. A few keys are scoped to one account
 * by joining the stored login id into the key text, so setLoginId has to run before those values
 * are read or written for a user. Several methods are aliases over one key, so a write through one
 * name changes what the others return.
 */
package com.lorveno.project.common;

import android.content.Context;

import com.lorveno.project.logic.bean.analysis.WorkSheetPower;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.base.PreferenceStore;
import com.google.gson.Gson;

/**
 * 类名：App属性类，专用于存储关键的常量参数.<br>
 */
public class AppSettings extends PreferenceStore {

	/**
	 * The one shared store, kept in a static field so every caller reads and writes the same
	 * preferences.
	 */
	private static AppSettings instance;

	/**
	 * Builds the instance only when none exists yet; after that the context argument of later
	 * calls is ignored, so the first caller's context is the one the store keeps.
	 */
	public static AppSettings getInstance(Context context) {
		if (instance == null) {
			instance = new AppSettings(context);
		}
		return instance;
	}

	/**
	 * A null context leaves the inherited context field as it was instead of overwriting it; the
	 * constructor is protected, so outside code obtains the store only through getInstance.
	 */
	protected AppSettings(Context context) {
		if (context != null) {
			this.context = context;
		}
	}

	boolean flag;

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	/**
	 * The key is the literal followed by the login id, so each account keeps its own page: login
	 * id "42" gives the key "ClientUpdatePage42", and a page never stored reads as 0.
	 */
	public int getClientUpdatePage() {
		return getInt("ClientUpdatePage" + getLoginId(), 0);
	}

	public void setClientUpdatePage(int value) {
		putInt("ClientUpdatePage" + getLoginId(), value);
	}

	/**
	 * Uses the same login-id suffix as the page counter, so this time is also kept per account.
	 */
	public void setClientUpdateTime(long value) {
		putLong("ClientUpdateTime" + getLoginId(), value);
	}

	/**
	 * This id is folded into the per-account keys below, so it must be stored before those keys
	 * are used for a new user; changing it switches which saved values those getters return.
	 */
	public void setLoginId(String value) {
		putString("LOGINID", value);
	}

	public void setLoginName(String value) {
		putString("LOGINNAME", value);
	}

	/**
	 * Writes the same "POSTID" key as setPostIdValue and setUserId, so all three overwrite one
	 * value.
	 */
	public void setPostId(String value) {
		putString("POSTID", value);
	}

	public void setLoginType(String value) {
		putString("LOGINTYPE", value);
	}

	public void setEid(String value) {
		putString("EID", value);
	}

	public void setVerificationLogin(boolean value) {
		putBoolean("IsVerificationLogin", value);
	}

	public void setVerify(String value) {
		putString("VERIFY", value);
	}

	public void setVerification(String value) {
		putString("Verification", value);
	}

	public void setCompanyName(String value) {
		putString("company_name", value);
	}

	public void setCompanyCardName(String value) {
		putString("company_card_name", value);
	}

	public void setLoginSuccess(boolean value) {
		putBoolean("Login_Success", value);
	}

	public boolean isLoginSuccess() {
		return getBooleanValue("Login_Success");
	}

	public void setPostIdValue(String value) {
		putString("POSTID", value);
	}

	public void setCloudPhoneCompany(String value) {
		putString("CloudPhone_company", value);
	}

	public void setCloudPhonePersonal(String value) {
		putString("CloudPhone_personal", value);
	}

	public void setPassword(String value) {
		putString("Password", value);
	}

	public void setAccount(String value) {
		putString("Account", value);
	}

	public void setPersonalCall(boolean value) {
		putBoolean("IS_Personal_CALL", value);
	}

	public void setEnterprisesCall(boolean value) {
		putBoolean("IS_ENTERPRISES_CALL", value);
	}

	/**
	 * Stores under upper-case "POSITION", which getJobPosition reads; setPosition2 writes the
	 * separate key "Position", which getPosition reads, because keys are case sensitive.
	 */
	public void setPosition(String value) {
		putString("POSITION", value);
	}

	public void setPosition2(String value) {
		putString("Position", value);
	}

	public void setAvatar(String value) {
		putString("AVATAR", value);
	}

	public void setCompanyJurisdiction(String value) {
		putString("CompanyJurisdiction", value);
	}

	public void setEnterpriseApplication(String value) {
		putString("EnterpriseApplication", value);
	}

	public void setCheckSpace(boolean value) {
		putBoolean("CheckSpace", value);
	}

	public void setCheckSpaceString(String value) {
		putString("CheckSpaceString", value);
	}

	public void setServerVersionUpdateNeed(boolean value) {
		putBoolean("SERVER_VERSION_UPDATE_NEED", value);
	}

	public void setServerVersionUpdateCode(int value) {
		putInt("SERVER_VERSION_UPDATE_CODE", value);
	}

	public void setServerVersionUpdateName(String value) {
		putString("SERVER_VERSION_UPDATE_NAME", value);
	}

	public void setServerVersionUpdateContent(String value) {
		putString("SERVER_VERSION_UPDATE_CONTENT", value);
	}

	public void setServerVersionUpdateUrl(String value) {
		putString("SERVER_VERSION_UPDATE_URL", value);
	}

	public void setServerVersionMandatoryUpdate(boolean value) {
		putBoolean("SERVER_VERSION_MANDATORY_UPDATE", value);
	}

	public void setServerVersionUpdateHaveNew(boolean value) {
		putBoolean("SERVER_VERSION_UPDATE_HAVENEW", value);
	}

	public void setCheckTime(int value) {
		putInt("Check_Time", value);
	}

	public void setCheckUp(boolean value) {
		putBoolean("Check_Up", value);
	}

	public void setCheckDown(boolean value) {
		putBoolean("Check_Down", value);
	}

	// 始终保存为 true
	public void setSensor(boolean value) {
		putBoolean("sensor", true);
	}

	// 始终保存为 true
	public void setComingFromLogin(boolean value) {
		putBoolean("isComingFormLogin", true);
	}

	public void setCrmExpire(boolean value) {
		putBoolean("CrmExpire", value);
	}

	public void setSkin(String value) {
		putString("Skin", value);
	}

	/**
	 * Returns "default" when no skin has been stored.
	 */
	public String getSkin() {
		return getString("Skin", "default");
	}

	public void setIpAddress(String value) {
		putString("IpAddress", value);
	}

	/**
	 * Returns the fixed literal address when nothing has been stored under "IpAddress".
	 */
	public String getIpAddress() {
		return getString("IpAddress", "203.0.113.20");
	}

	public void setCallType(int value) {
		putInt("Call_Type", value);
	}

	public void setCallAreaCode(String value) {
		putString("Call_AreaCode", value);
	}

	public void setDialSpeedPhone(String value) {
		putString("DialSpeedPhone", value);
	}

	public void setRecordRoute(String value) {
		putString("Record_Route", value);
	}

	public void setRecordNominate1(String value) {
		putString("Record_Nominate1", value);
	}

	public void setRecordNominate2(String value) {
		putString("Record_Nominate2", value);
	}

	public void setRecordEliminateTime(long value) {
		putLong("Record_Eliminate_Time", value);
	}

	public long getRecordEliminateTime() {
		return getLong("Record_Eliminate_Time", 0L);
	}

	/**
	 * Here the login id is a prefix, not a suffix as in the client update keys: login id "42"
	 * gives "42setting_system_filter", and an unset filter reads as 0.
	 */
	public void setSystemFilter(int value) {
		putInt(getLoginId() + "setting_system_filter", value);
	}

	public int getSystemFilter() {
		return getInt(getLoginId() + "setting_system_filter", 0);
	}

	/**
	 * Same login-id prefix scheme as the system filter; an unset field reads as an empty string.
	 */
	public void setSystemField(String value) {
		putString(getLoginId() + "SystemField", value);
	}

	public String getSystemField() {
		return getString(getLoginId() + "SystemField", "");
	}

	public void setPersonalIp(String value) {
		putString("personal_ip", value);
	}

	public void setCompanyIp(String value) {
		putString("company_ip", value);
	}

	public void setSocketIp(String value) {
		putString("socket_ip", value);
	}

	public void setSocketPort(int value) {

		// A port of 0 is stored as 8888, the same value getSocketPort returns when nothing is
		// stored, so 0 never reaches the store; any other value, negative ones included, is stored
		// as given.
		putInt("socket_port", value == 0 ? 8888 : value);

	}

	public void setIpPrefix(String value) {
		putString("Ipprefix", value);
	}

	public void setIpSuffix(String value) {
		putString("Ipsuffix", value);
	}

	public void setDialSet(boolean value) {
		putBoolean("DialSet", value);
	}

	public void setDialVis(boolean value) {
		putBoolean("DialVis", value);
	}

	public void setIpSet(boolean value) {
		putBoolean("IpSet", value);
	}

	public void setAutoReceive(boolean value) {
		putBoolean("AutoReceive", value);
	}

	public void setAutoReceiveJurisdiction(boolean value) {
		putBoolean("AutoReceiveJurisdiction", value);
	}

	public void setDialPrefix(String value) {
		putString("DialPrefix", value);
	}

	public void setAuchCode(String value) {
		putString("AUCHCODE", value);
	}

	public void setAutomaticSms(boolean value) {
		putBoolean("setting_automatic_sms", value);
	}

	public void setDialZero(boolean value) {
		putBoolean("SETTING_DIALZERO", value);
	}

	public void setAutomaticStop(boolean value) {
		putBoolean("AUTOMATIC_STOP", value);
	}

	public void setRecordPhone(boolean value) {
		putBoolean("SETTING_RECORD_PHONE", value);
	}

	public void setWorkSheetUpdate(boolean value) {
		putBoolean("WorkSheetUpdate", value);
	}

	public void setWorkSheetClose(boolean value) {
		putBoolean("WorkSheetClose", value);
	}

	public void setWorkSheetCrash(boolean value) {
		putBoolean("WorkSheetCrash", value);
	}

	public void setUpRecordInWifi(boolean value) {
		putBoolean("UPRECORD_INWIFI", value);
	}

	/**
	 * Values that AppStringUtils.isEmpty reports as empty are dropped, so the earlier value, or
	 * the "6:00:00" fallback in getCheckAutoStart, stays in effect.
	 */
	public void setCheckAutoStart(String value) {
		if (!AppStringUtils.isEmpty(value))
			putString("CheckAutoStart", value);
	}

	/**
	 * Same rule as the start time; here the fallback left in effect is "9:00:00".
	 */
	public void setCheckAutoEnd(String value) {
		if (!AppStringUtils.isEmpty(value))
			putString("CheckAutoEnd", value);
	}

	public void setVoiceFirst(boolean value) {
		putBoolean("voice_first", value);
	}

	public void setEnterpriseSmsSameNumberOpen(boolean value) {
		putBoolean("enterprisesms_samenumberopen", value);
	}

	public void setEnterpriseSmsSameNumberTime(int value) {
		putInt("enterprisesms_samenumbertime", value);
	}

	public void setEnterpriseSmsCanSend(boolean value) {
		putBoolean("enterprisesms_cansend", value);
	}

	public void setEnterpriseSmsIncomingCall(boolean value) {
		putBoolean("enterprisesms_incomingcall", value);
	}

	public void setEnterpriseSmsMissedCalls(boolean value) {
		putBoolean("enterprisesms_missedcalls", value);
	}

	public void setEnterpriseSmsPowerOffConnection(boolean value) {
		putBoolean("enterprisesms_poweroffconnection", value);
	}

	public void setEnterpriseSmsGotoTheMissed(boolean value) {
		putBoolean("enterprisesms_gotothemissed", value);
	}

	public void setRecordType(int value) {
		putInt("record_type", value);
	}

	public void setRecordLocation(String value) {
		putString("Record_Location", value);
	}

	public void setRecordOpenTime(long value) {
		putLong("RecordOpenTime", value);
	}

	public void setClientRefreshTime(long value) {
		putLong("CLIENT_REFERESH_TIME", value);
	}

	/**
	 * Reads through the store's getLongValue helper, while most other time keys in this class use
	 * getLong with an explicit 0L fallback.
	 */
	public long getClientRefreshTime() {
		return getLongValue("CLIENT_REFERESH_TIME");
	}

	public void setMyClickSpaceRefreshClient(long value) {
		putLong("MYCLICK_SPACE_REFERESH_CLIENT", value);
	}

	public long getMyClickSpaceRefreshClient() {
		return getLongValue("MYCLICK_SPACE_REFERESH_CLIENT");
	}

	public void setServerTime(int value) {
		putString("ServerTime", String.valueOf(value)); // 各处以字符串读取
	}

	public void setPageStartTime(long value) {
		putLong("PageStartTime", value);
	}

	public long getPageStartTime() {
		return getLong("PageStartTime", 0L);
	}

	public void setPageEndTime(long value) {
		putLong("PageEndTime", value);
	}

	public long getPageEndTime() {
		return getLong("PageEndTime", 0L);
	}

	public void setPageImageUrl(String value) {
		putString("PageImageUrl", value);
	}

	public void setCalendarUpdateTime(long value) {
		putLong("CalendarUpdateTime", value);
	}

	public long getCalendarUpdateTime() {
		return getLong("CalendarUpdateTime", 0L);
	}

	/**
	 * Each per-account key calls this on every access, so those keys always follow whichever login
	 * id is stored at that moment.
	 */
	public String getLoginId() {
		return getStringValue("LOGINID");
	}

	public String getLoginName() {
		return getStringValue("LOGINNAME");
	}

	public String getLoginType() {
		return getStringValue("LOGINTYPE");
	}

	public int getServerVersionUpdateCode() {
		return getIntValue("SERVER_VERSION_UPDATE_CODE");
	}

	/**
	 * True only when the stored login type is exactly the text "3"; values such as "03" or " 3"
	 * give false.
	 */
	public boolean isLoginTypeThree() {
		return getStringValue("LOGINTYPE").equals("3");
	}

	public boolean isDialVis() {
		return getBooleanValue("DialVis");
	}

	public boolean isDialSet() {
		return getBooleanValue("DialSet");
	}

	public boolean isIpSet() {
		return getBooleanValue("IpSet");
	}

	public boolean isAutoReceive() {
		// Uses an explicit false fallback for an unset key.
		return getBoolean("AutoReceive", false);
	}

	public boolean isAutoReceiveJurisdiction() {
		return getBooleanValue("AutoReceiveJurisdiction");
	}

	public boolean isDialZero() {
		return getBooleanValue("SETTING_DIALZERO");
	}

	public boolean isHiddenNumber() {
		return getBooleanValue("is_Hidden_number");
	}

	public boolean isRecordPhone() {
		// An unset key means recording is on: the fallback here is true, unlike most flags in this
		// class, which read through getBooleanValue.
		return getBoolean("SETTING_RECORD_PHONE", true);
	}

	public boolean isUpRecordInWifi() {
		// Unset also reads as true, so uploading only over Wi-Fi is the starting behaviour.
		return getBoolean("UPRECORD_INWIFI", true);
	}

	public boolean isVoiceFirst() {
		// Unset reads as true.
		return getBoolean("voice_first", true);
	}

	/** 去电未接挂机短信是否开启 */
	public boolean isDialUnansweredSmsEnabled() {
		return getBooleanValue("enterprisesms_gotothemissed");
	}

	/** 来电接听挂机短信是否开启 */
	public boolean isIncomingAnsweredSmsEnabled() {
		return getBooleanValue("enterprisesms_incomingcall");
	}

	/** 来电未接短信是否开启 */
	public boolean isIncomingMissedSmsEnabled() {
		return getBooleanValue("enterprisesms_missedcalls");
	}

	/** 最近一次自动拨号的号码 */
	public String getLastDialPhone() {
		// Reads the same "DialSpeedPhone" key that setDialSpeedPhone writes.
		return getStringValue("DialSpeedPhone");
	}

	public void setLastDialPhone(String value) {
		// Forwards to setDialSpeedPhone, so the last dialled number and the speed-dial phone are
		// one stored value.
		setDialSpeedPhone(value);
	}

	/** 最近一次网络电话通话记录的号码 */
	public String getSipCallLogPhone() {
		return getStringValue("SipCallLogPhone");
	}

	/** 通话记录是否关联到本地联系人 */
	public boolean isLinkContacts() {
		return getBoolean("LinkContacts", true);
	}

	/** 同一号码短信间隔是否开启 */
	public boolean isSmsIntervalEnabled() {
		// Delegates to the "enterprisesms_samenumberopen" flag, so it and
		// isEnterpriseSmsSameNumberOpen always return the same answer.
		return isEnterpriseSmsSameNumberOpen();
	}

	/** 同一号码短信间隔（小时） */
	public int getSmsIntervalHours() {
		// Reads the same key as getEnterpriseSmsSameNumberTime, but through getIntValue rather
		// than getInt with a 0 fallback.
		return getIntValue("enterprisesms_samenumbertime");
	}

	/** 接通后挂机短信是否开启 */
	public boolean isDialConnectedSmsEnabled() {
		return getBooleanValue("enterprisesms_poweroffconnection");
	}

	/** 半小时内拨号上限，0 为不限 */
	public long getCallLimitHalfHour() {
		return getLongValue("DialLimitOf30min");
	}

	/** 一小时内拨号上限，0 为不限 */
	public long getCallLimitHour() {
		return getLongValue("DialLimitOf60min");
	}

	/** 一天内拨号上限，0 为不限 */
	public long getCallLimitDay() {
		return getLongValue("DialLimitOfOneDay");
	}

	public boolean isEnterpriseSmsSameNumberOpen() {
		return getBooleanValue("enterprisesms_samenumberopen");
	}

	public boolean isClientAdmin() {
		return getBooleanValue("is_client_admin");
	}

	public void setClientAdmin(boolean value) {
		putBoolean("is_client_admin", value);
	}

	public boolean isAttendAdmin() {
		return getBooleanValue("is_attend_admin");
	}

	public void setAttendAdmin(boolean value) {
		putBoolean("is_attend_admin", value);
	}

	public boolean isCompanyAdmin() {
		return getBooleanValue("is_company_admin");
	}

	public void setCompanyAdmin(boolean value) {
		putBoolean("is_company_admin", value);
	}

	public boolean isPersonalCall() {
		return getBooleanValue("IS_Personal_CALL");
	}

	public boolean isEnterprisesCall() {
		return getBooleanValue("IS_ENTERPRISES_CALL");
	}

	/**
	 * Only type 1 consults the stored hidden-number flag; every other type returns false whatever
	 * the flag holds, e.g. isHiddenNumber(2) is false even after setHiddenNumber(true).
	 */
	public boolean isHiddenNumber(int type) {
		if (1 == type) {
			return isHiddenNumber();
		}
		return false;
	}

	public boolean isEnterpriseSmsCanSend() {
		return getBooleanValue("enterprisesms_cansend");
	}

	public boolean isEnterpriseSmsIncomingCall() {
		return getBooleanValue("enterprisesms_incomingcall");
	}

	public boolean isEnterpriseSmsMissedCalls() {
		return getBooleanValue("enterprisesms_missedcalls");
	}

	public boolean isEnterpriseSmsPowerOffConnection() {
		return getBooleanValue("enterprisesms_poweroffconnection");
	}

	public boolean isEnterpriseSmsGotoTheMissed() {
		return getBooleanValue("enterprisesms_gotothemissed");
	}

	public boolean getCheckUp(boolean checkUp) {
		// The caller passes the value returned when the key is unset, unlike isCheckUp, which
		// relies on the store's own fallback; getCheckDown and getAutomaticSms follow the same
		// pattern.
		return getBoolean("Check_Up", checkUp);
	}

	public boolean getCheckDown(boolean checkDown) {
		return getBoolean("Check_Down", checkDown);
	}

	public boolean getAutomaticSms(boolean data) {
		return getBoolean("setting_automatic_sms", data);
	}

	public int getCheckTime() {
		return getInt("Check_Time", 0);
	}

	public String getJobPosition() {
		return getStringValue("POSITION");
	}

	public int getCallType() {
		return getIntValue("Call_Type");
	}

	public int getDialSpeedInterval() {
		// Scoped per account with the login-id prefix; an account that never stored an interval
		// gets 3.
		return getInt(getLoginId() + "DialSpeedInterval", 3);
	}

	public void setDialSpeedInterval(int value) {
		putInt(getLoginId() + "DialSpeedInterval", value);
	}

	public String getPassword() {
		return getStringValue("Password");
	}

	public String getAccount() {
		return getStringValue("Account");
	}

	public String getCloudPhonePersonal() {
		// The fallback is the text "0" rather than an empty string, so callers comparing text see
		// "0" for an unset value; the company variant below does the same.
		return getString("CloudPhone_personal", "0");
	}

	public String getCloudPhoneCompany() {
		return getString("CloudPhone_company", "0");
	}

	public String getPosition() {
		return getStringValue("Position");
	}

	public String getPostId() {
		// Same "POSTID" key as getPostIdValue and getUserId.
		return getStringValue("POSTID");
	}

	public String getPostIdValue() {
		return getStringValue("POSTID");
	}

	public String getAvatar() {
		return getStringValue("AVATAR");
	}

	public String getEid() {
		return getStringValue("EID");
	}

	public String getCompanyName() {
		return getStringValue("company_name");
	}

	public String getCompanyCardName() {
		return getStringValue("company_card_name");
	}

	public String getVerify() {
		return getStringValue("VERIFY");
	}

	public String getCompanyJurisdiction() {
		return getStringValue("CompanyJurisdiction");
	}

	public String getCheckAutoStart() {
		return getString("CheckAutoStart", "6:00:00");
	}

	public String getCheckAutoEnd() {
		return getString("CheckAutoEnd", "9:00:00");
	}

	public String getCallAreaCode() {
		return getString("Call_AreaCode", "");
	}

	public String getRecordRoute() {
		return getStringValue("Record_Route");
	}

	public String getRecordNominate1() {
		return getString("Record_Nominate1", "");
	}

	public String getRecordNominate2() {
		return getString("Record_Nominate2", "");
	}

	public String getDialPrefix() {
		return getStringValue("DialPrefix");
	}

	public String getPersonalIp() {
		return getString("personal_ip", "");
	}

	public String getCompanyIp() {
		return getString("company_ip", "");
	}

	public String getSocketIp() {
		// Returns a fixed literal host when unset; together with the 8888 port fallback it forms
		// the default socket endpoint.
		return getString("socket_ip", "203.0.113.10");
	}

	public int getSocketPort() {
		return getInt("socket_port", 8888);
	}

	public String getIpPrefix() {
		return getStringValue("Ipprefix");
	}

	public String getIpSuffix() {
		return getStringValue("Ipsuffix");
	}

	public String getCurrencyApplication() {
		return getStringValue("CurrencyApplication");
	}

	public String getEnterpriseApplication() {
		return getStringValue("EnterpriseApplication");
	}

	public String getLatticeDisNum() {
		return getStringValue("LatticeDisNum");
	}

	public void setLatticeDisNum(String value) {
		putString("LatticeDisNum", value);
	}

	public String getCheckSpaceString() {
		// Returns the comma-separated text "0,5" as-is when nothing is stored; no parsing happens
		// here.
		return getString("CheckSpaceString", "0,5");
	}

	public boolean isSensor() {
		// Unset reads as true, and because setSensor always stores true, this returns true after
		// any write as well.
		return getBoolean("sensor", true);
	}

	public boolean isCheckSpace() {
		return getBoolean("CheckSpace", false);
	}

	public boolean isCheckUp() {
		return getBooleanValue("Check_Up");
	}

	public boolean isCheckDown() {
		return getBooleanValue("Check_Down");
	}

	public boolean isServerVersionUpdateNeed() {
		return getBooleanValue("SERVER_VERSION_UPDATE_NEED");
	}

	public boolean isServerVersionUpdateHaveNew() {
		return getBooleanValue("SERVER_VERSION_UPDATE_HAVENEW");
	}

	public boolean isServerVersionMandatoryUpdate() {
		return getBooleanValue("SERVER_VERSION_MANDATORY_UPDATE");
	}

	public String getServerVersionUpdateName() {
		return getStringValue("SERVER_VERSION_UPDATE_NAME");
	}

	public String getServerVersionUpdateUrl() {
		return getStringValue("SERVER_VERSION_UPDATE_URL");
	}

	public String getServerVersionUpdateContent() {
		return getStringValue("SERVER_VERSION_UPDATE_CONTENT");
	}

	public void setWifiDownloadApkFinish(boolean value) {
		putBoolean("WIFI_DOWNLOAD_APK_FINISH", value);
	}

	public boolean isWorkSheetUpdate() {
		return getBooleanValue("WorkSheetUpdate");
	}

	public boolean isWorkSheetClose() {
		return getBooleanValue("WorkSheetClose");
	}

	public boolean isWorkSheetCrash() {
		return getBooleanValue("WorkSheetCrash");
	}

	public boolean isTraceOpen() {
		return getBooleanValue("traceOpen");
	}

	public String getTraceWeek() {
		return getStringValue("traceWeek");
	}

	public String getTraceStart() {
		return getStringValue("traceStart");
	}

	public String getTraceEnd() {
		return getStringValue("traceEnd");
	}

	/**
	 * 轨迹设置（主界面登录后按服务器的跟踪设置写入）
	 */
	public void setTraceOpen(boolean value) {
		putBoolean("traceOpen", value);
	}

	public void setTraceWeek(String value) {
		putString("traceWeek", value);
	}

	public void setTraceStart(String value) {
		putString("traceStart", value);
	}

	public void setTraceEnd(String value) {
		putString("traceEnd", value);
	}

	public void setCanSetNotice(boolean value) {
		putBoolean("CanSetNotice", value);
	}

	public boolean isCanSetNotice() {
		return getBooleanValue("CanSetNotice");
	}

	public void setCioIsFirstTime(long value) {
		putLong("CIO_ISFIRSR_TIME", value);
	}

	public long getCioIsFirstTime() {
		return getLong("CIO_ISFIRSR_TIME", 0L);
	}

	/**
	 * 是否是第一次.<br>
	 */
	public void setCioIsFirst(boolean cioIsFirst) {
		putBoolean("CIO_ISFIRSR", cioIsFirst);
	}

	public boolean isCioIsFirst() {
		// Unset reads as true, so it stays true until setCioIsFirst(false) is stored.
		return getBoolean("CIO_ISFIRSR", true);
	}

	public int getEnterpriseSmsSameNumberTime() {
		return getInt("enterprisesms_samenumbertime", 0);
	}

	/**
	 * Maps the trigger codes 11 to 14 to the keys ending in incomingcall, missedcalls,
	 * poweroffconnection and gotothemissed, the same suffixes as the enterprise SMS flags; an
	 * unknown code and an unset key both give 0, e.g. after setSmsType(12, 3), getSmsType(12) is 3
	 * and getSmsType(15) is 0.
	 */
	public int getSmsType(int type) {
		switch (type) {
		case 11:
			return getInt("smstype_incomingcall", 0);
		case 12:
			return getInt("smstype_missedcalls", 0);
		case 13:
			return getInt("smstype_poweroffconnection", 0);
		case 14:
			return getInt("smstype_gotothemissed", 0);
		}
		return 0;
	}

	/**
	 * Uses the same code-to-key table as getSmsType; a code outside 11 to 14 matches no case, so
	 * nothing is written.
	 */
	public void setSmsType(int type, int templateType) {
		switch (type) {
		case 11:
			putInt("smstype_incomingcall", templateType);
			break;
		case 12:
			putInt("smstype_missedcalls", templateType);
			break;
		case 13:
			putInt("smstype_poweroffconnection", templateType);
			break;
		case 14:
			putInt("smstype_gotothemissed", templateType);
			break;
		}
	}

	/**
	 * Each of the three counters is a plain long with a 0 fallback; the store does no arithmetic
	 * on them.
	 */
	public long getPowerCountHalfHour() {
		return getLong("PowerCountHalfHour", 0L);
	}

	public void setPowerCountHalfHour(long time) {
		putLong("PowerCountHalfHour", time);
	}

	public long getPowerCountOneHour() {
		return getLong("PowerCountOneHour", 0L);
	}

	public void setPowerCountOneHour(long time) {
		putLong("PowerCountOneHour", time);
	}

	public long getPowerCountOneDay() {
		return getLong("PowerCountOneDay", 0L);
	}

	public void setPowerCountOneDay(long time) {
		putLong("PowerCountOneDay", time);
	}

	/**
	 * Parses the stored JSON with Gson, and any exception during the read or the parse is
	 * swallowed, returning a new default WorkSheetPower; Gson returns null for a null or empty
	 * string without throwing, so that case returns null.
	 */
	public WorkSheetPower getWorkSheetPower() {
		try {
			String workSheetPowerStr = getStringValue("WorkSheetPower");
			Gson gson = new Gson();
			WorkSheetPower workSheetPower = gson.fromJson(workSheetPowerStr, WorkSheetPower.class);
			return workSheetPower;
		} catch (Exception e) {
		}
		return new WorkSheetPower();
	}

	/**
	 * Serialises the whole object with Gson so getWorkSheetPower can rebuild the same fields;
	 * passing null stores the JSON text "null", which reads back as null.
	 */
	public void setWorkSheetPower(WorkSheetPower workSheetPower) {
		Gson gson = new Gson();
		String workSheetPowerStr = gson.toJson(workSheetPower);
		putString("WorkSheetPower", workSheetPowerStr);
	}

	public String getRecordLocation() {
		// The fallback comes from FileAccessor.getExternalStorePath on every read, so an unset
		// location follows whatever that call returns at that moment.
		return getString("Record_Location", FileAccessor.getExternalStorePath());
	}

	public String getPageImageUrl() {
		return getString("PageImageUrl", "");
	}

	public int getRecordType() {
		return getInt("record_type", 0);
	}

	public long getRecordOpenTime() {
		return getLong("RecordOpenTime", 0L);
	}

	public long getRecordMaxTime() {
		return getLong("RecordMaxTime", 0L);
	}

	public void setRecordMaxTime(long value) {
		putLong("RecordMaxTime", value);
	}

	public void setCanSetCrm(boolean canSetCrm) {
		putBoolean("CanSetCrm", canSetCrm);
	}

	public boolean isCanSetCrm() {
		return getBooleanValue("CanSetCrm");
	}

	public void setCrmEndTime(long crmEndTime) {
		putLong("CrmEndTime", crmEndTime);
	}

	public long getCrmEndTime() {
		return getLongValue("CrmEndTime");
	}

	public int getRecordOutputFormat(int defaultValue) {
		// The caller supplies the fallback for an unset format; getRecordAudioSource works the
		// same way.
		return getInt("record_outputformat", defaultValue);
	}

	public void setRecordOutputFormat(int value) {
		putInt("record_outputformat", value);
	}

	public int getRecordAudioSource(int defaultValue) {
		return getInt("record_audioSource", defaultValue);
	}

	public void setRecordAudioSource(int value) {
		putInt("record_audioSource", value);
	}

	/**
	 * 用户是否为隐藏号码的客户
	 */
	public void setHiddenNumber(boolean hiddenNumber) {
		putBoolean("is_Hidden_number", hiddenNumber);
	}

	/**
	 * 用户是否为公有客户
	 */
	public void setPublicCustomer(boolean publicCustomer) {
		putBoolean("is_public_customer", publicCustomer);
	}

	public void setFlagCustomer(boolean flagCustomer) {
		putBoolean("is_flag_customer", flagCustomer);
	}

	public boolean isPublicCustomer() {
		return getBooleanValue("is_public_customer");
	}

	public boolean isFlagCustomer() {
		return getBooleanValue("is_flag_customer");
	}

	public void setCheckAutoOpen(boolean isFirst) {
		putBoolean("CheckAutoOpen", isFirst);
	}

	public boolean isCheckAutoOpen() {
		// Unset reads as false, as does isIsCheck below.
		return getBoolean("CheckAutoOpen", false);
	}

	public void setIsCheck(boolean isFirst) {
		putBoolean("ISCheck", isFirst);
	}

	public boolean isIsCheck() {
		return getBoolean("ISCheck", false);
	}

	public void setCurrencyApplication(String currencyApplicationValue) {
		putString("CurrencyApplication", currencyApplicationValue);
	}

	public boolean isFirstLaunch() {
		// Unset reads as true, so the first launch is detected until setFirstLaunch(false) is
		// stored.
		return getBoolean("FirstLaunch", true);
	}

	public void setFirstLaunch(boolean value) {
		putBoolean("FirstLaunch", value);
	}

	public boolean isLoggedIn() {
		// Same "Login_Success" flag as isLoginSuccess; setLoginState writes it through
		// setLoginSuccess.
		return isLoginSuccess();
	}

	public void setLoginState(boolean value) {
		setLoginSuccess(value);
	}

	public void setAccessToken(String value) {
		// Stores the token under "VERIFY", the key getVerify and getCompanyCode read.
		setVerify(value);
	}

	public void setUserId(String value) {
		// Writes "POSTID" through setPostIdValue, so getUserId and getPostId return this value.
		setPostIdValue(value);
	}

	/**
	 * 当前用户的人员ID（岗位ID）
	 */
	public String getUserId() {
		return getPostIdValue();
	}

	/**
	 * 有管辖部门的即为管理者
	 */
	public boolean isManager() {
		// Any account whose stored jurisdiction text is not empty by AppStringUtils.isEmpty counts
		// as a manager; the content of that text is not examined.
		return !AppStringUtils.isEmpty(getCompanyJurisdiction());
	}

	public String getCompanyCode() {
		// Returns the "VERIFY" value that setAccessToken writes, so company code and access token
		// are one stored string.
		return getVerify();
	}

	public String getUserCode() {
		// Returns the stored login id, the same value that scopes the per-account keys.
		return getLoginId();
	}

	public String getDepartmentName() {
		return getStringValue("DepartmentName");
	}
	public String getUpdateType() {
		return getStringValue("UpdateType");
	}

	/**
	 * 管理账号（有管辖部门）
	 */
	public boolean isManagement() {
		// Same test as isManager: a non-empty jurisdiction.
		return isManager();
	}

	public void setUserName(String value) {
		putString("UserName", value);
	}

	public String getUserName() {
		return getStringValue("UserName");
	}

	public void setUserPhone(String value) {
		// Stores the phone under "Account", so getAccount returns it.
		setAccount(value);
	}

	public void setAutoLogin(boolean value) {
		putBoolean("AutoLogin", value);
	}

	public void setLastLoginTime(long value) {
		putLong("LastLoginTime", value);
	}

	/**
	 * 用户类型，"3" 为个人用户
	 */
	public String getUserType() {
		// Returns the login type text; "3" is the value isLoginTypeThree checks.
		return getLoginType();
	}

	/**
	 * 个人用户只能用个人联系人，来源固定
	 */
	public boolean isContactSourceFixed() {
		// True exactly when the stored login type is "3".
		return isLoginTypeThree();
	}

	/**
	 * 是否开通客户（CRM）模块
	 */
	public boolean hasClientModule() {
		return getBooleanValue("OpenCRM");
	}

	public void setDownloadFinished(boolean value) {
		// Forwards to setWifiDownloadApkFinish, writing the "WIFI_DOWNLOAD_APK_FINISH" flag.
		setWifiDownloadApkFinish(value);
	}
}
