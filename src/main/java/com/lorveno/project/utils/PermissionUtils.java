package com.lorveno.project.utils;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限
 */
public class PermissionUtils {

    /**
     * 权限都已授予时返回 true；否则由 fragment 申请未授予的权限（结果回到它的
     * onRequestPermissionsResult），返回 false
     */
    public static boolean getPermissionForFragment(Fragment fragment, int requestCode, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(fragment.getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            return true;
        }
        fragment.requestPermissions(denied.toArray(new String[0]), requestCode);
        return false;
    }
}
