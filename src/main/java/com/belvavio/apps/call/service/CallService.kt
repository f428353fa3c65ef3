/*
 * Registers an ICallService implementation under an ARouter path so other modules can open this
 * module's screens: the online task screen, or the batch SMS screen with the caller's type passed
 * straight through.
 */
package com.belvavio.apps.call.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.belvavio.apps.call.ui.online.main.OnlineMainActivity
import com.belvavio.apps.call.ui.sms.main.BatchSmsMainActivity
import com.belvavio.apps.route.service.ICallService

@Route(path = "/call/service")
class CallService : ICallService {

    override fun init(context: Context?) {

    }

    override fun onlineTask(context: Context) {
        OnlineMainActivity.start(context)
    }

    override fun batchSms(context: Context, type: Int) {
        BatchSmsMainActivity.start(context,type)
    }
}
