package com.belvavio.apps.data.network.manager

import com.belvavio.apps.common.utils.AppSPUtils

/**
 * cookie 管理：登录接口返回的 cookie 保存在本地
 */
object CookiesManager {

    private const val SP_NAME = "sp_cookies_prefs"
    private const val KEY_COOKIES = "sp_cookies"

    /**
     * 把多个 set-cookie 合并成一个 Cookie 请求头的值
     */
    fun encodeCookie(cookies: List<String>?): String {
        return cookies?.joinToString(";") { it.substringBefore(";") } ?: ""
    }

    fun saveCookies(cookies: String) {
        AppSPUtils.getInstance(SP_NAME).put(KEY_COOKIES, cookies)
    }

    fun getCookies(): String? {
        return AppSPUtils.getInstance(SP_NAME).getString(KEY_COOKIES)
    }
}
