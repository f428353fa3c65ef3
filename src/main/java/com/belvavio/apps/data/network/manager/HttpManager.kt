/*
 * Builds Retrofit service implementations backed by an OkHttp client whose timeouts come from the
 * caller. Requests pass through the application interceptors in the order added: cookie capture,
 * headers, logging, then a connectivity check that fails the call before anything is sent. Each
 * create call builds a fresh client and Retrofit instance against the fixed base URL and decodes
 * bodies with Gson.
 */
package com.belvavio.apps.data.network.manager

import android.util.Log
import com.belvavio.apps.common.helper.YHAppHelper
import com.belvavio.apps.common.utils.NetworkUtil
import com.belvavio.apps.data.network.error.ERROR
import com.belvavio.apps.data.network.error.NoNetWorkException
import com.belvavio.apps.data.network.interceptor.CookiesInterceptor
import com.belvavio.apps.data.network.interceptor.HeaderInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object HttpManager {

    private lateinit var retrofit: Retrofit


    private fun httpClient(timeout: Long): OkHttpClient {
        // The timeout arrives in seconds and applies to connect, write and read alike, so the
        // default 12 becomes 12000 ms.
        val timeoutInMilli = timeout * 1000 //milli equals 1000

        val okHttpClientBuilder = OkHttpClient.Builder()
            .connectTimeout(timeoutInMilli, TimeUnit.MILLISECONDS)
            .writeTimeout(timeoutInMilli, TimeUnit.MILLISECONDS)
            .readTimeout(timeoutInMilli, TimeUnit.MILLISECONDS)
        okHttpClientBuilder
            .addInterceptor(CookiesInterceptor())
        okHttpClientBuilder
            .addInterceptor(HeaderInterceptor())

        //添加http 的log信息拦截器
        val log =
            HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message ->
                logHttp(
                    message
                )
            })
        // Debug builds log full headers and bodies; other builds log only the request and response
        // lines.
        if (YHAppHelper.isDebug) {
            log.setLevel(HttpLoggingInterceptor.Level.BODY)
        } else {
            log.setLevel(HttpLoggingInterceptor.Level.BASIC)
        }
        okHttpClientBuilder.addInterceptor(log)
        // This check is added last, so the logger has already recorded the request when it throws,
        // and the exception travels back through the earlier interceptors to the caller.
        okHttpClientBuilder.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                //if not connected, throw an exception
                if (!NetworkUtil.isConnected(YHAppHelper.application)) {
                    throw NoNetWorkException(ERROR.NETWORD_ERROR)
                }
                return chain.proceed(chain.request())
            }
        })
        return okHttpClientBuilder.build()
    }

    private fun logHttp(message: String) {
        Log.i("okhttp", "data:" + message)
    }

    @JvmOverloads
    fun <T> create(apiService: Class<T>, timeout: Long = 12):T {
        retrofit = Retrofit.Builder()
            .client(httpClient(timeout))
            .baseUrl("https://www.wanandroid.com")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        return retrofit.create(apiService)
    }

}
