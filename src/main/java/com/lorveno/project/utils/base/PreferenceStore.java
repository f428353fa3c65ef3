package com.lorveno.project.utils.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 类名：偏好设置存储基类，所有设置项保存在同一个 SharedPreferences 文件中.<br>
 */
public class PreferenceStore {

	/** 设置文件名，SharedPreferenceUtil 读写同一个文件 */
	public static final String PREFERENCE_NAME = "cio_preferences";

	protected Context context;

	protected SharedPreferences getPreferences() {
		return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
	}

	public void putString(String key, String value) {
		getPreferences().edit().putString(key, value).apply();
	}

	public void putInt(String key, int value) {
		getPreferences().edit().putInt(key, value).apply();
	}

	public void putLong(String key, long value) {
		getPreferences().edit().putLong(key, value).apply();
	}

	public void putBoolean(String key, boolean value) {
		getPreferences().edit().putBoolean(key, value).apply();
	}

	public String getString(String key, String defValue) {
		return getPreferences().getString(key, defValue);
	}

	public int getInt(String key, int defValue) {
		return getPreferences().getInt(key, defValue);
	}

	public long getLong(String key, long defValue) {
		return getPreferences().getLong(key, defValue);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return getPreferences().getBoolean(key, defValue);
	}

	public String getStringValue(String key) {
		return getString(key, "");
	}

	public int getIntValue(String key) {
		return getInt(key, 0);
	}

	public long getLongValue(String key) {
		return getLong(key, 0L);
	}

	public boolean getBooleanValue(String key) {
		return getBoolean(key, false);
	}
}
