package com.lorveno.project.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限
 */
public class PermissionUtils {

    /**
     * 打开本应用在系统设置中的详情页，由用户手动开启权限
     */
    public static void infoAppDetailSetting(Activity activity) {
        android.content.Intent intent = new android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(android.net.Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * 是否已获得该权限
     */
    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 权限都已获得时返回 true；否则以 requestCode 申请缺少的权限并返回 false，结果回到 onRequestPermissionsResult。
     */
    public static boolean getPermission(Activity activity, int requestCode, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!checkPermission(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        return false;
    }

    /**
     * 全部已授予时返回 true；否则申请未授予的权限并返回 false
     */
    public static boolean requestPermissions(Activity activity, int requestCode, String... permissions) {
        return getPermission(activity, requestCode, permissions);
    }

    /**
     * 用户曾拒绝过该权限、应先说明用途时返回 true
     */
    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * 权限都已授予时返回 true；否则由 fragment 申请未授予的权限（结果回到它的
     * onRequestPermissionsResult），返回 false
     */
    public static boolean getPermissionForFragment(Fragment fragment, int requestCode, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!checkPermission(fragment.getContext(), permission)) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            return true;
        }
        fragment.requestPermissions(denied.toArray(new String[0]), requestCode);
        return false;
    }

    /** 已授予该权限 */
    public static boolean isGranted(Context context, String permission) {
        return checkPermission(context, permission);
    }
}
