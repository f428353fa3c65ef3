package com.calvafen.frame.util;

/**
 * 时间工具
 */
public class RUIDateHelper {

    /** 当前时间，单位秒 */
    public static long getSeconds() {
        return System.currentTimeMillis() / 1000;
    }
}
