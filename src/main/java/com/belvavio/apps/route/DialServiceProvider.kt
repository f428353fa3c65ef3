/*
 * Forwards dialer, call-record, contact and client-detail requests to an IDialService that ARouter
 * injects from "/dial/service" into this singleton. Most functions only pass their arguments
 * through and return what the service returns. The Bundle variant of clientDetail is the
 * exception: it wraps the string-listener variant, parses the JSON string it receives with Gson
 * into a ClientBaseField, and reports only the collect value to a RouteCallback. Each
 * callPhoneClick and callPhoneLongClick comes in two forms: one takes the raw user fields and the
 * called number, the other takes a stored CallRecords row and an IOnlinePhoneCall callback.
 */
package com.belvavio.apps.route

import android.content.Context
import android.os.Bundle
import com.google.gson.Gson
import com.belvavio.apps.data.room.entity.ClientBaseField
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.belvavio.apps.data.room.db.table.CallRecords
import com.belvavio.apps.data.room.entity.UserIdName
import com.belvavio.apps.route.interfaces.IOnlinePhoneCall
import com.belvavio.apps.route.service.IDialService

object DialServiceProvider {
    @Autowired(name = "/dial/service")
    lateinit var dialService: IDialService

    /**
     * Runs on first access to the object; until injection assigns dialService, any call here
     * throws UninitializedPropertyAccessException.
     */
    init {
        ARouter.getInstance().inject(this)
    }

    fun logOut() = dialService.logOut()

    fun appendBatchSms(log: String, file: String) = dialService.appendBatchSms(log,file)


    /**
     * connectTimestamp and endTimestamp are nullable and passed on as they are, so a call that
     * never connected or never ended can still be recorded.
     */
    fun addContactRecord(
        isOutgoingCall: Boolean,
        phoneNumber: String,
        createTimestamp: Long,
        connectTimestamp: Long?,
        endTimestamp: Long?,
        audioMediaRecorderPath: String?
    ) = dialService.addContactRecord(isOutgoingCall,phoneNumber,createTimestamp,connectTimestamp,endTimestamp,audioMediaRecorderPath)

    /**
     * The result is nullable, so callers must handle a missing list as well as an empty one.
     */
    fun getUserList(ids: String, type: Int): List<UserIdName>? = dialService.getUserList(ids,type)


    fun getPhoneSimInfo() = dialService.getPhoneSimInfo()


    fun getCompanyUserIds() = dialService.getCompanyUserIds()

    fun callPhoneClick(userId: String?, userName: String?, userCompany: String?, userType: Int, called : String) =
        dialService.callPhoneClick(userId,userName,userCompany,userType,called)

    fun callPhoneClick(callRecord: CallRecords, callBack: IOnlinePhoneCall) =
        dialService.callPhoneClick(callRecord,callBack)


    fun callPhoneLongClick(userId: String?, userName: String?, userCompany: String?, userType: Int, called: String) =
        dialService.callPhoneLongClick(userId,userName,userCompany,userType,called)

    fun callPhoneLongClick(callRecord: CallRecords, callBack: IOnlinePhoneCall) =
        dialService.callPhoneLongClick(callRecord,callBack)

    /**
     * 跳转 客户详细
     */
    fun clientDetail(
        context: Context?,
        userId: String?,
        userName: String?,
        mobilePhone: String?,
        telephone: String?,
        postId: String?,
        userType: Int,
        onConfirmListener: ((String) -> Unit)? = null
    ) = dialService.clientDetail(context,userId,userName,mobilePhone,telephone,postId,userType,onConfirmListener)

    /**
     * 跳转 客户详细，结果以 Bundle 返回（collect：收藏状态），由详情返回的客户 json 转换
     */
    fun clientDetail(
        context: Context?, userId: String?, userName: String?, mobilePhone: String?,
        telephone: String?, postId: String?, userType: Int, callback: RouteCallback
    ) = clientDetail(context, userId, userName, mobilePhone, telephone, postId, userType) { json ->
        val client = Gson().fromJson(json, ClientBaseField::class.java)
        // The status is always 0 with a null second argument. "collect" is put into the Bundle
        // only when parsing gives a client with a non-null collect; for example, a parsed collect
        // of 1 yields a Bundle with collect=1, while an empty string parses to null and yields an
        // empty Bundle. Malformed JSON makes Gson throw inside the listener instead of calling the
        // callback.
        callback.onResult(0, null, Bundle().apply { client?.collect?.let { putInt("collect", it) } })
    }


    /**
     * 客户 收藏 标记
     * @param clientId String
     * @param collect Int
     */
    fun collectClient(clientId: String, collect: Int) = dialService.collectClient(clientId,collect)

    fun ossPutObject(rootPath: String, path: String)  = dialService.ossPutObject(rootPath,path)

    fun getCalendarIdsOfPhone(phone: String) = dialService.getCalendarIdsOfPhone(phone)

}
