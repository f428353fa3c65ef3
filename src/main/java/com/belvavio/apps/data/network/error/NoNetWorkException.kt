/*
 * Signals a missing network connection as an IOException, copying the code and message from the
 * given ERROR.
 */
package com.belvavio.apps.data.network.error

import java.io.IOException

/**
 * 类介绍：无网络引起的异常
 *
 */

class NoNetWorkException(error: ERROR,e:Throwable? = null) : IOException(e){
    var errCode:Int = 0
    var errMsg:String = ""
    init {
        errCode = error.code
        errMsg = error.errMsg
    }

}
