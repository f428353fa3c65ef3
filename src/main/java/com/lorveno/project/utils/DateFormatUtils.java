/*
 * Static helpers that turn millisecond times and Dates into strings with SimpleDateFormat patterns
 * and parse strings back into times. They also compare compact yyyyMMdd… timestamp strings by
 * prefix and build Calendars for the bounds of a month. Most methods create a fresh formatter per
 * call with Locale.CHINA, while getEndTimestamp uses the single shared DATE_STAMP instance. Parse
 * and format helpers catch their errors and return null, an empty string or the current time
 * instead of throwing.
 */
package com.lorveno.project.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期转化或计算
 */
public final class DateFormatUtils {
    /**
     * The one formatter kept as a field. It uses the default locale, unlike the per-call
     * formatters below.
     */
    private static final SimpleDateFormat DATE_STAMP = new SimpleDateFormat(
            "yyyyMMdd");
    private static final int TIME_MSEC = 1000;
    private static final int TIME_SECOND = 60;
    public static final String LOG_DATE_TIME_STAMP4 = "HH:mm";
    public static final String QUERY_ACCOUNT_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    private static final String DOUBLE_ZERO = "00";
    private static final String TAG = "DateUtil";
    private static final String DATE_DATE_TIME = "yy-MM-dd HH:mm";
    private static final String SDCARD_CATALOG_NAME_DATE_TIME_STAMP = "yyyy-MM-dd_HH-mm-ss"; // SDCard上目录命名规范
    public static final long ONE_SEC = 1000L;
    public static final long ONE_MIN = ONE_SEC * 60;
    public static final long ONE_HOUR = ONE_MIN * 60;
    /**
     * 1000 × 60 × 60 × 24 = 86,400,000 milliseconds.
     */
    public static final long ONE_DAY = ONE_HOUR * 24;
    /**
     * Appended to an 8-digit yyyyMMdd date to form a 14-digit yyyyMMddHHmmss stamp for the last
     * second of that day.
     */
    public static final String LAST_TIME = "235959";
    private static final String PIC_TIME_GROUP_FORMAT = "yyyy.M.d";// 图片按日期分组的时间格式

    // 禁止外部调用
    private DateFormatUtils() {
    }

    public static Date getNowTime() {
        return new Date();
    }

    /**
     * SDCard目录命名用的时间戳
     *
     * @return
     */
    public static String getSDCardCatalogNameTimeStamp() {
        SimpleDateFormat sdf = new SimpleDateFormat(SDCARD_CATALOG_NAME_DATE_TIME_STAMP, Locale.CHINA);
        return sdf.format(getNowTime());
    }

    public static String formatGroupTime(long timeMillion) {
        SimpleDateFormat sdf = new SimpleDateFormat(PIC_TIME_GROUP_FORMAT, Locale.CHINA);
        return sdf.format(new Date(timeMillion));
    }

    /**
     * 时分秒
     *
     * @param millis
     * @return
     */
    public static String getDateTime(long millis) {
        // Splits a duration, not a clock time. For example, 3,725,000 ms gives 1 hour with 125,000
        // left, then 2 minutes with 5,000 left, then 5 seconds, so the result is "01:02:05". Hours
        // are not wrapped at 24, so 90,000,000 ms gives "25:00:00".
        int hour = (int) (millis / (1000 * 60 * 60));// 小时
        millis = millis % (1000 * 60 * 60);
        int minutes = (int) (millis / (1000 * 60));// 分钟
        millis = millis % (1000 * 60);
        int second = (int) (millis / 1000);// 秒
        StringBuilder strb = new StringBuilder(
                hour == 0 ? DOUBLE_ZERO : formatNumber(hour))
                .append(":")
                .append(minutes == 0 ? DOUBLE_ZERO : formatNumber(minutes))
                .append(":").append(formatNumber(second));
        return strb.toString();
    }

    private static String formatNumber(int number) {
        // Pads only single digits, so 7 becomes "07" while 123 stays "123".
        return number < 10 ? "0" + number : String.valueOf(number);
    }

    /**
     * Returns an empty string if the pattern is rejected, because the exception is caught.
     */
    public static String getTime(String format) {
        String time = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
            time = sdf.format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return time;
    }

    public static String getTime() {
        return getTime("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Returns null when the text does not match or the pattern is invalid, so callers must check
     * for null.
     */
    public static Date parseDate(String strDate, String format) {
        Date time = null;
        // format
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
            time = sdf.parse(strDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    public static Date parseDate(String strDate) {

        return parseDate(strDate, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Uses a two-digit year in the result.
     */
    public static String getDateAndTime(long timeMillion) {
        String pattern = DATE_DATE_TIME;
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.CHINA);
        return formatter.format(new Date(timeMillion));
    }

    /**
     * The 'Z' is matched as a literal letter, so the text is read in UTC, which it stands for. On
     * failure this returns the current time, which cannot be told apart from a real result.
     */
    public static long parseSearchDate(String dttime) {
        SimpleDateFormat sdf = new SimpleDateFormat(QUERY_ACCOUNT_FORMAT, Locale.CHINA);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        long millis = 0L;
        try {
            millis = sdf.parse(dttime).getTime();
        } catch (Exception ex) {
            millis = System.currentTimeMillis();
        }
        return millis;
    }

    /**
     * The first 8 characters are taken as yyyyMMdd of a 14-character yyyyMMddHHmmss stamp. Null or
     * short input throws here, whereas isSameMonth returns false for the same input.
     */
    public static boolean isSameDay(String curTime, String preTime) {
        boolean result = false;
        if (curTime == null || curTime.length() < 14 || preTime == null
                || preTime.length() < 14) {
            throw new IllegalArgumentException(
                    "currentTime or previousTime format is not correct!");
        }

        String curDate = curTime.substring(0, 8);
        String preDate = preTime.substring(0, 8);

        result = curDate.equals(preDate);

        return result;
    }

    /**
     * 同一个月
     *
     * @param curTime
     * @param preTime
     * @return
     */
    public static boolean isSameMonth(String curTime, String preTime) {
        boolean result = false;
        if (TextUtils.isEmpty(curTime) || curTime.length() < 14 ||
                TextUtils.isEmpty(  preTime) || preTime.length() < 14) {
            return result;
        }
        // The first 6 characters are yyyyMM, so only the year and month are compared.
        String curDate = curTime.substring(0, 6);
        String preDate = preTime.substring(0, 6);

        result = curDate.equals(preDate);

        return result;
    }

    /**
     * 返回该月第一天Calendar表示
     *
     * @param year
     * @param month --> 1-12
     * @return
     */
    public static Calendar getFirstDayOfMonth(int year, int month) {
        if (month < 1) {
            throw new IllegalArgumentException("parameter non valid, month must greater than 1");
        }
        // GregorianCalendar months are zero-based, hence month - 1.
        Calendar calendar = new GregorianCalendar(year, month - 1, 1);
        return calendar;
    }

    /**
     * 返回该月最后一天Calendar表示
     *
     * @param calendar
     * @return
     */
    public static Calendar getLastdayOfMonth(Calendar calendar) {
        // Rolling DAY_OF_MONTH back from day 1 wraps to the month's last day without changing the
        // month. For example, from the 1st of a 30-day month it lands on the 30th. It reaches the
        // last day only when the passed calendar is on day 1, and it changes and returns the
        // passed object.
        calendar.roll(Calendar.DAY_OF_MONTH, -1);
        return calendar;
    }

    // 返回该月尾Calendar表示的String型格式时间戳
    public static String getEndTimestamp(Calendar calendar) {

        // Formats the calendar's date as yyyyMMdd and appends 235959, giving the 14-digit stamp of
        // that day's last second.
        StringBuilder strb = new StringBuilder(DATE_STAMP.format(calendar
                .getTime())).append(LAST_TIME);

        return strb.toString();
    }

    // 返回当前日
    public static int getCurrentDay() {
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return day;
    }

    // 返回当前年
    public static int getCurrentYear() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        return year;
    }

    // 返回当前月
    public static int getCurrentMonth() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so adding 1 gives 1–12.
        int month = calendar.get(Calendar.MONTH) + 1;
        return month;
    }

    /**
     * 时间字符串解析成时间戳
     *
     * @param user_time
     * @return
     */
    public static String getTimeStamp(String user_time) {
        String re_time = null;
        // Parses in the default time zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = sdf.parse(user_time);
            long l = date.getTime();
            String stf = String.valueOf(l);
            // Dividing by 1000 gives the seconds, e.g. 1,700,000,000,000 gives "1700000000".
            // Returns null on a parse failure.
            re_time = String.valueOf(l / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return re_time;
    }

    /**
     * 格式化字符串获取描述
     *
     * @param pattern      日期格式
     * @param milliseconds 毫秒数
     * @return 格式化字符串
     */
    public static String getStringDate(String pattern, long milliseconds) {
        // Any failure, such as an invalid pattern, leaves the result as an empty string.
        String result = "";
        try {
            Date date = new Date(milliseconds);
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            result = format.format(date);
        } catch (Exception e) {
        }
        return result;
    }

}
