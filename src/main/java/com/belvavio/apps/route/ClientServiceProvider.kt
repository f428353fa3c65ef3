/*
 * Gives callers one fixed entry point to the client module: ARouter injects an IClientService from
 * "/client/service" into the singleton, and every function forwards to it. The clientAdd overloads
 * differ in two ways: some add by client id and some by name, phone and company fields, and some
 * take a result callback while others pass null. None of the functions adds logic of its own,
 * except that the map argument is copied into a mutable map before it is handed on.
 */
package com.belvavio.apps.route

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.belvavio.apps.route.interfaces.IClientInfoResult
import com.belvavio.apps.route.service.IClientService

object ClientServiceProvider {
    @Autowired(name = "/client/service")
    lateinit var clientService: IClientService

    /**
     * Injection runs once, when the object is first accessed; if it leaves clientService
     * unassigned, every call here throws UninitializedPropertyAccessException.
     */
    init {
        ARouter.getInstance().inject(this)
    }

    /**
     * Passes null as the callback, so the caller gets no IClientInfoResult notification from this
     * overload.
     */
    fun clientAdd(context: Context, clientId: String?) =
        clientService.clientAdd(context, clientId, null)

    fun clientAdd(context: Context, clientId: String?,iClientInfoResult: IClientInfoResult?) =
        clientService.clientAdd(context, clientId, iClientInfoResult)


    @JvmOverloads
    fun clientAdd(
        context: Context,
        name: String?,
        mobile: String?,
        phone: String?,
        company: String?,
        firstType : Int,
        map : Map<String,String>? = null) =
        clientService.clientAdd(context, name, mobile, phone, company, firstType,map?.toMutableMap(),null)

    @JvmOverloads
    fun clientAdd(
        context: Context,
        name: String?,
        mobile: String?,
        phone: String?,
        company: String?,
        firstType : Int,
        map : Map<String,String>? = null,
        iClientInfoResult: IClientInfoResult?) =
            clientService.clientAdd(context, name, mobile, phone, company, firstType,map?.toMutableMap(),iClientInfoResult)


    /**
     * index defaults to 0 when the caller does not give one.
     */
    fun clientList(context: Context, index : Int = 0) = clientService.clientList(context,index)
    fun clientSea(context: Context ) = clientService.clientSea(context)

    fun clientShare(context: Context) = clientService.clientShare(context)


    fun clientTarget(context: Activity, canSelectNum: Int) = clientService.clientTarget(context,canSelectNum)

}
