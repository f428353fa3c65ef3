/*
 * Process-wide static settings and small formatting helpers for the SDK. The public bToastNeed
 * flag is the switch that AppUtil's toast helpers read, and the broadcast tag can be read and
 * replaced at runtime. It also reports the device API level and turns a Calendar into a compact
 * timestamp string.
 */
package com.dalretec.miaodou.sdk.common.util;

import android.os.Build;

import java.util.Calendar;

public class CommonInfo {

	public static final String JARVERSION = "1.1.4.160810_1";

	private static String broadcastTag = "MD";
	private static String logTag = "CommonInfo";
	public static boolean bToastNeed = true;

	public static String getBroadcastTag() {
		return broadcastTag;
	}
	
	
	public static int getDeviceSdkVersion() {
		// Falls back to API level 17 if reading SDK_INT throws.
		int version = 17;
		try {
			version = android.os.Build.VERSION.SDK_INT;
		} catch (Exception e) {
			return version;
		}

		return version;
	}

	// Formats the calendar as yyyyMMddHHmmss.
	public static final String getYMDSMSString(Calendar c) {

		// MONTH is zero-based, so 1 is added before padding: a month field of 2 becomes "03", and
		// a day of 5 becomes "05". The year is not padded.
		return new StringBuilder().append(Integer.toString(c.get(Calendar.YEAR)))
				.append(((c.get(Calendar.MONTH) + 1) >= 10) ? (c.get(Calendar.MONTH) + 1) : ("0" + (c.get(Calendar.MONTH) + 1)))
				.append((c.get(Calendar.DAY_OF_MONTH) >= 10) ? (c.get(Calendar.DAY_OF_MONTH)) : ("0" + c.get(Calendar.DAY_OF_MONTH)))
				.append((c.get(Calendar.HOUR_OF_DAY) >= 10) ? (c.get(Calendar.HOUR_OF_DAY)) : ("0" + c.get(Calendar.HOUR_OF_DAY)))
				.append((c.get(Calendar.MINUTE) >= 10) ? (c.get(Calendar.MINUTE)) : ("0" + c.get(Calendar.MINUTE)))
				.append((c.get(Calendar.SECOND) >= 10) ? (c.get(Calendar.SECOND)) : ("0" + c.get(Calendar.SECOND))).toString();
	}

	/**
	 * The new tag is stored as given, with no check, and replaces the "MD" default for all later
	 * getBroadcastTag calls.
	 */
	public static void setBroadCastTag(String mBroadCastTag) {
		broadcastTag = mBroadCastTag;
	}
}
