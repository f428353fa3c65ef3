package com.dalretec.miaodou.sdk.common.util;

/**
 * 日志（与 LogUtil 相同，供蓝牙与网络部分使用）
 */
public class Logger {
    public static void debug(String tag, String msg) { LogUtil.debug(tag, msg); }
    public static void info(String tag, String msg) { LogUtil.info(tag, msg); }
    public static void warn(String tag, String msg) { LogUtil.warn(tag, msg); }
    public static void error(String tag, String msg) { LogUtil.error(tag, msg); }
}
