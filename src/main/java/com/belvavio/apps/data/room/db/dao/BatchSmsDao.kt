/*
 * Reads BatchSms messages of one group, newest id first. Rows with pushState 0 and state -1 are
 * listed by getPushSmsList, and updatePushState then sets pushState to 1 on rows matching that
 * same filter.
 */
package com.belvavio.apps.data.room.db.dao

import androidx.room.Dao
import androidx.room.Query

import com.belvavio.apps.data.room.db.table.BatchSms

@Dao
interface BatchSmsDao : BaseDao<BatchSms> {

    @Query("select * from BatchSms where `group` = :group order by id desc")
    fun getBatchSmsList(group: Long): MutableList<BatchSms>?

    @Query("select * from BatchSms where pushState = 0 and state = -1")
    fun getPushSmsList(): MutableList<BatchSms>?

    @Query("UPDATE BatchSms set pushState = 1 WHERE pushState = 0 and state = -1")
    fun updatePushState()

}
