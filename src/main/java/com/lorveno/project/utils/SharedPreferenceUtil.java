package com.lorveno.project.utils;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.utils.base.PreferenceStore;

/**
 * 类名：旧版偏好设置工具，与 AppSettings 读写同一个设置文件.<br>
 */
public class SharedPreferenceUtil extends PreferenceStore {

	private static SharedPreferenceUtil instance;

	public static SharedPreferenceUtil getInstance() {
		if (instance == null) {
			instance = new SharedPreferenceUtil();
		}
		return instance;
	}

	private SharedPreferenceUtil() {
		context = CIOApplication.getInstance();
	}

	public String getString(String key) {
		return getStringValue(key);
	}

	public boolean getBoolean(String key) {
		return getBooleanValue(key);
	}
}
