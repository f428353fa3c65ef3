package com.lorveno.project.ui.message.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorveno.project.CIOApplication;

import java.io.InvalidClassException;

/**
 * IM 设置的读写（单独的设置文件）
 */
public class ECPreferences {

	private static final String PREFERENCES_NAME = "cio_im_preferences";

	public static SharedPreferences getSharedPreferences() {
		return CIOApplication.getInstance().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 写入一项设置。文字项接受任何对象（按 toString 保存）；其它项的值必须与缺省值同类型。
	 *
	 * @param commit true 立即写盘，false 异步写
	 * @throws InvalidClassException 值的类型与该项不符
	 */
	public static void savePreference(ECPreferenceSettings setting, Object value, boolean commit)
			throws InvalidClassException {
		Object defaultValue = setting.getDefaultValue();
		SharedPreferences.Editor editor = getSharedPreferences().edit();
		if (defaultValue instanceof String) {
			editor.putString(setting.getId(), value == null ? null : value.toString());
		} else if (defaultValue instanceof Boolean && value instanceof Boolean) {
			editor.putBoolean(setting.getId(), (Boolean) value);
		} else if (defaultValue instanceof Integer && value instanceof Integer) {
			editor.putInt(setting.getId(), (Integer) value);
		} else if (defaultValue instanceof Long && value instanceof Long) {
			editor.putLong(setting.getId(), (Long) value);
		} else if (defaultValue instanceof Float && value instanceof Float) {
			editor.putFloat(setting.getId(), (Float) value);
		} else {
			throw new InvalidClassException(setting.getId() + " 不能保存 "
					+ (value == null ? "null" : value.getClass().getName()));
		}
		if (commit) {
			editor.commit();
		} else {
			editor.apply();
		}
	}
}
