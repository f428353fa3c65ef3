/*
 * Stores and reads BatchSmsCount rows in the `BatchSmsCount` table through a Room database. Three
 * prebuilt statement adapters handle insert, delete and update, and the write methods wrap each
 * adapter call in a database transaction. The two list queries split rows by `type` (equal to 2 or
 * not) and return the 20 highest ids. The single lookup selects by `group`. The raw-query method
 * maps whatever columns the caller's query returns. All methods run synchronously on the calling
 * thread and share the one RoomDatabase passed to the constructor.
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

import com.belvavio.apps.data.room.db.table.BatchSmsCount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each method maps between BatchSmsCount objects and the eight table columns: id, group, success,
 * fail, count, sendTime, addTime and type.
 */
@SuppressWarnings("unchecked")
public final class BatchSmsCountDao_Impl implements BatchSmsCountDao {
  /**
   * Database that every adapter and query in this class runs against. The constructor sets it and
   * it is never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement used by insert and insertAll.
   */
  private final EntityInsertionAdapter<BatchSmsCount> __insertionAdapterOfBatchSmsCount;

  /**
   * Deletes rows by id; used by delete, deleteSome and deleteList.
   */
  private final EntityDeletionOrUpdateAdapter<BatchSmsCount> __deletionAdapterOfBatchSmsCount;

  /**
   * Rewrites every column of the row whose id matches the entity's id; used by update.
   */
  private final EntityDeletionOrUpdateAdapter<BatchSmsCount> __updateAdapterOfBatchSmsCount;

  public BatchSmsCountDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBatchSmsCount = new EntityInsertionAdapter<BatchSmsCount>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so an entity whose id was never set gets a
        // database-assigned key, while an id such as 7 is written as 7. Under OR REPLACE, a row
        // that conflicts on a key is removed and replaced instead of failing the insert.
        return "INSERT OR REPLACE INTO `BatchSmsCount` (`id`,`group`,`success`,`fail`,`count`,`sendTime`,`addTime`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BatchSmsCount value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getGroup());
        statement.bindLong(3, value.getSuccess());
        statement.bindLong(4, value.getFail());
        statement.bindLong(5, value.getCount());
        // sendTime and addTime are nullable boxed values, so a null is bound as SQL NULL rather
        // than being unboxed, which would throw.
        if (value.getSendTime() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.getSendTime());
        }
        if (value.getAddTime() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, value.getAddTime());
        }
        statement.bindLong(8, value.getType());
      }
    };
    this.__deletionAdapterOfBatchSmsCount = new EntityDeletionOrUpdateAdapter<BatchSmsCount>(__db) {
      @Override
      public String createQuery() {
        // Only the id is compared, so the entity's other fields do not affect which row is
        // removed.
        return "DELETE FROM `BatchSmsCount` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BatchSmsCount value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfBatchSmsCount = new EntityDeletionOrUpdateAdapter<BatchSmsCount>(__db) {
      @Override
      public String createQuery() {
        // The ninth placeholder repeats the id for the WHERE clause, so the row is found by its
        // current id. An entity whose id matches no row changes nothing, and a constraint
        // violation aborts the statement.
        return "UPDATE OR ABORT `BatchSmsCount` SET `id` = ?,`group` = ?,`success` = ?,`fail` = ?,`count` = ?,`sendTime` = ?,`addTime` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BatchSmsCount value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getGroup());
        statement.bindLong(3, value.getSuccess());
        statement.bindLong(4, value.getFail());
        statement.bindLong(5, value.getCount());
        if (value.getSendTime() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.getSendTime());
        }
        if (value.getAddTime() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, value.getAddTime());
        }
        statement.bindLong(8, value.getType());
        // Placeholder 9 takes the id a second time, for the WHERE match.
        statement.bindLong(9, value.getId());
      }
    };
  }

  @Override
  public void insert(final BatchSmsCount batchSmsCount) {
    // Room checks that this blocking call is not made from inside a suspending transaction before
    // any work starts.
    __db.assertNotSuspendingTransaction();
    // The write runs inside a transaction. setTransactionSuccessful is reached only if the adapter
    // call returns normally, so an exception makes endTransaction roll the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBatchSmsCount.insert(batchSmsCount);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<BatchSmsCount> batchSmsCounts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so a failure on any element rolls back the
      // rows already inserted from the same list.
      __insertionAdapterOfBatchSmsCount.insert(batchSmsCounts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final BatchSmsCount batchSmsCount) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row whose id matches is removed; the same commit-or-rollback pattern as insert
      // applies.
      __deletionAdapterOfBatchSmsCount.handle(batchSmsCount);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSome(final BatchSmsCount... batchSmsCounts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities in the varargs array are deleted under one transaction, so either every
      // matching row goes or none does.
      __deletionAdapterOfBatchSmsCount.handleMultiple(batchSmsCounts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteList(final List<BatchSmsCount> batchSmsCounts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same as deleteSome, but taking a List.
      __deletionAdapterOfBatchSmsCount.handleMultiple(batchSmsCounts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final BatchSmsCount batchSmsCount) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Committed only when the UPDATE completes without an exception.
      __updateAdapterOfBatchSmsCount.handle(batchSmsCount);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<BatchSmsCount> getBatchSmsAddList() {
    // Returns at most 20 rows with type 2, newest id first. For example, with ids 1 to 30 all of
    // type 2, the list runs 30 down to 11.
    final String _sql = "select * from BatchSmsCount where type = 2 order by id desc limit 20";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs without a cancellation signal. The cursor is read directly rather than
    // copied, so it must be closed in the finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, and the lookup throws if a column is absent
      // from the result, so a schema mismatch fails fast instead of reading the wrong column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
      final int _cursorIndexOfSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "success");
      final int _cursorIndexOfFail = CursorUtil.getColumnIndexOrThrow(_cursor, "fail");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      // Sized to the cursor's row count, which the LIMIT keeps at 20 or fewer.
      final List<BatchSmsCount> _result = new ArrayList<BatchSmsCount>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        BatchSmsCount _item;
        _item = new BatchSmsCount();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setGroup(_cursor.getLong(_cursorIndexOfGroup));
        _item.setSuccess(_cursor.getInt(_cursorIndexOfSuccess));
        _item.setFail(_cursor.getInt(_cursorIndexOfFail));
        _item.setCount(_cursor.getInt(_cursorIndexOfCount));
        // A NULL column becomes a null field; calling getLong on it would yield 0 and lose the
        // distinction.
        if (_cursor.isNull(_cursorIndexOfSendTime)) {
          _item.setSendTime(null);
        } else {
          _item.setSendTime(_cursor.getLong(_cursorIndexOfSendTime));
        }
        if (_cursor.isNull(_cursorIndexOfAddTime)) {
          _item.setAddTime(null);
        } else {
          _item.setAddTime(_cursor.getLong(_cursorIndexOfAddTime));
        }
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement happen even when mapping throws, so
      // neither leaks.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BatchSmsCount> getBatchSmsCountList() {
    // Complements getBatchSmsAddList: it takes the 20 highest-id rows whose type is anything other
    // than 2.
    final String _sql = "select * from BatchSmsCount where type <> 2 order by id desc limit 20";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
      final int _cursorIndexOfSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "success");
      final int _cursorIndexOfFail = CursorUtil.getColumnIndexOrThrow(_cursor, "fail");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final List<BatchSmsCount> _result = new ArrayList<BatchSmsCount>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        BatchSmsCount _item;
        _item = new BatchSmsCount();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setGroup(_cursor.getLong(_cursorIndexOfGroup));
        _item.setSuccess(_cursor.getInt(_cursorIndexOfSuccess));
        _item.setFail(_cursor.getInt(_cursorIndexOfFail));
        _item.setCount(_cursor.getInt(_cursorIndexOfCount));
        if (_cursor.isNull(_cursorIndexOfSendTime)) {
          _item.setSendTime(null);
        } else {
          _item.setSendTime(_cursor.getLong(_cursorIndexOfSendTime));
        }
        if (_cursor.isNull(_cursorIndexOfAddTime)) {
          _item.setAddTime(null);
        } else {
          _item.setAddTime(_cursor.getLong(_cursorIndexOfAddTime));
        }
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BatchSmsCount getBatchSmsCount(final long group) {
    // group is quoted with backticks because GROUP is an SQL keyword.
    final String _sql = "select * from BatchSmsCount where `group` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The caller's group value fills the single placeholder, which is argument index 1 in SQLite's
    // 1-based binding.
    _statement.bindLong(_argIndex, group);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
      final int _cursorIndexOfSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "success");
      final int _cursorIndexOfFail = CursorUtil.getColumnIndexOrThrow(_cursor, "fail");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final BatchSmsCount _result;
      // Only the first row is mapped. With no ORDER BY, which of several rows sharing a group
      // comes first is not fixed, and no match yields null.
      if(_cursor.moveToFirst()) {
        _result = new BatchSmsCount();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setGroup(_cursor.getLong(_cursorIndexOfGroup));
        _result.setSuccess(_cursor.getInt(_cursorIndexOfSuccess));
        _result.setFail(_cursor.getInt(_cursorIndexOfFail));
        _result.setCount(_cursor.getInt(_cursorIndexOfCount));
        if (_cursor.isNull(_cursorIndexOfSendTime)) {
          _result.setSendTime(null);
        } else {
          _result.setSendTime(_cursor.getLong(_cursorIndexOfSendTime));
        }
        if (_cursor.isNull(_cursorIndexOfAddTime)) {
          _result.setAddTime(null);
        } else {
          _result.setAddTime(_cursor.getLong(_cursorIndexOfAddTime));
        }
        _result.setType(_cursor.getInt(_cursorIndexOfType));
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
  public List<BatchSmsCount> queryList(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<BatchSmsCount> _result = new ArrayList<BatchSmsCount>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BatchSmsCount _item;
        // Uses the lenient converter below, so a query that selects only some columns still yields
        // entities.
        _item = __entityCursorConverter_comYhhlAppsDataRoomDbTableBatchSmsCount(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * This DAO needs no type converters, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Maps the current cursor row without throwing on absent columns. Each getColumnIndex result of
   * -1 skips that setter, leaving the field at whatever the no-argument BatchSmsCount constructor
   * set.
   */
  private BatchSmsCount __entityCursorConverter_comYhhlAppsDataRoomDbTableBatchSmsCount(
      final Cursor cursor) {
    final BatchSmsCount entity = new BatchSmsCount();
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfGroup = cursor.getColumnIndex("group");
    final int _cursorIndexOfSuccess = cursor.getColumnIndex("success");
    final int _cursorIndexOfFail = cursor.getColumnIndex("fail");
    final int _cursorIndexOfCount = cursor.getColumnIndex("count");
    final int _cursorIndexOfSendTime = cursor.getColumnIndex("sendTime");
    final int _cursorIndexOfAddTime = cursor.getColumnIndex("addTime");
    final int _cursorIndexOfType = cursor.getColumnIndex("type");
    if (_cursorIndexOfId != -1) {
      entity.setId(cursor.getLong(_cursorIndexOfId));
    }
    if (_cursorIndexOfGroup != -1) {
      entity.setGroup(cursor.getLong(_cursorIndexOfGroup));
    }
    if (_cursorIndexOfSuccess != -1) {
      entity.setSuccess(cursor.getInt(_cursorIndexOfSuccess));
    }
    if (_cursorIndexOfFail != -1) {
      entity.setFail(cursor.getInt(_cursorIndexOfFail));
    }
    if (_cursorIndexOfCount != -1) {
      entity.setCount(cursor.getInt(_cursorIndexOfCount));
    }
    if (_cursorIndexOfSendTime != -1) {
      // When the column is present but holds NULL, the field is set to null instead of 0.
      entity.setSendTime(cursor.isNull(_cursorIndexOfSendTime) ? null : cursor.getLong(_cursorIndexOfSendTime));
    }
    if (_cursorIndexOfAddTime != -1) {
      entity.setAddTime(cursor.isNull(_cursorIndexOfAddTime) ? null : cursor.getLong(_cursorIndexOfAddTime));
    }
    if (_cursorIndexOfType != -1) {
      entity.setType(cursor.getInt(_cursorIndexOfType));
    }
    return entity;
  }
}
