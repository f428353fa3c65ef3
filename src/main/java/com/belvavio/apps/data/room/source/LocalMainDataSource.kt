/*
 * Declares the local data operations for call records, app module entries and dial type messages;
 * LocalMainSourceImpl serves each of them from the YHDataBase tables.
 */
package com.belvavio.apps.data.room.source

import com.belvavio.apps.data.room.db.table.AppModule
import com.belvavio.apps.data.room.db.table.CallRecords
import com.belvavio.apps.data.room.db.table.DialType
import com.belvavio.apps.data.room.entity.AppModuleGroup
import com.belvavio.apps.data.room.entity.analysis.UniversalAppAnalysis

interface LocalMainDataSource  {

    fun getCallRecordLastCallSubscriptionId(): Int

    fun getCallRecords(number: String): CallRecords?

    fun getCallRecords(number: String?, time: Long, des: Int): CallRecords?

    fun addCallRecords(call: CallRecords)

    fun getAppModuleGroupList(ids: IntArray): List<AppModuleGroup>

    /**
     * Despite its name, this returns nothing: it writes the given user name, id and type onto the
     * stored call records for the phone.
     */
    fun queryClientUserInfoCalBack(phone: String, userName: String?, userId: String?, userType: Int)

    //添加分类数据
    fun insertAppModule(list: List<UniversalAppAnalysis>)

    //获取分类数据
    fun getAppModuleReport(): List<AppModule>

    fun updateAppModuleRedDisplay(id: Int)

    fun queryDialType(type: Int): String?

    fun insertDialType(list: List<DialType>)
}
