package com.lorveno.project.logic.basic.systemstatus;

import android.content.Context;

/**
 * 屏幕相关尺寸
 */
public class ScreenUtils {

	/**
	 * 状态栏高度（px），取不到时为0
	 */
	public static int getStatusHeight(Context context) {
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
	}
}
