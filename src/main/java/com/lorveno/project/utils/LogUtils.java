package com.lorveno.project.utils;

import android.util.Log;

/**
 * 类名：日志输出（旧名），与 {@link Logger} 为同一工具.<br>
 */
public class LogUtils extends Logger {

	public static void debug(String msg) {
		Log.d("LogUtils", String.valueOf(msg));
	}

	public static void log(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}
}
