/*
 * ARouter IProvider contract for dialing and the work around calls. It covers saving call records,
 * starting calls by click or long click, opening client details, and lookups of users, SIM cards
 * and calendars. It also handles OSS upload, batch-SMS logging and logout. The SIP repository
 * forwards finished-call data to addContactRecord, so the record arrives with timestamps already
 * measured.
 */
package com.belvavio.apps.route.service

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider
import com.belvavio.apps.data.room.db.table.CallRecords
import com.belvavio.apps.data.room.entity.PhoneSimInfo
import com.belvavio.apps.data.room.entity.UserIdName
import com.belvavio.apps.route.interfaces.IOnlinePhoneCall

interface IDialService : IProvider {
    /**
     * @param isOutgoingCall 拨出或转入
     * @param phoneNumber 电话号码
     * @param createTimestamp 开始进入来电/拨出的时间戳
     * @param connectTimestamp 通话中接通的时间戳
     * @param endTimestamp 通话结束时间戳
     * @param audioMediaRecorderPath 通话录音的存储路径
     */
    fun addContactRecord(
        isOutgoingCall: Boolean,
        phoneNumber: String,
        createTimestamp: Long,
        connectTimestamp: Long?,
        endTimestamp: Long?,
        audioMediaRecorderPath: String?
    )

    /**
     * Record-based form that reports its outcome through IOnlinePhoneCall. The overload below
     * takes raw user fields and has no callback.
     */
    fun callPhoneClick(callRecord: CallRecords, callBack: IOnlinePhoneCall)

    fun callPhoneClick(userId: String?, userName: String?, userCompany: String?, userType: Int, called: String)

    /**
     * Mirrors the callPhoneClick pair: one form takes a record plus a callback, the other takes
     * raw fields without one.
     */
    fun callPhoneLongClick(callRecord: CallRecords, callBack: IOnlinePhoneCall)

    fun callPhoneLongClick(userId: String?, userName: String?, userCompany: String?, userType: Int, called: String)

    fun collectClient(clientId: String, collect: Int)

    fun ossPutObject(rootPath: String, path: String)

    /**
     * Context may be null. onConfirmListener defaults to null and, when given, receives a userId
     * string.
     */
    fun clientDetail(
        context: Context?,
        userId: String?,
        userName: String?,
        mobilePhone: String?,
        telephone: String?,
        postId: String?,
        userType: Int,
        onConfirmListener: ((userId: String) -> Unit)? = null,
    )

    /**
     * Nullable result, so callers must handle a null list as well as an empty one.
     */
    fun getUserList(ids: String, type: Int): List<UserIdName>?

    fun getPhoneSimInfo(): List<PhoneSimInfo>

    /**
     * Returns null when no ids are found for the phone.
     */
    fun getCalendarIdsOfPhone(phone: String): String?

    fun getCompanyUserIds(): String

    fun appendBatchSms(log: String, file: String)

    fun logOut()

}
