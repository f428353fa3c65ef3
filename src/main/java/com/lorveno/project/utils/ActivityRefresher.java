package com.lorveno.project.utils;

import android.app.Activity;

import com.lorveno.project.logic.upload.DataSubmitRunnable;

/**
 * 类名：本地数据改动后刷新到服务器.<br>
 * 页面保存了日程、客户位置等本地数据后调用，把待上传的改动交给 {@link DataSubmitRunnable}.
 */
public class ActivityRefresher {

	public static void refresh(Activity activity) {
		DataSubmitRunnable.getInstance().upload();
	}
}
