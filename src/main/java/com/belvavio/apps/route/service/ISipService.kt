package com.belvavio.apps.route.service

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider
import com.belvavio.apps.data.room.db.table.SipAccount

/**
 * ARouter IProvider contract for the SIP stack: reading and applying the account, starting the
 * stack, placing calls, restarting and stopping.
 */
interface ISipService : IProvider {
    /**
     * SipRepository treats null here as no account and returns an empty list.
     */
    fun getSipAccount(): SipAccount?

    fun setSipAccount(context: Context)

    fun start(context: Context)

    /**
     * The three flags choose between a video call, a conference and a transfer; the number to call
     * may be null.
     */
    fun makeCall(
        context: Context,
        numberToCall: String?,
        isVideo: Boolean,
        isVideoConference: Boolean,
        isTransfer: Boolean
    )

    fun restartSipAccount(context: Context)

    fun stopSip(context: Context)
}
