/*
 * Room DAO for call records. Besides the BaseDao operations, it updates rows from CallRecordsPojo
 * objects and reads records ordered by addTime. The reads filter by called number, by an addTime
 * range, by both, or by simIndex 0 or 1.
 */
package com.belvavio.apps.data.room.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update

import com.belvavio.apps.data.room.db.table.CallRecords
import com.belvavio.apps.data.room.db.table.pojo.CallRecordsPojo

@Dao
interface CallRecordsDao : BaseDao<CallRecords> {

    /**
     * Room finds each row by the primary key held in the pojo and writes only the columns the pojo
     * declares.
     */
    @Update(entity = CallRecords::class)
    fun updatePojoWeb(vararg profile: CallRecordsPojo)

    /**
     * Ascending addTime lists the oldest call first. The range queries below use BETWEEN, which
     * includes both ends: startTime 100 and endTime 200 match addTime 100 and 200.
     */
    @Query("select * from CallRecords WHERE called = :number order by addTime asc")
    fun queryListOfPhone(number: String): MutableList<CallRecords>?

    @Query("select * from CallRecords WHERE called = :number and addTime between :startTime and :endTime order by addTime asc")
    fun getCallRecordOfPhone(number: String, startTime: Long, endTime: Long): MutableList<CallRecords>?

    @Query("select * from CallRecords WHERE addTime between :startTime and :endTime order by addTime asc")
    fun getCallRecord(startTime: Long, endTime: Long): MutableList<CallRecords>?

    @Query("select * from CallRecords WHERE simIndex in(0,1) order by addTime asc")
    fun getCallRecordLastCallSubscriptionId(): MutableList<CallRecords>?
}
