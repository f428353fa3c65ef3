/*
 * Per-account phone data with an optional telecom PhoneAccountHandle; the IMSI sits behind
 * accessors.
 */
package com.belvavio.apps.data.room.entity

import android.telecom.PhoneAccountHandle

class PhoneSimInfo {
    var phone: String? = null
    var type = 0
    var phoneAccountHandle: PhoneAccountHandle? = null
    var is_telephone = 0 // 是否是电话账户 1-是 0-否
    private var imsi: String? = null

    var simBindUrl: SimBindUrl? = null

    fun getImsi(): String? {
        // Null is read back as an empty string, so callers never see null.
        return if (imsi.isNullOrEmpty()) "" else imsi
    }

    fun setImsi(imsi: String?) {
        this.imsi = imsi
    }
}
