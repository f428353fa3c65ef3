/*
 * Static helpers convert, format and parse timestamps for display. Numeric times are normalized by
 * digit count: toSeconds and toMillis accept 10-digit seconds or 13-digit milliseconds and turn
 * any other length into 0. Most formatting methods pass their input through toMillis first, so
 * callers may mix both units. Each call builds its own SimpleDateFormat in the default time zone,
 * and only formatWithWeekDayName, toTimestamp and toDateString pass an explicit locale. The
 * parsers turn yyyy-MM-dd style strings back into milliseconds or second strings and give 0, "0"
 * or null on failure. The cached year-end value is the only shared state.
 */
package com.lorveno.project.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@SuppressLint("SimpleDateFormat")
public class DateTimeUtils {

    /**
     * System.currentTimeMillis has 13 digits, so toSeconds divides it by 1000.
     */
    public static long getCurrentSeconds(){
        return toSeconds(System.currentTimeMillis());
    }

    public static int getDaysInMonth(int year, int month) {
        // Only one step of wrap is applied. Any month above 12 becomes January of the next year
        // and any below 1 becomes December of the previous year, so 13 and 25 both give January of
        // year + 1.
        if (month > 12) {
            month = 1;
            year += 1;
        } else if (month < 1) {
            month = 12;
            year -= 1;
        }
        int[] monthLengths = new int[]{31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        // A year divisible by 400 is a leap year; one divisible by 100 but not by 400 is not; any
        // other multiple of 4 is.
        if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
            monthLengths[1] = 29;
        }
        try {
            // After the wrap, month is always 1 to 12, so the index is 0 to 11.
            return monthLengths[month - 1];
        } catch (Exception e) {
            e.getStackTrace();
        }
        return 0;
    }

    public static int getDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        // Field 5 is Calendar.DATE, the day of the month starting at 1.
        return calendar.get(5);
    }

    /**
     * Year-end instant in milliseconds, where 0 means not yet computed. It is shared by every
     * caller of getCachedYearEndMillis.
     */
    private static long cachedYearEndMillis;

    public static long getCachedYearEndMillis() {
        Calendar calendar = Calendar.getInstance();
        int currentMonth = calendar.get(2); // Calendar.MONTH 从0开始
        // The value is recomputed when empty and on every call during January (month index 0), so
        // a new year is picked up within its first month. In other months the stored value is
        // returned.
        if (cachedYearEndMillis == 0 || currentMonth == 0) {
            int y = calendar.get(1);
            // clear() resets every field, which leaves January 1 at 00:00:00.000 of year y once
            // YEAR is set.
            calendar.clear();
            calendar.set(1, y);
            // Fields 10, 12 and 13 are Calendar.HOUR, MINUTE and SECOND. With AM after clear, an
            // hour of 23 resolves to 23:00 under lenient calendar rules.
            calendar.set(10, 23);
            calendar.set(12, 59);
            calendar.set(13, 59);
            // Field 6 is DAY_OF_YEAR. Rolling day 1 back by one wraps to the last day of the same
            // year without changing the year, which gives December 31 at 23:59:59 local time.
            calendar.roll(6, -1);
            cachedYearEndMillis = calendar.getTimeInMillis();
        }
        return cachedYearEndMillis;
    }

    /**
     * 将时间统一转换为10位秒数
     * 1、如果传入的是10位秒数，则原样返回<br>
     * 2、如果传入的是13位毫秒数，则转换为秒<br>
     * 3、上面的都不是，则返回0
     *
     * @param times 传入13或10位的毫秒数或秒数
     * @return 返回10位秒数
     */
    public static long toSeconds(long times) {
        if (times == 0) return 0;
        // The length counts decimal digits, plus a leading minus sign for negative input.
        int length = String.valueOf(times).length();
        if (length == 10)
            return times;
        else if (length == 13)
            return times / 1000L;

        // Any other length, such as a 12-digit value or 123, ends here and yields 0.
        return toSeconds(0);
    }

    /**
     * 将10位秒数或13位毫秒数统一转换为毫秒，其他返回0
     */
    public static long toMillis(long times) {
        int length = String.valueOf(times).length();
        if (times == 0) return 0;
        // 1234567890 becomes 1234567890000. 0 and other lengths give 0, which callers format as
        // the epoch unless they check for it.
        if (length == 10)
            return times * 1000L;
        else if (length == 13)
            return times;

        return toMillis(0);
    }

    /**
     * 将10位秒或13位毫秒字符串转换为10位秒字符串
     *
     * @return
     */
    public static String toSecondsString(String times) {
        // This works on characters, not digits, so a 10-character non-numeric string is returned
        // as is.
        if (TextUtils.isEmpty(times) || times.equals("0"))
            return "0";

        int length = times.length();
        if (length == 10)
            return times;
        else if (length == 13)
            return times.substring(0, 10);
        // Recursing with null hits the empty check, so any other length returns "0".
        return toSecondsString(null);
    }

    public static String toMillisString(String times) {
        if (TextUtils.isEmpty(times) || "0".equals(times))
            return "0";

        int length = times.length();
        if (length == 10)
            return times + "000";
        else if (length == 13)
            return times;

        return toMillisString(null);
    }

    /**
     * 将秒数格式化为 mm:ss 或 H:mm:ss
     *
     * @param seconds 秒
     * @return 超出范围时返回空字符串
     */
    public static String formatDuration(int seconds) {
        String result = "";
        if (seconds < 60) {
            // Under one minute the seconds are padded: 7 gives "00:07".
            result = "00:" + (seconds < 10 ? "0" + seconds : seconds) + "";
        } else if (seconds < 3600) {
            int minute = seconds / 60;
            int second = seconds % 60;
            // Minutes and seconds are zero-padded: 125 gives "02:05".
            result = (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second);
        } else if (seconds < 216000) {
            int totalMinutes = seconds / 60;
            int hour = totalMinutes / 60;
            if (hour > 99) {
                return "99:59:59";
            }
            int minute = totalMinutes % 60;
            // Seconds are what remains after whole hours and minutes. 3725 gives totalMinutes 62,
            // hour 1, minute 2 and second 5, printed as "1:02:05" with the hour unpadded.
            int second = seconds - hour * 3600 - minute * 60;
            result = hour + ":" + (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second);
        }
        return result;
    }

    /**
     * 格式化时间为yyyy-MM-dd EEEE
     *
     * @param time
     * @return 2013-08-07 星期三
     */
    public static String formatWithWeekDayName(long time) {
        long t = toMillis(time);
        if (t == 0)
            return "";
        // Locale.CHINA makes EEEE print a Chinese weekday name.
        return new SimpleDateFormat("yyyy-MM-dd EEEE", Locale.CHINA).format(new Date(t));
    }

    /**
     * 格式化日期yyyyMMdd
     *
     * @param time
     * @return 20130807
     */
    public static String formatDate(long time) {
        long t = toMillis(time);
        // A long goes through DateFormat.format(Object), which treats a Number as epoch
        // milliseconds. A 0 from toMillis prints the epoch date, not an empty string.
        return new SimpleDateFormat("yyyyMMdd").format(t);
    }

    /**
     * 格式化时间为HHmmss
     *
     * @param time 秒或毫秒
     */
    public static String formatTime(String time) {
        // AppStringUtils.toLong turns the string into a long, which then follows the same 10- or
        // 13-digit rules.
        return formatTime(AppStringUtils.toLong(time));
    }

    public static String formatTime(long time) {
        long t = toMillis(time);
        return new SimpleDateFormat("HHmmss").format(new Date(t));
    }


    /**
     * 得到yyyy-MM-dd HH:mm:ss的字符串
     *
     * @return
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * 格式化时间为yyyyMM/dd
     *
     * @param time 秒或毫秒
     */
    public static String formatDateSplitTime(long time) {
        long t = toMillis(time);
        return new SimpleDateFormat("yyyyMM/dd").format(new Date(t));
    }

    /**
     * 格式化日期格式为yyyy-MM-dd
     *
     * @param time
     * @return 2013-08-07
     */
    public static String formatDateWithoutTime(long time) {
        long t = toMillis(time);
        return new SimpleDateFormat("yyyy-MM-dd").format(t);
    }

    /**
     * 格式化日期格式为yyyy-MM-dd，时间为0时返回空字符串
     */
    public static String formatDateOrEmpty(long time) {
        long t = toMillis(time);
        if (t == 0) return "";
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t));
    }

    /**
     * 每月1号的日期
     *
     * @param year
     * @param month
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    public static Date getFirstDayOfMonth(int year, int month) {
        // Months below 10 get a leading zero so the text matches yyyy-MM-dd; month 3 gives
        // "-03-01" after the year.
        String month1 = (month > 9 ? month : "0" + month) + "";
        String sdate = year + "-" + month1 + "-01";
        Date date = null;
        try {
            // The formatter is lenient by default, so an out-of-range month rolls into a
            // neighboring year instead of failing. A parse failure leaves date null.
            date = new SimpleDateFormat("yyyy-MM-dd").parse(sdate);
        } catch (ParseException e) {
        }
        return date;
    }

    // 每月星期初
    public static int getFirstDayWeekOffset(int year, int month) {
        Calendar cl = Calendar.getInstance();
        cl.setTime(getFirstDayOfMonth(year, month));
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). The result, 0 to 6, is the count of
        // leading blank cells in a Sunday-first month grid.
        int days = cl.get(Calendar.DAY_OF_WEEK) - 1;
        if (days < 0) {
            days = 0;
        }
        return days;

    }

    /**
     * 格式化时间为HH:mm:ss
     *
     * @param seconds 秒或毫秒
     */
    public static String getFormatTime(long seconds) {
        // Either unit is accepted here, unlike formatHourMinuteSpaced and getFormatHourMinute,
        // which treat their argument as milliseconds only.
        long time = toMillis(seconds);
        Date date = new Date(time);
        return new SimpleDateFormat("HH:mm:ss").format(date);
    }

    /**
     * 转换时间,格式-> 08 : 43
     */
    public static String formatHourMinuteSpaced(long time) {
        // Milliseconds only; no toMillis normalization is applied.
        return new SimpleDateFormat("HH : mm").format(time);
    }

    /**
     * 获取当前日期的字符串
     *
     * @return
     */
    public static String getTodayDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * 获取当前日期的字符串
     *
     * @return
     */
    public static String getCurrentYearMonth() {
        return new SimpleDateFormat("yyyy-MM").format(new Date());
    }

    /**
     * 获取当前日期的字符串
     *
     * @return
     */
    public static String getCurrentMonthDayCompact() {//MMdd
        return new SimpleDateFormat("MMdd").format(new Date());
    }

    /**
     * 获取当前年月的字符串
     *
     * @return
     */
    public static String getYearMonthCompact() {
        return new SimpleDateFormat("yyyyMM").format(new Date());
    }

    /**
     * @param hour:  小时
     * @param minute:分钟
     * @return 返回字符串的格式为：08:00
     */
    public static String getHourAndMinute(int hour, int minute) {
        String hourString, minuteString;
        hourString = new StringBuilder().append(hour).append("").toString();
        // Single digits get a zero prefix: (8, 5) gives "08:05". Values of 10 and above are
        // printed as is.
        if (hour < 10) {
            hourString = new StringBuilder().append("0").append(hour)
                    .toString();
        }
        minuteString = new StringBuilder().append(minute).append("").toString();
        if (minute < 10) {
            minuteString = new StringBuilder().append("0").append(minute)
                    .toString();
        }
        return hourString + ":" + minuteString;

    }

    /**
     * 转换时间,格式-> 23:34
     *
     * @return
     */
    public static String getFormatHourMinute(long time) {
        // Milliseconds only; formatTimeOfDay normalizes first and then calls this.
        return new SimpleDateFormat("HH:mm").format(time);
    }

    public static String getFormatHour(long time) {
        // Two-digit 24-hour value of the normalized time.
        String hour = new SimpleDateFormat("HH").format(new Date(toMillis(time)));

        return hour;
    }

    /**
     * 判断当前时间是否在start与end之间（格式HH:mm:ss）
     *
     * @param start
     * @param end
     * @return 参数为空或格式不符时返回true
     */
    static public boolean isCurrentTimeInRange(String start, String end) {
        if (AppStringUtils.isEmpty(start) || AppStringUtils.isEmpty(end)) {
            return true;
        }
        String[] startSplit = start.split(":");
        String[] endSplit = end.split(":");
        // Both bounds need at least three colon-separated parts (HH:mm:ss). Otherwise, as with
        // blank input, the check passes. Seconds are ignored.
        if (startSplit.length > 2 && endSplit.length > 2) {
            Calendar c = Calendar.getInstance();
            int currentHour = c.get(Calendar.HOUR_OF_DAY);
            int currentminute = c.get(Calendar.MINUTE);
            // Times are compared as minutes since midnight, inclusive at both ends. 09:30:00 is
            // 570 and 18:00:00 is 1080, so a current time of 10:15 (615) gives true. A start later
            // than its end matches no minute, because nothing wraps past midnight.
            int current = currentHour * 60 + currentminute;
            int startTime = NumberUtils.parseInt(startSplit[0]) * 60 + NumberUtils.parseInt(startSplit[1]);
            int endTime = NumberUtils.parseInt(endSplit[0]) * 60 + NumberUtils.parseInt(endSplit[1]);
            if (current >= startTime && current <= endTime) {
                return true;
            }
            return false;
        }

        return true;
    }

    static public boolean isCurrentTimeBetween(String start, String end) {
        // There is no blank or length check here. Null throws, and a string with no colon throws
        // ArrayIndexOutOfBoundsException on index 1. HH:mm is enough input.
        String[] startSplit = start.split(":");
        String[] endSplit = end.split(":");

        Calendar c = Calendar.getInstance();
        int currentHour = c.get(Calendar.HOUR_OF_DAY);
        int currentminute = c.get(Calendar.MINUTE);
        int current = currentHour * 60 + currentminute;
        int startTime = NumberUtils.parseInt(startSplit[0]) * 60 + NumberUtils.parseInt(startSplit[1]);
        int endTime = NumberUtils.parseInt(endSplit[0]) * 60 + NumberUtils.parseInt(endSplit[1]);
        if (current >= startTime && current <= endTime) {
            return true;
        }
        return false;
    }

    /**
     * 获取今天星期几；一周从周日开始时，周一为1，周日为7
     *
     * @return
     */
    static public int getDayOfWeekIndex() {
        boolean isFirstSunday = false;
        Calendar c = Calendar.getInstance();
        // The conversion only happens when the default locale starts weeks on Sunday. Otherwise
        // the raw DAY_OF_WEEK value is returned, where Sunday is 1.
        isFirstSunday = (c.getFirstDayOfWeek() == Calendar.SUNDAY); // true,如果SUNDAY是FirstDayOfWeek
        int n = c.get(Calendar.DAY_OF_WEEK);
        if (isFirstSunday) {
            n--;
            // Sunday (1) becomes 0 after the decrement and is mapped to 7, so Monday is 1.
            if (n == 0) n = 7;
        }
        return n;
    }


    static public String formatTimeWithPattern(long time, String pattern) {
        long mm = toMillis(time);
        String pttern = "yyyy-MM-dd HH:mm:ss";
        // A null or empty pattern keeps the default. Time 0 is not treated specially and prints
        // the epoch.
        if (pattern != null && !pattern.isEmpty()) {
            pttern = pattern;
        }
        SimpleDateFormat format = new SimpleDateFormat(pttern);
        Date date = new Date(mm);
        return format.format(date);
    }

    /**
     * 按指定格式格式化时间，时间为0时返回空字符串，默认格式为yyyy-MM-dd HH:mm
     */
    static public String formatTimeWithPatternOrEmpty(long time, String pattern) {
        long mm = toMillis(time);
        if (mm == 0) return "";
        // HH is the 24-hour field, so 14:05 prints as 14:05.
        String pttern = TextUtils.isEmpty(pattern) ? "yyyy-MM-dd HH:mm" : pattern;
        return new SimpleDateFormat(pttern).format(new Date(mm));
    }

    /**
     * 按指定格式格式化毫秒时间，出错返回空字符串
     */
    public static String formatMillisWithPattern(String pattern, long millis) {
        // An invalid pattern makes the SimpleDateFormat constructor throw, which is caught and
        // turned into an empty string. millis is used without unit normalization.
        try {
            Date date = new Date(millis);
            return new SimpleDateFormat(pattern).format(date);
        } catch (Exception e) {
            return "";
        }
    }

    static public String formatSmartTime(long time) {
        if (time == 0) return "";
        long mm = toMillis(time);

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(mm);
        Date date = c.getTime();

        // cc ends at 00:00:00.000 today, because the later sets overwrite the 23:59 values set
        // first.
        Calendar cc = Calendar.getInstance();
        cc.set(Calendar.HOUR_OF_DAY, 23);
        cc.set(Calendar.MINUTE, 59);
        cc.set(Calendar.HOUR_OF_DAY, 0);
        cc.set(Calendar.MINUTE, 0);
        cc.set(Calendar.SECOND, 0);
        cc.set(Calendar.MILLISECOND, 0);

        // before() is strict, so any time after midnight today, including future times, prints
        // only HH:mm.
        if (cc.before(c)) {
            return new SimpleDateFormat("HH:mm").format(date);
        } else {
            // Moving cc back one day makes it yesterday's midnight, and times after it get the 昨天
            // prefix.
            cc.add(Calendar.DATE, -1);
            if (cc.before(c)) {
                return "昨天 " + new SimpleDateFormat("HH:mm").format(date);
            } else {
                // Restoring today's midnight lets the year check compare with the current year.
                // Earlier times in this year print MM-dd HH:mm; times in earlier years print the
                // full date.
                cc.add(Calendar.DATE, 1);
                if (cc.get(Calendar.YEAR) == c.get(Calendar.YEAR)) {
                    return new SimpleDateFormat("MM-dd HH:mm").format(date);
                } else {
                    return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
                }
            }
        }
    }

    static public String formatDateTimeMinute(long time) {
        long t = toMillis(time);
        if (t == 0) return "";
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t));
    }

    /**
     * 返回相对时间
     */
    static public String describeRelativeTime(long pubtime) {
        // Zero is treated as never contacted. A non-zero value of unrecognized length becomes 0 in
        // toSeconds and so reads as many years ago.
        if (pubtime == 0) return "未联系";
        long publishTime = toSeconds(pubtime);
        long currentTime = getCurrentSeconds();
        long timeSpan;
        String timeText = "";
        if (publishTime <= currentTime) {
            timeSpan = currentTime - publishTime;
            // The buckets use fixed lengths of 60 s, an hour, a day, 30 days and 365 days, so a
            // month counts as 30 days and a year as 365. 90 s gives "1分钟前" and 7200 s gives
            // "2小时前". 45 days (3888000 s) gives 3888000/2592000 = 1, so "1月前".
            if (timeSpan <= 60) {
                timeText = "刚刚";
            } else if (timeSpan > 60 && timeSpan <= 60 * 60) {
                timeText = (int) timeSpan / 60 + "分钟前";
            } else if (timeSpan > 60 * 60 && timeSpan <= 60 * 60 * 24) {
                timeText = (int) timeSpan / (60 * 60) + "小时前";
            } else if (timeSpan > 60 * 60 * 24 && timeSpan <= 60 * 60 * 24 * 30) {
                timeText = (int) timeSpan / (60 * 60 * 24) + "天前";
            } else if (timeSpan > 60 * 60 * 24 * 30
                    && timeSpan <= 60 * 60 * 24 * 365) {
                timeText = (int) timeSpan / (60 * 60 * 24 * 30) + "月前";
            } else {
                timeText = (int) timeSpan / (60 * 60 * 24 * 365) + "年前";
            }
        } else {
            // Future times mirror the past buckets, with 后 suffixes and 现在 for the first minute.
            timeSpan = publishTime - currentTime;
            if (timeSpan <= 60) {
                timeText = "现在";
            } else if (timeSpan > 60 && timeSpan <= 60 * 60) {
                timeText = (int) timeSpan / 60 + "分钟后";
            } else if (timeSpan > 60 * 60 && timeSpan <= 60 * 60 * 24) {
                timeText = (int) timeSpan / (60 * 60) + "小时后";
            } else if (timeSpan > 60 * 60 * 24 && timeSpan <= 60 * 60 * 24 * 30) {
                timeText = (int) timeSpan / (60 * 60 * 24) + "天后";
            } else if (timeSpan > 60 * 60 * 24 * 30
                    && timeSpan <= 60 * 60 * 24 * 365) {
                timeText = (int) timeSpan / (60 * 60 * 24 * 30) + "月后";
            } else {
                timeText = (int) timeSpan / (60 * 60 * 24 * 365) + "年后";
            }
        }
        return timeText;
    }

    /**
     * 2015-09-22 16:00
     *
     * @param time
     * @return
     */
    static public String formatDateMinute(Long time) {
        // The Long argument is unboxed, so null throws NullPointerException.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(toMillis(time));
    }

    public static String formatMinuteFromString(String time) {
        long millis = AppStringUtils.toLong(time);
        // The output depends on today's date through formatSmartTime.
        return formatSmartTime(millis);
    }

    /**
     * 用日期时间转返回成成毫秒
     */
    public static long parseDateToMillis(String strDate) {
        long result = 0;
        try {
            // Parsing reads only as much text as the pattern needs, so trailing text such as a
            // time is ignored and the result is local midnight of that day. Empty input and parse
            // errors give 0.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            if (TextUtils.isEmpty(strDate))
                return 0;
            else
                result = formatter.parse(strDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 用日期时间转返回成成毫秒
     */
    public static long parseDayToMillis(String strDate) {
        long result = 0;
        try {
            // Same parsing and failure rules as parseDateToMillis.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            if (TextUtils.isEmpty(strDate))
                return 0;
            else
                result = formatter.parse(strDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 用分钟时间转返回成成毫秒
     */
    public static long parseMinuteToMillis(String strDate) {
        long result = 0;
        try {
            // Hour and minute are required after the date; a date alone fails to parse and gives
            // 0.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            if (TextUtils.isEmpty(strDate))
                return 0;
            else
                result = formatter.parse(strDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 将yyyy-MM-dd HH:mm:ss格式的时间转换为10位秒字符串，解析失败返回null
     */
    public static String parseTimeToSecondsString(String strDate) {
        // HH reads hours 0 to 23.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String result;
        try {
            // Integer division cuts milliseconds down to whole seconds.
            result = String.valueOf(formatter.parse(strDate).getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * 将yyyy-MM-dd HH:mm:ss格式的时间转换为10位秒字符串，解析失败返回null
     */
    public static String parseDateTimeToSecondsString(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String result;
        try {
            // Same rules as parseTimeToSecondsString: a ParseException gives null, not "0".
            result = String.valueOf(formatter.parse(strDate).getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    public static String formatDateFromString(String timeString) {
        if (AppStringUtils.isEmpty(timeString)) {
            return "";
        }
        // toMillisString yields "0" for lengths other than 10 or 13, which formats as the epoch
        // date. A non-numeric 10- or 13-character string makes Long.parseLong throw
        // NumberFormatException.
        String mm = toMillisString(timeString);
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(mm)));
    }

    public static String formatDateFromMillisString(String timeString) {
        String mm = toMillisString(timeString);
        // No empty check is needed before toMillisString, which maps empty input to "0".
        // NumberUtils.parseLong then converts the result.
        return new SimpleDateFormat("yyyy-MM-dd").format(NumberUtils.parseLong(mm));
    }

    public static String formatHourMinuteFromMillis(long timeMillis) {
        long millis = toMillis(timeMillis);
        return new SimpleDateFormat("HH:mm").format(millis);
    }

    /**
     * 用时间转返回成成毫秒
     */
    public static long parseDateTimeToMillis(String strDate) {
        long result = 0;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            if (TextUtils.isEmpty(strDate))
                return 0;
            // Seconds are required, so yyyy-MM-dd HH:mm input fails and gives 0.
            result = formatter.parse(strDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static long parseDateToMillisOrZero(String strDate) {
        long result = 0;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            if (TextUtils.isEmpty(strDate))
                return 0;
            result = formatter.parse(strDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static long parseDateTimeMinuteToMillis(String strDate) {
        // Unlike the other parsers, this one catches every Exception, so any failure returns 0.
        if (strDate == null || strDate.equals("")) return 0;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date date = formatter.parse(strDate);
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    public static String[] getCurrentDisplayStrings() {
        // Returns two strings. Index 0 is the Chinese date, four spaces and the weekday name;
        // index 1 is HH : mm. Each part reads the clock separately.
        String strDate = getCurrentChineseDate();
        Calendar cal = Calendar.getInstance();
        int currIndex = cal.get(Calendar.DAY_OF_WEEK);
        String weekName = getChineseWeekday(currIndex);
        String time = formatHourMinuteSpaced(System.currentTimeMillis());
        String data = strDate + "    " + weekName;

        String[] strs = new String[]{data, time};
        return strs;
    }

    /**
     * Expects Calendar.DAY_OF_WEEK values, 1 for Sunday through 7 for Saturday; anything else
     * gives an empty string. The result of getWeekdayOfDate can be passed straight in.
     */
    public static String getChineseWeekday(int currIndex) {
        String weekName = "";
        switch (currIndex) {
            case 1:
                weekName = "星期日";
                break;
            case 2:
                weekName = "星期一";
                break;
            case 3:
                weekName = "星期二";
                break;
            case 4:
                weekName = "星期三";
                break;
            case 5:
                weekName = "星期四";
                break;
            case 6:
                weekName = "星期五";
                break;
            case 7:
                weekName = "星期六";
                break;
        }
        return weekName;
    }


    public static String getCurrentChineseDate() {
        return new SimpleDateFormat("yyyy年MM月dd日").format(new Date(System.currentTimeMillis()));
    }

    public static String formatChineseMonthDay(long time) {
        long mm = toMillis(time);
        return new SimpleDateFormat("MM月dd日").format(mm);
    }

    public static int getWeekdayOfDate(String str_date) throws Exception {
        String pattern = "yyyy-MM-dd";
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Calendar c = Calendar.getInstance();
        // A parse failure is thrown to the caller, as the signature declares.
        c.setTime(format.parse(str_date));
        return c.get(Calendar.DAY_OF_WEEK); // 星期天是1
    }

    public static boolean isFirstDateAfter(String begin, String end) {

        // 设置转换的日期格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        // 开始转换
        Date d1 = null;
        Date d2 = null;
        try {
            // The comparison is strict, so equal dates give false. Unparsable input in either
            // argument also gives false.
            d1 = sdf.parse(begin);
            d2 = sdf.parse(end);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        // 比较
        return d1.getTime() > d2.getTime();

    }



    /**
     * "yyyy-MM-dd HH:mm:ss" 转为 10 位秒数字符串，无法解析时为 "0"
     */
    public static String toTimestamp(String dateTime) {
        try {
            // Any failure, including null input, is caught and reported as "0".
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(dateTime);
            return String.valueOf(date.getTime() / 1000L);
        } catch (Exception e) {
            return "0";
        }
    }

    public static String toTimestampString(String dateTime) {
        return toTimestamp(dateTime);
    }

    /**
     * 秒数字符串转为 long，无法解析时为 0
     */
    public static long parseTimestamp(String seconds) {
        try {
            // Surrounding whitespace is trimmed; null or non-numeric input is caught and gives 0.
            return Long.parseLong(seconds.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * 当前时间（10 位秒）
     */
    public static long getCurrentTime() {
        // Same value as getCurrentSeconds, computed directly.
        return System.currentTimeMillis() / 1000L;
    }

    /**
     * 今天 0 点（毫秒）
     */
    public static long getTodayStart() {
        Calendar calendar = Calendar.getInstance();
        // Zeroing the time fields keeps today's date in the default time zone, which gives local
        // midnight.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 10 位秒或 13 位毫秒字符串转为 yyyy-MM-dd
     */
    public static String toDateString(String time) {
        // Invalid text becomes 0 in both steps, so it formats as the epoch date rather than an
        // empty string.
        long millis = toMillis(parseTimestamp(time));
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }

    // 以下为页面使用的名字，指向上面已有的同义方法

    /** 秒或毫秒按给定格式显示，时间为0时返回空字符串 */
    public static String formatTimeOrEmpty(long time, String pattern) {
        // Unlike formatTimeWithPattern, this supplies no default pattern.
        long t = toMillis(time);
        if (t == 0) return "";
        return new SimpleDateFormat(pattern).format(new Date(t));
    }

    /** yyyy-MM-dd 星期几 */
    public static String formatDateWithWeekday(long time) {
        return formatWithWeekDayName(time);
    }

    /** yyyy-MM-dd HH:mm:ss 转为10位秒字符串 */
    public static String parseToSecondsString(String strDate) {
        return parseDateTimeToSecondsString(strDate);
    }

    /** 08:05 */
    public static String formatHourMinuteParts(int hour, int minute) {
        return getHourAndMinute(hour, minute);
    }

    /** yyyy-MM-dd */
    public static String formatDateOnly(long time) {
        return formatDateWithoutTime(time);
    }

    /** 秒或毫秒转为 HH:mm */
    public static String formatTimeOfDay(long time) {
        // toMillis runs here because getFormatHourMinute takes milliseconds only.
        return getFormatHourMinute(toMillis(time));
    }

    /** yyyyMMdd */
    public static String formatCompactDate(long time) {
        return formatDate(time);
    }
}
