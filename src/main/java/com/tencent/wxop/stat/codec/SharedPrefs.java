package com.tencent.wxop.stat.codec;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * MTA配置帮助类
 */
public final class SharedPrefs {

    /** 用于设置的接口 **/
    private static SharedPreferences prefs = null;

    /**
     * 获取对应key的Int数据
     *
     * @param ctx      用于获取context
     * @param key      存储的key值
     * @param defValue 获取失败时，应该返回什么数据，作为默认值。参看原型SharedPreferences接口
     * @return 存储的数据；不存在时返回默认值。
     */
    public static int getInt(Context ctx, String key, int defValue) {
        // Every getter and setter adds the same "wxop_" prefix and then calls buildKey. A read
        // finds a value only if it was written under a key built the same way.
        key = "wxop_" + key;

        // 对KEY值进行处理
        key = PrefKeyHelper.buildKey(ctx, key);
        return getPrefs(ctx).getInt(key, defValue);
    }

    /**
     * 获取设置对象
     *
     * @param ctx 用于获取context对象。
     * @return SharedPreferences对象。
     */
    private static synchronized SharedPreferences getPrefs(Context ctx) {
        // The shared field is reassigned on every call, so it only holds the latest result.
        // Synchronized keeps concurrent callers from interleaving this assignment and the fallback
        // below.
        prefs = ctx.getSharedPreferences(".mta-wxop", Context.MODE_PRIVATE);

        // Falls back to the default preferences only if the private ".mta-wxop" file comes back
        // null.
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        }

        return prefs;

    }

    /**
     * 存储一个long型数据
     *
     * @param ctx   上下文
     * @param key   数据的key值。
     * @param value 数据值
     */
    public static void putLong(Context ctx, String key, long value) {
        key = "wxop_" + key;
        key = PrefKeyHelper.buildKey(ctx, key);
        SharedPreferences.Editor prefsEditor = getPrefs(ctx).edit();
        prefsEditor.putLong(key, value);
        // commit writes synchronously and its boolean result is ignored here. putInt and putString
        // do the same.
        prefsEditor.commit();
    }

    /**
     * 获取一个字符串数据
     *
     * @param ctx      上下文
     * @param key      用于存储的KEY值
     * @param defValue 获取失败时的默认值
     * @return 若存储存在，就返回存储数据。若不存在，就返回默认值。
     */
    public static String getString(Context ctx, String key, String defValue) {
        key = "wxop_" + key;
        key = PrefKeyHelper.buildKey(ctx, key);
        return getPrefs(ctx).getString(key, defValue);
    }

    /**
     * 存储一个int型的值
     *
     * @param ctx   上下文
     * @param key   存储的key值
     * @param value 存储的数据
     */
    public static void putInt(Context ctx, String key, int value) {
        key = "wxop_" + key;

        // 对KEY值进行处理
        key = PrefKeyHelper.buildKey(ctx, key);
        SharedPreferences.Editor prefsEditor = getPrefs(ctx).edit();
        prefsEditor.putInt(key, value);
        prefsEditor.commit();
    }

    /**
     * 存储一个String型的数据
     *
     * @param ctx   上下文
     * @param key   用于存储的key值
     * @param value 用于存储的数据
     */
    public static void putString(Context ctx, String key, String value) {
        key = "wxop_" + key;
        key = PrefKeyHelper.buildKey(ctx, key);

        SharedPreferences.Editor prefsEditor = getPrefs(ctx).edit();
        prefsEditor.putString(key, value);
        prefsEditor.commit();
    }

    /**
     * 获取一个long型数据。
     *
     * @param ctx 上下文
     * @param key 用于查询的key值
     * @return 若存在就返回存储的数据。若不存在，则返回0
     */
    public static long getLong(Context ctx, String key) {
        key = "wxop_" + key;
        key = PrefKeyHelper.buildKey(ctx, key);
        // A missing key reads as 0, so a stored 0 cannot be told apart from no value.
        return getPrefs(ctx).getLong(key, 0);
    }


}
