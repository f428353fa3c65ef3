/*
 * Callback that hands back an OnlinePhoneCallBack; it is not a fun interface, so Kotlin callers
 * need an object expression rather than a lambda.
 */
package com.belvavio.apps.route.interfaces

import com.belvavio.apps.data.room.entity.h5.OnlinePhoneCallBack

interface IOnlinePhoneCall {
    fun onResult(call: OnlinePhoneCallBack)
}
