/*
 * Reads BatchSmsCount summary rows: the newest 20 of type 2, the newest 20 of any other type, or
 * the single row for one group.
 */
package com.belvavio.apps.data.room.db.dao

import androidx.room.Dao
import androidx.room.Query

import com.belvavio.apps.data.room.db.table.BatchSmsCount

@Dao
interface BatchSmsCountDao : BaseDao<BatchSmsCount> {

    /**
     * Highest id first with limit 20, so only the latest twenty entries are returned.
     */
    @Query("select * from BatchSmsCount where type <> 2 order by id desc limit 20")
    fun getBatchSmsCountList(): MutableList<BatchSmsCount>?

    @Query("select * from BatchSmsCount where type = 2 order by id desc limit 20")
    fun getBatchSmsAddList(): MutableList<BatchSmsCount>?

    @Query("select * from BatchSmsCount where `group` = :group")
    fun getBatchSmsCount(group : Long): BatchSmsCount?
}
