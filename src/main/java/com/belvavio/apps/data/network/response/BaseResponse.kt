package com.belvavio.apps.data.network.response

/**
 * 接口返回的统一结构 {code,msg,data}，code 为 0 表示成功
 */
data class BaseResponse<out T>(
    val code: Int = 0,
    val msg: String? = null,
    val data: T? = null
) {
    val isFailed: Boolean
        get() = code != 0
}
