/*
 * Converts between epoch timestamps, formatted date strings and calendar fields, and reads the
 * current clock to build display text. Timestamps arrive as either 10-digit seconds or 13-digit
 * milliseconds. The Date_Conversion_10/13 pairs normalize them by digit count, and many formatters
 * pass their input through Date_Conversion_13 before building a Date. Parsers go the other way
 * with fixed patterns and fall back to 0, "" or null when parsing fails. The object holds no
 * state: each call builds its own SimpleDateFormat or Calendar, mostly with the default locale and
 * time zone, so results follow the device settings.
 */
package com.belvavio.apps.framework.utils

import android.annotation.SuppressLint
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 时间相关工具类
 */
@SuppressLint("SimpleDateFormat")
object DateUtil {

    /**
     * Normalizes a timestamp to seconds by its decimal digit count. A 10-digit value is returned
     * as is, and a 13-digit value is divided by 1000 (1700000000123 → 1700000000). Zero or any
     * other length yields 0.
     */
    @JvmStatic fun Date_Conversion_10(date: Long): Long {
        var date = date
        if (date == 0L) {
            return 0
        }
        val s = date.toString()
        if (s.length != 10) {
            if (s.length == 13) {
                date /= 1000
            } else {
                // The recursive call with 0 hits the zero guard above, so unsupported lengths such
                // as 9 or 11 digits collapse to 0.
                date = Date_Conversion_10(0)
            }
        }
        return date
    }

    /**
     * String form of the seconds normalization. Null, empty and "0" give "0". A 13-character
     * string keeps its first 10 characters, truncating rather than rounding. Ten characters pass
     * through, and any other length gives "0" through the null branch of the recursive call.
     * Characters are not checked to be digits.
     */
    @JvmStatic fun Date_Conversion_10(date: String?): String? {
        var date = date
        if (date == null || date.isEmpty() || date == "0") {
            return "0"
        }
        if (date.length != 10) {
            if (date.length == 13) {
                date = date.substring(0, 10)
            } else
                date = Date_Conversion_10(null)
        }
        return date
    }

    /**
     * Normalizes a timestamp to milliseconds. A 10-digit value is multiplied by 1000 (1700000000 →
     * 1700000000000), and a 13-digit value is returned unchanged. Zero or any other length yields
     * 0 via the recursive call with 0.
     */
    @JvmStatic fun Date_Conversion_13(date: Long): Long {
        var date = date
        val s = date.toString()
        if (date == 0L) {
            return 0
        }
        if (s.length == 10) {
            date *= 1000
        } else if (s.length != 13) {
            date = Date_Conversion_13(0)
        }
        return date
    }


    /**
     * String counterpart of the milliseconds normalization. A 10-character string gets "000"
     * appended, and 13 characters pass through. Null, empty, "0" or any other length give "0", so
     * the result is never null and callers that parse it get 0 for unsupported input.
     */
    @JvmStatic fun Date_Conversion_13(date: String?): String? {
        var date = date
        if (date == null || date.isEmpty() || "0" == date) {
            return "0"
        }
        if (date.length == 10) {
            date += "000"
        } else if (date.length != 13) {
            date = Date_Conversion_13(null)
        }
        return date
    }

    /**
     * 秒级时间戳转为 yyyy-MM-dd HH:mm
     */
    @JvmStatic fun GetStringFromLong(millis: Long): String {
        // The value is multiplied by 1000 unconditionally, without the digit-count check of
        // Date_Conversion_13, so it must be given in seconds.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return sdf.format(Date(millis * 1000))
    }

    /**
     * 获取当前秒级时间戳
     */
    @JvmStatic fun getNowSecond(): Long {
        // currentTimeMillis has 13 digits, so this takes the divide-by-1000 branch and drops the
        // sub-second part.
        return Date_Conversion_10(System.currentTimeMillis())
    }

    /***
     * 获取时间
     * @return 2015-06-04 13:34:00
     */
    @JvmStatic fun getNowTime(): String {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return format.format(Date())
    }

    /***
     * 获取日期
     * @return 2015-06-04
     */
    @JvmStatic fun getNowDate(): String {
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(Date())
    }

    /***
     * 获取月份
     * @return 2015-06
     */
    @JvmStatic fun getNowMonth(): String {
        val format = SimpleDateFormat("yyyy-MM")
        return format.format(Date())
    }

    @JvmStatic fun getNowMonthForYM(): String {
        val format = SimpleDateFormat("yyyyMM")
        return format.format(Date())
    }

    /**
     * 获取某年某月一日的日期
     */
    @SuppressLint("SimpleDateFormat")
    @JvmStatic fun getDateFromString(year: Int, month: Int): Date? {
        var date: Date? = null
        try {
            // Builds "year-MM-01" with the month zero-padded to two digits, so month is 1-based
            // here (3 → "03"). On ParseException the method returns null.
            val dateString = year.toString() + "-" + (if (month > 9) month.toString() else "0" + month) + "-" + "01"
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            date = sdf.parse(dateString)
        } catch (e: ParseException) {
        }

        return date
    }

    /**
     * 获取当前是本年多少月
     */
    @JvmStatic val month: Int
        get() = Calendar.getInstance().get(Calendar.MONTH) + 1

    /**
     * 获取当前小时
     */
    @JvmStatic val hour: Int
        get() = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

    /**
     * 获取当前分钟
     */
    @JvmStatic val minute: Int
        get() = Calendar.getInstance().get(Calendar.MINUTE)

    /**
     * 获取当前月份一共有多少天
     */
    @JvmStatic fun getMonthOfYear(year: Int, month: Int): Int {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        // Calendar.MONTH is zero-based, so month 0 means January and 1 means February. The other
        // fields keep the current time.
        calendar.set(Calendar.MONTH, month)
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    /**
     * 获取某年某月的天数，月份超出范围时顺延到相邻年份
     */
    @JvmStatic fun getMonthDays(year: Int, month: Int): Int {
        var year = year
        var month = month
        // Only one step of wrap is applied: any month above 12 becomes January of the next year,
        // so 14 also maps to January, and any month below 1 becomes December of the previous year.
        // Month is 1-based here, unlike getMonthOfYear.
        if (month > 12) {
            year++
            month = 1
        } else if (month < 1) {
            year--
            month = 12
        }
        val days = intArrayOf(31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)
        var dayCount = 0
        // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400. For example,
        // 1900 keeps 28 days in February and 2000 gets 29.
        if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
            days[1] = 29
        }
        try {
            dayCount = days[month - 1]
        } catch (e: Exception) {
            e.stackTrace
        }
        return dayCount
    }

    /**
     * 获取当前是本月的哪一天
     */
    @JvmStatic val currentDay: Int
        get() = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

    /**
     * Same value as currentDay: the 1-based day of the current month.
     */
    @JvmStatic val currentMonthDay: Int
        get() = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

    /**
     * 根据当前时间返回日期星期和时间样式
     */
    @JvmStatic val checkingTimeStyle: Array<String>
        get() {
            // Returns two strings. The first is the Chinese-format date, four spaces, then the
            // weekday name. The second is the current time as "HH : mm", with spaces around the
            // colon.
            val dayTime = timeInChinese
            val calendar = Calendar.getInstance()
            val dayInWeek = getNowWeek(calendar.get(Calendar.DAY_OF_WEEK))
            val time = getTime6(System.currentTimeMillis())
            return arrayOf(dayTime + "    " + dayInWeek, time)
        }

    @JvmStatic val timeInChinese: String
        get() = SimpleDateFormat("yyyy年MM月dd日").format(Date(System.currentTimeMillis()))

    @JvmStatic fun getTime6(user_time: Long): String {
        // SimpleDateFormat.format accepts a Number and treats it as milliseconds, so user_time
        // must already be in milliseconds; no conversion is applied.
        return SimpleDateFormat("HH : mm").format(user_time)
    }

    /**
     * Calendar.DAY_OF_WEEK 转为星期名称
     */
    @JvmStatic fun getNowWeek(week: Int): String {
        // Takes Calendar.DAY_OF_WEEK numbering, where 1 is Sunday and 7 is Saturday; any other
        // value returns an empty string.
        return when (week) {
            1 -> "星期日"
            2 -> "星期一"
            3 -> "星期二"
            4 -> "星期三"
            5 -> "星期四"
            6 -> "星期五"
            7 -> "星期六"
            else -> ""
        }
    }

    // 判断当前时间在时间区间内
    @JvmStatic fun compareTimeSlot(startTime: String, endTime: String): Boolean {
        // An empty bound means no restriction, so the check passes.
        if (startTime.isEmpty() || endTime.isEmpty()) {
            return true
        }
        val start = startTime.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
        val end = endTime.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
        // Bounds without at least an hour and a minute part also pass. Non-numeric parts throw
        // NumberFormatException from parseInt.
        if (start.size >= 2 && end.size >= 2) {
            val calendar = Calendar.getInstance()
            // Compares minutes since midnight: "08:30" becomes 510, and seconds are ignored.
            val now = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
            val startValue = Integer.parseInt(start[0]) * 60 + Integer.parseInt(start[1])
            val endValue = Integer.parseInt(end[0]) * 60 + Integer.parseInt(end[1])
            // Both ends are inclusive. A window whose start is later than its end, such as "22:00"
            // to "06:00", matches no minute.
            return startValue <= now && now <= endValue
        }
        return true
    }


    /**
     * 获取相对当前的时间描述，如“刚刚”“3分钟前”
     */
    @JvmStatic fun getFlagDate(timestamp: Long): String {
        if (timestamp == 0L) {
            return "未联系"
        }
        // Accepts seconds or milliseconds; after normalization both sides are in seconds.
        val long_date10 = Date_Conversion_10(timestamp)
        val long_now = getNowSecond()
        var time = ""
        if (long_date10 <= long_now) {
            val differ = long_now - long_date10
            // Buckets elapsed seconds using a 30-day month and a 365-day year. For example, differ
            // 7200 gives "2小时前", and differ 8640000 (100 days) gives 8640000 / 2592000 = 3, so
            // "3月前".
            if (differ <= 60) {
                time = "刚刚"
            } else if (differ > 60 && differ <= 60 * 60) {
                time = "" + differ.toInt() / 60 + "分钟前"
            } else if (differ > 60 * 60 && differ <= 24 * 60 * 60) {
                time = "" + differ.toInt() / 3600 + "小时前"
            } else if (differ > 24 * 60 * 60 && differ <= 30 * 24 * 60 * 60) {
                time = "" + differ.toInt() / 86400 + "天前"
            } else if (differ > 30 * 24 * 60 * 60 && differ <= 365 * 24 * 60 * 60) {
                time = "" + differ.toInt() / (30 * 24 * 60 * 60) + "月前"
            } else {
                time = "" + differ.toInt() / (365 * 24 * 60 * 60) + "年前"
            }
        } else {
            // Future timestamps use mirrored buckets with "后" suffixes, and anything up to 60
            // seconds ahead shows as "现在".
            val differ = long_date10 - long_now
            if (differ <= 60) {
                time = "现在"
            } else if (differ in 61..3600) {
                time = "" + differ.toInt() / 60 + "分钟后"
            } else if (differ in 3601..86400) {
                time = "" + differ/ 3600 + "小时后"
            } else if (differ in 86401..(30 * 24 * 60 * 60)) {
                time = "" + differ.toInt() / (24 * 60 * 60) + "天后"
            } else if (differ in (30 * 24 * 60 * 60 + 1)..(365 * 24 * 60 * 60)) {
                time = "" + differ.toInt() / (30 * 24 * 60 * 60) + "月后"
            } else {
                time = ("" + differ.toInt() / (365 * 24 * 60 * 60)) + "年后"
            }
        }
        return time
    }

    /***
     * 按距今远近格式化时间：今天 HH:mm、昨天 HH:mm、星期、MM-dd 或 yyyy-MM-dd
     */
    @JvmStatic fun getAHHDate(timestamp: Long): String {
        // Zero means no timestamp and gives an empty string.
        if (timestamp == 0L) {
            return ""
        }
        val long_ = Date_Conversion_13(timestamp)
        val timeCalendar = Calendar.getInstance()
        timeCalendar.setTimeInMillis(long_)
        val tomDate = timeCalendar.time
        val todayCalendar = Calendar.getInstance()
        // After all the set calls below, todayCalendar holds today's midnight, 00:00:00.000, which
        // anchors each branch.
        todayCalendar.set(Calendar.HOUR_OF_DAY, 23)
        todayCalendar.set(Calendar.MINUTE, 59)
        todayCalendar.set(Calendar.HOUR_OF_DAY, 0)
        todayCalendar.set(Calendar.MINUTE, 0)
        todayCalendar.set(Calendar.SECOND, 0)
        todayCalendar.set(Calendar.MILLISECOND, 0)
        // before() is strict. Anything after today's midnight, future times included, shows as
        // HH:mm, while exactly 00:00:00.000 falls through to the yesterday branch.
        if (todayCalendar.before(timeCalendar)) {
            return SimpleDateFormat("HH:mm").format(tomDate)
        }

        // Moves the boundary to yesterday's midnight, so times within the previous calendar day
        // get the "昨天" prefix.
        todayCalendar.add(Calendar.DAY_OF_MONTH, -1)
        if (todayCalendar.before(timeCalendar)) {
            return "昨天 " + SimpleDateFormat("HH:mm").format(tomDate)
        }

        // The boundary is now seven days before today's midnight, and times after it show the full
        // weekday name in Chinese.
        todayCalendar.add(Calendar.DAY_OF_MONTH, -6)
        if (todayCalendar.time.time < tomDate.time) {
            return SimpleDateFormat("EEEE", Locale.CHINA).format(tomDate)
        }

        // Adding the seven days back restores today's date, so the year test compares the
        // timestamp's year with the current year. The same year gives "MM-dd", and any other year
        // gives "yyyy-MM-dd".
        todayCalendar.add(Calendar.DAY_OF_MONTH, 7)
        val timeYear = SimpleDateFormat(
                if (todayCalendar
                                .get(Calendar.YEAR) == timeCalendar
                                .get(Calendar.YEAR))
                    "MM-dd"
                else
                    "yyyy-MM-dd")
        return timeYear.format(tomDate)
    }

    /**
     * Non-numeric text makes Long.parseLong throw NumberFormatException. The parsed value then
     * goes through the same seconds/milliseconds normalization.
     */
    @JvmStatic fun getAHHDate(timestamp: String?): String {
        return if (timestamp == null || timestamp.isEmpty()) {
            ""
        } else getAHHDate(java.lang.Long.parseLong(timestamp))
    }

    /**
     * The timestamp is used as milliseconds without normalization.
     */
    @JvmStatic fun convertStringDate(pattern: String?, timestamp: Long): String {
        val mh = SimpleDateFormat(pattern)
        return mh.format(Date(timestamp))
    }

    /***
     * 获取上午/下午 hh:mm 格式时间
     */
    @JvmStatic fun getAHHTime(timestamp: Long): String {
        // The "a" field gives the AM/PM marker in the default locale, and hh is the 12-hour clock
        // (01–12). The input is milliseconds.
        return SimpleDateFormat("ahh:mm").format(Date(timestamp))
    }

    /***
     * 获取年份
     * @return 2015
     */
    @JvmStatic val year: Int
        get() {
            val Cld = Calendar.getInstance()
            return Cld.get(Calendar.YEAR)
        }

    /* *
     * 根据记录时间转年月日
     * */

    @JvmStatic fun getRecordYMDTime(time: Long): String {
        val long_ = Date_Conversion_13(time)
        val date = Date(long_)
        val format = SimpleDateFormat("yyyyMM/dd")
        return format.format(date)
    }

    /**
     * 根据记录时间转时分秒
     */

    @JvmStatic fun getRecordHMSTime(time: Long): String {
        val long_ = Date_Conversion_13(time)
        val date = Date(long_)
        val format = SimpleDateFormat("HHmmss")
        return format.format(date)
    }

    /**
     * 根据记录时间转小时
     */

    @JvmStatic fun getRecordHMTime(time: Long): String {
        val long_ = Date_Conversion_13(time)
        val date = Date(long_)
        val format = SimpleDateFormat("HH")
        return format.format(date)
    }

    /**
     * 根据记录时间转 月/日
     */

    @JvmStatic fun getTimeForMMDD(time: Long): String {
        val long_ = Date_Conversion_13(time)
        val format = SimpleDateFormat("MM月dd日")
        // format receives the Long directly, and SimpleDateFormat treats a Number as milliseconds,
        // which is why the value is normalized first.
        return format.format(long_)
    }

    /**
     * 根据记录时间转月/日
     */

    @JvmStatic fun getTimeInYR(user_time: Long): String {
        val long_ = Date_Conversion_13(user_time)
        val format = SimpleDateFormat("MMdd")
        return format.format(long_)
    }

    /**
     * 根据记录时间转时分
     */
    @JvmStatic fun getTimeInHM(time: Long): String {
        val long_ = Date_Conversion_13(time)
        val format = SimpleDateFormat("HH:mm", Locale.CHINA)
        return format.format(long_)
    }

    /**
     * Parses "yyyy-MM-dd HH:mm" into milliseconds. Null, empty or unparseable text gives 0, and
     * any exception is caught, not just ParseException.
     */
    @JvmStatic fun getTime2(user_time: String?): Long {
        if (user_time != null && user_time != "") {
            val sdr = SimpleDateFormat("yyyy-MM-dd HH:mm")
            try {
                return sdr.parse(user_time).time
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return 0
    }

    @JvmStatic fun getTime5(user_time: Long): String {
        // Like getTime6, the Long is formatted as milliseconds without normalization.
        return SimpleDateFormat("HH:mm").format(user_time)
    }

    /**
     * return date like[20160508]
     */

    @JvmStatic fun getTimeInNumber(user_time: Long): String {
        val long_ = Date_Conversion_13(user_time)
        val format = SimpleDateFormat("yyyyMMdd")
        return format.format(long_)
    }

    @JvmStatic fun getTimeOfMMDDHHMM(user_time: Long): String {
        val format = SimpleDateFormat("MMdd HH:mm")
        return format.format(user_time)
    }

    @JvmStatic fun getNowTimePath(): String {
        val format = SimpleDateFormat("MMdd")
        return format.format(Date())
    }

    /***
     * 获取时间
     * @return 12:23
     */
    @JvmStatic fun getNowTimes(): String {
        val format = SimpleDateFormat("HH:mm")
        return format.format(Date())
    }

    @JvmStatic fun getWeekDay(): Int {
        val cal = Calendar.getInstance()
        // When the locale's week starts on Sunday, this shifts Calendar numbering (Sunday 1 …
        // Saturday 7) to Monday 1 … Sunday 7: Sunday 1 → 0 → 7, and Monday 2 → 1. Otherwise the
        // raw DAY_OF_WEEK is returned unchanged.
        val firstSunday = (cal.firstDayOfWeek == Calendar.SUNDAY)
        var weekDay = cal.get(Calendar.DAY_OF_WEEK)
        if (firstSunday) {
            weekDay--
            if (weekDay == 0) {
                weekDay = 7
            }
        }
        return weekDay
    }

    /**
     * 这个月一日是星期几
     *
     * @return int [日,一,二,三,四,五,六]
     */
    @JvmStatic fun getWeekDayFromDate(year: Int, month: Int): Int {
        val cal = Calendar.getInstance()
        cal.setTime(getDateFromString(year, month))
        // Shifts DAY_OF_WEEK to 0 for Sunday through 6 for Saturday, matching the order in the doc
        // comment. Month is 1-based, as in getDateFromString.
        val weekDay = cal.get(Calendar.DAY_OF_WEEK) - 1
        return if (weekDay < 0) {
            0
        } else weekDay
    }

    /**
     * 日期（yyyy-MM-dd）是星期几，返回 Calendar.DAY_OF_WEEK
     */
    @Throws(Exception::class)
    @JvmStatic fun dayForWeek(pTime: String?): Int {
        val format = SimpleDateFormat("yyyy-MM-dd")
        val cal = Calendar.getInstance()
        // ParseException propagates to the caller, which is why the method is declared with
        // @Throws.
        cal.setTime(format.parse(pTime))
        return cal.get(Calendar.DAY_OF_WEEK)
    }

    @JvmStatic fun getEfficientTime(m: Int): String {
        val out_format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // m is minutes from now. The result is that moment, in the past for negative m, as
        // "yyyy-MM-dd HH:mm:ss".
        return out_format.format(Date(System.currentTimeMillis() + m * 60 * 1000))
    }

    @JvmStatic fun getEfficientMinute(beginDate: String?): Int {
        var diff_minute = 0
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        try {
            val date = format.parse(beginDate)
            // Positive when beginDate is in the future. Division truncates toward zero, so 90
            // seconds ahead gives 1 and 30 seconds in the past gives 0. Unparseable text also
            // leaves 0.
            val diff = date.time - System.currentTimeMillis()
            diff_minute = (diff / 1000 / 60).toInt()
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return diff_minute
    }

    /**
     * Returns milliseconds; null, empty or unparseable text gives 0.
     */
    @JvmStatic fun getEfficientTime(beginDate: String?): Long {
        if (beginDate == null || beginDate.isEmpty()) {
            return 0
        }
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var timeStamp = 0L
        try {
            val date = format.parse(beginDate)
            timeStamp = date.time
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return timeStamp
    }

    @JvmStatic fun getTime(): String {
        return getTime("yyyy-MM-dd HH:mm:ss")
    }

    /**
     * The pattern is applied with Locale.CHINA, and an invalid pattern is caught and yields "".
     */
    @JvmStatic fun getTime(format: String?): String {
        try {
            val sdf = SimpleDateFormat(format, Locale.CHINA)
            return sdf.format(Date())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * 获取昨天23:59:59的时间戳
     */

    @JvmStatic fun getOldDay(): Long {
        val cal = Calendar.getInstance()
        cal.add(Calendar.DAY_OF_MONTH, -1)
        // The millisecond field is not reset, so the result keeps the current millisecond within
        // 23:59:59.
        cal.set(Calendar.HOUR_OF_DAY, 23)
        cal.set(Calendar.MINUTE, 59)
        cal.set(Calendar.SECOND, 59)
        return cal.timeInMillis
    }

    /**
     * 获取某周的星期日日期
     */
    @JvmStatic fun getWeekSunday(year: Int, month: Int, day: Int, pervious: Int): IntArray {
        val date = IntArray(3)

        val cal = Calendar.getInstance()
        // The input month is the zero-based Calendar month, while the returned month at index 1 is
        // 1-based. pervious is a day offset that Calendar carries across month and year ends.
        cal.set(Calendar.YEAR, year)
        cal.set(Calendar.MONTH, month)
        cal.set(Calendar.DAY_OF_MONTH, day)
        cal.add(Calendar.DAY_OF_MONTH, pervious)
        date[0] = cal.get(Calendar.YEAR)
        date[1] = cal.get(Calendar.MONTH) + 1
        date[2] = cal.get(Calendar.DAY_OF_MONTH)
        return date

    }


    /**
     * Null gives ""; otherwise seconds or milliseconds are accepted and the local time of day is
     * formatted.
     */
    @JvmStatic fun getTimeHMS(user_time: Long?): String {
        if (user_time != null) {
            val longTime = Date_Conversion_13(user_time)
            val sdr = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
            return sdr.format(Date(longTime))
        }
        return ""
    }

    /**
     * long型转为String（yyyyMMddHHmmss）
     */
    @JvmStatic fun getStringDateSS(date: Long): String {
        val long_ = Date_Conversion_13(date)
        val time = Date(long_)
        val time_format = SimpleDateFormat("yyyyMMddHHmmss")
        return time_format.format(time)
    }

    /**
     * Parses a date-only string to milliseconds at local midnight. Empty, null or unparseable text
     * gives 0.
     */
    @JvmStatic fun getTimeForYMD(beginDate: String?): Long {
        if (beginDate == null || beginDate.isEmpty()) {
            return 0
        }
        var timeStamp: Long = 0
        val format = SimpleDateFormat("yyyy-MM-dd")
        try {
            val date = format.parse(beginDate)
            timeStamp = date.time
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return timeStamp
    }

    /**
     * 将时间戳字符串转为 yyyy-MM-dd
     */
    @JvmStatic fun getTimeDate(beginDate: String?): String {
        if (beginDate == null || beginDate.isEmpty()) {
            return ""
        }
        // Date_Conversion_13(String) never returns null, so the non-null assertion holds. Inputs
        // of unsupported length become "0" and format as the day of time zero in the local zone.
        val long_ = Date_Conversion_13(beginDate)
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.format(Date(long_!!.toLong()))
    }

    @JvmStatic fun getYMDTime(m: Long): String {
        val long_ = Date_Conversion_13(m)

        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(long_)
    }

    @JvmStatic fun getYMDTime(m: String?): String {
        // Null, empty or unsupported-length input becomes "0" and formats time zero. Non-digit
        // text of length 10 or 13 throws NumberFormatException from parseLong.
        val long_ = Date_Conversion_13(m)
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(java.lang.Long.parseLong(long_))
    }

    @JvmStatic fun isDateOneBigger(str1: String?, str2: String?): Boolean { //时间类型转换的东西
        //根据时间模板创建一个时间类型变量
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        var dt1: Date? = null//将获取的时间转换成Data类型
        var dt2: Date? = null
        try {
            // Either string failing to parse returns false, so the non-null assertions below run
            // only after both parses succeed.
            dt1 = sdf.parse(str1)//调用parse方法将字符串转为Data类型
            dt2 = sdf.parse(str2)//跟上面一样
        } catch (e: ParseException) {
            e.printStackTrace()
            return false
        }


        // Strictly later only: equal dates give false.
        if (dt1!!.time > dt2!!.time) {

            return true

        } else {

            return false

        }

    }

    /**
     * Same minute-of-day window test as compareTimeSlot but without its guards. Each argument
     * needs at least "HH:mm", otherwise indexing or parseInt throws.
     */
    @JvmStatic fun isEffectiveDate(startTimeString: String, endTimeString: String): Boolean {
        val start = startTimeString.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
        val end = endTimeString.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
        val d = Calendar.getInstance()
        val now = d.get(Calendar.HOUR_OF_DAY) * 60 + d.get(Calendar.MINUTE)
        val startTime = Integer.parseInt(start[0]) * 60 + Integer.parseInt(start[1])
        val endTime = Integer.parseInt(end[0]) * 60 + Integer.parseInt(end[1])
        return startTime <= now && now <= endTime

    }

    /***
     * 将时间戳转换成HH:mm
     */
    @JvmStatic fun longToTime(beginDate: String?): String {
        val long_ = Date_Conversion_13(beginDate)
        val format = SimpleDateFormat("HH:mm")
        // Accepts seconds or milliseconds as text and returns the local time of day.
        return format.format(java.lang.Long.parseLong(long_))
    }

    /**
     * 将时间转换为秒级时间戳字符串
     */
    @JvmStatic fun dateToTime(beginDate: String?): String? {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        try {
            val date = format.parse(beginDate)
            // The millisecond value divided by 1000 gives the seconds. Returns null if
            // parsing fails.
            return (date.time / 1000).toString()
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * 将时间转换为时间戳	将时间转换为时间戳
     */
    @JvmStatic fun parseLongByText(date: String?): Long {
        // Parses "yyyy-MM-dd HH:mm" to milliseconds. Null or empty input returns 0 before parsing,
        // and a ParseException also leaves 0.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
        var time: Long = 0
        try {
            if (date == null || date.isEmpty()) {
                return 0
            }
            time = format.parse(date).time
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return time
    }

    /**
     * Date-only variant: the result is local midnight of that day in milliseconds, or 0 for null,
     * empty or unparseable text.
     */
    @JvmStatic fun parseLongByTextDD(date: String?): Long {
        val format = SimpleDateFormat("yyyy-MM-dd")
        var time: Long = 0
        try {
            if (date == null || date.isEmpty()) {
                return 0
            }
            time = format.parse(date).time
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return time
    }


    /**
     * 将时间转换为时间戳	将时间转换为时间戳
     */
    @JvmStatic fun parseLongByText2(date: String?): Long {
        val format = SimpleDateFormat("yyyy-MM-dd")
        var time: Long = 0
        try {
            if (date == null || date.isEmpty()) {
                return 0
            }
            time = format.parse(date).time
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return time
    }


    /**
     * 将时间戳转换为时间	将时间戳转换为时间
     */
    @JvmStatic fun parseStringByTimeMilles(date: Long): String {
        val long_ = Date_Conversion_13(date)
        // Zero, and any length other than 10 or 13 digits, both normalize to 0 and give an empty
        // string.
        if (long_ == 0L) {
            return ""
        }
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return format.format(Date(long_))
    }

    /**
     * 将时间戳按指定格式转换为时间，格式为空时使用默认格式
     */
    @JvmStatic fun parseStringByTimeMilles(date: Long, format: String?): String {
        val long_ = Date_Conversion_13(date)
        if (long_ == 0L) {
            return ""
        }
        // A null or empty format falls back to "yyyy-MM-dd HH:mm".
        val pattern = if (format == null || format.isEmpty()) "yyyy-MM-dd HH:mm" else format
        val sdf = SimpleDateFormat(pattern)
        return sdf.format(Date(long_))
    }

    /**
     * 将时间戳转换为时间	将时间戳转换为时间
     */
    @JvmStatic fun parseStringByTimeMilles(date: String?): String {
        val long_ = Date_Conversion_13(date)
        // The normalizer returns "0" rather than null or empty, so null or empty input reaches the
        // formatter as 0 and prints time zero.
        if (long_ == null || long_.isEmpty()) {
            return ""
        }
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return format.format(Date(java.lang.Long.parseLong(long_)))

    }

    /**
     * 将时间戳转换为时间	将时间戳转换为时间
     */
    @JvmStatic fun parseStringByTimeMilles2(date: Long): String {
        val long_ = Date_Conversion_13(date)
        if (long_ == 0L) {
            return ""
        }
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(Date(long_))
    }

    @JvmStatic fun parseStringByTimeMilles3(date: Long): String {
        val long_ = Date_Conversion_13(date)
        if (long_ == 0L) {
            return ""
        }
        // EEEE with Locale.CHINA appends the full Chinese weekday name after the date.
        val format = SimpleDateFormat("yyyy-MM-dd EEEE", Locale.CHINA)
        return format.format(Date(long_))
    }


    /**
     * 将字符串转为时间戳	将时间转换为时间戳
     */
    @JvmStatic fun getStringDate(date: String?): String? {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        try {
            // Returns milliseconds as text, unlike dateToTime and getTimeStamp, which return
            // seconds. Returns null on ParseException.
            return format.parse(date).time.toString()
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return null

    }

    /**
     *
     * 将字符串转为时间戳	将时间转换为时间戳
     */
    @JvmStatic fun getTimeStamp(user_time: String?): String? {
        var time = 0L
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        try {
            val date = format.parse(user_time)
            time = date.time
            // Same conversion to seconds as dateToTime; null on parse failure.
            return (time / 1000).toString()
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return null
    }


    /**
     * Both 10-digit seconds and 13-digit milliseconds are accepted. A null or empty format falls
     * back to "yyyy-MM-dd HH:mm:ss".
     */
    @JvmStatic fun timeStamp2Date(seconds: Long, format: String?): String {
        var format = format
        val long_ = Date_Conversion_13(seconds)
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss"
        }
        val sdf = SimpleDateFormat(format)
        return sdf.format(long_)
    }

    /**
     * 将时间戳转为字符串
     */
    @JvmStatic fun getStringDate(date: Long): String {
        val long_ = Date_Conversion_13(date)
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return sdf.format(long_)
    }

    /**
     * 将毫秒数按指定格式转为字符串
     */
    @JvmStatic fun getStringDate(pattern: String?, milliseconds: Long): String {
        // milliseconds is used as is, without normalization. Any exception while building or
        // applying the pattern returns "".
        try {
            val date = Date(milliseconds)
            val format = SimpleDateFormat(pattern)
            return format.format(date)
        } catch (e: Exception) {
            return ""
        }

    }

    /**
     * 输入秒输出00:00:00
     */
    @JvmStatic fun displaySS2(timestamp: Int): String {
        // Under a minute gives "00:ss", so 7 becomes "00:07".
        if (timestamp < 60) {
            val ms = if (timestamp < 10) "0$timestamp" else "" + timestamp
            return "00:" + ms
        }
        // Under an hour gives zero-padded "mm:ss", so 125 becomes "02:05".
        if (timestamp < 3600) {
            val m = timestamp / 60
            val s = timestamp % 60
            val ms = if (m < 10) "0$m" else "" + m
            val ss = if (s < 10) "0$s" else "" + s
            return "$ms:$ss"
        }

        // From one hour up to 216000 seconds (60 hours) the format is "h:mm:ss" with an unpadded
        // hour. For 3725: m is 62, h is 1, mm is 2, and sec is 3725 − 3600 − 120 = 5, giving
        // "1:02:05". Values of 216000 and above return "".
        if (timestamp < 216000) {
            val m = timestamp / 60
            val h = m / 60
            if (h > 99) {
                return "99:59:59"
            }
            val mm = m % 60
            val sec = timestamp - h * 3600 - mm * 60

            val minuteText = if (mm < 10) "0$mm" else "" + mm

            val secondText = if (sec < 10) "0$sec" else "" + sec

            return "$h:$minuteText:$secondText"
        }
        return ""
    }

    /**
     * Zero-pads hour and minute to two digits: (9, 5) → "09:05", and (14, 30) → "14:30".
     */
    @JvmStatic fun fortmateTime(hourOfDay: Int, minute: Int): String {
        val bulider = StringBuilder()
        if (hourOfDay < 10)
            bulider.append("0")
        bulider.append(hourOfDay)
        val spendTimeHour = bulider.toString()
        val spendTimeMinute = if (minute < 10) "0$minute" else "" + minute
        return "$spendTimeHour:$spendTimeMinute"
    }

}
