package com.lorveno.project.utils;

import android.content.Context;

/**
 * 类名：尺寸换算.<br>
 */
public class DensityUtil {

	/** dp 转 px（四舍五入） */
	public static int dip2px(Context context, float dpValue) {
		return AppStringUtils.dp2px(context, dpValue);
	}

	public static int dipToPx(Context context, float dpValue) {
		return dip2px(context, dpValue);
	}

	/** sp 转 px（四舍五入） */
	public static int spToPx(Context context, float spValue) {
		return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}

	public static int dp2px(Context context, float dpValue) {
		return dip2px(context, dpValue);
	}
}
