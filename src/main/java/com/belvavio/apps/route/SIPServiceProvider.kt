/*
 * Forwards SIP start, stop, account and call requests to an ISipService that ARouter injects from
 * "/sip/service" when this singleton is first accessed. If injection leaves the service
 * unassigned, any call throws UninitializedPropertyAccessException.
 */
package com.belvavio.apps.route

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.belvavio.apps.route.service.ISipService

object SIPServiceProvider {
    @Autowired(name = "/sip/service")
    lateinit var sipService: ISipService

    init {
        ARouter.getInstance().inject(this)
    }

    fun start(context: Context) = sipService.start(context)
    fun stopSip(context: Context) = sipService.stopSip(context)
    fun restartSipAccount(context: Context) = sipService.restartSipAccount(context)
    fun setSipAccount(context: Context) = sipService.setSipAccount(context)
    fun getSipAccount() = sipService.getSipAccount()

    @JvmOverloads
    fun makeCall(context: Context, numberToCall: String?, isVideo: Boolean = false, isVideoConference: Boolean = false, isTransfer: Boolean = false) =
        sipService.makeCall(context,numberToCall,isVideo,isVideoConference,isTransfer)

}
