/*
 * Once the request completes, takes the set-cookie headers from login and registration responses,
 * encodes them through CookiesManager and stores them; every other response passes through
 * untouched.
 */
package com.belvavio.apps.data.network.interceptor

import com.belvavio.apps.common.log.LogUtil
import com.belvavio.apps.data.network.manager.CookiesManager
import okhttp3.Interceptor
import okhttp3.Response

class CookiesInterceptor() : Interceptor {

    /**
     * 拦截器
     */
    override fun intercept(chain: Interceptor.Chain): Response {//拦截后的操作
        val oldRequest = chain.request()
        val builder = oldRequest.newBuilder()

        val response: Response = chain.proceed(builder.build())
        //判断接口 是否是登录接口
        val checkURL: String = oldRequest.url.toString()
        // This is a substring match, so any URL containing these paths counts, including one in
        // the query; cookies are saved only when the response sets at least one.
        if (checkURL.contains("user/login") || checkURL.contains("user/register")) {
            if (response.headers("set-cookie").isNotEmpty()) {
                //解析 cookie
                val cookies = response.headers("set-cookie")
                val cookiesEncode = CookiesManager.encodeCookie(cookies)
                CookiesManager.saveCookies(cookiesEncode)
                LogUtil.e("CookiesInterceptor:cookies:${cookies.size}", tag = "smy")
            }
        }
        return response
    }
}
