/*
 * Maps DialType objects to rows of the DialType table and back; the table has a task_tag key and a
 * msg text column. The constructor builds three statement adapters over the shared RoomDatabase:
 * insert-or-replace, delete by task_tag, and update by task_tag. Each write method wraps one
 * adapter call in its own transaction, so a batch either commits whole or rolls back. Reads go
 * through DBUtil.query and rebuild DialType from cursor columns. The keyed lookup uses fixed,
 * required column positions; caller-built queries use the name-based converter, which tolerates
 * missing columns.
 */
package com.belvavio.apps.data.room.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belvavio.apps.data.room.db.table.DialType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DialTypeDao_Impl implements DialTypeDao {
  /**
   * Database shared by all three adapters and every query; every transaction below begins and ends
   * on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DialType> __insertionAdapterOfDialType;

  private final EntityDeletionOrUpdateAdapter<DialType> __deletionAdapterOfDialType;

  private final EntityDeletionOrUpdateAdapter<DialType> __updateAdapterOfDialType;

  public DialTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDialType = new EntityInsertionAdapter<DialType>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, inserting a task_tag that already exists replaces that row instead of
        // failing on the key, so insert also acts as an upsert.
        return "INSERT OR REPLACE INTO `DialType` (`task_tag`,`msg`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DialType value) {
        // Placeholders are 1-based: position 1 is task_tag and 2 is msg, matching the column list
        // above. A null field binds SQL NULL.
        if (value.getTask_tag() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getTask_tag());
        }
        if (value.getMsg() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMsg());
        }
      }
    };
    this.__deletionAdapterOfDialType = new EntityDeletionOrUpdateAdapter<DialType>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DialType` WHERE `task_tag` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DialType value) {
        // A null task_tag binds NULL, and because `= NULL` is never true in SQL, such an entity
        // deletes no row.
        if (value.getTask_tag() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getTask_tag());
        }
      }
    };
    this.__updateAdapterOfDialType = new EntityDeletionOrUpdateAdapter<DialType>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint error aborts this statement and is thrown to the caller.
        // There it skips setTransactionSuccessful, so the outer transaction rolls back as well.
        return "UPDATE OR ABORT `DialType` SET `task_tag` = ?,`msg` = ? WHERE `task_tag` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DialType value) {
        if (value.getTask_tag() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getTask_tag());
        }
        if (value.getMsg() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMsg());
        }
        // The third placeholder is the WHERE key and reuses task_tag. Update can therefore change
        // msg but never move a row to another key.
        if (value.getTask_tag() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTask_tag());
        }
      }
    };
  }

  /**
   * Builds a DialType from the current cursor row by looking up columns by name, so it copes with
   * any projection. A column missing from the query (index -1) or holding NULL yields a null
   * field. For a row with task_tag 7 and no msg column, it returns DialType(7, null).
   */
  private DialType __entityCursorConverter_comYhhlAppsDataRoomDbTableDialType(Cursor cursor) {
    final int _cursorIndexOfTaskTag = cursor.getColumnIndex("task_tag");
    final int _cursorIndexOfMsg = cursor.getColumnIndex("msg");
    final DialType _result;
    final Long _tmpTask_tag;
    if (_cursorIndexOfTaskTag == -1) {
      _tmpTask_tag = null;
    } else {
      if (cursor.isNull(_cursorIndexOfTaskTag)) {
        _tmpTask_tag = null;
      } else {
        _tmpTask_tag = cursor.getLong(_cursorIndexOfTaskTag);
      }
    }
    final String _tmpMsg;
    if (_cursorIndexOfMsg == -1) {
      _tmpMsg = null;
    } else {
      if (cursor.isNull(_cursorIndexOfMsg)) {
        _tmpMsg = null;
      } else {
        _tmpMsg = cursor.getString(_cursorIndexOfMsg);
      }
    }
    _result = new DialType(_tmpTask_tag,_tmpMsg);
    return _result;
  }

  /**
   * Lists the type converters this DAO needs: none, since both columns map straight to Long and
   * String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final DialType dialType) {
    // Refuses to run inside a suspending transaction, then opens a blocking one. Because
    // endTransaction sits in finally, it always runs, and it commits only if
    // setTransactionSuccessful was reached.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDialType.insert(dialType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<DialType> dialTypes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All elements share one transaction, so a failure on any element also rolls back the ones
      // already inserted.
      __insertionAdapterOfDialType.insert(dialTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DialType dialType) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDialType.handle(dialType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteList(final List<DialType> dialTypes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete by task_tag once per element inside the single transaction; the
      // affected-row count handleMultiple returns is discarded.
      __deletionAdapterOfDialType.handleMultiple(dialTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSome(final DialType... taskNames) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same as deleteList but takes varargs. An empty array deletes nothing, though it still
      // opens and commits a transaction.
      __deletionAdapterOfDialType.handleMultiple(taskNames);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DialType dialType) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDialType.handle(dialType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DialType queryDialType(final int key) {
    // Fetches one row by tag, with the int key widened to long when bound. Returns null when
    // nothing matches and only the first row if several do.
    final String _sql = "select * from DialType WHERE task_tag = ?";
    // Pooled statement with one argument slot; the finally block closes the cursor and then
    // releases the statement back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, key);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Both columns are required here: getColumnIndexOrThrow throws if the result lacks either
      // one, unlike the tolerant converter used by queryList.
      final int _cursorIndexOfTaskTag = CursorUtil.getColumnIndexOrThrow(_cursor, "task_tag");
      final int _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
      final DialType _result;
      if(_cursor.moveToFirst()) {
        final Long _tmpTask_tag;
        if (_cursor.isNull(_cursorIndexOfTaskTag)) {
          _tmpTask_tag = null;
        } else {
          _tmpTask_tag = _cursor.getLong(_cursorIndexOfTaskTag);
        }
        final String _tmpMsg;
        if (_cursor.isNull(_cursorIndexOfMsg)) {
          _tmpMsg = null;
        } else {
          _tmpMsg = _cursor.getString(_cursorIndexOfMsg);
        }
        _result = new DialType(_tmpTask_tag,_tmpMsg);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DialType> queryList(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      // getCount presizes the list. Rows are converted by column name, so partial projections
      // still map, and an empty result gives an empty list, never null.
      final List<DialType> list = new ArrayList<DialType>(cursor.getCount());
      while (cursor.moveToNext()) {
        final DialType item = __entityCursorConverter_comYhhlAppsDataRoomDbTableDialType(cursor);
        list.add(item);
      }
      return list;
    } finally {
      cursor.close();
    }
  }
}
