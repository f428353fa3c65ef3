/*
 * Request failure carrying a numeric code and message, optionally chaining the cause; an ERROR
 * value can supply both.
 */
package com.belvavio.apps.data.network.error

/**
 * 类介绍：接口异常
 *
 * api Exception
 *
 */
class ApiException(var errCode: Int, var errMsg: String?, e :Throwable? = null) : Exception(e) {

    constructor(error: ERROR, e: Throwable? = null) : this(error.getCode(), error.getErrMsg(),e)
}
