/*
 * SIP account storage: lists or deletes all accounts, picks one default account and runs raw SQL.
 */
package com.belvavio.apps.data.room.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery

import com.belvavio.apps.data.room.db.table.SipAccount

@Dao
interface SipAccountDao : BaseDao<SipAccount> {

    @Query("select * from SipAccount")
    fun queryAll(): MutableList<SipAccount>

    /**
     * Sorts by active descending and keeps one row, so the row with the largest active value is
     * the default. Returns null on an empty table.
     */
    @Query("select * from SipAccount order by active desc limit 1")
    fun getSipAccountDefault(): SipAccount?

    @Query("DELETE  FROM SipAccount")
    fun deleteALL()

    @RawQuery(observedEntities = [SipAccount::class])
    fun exSql(sql: SupportSQLiteQuery): Boolean
}
