package com.lorveno.project.utils;

import android.util.Log;

/**
 * 类名：带标签的日志输出.<br>
 */
public class Logger {

	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, String.valueOf(msg));
	}

	public static void info(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void print(String msg) {
		Log.i("Logger", String.valueOf(msg));
	}
}
