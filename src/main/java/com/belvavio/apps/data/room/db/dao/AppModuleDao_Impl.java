/*
 * Implements the AppModuleDao interface on top of a RoomDatabase, storing AppModule and
 * AppModulePojoWeb objects in the single AppModule table and reading rows back as AppModule
 * objects. The constructor builds one reusable adapter for each write shape: a full 12-column
 * insert and update, an 11-column insert and update that leave out hasRedDisplay, a delete by id,
 * and a shared statement that sets hasRedDisplay. Write methods run these inside a transaction
 * that commits only if no exception escapes. Read methods bind their arguments into SQL, run it
 * through DBUtil.query, and copy each cursor row field by field into a new AppModule, closing the
 * cursor in a finally block. Each overridden method first asserts that it is not running inside a
 * suspending transaction.
 */
package com.belvavio.apps.data.room.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belvavio.apps.data.room.db.table.AppModule;
import com.belvavio.apps.data.room.db.table.pojo.AppModulePojoWeb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds no per-call state: the database handle and the adapters are created once in the
 * constructor, and every method reuses them.
 */
public final class AppModuleDao_Impl implements AppModuleDao {
  /**
   * Handle through which every method begins and ends transactions, compiles statements and runs
   * queries.
   */
  private final RoomDatabase __db;

  /**
   * Writes all 12 columns. INSERT OR REPLACE means a row whose id already exists is deleted and
   * the new row is inserted in its place, so insert doubles as an overwrite.
   */
  private final EntityInsertionAdapter<AppModule> __insertionAdapterOfAppModule;

  /**
   * Writes 11 columns and leaves out hasRedDisplay. Because REPLACE deletes the old row before
   * inserting, replacing an existing id gives hasRedDisplay the column default instead of keeping
   * the previous value.
   */
  private final EntityInsertionAdapter<AppModulePojoWeb> __insertionAdapterOfAppModulePojoWeb;

  /**
   * Matches rows by id alone; every other field of the passed AppModule is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<AppModule> __deletionAdapterOfAppModule;

  /**
   * Rewrites all 12 columns of the row whose id equals the entity's id. Under OR ABORT, a
   * constraint violation stops the statement and throws.
   */
  private final EntityDeletionOrUpdateAdapter<AppModule> __updateAdapterOfAppModule;

  /**
   * Rewrites 11 columns. Unlike the matching insert adapter, an UPDATE leaves hasRedDisplay
   * unchanged, because that column is not in its SET list.
   */
  private final EntityDeletionOrUpdateAdapter<AppModulePojoWeb> __updateAdapterOfAppModulePojoWeb;

  /**
   * Compiled once and handed out through acquire/release, so upRedDisplay does not compile its SQL
   * on every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpRedDisplay;

  public AppModuleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppModule = new EntityInsertionAdapter<AppModule>(__db) {
      @Override
      public String createQuery() {
        // The placeholder positions follow this column list, and bind below must fill positions 1
        // to 12 in the same order.
        return "INSERT OR REPLACE INTO `AppModule` (`id`,`name`,`logo`,`type`,`group`,`nativeNu`,`urlPath`,`urlParam`,`urlType`,`sum`,`hasRedPoint`,`hasRedDisplay`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // id, nativeNu and sum are bound without a null check. Every other field binds SQL NULL when
      // its getter returns null, so a null in the object is stored as a NULL column.
      @Override
      public void bind(SupportSQLiteStatement stmt, AppModule value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLogo());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getType());
        }
        if (value.getGroup() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGroup());
        }
        stmt.bindLong(6, value.getNativeNu());
        if (value.getUrlPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUrlPath());
        }
        if (value.getUrlParam() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrlParam());
        }
        if (value.getUrlType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getUrlType());
        }
        stmt.bindLong(10, value.getSum());
        if (value.getHasRedPoint() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getHasRedPoint());
        }
        if (value.getHasRedDisplay() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getHasRedDisplay());
        }
      }
    };
    // Used by the varargs insert(AppModulePojoWeb...), so web data can be saved without supplying
    // hasRedDisplay.
    this.__insertionAdapterOfAppModulePojoWeb = new EntityInsertionAdapter<AppModulePojoWeb>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `AppModule` (`id`,`name`,`logo`,`type`,`group`,`nativeNu`,`urlPath`,`urlParam`,`urlType`,`sum`,`hasRedPoint`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Unlike the AppModule adapter, nativeNu and sum are null-checked here too, so a web object
      // with a missing sum stores NULL rather than a number.
      @Override
      public void bind(SupportSQLiteStatement stmt, AppModulePojoWeb value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLogo());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getType());
        }
        if (value.getGroup() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGroup());
        }
        if (value.getNativeNu() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getNativeNu());
        }
        if (value.getUrlPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUrlPath());
        }
        if (value.getUrlParam() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrlParam());
        }
        if (value.getUrlType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getUrlType());
        }
        if (value.getSum() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getSum());
        }
        if (value.getHasRedPoint() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getHasRedPoint());
        }
      }
    };
    this.__deletionAdapterOfAppModule = new EntityDeletionOrUpdateAdapter<AppModule>(__db) {
      @Override
      public String createQuery() {
        // The single placeholder takes the entity's id; see bind below.
        return "DELETE FROM `AppModule` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppModule value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAppModule = new EntityDeletionOrUpdateAdapter<AppModule>(__db) {
      @Override
      public String createQuery() {
        // The 13th placeholder, in the WHERE clause, selects the row. The 1st placeholder rewrites
        // id itself.
        return "UPDATE OR ABORT `AppModule` SET `id` = ?,`name` = ?,`logo` = ?,`type` = ?,`group` = ?,`nativeNu` = ?,`urlPath` = ?,`urlParam` = ?,`urlType` = ?,`sum` = ?,`hasRedPoint` = ?,`hasRedDisplay` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppModule value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLogo());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getType());
        }
        if (value.getGroup() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGroup());
        }
        stmt.bindLong(6, value.getNativeNu());
        if (value.getUrlPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUrlPath());
        }
        if (value.getUrlParam() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrlParam());
        }
        if (value.getUrlType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getUrlType());
        }
        stmt.bindLong(10, value.getSum());
        if (value.getHasRedPoint() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getHasRedPoint());
        }
        if (value.getHasRedDisplay() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getHasRedDisplay());
        }
        // Binds the same id as position 1, so the row is located by its current id and its id
        // stays the same.
        stmt.bindLong(13, value.getId());
      }
    };
    this.__updateAdapterOfAppModulePojoWeb = new EntityDeletionOrUpdateAdapter<AppModulePojoWeb>(__db) {
      @Override
      public String createQuery() {
        // This has 11 SET placeholders plus the WHERE id, for 12 bindings in total, one fewer than
        // the full update.
        return "UPDATE OR ABORT `AppModule` SET `id` = ?,`name` = ?,`logo` = ?,`type` = ?,`group` = ?,`nativeNu` = ?,`urlPath` = ?,`urlParam` = ?,`urlType` = ?,`sum` = ?,`hasRedPoint` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppModulePojoWeb value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLogo());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getType());
        }
        if (value.getGroup() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGroup());
        }
        if (value.getNativeNu() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getNativeNu());
        }
        if (value.getUrlPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUrlPath());
        }
        if (value.getUrlParam() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrlParam());
        }
        if (value.getUrlType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getUrlType());
        }
        if (value.getSum() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getSum());
        }
        if (value.getHasRedPoint() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getHasRedPoint());
        }
        // The WHERE id is bound from the same object as position 1, so an object whose id matches
        // no row updates nothing.
        stmt.bindLong(12, value.getId());
      }
    };
    this.__preparedStmtOfUpRedDisplay = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Always writes the literal 1; no other value for hasRedDisplay can be set through this
        // statement.
        final String _query = "UPDATE AppModule set hasRedDisplay = 1 WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * setTransactionSuccessful runs only if the insert returns normally. If it throws,
   * endTransaction in finally rolls the insert back.
   */
  @Override
  public void insert(final AppModule appModule) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppModule.insert(appModule);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All objects are written in one transaction. If one fails, the ones already inserted in this
   * call are rolled back as well.
   */
  @Override
  public void insert(final AppModulePojoWeb... appModules) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppModulePojoWeb.insert(appModules);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The list form of the full-row insert. Like the varargs form, it commits the whole list or none
   * of it.
   */
  @Override
  public void insertAll(final List<AppModule> appModules) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppModule.insert(appModules);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The number of deleted rows is not returned, so deleting an AppModule whose id has no row
   * completes silently.
   */
  @Override
  public void delete(final AppModule appModule) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAppModule.handle(appModule);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple issues one DELETE by id for each list element inside the single transaction, so
   * a failure part way leaves the table unchanged.
   */
  @Override
  public void deleteList(final List<AppModule> listDeleteItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAppModule.handleMultiple(listDeleteItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every row whose id is not in the given array, keeping only the listed ids. For [3, 7]
   * the SQL becomes "DELETE FROM AppModule WHERE id NOT IN(?,?)" with 3 and 7 bound, so a row with
   * id 5 is removed. An empty array produces "NOT IN()", which SQLite treats as true for every
   * row, so the whole table is cleared.
   */
  @Override
  public void deleteList(final int[] nativeNuList) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM AppModule WHERE id NOT IN(");
    final int _inputSize = nativeNuList.length;
    // Appends exactly one "?" per element, separated by commas, so the number of placeholders
    // always equals nativeNuList.length.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled outside the transaction and fresh on each call, because its text
    // depends on the array length.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Binding starts at index 1 and follows array order, pairing each value with its own
    // placeholder.
    for (int _item : nativeNuList) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Only the execution is wrapped in the transaction; if the delete throws, endTransaction
    // leaves the table as it was.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The varargs form of deleteList(List): it deletes by each item's id in one transaction.
   */
  @Override
  public void deleteSome(final AppModule... item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAppModule.handleMultiple(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * If no row has the entity's id, nothing changes and no error is raised. A constraint failure
   * throws through OR ABORT, and the transaction is then ended without commit.
   */
  @Override
  public void update(final AppModule appModule) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAppModule.handle(appModule);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Each object updates its own row by id in one transaction. hasRedDisplay is never touched, so a
   * value set by upRedDisplay survives a web update.
   */
  @Override
  public void updatePojoWeb(final AppModulePojoWeb... appModulePojoWebs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAppModulePojoWeb.handleMultiple(appModulePojoWebs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets hasRedDisplay to 1 on the row with this id; an unknown id changes nothing. The shared
   * statement is bound on every call before use, so a value left from an earlier call is
   * overwritten.
   */
  @Override
  public void upRedDisplay(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpRedDisplay.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, inside finally, so the shared statement is returned for the
      // next caller even when execution throws.
      __preparedStmtOfUpRedDisplay.release(_stmt);
    }
  }

  /**
   * The argument, though named nativeNu, is bound against the id column. The method returns the
   * matching row, or null when none exists.
   */
  @Override
  public AppModule queryAddModule(final int nativeNu) {
    final String _sql = "select * from AppModule WHERE id = ?";
    // Acquired with one argument slot to match the single "?" in the SQL; it is returned to Room's
    // pool in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, nativeNu);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails fast if the table lacks one of the 12 columns. Compare the
      // cursor converter further down, which skips absent columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
      final int _cursorIndexOfNativeNu = CursorUtil.getColumnIndexOrThrow(_cursor, "nativeNu");
      final int _cursorIndexOfUrlPath = CursorUtil.getColumnIndexOrThrow(_cursor, "urlPath");
      final int _cursorIndexOfUrlParam = CursorUtil.getColumnIndexOrThrow(_cursor, "urlParam");
      final int _cursorIndexOfUrlType = CursorUtil.getColumnIndexOrThrow(_cursor, "urlType");
      final int _cursorIndexOfSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
      final int _cursorIndexOfHasRedPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRedPoint");
      final int _cursorIndexOfHasRedDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRedDisplay");
      final AppModule _result;
      // Only the first row is read. moveToFirst returns false on an empty result, which makes the
      // method return null instead of throwing.
      if (_cursor.moveToFirst()) {
        _result = new AppModule();
        // id is read with getInt and no isNull check, as are nativeNu and sum below. The nullable
        // Integer and String fields go through isNull first so that NULL stays null.
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.setName(null);
        } else {
          _result.setName(_cursor.getString(_cursorIndexOfName));
        }
        if (_cursor.isNull(_cursorIndexOfLogo)) {
          _result.setLogo(null);
        } else {
          _result.setLogo(_cursor.getString(_cursorIndexOfLogo));
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _result.setType(null);
        } else {
          _result.setType(_cursor.getInt(_cursorIndexOfType));
        }
        if (_cursor.isNull(_cursorIndexOfGroup)) {
          _result.setGroup(null);
        } else {
          _result.setGroup(_cursor.getString(_cursorIndexOfGroup));
        }
        _result.setNativeNu(_cursor.getInt(_cursorIndexOfNativeNu));
        if (_cursor.isNull(_cursorIndexOfUrlPath)) {
          _result.setUrlPath(null);
        } else {
          _result.setUrlPath(_cursor.getString(_cursorIndexOfUrlPath));
        }
        if (_cursor.isNull(_cursorIndexOfUrlParam)) {
          _result.setUrlParam(null);
        } else {
          _result.setUrlParam(_cursor.getString(_cursorIndexOfUrlParam));
        }
        if (_cursor.isNull(_cursorIndexOfUrlType)) {
          _result.setUrlType(null);
        } else {
          _result.setUrlType(_cursor.getInt(_cursorIndexOfUrlType));
        }
        _result.setSum(_cursor.getInt(_cursorIndexOfSum));
        if (_cursor.isNull(_cursorIndexOfHasRedPoint)) {
          _result.setHasRedPoint(null);
        } else {
          _result.setHasRedPoint(_cursor.getInt(_cursorIndexOfHasRedPoint));
        }
        if (_cursor.isNull(_cursorIndexOfHasRedDisplay)) {
          _result.setHasRedDisplay(null);
        } else {
          _result.setHasRedDisplay(_cursor.getInt(_cursorIndexOfHasRedDisplay));
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows whose id is neither 55 nor 81 and whose nativeNu is not in the array, ordered by
   * id ascending. For [2, 5] the SQL ends "nativeNu NOT IN(?,?) order by id asc" with 2 and 5
   * bound. An empty array gives "NOT IN()", which is true for every row, so only the fixed id
   * filter applies.
   */
  @Override
  public List<AppModule> queryAddModuleList(final int[] muduleList) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from AppModule WHERE id NOT IN(55,81) AND nativeNu NOT IN(");
    final int _inputSize = muduleList.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" order by id asc");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the placeholder count, because the SQL contains no fixed
    // placeholders besides the array ones.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Values are bound in array order, starting at index 1.
    for (int _item : muduleList) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
      final int _cursorIndexOfNativeNu = CursorUtil.getColumnIndexOrThrow(_cursor, "nativeNu");
      final int _cursorIndexOfUrlPath = CursorUtil.getColumnIndexOrThrow(_cursor, "urlPath");
      final int _cursorIndexOfUrlParam = CursorUtil.getColumnIndexOrThrow(_cursor, "urlParam");
      final int _cursorIndexOfUrlType = CursorUtil.getColumnIndexOrThrow(_cursor, "urlType");
      final int _cursorIndexOfSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
      final int _cursorIndexOfHasRedPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRedPoint");
      final int _cursorIndexOfHasRedDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRedDisplay");
      // Presized from the cursor's row count, so the list does not grow while rows are added.
      final List<AppModule> _result = new ArrayList<AppModule>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits every row once and yields an
      // empty list when nothing matches.
      while(_cursor.moveToNext()) {
        final AppModule _item_1;
        _item_1 = new AppModule();
        _item_1.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item_1.setName(null);
        } else {
          _item_1.setName(_cursor.getString(_cursorIndexOfName));
        }
        if (_cursor.isNull(_cursorIndexOfLogo)) {
          _item_1.setLogo(null);
        } else {
          _item_1.setLogo(_cursor.getString(_cursorIndexOfLogo));
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item_1.setType(null);
        } else {
          _item_1.setType(_cursor.getInt(_cursorIndexOfType));
        }
        if (_cursor.isNull(_cursorIndexOfGroup)) {
          _item_1.setGroup(null);
        } else {
          _item_1.setGroup(_cursor.getString(_cursorIndexOfGroup));
        }
        _item_1.setNativeNu(_cursor.getInt(_cursorIndexOfNativeNu));
        if (_cursor.isNull(_cursorIndexOfUrlPath)) {
          _item_1.setUrlPath(null);
        } else {
          _item_1.setUrlPath(_cursor.getString(_cursorIndexOfUrlPath));
        }
        if (_cursor.isNull(_cursorIndexOfUrlParam)) {
          _item_1.setUrlParam(null);
        } else {
          _item_1.setUrlParam(_cursor.getString(_cursorIndexOfUrlParam));
        }
        if (_cursor.isNull(_cursorIndexOfUrlType)) {
          _item_1.setUrlType(null);
        } else {
          _item_1.setUrlType(_cursor.getInt(_cursorIndexOfUrlType));
        }
        _item_1.setSum(_cursor.getInt(_cursorIndexOfSum));
        if (_cursor.isNull(_cursorIndexOfHasRedPoint)) {
          _item_1.setHasRedPoint(null);
        } else {
          _item_1.setHasRedPoint(_cursor.getInt(_cursorIndexOfHasRedPoint));
        }
        if (_cursor.isNull(_cursorIndexOfHasRedDisplay)) {
          _item_1.setHasRedDisplay(null);
        } else {
          _item_1.setHasRedDisplay(_cursor.getInt(_cursorIndexOfHasRedDisplay));
        }
        // Each row produces a new AppModule; no object is shared between rows.
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns only the rows with id 55 or 81, ascending by id. This is exactly the set that
   * queryAddModuleList always leaves out. It returns an empty list when neither id is stored.
   */
  @Override
  public List<AppModule> getAppModuleReport() {
    final String _sql = "select * from AppModule WHERE id IN(55,81) order by id asc";
    // Zero argument slots, because the id values are written into the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
      final int _cursorIndexOfNativeNu = CursorUtil.getColumnIndexOrThrow(_cursor, "nativeNu");
      final int _cursorIndexOfUrlPath = CursorUtil.getColumnIndexOrThrow(_cursor, "urlPath");
      final int _cursorIndexOfUrlParam = CursorUtil.getColumnIndexOrThrow(_cursor, "urlParam");
      final int _cursorIndexOfUrlType = CursorUtil.getColumnIndexOrThrow(_cursor, "urlType");
      final int _cursorIndexOfSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
      final int _cursorIndexOfHasRedPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRedPoint");
      final int _cursorIndexOfHasRedDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRedDisplay");
      // Presized to the cursor count; the loop below fills it in id order, as the ORDER BY clause
      // sets.
      final List<AppModule> _result = new ArrayList<AppModule>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppModule _item;
        _item = new AppModule();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.setName(null);
        } else {
          _item.setName(_cursor.getString(_cursorIndexOfName));
        }
        if (_cursor.isNull(_cursorIndexOfLogo)) {
          _item.setLogo(null);
        } else {
          _item.setLogo(_cursor.getString(_cursorIndexOfLogo));
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.setType(null);
        } else {
          _item.setType(_cursor.getInt(_cursorIndexOfType));
        }
        if (_cursor.isNull(_cursorIndexOfGroup)) {
          _item.setGroup(null);
        } else {
          _item.setGroup(_cursor.getString(_cursorIndexOfGroup));
        }
        _item.setNativeNu(_cursor.getInt(_cursorIndexOfNativeNu));
        if (_cursor.isNull(_cursorIndexOfUrlPath)) {
          _item.setUrlPath(null);
        } else {
          _item.setUrlPath(_cursor.getString(_cursorIndexOfUrlPath));
        }
        if (_cursor.isNull(_cursorIndexOfUrlParam)) {
          _item.setUrlParam(null);
        } else {
          _item.setUrlParam(_cursor.getString(_cursorIndexOfUrlParam));
        }
        if (_cursor.isNull(_cursorIndexOfUrlType)) {
          _item.setUrlType(null);
        } else {
          _item.setUrlType(_cursor.getInt(_cursorIndexOfUrlType));
        }
        _item.setSum(_cursor.getInt(_cursorIndexOfSum));
        if (_cursor.isNull(_cursorIndexOfHasRedPoint)) {
          _item.setHasRedPoint(null);
        } else {
          _item.setHasRedPoint(_cursor.getInt(_cursorIndexOfHasRedPoint));
        }
        if (_cursor.isNull(_cursorIndexOfHasRedDisplay)) {
          _item.setHasRedDisplay(null);
        } else {
          _item.setHasRedDisplay(_cursor.getInt(_cursorIndexOfHasRedDisplay));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs a query supplied by the caller and maps each row with the tolerant converter below, so
   * the query may select any subset of the AppModule columns. The cursor is closed here, but the
   * query object is not released; the caller still holds it.
   */
  @Override
  public List<AppModule> queryList(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<AppModule> _result = new ArrayList<AppModule>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppModule _item;
        // The converter is called once per row and looks up the column indexes again each time.
        _item = __entityCursorConverter_comYhhlAppsDataRoomDbTableAppModule(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Builds one AppModule from the cursor's current row without moving the cursor. getColumnIndex
   * returns -1 for a column the query did not select. Each field is set only when its column is
   * present, so an unselected column leaves that field at whatever a new AppModule holds.
   */
  private AppModule __entityCursorConverter_comYhhlAppsDataRoomDbTableAppModule(
      final Cursor cursor) {
    final AppModule _entity;
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfLogo = cursor.getColumnIndex("logo");
    final int _cursorIndexOfType = cursor.getColumnIndex("type");
    final int _cursorIndexOfGroup = cursor.getColumnIndex("group");
    final int _cursorIndexOfNativeNu = cursor.getColumnIndex("nativeNu");
    final int _cursorIndexOfUrlPath = cursor.getColumnIndex("urlPath");
    final int _cursorIndexOfUrlParam = cursor.getColumnIndex("urlParam");
    final int _cursorIndexOfUrlType = cursor.getColumnIndex("urlType");
    final int _cursorIndexOfSum = cursor.getColumnIndex("sum");
    final int _cursorIndexOfHasRedPoint = cursor.getColumnIndex("hasRedPoint");
    final int _cursorIndexOfHasRedDisplay = cursor.getColumnIndex("hasRedDisplay");
    _entity = new com.belvavio.apps.data.room.db.table.AppModule();
    // The -1 check lets a query such as "select name from AppModule" map without throwing; id then
    // keeps its initial value.
    if (_cursorIndexOfId != -1) {
      final int _tmpId;
      _tmpId = cursor.getInt(_cursorIndexOfId);
      _entity.setId(_tmpId);
    }
    if (_cursorIndexOfName != -1) {
      final String _tmpName;
      if (cursor.isNull(_cursorIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = cursor.getString(_cursorIndexOfName);
      }
      _entity.setName(_tmpName);
    }
    if (_cursorIndexOfLogo != -1) {
      final String _tmpLogo;
      if (cursor.isNull(_cursorIndexOfLogo)) {
        _tmpLogo = null;
      } else {
        _tmpLogo = cursor.getString(_cursorIndexOfLogo);
      }
      _entity.setLogo(_tmpLogo);
    }
    // Integer fields keep NULL as null. The int fields id, nativeNu and sum have no such branch
    // and take the value getInt returns.
    if (_cursorIndexOfType != -1) {
      final Integer _tmpType;
      if (cursor.isNull(_cursorIndexOfType)) {
        _tmpType = null;
      } else {
        _tmpType = cursor.getInt(_cursorIndexOfType);
      }
      _entity.setType(_tmpType);
    }
    if (_cursorIndexOfGroup != -1) {
      final String _tmpGroup;
      if (cursor.isNull(_cursorIndexOfGroup)) {
        _tmpGroup = null;
      } else {
        _tmpGroup = cursor.getString(_cursorIndexOfGroup);
      }
      _entity.setGroup(_tmpGroup);
    }
    // nativeNu is read without an isNull check, unlike the nullable Integer columns.
    if (_cursorIndexOfNativeNu != -1) {
      final int _tmpNativeNu;
      _tmpNativeNu = cursor.getInt(_cursorIndexOfNativeNu);
      _entity.setNativeNu(_tmpNativeNu);
    }
    if (_cursorIndexOfUrlPath != -1) {
      final String _tmpUrlPath;
      if (cursor.isNull(_cursorIndexOfUrlPath)) {
        _tmpUrlPath = null;
      } else {
        _tmpUrlPath = cursor.getString(_cursorIndexOfUrlPath);
      }
      _entity.setUrlPath(_tmpUrlPath);
    }
    if (_cursorIndexOfUrlParam != -1) {
      final String _tmpUrlParam;
      if (cursor.isNull(_cursorIndexOfUrlParam)) {
        _tmpUrlParam = null;
      } else {
        _tmpUrlParam = cursor.getString(_cursorIndexOfUrlParam);
      }
      _entity.setUrlParam(_tmpUrlParam);
    }
    if (_cursorIndexOfUrlType != -1) {
      final Integer _tmpUrlType;
      if (cursor.isNull(_cursorIndexOfUrlType)) {
        _tmpUrlType = null;
      } else {
        _tmpUrlType = cursor.getInt(_cursorIndexOfUrlType);
      }
      _entity.setUrlType(_tmpUrlType);
    }
    // sum, like nativeNu, is read straight into an int with no isNull check.
    if (_cursorIndexOfSum != -1) {
      final int _tmpSum;
      _tmpSum = cursor.getInt(_cursorIndexOfSum);
      _entity.setSum(_tmpSum);
    }
    if (_cursorIndexOfHasRedPoint != -1) {
      final Integer _tmpHasRedPoint;
      if (cursor.isNull(_cursorIndexOfHasRedPoint)) {
        _tmpHasRedPoint = null;
      } else {
        _tmpHasRedPoint = cursor.getInt(_cursorIndexOfHasRedPoint);
      }
      _entity.setHasRedPoint(_tmpHasRedPoint);
    }
    // This is the only column the 11-column web adapters never write. It is still read here
    // whenever the query selects it.
    if (_cursorIndexOfHasRedDisplay != -1) {
      final Integer _tmpHasRedDisplay;
      if (cursor.isNull(_cursorIndexOfHasRedDisplay)) {
        _tmpHasRedDisplay = null;
      } else {
        _tmpHasRedDisplay = cursor.getInt(_cursorIndexOfHasRedDisplay);
      }
      _entity.setHasRedDisplay(_tmpHasRedDisplay);
    }
    return _entity;
  }

  /**
   * Returns an empty list: every column maps directly to a String or an integer type, so no type
   * converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
