package com.lorveno.project.ui.message.common.utils;

import android.widget.Toast;

import com.lorveno.project.CIOApplication;

/**
 * IM 模块的提示
 */
public class ToastUtil {

    public static void showMessage(int resId) {
        Toast.makeText(CIOApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(String message) {
        Toast.makeText(CIOApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
