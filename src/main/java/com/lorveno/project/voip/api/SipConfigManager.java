package com.lorveno.project.voip.api;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * SIP 配置项的读写，保存在应用默认的 SharedPreferences 中。
 */
public class SipConfigManager {

    public static boolean getPreferenceBooleanValue(Context context, String key) {
        return getPreferenceBooleanValue(context, key, false);
    }

    public static boolean getPreferenceBooleanValue(Context context, String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }

    public static void setPreferenceBooleanValue(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static float getPreferenceFloatValue(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat(key, 1.0f);
    }

    public static void setPreferenceFloatValue(Context context, String key, float value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat(key, value).apply();
    }
}
