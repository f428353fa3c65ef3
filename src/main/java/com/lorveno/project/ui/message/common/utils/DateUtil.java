package com.lorveno.project.ui.message.common.utils;

import java.util.Calendar;

/**
 * IM 用的日期工具
 */
public class DateUtil {

	/**
	 * 某年某月某日零点的毫秒数（month 为 1-12）
	 */
	public static long getDateMills(int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year, month - 1, day, 0, 0, 0);
		return calendar.getTimeInMillis();
	}
}
