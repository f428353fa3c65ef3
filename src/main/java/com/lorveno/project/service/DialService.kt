/*
 * Exposes call, contact, calendar, upload and logout operations as the IDialService route at
 * /dial/service, so other modules can reach them through ARouter. Each method is a thin adapter:
 * it turns plain parameters into this module's beans (CallRecords, UserInfoBean, UserIdName,
 * PhoneSimInfo) and forwards them to singletons such as CallManager, DBContacts, DBCalendar,
 * OssService and PhoneHelper. The class keeps no state of its own.
 */
package com.lorveno.project.service

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.lorveno.project.CIOApplication
import com.lorveno.project.activity.YHMainActivity
import com.lorveno.project.logic.bean.UserInfoBean
import com.lorveno.project.logic.greendao.dao.DBCalendar
import com.lorveno.project.logic.greendao.dao.DBContacts
import com.lorveno.project.logic.oss.OssService
import com.lorveno.project.logic.record.CallManager
import com.lorveno.project.utils.PhoneHelper
import com.belvavio.apps.common.utils.YHUtils
import com.belvavio.apps.data.room.db.table.CallRecords
import com.belvavio.apps.data.room.entity.PhoneSimInfo
import com.belvavio.apps.data.room.entity.UserIdName
import com.belvavio.apps.framework.utils.RLog
import com.belvavio.apps.route.interfaces.IOnlinePhoneCall
import com.belvavio.apps.route.service.IDialService

/**
 * <pre>
 *     desc   : 对外服务实现
 * </pre>
 */
@Route(path = "/dial/service")
class DialService : IDialService {

    override fun init(context: Context?) {

    }

    /**
     * Passes the caller's record and callback to CallManager unchanged; the overloads that take
     * plain fields build the record themselves and pass no callback.
     */
    override fun callPhoneClick(callRecord: CallRecords, callBack: IOnlinePhoneCall) {
        CallManager.getInstance().callPhoneClick(callRecord, callBack)
    }

    override fun callPhoneClick(userId: String?, userName: String?, userCompany: String?, userType: Int, called: String) {
        // Builds a CallRecords from the contact fields and sets the number to dial on it before
        // handing it to CallManager; the long-click overload does the same.
        val callRecord = CallRecords(userId, userName, userType, userCompany)
        callRecord.called = called
        CallManager.getInstance().callPhoneClick(callRecord)
    }

    override fun callPhoneLongClick(callRecord: CallRecords, callBack: IOnlinePhoneCall) {
        CallManager.getInstance().callPhoneLongClick(callRecord, callBack)
    }

    override fun callPhoneLongClick(userId: String?, userName: String?, userCompany: String?, userType: Int, called: String) {
        val callRecord = CallRecords(userId, userName, userType, userCompany)
        callRecord.called = called
        CallManager.getInstance().callPhoneLongClick(callRecord)
    }

    override fun getPhoneSimInfo(): List<PhoneSimInfo> {
        // Copies each SIM entry from PhoneHelper into a new PhoneSimInfo with its phone, account
        // handle and IMSI, so callers get the shared data type rather than PhoneHelper's own.
        return PhoneHelper.getInstance().phoneSimInfo.map { PhoneSimInfo().apply { phone = it.phone; phoneAccountHandle = it.phoneAccountHandle; setImsi(it.imsi) } }
    }

    /**
     * Keeps only id, user name and avatar of each matching contact; when nothing matches, the
     * result is an empty list, and this code never returns null.
     */
    override fun getUserList(ids: String, type: Int): List<UserIdName>? {
        val userIdNames: MutableList<UserIdName> = ArrayList()
        val contactsBeans = DBContacts.getInstance().queryContactsForIds(ids, type)
        for (userInfo in contactsBeans) {
            val userIdName = UserIdName()
            userIdName.id = userInfo.id
            userIdName.name = userInfo.userName
            userIdName.avatar = userInfo.avatar
            userIdNames.add(userIdName)
        }
        return userIdNames
    }

    override fun collectClient(clientId: String, collect: Int) {
        DBContacts.getInstance().setCollectClient(clientId, collect)
    }

    override fun getCompanyUserIds(): String {
        return DBContacts.getInstance().getJurisdictionForCId(CIOApplication.getInstance())
    }

    override fun appendBatchSms(log: String, file: String) {
        OssService.getInstance().appendBatchSms(log, file)
    }

    override fun getCalendarIdsOfPhone(phone: String): String? {
        return DBCalendar.getInstance().getCalendarIdsForPhone(phone)
    }

    override fun ossPutObject(rootPath: String, path: String) {
        OssService.getInstance().asyncPutObjectFromSmsFile(rootPath, path)
    }

    override fun logOut() {
        // Logout is not done here: a broadcast with action com.lorveno.project.BC and extra Code
        // 1004 goes out from the application context, and receivers of that action act on it.
        val intent = Intent("com.lorveno.project.BC")
        intent.putExtra("Code", 1004)
        YHUtils.instance.application.sendBroadcast(intent)
    }

    override fun clientDetail(context: Context?, userId: String?, userName: String?, mobilePhone: String?, telephone: String?, postId: String?, userType: Int, onConfirmListener: ((String) -> Unit)?) {
        // Stores postId as chatID and starts the detail screen from the application instance; the
        // passed context is only used to build the intent.
        val userInfoBean = UserInfoBean()
        userInfoBean.id = (userId)
        userInfoBean.userName = (userName)
        userInfoBean.mobilePhone = (mobilePhone)
        userInfoBean.telePhone = (telephone)
        userInfoBean.chatID = (postId)
        userInfoBean.type = (userType)
        RLog.e("clientDetail userName:$userName - mobilePhone:$mobilePhone - telephone:$telephone - postId:$postId - userType:$userType")
        CIOApplication.getInstance().startActivity(YHMainActivity.createContactsDetailIntent(context, userInfoBean))
    }

    override fun addContactRecord(isOutgoingCall: Boolean, phoneNumber: String, createTimestamp: Long, connectTimestamp: Long?, endTimestamp: Long?, audioMediaRecorderPath: String?) {
        // A call counts as connected only when connectTimestamp is present and above 0; in that
        // case endTimestamp must be non-null or !! throws. Otherwise start falls back to
        // createTimestamp and end is 0, e.g. connect 0 and create 1000 give start 1000 and end 0.
        val realStartTimestamp = if (connectTimestamp?.let { it > 0 } == true) connectTimestamp!!.toLong() else createTimestamp
        val realEndTimestamp = if (connectTimestamp?.let { it > 0 } == true) endTimestamp!! else 0L

        // call type: 2 = outgoing, 1 = incoming
        DBCalendar.getInstance().insert_sip_logCall(YHUtils.instance.application,
                "", phoneNumber,
                realStartTimestamp, realEndTimestamp,
                if (isOutgoingCall) 2 else 1, audioMediaRecorderPath)

        CallManager.getInstance().saveCallRecordInfo(false)
    }

}
