/*
 * Implements IClientService, registered with ARouter under /client/service, by starting the client
 * module's activities. The two clientAdd overloads first register an activity-event listener on
 * YHRouter and only then start ClientAddActivity, so the result of that screen can reach the
 * caller's IClientInfoResult. Both result handlers read a JSON string from the Data bundle of the
 * returned intent and hand it to the listener as a ClientBaseField. The remaining methods only
 * forward their arguments to the matching activity's start.
 */
package com.belvavio.apps.client.service

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.belvavio.apps.client.ui.add.ClientAddActivity
import com.belvavio.apps.client.ui.list.ClientListActivity
import com.belvavio.apps.client.ui.sea.ClientSeaActivity
import com.belvavio.apps.client.ui.share.ClientShareActivity
import com.belvavio.apps.client.ui.target.ClientTargetActivity
import com.belvavio.apps.data.room.entity.ClientBaseField
import com.belvavio.apps.framework.router.YHRouter
import com.belvavio.apps.route.interfaces.IClientInfoResult
import com.belvavio.apps.route.service.IClientService

@Route(path = "/client/service")
class ClientService : IClientService {
    /**
     * Required by the interface; no setup is done here.
     */
    override fun init(context: Context?) {

    }

    override fun clientAdd(context: Context, clientId: String?, iClientInfoResult: IClientInfoResult?) {
        // The event listener is put in place before the add screen is opened.
        YHRouter.getInstance().withActivityEventListener { requestCode: Int, resultCode: Int, data: Intent? -> handleAddIdResult(iClientInfoResult, requestCode, resultCode, data) }
        ClientAddActivity.start(context, clientId)
    }

    override fun clientAdd(context: Context,
                           name: String?,
                           mobile: String?,
                           phone: String?,
                           company: String?,
                           firstType: Int,
                           map: MutableMap<String, String>?,
                           iClientInfoResult: IClientInfoResult?) {
        YHRouter.getInstance().withActivityEventListener { requestCode: Int, resultCode: Int, data: Intent? -> handleAddFieldsResult(iClientInfoResult, requestCode, resultCode, data) }
        ClientAddActivity.start(context, name, mobile, phone, company, firstType, map)
    }

    override fun clientShare(context: Context) {
        ClientShareActivity.start(context)
    }

    override fun clientSea(context: Context) {
        ClientSeaActivity.start(context)
    }

    override fun clientList(context: Context, index: Int) {
        ClientListActivity.start(context, index)
    }

    override fun clientTarget(context: Activity, canSelectNum: Int) {
        ClientTargetActivity.start(context,canSelectNum)
    }

    /**
     * requestCode and resultCode are ignored. The listener is called only when data, its Data
     * bundle and the json string are all present, and it gets nothing otherwise.
     */
    private fun handleAddIdResult(listener: IClientInfoResult?, requestCode: Int, resultCode: Int, data: Intent?) {
        data?.extras?.getBundle("Data")?.getString("json")?.also { json ->
            listener?.onResult(Gson().fromJson(json, ClientBaseField::class.java))
        }
    }

    /**
     * Uses the same parsing as handleAddIdResult and serves the field-based clientAdd overload.
     */
    private fun handleAddFieldsResult(listener: IClientInfoResult?, requestCode: Int, resultCode: Int, data: Intent?) {
        data?.extras?.getBundle("Data")?.getString("json")?.also { json ->
            listener?.onResult(Gson().fromJson(json, ClientBaseField::class.java))
        }
    }

}
