/*
 * Implements BatchSmsDao on a RoomDatabase, mapping BatchSms objects to the seventeen-column
 * `BatchSms` table. Writes go through three entity adapters and one shared statement, all built
 * once in the constructor. Each write method wraps its work in its own transaction, so a failure
 * part way through commits nothing. Reads run a query through DBUtil.query and turn each cursor
 * row into a new BatchSms, mapping NULL in nullable columns to null. getPushSmsList reads the rows
 * with pushState 0 and state -1, and updatePushState sets pushState to 1 on rows with that same
 * filter, so a later getPushSmsList no longer returns them.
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
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belvavio.apps.data.room.db.table.BatchSms;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BatchSmsDao_Impl implements BatchSmsDao {
  // Database shared by every method; it supplies the transactions and the cursors, and each
  // adapter below is bound to it.
  private final RoomDatabase __db;

  // Writes whole entities with INSERT OR REPLACE; used by both insert and insertAll.
  private final EntityInsertionAdapter<BatchSms> __insertionAdapterOfBatchSms;

  // Deletes by id only; the other fields of the passed entity are ignored.
  private final EntityDeletionOrUpdateAdapter<BatchSms> __deletionAdapterOfBatchSms;

  // Rewrites every column of the row whose id matches the entity's id.
  private final EntityDeletionOrUpdateAdapter<BatchSms> __updateAdapterOfBatchSms;

  // Reusable fixed UPDATE with no parameters; callers must pair acquire with release.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePushState;

  // Builds all adapters up front. Each adapter's createQuery supplies its SQL and bind fills the
  // placeholders, so the adapters hold no per-call state.
  public BatchSmsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBatchSms = new EntityInsertionAdapter<BatchSms>(__db) {
      @Override
      public String createQuery() {
        // Seventeen columns and seventeen placeholders in the same order; bind below fills them by
        // position, so adding or moving a column means changing both together. OR REPLACE makes an
        // insert that breaks a uniqueness constraint replace the conflicting row instead of
        // failing.
        return "INSERT OR REPLACE INTO `BatchSms` (`id`,`group`,`content`,`receiver`,`sender`,`source`,`templateId`,`key1`,`key2`,`key3`,`key4`,`key5`,`pushState`,`state`,`sendResult`,`addTime`,`sendTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one entity to the insert placeholders 1..17. Fields with object getters are checked
      // for null and bound as SQL NULL; id, source, pushState and state are bound directly as
      // numbers. For example, an entity with id 5, group null and content "hi" binds 5 to 1, NULL
      // to 2 and "hi" to 3.
      @Override
      public void bind(SupportSQLiteStatement stmt, BatchSms value) {
        // getId is bound without a null check, so the entity always supplies a concrete id here.
        stmt.bindLong(1, value.getId());
        // group is a nullable Long, so it needs the null branch before bindLong.
        if (value.getGroup() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getGroup());
        }
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
        if (value.getReceiver() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReceiver());
        }
        if (value.getSender() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSender());
        }
        // source, like pushState and state below, is bound with no null check.
        stmt.bindLong(6, value.getSource());
        if (value.getTemplateId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTemplateId());
        }
        if (value.getKey1() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getKey1());
        }
        if (value.getKey2() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getKey2());
        }
        if (value.getKey3() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getKey3());
        }
        if (value.getKey4() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getKey4());
        }
        if (value.getKey5() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getKey5());
        }
        stmt.bindLong(13, value.getPushState());
        stmt.bindLong(14, value.getState());
        if (value.getSendResult() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSendResult());
        }
        // Both time fields are nullable Longs, so a missing time is stored as NULL rather than 0.
        if (value.getAddTime() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getAddTime());
        }
        if (value.getSendTime() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getSendTime());
        }
      }
    };
    // Only the id is bound, so an entity whose other fields differ from the stored row still
    // deletes that row.
    this.__deletionAdapterOfBatchSms = new EntityDeletionOrUpdateAdapter<BatchSms>(__db) {
      @Override
      public String createQuery() {
        // When no row has that id, the DELETE changes nothing and raises no error.
        return "DELETE FROM `BatchSms` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BatchSms value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Update adapter: it has eighteen placeholders, the seventeen column values plus the id in the
    // WHERE clause.
    this.__updateAdapterOfBatchSms = new EntityDeletionOrUpdateAdapter<BatchSms>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation stop the statement with an exception. The caller's
        // transaction then ends without being marked successful, so the update is rolled back.
        return "UPDATE OR ABORT `BatchSms` SET `id` = ?,`group` = ?,`content` = ?,`receiver` = ?,`sender` = ?,`source` = ?,`templateId` = ?,`key1` = ?,`key2` = ?,`key3` = ?,`key4` = ?,`key5` = ?,`pushState` = ?,`state` = ?,`sendResult` = ?,`addTime` = ?,`sendTime` = ? WHERE `id` = ?";
      }

      // Binds the same seventeen values in the same positions as the insert adapter, then the id
      // again for the WHERE clause.
      @Override
      public void bind(SupportSQLiteStatement stmt, BatchSms value) {
        stmt.bindLong(1, value.getId());
        if (value.getGroup() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getGroup());
        }
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
        if (value.getReceiver() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReceiver());
        }
        if (value.getSender() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSender());
        }
        stmt.bindLong(6, value.getSource());
        if (value.getTemplateId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTemplateId());
        }
        if (value.getKey1() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getKey1());
        }
        if (value.getKey2() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getKey2());
        }
        if (value.getKey3() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getKey3());
        }
        if (value.getKey4() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getKey4());
        }
        if (value.getKey5() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getKey5());
        }
        stmt.bindLong(13, value.getPushState());
        stmt.bindLong(14, value.getState());
        if (value.getSendResult() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSendResult());
        }
        if (value.getAddTime() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getAddTime());
        }
        if (value.getSendTime() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getSendTime());
        }
        // Placeholder 18 is the WHERE id. With an unchanged id, an entity with id 5 updates row 5;
        // when no row has that id, nothing changes.
        stmt.bindLong(18, value.getId());
      }
    };
    // The statement takes no arguments, so one instance can be acquired, executed and released on
    // every call.
    this.__preparedStmtOfUpdatePushState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The filter matches the one in getPushSmsList, so this marks exactly the kind of rows
        // that query returns; rows with any other state keep their pushState.
        final String _query = "UPDATE BatchSms set pushState = 1 WHERE pushState = 0 and state = -1";
        return _query;
      }
    };
  }

  // Inserts or replaces a single row inside its own transaction.
  @Override
  public void insert(final BatchSms entity) {
    // Throws before any work when called where Room does not allow a blocking transaction, leaving
    // the database untouched.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful runs only after the insert returns; if the insert throws,
      // endTransaction in finally rolls it back.
      __insertionAdapterOfBatchSms.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts every entity of the list in one transaction, so either all rows are written or, if one
  // insert throws, none are. An empty list writes nothing and commits an empty transaction.
  @Override
  public void insertAll(final List<BatchSms> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter reuses one compiled statement for each element in list order; later duplicates
      // replace earlier ones under OR REPLACE.
      __insertionAdapterOfBatchSms.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row whose id equals t's id, in its own transaction.
  @Override
  public void delete(final BatchSms t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBatchSms.handle(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Varargs form of deleteList; all deletes share one transaction, so one that throws undoes the
  // others.
  @Override
  public void deleteSome(final BatchSms... ts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the id-only DELETE once per element; a zero-length array deletes
      // nothing.
      __deletionAdapterOfBatchSms.handleMultiple(ts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same as deleteSome but takes a List; rows whose ids are absent are skipped silently, since
  // DELETE by id just matches nothing.
  @Override
  public void deleteList(final List<BatchSms> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBatchSms.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites every column of the matching row from the entity, in its own transaction.
  @Override
  public void update(final BatchSms entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBatchSms.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Moves every row with pushState 0 and state -1 to pushState 1 in one statement and one
  // transaction.
  @Override
  public void updatePushState() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts so that the finally block can always
    // release it, even when beginTransaction or the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePushState.acquire();
    __db.beginTransaction();
    try {
      // The count of changed rows is discarded; the caller gets no feedback on how many rows were
      // marked.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs before release so that the shared statement is handed back only after
      // the transaction is finished.
      __db.endTransaction();
      __preparedStmtOfUpdatePushState.release(_stmt);
    }
  }

  // Returns all rows of one group, newest id first, as fully populated entities.
  @Override
  public List<BatchSms> getBatchSmsList(final long group) {
    // `group` is quoted because GROUP is an SQL keyword; order by id desc means that ids 2, 7 and
    // 4 in the group come back as 7, 4, 2.
    final String _sql = "select * from BatchSms where `group` = ? order by id desc";
    // One argument slot is reserved for the group value; the pooled query object is handed back in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, group);
    __db.assertNotSuspendingTransaction();
    // The false argument means the cursor is read directly, with no copy made first; the cursor is
    // closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once per query rather than once per row; each lookup throws
      // if the result lacks that column, so select * must keep returning all seventeen.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfReceiver = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfKey1 = CursorUtil.getColumnIndexOrThrow(_cursor, "key1");
      final int _cursorIndexOfKey2 = CursorUtil.getColumnIndexOrThrow(_cursor, "key2");
      final int _cursorIndexOfKey3 = CursorUtil.getColumnIndexOrThrow(_cursor, "key3");
      final int _cursorIndexOfKey4 = CursorUtil.getColumnIndexOrThrow(_cursor, "key4");
      final int _cursorIndexOfKey5 = CursorUtil.getColumnIndexOrThrow(_cursor, "key5");
      final int _cursorIndexOfPushState = CursorUtil.getColumnIndexOrThrow(_cursor, "pushState");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfSendResult = CursorUtil.getColumnIndexOrThrow(_cursor, "sendResult");
      final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addTime");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      // Presized to the row count; no matching rows gives an empty list, never null.
      final List<BatchSms> _result = new ArrayList<BatchSms>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BatchSms _item;
        _item = new BatchSms();
        final long _tmpId;
        // id is read as a primitive long with no null check, matching how it is bound on insert.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Long _tmpGroup;
        // The isNull check keeps a NULL group as null instead of turning it into a number.
        if (_cursor.isNull(_cursorIndexOfGroup)) {
          _tmpGroup = null;
        } else {
          _tmpGroup = _cursor.getLong(_cursorIndexOfGroup);
        }
        _item.setGroup(_tmpGroup);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final String _tmpReceiver;
        if (_cursor.isNull(_cursorIndexOfReceiver)) {
          _tmpReceiver = null;
        } else {
          _tmpReceiver = _cursor.getString(_cursorIndexOfReceiver);
        }
        _item.setReceiver(_tmpReceiver);
        final String _tmpSender;
        if (_cursor.isNull(_cursorIndexOfSender)) {
          _tmpSender = null;
        } else {
          _tmpSender = _cursor.getString(_cursorIndexOfSender);
        }
        _item.setSender(_tmpSender);
        final int _tmpSource;
        // source, pushState and state are read with getInt and no null check, matching their
        // primitive setters.
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final String _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
        }
        _item.setTemplateId(_tmpTemplateId);
        final String _tmpKey1;
        if (_cursor.isNull(_cursorIndexOfKey1)) {
          _tmpKey1 = null;
        } else {
          _tmpKey1 = _cursor.getString(_cursorIndexOfKey1);
        }
        _item.setKey1(_tmpKey1);
        final String _tmpKey2;
        if (_cursor.isNull(_cursorIndexOfKey2)) {
          _tmpKey2 = null;
        } else {
          _tmpKey2 = _cursor.getString(_cursorIndexOfKey2);
        }
        _item.setKey2(_tmpKey2);
        final String _tmpKey3;
        if (_cursor.isNull(_cursorIndexOfKey3)) {
          _tmpKey3 = null;
        } else {
          _tmpKey3 = _cursor.getString(_cursorIndexOfKey3);
        }
        _item.setKey3(_tmpKey3);
        final String _tmpKey4;
        if (_cursor.isNull(_cursorIndexOfKey4)) {
          _tmpKey4 = null;
        } else {
          _tmpKey4 = _cursor.getString(_cursorIndexOfKey4);
        }
        _item.setKey4(_tmpKey4);
        final String _tmpKey5;
        if (_cursor.isNull(_cursorIndexOfKey5)) {
          _tmpKey5 = null;
        } else {
          _tmpKey5 = _cursor.getString(_cursorIndexOfKey5);
        }
        _item.setKey5(_tmpKey5);
        final int _tmpPushState;
        _tmpPushState = _cursor.getInt(_cursorIndexOfPushState);
        _item.setPushState(_tmpPushState);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final String _tmpSendResult;
        if (_cursor.isNull(_cursorIndexOfSendResult)) {
          _tmpSendResult = null;
        } else {
          _tmpSendResult = _cursor.getString(_cursorIndexOfSendResult);
        }
        _item.setSendResult(_tmpSendResult);
        final Long _tmpAddTime;
        if (_cursor.isNull(_cursorIndexOfAddTime)) {
          _tmpAddTime = null;
        } else {
          _tmpAddTime = _cursor.getLong(_cursorIndexOfAddTime);
        }
        _item.setAddTime(_tmpAddTime);
        final Long _tmpSendTime;
        if (_cursor.isNull(_cursorIndexOfSendTime)) {
          _tmpSendTime = null;
        } else {
          _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
        }
        _item.setSendTime(_tmpSendTime);
        // Each row gets its own new BatchSms, so no entity in the list shares state with another.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally frees both whether mapping
      // finishes or throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row with pushState 0 and state -1, in no specified order, since the query has no
  // ORDER BY.
  @Override
  public List<BatchSms> getPushSmsList() {
    // This filter is the same one updatePushState uses, so calling that method afterwards marks
    // these rows and takes them out of later results.
    final String _sql = "select * from BatchSms where pushState = 0 and state = -1";
    // Zero arguments are bound, since the filter values are fixed in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfReceiver = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfKey1 = CursorUtil.getColumnIndexOrThrow(_cursor, "key1");
      final int _cursorIndexOfKey2 = CursorUtil.getColumnIndexOrThrow(_cursor, "key2");
      final int _cursorIndexOfKey3 = CursorUtil.getColumnIndexOrThrow(_cursor, "key3");
      final int _cursorIndexOfKey4 = CursorUtil.getColumnIndexOrThrow(_cursor, "key4");
      final int _cursorIndexOfKey5 = CursorUtil.getColumnIndexOrThrow(_cursor, "key5");
      final int _cursorIndexOfPushState = CursorUtil.getColumnIndexOrThrow(_cursor, "pushState");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfSendResult = CursorUtil.getColumnIndexOrThrow(_cursor, "sendResult");
      final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addTime");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      final List<BatchSms> _result = new ArrayList<BatchSms>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BatchSms _item;
        _item = new BatchSms();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Long _tmpGroup;
        if (_cursor.isNull(_cursorIndexOfGroup)) {
          _tmpGroup = null;
        } else {
          _tmpGroup = _cursor.getLong(_cursorIndexOfGroup);
        }
        _item.setGroup(_tmpGroup);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final String _tmpReceiver;
        if (_cursor.isNull(_cursorIndexOfReceiver)) {
          _tmpReceiver = null;
        } else {
          _tmpReceiver = _cursor.getString(_cursorIndexOfReceiver);
        }
        _item.setReceiver(_tmpReceiver);
        final String _tmpSender;
        if (_cursor.isNull(_cursorIndexOfSender)) {
          _tmpSender = null;
        } else {
          _tmpSender = _cursor.getString(_cursorIndexOfSender);
        }
        _item.setSender(_tmpSender);
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final String _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
        }
        _item.setTemplateId(_tmpTemplateId);
        final String _tmpKey1;
        if (_cursor.isNull(_cursorIndexOfKey1)) {
          _tmpKey1 = null;
        } else {
          _tmpKey1 = _cursor.getString(_cursorIndexOfKey1);
        }
        _item.setKey1(_tmpKey1);
        final String _tmpKey2;
        if (_cursor.isNull(_cursorIndexOfKey2)) {
          _tmpKey2 = null;
        } else {
          _tmpKey2 = _cursor.getString(_cursorIndexOfKey2);
        }
        _item.setKey2(_tmpKey2);
        final String _tmpKey3;
        if (_cursor.isNull(_cursorIndexOfKey3)) {
          _tmpKey3 = null;
        } else {
          _tmpKey3 = _cursor.getString(_cursorIndexOfKey3);
        }
        _item.setKey3(_tmpKey3);
        final String _tmpKey4;
        if (_cursor.isNull(_cursorIndexOfKey4)) {
          _tmpKey4 = null;
        } else {
          _tmpKey4 = _cursor.getString(_cursorIndexOfKey4);
        }
        _item.setKey4(_tmpKey4);
        final String _tmpKey5;
        if (_cursor.isNull(_cursorIndexOfKey5)) {
          _tmpKey5 = null;
        } else {
          _tmpKey5 = _cursor.getString(_cursorIndexOfKey5);
        }
        _item.setKey5(_tmpKey5);
        final int _tmpPushState;
        _tmpPushState = _cursor.getInt(_cursorIndexOfPushState);
        _item.setPushState(_tmpPushState);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final String _tmpSendResult;
        if (_cursor.isNull(_cursorIndexOfSendResult)) {
          _tmpSendResult = null;
        } else {
          _tmpSendResult = _cursor.getString(_cursorIndexOfSendResult);
        }
        _item.setSendResult(_tmpSendResult);
        final Long _tmpAddTime;
        if (_cursor.isNull(_cursorIndexOfAddTime)) {
          _tmpAddTime = null;
        } else {
          _tmpAddTime = _cursor.getLong(_cursorIndexOfAddTime);
        }
        _item.setAddTime(_tmpAddTime);
        final Long _tmpSendTime;
        if (_cursor.isNull(_cursorIndexOfSendTime)) {
          _tmpSendTime = null;
        } else {
          _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
        }
        _item.setSendTime(_tmpSendTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs a query supplied by the caller and maps each row with the converter below. Because the
  // converter skips absent columns, the query may select any subset of columns.
  @Override
  public List<BatchSms> queryList(final SupportSQLiteQuery sql) {
    __db.assertNotSuspendingTransaction();
    // Unlike the fixed queries, the query object is owned by the caller, so only the cursor is
    // closed here.
    final Cursor c = DBUtil.query(__db, sql, false, null);
    try {
      // An empty result gives an empty list; each row becomes a separate entity.
      final List<BatchSms> result = new ArrayList<BatchSms>(c.getCount());
      while(c.moveToNext()) {
        final BatchSms _item;
        _item = __entityCursorConverter_BatchSms(c);
        result.add(_item);
      }
      return result;
    } finally {
      c.close();
    }
  }

  // Reads only the columns present in the cursor, leaving the rest at their defaults.
  private BatchSms __entityCursorConverter_BatchSms(final Cursor cursor) {
    // getColumnIndex returns -1 for an absent column instead of throwing, and each guard below
    // tests for that.
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfGroup = cursor.getColumnIndex("group");
    final int _cursorIndexOfContent = cursor.getColumnIndex("content");
    final int _cursorIndexOfReceiver = cursor.getColumnIndex("receiver");
    final int _cursorIndexOfSender = cursor.getColumnIndex("sender");
    final int _cursorIndexOfSource = cursor.getColumnIndex("source");
    final int _cursorIndexOfTemplateId = cursor.getColumnIndex("templateId");
    final int _cursorIndexOfKey1 = cursor.getColumnIndex("key1");
    final int _cursorIndexOfKey2 = cursor.getColumnIndex("key2");
    final int _cursorIndexOfKey3 = cursor.getColumnIndex("key3");
    final int _cursorIndexOfKey4 = cursor.getColumnIndex("key4");
    final int _cursorIndexOfKey5 = cursor.getColumnIndex("key5");
    final int _cursorIndexOfPushState = cursor.getColumnIndex("pushState");
    final int _cursorIndexOfState = cursor.getColumnIndex("state");
    final int _cursorIndexOfSendResult = cursor.getColumnIndex("sendResult");
    final int _cursorIndexOfAddTime = cursor.getColumnIndex("addTime");
    final int _cursorIndexOfSendTime = cursor.getColumnIndex("sendTime");
    final BatchSms _entity = new BatchSms();
    // A query that selects only id and state, for example, yields entities with just those two
    // fields set; every other field stays at whatever a new BatchSms holds.
    if (_cursorIndexOfId != -1) {
      final long _tmpId;
      _tmpId = cursor.getLong(_cursorIndexOfId);
      _entity.setId(_tmpId);
    }
    if (_cursorIndexOfGroup != -1) {
      final Long _tmpGroup;
      // A column that is present but NULL is stored as null, which differs from an absent column,
      // where the setter is never called.
      if (cursor.isNull(_cursorIndexOfGroup)) {
        _tmpGroup = null;
      } else {
        _tmpGroup = cursor.getLong(_cursorIndexOfGroup);
      }
      _entity.setGroup(_tmpGroup);
    }
    if (_cursorIndexOfContent != -1) {
      final String _tmpContent;
      if (cursor.isNull(_cursorIndexOfContent)) {
        _tmpContent = null;
      } else {
        _tmpContent = cursor.getString(_cursorIndexOfContent);
      }
      _entity.setContent(_tmpContent);
    }
    if (_cursorIndexOfReceiver != -1) {
      final String _tmpReceiver;
      if (cursor.isNull(_cursorIndexOfReceiver)) {
        _tmpReceiver = null;
      } else {
        _tmpReceiver = cursor.getString(_cursorIndexOfReceiver);
      }
      _entity.setReceiver(_tmpReceiver);
    }
    if (_cursorIndexOfSender != -1) {
      final String _tmpSender;
      if (cursor.isNull(_cursorIndexOfSender)) {
        _tmpSender = null;
      } else {
        _tmpSender = cursor.getString(_cursorIndexOfSender);
      }
      _entity.setSender(_tmpSender);
    }
    if (_cursorIndexOfSource != -1) {
      final int _tmpSource;
      _tmpSource = cursor.getInt(_cursorIndexOfSource);
      _entity.setSource(_tmpSource);
    }
    if (_cursorIndexOfTemplateId != -1) {
      final String _tmpTemplateId;
      if (cursor.isNull(_cursorIndexOfTemplateId)) {
        _tmpTemplateId = null;
      } else {
        _tmpTemplateId = cursor.getString(_cursorIndexOfTemplateId);
      }
      _entity.setTemplateId(_tmpTemplateId);
    }
    if (_cursorIndexOfKey1 != -1) {
      final String _tmpKey1;
      if (cursor.isNull(_cursorIndexOfKey1)) {
        _tmpKey1 = null;
      } else {
        _tmpKey1 = cursor.getString(_cursorIndexOfKey1);
      }
      _entity.setKey1(_tmpKey1);
    }
    if (_cursorIndexOfKey2 != -1) {
      final String _tmpKey2;
      if (cursor.isNull(_cursorIndexOfKey2)) {
        _tmpKey2 = null;
      } else {
        _tmpKey2 = cursor.getString(_cursorIndexOfKey2);
      }
      _entity.setKey2(_tmpKey2);
    }
    if (_cursorIndexOfKey3 != -1) {
      final String _tmpKey3;
      if (cursor.isNull(_cursorIndexOfKey3)) {
        _tmpKey3 = null;
      } else {
        _tmpKey3 = cursor.getString(_cursorIndexOfKey3);
      }
      _entity.setKey3(_tmpKey3);
    }
    if (_cursorIndexOfKey4 != -1) {
      final String _tmpKey4;
      if (cursor.isNull(_cursorIndexOfKey4)) {
        _tmpKey4 = null;
      } else {
        _tmpKey4 = cursor.getString(_cursorIndexOfKey4);
      }
      _entity.setKey4(_tmpKey4);
    }
    if (_cursorIndexOfKey5 != -1) {
      final String _tmpKey5;
      if (cursor.isNull(_cursorIndexOfKey5)) {
        _tmpKey5 = null;
      } else {
        _tmpKey5 = cursor.getString(_cursorIndexOfKey5);
      }
      _entity.setKey5(_tmpKey5);
    }
    if (_cursorIndexOfPushState != -1) {
      final int _tmpPushState;
      _tmpPushState = cursor.getInt(_cursorIndexOfPushState);
      _entity.setPushState(_tmpPushState);
    }
    if (_cursorIndexOfState != -1) {
      final int _tmpState;
      _tmpState = cursor.getInt(_cursorIndexOfState);
      _entity.setState(_tmpState);
    }
    if (_cursorIndexOfSendResult != -1) {
      final String _tmpSendResult;
      if (cursor.isNull(_cursorIndexOfSendResult)) {
        _tmpSendResult = null;
      } else {
        _tmpSendResult = cursor.getString(_cursorIndexOfSendResult);
      }
      _entity.setSendResult(_tmpSendResult);
    }
    if (_cursorIndexOfAddTime != -1) {
      final Long _tmpAddTime;
      if (cursor.isNull(_cursorIndexOfAddTime)) {
        _tmpAddTime = null;
      } else {
        _tmpAddTime = cursor.getLong(_cursorIndexOfAddTime);
      }
      _entity.setAddTime(_tmpAddTime);
    }
    if (_cursorIndexOfSendTime != -1) {
      final Long _tmpSendTime;
      if (cursor.isNull(_cursorIndexOfSendTime)) {
        _tmpSendTime = null;
      } else {
        _tmpSendTime = cursor.getLong(_cursorIndexOfSendTime);
      }
      _entity.setSendTime(_tmpSendTime);
    }
    return _entity;
  }

  // Returns an empty list, as every column maps to a long, int, Long or String and needs no type
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
