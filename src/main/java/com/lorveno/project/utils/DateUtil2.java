package com.lorveno.project.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 类名：日程、审批页面用的日期工具.<br>
 * 时间参数为秒（10 位）或毫秒（13 位），由 {@link DateTimeUtils#toMillis(long)} 统一；
 * 页面上的时间文字为 yyyy-MM-dd HH:mm.
 */
public class DateUtil2 {

	private static final String DATE_TIME = "yyyy-MM-dd HH:mm";

	/** 秒或毫秒按格式显示，0 为空串 */
	public static String format(long time, String pattern) {
		long t = DateTimeUtils.toMillis(time);
		if (t == 0) {
			return "";
		}
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(t));
	}

	/** yyyy-MM-dd HH:mm */
	public static String formatDateTime(long time) {
		return format(time, DATE_TIME);
	}

	/** yyyy-MM-dd */
	public static String formatDate(long time) {
		return format(time, "yyyy-MM-dd");
	}

	public static String formatDate(long time, String pattern) {
		return format(time, pattern);
	}

	/** "yyyy-MM-dd HH:mm" 转为毫秒；分钟超出 59 时顺延到下一小时，无法解析为 0 */
	public static long parseDateTime(String text) {
		if (StringUtils.isEmpty(text)) {
			return 0;
		}
		try {
			return new SimpleDateFormat(DATE_TIME, Locale.CHINA).parse(text.trim()).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	/** 提醒时间文字（yyyy-MM-dd HH:mm）转为毫秒 */
	public static long parseAlertTime(String text) {
		return parseDateTime(text);
	}

	/** 毫秒转为保存用的 10 位秒 */
	public static long convertTime(long millis) {
		return DateTimeUtils.toSeconds(millis);
	}

	/** 今天 yyyy-MM-dd */
	public static String getCurrentDate() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
	}

	/** "yyyy-MM-dd HH:mm:ss" 转为 10 位秒字符串，无法解析为 "0" */
	public static String dateToTimestamp(String text) {
		try {
			return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text).getTime() / 1000L);
		} catch (Exception e) {
			return "0";
		}
	}

	/** 今天 yyyy-MM-dd */
	public static String getToday() {
		return getCurrentDate();
	}

	/** 毫秒转为 10 位秒 */
	public static long toTimestamp(long millis) {
		return DateTimeUtils.toSeconds(millis);
	}

	/** 秒（10 位）或毫秒（13 位）统一为毫秒 */
	public static long parseMillis(long time) {
		return DateTimeUtils.toMillis(time);
	}

	/** 秒或毫秒转为日期 */
	public static Date parseDate(long time) {
		return new Date(parseMillis(time));
	}

	public static long dateToMillis(Date date) {
		return date.getTime();
	}

	/** "yyyy-MM-dd HH:mm" 中的 HH:mm；没有时间部分时原样返回 */
	public static String toHourMinute(String dateTime) {
		return dateTime == null ? "" : dateTime.substring(dateTime.lastIndexOf(' ') + 1);
	}

	/** HH:mm */
	public static String formatTime(long time) {
		return format(time, "HH:mm");
	}
}
