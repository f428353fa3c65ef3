/*
 * Data access for SIP features. It fetches the VOS plan over HTTP and forwards call records to
 * DialServiceProvider. It also turns the stored SipAccount from SIPServiceProvider into the
 * SipAccountData list that the SIP layer consumes.
 */
package com.belvavio.apps.sip.repository

import com.belvavio.apps.data.network.param.HttpRequestHelper
import com.belvavio.apps.data.network.repository.BaseRepository
import com.belvavio.apps.data.room.db.table.SipAccount
import com.belvavio.apps.data.room.entity.analysis.vos.VosMeal
import com.belvavio.apps.route.DialServiceProvider
import com.belvavio.apps.route.SIPServiceProvider
import com.belvavio.apps.sip.base.SipAccountData

class SipRepository : BaseRepository() {

    /**
     * HttpRequestHelper.getInstance() is null-safe here, so the block passed to requestResponse
     * can yield null instead of a call.
     */
    suspend fun getVosMeal() = requestResponse {
        HttpRequestHelper.getInstance()?.getVosMeal()
    }

    fun addContactRecord(
        isOutgoingCall: Boolean,
        phoneNumber: String,
        createTimestamp: Long,
        connectTimestamp: Long?,
        endTimestamp: Long?,
        audioMediaRecorderPath: String?
    ) {
        // Passes every argument unchanged to the dial service.
        DialServiceProvider.addContactRecord(isOutgoingCall, phoneNumber, createTimestamp, connectTimestamp, endTimestamp, audioMediaRecorderPath)
    }

    /**
     * The declared type is nullable, yet this always returns a list: it is empty without an
     * account and holds one entry otherwise.
     */
    fun getSIPAccount(): List<SipAccountData>? {
        val sipAccountData = arrayListOf<SipAccountData>()
        val sipAccount: SipAccount? = SIPServiceProvider.getSipAccount()
        // Realm is fixed to "*" and host comes from agent. A port of "5080" becomes 5080L, while a
        // non-numeric port makes toLong throw NumberFormatException.
        if (sipAccount != null) {
            // falls back to the default SIP port when none is configured
            sipAccountData.add(SipAccountData().setUsername(sipAccount.account).setPassword(sipAccount.password).setRealm("*").setHost(sipAccount.agent)
                .setPort(if (sipAccount.port.isNullOrEmpty()) 5060L else sipAccount.port!!.toLong()))
        }
        return sipAccountData
    }
}
