package com.belvavio.apps.common.utils

import com.tencent.mmkv.MMKV

/**
 * @description SharePreferenceUtils
 */
class AppSPUtils private constructor(spNameString: String) {

    /**
     * MULTI_PROCESS_MODE lets other processes of the app share this store. The !! throws a
     * NullPointerException here if MMKV returns no instance for this id.
     */
    private val mmkv = MMKV.mmkvWithID(spNameString, MMKV.MULTI_PROCESS_MODE)!!

    /**
     * Remove the mmkv_key in sp.
     *
     * @param key The mmkv_key.
     */
    fun remove(key: String?) {
        mmkv.remove(key).apply()
    }

    /**
     * Return whether the mmkv_key exists in preferences.
     *
     * @param key The mmkv_key.
     * @return `true`: yes<br></br>`false`: no
     */
    operator fun contains(key: String?): Boolean {
        return mmkv.contains(key)
    }

    /**
     * @param key          The mmkv_key.
     * @param defaultValue The default value if this mmkv_key doesn't exist.
     * @return The mmkv_key's value if preferences contains this mmkv_key, `defaultValue` otherwise.
     */
    @JvmOverloads
    fun getBoolean(key: String?, defaultValue: Boolean = false): Boolean {
        return mmkv.decodeBool(key, defaultValue)
    }

    /**
     * Return the mmkv_key's value if contains this mmkv_key which in preferences, `defaultValue` otherwise.
     *
     * @param key          The mmkv_key.
     * @param defaultValue The default value if this mmkv_key doesn't exist.
     * @return the mmkv_key's value if contains this mmkv_key which in preferences, `defaultValue` otherwise
     */
    @JvmOverloads
    fun getString(key: String?, defaultValue: String = ""): String {
        return mmkv.decodeString(key, defaultValue)
            .let {
                // An empty stored string is treated like a missing key. After put(key, ""),
                // getString(key, "x") returns "x", not "".
                if (it.isNullOrEmpty()) {
                    defaultValue
                } else {
                    it
                }
            }
    }

    /**
     * Return the mmkv_key's value if contains this mmkv_key which in preferences, `defaultValue` otherwise.
     *
     * @param key          The mmkv_key.
     * @param defaultValue The default value if this mmkv_key doesn't exist.
     * @return the mmkv_key's value if contains this mmkv_key which in preferences, `defaultValue` otherwise
     */
    @JvmOverloads
    fun getStringSet(
        key: String?,
        defaultValue: Set<String>? = setOf()
    ): MutableSet<String>? {
        // If the key is missing, the caller's defaultValue is returned, and that may be null.
        return mmkv.decodeStringSet(key, defaultValue)
    }

    /**
     * Return the mmkv_key's value if contains this mmkv_key which in preferences, `defaultValue` otherwise.
     *
     * @param key          The mmkv_key.
     * @param defaultValue The default value if this mmkv_key doesn't exist.
     * @return the mmkv_key's value if contains this mmkv_key which in preferences, `defaultValue` otherwise
     */
    @JvmOverloads
    fun getInt(key: String?, defaultValue: Int = -1): Int {
        // The default here and in getLong/getFloat is -1, so a stored -1 looks the same as a
        // missing key. Use contains() to tell them apart.
        return mmkv.decodeInt(key, defaultValue)
    }

    /**
     * @param key          The mmkv_key.
     * @param defaultValue The default value if this mmkv_key doesn't exist.
     * @return the mmkv_key's value if contains this mmkv_key which in preferences, `defaultValue` otherwise
     */
    @JvmOverloads
    fun getLong(key: String?, defaultValue: Long = -1): Long {
        return mmkv.decodeLong(key, defaultValue)
    }

    /**
     * @param key          The mmkv_key.
     * @param defaultValue The default value if this mmkv_key doesn't exist.
     * @return the mmkv_key's value if contains this mmkv_key which in preferences, `defaultValue` otherwise
     */
    @JvmOverloads
    fun getFloat(key: String?, defaultValue: Float = -1f): Float {
        return mmkv.decodeFloat(key, defaultValue)
    }

    /**
     * Put the mmkv_key's value in preferences.
     *
     * @param key   The mmkv_key.
     * @param value The value of mmkv_key.
     */
    fun put(key: String?, value: String?) {
        mmkv.encode(key, value)
    }

    /**
     * Put the mmkv_key's value in preferences.
     *
     * @param key    The mmkv_key.
     * @param values The values of mmkv_key.
     */
    fun put(key: String?, values: Set<String>?) {
        mmkv.encode(key, values)
    }

    /**
     * Put the mmkv_key's value in preferences.
     *
     * @param key   The mmkv_key.
     * @param value The value of mmkv_key.
     */
    fun put(key: String?, value: Boolean) {
        mmkv.encode(key, value)
    }

    /**
     * Put the mmkv_key's value in preferences.
     *
     * @param key   The mmkv_key.
     * @param value The value of mmkv_key.
     */
    fun put(key: String?, value: Int) {
        mmkv.encode(key, value)
    }

    /**
     * Put the mmkv_key's value in preferences.
     *
     * @param key   The mmkv_key.
     * @param value The value of mmkv_key.
     */
    fun put(key: String?, value: Long) {
        mmkv.encode(key, value)
    }

    /**
     * Put the mmkv_key's value in preferences.
     *
     * @param key   The mmkv_key.
     * @param value The value of mmkv_key.
     */
    fun put(key: String?, value: Float) {
        mmkv.encode(key, value)
    }

    /**
     * Remove all preferences.
     */
    fun clear() {
        mmkv.clear().apply()
    }

    companion object {
        /**
         * Keeps one instance per store name for the life of the process, so each name is opened
         * through mmkvWithID only once here.
         */
        private val instances = HashMap<String, AppSPUtils>()

        @JvmOverloads
        fun getInstance(spNameString: String = ""): AppSPUtils {
            var spName = spNameString
            // A blank name, such as "" or "  ", falls back to "spUtils". So getInstance() and
            // getInstance("spUtils") return the same object and share one store.
            if (spName.isBlank()) {
                spName = "spUtils"
            }
            // The cache lookup must use the resolved name, not the raw argument, so blank names
            // all reach the same entry.
            var spUtils: AppSPUtils? = instances[spName]
            if (spUtils == null) {
                spUtils = AppSPUtils(spName)
                instances[spName] = spUtils
            }
            return spUtils
        }
    }
}
