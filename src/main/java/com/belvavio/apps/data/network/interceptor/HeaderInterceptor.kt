package com.belvavio.apps.data.network.interceptor

import com.belvavio.apps.data.network.manager.CookiesManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 请求头拦截器：带上登录时保存的 cookie
 */
class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        val cookies = CookiesManager.getCookies()
        if (!cookies.isNullOrEmpty()) {
            builder.addHeader("Cookie", cookies)
        }
        return chain.proceed(builder.build())
    }
}
