package com.lorveno.project.utils;

import android.util.Log;

import com.lorveno.project.utils.base.LogLevel;

/**
 * <ol><b>日志打印工具类</b>
 * <li>log(Object obj)</li>
 * <li>isLevelEnabled(LogLevel logLevel)</li>
 * <li>v(String tag, String msg)</li>
 * <li>d(String tag, String msg)</li>
 * <li>d(String tag, String messge, Throwable throwable) </li>
 * <li>w(String tag, String msg)</li>
 * <li>e(String tag, String msg)</li>
 * <li>e(String tag, String messge, Throwable throwable) </li>
 * <li>i(String tag, String msg)</li>
 * <li>isDebugEnabled()</li>
 * <li>isInfoEnabled()</li>
 * <li>getLogLevel()</li>
 * <li>assertTrue(boolean expression, String msg)</li>
 * <li>assertTrue(boolean expression)</li>
 * ======================================================<br>
 * </ol>
 */

public final class LogUtil {

	/**
	 * Every level check reads this value, so it decides which v/d/i/w/e calls reach Log.
	 */
	private static LogLevel logLevel = LogLevel.WARN;

	private LogUtil() {
	}

	private static boolean isLevelEnabled(LogLevel logLevel) {
		// A call is logged only when the configured level's value is at least the requested
		// level's value.
		if (LogUtil.logLevel.level >= logLevel.level) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * This ignores the configured level and always writes to stderr.
	 */
	public static void log(Object obj) {
		System.err.println(obj);
	}
	
	// ****// ******// ******// ****** Levels of logging ******//
	// ******// ******
    /**
     * Logs a verbose message
     */
    public static void v(String tag, String msg) {
        if (logLevel.level >= LogLevel.VERBOSE.level) {
            Log.v(tag, msg);
        }
    }

    /**
     * 显示调试信息
     * 
     * <pre>
     * <ul>&lt;li&gt;{@link #i(String, String)}&lt;/li&gt;
     * <li>{@link #v(String, String)}</li>
     * <li>{@link #w(String, String)}</li>
     * <li>{@link #e(String, String)}</li></ul>
     * </pre>
     * 
     * @param tag
     * @param msg
     */
	public static void d(String tag, String msg) {
		if (logLevel.level >= LogLevel.DEBUG.level) {
			Log.d(tag, msg);
		}
	}
	
    /**
     * Prints a message at DEBUG level.
     *
     * @param tag     used to identify the source of a log message.  It usually identifies
     *        the class or activity where the log call occurs.
     * @param message the message you would like logged.
     * @param t an exception to log
     */
    public static void d(String tag, String message, Throwable t) {
        if (logLevel.level >= LogLevel.DEBUG.level) {
            Log.d(tag, message, t);
        }
    }

    /**
     * Logs a warning message
     */
    public static void w(String tag, String msg) {
        if (logLevel.level >= LogLevel.WARN.level) {
            Log.w(tag, msg);
        }
    }

	/**
	 * Print a message at ERROR level.
	 * 
	 * @param tag
	 *            used to identify the source of a log message. It usually identifies
	 *            the class or activity where the log call occurs.
	 * @param msg
	 *            the message you would like logged.
	 */
	public static void e(String tag, String msg) {
		if (logLevel.level >= LogLevel.ERROR.level) {
			Log.e(tag, msg);
		}
	}
	
	/**
	 * Logs an error message with an exception
	 */
	public static void e(String tag, String messge, Throwable throwable) {
	    if (logLevel.level >= LogLevel.ERROR.level) {
	        Log.e(tag, messge, throwable);
	    }
	}

	/**
	 * 显示信息
	 * 
	 * @param tag
	 * @param msg
	 */
	public static void i(String tag, String msg) {
		if (logLevel.level >= LogLevel.INFO.level) {
			Log.i(tag, msg);
		}
	}
	
	// ****// ******// ******// ****** 断言  ******// ******// ******
    /**
     * 断言
     * 
     * @param expression
     * @param msg
     */
    public static void assertTrue(boolean expression, String msg) {
        // The check runs only when DEBUG is enabled; otherwise a false expression passes silently.
        if (isDebugEnabled() && !expression) {
            throw new RuntimeException(msg);
        }
    }

    /**
     * 断言表达式为真
     * 
     * @param expression
     */
    public static void assertTrue(boolean expression) {
        assertTrue(expression, "should be true!");
    }
    
	// /***////***////***////***//// 控制 ////***////***////***////***

	public static boolean isDebugEnabled() {
		return isLevelEnabled(LogLevel.DEBUG);
	}
	
	public static boolean isInfoEnabled() {
	    return isLevelEnabled(LogLevel.INFO);
	}

	public static LogLevel getLogLevel() {
		return logLevel;
	}
	
	// ****// ******// ******// ****** 性能测试  ******// ******// ******
	/** 毫秒时间 */
	private static long recordStartTime;
	
	/**
	 * Only one start time is kept, so overlapping measurements overwrite each other's start.
	 */
	public static void startRecordTime(){
		recordStartTime = System.currentTimeMillis();
		// The start time is stored even when DEBUG output is off; only this message is suppressed.
		d("RecordTime","startRecordTime currentTime="+recordStartTime);
	}
	
	public static void endRecordTime(){
		// Integer division truncates to whole seconds, so 1999 ms prints "1s". Elapsed time runs
		// from the last startRecordTime call; before any such call the start is 0, so the result
		// is seconds since the epoch.
		d("RecordTime","endRecordTime used time : " + (System.currentTimeMillis() - recordStartTime) / 1000 + "s");
	}
}
