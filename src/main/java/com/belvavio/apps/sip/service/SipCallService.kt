/*
 * Routes the shared SIP service interface to SipServiceCommand and opens the account screen.
 * getSipAccount picks between the stored default account and an unsaved account built from the VOS
 * values in SPUtils. That built account has id 0, and the account screen and its adapter treat id
 * 0 as the package account. Exceptions are caught only in start.
 */
package com.belvavio.apps.sip.service

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.belvavio.apps.common.manager.SPUtils
import com.belvavio.apps.common.utils.YHUtils
import com.belvavio.apps.data.room.db.observable.YHDataBase
import com.belvavio.apps.data.room.db.table.SipAccount
import com.belvavio.apps.route.service.ISipService
import com.belvavio.apps.sip.base.SipServiceCommand
import com.belvavio.apps.sip.ui.account.SipAccountActivity

@Route(path = "/sip/service")
class SipCallService : ISipService {

    override fun init(context: Context?) {
        SipServiceCommand.enableSipDebugLogging(YHUtils.instance.deBug)
    }

    override fun start(context: Context) {
        try {
            // Any exception from starting is printed and swallowed, so the caller is not told that
            // the start failed.
            SipServiceCommand.start(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取当前使用的 SipAccount
     */
    override fun getSipAccount(): SipAccount? {
        // If VOS is either closed or unavailable, the stored default account is returned and
        // nothing below runs.
        if (!SPUtils.isVosOpen() || !SPUtils.isVosHave()) {
            // vos没有权限
            return YHDataBase.getInstance().getSipAccount().getSipAccountDefault()
        }
        val sipAccount = SipAccount()
        // Id 0 is the marker that SipAccountActivity and SipAccountAdapter test to recognise the
        // package account.
        sipAccount.id = 0L
        sipAccount.disPlayName = "IP套餐"
        sipAccount.account = SPUtils.getVosAccount()
        // The password is the stored VOS password with a fixed suffix appended.
        sipAccount.password = "${SPUtils.getVosPassword()}@samplevoip"
        sipAccount.agent = SPUtils.getVosIp()
        sipAccount.port = SPUtils.getVosPort()
        // This point is reached only when isVosOpen() was true at the check above, so active is
        // normally 1 here.
        sipAccount.active = if (SPUtils.isVosOpen()) 1 else 0
        return sipAccount
    }

    override fun restartSipAccount(context: Context) {
        SipServiceCommand.setAccount(context)
    }

    override fun stopSip(context: Context) {
        SipServiceCommand.stop(context)
    }

    override fun setSipAccount(context: Context) {
        SipAccountActivity.start(context)
    }


    override fun makeCall(
        context: Context,
        numberToCall: String?,
        isVideo: Boolean,
        isVideoConference: Boolean,
        isTransfer: Boolean
    ) {
        SipServiceCommand.makeCall(context, numberToCall, isVideo, isVideoConference, isTransfer)
    }
}
