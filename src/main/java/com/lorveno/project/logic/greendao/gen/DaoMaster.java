/*
 * Sets up a greenDAO schema over an SQLite database. The constructor wraps the database and
 * registers a config for each DAO class, and newSession turns those configs into a DaoSession that
 * holds one DAO per table. The static createAllTables and dropAllTables run each DAO's own create
 * or drop call. The nested open helpers call them when Android opens the database file: OpenHelper
 * creates all tables for a new file, and DevOpenHelper also drops and recreates them when the
 * file's stored version is below SCHEMA_VERSION. A typical path is newDevSession, which opens a
 * writable database through DevOpenHelper, builds a DaoMaster on it and returns a new session.
 */
package com.lorveno.project.logic.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Holds the database and the per-DAO config map that every session created from this master uses
 * as its template.
 */
@SuppressWarnings({"unused", "WeakerAccess", "deprecation"})
public class DaoMaster extends AbstractDaoMaster {
    /**
     * 数据库版本
     */
    public static final int SCHEMA_VERSION = 66;

    /**
     * 通过检查和执行任何必要的更新数据库模式 创建一个DaoMaster对象的底层数据库<br/>
     * 警告: 这种构造函数，鼓励使用 {@link #DaoMaster(Database)}
     *
     * @param db SQLite数据库
     */
    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's StandardDatabase adapter and delegates, so
        // both constructors register the same DAO classes.
        this(new StandardDatabase(db));
    }

    /**
     * 为给定的数据库对象创建一个主数据库。
     * 使用 {@link #newSession()}
     * 创建DAO和数据库会话
     *
     * @param db SQLite数据库。
     */
    public DaoMaster(Database db) {
        // The base class keeps db and SCHEMA_VERSION, and db is later handed to every session made
        // by newSession.
        super(db, SCHEMA_VERSION);

        // registerDaoClass builds a DaoConfig for each DAO class and stores it in daoConfigMap,
        // keyed by that class. DaoSession looks each config up by the same class and calls clone
        // on it at once, so a DAO class used there but not registered here causes a
        // NullPointerException when a session is built.
        registerDaoClass(CheckSpaceDao.class);
        registerDaoClass(CustomFieldJsonDao.class);
        registerDaoClass(AppRovalTemplateDao.class);
        registerDaoClass(CalendarLabelBeanDao.class);
        registerDaoClass(CalendarLabelFileBeanDao.class);
        registerDaoClass(DoorInfoDao.class);
        registerDaoClass(KnowledgeBeanDao.class);
        registerDaoClass(LabelBeanDao.class);
        registerDaoClass(ReplyDao.class);
        registerDaoClass(SmsTemplateDao.class);
        registerDaoClass(SubmitCheckingMissionsBeanDao.class);
        registerDaoClass(SubmitDoorOperationDao.class);
        registerDaoClass(SubmitOperationDao.class);
        registerDaoClass(SynchroVersionDao.class);
        registerDaoClass(SystemMessageDao.class);
        registerDaoClass(SystemReceiverDao.class);
        registerDaoClass(DialCloudDao.class);
        registerDaoClass(DialRecordDao.class);
        registerDaoClass(DialSpeedDao.class);
        registerDaoClass(DialSpeedTaskBeanDao.class);
        registerDaoClass(DialSpeedBeanDao.class);
        registerDaoClass(DialTypeDao.class);
        registerDaoClass(MultiNumberDao.class);
        registerDaoClass(DialInterceptDao.class);
        registerDaoClass(UserPhoneDao.class);
        registerDaoClass(IMSIDataDao.class);
        registerDaoClass(UniversalAppDao.class);
        registerDaoClass(WxAutoDao.class);
        registerDaoClass(WxContactDao.class);
        registerDaoClass(WxPathDao.class);
        registerDaoClass(UserInfoBeanDao.class);
        registerDaoClass(PersonalInformationDao.class);
    }

    // Runs each DAO's createTable on db in a fixed order. With ifNotExists true it can run against
    // a database that already holds some of these tables and adds only the missing ones.
    // OpenHelper.onCreate passes false because a new file has none. A new table needs a line here,
    // in dropAllTables and in the constructor above.
    public static void createAllTables(Database db, boolean ifNotExists) {
        CheckSpaceDao.createTable(db, ifNotExists);
        CustomFieldJsonDao.createTable(db, ifNotExists);
        AppRovalTemplateDao.createTable(db, ifNotExists);
        CalendarLabelBeanDao.createTable(db, ifNotExists);
        CalendarLabelFileBeanDao.createTable(db, ifNotExists);
        DoorInfoDao.createTable(db, ifNotExists);
        KnowledgeBeanDao.createTable(db, ifNotExists);
        LabelBeanDao.createTable(db, ifNotExists);
        ReplyDao.createTable(db, ifNotExists);
        SmsTemplateDao.createTable(db, ifNotExists);
        SubmitCheckingMissionsBeanDao.createTable(db, ifNotExists);
        SubmitDoorOperationDao.createTable(db, ifNotExists);
        SubmitOperationDao.createTable(db, ifNotExists);
        SynchroVersionDao.createTable(db, ifNotExists);
        SystemMessageDao.createTable(db, ifNotExists);
        SystemReceiverDao.createTable(db, ifNotExists);
        DialCloudDao.createTable(db, ifNotExists);
        DialRecordDao.createTable(db, ifNotExists);
        DialSpeedDao.createTable(db, ifNotExists);
        DialSpeedTaskBeanDao.createTable(db, ifNotExists);
        DialSpeedBeanDao.createTable(db, ifNotExists);
        DialTypeDao.createTable(db, ifNotExists);
        MultiNumberDao.createTable(db, ifNotExists);
        DialInterceptDao.createTable(db, ifNotExists);
        UserPhoneDao.createTable(db, ifNotExists);
        IMSIDataDao.createTable(db, ifNotExists);
        UniversalAppDao.createTable(db, ifNotExists);
        WxAutoDao.createTable(db, ifNotExists);
        WxContactDao.createTable(db, ifNotExists);
        WxPathDao.createTable(db, ifNotExists);
        UserInfoBeanDao.createTable(db, ifNotExists);
        PersonalInformationDao.createTable(db, ifNotExists);
    }

    // Drops in the same order as createAllTables. With ifExists true, as DevOpenHelper passes, a
    // table that was never created is skipped instead of failing the whole drop. Every row in
    // every listed table is lost.
    public static void dropAllTables(Database db, boolean ifExists) {
        CheckSpaceDao.dropTable(db, ifExists);
        CustomFieldJsonDao.dropTable(db, ifExists);
        AppRovalTemplateDao.dropTable(db, ifExists);
        CalendarLabelBeanDao.dropTable(db, ifExists);
        CalendarLabelFileBeanDao.dropTable(db, ifExists);
        DoorInfoDao.dropTable(db, ifExists);
        KnowledgeBeanDao.dropTable(db, ifExists);
        LabelBeanDao.dropTable(db, ifExists);
        ReplyDao.dropTable(db, ifExists);
        SmsTemplateDao.dropTable(db, ifExists);
        SubmitCheckingMissionsBeanDao.dropTable(db, ifExists);
        SubmitDoorOperationDao.dropTable(db, ifExists);
        SubmitOperationDao.dropTable(db, ifExists);
        SynchroVersionDao.dropTable(db, ifExists);
        SystemMessageDao.dropTable(db, ifExists);
        SystemReceiverDao.dropTable(db, ifExists);
        DialCloudDao.dropTable(db, ifExists);
        DialRecordDao.dropTable(db, ifExists);
        DialSpeedDao.dropTable(db, ifExists);
        DialSpeedTaskBeanDao.dropTable(db, ifExists);
        DialSpeedBeanDao.dropTable(db, ifExists);
        DialTypeDao.dropTable(db, ifExists);
        MultiNumberDao.dropTable(db, ifExists);
        DialInterceptDao.dropTable(db, ifExists);
        UserPhoneDao.dropTable(db, ifExists);
        IMSIDataDao.dropTable(db, ifExists);
        UniversalAppDao.dropTable(db, ifExists);
        WxAutoDao.dropTable(db, ifExists);
        WxContactDao.dropTable(db, ifExists);
        WxPathDao.dropTable(db, ifExists);
        UserInfoBeanDao.dropTable(db, ifExists);
        PersonalInformationDao.dropTable(db, ifExists);
    }

    // Each call opens the named file through a fresh DevOpenHelper, so a schema version raised
    // since the last open wipes and rebuilds every table before the master is built. The returned
    // session uses the Session identity scope of newSession().
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    @Override
    public DaoSession newSession() {
        // With the Session scope, loading the same key twice within one session gives back the
        // same entity object. Every session starts from the shared daoConfigMap.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Same as newSession() but lets the caller choose the scope, for example
        // IdentityScopeType.None to get a new object on every load.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * 版本升级时清空所有表后重新建表
     */
    public static class DevOpenHelper extends OpenHelper {
        /**
         * Only forwards to OpenHelper. This subclass differs from OpenHelper just by its
         * onUpgrade, which gives up all stored data in exchange for a schema that matches
         * SCHEMA_VERSION.
         */
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // For a file at version 65 opened with SCHEMA_VERSION 66, this logs "from version 65
            // to 66" and then deletes everything, so no row is carried over.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            // The tables are gone after the drop, so onCreate's createAllTables(db, false) meets
            // no existing table and rebuilds the current schema.
            onCreate(db);
        }
    }

    // Base helper that ties the file to SCHEMA_VERSION and creates the schema on a new file.
    // Handling of upgrades is left to subclasses such as DevOpenHelper.
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Passing SCHEMA_VERSION here decides which callback runs on open. A file stored at 65
            // gets onUpgrade(db, 65, 66), and a new file gets onCreate and is then stored as
            // version 66.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Runs only when the database file is created, inside the helper's open call, so
            // getWritableDb in newDevSession returns a database that already has all tables.
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
}
