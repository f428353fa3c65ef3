package com.lorveno.project.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 类名：日期工具（旧名），在 {@link DateTimeUtils} 之上补充旧页面使用的方法.<br>
 */
public class DateUtil extends DateTimeUtils {

	private static String format(String pattern, long millis) {
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
	}

	/** 10 位秒或 13 位毫秒统一为 10 位秒 */
	public static long Date_Conversion_10(long time) {
		return toSeconds(time);
	}

	public static long Date_Conversion_10(String time) {
		return toSeconds(StringUtils.stringToLong(time));
	}

	/** 当前秒数 */
	public static long getNowSecond() {
		return System.currentTimeMillis() / 1000L;
	}

	/** 当前年份 */
	public static int getYear() {
		return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
	}

	/** yyyy-MM-dd */
	public static String getNowDate() {
		return format("yyyy-MM-dd", System.currentTimeMillis());
	}

	/** yyyy-MM */
	public static String getNowMonth() {
		return format("yyyy-MM", System.currentTimeMillis());
	}

	/** yyyy-MM-dd HH:mm:ss */
	public static String getNowTime() {
		return format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
	}

	/** "yyyy-MM-dd HH:mm:ss" 转为 10 位秒数字符串 */
	public static String dateToTime(String date) {
		return toTimestamp(date);
	}

	public static String getTimeStamp(String date) {
		return dateToTime(date);
	}

	/** 秒或毫秒转为 yyyy-MM-dd */
	public static String getYMDTime(long time) {
		return format("yyyy-MM-dd", toMillis(time));
	}

	public static String getYMDTime(String time) {
		return getYMDTime(StringUtils.stringToLong(time));
	}

	/** 秒或毫秒字符串转为 yyyy-MM-dd HH:mm */
	public static String getTimeDate(String time) {
		long millis = toMillis(StringUtils.stringToLong(time));
		return millis == 0 ? "" : format("yyyy-MM-dd HH:mm", millis);
	}

	/** 24 小时前的时间（毫秒） */
	public static long getOldDay() {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, -1);
		return calendar.getTimeInMillis();
	}

	/** 第一个 yyyy-MM-dd 日期晚于第二个 */
	public static boolean isDateOneBigger(String one, String two) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		try {
			return sdf.parse(one).getTime() > sdf.parse(two).getTime();
		} catch (Exception e) {
			return false;
		}
	}

	/** yyyy-M-d 是星期几：1 星期一 … 7 星期日 */
	public static int dayForWeek(String date) throws ParseException {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date));
		int day = calendar.get(Calendar.DAY_OF_WEEK);
		return day == Calendar.SUNDAY ? 7 : day - 1;
	}

	/** 录音目录用日期 yyyyMMdd */
	public static String getRecordYMDTime(long time) {
		return format("yyyyMMdd", toMillis(time));
	}

	/** 录音文件用时间 HHmmss */
	public static String getRecordHMSTime(long time) {
		return format("HHmmss", toMillis(time));
	}

	// 以下与 com.belvavio.apps.framework.utils.DateUtil 同名同义，直接交给它

	/** 刚刚 / x分钟前 / 今天 HH:mm / 昨天 … */
	public static String getFlagDate(long timestamp) {
		return com.belvavio.apps.framework.utils.DateUtil.getFlagDate(timestamp);
	}

	/** 上午/下午 hh:mm 形式的消息时间 */
	public static String getAHHDate(long timestamp) {
		return com.belvavio.apps.framework.utils.DateUtil.getAHHDate(timestamp);
	}

	public static String getAHHDate(String timestamp) {
		return com.belvavio.apps.framework.utils.DateUtil.getAHHDate(timestamp);
	}

	/** 上午/下午 hh:mm（只有时间） */
	public static String getAHHTime(long timestamp) {
		return com.belvavio.apps.framework.utils.DateUtil.getAHHTime(timestamp);
	}

	/** 毫秒转 yyyy-MM-dd HH:mm */
	public static String parseStringByTimeMilles(long date) {
		return com.belvavio.apps.framework.utils.DateUtil.parseStringByTimeMilles(date);
	}

	public static String parseStringByTimeMilles(long date, String format) {
		return com.belvavio.apps.framework.utils.DateUtil.parseStringByTimeMilles(date, format);
	}

	public static String parseStringByTimeMilles2(long date) {
		return com.belvavio.apps.framework.utils.DateUtil.parseStringByTimeMilles2(date);
	}

	/** 秒数按给定格式显示 */
	public static String timeStamp2Date(long seconds, String format) {
		return com.belvavio.apps.framework.utils.DateUtil.timeStamp2Date(seconds, format);
	}

	public static String getTimeInHM(long time) {
		return com.belvavio.apps.framework.utils.DateUtil.getTimeInHM(time);
	}

	public static String getTimeHMS(long time) {
		return com.belvavio.apps.framework.utils.DateUtil.getTimeHMS(time);
	}

	/** 秒数显示为时长 */
	public static String displaySS2(int timestamp) {
		return com.belvavio.apps.framework.utils.DateUtil.displaySS2(timestamp);
	}

	/** HH:mm 时间段：开始早于结束 */
	public static boolean compareTimeSlot(String startTime, String endTime) {
		return com.belvavio.apps.framework.utils.DateUtil.compareTimeSlot(startTime, endTime);
	}

	/** yyyyMM */
	public static String getNowMonthForYM() {
		return com.belvavio.apps.framework.utils.DateUtil.getNowMonthForYM();
	}

	/** "yyyy-MM-dd HH:mm:ss" 转为毫秒，空或无法解析为 0 */
	public static long getEfficientTime(String beginDate) {
		return com.belvavio.apps.framework.utils.DateUtil.getEfficientTime(beginDate);
	}

	/** "yyyy-MM-dd" 转为毫秒，空或无法解析为 0 */
	public static long getTimeForYMD(String beginDate) {
		return com.belvavio.apps.framework.utils.DateUtil.getTimeForYMD(beginDate);
	}

	/** 某年某月（1-12，超出时顺延到相邻年份）的天数 */
	public static int getMonthDays(int year, int month) {
		return com.belvavio.apps.framework.utils.DateUtil.getMonthDays(year, month);
	}

	/** 某年某月一日是星期几，0 为星期日 */
	public static int getWeekDayFromDate(int year, int month) {
		return com.belvavio.apps.framework.utils.DateUtil.getWeekDayFromDate(year, month);
	}

	/** 今天是本月几号 */
	public static int getCurrentMonthDay() {
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}

	/** 10 位秒或 13 位毫秒统一为 13 位毫秒 */
	public static long Date_Conversion_13(long time) {
		return com.belvavio.apps.framework.utils.DateUtil.Date_Conversion_13(time);
	}

	public static String getTimeOfMMDDHHMM(long time) {
		return com.belvavio.apps.framework.utils.DateUtil.getTimeOfMMDDHHMM(time);
	}

	/** "yyyy-MM-dd HH:mm" 转为毫秒，空或无法解析为 0 */
	public static long parseLongByText(String date) {
		return com.belvavio.apps.framework.utils.DateUtil.parseLongByText(date);
	}

	/** "yyyy-MM-dd" 转为毫秒，空或无法解析为 0 */
	public static long parseLongByText2(String date) {
		return com.belvavio.apps.framework.utils.DateUtil.parseLongByText2(date);
	}
}
