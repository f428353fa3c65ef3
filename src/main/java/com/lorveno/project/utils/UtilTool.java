package com.lorveno.project.utils;

import android.content.Context;

/**
 * 类名：旧版常用工具.<br>
 */
public class UtilTool {

	/** 是否有可用网络 */
	public static boolean isConnectInternet(Context context) {
		return KeyboardUtils.isNetworkAvailable(context);
	}

	/** 取号码中的拨号字符，去掉 +86 前缀 */
	public static String getMobile(String phone, String replacement) {
		return KeyboardUtils.formatPhone(phone, replacement);
	}
}
