/*
 * Answers connectivity questions for the app and, as a BroadcastReceiver for connectivity changes,
 * restarts background work when the network changes. getNetworkType2 sorts the active connection
 * into one of four int values, which isWifiConnected compares against; isHighSpeedMobile splits
 * mobile networks by radio type. On a change, onReceive checks the login and the Wi-Fi-only upload
 * setting, uploads recordings or calendar data, reconnects the socket service and tries to start
 * auto check-in. The methods at the end only forward to the names above them.
 */
package com.lorveno.project.utils;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.crach.CrashTool;
import com.lorveno.project.socket.SocketServiceManager;
import com.lorveno.project.ui.checking.AutoCheckService;
import com.lorveno.project.ui.dialog.DialogBuilder;

public final class NetworkUtil extends BroadcastReceiver {

    /**
     * Guards uploadRecording, so concurrent calls run one upload pass at a time.
     */
    private static Object lock = new Object();

    public static boolean isNetworkConnected(Context context) {
        // A null context falls back to the application instance.
        if (context == null) context = CIOApplication.getInstance();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        if (context == null) context = CIOApplication.getInstance();
        return getNetworkType2(context) == 335544325;
    }

    public static int getNetworkType2(Context context) {
        // Kept when there is no ConnectivityManager, no active network, or an active connection
        // that is neither Wi-Fi nor mobile.
        int netType = 335544326;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) return netType;

        if (connectivityManager.getActiveNetworkInfo() != null) { // connected to the network

            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    netType = 335544325;
                } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // Mobile connections are split by radio type: UMTS gives 335544324 and EDGE
                    // gives 335544323.
                    if (isHighSpeedMobile(context)) {
                        netType = 335544324;
                    } else {
                        netType = 335544323;
                    }
                }
            }
        }
        return netType;
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager locationManager = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        // Only the GPS provider is checked, so network-based location alone returns false.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean checkNetworkAndGps(Context context) {
        // The network is checked before GPS, so with both off the user only sees the network
        // prompt.
        if (!NetworkUtil.isNetworkConnected(context)) {
            DialogBuilder.getInstance().withSimpleMessage(context, "请打开网络或wifi").show();
        } else if (!NetworkUtil.isGpsEnabled(context)) {
            DialogBuilder.getInstance().withSimpleMessage(context, "请打开GPS").show();
        } else {
            return true;
        }
        return false;
    }

    /**
     * A synchronized static method locks on the class, not on the lock object used by
     * uploadRecording.
     */
    public synchronized static void startAutoCheck(Context context) {
        try {
            // The permission request runs first and short-circuits the rest. The service starts
            // only when permissions are held, the check-in switch and the auto-open switch are
            // both on, and the current time lies within the configured start and end.
            if (PermissionUtils.requestPermissions((Activity) context, 352321537,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)
                    && AppSettings.getInstance(context).isIsCheck()
                    && AppSettings.getInstance(context).isCheckAutoOpen()
                    && DateTimeUtils.isCurrentTimeInRange(AppSettings.getInstance(context).getCheckAutoStart(), AppSettings.getInstance(context).getCheckAutoEnd())) {
                context.startService(new Intent(context, AutoCheckService.class));
            }
        } catch (Exception e) {
            // A context that is not an Activity makes the cast throw; the exception is printed and
            // no service starts.
            e.printStackTrace();
        }
    }

    public static void uploadRecording(Context context) {
        synchronized (lock) {
            // Connectivity checks use the application instance; the passed context is used for
            // settings and uploads.
            if (!isNetworkConnected(CIOApplication.getInstance())) {
                CrashTool.saveRecodException("录音上传错误! 没有网络");
                return;
            }
            if (AppSettings.getInstance(context.getApplicationContext()).isUpRecordInWifi()) {
                if (!isWifiConnected(CIOApplication.getInstance())) {
                    CrashTool.saveRecodException("录音上传错误! 没有WIFI");
                    // When Wi-Fi is required but missing, calendar data is still uploaded before
                    // returning, and no recording upload runs.
                    CIOApplication.getInstance().uploadCalendarData(false);
                    return;
                }
            }
            // Three passes run in this order inside the lock: pending records, attachments, stored
            // records.
            OssUploader.getInstance().uploadPendingRecords(context);
            OssUploader.getInstance().uploadAttachments(context);
            OssUploader.getInstance().uploadStoredRecords(context);
        }
    }

    /**
     * 判断是否高速移动网络
     */
    private static boolean isHighSpeedMobile(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only the EVDO, HSDPA/HSPA/HSUPA and UMTS types return true; any type not listed falls to
        // default and counts as low speed.
        switch (telephonyManager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return false;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return false;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return false;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return true;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return true;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return false;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return true;
            // Unknown
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return false;
            default:
                return false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent == null){
            return;
        }
        String action = intent.getAction();
        // Other broadcast actions are ignored, and nothing happens unless a login has succeeded.
        if(ConnectivityManager.CONNECTIVITY_ACTION.equals(action)){
            if(AppSettings.getInstance(context.getApplicationContext()).isLoginSuccess()) {
                Logger.error("Tag", "网络变化");
                // In Wi-Fi-only mode, recordings upload only when Wi-Fi is up. Otherwise any
                // connection uploads calendar data instead of recordings.
                if (AppSettings.getInstance(context.getApplicationContext()).isUpRecordInWifi()) {
                    if (isWifiConnected(context)){
                        uploadRecording(context);
                    }
                }else if (!AppSettings.getInstance(context.getApplicationContext()).isUpRecordInWifi() && isNetworkConnected(context)){
                    CIOApplication.getInstance().uploadCalendarData(false);
                }
                try {
                    // Any exception from fetching the service or reconnecting is swallowed, so
                    // startAutoCheck still runs.
                    SocketServiceManager.getInstance().getService().reconnect();
                }catch (Exception e){}
                startAutoCheck(context);
            }
        }
    }

    // 以下为页面使用的旧名，指向上面的同义方法

    public static boolean checkNetwork(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isWifi(Context context) {
        return isWifiConnected(context);
    }

    /** 网络和 GPS 都已打开；否则提示第一个未打开的 */
    public static boolean isOpenConnectNetAndGPS(Context context) {
        return checkNetworkAndGps(context);
    }

    /** 自动签到设置变化后，按设置启动自动签到 */
    public static void checkAutoForWifi(Context context) {
        startAutoCheck(context);
    }

    public static void UploadRecord(Context context) {
        uploadRecording(context);
    }
}
