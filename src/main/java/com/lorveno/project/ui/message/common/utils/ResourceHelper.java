package com.lorveno.project.ui.message.common.utils;

import android.content.Context;

import com.lorveno.project.CIOApplication;

/**
 * IM 模块取屏幕参数
 */
public class ResourceHelper {

    /**
     * 屏幕密度；context 为空时用应用的
     */
    public static float getDensity(Context context) {
        Context ctx = context == null ? CIOApplication.getInstance() : context;
        return ctx.getResources().getDisplayMetrics().density;
    }
}
