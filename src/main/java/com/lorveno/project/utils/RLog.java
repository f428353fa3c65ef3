package com.lorveno.project.utils;

import android.util.Log;

/**
 * 类名：应用日志，统一标签输出.<br>
 */
public class RLog {

	private static final String TAG = "CIO";

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void w(String msg) {
		Log.w(TAG, String.valueOf(msg));
	}

	public static void i(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}
}
