/*
 * Room DAO for the AppModule table. On top of the shared BaseDao operations, it inserts and
 * updates rows from AppModulePojoWeb objects. It splits modules by id into the pair 55 and 81 and
 * all others, and it can prune rows by id and flag one row's hasRedDisplay.
 */
package com.belvavio.apps.data.room.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.belvavio.apps.data.room.db.table.AppModule
import com.belvavio.apps.data.room.db.table.pojo.AppModulePojoWeb

@Dao
interface AppModuleDao : BaseDao<AppModule> {

    /**
     * A conflict on the primary key replaces the stored row with the one built from the pojo's
     * columns.
     */
    @Insert(entity = AppModule::class,onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg profile: AppModulePojoWeb)

    @Update(entity = AppModule::class)
    fun updatePojoWeb(vararg profile: AppModulePojoWeb)


    @Query("select * from AppModule WHERE id IN(55,81) order by id asc")
    fun getAppModuleReport(): List<AppModule>

    @Query("select * from AppModule WHERE id NOT IN(55,81) AND nativeNu NOT IN(:ids) order by id asc")
    fun queryAddModuleList(ids: IntArray): MutableList<AppModule>

    /**
     * Keeps only the rows whose id is in ids, and deletes every other row.
     */
    @Query("DELETE FROM AppModule WHERE id NOT IN(:ids)")
    fun deleteList(ids: IntArray)

    @Query("select * from AppModule WHERE id = :id")
    fun queryAddModule(id: Int): AppModule?

    @Query("UPDATE AppModule set hasRedDisplay = 1 WHERE id = :id")
    fun upRedDisplay(id: Int)
}
