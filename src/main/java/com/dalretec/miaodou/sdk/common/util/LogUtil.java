package com.dalretec.miaodou.sdk.common.util;

import android.util.Log;

/**
 * SDK 日志（debug 开关打开时输出 debug/verbose）
 */
public class LogUtil {
    private static boolean sDebug = false;

    public static void setDebug(boolean debug) { sDebug = debug; }
    public static boolean isDebug() { return sDebug; }

    public static void verbose(String tag, String msg) { if (sDebug) Log.v(tag, String.valueOf(msg)); }
    public static void debug(String tag, String msg) { if (sDebug) Log.d(tag, String.valueOf(msg)); }
    public static void info(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }
    public static void warn(String tag, String msg) { Log.w(tag, String.valueOf(msg)); }
    public static void error(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }
}
