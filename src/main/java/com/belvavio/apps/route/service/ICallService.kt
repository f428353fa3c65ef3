/*
 * ARouter IProvider contract for two call actions, onlineTask and batchSms, each of which takes a
 * Context.
 */
package com.belvavio.apps.route.service

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface ICallService : IProvider {
    fun onlineTask(context: Context)
    fun batchSms(context: Context, type: Int)
}
