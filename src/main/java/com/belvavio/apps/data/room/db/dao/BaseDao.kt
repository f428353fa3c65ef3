/*
 * Generic Room DAO contract that each table DAO here extends. Inserts replace on primary-key
 * conflict, updates and deletes match rows by primary key, and queryList runs caller-built SQL
 * that must return rows of type T.
 */
package com.belvavio.apps.data.room.db.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery

interface BaseDao<T> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(list: MutableList<T>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: T)

    @Update
    fun update(element: T)

    @Delete
    fun deleteSome(vararg elements: T)

    @Delete
    fun delete(element: T)

    @Delete
    fun deleteList(elements: MutableList<T>)

    @RawQuery
    fun queryList(sql: SupportSQLiteQuery): MutableList<T>

}
