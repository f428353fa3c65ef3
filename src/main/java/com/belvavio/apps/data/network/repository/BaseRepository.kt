/*
 * Runs a suspend request lambda on the IO dispatcher with a 60-second limit and throws
 * ApiException with the response's code and msg on failure. getResponse returns the whole
 * response, while requestResponse returns only its data.
 */
package com.belvavio.apps.data.network.repository

import com.belvavio.apps.data.network.error.ApiException
import com.belvavio.apps.data.network.response.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

open class BaseRepository {

    /**
     * 在IO线程执行请求（超时60秒），失败时抛出ApiException
     */
    suspend fun <T> getResponse(requestCall: suspend () -> BaseResponse<T?>?): BaseResponse<T?>? {
        val response = withContext(Dispatchers.IO) {
            // After 60,000 ms, withTimeout cancels the call and throws
            // TimeoutCancellationException rather than returning null.
            withTimeout(60_000) {
                requestCall.invoke()
            }
        } ?: return null
        if (response.isFailed)
            throw ApiException(response.code, response.msg)
        return response
    }

    /**
     * 返回参数为可空类型
     */
    suspend fun <T> requestResponse(requestCall: suspend () -> BaseResponse<T>?): T? {
        val response = withContext(Dispatchers.IO) {
            withTimeout(60_000) {
                requestCall.invoke()
            }
        } ?: return null
        if (response.isFailed)
            throw ApiException(response.code, response.msg)
        // Null data on success also returns null, the same as a null response.
        return response.data
    }

}
