package com.lorveno.project.ui.message.common.utils;

import android.content.Context;

import com.lorveno.project.CIOApplication;

/**
 * IM 页面用的资源工具
 */
public class ResourceHelper {

	/**
	 * 屏幕密度；context 为 null 时用应用的
	 */
	public static float getDensity(Context context) {
		if (context == null) {
			context = CIOApplication.getInstance();
		}
		return context.getResources().getDisplayMetrics().density;
	}
}
