/*
 * ARouter IProvider contract for client screens and actions. Callers resolve an implementation
 * through ARouter and call it with a Context or an Activity. Only the two clientAdd overloads
 * report back, through an optional IClientInfoResult.
 */
package com.belvavio.apps.route.service

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider
import com.belvavio.apps.route.interfaces.IClientInfoResult

interface IClientService : IProvider {
    /**
     * Starts from an existing clientId; the result callback may be null when the caller needs no
     * answer.
     */
    fun clientAdd(
        context: Context,
        clientId: String? = null,
        iClientInfoResult: IClientInfoResult?
    )

    /**
     * Starts from raw contact fields and an optional extra key/value map; firstType defaults to 0.
     */
    fun clientAdd(
        context: Context,
        name: String? = null,
        mobile: String? = null,
        phone: String? = null,
        company: String? = null,
        firstType: Int = 0,
        map: MutableMap<String, String>? = null,
        iClientInfoResult: IClientInfoResult?
    )

    fun clientList(context: Context, index: Int = 0)
    fun clientShare(context: Context)
    fun clientSea(context: Context)
    /**
     * Takes an Activity instead of a Context, together with a cap on how many clients can be
     * selected.
     */
    fun clientTarget(context: Activity, canSelectNum: Int)
}
