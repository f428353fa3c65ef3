/*
 * Fetches the DialType row whose task_tag equals type, or null if none exists.
 */
package com.belvavio.apps.data.room.db.dao

import androidx.room.Dao
import androidx.room.Query

import com.belvavio.apps.data.room.db.table.DialType

@Dao
interface DialTypeDao : BaseDao<DialType> {

    @Query("select * from DialType WHERE task_tag = :type")
    fun queryDialType(type: Int): DialType?
}
