package com.lorveno.project.utils;

import android.content.Context;

/**
 * 类名：尺寸换算.<br>
 */
public class DisplayUtil {

	/** dp 转 px（四舍五入） */
	public static int dip2px(Context context, float dpValue) {
		return AppStringUtils.dp2px(context, dpValue);
	}
}
