/*
 * Room database for seven app tables, with one file per login id and a lazily built shared
 * instance. getInstance reads the login id from SPUtils and opens yhhl_db_<loginId>.db. clear
 * closes that file, so the next getInstance opens the file of whatever login id is current then.
 * Six migrations carry a file from any version between 1 and 6 up to 7 by creating tables and
 * adding BatchSms columns. Queries are allowed on the main thread.
 */
package com.belvavio.apps.data.room.db.observable

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.belvavio.apps.common.manager.SPUtils
import com.belvavio.apps.common.utils.YHUtils
import com.belvavio.apps.data.room.db.dao.AppModuleDao
import com.belvavio.apps.data.room.db.dao.BatchSmsCountDao
import com.belvavio.apps.data.room.db.dao.BatchSmsDao
import com.belvavio.apps.data.room.db.dao.CallRecordsDao
import com.belvavio.apps.data.room.db.dao.DialTypeDao
import com.belvavio.apps.data.room.db.dao.SipAccountDao
import com.belvavio.apps.data.room.db.dao.AppCalendarDao
import com.belvavio.apps.data.room.db.table.AppCalendar
import com.belvavio.apps.data.room.db.table.AppModule
import com.belvavio.apps.data.room.db.table.BatchSms
import com.belvavio.apps.data.room.db.table.BatchSmsCount
import com.belvavio.apps.data.room.db.table.CallRecords
import com.belvavio.apps.data.room.db.table.DialType
import com.belvavio.apps.data.room.db.table.SipAccount

/**
 * The version must equal the end version of the last registered migration. Raising it without
 * adding a matching Migration makes Room throw when it opens an older file.
 */
@Database(
    entities = [SipAccount::class, AppModule::class, CallRecords::class, AppCalendar::class, DialType::class, BatchSms::class, BatchSmsCount::class],
    version = 7, exportSchema = false
)
abstract class YHDataBase : RoomDatabase() {

    abstract fun getSipAccount(): SipAccountDao
    abstract fun getCallRecords(): CallRecordsDao

    abstract fun getDialType(): DialTypeDao

    abstract fun getAppModule(): AppModuleDao

    abstract fun getCalendar(): AppCalendarDao

    abstract fun getBatchSms(): BatchSmsDao

    abstract fun getBatchSmsCount(): BatchSmsCountDao

    companion object {
        /**
         * Closes the database and drops the reference; the next getInstance opens the
         * file for the then current login id.
         */
        fun clear() {
            // Locks on the same class object as getInstance, so closing cannot interleave with a
            // build.
            synchronized(YHDataBase::class) {
                instance?.close()
                // Clearing the reference makes getInstance build a new database instead of
                // returning a closed one.
                instance = null
            }
        }

        /**
         * Volatile, so the unlocked read in getInstance sees a value written under the lock by
         * another thread.
         */
        @Volatile
        private var instance: YHDataBase? = null

        /**
         * Columns, types and NOT NULL flags must match the AppModule entity exactly, because Room
         * checks the schema after migrating and throws on any mismatch.
         */
        private val migration1To2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                //创建模块表
                database.execSQL("CREATE TABLE IF NOT EXISTS `AppModule` " +
                        "(`id` INTEGER NOT NULL, `name` TEXT, `logo` TEXT, `type` INTEGER, `group` TEXT, `nativeNu` INTEGER NOT NULL, " +
                        "`urlPath` TEXT, `urlParam` TEXT, `urlType` INTEGER, `sum` INTEGER NOT NULL, `hasRedPoint` INTEGER, " +
                        "`hasRedDisplay` INTEGER, PRIMARY KEY(`id`))")
            }
        }

        /**
         * Version 3 adds the CallRecords table. IF NOT EXISTS lets the step pass on a file that
         * already has it.
         */
        private val migration2To3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                //通话记录
                database.execSQL("CREATE TABLE IF NOT EXISTS `CallRecords` " +
                        "(`userId` TEXT, `calledName` TEXT, `userType` INTEGER NOT NULL, `company` TEXT, `id` INTEGER NOT NULL, " +
                        "`caller` TEXT, `called` TEXT, `callerType` INTEGER NOT NULL, `useTelephone` INTEGER NOT NULL, `searchTag` INTEGER NOT NULL, " +
                        "`checkType` INTEGER NOT NULL, `checkId` TEXT, `checkState` INTEGER NOT NULL, `checkString` TEXT, `checkPlatform` TEXT, " +
                        "`belong` TEXT, `dialType` INTEGER NOT NULL, `dialMode` INTEGER NOT NULL, `content` TEXT, `record` TEXT, " +
                        "`channel` TEXT, `simIndex` INTEGER NOT NULL, `callId` TEXT, `customParam` TEXT, `addTime` INTEGER NOT NULL, " +
                        "`taskId` TEXT, PRIMARY KEY(`id`))")
            }
        }

        private val migration3To4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {

                // task_tag is a nullable INTEGER primary key, matching what DialTypeDao looks up
                // by.
                database.execSQL("CREATE TABLE IF NOT EXISTS `DialType` " +
                        "(`task_tag` INTEGER, `msg` TEXT, PRIMARY KEY(`task_tag`))")

                //创建日历列表
                database.execSQL("CREATE TABLE IF NOT EXISTS `AppCalendar` " +
                        "(`id` INTEGER NOT NULL, `sysId` TEXT, `operateId` INTEGER NOT NULL, `serviceTime` INTEGER NOT NULL, `title` TEXT, " +
                        "`content` TEXT, `taskTag` INTEGER NOT NULL, `taskTagType` INTEGER NOT NULL, `taskTagComplete` INTEGER NOT NULL, `alertTime` INTEGER NOT NULL, " +
                        "`beginTime` INTEGER NOT NULL, `stopTime` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `userType` INTEGER NOT NULL, `target` TEXT, " +
                        "`targetName` TEXT, `targetNumber` TEXT, `subscriptionId` TEXT, `subscriptionType` TEXT, `subscriptionNumber` TEXT, " +
                        "`address` TEXT, `localRecord` TEXT, `recordState` INTEGER NOT NULL, `displayFile` TEXT, `file1` TEXT, " +
                        "`file2` TEXT, `file3` TEXT, `picture` TEXT, `deputyMode` TEXT, `powerCount` INTEGER NOT NULL, " +
                        "`userId` TEXT, `userName` TEXT, `taskDetailsId` TEXT, `checkId` TEXT, `checkState` INTEGER NOT NULL, " +
                        "`dataId` TEXT, `dataOperateId` INTEGER, `searchTag` INTEGER NOT NULL, `uniqueTime` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`id`))")

                // Room's post-migration check compares indices as well as columns, so the unique
                // uniqueTime index has to be created here. Without it, the schema check fails.
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_AppCalendar_uniqueTime` ON `AppCalendar` (`uniqueTime`)")
            }
        }

        private val migration4To5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {

                //创建短信列表
                database.execSQL("CREATE TABLE IF NOT EXISTS `BatchSms` (" +
                        "`id` INTEGER NOT NULL, `group` INTEGER, `content` TEXT, `receiver` TEXT, `state` INTEGER NOT NULL, " +
                        "`sendResult` TEXT, `addTime` INTEGER, `sendTime` INTEGER, PRIMARY KEY(`id`))")

                //创建短信发送统计
                database.execSQL("CREATE TABLE IF NOT EXISTS `BatchSmsCount` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `group` INTEGER NOT NULL, " +
                        "`success` INTEGER NOT NULL, `fail` INTEGER NOT NULL, `count` INTEGER NOT NULL, `sendTime` INTEGER, `addTime` INTEGER, `type` INTEGER NOT NULL)")

            }
        }

        /**
         * SQLite requires a DEFAULT when adding a NOT NULL column. Existing rows therefore get
         * source 0 and pushState 0, so old rows with state -1 show up in getPushSmsList.
         */
        private val migration5To6: Migration = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                //发送人
                database.execSQL("ALTER TABLE `BatchSms` ADD COLUMN `sender` TEXT")

                //短信来源
                database.execSQL("ALTER TABLE `BatchSms` ADD COLUMN `source` INTEGER NOT NULL DEFAULT 0")

                //模板ID
                database.execSQL("ALTER TABLE `BatchSms` ADD COLUMN `templateId` TEXT")

                //推送状态
                database.execSQL("ALTER TABLE `BatchSms` ADD COLUMN `pushState` INTEGER NOT NULL DEFAULT 0")
            }
        }

        /**
         * Adds five nullable text columns to BatchSms, and existing rows get NULL in each.
         */
        private val migration6To7: Migration = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `BatchSms` ADD COLUMN `key1` TEXT")

                database.execSQL("ALTER TABLE `BatchSms` ADD COLUMN `key2` TEXT")

                database.execSQL("ALTER TABLE `BatchSms` ADD COLUMN `key3` TEXT")

                database.execSQL("ALTER TABLE `BatchSms` ADD COLUMN `key4` TEXT")

                database.execSQL("ALTER TABLE `BatchSms` ADD COLUMN `key5` TEXT")
            }
        }


        /**
         * Uses double-checked locking. Once the database is built, the first read returns without
         * locking; inside the lock, instance is checked again so two threads racing on first use
         * build only one database.
         */
        fun getInstance(): YHDataBase {
            var db = instance
            if (db == null) {
                // Read before the lock and fixed into the file name: login id 42 opens
                // yhhl_db_42.db. A later login change keeps the old file until clear is called.
                val loginId = SPUtils.getLoginId()
                synchronized(YHDataBase::class) {
                    if (instance == null) {
                        // Room chains the registered migrations by version, so a version-4 file
                        // runs 4→5, then 5→6, then 6→7 in that order.
                        instance = Room.databaseBuilder(
                            YHUtils.instance.application,
                            YHDataBase::class.java, "yhhl_db_$loginId.db"
                        ).allowMainThreadQueries()
                            .addMigrations(migration1To2)
                            .addMigrations(migration2To3)
                            .addMigrations(migration3To4)
                            .addMigrations(migration4To5)
                            .addMigrations(migration5To6)
                            .addMigrations(migration6To7)
                            .build()
                    }
                    // Taken inside the lock after any build, so db is non-null on this path and
                    // the final non-null assertion holds.
                    db = instance
                }
            }
            return db!!
        }


    }
}
