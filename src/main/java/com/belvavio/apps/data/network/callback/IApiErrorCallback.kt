/*
 * Default request-failure callbacks; both onError and onLoginFail pass the error text to
 * TipsToast.showTips, and implementers may override either.
 */
package com.belvavio.apps.data.network.callback

import com.belvavio.apps.common.toast.TipsToast

interface IApiErrorCallback {
    fun onError(code: Int?,error: String?) {
        TipsToast.showTips(error)
    }
    fun onLoginFail(code: Int?,error: String?) {
        TipsToast.showTips(error)
    }
}
