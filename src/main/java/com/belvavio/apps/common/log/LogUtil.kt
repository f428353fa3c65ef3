package com.belvavio.apps.common.log

import android.app.Application
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import com.belvavio.apps.common.utils.DeviceInfoUtils

/**
 * log 管理
 *
 */
object LogUtil {
    private var logger = XLogger()

    /**
     * Null until init() runs; it is a public var, so other code may also replace it.
     */
    var application: Application? = null
    private var isDebug = false
    var logPath: String? = null
        private set

    /**
     * 初始化
     *
     * @param application application
     */
    fun init(
        application: Application, logPath: String, namePrefix: String = "SRM", isDebug: Boolean = false
    ) {
        this.application = application
        // isDebug is stored but printLog does not read it, so logcat output happens regardless of
        // this flag.
        this.isDebug = isDebug
        this.logPath = logPath

        // 获取设备屏幕基本信息
        val dm = DisplayMetrics()
        (application.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(dm)

        // 设备信息（目前只生成，不输出）
        val message = """
            *******************************
            ${DeviceInfoUtils.phoneManufacturer}_${DeviceInfoUtils.phoneModel}_${dm.widthPixels}x${dm.heightPixels}_${dm.densityDpi}_${Build.VERSION.SDK_INT}
            *******************************
        """.trimIndent()
    }

    /**
     * log 保存磁盘（暂为空实现）
     */
    fun flushLog() {}

    /**
     * log 打印
     *
     * @param priority  日志等级
     * @param tag       tag
     * @param message   message
     * @param throwable throwable，非空时一并打印
     */
    private fun printLog(priority: Int, tag: String?, message: String, throwable: Throwable?, saveLog: Boolean) {
        // 打印 log
        val tagName = tag ?: "LogUtil"
        // Entries with a throwable are printed together with its stack trace; saveLog does not
        // change that.
        if (throwable == null) {
            // 打印信息
            when (priority) {
                // Log.VERBOSE and any priority not listed here fall through to Log.v.
                Log.DEBUG -> Log.d(tagName, message)
                Log.ERROR -> Log.e(tagName, message)
                Log.INFO -> Log.i(tagName, message)
                Log.WARN -> Log.w(tagName, message)
                else -> Log.v(tagName, message)
            }
        } else {
            when (priority) {
                Log.DEBUG -> Log.d(tagName, message, throwable)
                Log.ERROR -> Log.e(tagName, message, throwable)
                Log.INFO -> Log.i(tagName, message, throwable)
                Log.WARN -> Log.w(tagName, message, throwable)
                else -> Log.v(tagName, message, throwable)
            }
        }
    }

    /**
     * VERBOSE 等级
     *
     * @param message   message
     * @param throwable throwable
     * @param tag       tag
     */
    @JvmOverloads
    fun v(
        message: String, throwable: Throwable? = null, tag: String? = null, saveLog: Boolean = false
    ) {
        printLog(Log.VERBOSE, tag, message, throwable, saveLog)
    }

    /**
     * DEBUG 等级
     *
     * @param message   message
     * @param throwable throwable
     * @param tag       tag
     */
    @JvmOverloads
    fun d(
        message: String, throwable: Throwable? = null, tag: String? = null, saveLog: Boolean = false
    ) {
        printLog(Log.DEBUG, tag, message, throwable, saveLog)
    }

    /**
     * INFO 等级
     *
     * @param message   message
     * @param throwable throwable
     * @param tag       tag
     */
    @JvmOverloads
    fun i(
        message: String, throwable: Throwable? = null, tag: String? = null, saveLog: Boolean = false
    ) {
        printLog(Log.INFO, tag, message, throwable, saveLog)
    }

    /**
     * WARN 等级
     *
     * @param message   message
     * @param throwable throwable
     * @param tag       tag
     */
    @JvmOverloads
    fun w(
        message: String, throwable: Throwable? = null, tag: String? = null, saveLog: Boolean = false
    ) {
        printLog(Log.WARN, tag, message, throwable, saveLog)
    }

    /**
     * WARN 等级
     *
     * @param throwable throwable
     */
    @JvmOverloads
    fun w(
        throwable: Throwable? = null, saveLog: Boolean = false
    ) {
        // The tag here is an empty string, not null, so the "LogUtil" fallback is skipped; with a
        // null throwable an empty message is logged.
        printLog(Log.WARN, "", "", throwable, saveLog)
    }

    /**
     * ERROR 等级
     *
     * @param message   message
     * @param throwable throwable
     * @param tag       tag
     */
    @JvmOverloads
    fun e(
        message: String, throwable: Throwable? = null, tag: String? = null, saveLog: Boolean = false
    ) {
        printLog(Log.ERROR, tag, message, throwable, saveLog)
    }

    /**
     * ERROR 等级
     *
     * @param throwable throwable
     */
    @JvmOverloads
    fun e(
        throwable: Throwable? = null, saveLog: Boolean = false
    ) {
        // Same as w(throwable): a non-null throwable is printed with an empty message, a null one
        // logs an empty line under an empty tag.
        printLog(Log.ERROR, "", "", throwable, saveLog)
    }
}
