/*
 * Implements LocalMainDataSource on top of the YHDataBase singleton: each method fetches the DAO
 * it needs and either passes the call straight through or wraps it in a little logic. That logic
 * covers stamping call records with a time, searching for a call inside a time window, updating or
 * inserting server app entries by id, and sorting stored app modules into display groups. The
 * object itself is a lazily built singleton.
 */
package com.belvavio.apps.data.room.source.local

import com.belvavio.apps.common.utils.YHUtils
import com.belvavio.apps.data.room.db.observable.YHDataBase
import com.belvavio.apps.data.room.db.table.AppModule
import com.belvavio.apps.data.room.db.table.CallRecords
import com.belvavio.apps.data.room.db.table.DialType
import com.belvavio.apps.data.room.db.table.pojo.AppModulePojoWeb
import com.belvavio.apps.data.room.db.table.pojo.CallRecordsPojo
import com.belvavio.apps.data.room.entity.AppModuleGroup
import com.belvavio.apps.data.room.entity.analysis.UniversalAppAnalysis
import com.belvavio.apps.data.room.source.LocalMainDataSource

class LocalMainSourceImpl private constructor() : LocalMainDataSource{

    companion object {
        /**
         * Volatile makes the instance written inside the lock visible to threads that read it
         * without locking.
         */
        @Volatile
        private var instance: LocalMainSourceImpl? = null

        /**
         * Double-checked locking: the outer check skips the lock once the instance exists, and the
         * inner check stops two threads that both saw null from each building one.
         */
        fun getInstance(): LocalMainSourceImpl? {
            if (instance == null) {
                synchronized(LocalMainSourceImpl::class.java) {
                    if (instance == null) {
                        instance = LocalMainSourceImpl()
                    }
                }
            }
            return instance
        }

        /**
         * The next getInstance call builds a fresh object. This method takes no lock.
         */
        fun destroyInstance() {
            instance = null
        }
    }

    override fun addCallRecords(call: CallRecords) {
        // Stored in seconds, so a clock of 1700000000123 ms is saved as 1700000000.
        call.addTime = System.currentTimeMillis() / 1000
        YHDataBase.getInstance().getCallRecords().insert(call)
    }

    /**
     * Builds a common-apps group first, then one group per distinct non-empty group name in
     * first-seen order, then a catch-all group.
     */
    override fun getAppModuleGroupList(ids: IntArray): List<AppModuleGroup> {
        val appModuleList: MutableList<AppModule>
        val list: MutableList<AppModuleGroup> = ArrayList()
        val groupNameList: MutableList<String> = ArrayList()
        val appModuleListQn: MutableList<AppModule> = ArrayList()
        appModuleList = YHDataBase.getInstance().getAppModule().queryAddModuleList(ids)
        // The extra module is added before the emptiness check, so this OEM never gets an empty
        // result.
        if (YHUtils.instance.oem == "oemsms") {
            val appModule = AppModule()
            appModule.group = "智能办公"
            appModule.nativeNu = 34
            appModule.name = "批量短信"
            appModuleList.add(appModule)
        }
        if (appModuleList.isEmpty()) {
            return list
        }
        list.add(0, AppModuleGroup("常用应用"))
        for (appModule in appModuleList) {
            val groupName = appModule.group
            if (!groupName.isNullOrEmpty()) {
                groupNameList.add(groupName)
            }
            // A module is promoted only with nativeNu > 0 and sum > 0 (null counts as 0), and only
            // the first four in query order qualify.
            if (appModuleListQn.size < 4 && (appModule.nativeNu ?: 0) > 0 && (appModule.sum ?: 0) > 0) {
                appModuleListQn.add(appModule)
            }
        }
        // Promoted modules are removed so they show only in the common group. A named group whose
        // modules were all promoted stays as an empty group.
        appModuleList.removeAll(appModuleListQn)
        list[0].appModuleList = appModuleListQn //常用应用组装
        for (groupName in groupNameList.distinct()) {
            list.add(AppModuleGroup(groupName))
        }
        list.add(AppModuleGroup("其它"))
        for (appModule in appModuleList) { // 其它应用组装
            // A module whose group matches no named group lands in the last group, which at this
            // point is the catch-all.
            var group = list.firstOrNull { it.groupName == appModule.group }
            if (null == group) {
                group = list[list.size - 1]
            }
            group.addAppModuleList(appModule)
        }
        // The last group is the catch-all; it is dropped when no module fell through to it.
        if (list[list.size - 1].appModuleList.size == 0) {
            list.remove(list[list.size - 1])
        }
        return list
    }

    override fun getAppModuleReport(): List<AppModule> {
        return YHDataBase.getInstance().getAppModule().getAppModuleReport()
    }

    override fun getCallRecordLastCallSubscriptionId(): Int {
        val callRecords = YHDataBase.getInstance().getCallRecords().getCallRecordLastCallSubscriptionId()
        // Gives 0 when no record comes back.
        return if (callRecords != null && callRecords.size > 0) callRecords[0].simIndex else 0
    }

    override fun getCallRecords(number: String): CallRecords? {
        val callRecordsList = YHDataBase.getInstance().getCallRecords().queryListOfPhone(number)
        if (callRecordsList == null || callRecordsList.isEmpty()) {
            return null
        }
        // Takes the first row, in the order queryListOfPhone returns.
        return callRecordsList[0]
    }

    override fun getCallRecords(number: String?, time: Long, des: Int): CallRecords? {
        val outTime: Long
        val inTime: Long
        // With des 0 the window is ±60 around time, so 1000 gives 940..1060; otherwise it looks
        // back des, so time 1000 and des 30 give 970..1000.
        if (des == 0) {
            outTime = time - 60
            inTime = time + 60
        } else {
            outTime = time - des
            inTime = time
        }
        val callRecordsList: List<CallRecords>?
        callRecordsList = if (number != null && number.isNotEmpty()) {
            YHDataBase.getInstance().getCallRecords().getCallRecordOfPhone(number, outTime, inTime)
        } else {
            YHDataBase.getInstance().getCallRecords().getCallRecord(outTime, inTime)
        }
        return if (callRecordsList != null && callRecordsList.size > 0) callRecordsList[0] else null
    }

    /**
     * A null or empty numeric field becomes 0. Non-numeric text makes toInt throw, which stops the
     * loop with the earlier entries already written and deleteList never reached.
     */
    override fun insertAppModule(list: List<UniversalAppAnalysis>) {
        val aList = mutableListOf<Int>()
        for (now in list) {
            aList.add(now.id)
            val base = YHDataBase.getInstance().getAppModule().queryAddModule(now.id)
            if (null == base) {
                YHDataBase.getInstance().getAppModule().insert(
                    AppModulePojoWeb(
                        now.id,
                        now.title,
                        now.logo,
                        if (now.type.isNullOrEmpty()) 0 else now.type?.toInt(),
                        now.group_name,
                        if (now.native_num.isNullOrEmpty()) 0 else now.native_num?.toInt(),
                        now.url,
                        now.param,
                        if (now.way.isNullOrEmpty()) 0 else now.way?.toInt(),
                        if (now.sum.isNullOrEmpty()) 0 else now.sum?.toInt(),
                        if (now.notice.isNullOrEmpty()) 0 else now.notice?.toInt()
                    )
                )
            } else {
                // Builds the same record as the insert branch but updates the existing row with
                // that id.
                YHDataBase.getInstance().getAppModule().updatePojoWeb(
                    AppModulePojoWeb(
                        now.id,
                        now.title,
                        now.logo,
                        if (now.type.isNullOrEmpty()) 0 else now.type?.toInt(),
                        now.group_name,
                        if (now.native_num.isNullOrEmpty()) 0 else now.native_num?.toInt(),
                        now.url,
                        now.param,
                        if (now.way.isNullOrEmpty()) 0 else now.way?.toInt(),
                        if (now.sum.isNullOrEmpty()) 0 else now.sum?.toInt(),
                        if (now.notice.isNullOrEmpty()) 0 else now.notice?.toInt()
                    )
                )
            }
        }
        // Once every entry is stored, the ids of all incoming entries go to deleteList in one
        // call.
        YHDataBase.getInstance().getAppModule().deleteList(aList.toIntArray())
    }

    override fun insertDialType(list: List<DialType>) {
        // Copied into a mutable list because insertAll takes one.
        YHDataBase.getInstance().getDialType().insertAll(list.toMutableList())
    }

    override fun queryClientUserInfoCalBack(phone: String, userName: String?, userId: String?, userType: Int) {
        // Every record for the phone gets the same user fields. A null result updates nothing.
        val callRecordsList = YHDataBase.getInstance().getCallRecords().queryListOfPhone(phone)
        if (callRecordsList != null) {
            for (callRecords in callRecordsList) {
                YHDataBase.getInstance().getCallRecords().updatePojoWeb(
                    CallRecordsPojo(
                        callRecords.id,
                        userId,
                        userName,
                        userType
                    )
                )
            }
        }
    }

    override fun queryDialType(type: Int): String? {
        val dialType = YHDataBase.getInstance().getDialType().queryDialType(type)
        // Null when no row matches the type or its msg is null.
        return dialType?.msg
    }

    override fun updateAppModuleRedDisplay(id: Int){
        YHDataBase.getInstance().getAppModule().upRedDisplay(id)
    }
}
