package com.belvavio.apps.sip.base

import com.belvavio.apps.common.utils.AppSPUtils

object SIPPreferencesHelper {

    /**
     * obfuscation is always enabled
     */
    fun isObfuscationEnabled(): Boolean {
        // Constant result; nothing stored in preferences can change it.
        return true
    }

    /**
     * verify sip server certificate
     */
    fun isVerifySipServerCert(): Boolean {
        // Fetches the store on every call, so a value written by setVerifySipServerCert is read
        // back here under the same key.
        val sharedPreferences = AppSPUtils.getInstance("sp_sip_prefs")
        return sharedPreferences.getBoolean("sp_verify_server_cert")
    }

    fun setVerifySipServerCert(open: Boolean) {
        val sharedPreferences = AppSPUtils.getInstance("sp_sip_prefs")
        sharedPreferences.put("sp_verify_server_cert", open)
    }

    fun isSipDND(): Boolean {
        val sharedPreferences = AppSPUtils.getInstance("sp_sip_prefs")
        // Must use the same "sp_dnd" key that setSipDND writes.
        return sharedPreferences.getBoolean("sp_dnd")
    }

    fun setSipDND(open: Boolean) {
        val sharedPreferences = AppSPUtils.getInstance("sp_sip_prefs")
        sharedPreferences.put("sp_dnd", open)
    }

}
