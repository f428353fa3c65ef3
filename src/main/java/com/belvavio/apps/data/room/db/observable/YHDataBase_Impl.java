/*
 * Defines the Room database for seven tables: SipAccount, AppModule, CallRecords, AppCalendar,
 * DialType, BatchSms and BatchSmsCount. When the database is first opened, Room calls
 * createOpenHelper, whose delegate creates the tables on a new file, drops them for a destructive
 * migration, and checks the schema against the expected layout after a create or migration.
 * createInvalidationTracker names the same seven tables so that observers are told when they
 * change. clearAllTables empties all of them inside one transaction. Each DAO getter builds its
 * implementation on first use and caches it in a volatile field, guarded by a lock on the database
 * instance.
 */
package com.belvavio.apps.data.room.db.observable;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.belvavio.apps.data.room.db.dao.AppCalendarDao;
import com.belvavio.apps.data.room.db.dao.AppCalendarDao_Impl;
import com.belvavio.apps.data.room.db.dao.AppModuleDao;
import com.belvavio.apps.data.room.db.dao.AppModuleDao_Impl;
import com.belvavio.apps.data.room.db.dao.BatchSmsCountDao;
import com.belvavio.apps.data.room.db.dao.BatchSmsCountDao_Impl;
import com.belvavio.apps.data.room.db.dao.BatchSmsDao;
import com.belvavio.apps.data.room.db.dao.BatchSmsDao_Impl;
import com.belvavio.apps.data.room.db.dao.CallRecordsDao;
import com.belvavio.apps.data.room.db.dao.CallRecordsDao_Impl;
import com.belvavio.apps.data.room.db.dao.DialTypeDao;
import com.belvavio.apps.data.room.db.dao.DialTypeDao_Impl;
import com.belvavio.apps.data.room.db.dao.SipAccountDao;
import com.belvavio.apps.data.room.db.dao.SipAccountDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of YHDataBase at schema version 7. The table list appears in five places:
 * the CREATE statements, the DROP statements, the validation maps, the invalidation tracker names
 * and clearAllTables. Adding, renaming or changing a table or column means editing every one of
 * them, and the stored identity hash must change with it, or the database fails to open.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class YHDataBase_Impl extends YHDataBase {
  // Cached SipAccount DAO. It stays null until getSipAccount first runs. The field is volatile so
  // that the unlocked read in the getter never sees a half-built instance published by another
  // thread.
  private volatile SipAccountDao _sipAccount;

  // Cached AppModule DAO. It is filled lazily by getAppModule under the same double-checked
  // locking as the other DAO fields.
  private volatile AppModuleDao _appModule;

  // Cached CallRecords DAO. It is created on the first call to getCallRecords and reused after
  // that.
  private volatile CallRecordsDao _callRecords;

  // Cached AppCalendar DAO. It is created on the first call to getCalendar and reused after that.
  private volatile AppCalendarDao _calendar;

  // Cached DialType DAO. It is created on the first call to getDialType and reused after that.
  private volatile DialTypeDao _dialType;

  // Cached BatchSms DAO. It is created on the first call to getBatchSms and reused after that.
  private volatile BatchSmsDao _batchSms;

  // Cached BatchSmsCount DAO. It is created on the first call to getBatchSmsCount and reused after
  // that.
  private volatile BatchSmsCountDao _batchSmsCount;

  // Builds the SQLite open helper from the Room configuration. A RoomOpenHelper callback carries
  // the schema logic, and the factory supplied in the configuration creates the helper. The helper
  // does not open the file here. The callbacks below run only when a readable or writable database
  // is first requested.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate reports version 7. RoomOpenHelper compares this number with the version stored
    // in the file. If they differ, it runs the migrations from the configuration, or falls back to
    // dropAllTables and createAllTables when destructive migration is allowed. The two hash
    // strings passed after the delegate are checked against the identity hash stored in
    // room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The primary key id and the columns active, transport and sipType are NOT NULL. The text
        // columns may be null. Each flag written here must match the notNull value of the same
        // column in onValidateSchema, or validation rejects the table that was just created.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SipAccount` (`id` INTEGER NOT NULL, `disPlayName` TEXT, `account` TEXT, `password` TEXT, `regUri` TEXT, `agent` TEXT, `domain` TEXT, `port` TEXT, `active` INTEGER NOT NULL, `transport` INTEGER NOT NULL, `platform` TEXT, `sipType` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The primary key id and the columns nativeNu and sum are NOT NULL. The other INTEGER
        // columns (type, urlType, hasRedPoint, hasRedDisplay) accept null, and their validation
        // entries also use notNull false.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AppModule` (`id` INTEGER NOT NULL, `name` TEXT, `logo` TEXT, `type` INTEGER, `group` TEXT, `nativeNu` INTEGER NOT NULL, `urlPath` TEXT, `urlParam` TEXT, `urlType` INTEGER, `sum` INTEGER NOT NULL, `hasRedPoint` INTEGER, `hasRedDisplay` INTEGER, PRIMARY KEY(`id`))");
        // The primary key id is not the first column here. This does not matter to validation,
        // which compares columns as a map keyed by name rather than by position.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CallRecords` (`userId` TEXT, `calledName` TEXT, `userType` INTEGER NOT NULL, `company` TEXT, `id` INTEGER NOT NULL, `caller` TEXT, `called` TEXT, `callerType` INTEGER NOT NULL, `useTelephone` INTEGER NOT NULL, `searchTag` INTEGER NOT NULL, `checkType` INTEGER NOT NULL, `checkId` TEXT, `checkState` INTEGER NOT NULL, `checkString` TEXT, `checkPlatform` TEXT, `belong` TEXT, `dialType` INTEGER NOT NULL, `dialMode` INTEGER NOT NULL, `content` TEXT, `record` TEXT, `channel` TEXT, `simIndex` INTEGER NOT NULL, `callId` TEXT, `customParam` TEXT, `addTime` INTEGER NOT NULL, `taskId` TEXT, PRIMARY KEY(`id`))");
        // The widest table, with 39 columns. id is the primary key, and dataOperateId is the only
        // INTEGER column that may be null. The validation map for this table is sized to 39 to
        // match.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AppCalendar` (`id` INTEGER NOT NULL, `sysId` TEXT, `operateId` INTEGER NOT NULL, `serviceTime` INTEGER NOT NULL, `title` TEXT, `content` TEXT, `taskTag` INTEGER NOT NULL, `taskTagType` INTEGER NOT NULL, `taskTagComplete` INTEGER NOT NULL, `alertTime` INTEGER NOT NULL, `beginTime` INTEGER NOT NULL, `stopTime` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `userType` INTEGER NOT NULL, `target` TEXT, `targetName` TEXT, `targetNumber` TEXT, `subscriptionId` TEXT, `subscriptionType` TEXT, `subscriptionNumber` TEXT, `address` TEXT, `localRecord` TEXT, `recordState` INTEGER NOT NULL, `displayFile` TEXT, `file1` TEXT, `file2` TEXT, `file3` TEXT, `picture` TEXT, `deputyMode` TEXT, `powerCount` INTEGER NOT NULL, `userId` TEXT, `userName` TEXT, `taskDetailsId` TEXT, `checkId` TEXT, `checkState` INTEGER NOT NULL, `dataId` TEXT, `dataOperateId` INTEGER, `searchTag` INTEGER NOT NULL, `uniqueTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The unique index means two AppCalendar rows can never share the same uniqueTime value.
        // An insert that repeats a value hits a constraint conflict, which the DAO's conflict
        // strategy decides how to handle. The index is also listed in the expected indices during
        // validation.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_AppCalendar_uniqueTime` ON `AppCalendar` (`uniqueTime`)");
        // task_tag is the primary key but is declared without NOT NULL. The validation entry for
        // it therefore uses notNull false with primary key position 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DialType` (`task_tag` INTEGER, `msg` TEXT, PRIMARY KEY(`task_tag`))");
        // The primary key id, source, pushState and state are NOT NULL. group, addTime and
        // sendTime are nullable INTEGER columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BatchSms` (`id` INTEGER NOT NULL, `group` INTEGER, `content` TEXT, `receiver` TEXT, `sender` TEXT, `source` INTEGER NOT NULL, `templateId` TEXT, `key1` TEXT, `key2` TEXT, `key3` TEXT, `key4` TEXT, `key5` TEXT, `pushState` INTEGER NOT NULL, `state` INTEGER NOT NULL, `sendResult` TEXT, `addTime` INTEGER, `sendTime` INTEGER, PRIMARY KEY(`id`))");
        // Only this table uses AUTOINCREMENT. SQLite assigns the ids and never reuses a deleted
        // id, and it keeps the counter in its own sqlite_sequence table. In this table group is
        // NOT NULL, unlike the nullable group column in BatchSms.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BatchSmsCount` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `group` INTEGER NOT NULL, `success` INTEGER NOT NULL, `fail` INTEGER NOT NULL, `count` INTEGER NOT NULL, `sendTime` INTEGER, `addTime` INTEGER, `type` INTEGER NOT NULL)");
        // room_master_table holds one row with the identity hash of this schema. On each open,
        // RoomOpenHelper reads that row to detect a schema that changed without a version bump.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row under key 42, so running createAllTables again
        // overwrites the hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a159f31f93967ac944fb9d7a11d19c6f')");
      }

      // Used for a destructive migration. It drops all seven tables and then notifies every
      // registered callback. It leaves room_master_table in place, and the tables are rebuilt by
      // createAllTables, which rewrites the hash row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `SipAccount`");
        _db.execSQL("DROP TABLE IF EXISTS `AppModule`");
        _db.execSQL("DROP TABLE IF EXISTS `CallRecords`");
        _db.execSQL("DROP TABLE IF EXISTS `AppCalendar`");
        _db.execSQL("DROP TABLE IF EXISTS `DialType`");
        _db.execSQL("DROP TABLE IF EXISTS `BatchSms`");
        _db.execSQL("DROP TABLE IF EXISTS `BatchSmsCount`");
        // mCallbacks is null when no callbacks were added on the database builder. The null check
        // guards that case, and the loop calls each callback in the order it was registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after the tables are first created in a new file. It only forwards the event to the
      // registered callbacks, in order.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs every time the file is opened, after any create, migration and validation has
      // finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker and the callbacks run, so any code they trigger that
        // goes through this RoomDatabase already finds the open connection.
        mDatabase = _db;
        // Sets up change tracking on this connection for the seven tables listed in
        // createInvalidationTracker. Without this step, observers of query results would not be
        // told about writes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before the migration steps and drops any FTS sync triggers, so that the migrations
      // alter tables without those triggers in place.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the schema after a create or migration. For each table in turn, it builds the
      // expected TableInfo from literal column, foreign key and index data, reads the real layout
      // with TableInfo.read and compares the two. It returns at the first table that differs, so
      // later tables are not checked. Room turns an invalid result into an exception when opening,
      // and the message shows both layouts.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 12 equals the number of SipAccount columns put into the map below.
        final HashMap<String, TableInfo.Column> _columnsSipAccount = new HashMap<String, TableInfo.Column>(12);
        // Column arguments in order are: name, declared type, notNull, position in the primary key
        // (1 for the only key column, 0 for a non-key column), default value (none here), and
        // where the column came from.
        _columnsSipAccount.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSipAccount.put("disPlayName", new TableInfo.Column("disPlayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSipAccount.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSipAccount.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSipAccount.put("regUri", new TableInfo.Column("regUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSipAccount.put("agent", new TableInfo.Column("agent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSipAccount.put("domain", new TableInfo.Column("domain", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSipAccount.put("port", new TableInfo.Column("port", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSipAccount.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSipAccount.put("transport", new TableInfo.Column("transport", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSipAccount.put("platform", new TableInfo.Column("platform", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSipAccount.put("sipType", new TableInfo.Column("sipType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty, so the SipAccount file must have no foreign keys and no indices. An
        // extra index added by hand would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSipAccount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSipAccount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSipAccount = new TableInfo("SipAccount", _columnsSipAccount, _foreignKeysSipAccount, _indicesSipAccount);
        // Reads the layout actually stored in the file. If the table is missing, the result has no
        // columns, so it can never equal the expected info, and validation fails for that table.
        final TableInfo _existingSipAccount = TableInfo.read(_db, "SipAccount");
        // Example: if the file's transport column allows null while the entry above says notNull
        // true, the two TableInfo objects differ and opening stops here with a SipAccount report.
        if (!_infoSipAccount.equals(_existingSipAccount)) {
          // The message names the table, the entity class, the expected layout and the found
          // layout, each on its own line, to point a failed migration at one table.
          return new RoomOpenHelper.ValidationResult(false, "SipAccount(com.belvavio.apps.data.room.db.table.SipAccount).\n"
                  + " Expected:\n" + _infoSipAccount + "\n"
                  + " Found:\n" + _existingSipAccount);
        }
        // Capacity 12 equals the number of AppModule columns listed below.
        final HashMap<String, TableInfo.Column> _columnsAppModule = new HashMap<String, TableInfo.Column>(12);
        _columnsAppModule.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppModule.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppModule.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // type is INTEGER with notNull false, which matches the nullable type column in the CREATE
        // statement.
        _columnsAppModule.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppModule.put("group", new TableInfo.Column("group", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppModule.put("nativeNu", new TableInfo.Column("nativeNu", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppModule.put("urlPath", new TableInfo.Column("urlPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppModule.put("urlParam", new TableInfo.Column("urlParam", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppModule.put("urlType", new TableInfo.Column("urlType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppModule.put("sum", new TableInfo.Column("sum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppModule.put("hasRedPoint", new TableInfo.Column("hasRedPoint", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppModule.put("hasRedDisplay", new TableInfo.Column("hasRedDisplay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppModule = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppModule = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppModule = new TableInfo("AppModule", _columnsAppModule, _foreignKeysAppModule, _indicesAppModule);
        final TableInfo _existingAppModule = TableInfo.read(_db, "AppModule");
        if (!_infoAppModule.equals(_existingAppModule)) {
          return new RoomOpenHelper.ValidationResult(false, "AppModule(com.belvavio.apps.data.room.db.table.AppModule).\n"
                  + " Expected:\n" + _infoAppModule + "\n"
                  + " Found:\n" + _existingAppModule);
        }
        // Capacity 26 equals the number of CallRecords columns. Entries are keyed by name, so
        // their order here does not need to match the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsCallRecords = new HashMap<String, TableInfo.Column>(26);
        _columnsCallRecords.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecords.put("calledName", new TableInfo.Column("calledName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecords.put("userType", new TableInfo.Column("userType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecords.put("company", new TableInfo.Column("company", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id has primary key position 1 even though it is the fifth column in the map.
        _columnsCallRecords.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecords.put("caller", new TableInfo.Column("caller", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecords.put("called", new TableInfo.Column("called", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecords.put("callerType", new TableInfo.Column("callerType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecords.put("useTelephone", new TableInfo.Column("useTelephone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecords.put("searchTag", new TableInfo.Column("searchTag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecords.put("checkType", new TableInfo.Column("checkType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecords.put("checkId", new TableInfo.Column("checkId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecords.put("checkState", new TableInfo.Column("checkState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecords.put("checkString", new TableInfo.Column("checkString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecords.put("checkPlatform", new TableInfo.Column("checkPlatform", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecords.put("belong", new TableInfo.Column("belong", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecords.put("dialType", new TableInfo.Column("dialType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecords.put("dialMode", new TableInfo.Column("dialMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecords.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecords.put("record", new TableInfo.Column("record", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecords.put("channel", new TableInfo.Column("channel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecords.put("simIndex", new TableInfo.Column("simIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecords.put("callId", new TableInfo.Column("callId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecords.put("customParam", new TableInfo.Column("customParam", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecords.put("addTime", new TableInfo.Column("addTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecords.put("taskId", new TableInfo.Column("taskId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCallRecords = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCallRecords = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCallRecords = new TableInfo("CallRecords", _columnsCallRecords, _foreignKeysCallRecords, _indicesCallRecords);
        final TableInfo _existingCallRecords = TableInfo.read(_db, "CallRecords");
        if (!_infoCallRecords.equals(_existingCallRecords)) {
          return new RoomOpenHelper.ValidationResult(false, "CallRecords(com.belvavio.apps.data.room.db.table.CallRecords).\n"
                  + " Expected:\n" + _infoCallRecords + "\n"
                  + " Found:\n" + _existingCallRecords);
        }
        // Capacity 39 equals the number of AppCalendar columns listed below.
        final HashMap<String, TableInfo.Column> _columnsAppCalendar = new HashMap<String, TableInfo.Column>(39);
        _columnsAppCalendar.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCalendar.put("sysId", new TableInfo.Column("sysId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCalendar.put("operateId", new TableInfo.Column("operateId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCalendar.put("serviceTime", new TableInfo.Column("serviceTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCalendar.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCalendar.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCalendar.put("taskTag", new TableInfo.Column("taskTag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCalendar.put("taskTagType", new TableInfo.Column("taskTagType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCalendar.put("taskTagComplete", new TableInfo.Column("taskTagComplete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCalendar.put("alertTime", new TableInfo.Column("alertTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCalendar.put("beginTime", new TableInfo.Column("beginTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCalendar.put("stopTime", new TableInfo.Column("stopTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCalendar.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCalendar.put("userType", new TableInfo.Column("userType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCalendar.put("target", new TableInfo.Column("target", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCalendar.put("targetName", new TableInfo.Column("targetName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCalendar.put("targetNumber", new TableInfo.Column("targetNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCalendar.put("subscriptionId", new TableInfo.Column("subscriptionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCalendar.put("subscriptionType", new TableInfo.Column("subscriptionType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCalendar.put("subscriptionNumber", new TableInfo.Column("subscriptionNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCalendar.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCalendar.put("localRecord", new TableInfo.Column("localRecord", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCalendar.put("recordState", new TableInfo.Column("recordState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCalendar.put("displayFile", new TableInfo.Column("displayFile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCalendar.put("file1", new TableInfo.Column("file1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCalendar.put("file2", new TableInfo.Column("file2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCalendar.put("file3", new TableInfo.Column("file3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCalendar.put("picture", new TableInfo.Column("picture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCalendar.put("deputyMode", new TableInfo.Column("deputyMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCalendar.put("powerCount", new TableInfo.Column("powerCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCalendar.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCalendar.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCalendar.put("taskDetailsId", new TableInfo.Column("taskDetailsId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCalendar.put("checkId", new TableInfo.Column("checkId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCalendar.put("checkState", new TableInfo.Column("checkState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCalendar.put("dataId", new TableInfo.Column("dataId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // dataOperateId is the only AppCalendar INTEGER column with notNull false, matching the
        // CREATE statement.
        _columnsAppCalendar.put("dataOperateId", new TableInfo.Column("dataOperateId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCalendar.put("searchTag", new TableInfo.Column("searchTag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCalendar.put("uniqueTime", new TableInfo.Column("uniqueTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppCalendar = new HashSet<TableInfo.ForeignKey>(0);
        // Capacity 1 holds the single expected index on uniqueTime.
        final HashSet<TableInfo.Index> _indicesAppCalendar = new HashSet<TableInfo.Index>(1);
        // The index arguments are its name, unique set to true, the column list and the ascending
        // sort order. Name, uniqueness and column must all equal those of the CREATE UNIQUE INDEX
        // statement, so renaming the index in only one place fails validation.
        _indicesAppCalendar.add(new TableInfo.Index("index_AppCalendar_uniqueTime", true, Arrays.asList("uniqueTime"), Arrays.asList("ASC")));
        final TableInfo _infoAppCalendar = new TableInfo("AppCalendar", _columnsAppCalendar, _foreignKeysAppCalendar, _indicesAppCalendar);
        final TableInfo _existingAppCalendar = TableInfo.read(_db, "AppCalendar");
        if (!_infoAppCalendar.equals(_existingAppCalendar)) {
          return new RoomOpenHelper.ValidationResult(false, "AppCalendar(com.belvavio.apps.data.room.db.table.AppCalendar).\n"
                  + " Expected:\n" + _infoAppCalendar + "\n"
                  + " Found:\n" + _existingAppCalendar);
        }
        // Capacity 2 holds the two DialType columns.
        final HashMap<String, TableInfo.Column> _columnsDialType = new HashMap<String, TableInfo.Column>(2);
        // notNull is false but the primary key position is 1, which agrees with the CREATE
        // statement that declares task_tag without NOT NULL.
        _columnsDialType.put("task_tag", new TableInfo.Column("task_tag", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDialType.put("msg", new TableInfo.Column("msg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDialType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDialType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDialType = new TableInfo("DialType", _columnsDialType, _foreignKeysDialType, _indicesDialType);
        final TableInfo _existingDialType = TableInfo.read(_db, "DialType");
        if (!_infoDialType.equals(_existingDialType)) {
          return new RoomOpenHelper.ValidationResult(false, "DialType(com.belvavio.apps.data.room.db.table.DialType).\n"
                  + " Expected:\n" + _infoDialType + "\n"
                  + " Found:\n" + _existingDialType);
        }
        // Capacity 17 equals the number of BatchSms columns.
        final HashMap<String, TableInfo.Column> _columnsBatchSms = new HashMap<String, TableInfo.Column>(17);
        _columnsBatchSms.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // group is nullable here, while the column of the same name in BatchSmsCount is NOT NULL.
        // Each entry must follow its own table's CREATE statement.
        _columnsBatchSms.put("group", new TableInfo.Column("group", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchSms.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchSms.put("receiver", new TableInfo.Column("receiver", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchSms.put("sender", new TableInfo.Column("sender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchSms.put("source", new TableInfo.Column("source", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchSms.put("templateId", new TableInfo.Column("templateId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchSms.put("key1", new TableInfo.Column("key1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchSms.put("key2", new TableInfo.Column("key2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchSms.put("key3", new TableInfo.Column("key3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchSms.put("key4", new TableInfo.Column("key4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchSms.put("key5", new TableInfo.Column("key5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchSms.put("pushState", new TableInfo.Column("pushState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchSms.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchSms.put("sendResult", new TableInfo.Column("sendResult", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchSms.put("addTime", new TableInfo.Column("addTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchSms.put("sendTime", new TableInfo.Column("sendTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBatchSms = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBatchSms = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBatchSms = new TableInfo("BatchSms", _columnsBatchSms, _foreignKeysBatchSms, _indicesBatchSms);
        final TableInfo _existingBatchSms = TableInfo.read(_db, "BatchSms");
        if (!_infoBatchSms.equals(_existingBatchSms)) {
          return new RoomOpenHelper.ValidationResult(false, "BatchSms(com.belvavio.apps.data.room.db.table.BatchSms).\n"
                  + " Expected:\n" + _infoBatchSms + "\n"
                  + " Found:\n" + _existingBatchSms);
        }
        // Capacity 8 equals the number of BatchSmsCount columns.
        final HashMap<String, TableInfo.Column> _columnsBatchSmsCount = new HashMap<String, TableInfo.Column>(8);
        // The AUTOINCREMENT id is still described as an INTEGER, notNull, key position 1 column.
        // AUTOINCREMENT itself is not part of the compared layout.
        _columnsBatchSmsCount.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchSmsCount.put("group", new TableInfo.Column("group", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchSmsCount.put("success", new TableInfo.Column("success", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchSmsCount.put("fail", new TableInfo.Column("fail", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchSmsCount.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchSmsCount.put("sendTime", new TableInfo.Column("sendTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchSmsCount.put("addTime", new TableInfo.Column("addTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchSmsCount.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBatchSmsCount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBatchSmsCount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBatchSmsCount = new TableInfo("BatchSmsCount", _columnsBatchSmsCount, _foreignKeysBatchSmsCount, _indicesBatchSmsCount);
        final TableInfo _existingBatchSmsCount = TableInfo.read(_db, "BatchSmsCount");
        if (!_infoBatchSmsCount.equals(_existingBatchSmsCount)) {
          return new RoomOpenHelper.ValidationResult(false, "BatchSmsCount(com.belvavio.apps.data.room.db.table.BatchSmsCount).\n"
                  + " Expected:\n" + _infoBatchSmsCount + "\n"
                  + " Found:\n" + _existingBatchSmsCount);
        }
        // Reached only when all seven tables match their expected layouts. The database then
        // finishes opening and onOpen runs.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a159f31f93967ac944fb9d7a11d19c6f", "bb83e8bb95476eab8e78f627b0ba28ca");
    // The file name comes from the Room configuration. A null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper factory from the configuration builds the actual SQLite helper. The
    // RoomOpenHelper callback is attached so that create, migrate, validate and open all go
    // through the delegate above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the tracker that watches the seven tables for writes. The shadow table map and the view
  // map are empty, so only these base tables are tracked. Each name must match a table created in
  // createAllTables.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SipAccount","AppModule","CallRecords","AppCalendar","DialType","BatchSms","BatchSmsCount");
  }

  // Deletes every row from the seven tables but keeps the tables, the index and the stored
  // identity hash. Observers of these tables are notified after the transaction ends.
  @Override
  public void clearAllTables() {
    // Fails when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction starts through the RoomDatabase rather than on _db directly, so that the
      // invalidation tracker takes part and sees the deletes when the transaction ends.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SipAccount`");
      _db.execSQL("DELETE FROM `AppModule`");
      _db.execSQL("DELETE FROM `CallRecords`");
      _db.execSQL("DELETE FROM `AppCalendar`");
      _db.execSQL("DELETE FROM `DialType`");
      _db.execSQL("DELETE FROM `BatchSms`");
      _db.execSQL("DELETE FROM `BatchSmsCount`");
      // Marks the seven deletes for commit. If any DELETE throws before this point, endTransaction
      // rolls all of them back and no table is left half-cleared.
      super.setTransactionSuccessful();
    } finally {
      // The finally block always ends the transaction and then runs the clean-up steps below, even
      // when a delete failed.
      super.endTransaction();
      // Runs a full WAL checkpoint so the deleted pages are written back to the main file. The
      // returned cursor is only needed for its side effect, so it is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller had an outer transaction open,
      // inTransaction is still true and the vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the list of type converter classes its implementation requires, as
  // reported by that implementation's static getRequiredConverters. Room uses this map to check
  // the converters supplied on the builder.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SipAccountDao.class, SipAccountDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AppModuleDao.class, AppModuleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CallRecordsDao.class, CallRecordsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AppCalendarDao.class, AppCalendarDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DialTypeDao.class, DialTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BatchSmsDao.class, BatchSmsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BatchSmsCountDao.class, BatchSmsCountDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set because this database declares no auto-migration specs.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns no auto-migrations, so any move to or from version 7 relies on migrations from the
  // configuration or on the destructive fallback.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  // Double-checked locking. The unlocked volatile read serves the common case, and the check is
  // repeated under the lock so that two threads racing on first use still create only one
  // SipAccountDao_Impl. All seven getters share the same lock on this instance.
  @Override
  public SipAccountDao getSipAccount() {
    if (_sipAccount != null) {
      return _sipAccount;
    } else {
      synchronized(this) {
        if(_sipAccount == null) {
          _sipAccount = new SipAccountDao_Impl(this);
        }
        return _sipAccount;
      }
    }
  }

  // Same lazy pattern as getSipAccount: the first caller builds an AppModuleDao_Impl bound to this
  // database, and later callers receive the cached instance.
  @Override
  public AppModuleDao getAppModule() {
    if (_appModule != null) {
      return _appModule;
    } else {
      synchronized(this) {
        if(_appModule == null) {
          _appModule = new AppModuleDao_Impl(this);
        }
        return _appModule;
      }
    }
  }

  // Same lazy pattern: it builds CallRecordsDao_Impl once under the shared lock and returns the
  // cached instance after that.
  @Override
  public CallRecordsDao getCallRecords() {
    if (_callRecords != null) {
      return _callRecords;
    } else {
      synchronized(this) {
        if(_callRecords == null) {
          _callRecords = new CallRecordsDao_Impl(this);
        }
        return _callRecords;
      }
    }
  }

  // Same lazy pattern for the AppCalendar DAO, which is stored in the _calendar field.
  @Override
  public AppCalendarDao getCalendar() {
    if (_calendar != null) {
      return _calendar;
    } else {
      synchronized(this) {
        if(_calendar == null) {
          _calendar = new AppCalendarDao_Impl(this);
        }
        return _calendar;
      }
    }
  }

  // Same lazy pattern: it builds DialTypeDao_Impl once and returns the cached instance after that.
  @Override
  public DialTypeDao getDialType() {
    if (_dialType != null) {
      return _dialType;
    } else {
      synchronized(this) {
        if(_dialType == null) {
          _dialType = new DialTypeDao_Impl(this);
        }
        return _dialType;
      }
    }
  }

  // Same lazy pattern: it builds BatchSmsDao_Impl once and returns the cached instance after that.
  @Override
  public BatchSmsDao getBatchSms() {
    if (_batchSms != null) {
      return _batchSms;
    } else {
      synchronized(this) {
        if(_batchSms == null) {
          _batchSms = new BatchSmsDao_Impl(this);
        }
        return _batchSms;
      }
    }
  }

  // Same lazy pattern: it builds BatchSmsCountDao_Impl once and returns the cached instance after
  // that.
  @Override
  public BatchSmsCountDao getBatchSmsCount() {
    if (_batchSmsCount != null) {
      return _batchSmsCount;
    } else {
      synchronized(this) {
        if(_batchSmsCount == null) {
          _batchSmsCount = new BatchSmsCountDao_Impl(this);
        }
        return _batchSmsCount;
      }
    }
  }
}
