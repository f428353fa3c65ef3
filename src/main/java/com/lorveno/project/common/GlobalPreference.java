package com.lorveno.project.common;

import android.content.Context;

/**
 * 类名：全局偏好设置，与 {@link AppSettings} 共用同一份存储，补充旧页面使用的设置项.<br>
 */
public class GlobalPreference extends AppSettings {

	private static GlobalPreference instance;

	public static GlobalPreference getInstance(Context context) {
		if (instance == null) {
			instance = new GlobalPreference(context);
		}
		return instance;
	}

	private GlobalPreference(Context context) {
		super(context);
	}

	public boolean getAutoRecord() {
		return getBooleanValue("AutoRecord");
	}

	public void setAutoRecord(boolean value) {
		putBoolean("AutoRecord", value);
	}

	public String getAutomaticCard() {
		return getStringValue("AutomaticCard");
	}

	public void setAutomaticCard(String value) {
		putString("AutomaticCard", value);
	}

	public boolean getAutomaticSlot() {
		return getBooleanValue("AutomaticSlot");
	}

	public void setAutomaticSlot(boolean value) {
		putBoolean("AutomaticSlot", value);
	}

	public boolean getCalendarSlidingHint() {
		return getBooleanValue("CalendarSlidingHint");
	}

	public void setCalendarSlidingHint(boolean value) {
		putBoolean("CalendarSlidingHint", value);
	}

	public boolean isCallShow() {
		return getBooleanValue("CallShow");
	}

	public void setCallShow(boolean value) {
		putBoolean("CallShow", value);
	}

	public int getCallTimeAll() {
		return getIntValue("CallTimeAll");
	}

	public void setCallTimeAll(int value) {
		putInt("CallTimeAll", value);
	}

	public String getCallTimeData() {
		return getStringValue("CallTimeData");
	}

	public void setCallTimeData(String value) {
		putString("CallTimeData", value);
	}

	public String getCallTimeEnd() {
		return getStringValue("CallTimeEnd");
	}

	public void setCallTimeEnd(String value) {
		putString("CallTimeEnd", value);
	}

	public int getCallTimeMin() {
		return getIntValue("CallTimeMin");
	}

	public void setCallTimeMin(int value) {
		putInt("CallTimeMin", value);
	}

	public String getCallTimeStart() {
		return getStringValue("CallTimeStart");
	}

	public void setCallTimeStart(String value) {
		putString("CallTimeStart", value);
	}

	public boolean isCanSendEnterpriseSms() {
		return getBooleanValue("CanSendEnterpriseSms");
	}

	public void setCanSendEnterpriseSms(boolean value) {
		putBoolean("CanSendEnterpriseSms", value);
	}

	public boolean getCanSetNotice() {
		return isCanSetNotice();
	}

	public int getCheckSpacePlatform() {
		return getIntValue("CheckSpacePlatform");
	}

	public void setCheckSpacePlatform(int value) {
		putInt("CheckSpacePlatform", value);
	}

	public String getCheckSpaceSet() {
		return getStringValue("CheckSpaceSet");
	}

	public String getCloudPhoneAXBNumber() {
		return getStringValue("CloudPhoneAXBNumber");
	}

	public void setCloudPhoneAXBNumber(String value) {
		putString("CloudPhoneAXBNumber", value);
	}

	public boolean isCloudPhoneAoFaConfig() {
		return getBooleanValue("CloudPhoneAoFaConfig");
	}

	public void setCloudPhoneAoFaConfig(boolean value) {
		putBoolean("CloudPhoneAoFaConfig", value);
	}

	public String getCloudPhoneAoFaNumber() {
		return getStringValue("CloudPhoneAoFaNumber");
	}

	public void setCloudPhoneAoFaNumber(String value) {
		putString("CloudPhoneAoFaNumber", value);
	}

	public String getCloudPhoneAoFaRing() {
		return getStringValue("CloudPhoneAoFaRing");
	}

	public void setCloudPhoneAoFaRing(String value) {
		putString("CloudPhoneAoFaRing", value);
	}

	public boolean isCloudPhoneCompanyCall() {
		return getBooleanValue("CloudPhoneCompanyCall");
	}

	public void setCloudPhoneCompanyCall(boolean value) {
		putBoolean("CloudPhoneCompanyCall", value);
	}

	public void setCloudPhoneCompanyNumber(String value) {
		putString("CloudPhoneCompanyNumber", value);
	}

	public String getCloudPhoneHudadaAssign() {
		return getStringValue("CloudPhoneHudadaAssign");
	}

	public void setCloudPhoneHudadaAssign(String value) {
		putString("CloudPhoneHudadaAssign", value);
	}

	public String getCloudPhoneHudadaVirtual() {
		return getStringValue("CloudPhoneHudadaVirtual");
	}

	public void setCloudPhoneHudadaVirtual(String value) {
		putString("CloudPhoneHudadaVirtual", value);
	}

	public boolean isCloudPhoneJiuHuaConfig() {
		return getBooleanValue("CloudPhoneJiuHuaConfig");
	}

	public void setCloudPhoneJiuHuaConfig(boolean value) {
		putBoolean("CloudPhoneJiuHuaConfig", value);
	}

	public String getCloudPhoneJiuHuaNumber() {
		return getStringValue("CloudPhoneJiuHuaNumber");
	}

	public void setCloudPhoneJiuHuaNumber(String value) {
		putString("CloudPhoneJiuHuaNumber", value);
	}

	public String getCloudPhoneLCAssign() {
		return getStringValue("CloudPhoneLCAssign");
	}

	public void setCloudPhoneLCAssign(String value) {
		putString("CloudPhoneLCAssign", value);
	}

	public String getCloudPhoneLCBId() {
		return getStringValue("CloudPhoneLCBId");
	}

	public void setCloudPhoneLCBId(String value) {
		putString("CloudPhoneLCBId", value);
	}

	public boolean isCloudPhoneLCConfig() {
		return getBooleanValue("CloudPhoneLCConfig");
	}

	public void setCloudPhoneLCConfig(boolean value) {
		putBoolean("CloudPhoneLCConfig", value);
	}

	public String getCloudPhoneLCPhone() {
		return getStringValue("CloudPhoneLCPhone");
	}

	public void setCloudPhoneLCPhone(String value) {
		putString("CloudPhoneLCPhone", value);
	}

	public boolean getCloudPhoneLCUnBInd() {
		return getBooleanValue("CloudPhoneLCUnBInd");
	}

	public void setCloudPhoneLCUnBInd(boolean value) {
		putBoolean("CloudPhoneLCUnBInd", value);
	}

	public boolean isCloudPhonePersonalCall() {
		return getBooleanValue("CloudPhonePersonalCall");
	}

	public void setCloudPhonePersonalCall(boolean value) {
		putBoolean("CloudPhonePersonalCall", value);
	}

	public void setCloudPhonePersonalNumber(String value) {
		putString("CloudPhonePersonalNumber", value);
	}

	public String getCloudPhoneRoamAssign() {
		return getStringValue("CloudPhoneRoamAssign");
	}

	public void setCloudPhoneRoamAssign(String value) {
		putString("CloudPhoneRoamAssign", value);
	}

	public String getCloudPhoneRoamCorp() {
		return getStringValue("CloudPhoneRoamCorp");
	}

	public void setCloudPhoneRoamCorp(String value) {
		putString("CloudPhoneRoamCorp", value);
	}

	public boolean isCloudPhoneShiYuConfig() {
		return getBooleanValue("CloudPhoneShiYuConfig");
	}

	public void setCloudPhoneShiYuConfig(boolean value) {
		putBoolean("CloudPhoneShiYuConfig", value);
	}

	public String getCloudPhoneShiYuNumber() {
		return getStringValue("CloudPhoneShiYuNumber");
	}

	public void setCloudPhoneShiYuNumber(String value) {
		putString("CloudPhoneShiYuNumber", value);
	}

	public boolean isCloudPhoneYiTongConfig() {
		return getBooleanValue("CloudPhoneYiTongConfig");
	}

	public void setCloudPhoneYiTongConfig(boolean value) {
		putBoolean("CloudPhoneYiTongConfig", value);
	}

	public String getCloudPhoneYiTongNumber() {
		return getStringValue("CloudPhoneYiTongNumber");
	}

	public void setCloudPhoneYiTongNumber(String value) {
		putString("CloudPhoneYiTongNumber", value);
	}

	public int getCloudPhoneYiTongType() {
		return getIntValue("CloudPhoneYiTongType");
	}

	public void setCloudPhoneYiTongType(int value) {
		putInt("CloudPhoneYiTongType", value);
	}

	public boolean isCloudPhoneZhenHongConfig() {
		return getBooleanValue("CloudPhoneZhenHongConfig");
	}

	public void setCloudPhoneZhenHongConfig(boolean value) {
		putBoolean("CloudPhoneZhenHongConfig", value);
	}

	public String getCloudPhoneZhenHongNumber() {
		return getStringValue("CloudPhoneZhenHongNumber");
	}

	public void setCloudPhoneZhenHongNumber(String value) {
		putString("CloudPhoneZhenHongNumber", value);
	}

	public String getCloudPhoneZhenHongRing() {
		return getStringValue("CloudPhoneZhenHongRing");
	}

	public void setCloudPhoneZhenHongRing(String value) {
		putString("CloudPhoneZhenHongRing", value);
	}

	public boolean isCloudPhoneZhiBoConfig() {
		return getBooleanValue("CloudPhoneZhiBoConfig");
	}

	public void setCloudPhoneZhiBoConfig(boolean value) {
		putBoolean("CloudPhoneZhiBoConfig", value);
	}

	public String getCloudPhoneZhiBoNumber() {
		return getStringValue("CloudPhoneZhiBoNumber");
	}

	public void setCloudPhoneZhiBoNumber(String value) {
		putString("CloudPhoneZhiBoNumber", value);
	}

	public String getCompanyIP() {
		return getCompanyIp();
	}

	public void setCompanyIP(String value) {
		setCompanyIp(value);
	}

	public long getDialLimitOf1min() {
		return getLongValue("DialLimitOf1min");
	}

	public void setDialLimitOf1min(long value) {
		putLong("DialLimitOf1min", value);
	}

	public long getDialLimitOf30min() {
		return getLongValue("DialLimitOf30min");
	}

	public void setDialLimitOf30min(long value) {
		putLong("DialLimitOf30min", value);
	}

	public long getDialLimitOf60min() {
		return getLongValue("DialLimitOf60min");
	}

	public void setDialLimitOf60min(long value) {
		putLong("DialLimitOf60min", value);
	}

	public long getDialLimitOfOneDay() {
		return getLongValue("DialLimitOfOneDay");
	}

	public void setDialLimitOfOneDay(long value) {
		putLong("DialLimitOfOneDay", value);
	}

	public boolean getDialLimitOfOpen() {
		return getBooleanValue("DialLimitOfOpen");
	}

	public void setDialLimitOfOpen(boolean value) {
		putBoolean("DialLimitOfOpen", value);
	}

	public long getDialLimitOfSpace() {
		return getLongValue("DialLimitOfSpace");
	}

	public void setDialLimitOfSpace(long value) {
		putLong("DialLimitOfSpace", value);
	}

	public int getDialMode() {
		return getIntValue("DialMode");
	}

	public void setDialMode(int value) {
		putInt("DialMode", value);
	}

	public boolean getDialPreFixSet() {
		return getBooleanValue("DialPreFixSet");
	}

	public void setDialPreFixSet(boolean value) {
		putBoolean("DialPreFixSet", value);
	}

	public boolean isDialRecordLimit() {
		return getBooleanValue("DialRecordLimit");
	}

	public int getDialSpeedFilter() {
		return getIntValue("DialSpeedFilter");
	}

	public void setDialSpeedFilter(int value) {
		putInt("DialSpeedFilter", value);
	}

	public boolean getDialSufFixSet() {
		return getBooleanValue("DialSufFixSet");
	}

	public void setDialSufFixSet(boolean value) {
		putBoolean("DialSufFixSet", value);
	}

	public String getDialSuffix() {
		return getStringValue("DialSuffix");
	}

	public void setDialSuffix(String value) {
		putString("DialSuffix", value);
	}

	public String getDialTypeMissed() {
		return getStringValue("DialTypeMissed");
	}

	public void setDialTypeMissed(String value) {
		putString("DialTypeMissed", value);
	}

	public String getDialTypeReceived() {
		return getStringValue("DialTypeReceived");
	}

	public void setDialTypeReceived(String value) {
		putString("DialTypeReceived", value);
	}

	public boolean getDialVis() {
		return isDialVis();
	}

	public long getDoorDefault() {
		return getLongValue("DoorDefault");
	}

	public void setDoorDefault(long value) {
		putLong("DoorDefault", value);
	}

	public boolean getEnterpriseSameNumberOpen() {
		return isEnterpriseSmsSameNumberOpen();
	}

	public void setEnterpriseSameNumberOpen(boolean value) {
		setEnterpriseSmsSameNumberOpen(value);
	}

	public int getEnterpriseSameNumberTime() {
		return getIntValue("enterprisesms_samenumbertime");
	}

	public void setEnterpriseSameNumberTime(int value) {
		setEnterpriseSmsSameNumberTime(value);
	}

	public boolean getEnterpriseSmsGotoThemissed() {
		return isEnterpriseSmsGotoTheMissed();
	}

	public void setEnterpriseSmsGotoThemissed(boolean value) {
		setEnterpriseSmsGotoTheMissed(value);
	}

	public boolean getEnterpriseSmsInCominCall() {
		return getBooleanValue("EnterpriseSmsInCominCall");
	}

	public void setEnterpriseSmsInCominCall(boolean value) {
		putBoolean("EnterpriseSmsInCominCall", value);
	}

	public boolean getEnterpriseSmsMissedCalls() {
		return isEnterpriseSmsMissedCalls();
	}

	public boolean getEnterpriseSmsPoweroffConnection() {
		return isEnterpriseSmsPowerOffConnection();
	}

	public void setEnterpriseSmsPoweroffConnection(boolean value) {
		setEnterpriseSmsPowerOffConnection(value);
	}

	public long getFirstLaunchTime() {
		return getLongValue("FirstLaunchTime");
	}

	public void setFirstLaunchTime(long value) {
		putLong("FirstLaunchTime", value);
	}

	public boolean getForcedRecordConfig() {
		return getBooleanValue("ForcedRecordConfig");
	}

	public void setForcedRecordConfig(boolean value) {
		putBoolean("ForcedRecordConfig", value);
	}

	public boolean isHiddenCall() {
		return getBooleanValue("HiddenCall");
	}

	public boolean isHidePhoneNumber(int type) {
		return isHiddenNumber(type);
	}

	public boolean getHuaWeiHMS() {
		return getBooleanValue("HuaWeiHMS");
	}

	public void setHuaWeiHMS(boolean value) {
		putBoolean("HuaWeiHMS", value);
	}

	public void setIndividualUser(String value) {
		setLoginType(value);
	}

	public boolean getIsClientAdmin() {
		return isClientAdmin();
	}

	public void setIsCommingFormLogin(boolean value) {
		putBoolean("IsCommingFormLogin", value);
	}

	public boolean getIsCompanyAdmin() {
		return isCompanyAdmin();
	}

	public void setLastEid(String value) {
		putString("LastEid", value);
	}

	public boolean isLimitDialConfig() {
		return getBooleanValue("LimitDialConfig");
	}

	public void setLimitDialConfig(boolean value) {
		putBoolean("LimitDialConfig", value);
	}

	public void setLimitDialNumberMax(boolean value) {
		putBoolean("LimitDialNumberMax", value);
	}

	public boolean isLimitDialNumber() {
		return getBooleanValue("LimitDialNumber");
	}

	public void setLimitDialNumber(boolean value) {
		putBoolean("LimitDialNumber", value);
	}

	public boolean isLocationCallBind() {
		return getBooleanValue("LocationCallBind");
	}

	public boolean isLocationInfoIMSI() {
		return getBooleanValue("LocationInfoIMSI");
	}

	public String getLoginID() {
		return getLoginId();
	}

	public void setLoginID(String value) {
		setLoginId(value);
	}

	public boolean isMultiNumber() {
		return getBooleanValue("MultiNumber");
	}

	public void setMultiNumber(boolean value) {
		putBoolean("MultiNumber", value);
	}

	public boolean isNonLocalPhone() {
		return getBooleanValue("NonLocalPhone");
	}

	public void setNonLocalPhone(boolean value) {
		putBoolean("NonLocalPhone", value);
	}

	public boolean getOpenCRM() {
		return isCanSetCrm();
	}

	public void setOpenCRM(boolean value) {
		setCanSetCrm(value);
	}

	public boolean isOpenDialAudio() {
		return getBooleanValue("OpenDialAudio");
	}

	public void setOpenDialAudio(boolean value) {
		putBoolean("OpenDialAudio", value);
	}

	public boolean isOpenQuickSms() {
		return getBooleanValue("OpenQuickSms");
	}

	public void setOpenQuickSms(boolean value) {
		putBoolean("OpenQuickSms", value);
	}

	public boolean isOpenWorkPhone() {
		return getBooleanValue("OpenWorkPhone");
	}

	public void setOpenWorkPhone(boolean value) {
		putBoolean("OpenWorkPhone", value);
	}

	public boolean getOpenWorkWx() {
		return getBooleanValue("OpenWorkWx");
	}

	public boolean isOpenWorkWx() {
		return getBooleanValue("OpenWorkWx");
	}

	public String getPersonalIP() {
		return getPersonalIp();
	}

	public void setPersonalIP(String value) {
		setPersonalIp(value);
	}

	public String getPostID() {
		return getPostId();
	}

	public void setPostID(String value) {
		setPostId(value);
	}

	public boolean isReadCallLog() {
		return isRecordPhone();
	}

	public void setReadCallLog(boolean value) {
		setRecordPhone(value);
	}

	public void setRealNameStatus(String value) {
		putString("RealNameStatus", value);
	}

	public long getRecordOpenMaxTime() {
		return getLongValue("RecordOpenMaxTime");
	}

	public void setRecordOpenMaxTime(long value) {
		putLong("RecordOpenMaxTime", value);
	}

	public long getRefreshClientTime() {
		return getLongValue("RefreshClientTime");
	}

	public void setRefreshClientTime(long value) {
		putLong("RefreshClientTime", value);
	}

	public long getRefreshSpaceTime() {
		return getLongValue("RefreshSpaceTime");
	}

	public void setRefreshSpaceTime(long value) {
		putLong("RefreshSpaceTime", value);
	}

	public void setSIPAccountChooser(long value) {
		putLong("SIPAccountChooser", value);
	}

	public boolean getSIPAutomaticRecording() {
		return getBooleanValue("SIPAutomaticRecording");
	}

	public void setSIPAutomaticRecording(boolean value) {
		putBoolean("SIPAutomaticRecording", value);
	}

	public boolean getSIPAutomaticRule() {
		return getBooleanValue("SIPAutomaticRule");
	}

	public void setSIPAutomaticRule(boolean value) {
		putBoolean("SIPAutomaticRule", value);
	}

	public boolean getSIPOpen() {
		return getBooleanValue("SIPOpen");
	}

	public void setSIPOpen(boolean value) {
		putBoolean("SIPOpen", value);
	}

	public void setServerVersionUpdateShow(boolean value) {
		putBoolean("ServerVersionUpdateShow", value);
	}

	public void setServerVersionUpdateTime(long value) {
		putLong("ServerVersionUpdateTime", value);
	}

	public int getServerVersionUpdateVersion() {
		return getIntValue("ServerVersionUpdateVersion");
	}

	public void setServerVersionUpdateVersion(int value) {
		putInt("ServerVersionUpdateVersion", value);
	}

	public boolean isShowPermission() {
		return getBooleanValue("ShowPermission");
	}

	public void setShowPermission(boolean value) {
		putBoolean("ShowPermission", value);
	}

	public String getSmsTemplateID(int type) {
		return String.valueOf(getSmsType(type));
	}

	public void setSmsTemplateID(int type, int templateId) {
		setSmsType(type, templateId);
	}

	public boolean getSocketError() {
		return getBooleanValue("SocketError");
	}

	public void setSocketError(boolean value) {
		putBoolean("SocketError", value);
	}

	public String getSocketIP() {
		return getSocketIp();
	}

	public void setSocketIP(String value) {
		setSocketIp(value);
	}

	public long getSynchroTime() {
		return getLongValue("SynchroTime");
	}

	public void setSynchroTime(long value) {
		putLong("SynchroTime", value);
	}

	public long getSystemDelTime() {
		return getLongValue("SystemDelTime");
	}

	public void setSystemDelTime(long value) {
		putLong("SystemDelTime", value);
	}

	public boolean getTransferCancel() {
		return getBooleanValue("TransferCancel");
	}

	public void setTransferCancel(boolean value) {
		putBoolean("TransferCancel", value);
	}

	public String getTransferCard() {
		return getStringValue("TransferCard");
	}

	public void setTransferCard(String value) {
		putString("TransferCard", value);
	}

	public String getTransferInstructCancel() {
		return getStringValue("TransferInstructCancel");
	}

	public void setTransferInstructCancel(String value) {
		putString("TransferInstructCancel", value);
	}

	public String getTransferInstructSet() {
		return getStringValue("TransferInstructSet");
	}

	public void setTransferInstructSet(String value) {
		putString("TransferInstructSet", value);
	}

	public String getTransferNumber() {
		return getStringValue("TransferNumber");
	}

	public void setTransferNumber(String value) {
		putString("TransferNumber", value);
	}

	public boolean getTransferOpen() {
		return getBooleanValue("TransferOpen");
	}

	public void setTransferOpen(boolean value) {
		putBoolean("TransferOpen", value);
	}

	public boolean getTransferSet() {
		return getBooleanValue("TransferSet");
	}

	public void setTransferSet(boolean value) {
		putBoolean("TransferSet", value);
	}

	public boolean getTransferSlot() {
		return getBooleanValue("TransferSlot");
	}

	public void setTransferSlot(boolean value) {
		putBoolean("TransferSlot", value);
	}

	public int getTransferTime() {
		return getIntValue("TransferTime");
	}

	public void setTransferTime(int value) {
		putInt("TransferTime", value);
	}

	public void setTransferWaitTime(boolean value) {
		putBoolean("TransferWaitTime", value);
	}

	public void setUpCheck(boolean value) {
		putBoolean("UpCheck", value);
	}

	public boolean isUpRecord() {
		return getBooleanValue("UpRecord");
	}

	public void setUpRecord(boolean value) {
		putBoolean("UpRecord", value);
	}

	public String getUploadActiveTime() {
		return getStringValue("UploadActiveTime");
	}

	public void setUploadActiveTime(String value) {
		putString("UploadActiveTime", value);
	}

	public String getUserName() {
		return getStringValue("UserName");
	}

	public String getUserPosition() {
		return getStringValue("UserPosition");
	}

	public void setUserPosition(String value) {
		putString("UserPosition", value);
	}

	public boolean getUserTypePerosnal() {
		return isLoginTypeThree();
	}

	public void setUsername(String value) {
		putString("UserName", value);
	}

	public boolean isWorkPhone() {
		return getBooleanValue("WorkPhone");
	}

	public void setWorkPhone(boolean value) {
		putBoolean("WorkPhone", value);
	}

	public boolean getWxAutoDialDialog() {
		return getBooleanValue("WxAutoDialDialog");
	}

	public void setWxAutoDialDialog(boolean value) {
		putBoolean("WxAutoDialDialog", value);
	}

	public boolean getWxAutoDial() {
		return getBooleanValue("WxAutoDial");
	}

	public void setWxAutoDial(boolean value) {
		putBoolean("WxAutoDial", value);
	}

	public String getWxID() {
		return getStringValue("WxID");
	}

	public boolean isWxRecord() {
		return getBooleanValue("WxRecord");
	}

	public void setWxRecord(boolean value) {
		putBoolean("WxRecord", value);
	}

	public void setWxUrl(String value) {
		putString("WxUrl", value);
	}
}
