package com.lorveno.project.ui.message.common.utils;


import com.lorveno.project.CIOApplication;

/**
 * IM 模块的提示，交给应用的 ToastUtil
 */
public class ToastUtil {

    public static void showMessage(int resId) {
        com.lorveno.project.utils.ToastUtil.showDefaultToast(CIOApplication.getInstance(), resId);
    }

    public static void showMessage(String message) {
        com.lorveno.project.utils.ToastUtil.showDefaultToast(message);
    }
}
