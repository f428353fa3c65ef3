/*
 * Groups String constants by topic into nested interfaces. Interface fields are implicitly public
 * static final, and these are compile-time constants. Callers therefore inline their values, and a
 * changed value only takes effect once those callers are recompiled.
 */
package com.lorveno.project.common;

public interface GlobalConfigManager {

	/**
	 * GlobalMessageType also has a nested LOGIN. A class that imports both must qualify which one
	 * it means, because LOGINSUCCESS is a String here but an int there.
	 */
	interface LOGIN {
		String ACCOUNT = "Account";
		String PASSWORD = "Password";
		/**
		 * Unlike most neighbours, this value is camelCase. String keys compare case-sensitively,
		 * so the exact spelling matters.
		 */
		String accountChooser = "accountChooser";
		String VERIFICATION = "Verification";
		String APPID = "AppId";
		String APPTOKEN = "AppToken";
		String SERVERTIME = "ServerTime";
		String LOGINSUCCESS = "Login_Success";

		String IS_CLIENT_ADMIN = "is_client_admin";
		String IS_COMPANY_ADMIN = "is_company_admin";
		/**
		 * The constant name and its value differ in case. Any lookup compares the value
		 * "IS_Personal_CALL", not the field name.
		 */
		String IS_Personal_Call = "IS_Personal_CALL";
		String IS_Enterprises_Call = "IS_ENTERPRISES_CALL";
		String CloudPhone_company = "CloudPhone_company";
		String CloudPhone_personal = "CloudPhone_personal";

		String IMACCOUNT = "ImAccount";
		String IMPASSWORD = "ImPassword";

		String ISVERIFICATIONLOGIN = "IsVerificationLogin";
		/**
		 * The value keeps the spelling "Form" as written. Changing it yields a different key from
		 * the one used before.
		 */
		String IS_COMING_FORM_LOGIN = "isComingFormLogin";

		/**
		 * FIRSTLAUNCH and FIRSTLAUNCHTIME share the prefix "CIO_ISFIRSR". The second adds "_TIME",
		 * so the two remain distinct keys.
		 */
		String FIRSTLAUNCH = "CIO_ISFIRSR";

		String FIRSTLAUNCHTIME = "CIO_ISFIRSR_TIME";
	}
	
	interface VERIFICATION{
		/**
		 * These keys live under VERIFICATION, which is also the name of a String in LOGIN. The
		 * interface and that field are separate members and do not clash.
		 */
		String SHAREDPREFERENCES_VERSION = "SHAREDPREFERENCES_VERSION";
		String SERVER_VERSION_UPDATE_NAME = "SERVER_VERSION_UPDATE_NAME";
		String SERVER_VERSION_UPDATE_CONTENT = "SERVER_VERSION_UPDATE_CONTENT";
		String SERVER_VERSION_UPDATE_CODE = "SERVER_VERSION_UPDATE_CODE";
		String SERVER_VERSION_UPDATE_NEED = "SERVER_VERSION_UPDATE_NEED";
		String SERVER_VERSION_UPDATE_HAVENEW = "SERVER_VERSION_UPDATE_HAVENEW";
		String SERVER_VERSION_UPDATE_URL = "SERVER_VERSION_UPDATE_URL";
		String SERVER_VERSION_MANDATORY_UPDATE = "SERVER_VERSION_MANDATORY_UPDATE";
	}

	interface USERINFO {

		String AUCHCODE = "AUCHCODE";
		String EID = "EID";
		String POSTID = "POSTID";
		String POSITION = "POSITION";
		String LOGINID = "LOGINID";
		String LOGINNAME = "LOGINNAME";
		String AVATAR = "AVATAR";
		String VERIFY = "VERIFY";
		String LOGINTYPE = "LOGINTYPE";

	}

	interface COMPANY {
		String COMPANY_NAME = "company_name";
		String COMPANY_INDUSTRY = "COMPANY_INDUSTRY";
		String COMPANY_ADDRESS = "COMPANY_ADDRESS";
		String COMPANY_WEBSITE = "COMPANY_WEBSITE";
	}

	interface Record {
		String SIP_OPEN = "SIP_OPEN";
		String SKIN = "Skin";
		String SETTING_RECORD_PHONE = "SETTING_RECORD_PHONE";
		String setting_automatic_sms = "setting_automatic_sms";
	}

	interface SP {
		/**
		 * SP holds one constant. Its value is reached as GlobalConfigManager.SP.FILENAME.
		 */
		String FILENAME = "CIO_SP";

	}

	interface LOGCAT {
		String CIOLOG = "CIOlogcat";
		String CIOSOCKET = "CIOSocket";
		String CIOSIP = "CIOSip";
	}

	/**
	 * These action strings use the com.lorveno.c prefix, not PACKAGE_NAME, so changing PACKAGE_NAME
	 * does not change them.
	 */
	interface ACTION {
		String TABHINT = "com.lorveno.c.tabhint";
		String TABACTIVITY = "com.lorveno.c.tabactivity";
	}

	interface GUIDE {
		String GUIDEMSG = "GuideMsg";
		String GUIDEUSERINFO = "GuideUserinfo";
		String GUIDECENTER = "GuideCenter";
	}
}
