package com.lorveno.project.ui.message.common.utils;

import java.util.Calendar;

/**
 * IM 模块的日期计算
 */
public class DateUtil {

    /**
     * 某天零点的毫秒数，month 从 1 开始
     */
    public static long getDateMills(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, 0, 0, 0);
        return calendar.getTimeInMillis();
    }

    /** 当前时间，单位秒 */
    public static long getCurrentTime() {
        return System.currentTimeMillis() / 1000;
    }
}
