/*
 * Forwards SMS-batch and online-task requests to the call module's ICallService, which ARouter
 * injects from the "/call/service" path the first time this singleton is accessed.
 */
package com.belvavio.apps.route

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.belvavio.apps.route.service.ICallService

object CallServiceProvider {
    @Autowired(name = "/call/service")
    lateinit var callService: ICallService

    init {
        ARouter.getInstance().inject(this)
    }

    fun batchSms(context: Context, type: Int) = callService.batchSms(context,type)
    fun onlineTask(context: Context) = callService.onlineTask(context)
}
