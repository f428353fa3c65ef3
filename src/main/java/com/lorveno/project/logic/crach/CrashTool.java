/*
 * Turns exceptions into text reports that hold app version, login details, every readable field of
 * Build, a timestamp and the full stack trace. Each report is uploaded when the device is online,
 * written to the log and appended to a file under the crash path when external storage is mounted.
 * saveUIException is the main path, and saveOptionException and saveSQLiteException both pass
 * through it. saveRecodException and saveAssistantException instead append one timestamped line to
 * their own files. The static infos map is shared state that collectDeviceInfo replaces on every
 * call.
 */
package com.lorveno.project.logic.crach;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.oss.OssService;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.RLog;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.UtilTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Function：异常采集工具类
 */
public class CrashTool {
    // 存储手机硬件信息和异常信息
    public static Map<String, String> infos;

    /**
     * The object name depends only on DateUtil.getNowDate, so reports made while that date string
     * is the same share one name.
     */
    private static void uploadCrashLog(String crashInfo, Context context) {
        byte[] data = StringUtils.stringToByte(crashInfo);
        String fileName = "excp/android/crash/" + DateUtil.getNowDate() + ".log";
        OssService.getInstance().AppendUploadCrach(data, fileName);
    }


    /**
     * 收集手机硬件信息
     */
    public static void collectDeviceInfo(Context context) {
        // A fresh map replaces the old one on every call; with a null context it stays empty.
        infos = new HashMap<>();
        if (context != null) {
            try {
                //获取手机APP 版本信息
                PackageManager pm = context.getPackageManager();
                // If the package lookup fails, the exception is swallowed and only the Build
                // fields below are collected.
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
                if (pi != null) {
                    // A null versionName is stored as the literal text "null".
                    String versionName = pi.versionName == null ? "null" : pi.versionName;
                    String versionCode = pi.versionCode + "";
                    infos.put("versionName", versionName);
                    infos.put("versionCode", versionCode);
                    // Login ID and account are only added when package info was found.
                    infos.put("UserID",GlobalPreference.getInstance(context.getApplicationContext()).getLoginID());
                    infos.put("UserAccount",GlobalPreference.getInstance(context.getApplicationContext()).getAccount());
                }
            } catch (PackageManager.NameNotFoundException e) {

            }
            //反射调用收集系统版本信息
            Field[] fields = Build.class.getDeclaredFields();
            // Each declared field of Build is read statically; a field whose value is null throws
            // on toString and is skipped by the empty catch, as is any field that cannot be read.
            for (Field field : fields) {
                try {
                    field.setAccessible(true);
                    infos.put(field.getName(), field.get(null).toString());
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 获取异常信息
     */
    public static String getException(Throwable ex) {
        // ex must not be null, since the loop dereferences it before checking.
        StringWriter stringWriter = new StringWriter();
        PrintWriter writer = new PrintWriter(stringWriter);
        // printStackTrace already prints each "Caused by" section, so walking the cause chain
        // prints causes again: A caused by B yields A's trace with B inside, then B's trace alone.
        do {
            ex.printStackTrace(writer);
            ex = ex.getCause();
        } while (ex != null);
        writer.close();
        return stringWriter.toString();
    }

    /**
     * 记录异常信息到本地
     */
    public static boolean saveRecodException(String argString) {
        String string = DateUtil.getNowTime() + " " + argString;
        // When storage is not mounted nothing is written and the method still returns true.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            File cacheFile = new File(FileAccessor.getCrashPath() + "crash_record.log");
            OutputStreamWriter writer = null;
            try {
                // A new file gets the entry with no leading newline; an existing file is opened in
                // append mode and gets a newline first, so entries stay one per line.
                if (!(cacheFile.exists())) {
                    cacheFile.createNewFile();
                    writer = new OutputStreamWriter(new FileOutputStream(cacheFile));
                    writer.write(string);
                } else {
                    writer  = new OutputStreamWriter(new FileOutputStream(cacheFile, true));
                    writer.write("\n"+string);
                    writer.flush();
                }
                // The finally block closes the writer again, which also covers the path where
                // writing threw.
                writer.close();
            } catch (Exception e) {
                // Any failure, including file creation, returns false; the caller gets no details.
                return false;
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return true;
    }

    /**
     * 保存异常信息到本地
     */
    public static boolean saveUIException(Throwable e, Context context) {
        collectDeviceInfo(context);
        StringBuffer buffer = new StringBuffer();
        // infos is a HashMap, so the key=value lines come out in no fixed order.
        for (Map.Entry<String, String> entry : infos.entrySet()) {
            buffer.append(entry.getKey() + "=" + entry.getValue() + "\n");
        }

        String StrA = "***********************************Start***********************************\n";

        String StrB = buffer + DateUtil.getNowTime() + "\n";

        String StrC = getException(e);

        String StrD = "***********************************End***********************************\n";

        // Report layout: Start banner, key=value lines, current time, stack traces, End banner.
        String string = StrA + StrB + StrC + StrD;

        // Upload is attempted only when connected; there is no retry here if it is skipped.
        if (UtilTool.isConnectInternet(context)) {

            uploadCrashLog(string, context);
        }

        RLog.e(string);

        // Same append rules as saveRecodException but into crash_main.log; true is returned even
        // when storage is unmounted and nothing was saved locally.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            File cacheFile = new File(FileAccessor.getCrashPath() + "crash_main.log");
            OutputStreamWriter writer = null;
            try {
                if (!(cacheFile.exists())) {
                    cacheFile.createNewFile();
                    writer = new OutputStreamWriter(new FileOutputStream(cacheFile));
                    writer.write(string);
                } else {
                    writer  = new OutputStreamWriter(new FileOutputStream(cacheFile, true));
                    writer.write("\n"+string);
                    writer.flush();
                }
                writer.close();

            } catch (Exception e1) {
                return false;
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return true;
    }

    /**
     * 记录拨号助手的运行信息到本地（crash_assistant.log）
     */
    public static boolean saveAssistantException(String argString) {
        String string = DateUtil.getNowTime() + " " + argString;
        if ("mounted".equals(Environment.getExternalStorageState())) {
            File cacheFile = new File(FileAccessor.getCrashPath() + "crash_assistant.log");
            OutputStreamWriter writer = null;
            try {
                // The one exists check both chooses append mode and decides whether a leading
                // newline is written.
                boolean exists = cacheFile.exists();
                writer = new OutputStreamWriter(new FileOutputStream(cacheFile, exists));
                writer.write(exists ? "\n" + string : string);
                writer.close();
            } catch (Exception e) {
                return false;
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return true;
    }

    /**
     * 保存操作异常：标明所在页面（tag）和操作（method），其余同 saveUIException
     */
    public static boolean saveOptionException(Exception e, String tag, String method, Context context) {
        // The original exception becomes the cause of a wrapper whose message is "tag method", so
        // the report shows the wrapper's trace followed by the original's.
        return saveUIException(new Exception(tag + " " + method, e), context);
    }

    /**
     * 保存数据库操作异常，记录方式同 saveUIException
     */
    public static boolean saveSQLiteException(Exception e, Context context) {
        // No page or operation label is added, unlike saveOptionException.
        return saveUIException(e, context);
    }

}
