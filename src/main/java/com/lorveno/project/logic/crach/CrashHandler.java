/*
 * Replaces the default uncaught-exception handler once init runs; on a crash it shows a toast from
 * a helper thread, saves the exception, opens the crash screen, waits one second and kills the
 * process.
 */
package com.lorveno.project.logic.crach;

import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.lorveno.project.R;
import com.lorveno.project.utils.KeyboardUtils;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "CrashHandler";
    //系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private static CrashHandler instance = new CrashHandler();
    private Context context;

    private CrashHandler() {
    }

    //获取CrashHandler实例
    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * Needs to run before any crash, because the stored context is what the toast, the saved
     * report and the crash screen use.
     */
    public void init(Context ctx) {
        context = ctx;
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        // A Toast needs a Looper on its thread, so this thread prepares one and loop() keeps it
        // running to show the message.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                Toast.makeText(context, context.getString(R.string.app_error), Toast.LENGTH_LONG).show();
                Looper.loop();
            }
        }.start();
        CrashTool.saveUIException(ex, context);
        // 崩溃页在新进程中显示本次异常
        YHCrashActivityOnCrash.showCrashScreen(context, ex);
        return true;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        KeyboardUtils.log("--------------------------------异常信息--------------------------------");
        // handleException returns false only for a null throwable, so the saved default handler
        // runs just then, and real crashes reach the else branch.
        if (!handleException(ex) && mDefaultHandler != null) {
            //如果用户没有处理则让系统默认的异常处理器来处理
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                // Gives the toast thread a second to appear before the process is killed.
                Thread.sleep(1000l);
            } catch (InterruptedException e) {
                Log.e(TAG, "error : ", e);
            }
            //退出程序
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }
}
