package com.lorveno.project.ui.message.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorveno.project.CIOApplication;

import java.io.InvalidClassException;

/**
 * IM 模块的偏好设置读写
 */
public class ECPreferences {

    private static final String NAME = "com.lorveno.project.im_preferences";

    public static SharedPreferences getSharedPreferences() {
        return CIOApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * 按默认值的类型保存：字符串项保存 value.toString()，其他类型的值与默认值类型不符时抛出 InvalidClassException
     *
     * @param commit true 立即写入，false 异步写入
     */
    public static void savePreference(ECPreferenceSettings setting, Object value, boolean commit) throws InvalidClassException {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        Object defaultValue = setting.getDefaultValue();
        if (defaultValue instanceof String) {
            editor.putString(setting.getId(), value == null ? null : value.toString());
        } else if (defaultValue instanceof Boolean && value instanceof Boolean) {
            editor.putBoolean(setting.getId(), (Boolean) value);
        } else if (defaultValue instanceof Integer && value instanceof Integer) {
            editor.putInt(setting.getId(), (Integer) value);
        } else if (defaultValue instanceof Long && value instanceof Long) {
            editor.putLong(setting.getId(), (Long) value);
        } else {
            throw new InvalidClassException("unexpected value for " + setting.getId());
        }
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
