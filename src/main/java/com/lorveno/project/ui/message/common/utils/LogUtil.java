package com.lorveno.project.ui.message.common.utils;

/**
 * IM 模块的日志，交给应用的 LogUtil
 */
public class LogUtil {

    /** 日志标签：类的简单名 */
    public static String getLogUtilsTag(Class<?> clazz) {
        return clazz.getSimpleName();
    }

    public static void d(String tag, String msg) {
        com.lorveno.project.utils.LogUtil.d(tag, msg);
    }
}
