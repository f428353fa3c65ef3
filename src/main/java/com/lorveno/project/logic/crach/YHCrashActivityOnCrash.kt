package com.lorveno.project.logic.crach

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Process
import com.lorveno.project.ui.login.SplashActivity
import java.io.Serializable

/**
 * 崩溃页的配置与动作：CrashHandler 记录异常后带着异常信息启动 YHCrashActivity（在新进程中显示），
 * 页面按钮从启动它的 intent 里读回配置与异常信息。
 */
object YHCrashActivityOnCrash {

    private const val EXTRA_CONFIG = "crash_config"
    private const val EXTRA_STACK_TRACE = "crash_stack_trace"

    /** 崩溃页配置：是否显示重启按钮、重启进入的页面、是否显示错误详情、错误图片 */
    class CrashConfig : Serializable {
        var isShowRestartButton = true
        var restartActivityClass: Class<out Activity>? = SplashActivity::class.java
        var isShowErrorDetails = true
        var errorDrawable: Int? = null
    }

    /** 由 CrashHandler 调用：启动崩溃页，当前进程随后结束 */
    @JvmStatic
    fun showCrashScreen(context: Context, ex: Throwable) {
        val intent = Intent(context, YHCrashActivity::class.java)
        intent.putExtra(EXTRA_STACK_TRACE, CrashTool.getException(ex))
        intent.putExtra(EXTRA_CONFIG, CrashConfig())
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

    fun getConfigFromIntent(intent: Intent): CrashConfig =
        intent.getSerializableExtra(EXTRA_CONFIG) as? CrashConfig ?: CrashConfig()

    fun getAllErrorDetailsFromIntent(context: Context, intent: Intent): String {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return "版本：" + info.versionName + "\n\n" + (intent.getStringExtra(EXTRA_STACK_TRACE) ?: "")
    }

    fun restartApplication(activity: Activity, config: CrashConfig) {
        val intent = Intent(activity, config.restartActivityClass)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
        closeApplication(activity, config)
    }

    fun closeApplication(activity: Activity, config: CrashConfig) {
        activity.finish()
        Process.killProcess(Process.myPid())
    }
}
