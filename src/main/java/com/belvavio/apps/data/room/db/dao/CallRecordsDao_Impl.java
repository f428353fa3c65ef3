/*
 * Maps rows of the CallRecords table to CallRecords objects and back through a RoomDatabase.
 * Writes go through four adapters built once in the constructor, each pairing a fixed SQL
 * statement with a bind method that copies object fields into numbered placeholders. Every write
 * method wraps its adapter call in a transaction. Fixed queries bind their arguments, read columns
 * by index and build one object per row. queryList instead runs a caller-supplied query and reads
 * each row through a converter that tolerates missing columns.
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

import com.belvavio.apps.data.room.db.table.CallRecords;
import com.belvavio.apps.data.room.db.table.pojo.CallRecordsPojo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each DAO method here is synchronous and runs on the calling thread. Every method first asserts
 * that no suspending transaction is active, so calling these from inside a coroutine-based
 * transaction fails at that check instead of touching the database.
 */
public final class CallRecordsDao_Impl implements CallRecordsDao {
  /**
   * Database handle shared by every adapter and query. It supplies the transaction calls and the
   * query execution used by all methods below.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused for both single and list inserts. The adapter compiles its statement and
   * rebinds it per entity.
   */
  private final EntityInsertionAdapter<CallRecords> __insertionAdapterOfCallRecords;

  /**
   * Deletes by primary key only. Whatever the other fields of the passed CallRecords hold does not
   * affect which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<CallRecords> __deletionAdapterOfCallRecords;

  /**
   * Rewrites every column of the row whose id matches the passed entity.
   */
  private final EntityDeletionOrUpdateAdapter<CallRecords> __updateAdapterOfCallRecords;

  /**
   * Partial update driven by a CallRecordsPojo rather than a full CallRecords, so only the columns
   * listed in its SQL change.
   */
  private final EntityDeletionOrUpdateAdapter<CallRecordsPojo> __updateAdapterOfCallRecordsPojo;

  /**
   * The adapters only hold SQL text and bind logic here. No statement runs until one of the write
   * methods calls insert, handle or handleMultiple on them.
   */
  public CallRecordsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind method below must fill placeholders in exactly the column order of the INSERT text.
    // Adding or moving a column means changing both the SQL and every index after it.
    this.__insertionAdapterOfCallRecords = new EntityInsertionAdapter<CallRecords>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row whose id, or any unique column, already exists is deleted and
        // replaced by the new one rather than causing an error. Inserting an object read earlier
        // therefore overwrites that stored row. All 26 columns are listed, so each placeholder
        // index from 1 to 26 is bound below.
        return "INSERT OR REPLACE INTO `CallRecords` (`userId`,`calledName`,`userType`,`company`,`id`,`caller`,`called`,`callerType`,`useTelephone`,`searchTag`,`checkType`,`checkId`,`checkState`,`checkString`,`checkPlatform`,`belong`,`dialType`,`dialMode`,`content`,`record`,`channel`,`simIndex`,`callId`,`customParam`,`addTime`,`taskId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CallRecords value) {
        // Nullable String fields are tested and bound as SQL NULL when absent. For example, a
        // record with no userId stores NULL in column 1 rather than failing on bindString.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getCalledName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCalledName());
        }
        // Primitive int and long fields need no null test. They are bound as integers directly, so
        // their stored value is whatever the object holds, 0 by default for an unset primitive
        // field.
        stmt.bindLong(3, value.getUserType());
        if (value.getCompany() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCompany());
        }
        // The id is bound like any other column. Combined with OR REPLACE, a record carrying an id
        // that already exists replaces that row instead of adding one.
        stmt.bindLong(5, value.getId());
        if (value.getCaller() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCaller());
        }
        if (value.getCalled() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCalled());
        }
        stmt.bindLong(8, value.getCallerType());
        stmt.bindLong(9, value.getUseTelephone());
        stmt.bindLong(10, value.getSearchTag());
        stmt.bindLong(11, value.getCheckType());
        if (value.getCheckId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCheckId());
        }
        stmt.bindLong(13, value.getCheckState());
        if (value.getCheckString() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCheckString());
        }
        if (value.getCheckPlatform() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCheckPlatform());
        }
        if (value.getBelong() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getBelong());
        }
        stmt.bindLong(17, value.getDialType());
        stmt.bindLong(18, value.getDialMode());
        if (value.getContent() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getContent());
        }
        if (value.getRecord() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getRecord());
        }
        if (value.getChannel() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getChannel());
        }
        stmt.bindLong(22, value.getSimIndex());
        if (value.getCallId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCallId());
        }
        if (value.getCustomParam() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCustomParam());
        }
        // addTime is a long, and the range queries below compare against it numerically. Callers
        // must use the same time unit when writing and when querying.
        stmt.bindLong(25, value.getAddTime());
        if (value.getTaskId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getTaskId());
        }
      }
    };
    // The handle call runs this statement once per entity and returns the number of rows removed,
    // though the delete methods here discard that count.
    this.__deletionAdapterOfCallRecords = new EntityDeletionOrUpdateAdapter<CallRecords>(__db) {
      @Override
      public String createQuery() {
        // Matching on id alone means an entity with an id not in the table deletes nothing and
        // raises no error.
        return "DELETE FROM `CallRecords` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CallRecords value) {
        // Only placeholder 1 exists, so only getId is read from the passed record.
        stmt.bindLong(1, value.getId());
      }
    };
    // Positions 1 to 26 fill the SET list in the same column order as the insert. Position 27
    // fills the WHERE clause.
    this.__updateAdapterOfCallRecords = new EntityDeletionOrUpdateAdapter<CallRecords>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation undo this statement and throw. The surrounding
        // transaction in update then ends without being marked successful. A record whose id
        // matches no row updates nothing and does not throw.
        return "UPDATE OR ABORT `CallRecords` SET `userId` = ?,`calledName` = ?,`userType` = ?,`company` = ?,`id` = ?,`caller` = ?,`called` = ?,`callerType` = ?,`useTelephone` = ?,`searchTag` = ?,`checkType` = ?,`checkId` = ?,`checkState` = ?,`checkString` = ?,`checkPlatform` = ?,`belong` = ?,`dialType` = ?,`dialMode` = ?,`content` = ?,`record` = ?,`channel` = ?,`simIndex` = ?,`callId` = ?,`customParam` = ?,`addTime` = ?,`taskId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CallRecords value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getCalledName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCalledName());
        }
        stmt.bindLong(3, value.getUserType());
        if (value.getCompany() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCompany());
        }
        // id appears in the SET list too, bound from the same getter as the WHERE value at 27, so
        // the key of the matched row is rewritten with the value it already has.
        stmt.bindLong(5, value.getId());
        if (value.getCaller() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCaller());
        }
        if (value.getCalled() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCalled());
        }
        stmt.bindLong(8, value.getCallerType());
        stmt.bindLong(9, value.getUseTelephone());
        stmt.bindLong(10, value.getSearchTag());
        stmt.bindLong(11, value.getCheckType());
        if (value.getCheckId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCheckId());
        }
        stmt.bindLong(13, value.getCheckState());
        if (value.getCheckString() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCheckString());
        }
        if (value.getCheckPlatform() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCheckPlatform());
        }
        if (value.getBelong() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getBelong());
        }
        stmt.bindLong(17, value.getDialType());
        stmt.bindLong(18, value.getDialMode());
        if (value.getContent() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getContent());
        }
        if (value.getRecord() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getRecord());
        }
        if (value.getChannel() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getChannel());
        }
        stmt.bindLong(22, value.getSimIndex());
        if (value.getCallId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCallId());
        }
        if (value.getCustomParam() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCustomParam());
        }
        stmt.bindLong(25, value.getAddTime());
        if (value.getTaskId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getTaskId());
        }
        // The WHERE id comes from the same object as the new values. To target a row, the caller
        // must pass an object holding that row's id.
        stmt.bindLong(27, value.getId());
      }
    };
    // This adapter serves updatePojoWeb. It lets a caller change a few columns without reading the
    // full row first.
    this.__updateAdapterOfCallRecordsPojo = new EntityDeletionOrUpdateAdapter<CallRecordsPojo>(__db) {
      @Override
      public String createQuery() {
        // Only id, userId, calledName and userType are set. All other columns of the matched row,
        // such as caller, addTime and taskId, keep their stored values.
        return "UPDATE OR ABORT `CallRecords` SET `id` = ?,`userId` = ?,`calledName` = ?,`userType` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CallRecordsPojo value) {
        // Position 1 and position 5 both take getId, so the row is found by its id and the id
        // stays unchanged.
        stmt.bindLong(1, value.getId());
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        // calledName follows the same null handling as the full-entity adapters. A null in the
        // pojo clears the stored name to NULL rather than leaving it as it was.
        if (value.getCalledName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCalledName());
        }
        stmt.bindLong(4, value.getUserType());
        stmt.bindLong(5, value.getId());
      }
    };
  }

  /**
   * Used only by queryList, where the projection of the caller's query is unknown. getColumnIndex
   * returns -1 for an absent column instead of throwing, and every read below is guarded on that,
   * so a query selecting only some columns still yields objects.
   */
  private CallRecords __entityCursorConverter_comYhhlAppsRoomDbTableCallRecords(
      final Cursor cursor) {
    // All indexes are looked up once per call. queryList calls this per row, so the lookups repeat
    // for every row of the result.
    final int _cursorIndexOfUserId = cursor.getColumnIndex("userId");
    final int _cursorIndexOfCalledName = cursor.getColumnIndex("calledName");
    final int _cursorIndexOfUserType = cursor.getColumnIndex("userType");
    final int _cursorIndexOfCompany = cursor.getColumnIndex("company");
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfCaller = cursor.getColumnIndex("caller");
    final int _cursorIndexOfCalled = cursor.getColumnIndex("called");
    final int _cursorIndexOfCallerType = cursor.getColumnIndex("callerType");
    final int _cursorIndexOfUseTelephone = cursor.getColumnIndex("useTelephone");
    final int _cursorIndexOfSearchTag = cursor.getColumnIndex("searchTag");
    final int _cursorIndexOfCheckType = cursor.getColumnIndex("checkType");
    final int _cursorIndexOfCheckId = cursor.getColumnIndex("checkId");
    final int _cursorIndexOfCheckState = cursor.getColumnIndex("checkState");
    final int _cursorIndexOfCheckString = cursor.getColumnIndex("checkString");
    final int _cursorIndexOfCheckPlatform = cursor.getColumnIndex("checkPlatform");
    final int _cursorIndexOfBelong = cursor.getColumnIndex("belong");
    final int _cursorIndexOfDialType = cursor.getColumnIndex("dialType");
    final int _cursorIndexOfDialMode = cursor.getColumnIndex("dialMode");
    final int _cursorIndexOfContent = cursor.getColumnIndex("content");
    final int _cursorIndexOfRecord = cursor.getColumnIndex("record");
    final int _cursorIndexOfChannel = cursor.getColumnIndex("channel");
    final int _cursorIndexOfSimIndex = cursor.getColumnIndex("simIndex");
    final int _cursorIndexOfCallId = cursor.getColumnIndex("callId");
    final int _cursorIndexOfCustomParam = cursor.getColumnIndex("customParam");
    final int _cursorIndexOfAddTime = cursor.getColumnIndex("addTime");
    final int _cursorIndexOfTaskId = cursor.getColumnIndex("taskId");

    final com.belvavio.apps.data.room.db.table.CallRecords _entity;
    final String _tmpUserId;
    // When the column is present, a SQL NULL still maps to a Java null through the isNull test.
    // When the column is absent, the value is null as well, so the two cases cannot be told apart
    // in the result.
    if (_cursorIndexOfUserId != -1) {
      _tmpUserId = cursor.isNull(_cursorIndexOfUserId) ? null : cursor.getString(_cursorIndexOfUserId);
    } else {
      _tmpUserId = null;
    }
    final String _tmpCalledName;
    if (_cursorIndexOfCalledName != -1) {
      _tmpCalledName = cursor.isNull(_cursorIndexOfCalledName) ? null : cursor.getString(_cursorIndexOfCalledName);
    } else {
      _tmpCalledName = null;
    }
    final int _tmpUserType;
    // A missing userType column gives 0. For the int and long columns read without isNull, the
    // value comes straight from getInt or getLong.
    if (_cursorIndexOfUserType != -1) {
      _tmpUserType = cursor.getInt(_cursorIndexOfUserType);
    } else {
      _tmpUserType = 0;
    }
    final String _tmpCompany;
    if (_cursorIndexOfCompany != -1) {
      _tmpCompany = cursor.isNull(_cursorIndexOfCompany) ? null : cursor.getString(_cursorIndexOfCompany);
    } else {
      _tmpCompany = null;
    }
    // The four constructor fields must be resolved before this line because the object is built
    // from them. Every other field is applied afterwards through setters.
    _entity = new com.belvavio.apps.data.room.db.table.CallRecords(_tmpUserId,_tmpCalledName,_tmpUserType,_tmpCompany);
    // If the id column is absent, setId is skipped and the entity keeps whatever id its
    // constructor left. Passing such an object to delete or update would then target that default
    // id.
    if (_cursorIndexOfId != -1) {
      final long _tmpId;
      _tmpId = cursor.getLong(_cursorIndexOfId);
      _entity.setId(_tmpId);
    }
    if (_cursorIndexOfCaller != -1) {
      final String _tmpCaller;
      _tmpCaller = cursor.isNull(_cursorIndexOfCaller) ? null : cursor.getString(_cursorIndexOfCaller);
      _entity.setCaller(_tmpCaller);
    }
    if (_cursorIndexOfCalled != -1) {
      final String _tmpCalled;
      _tmpCalled = cursor.isNull(_cursorIndexOfCalled) ? null : cursor.getString(_cursorIndexOfCalled);
      _entity.setCalled(_tmpCalled);
    }
    if (_cursorIndexOfCallerType != -1) {
      final int _tmpCallerType;
      _tmpCallerType = cursor.getInt(_cursorIndexOfCallerType);
      _entity.setCallerType(_tmpCallerType);
    }
    if (_cursorIndexOfUseTelephone != -1) {
      final int _tmpUseTelephone;
      _tmpUseTelephone = cursor.getInt(_cursorIndexOfUseTelephone);
      _entity.setUseTelephone(_tmpUseTelephone);
    }
    if (_cursorIndexOfSearchTag != -1) {
      final int _tmpSearchTag;
      _tmpSearchTag = cursor.getInt(_cursorIndexOfSearchTag);
      _entity.setSearchTag(_tmpSearchTag);
    }
    if (_cursorIndexOfCheckType != -1) {
      final int _tmpCheckType;
      _tmpCheckType = cursor.getInt(_cursorIndexOfCheckType);
      _entity.setCheckType(_tmpCheckType);
    }
    if (_cursorIndexOfCheckId != -1) {
      final String _tmpCheckId;
      _tmpCheckId = cursor.isNull(_cursorIndexOfCheckId) ? null : cursor.getString(_cursorIndexOfCheckId);
      _entity.setCheckId(_tmpCheckId);
    }
    if (_cursorIndexOfCheckState != -1) {
      final int _tmpCheckState;
      _tmpCheckState = cursor.getInt(_cursorIndexOfCheckState);
      _entity.setCheckState(_tmpCheckState);
    }
    if (_cursorIndexOfCheckString != -1) {
      final String _tmpCheckString;
      _tmpCheckString = cursor.isNull(_cursorIndexOfCheckString) ? null : cursor.getString(_cursorIndexOfCheckString);
      _entity.setCheckString(_tmpCheckString);
    }
    if (_cursorIndexOfCheckPlatform != -1) {
      final String _tmpCheckPlatform;
      _tmpCheckPlatform = cursor.isNull(_cursorIndexOfCheckPlatform) ? null : cursor.getString(_cursorIndexOfCheckPlatform);
      _entity.setCheckPlatform(_tmpCheckPlatform);
    }
    if (_cursorIndexOfBelong != -1) {
      final String _tmpBelong;
      _tmpBelong = cursor.isNull(_cursorIndexOfBelong) ? null : cursor.getString(_cursorIndexOfBelong);
      _entity.setBelong(_tmpBelong);
    }
    if (_cursorIndexOfDialType != -1) {
      final int _tmpDialType;
      _tmpDialType = cursor.getInt(_cursorIndexOfDialType);
      _entity.setDialType(_tmpDialType);
    }
    if (_cursorIndexOfDialMode != -1) {
      final int _tmpDialMode;
      _tmpDialMode = cursor.getInt(_cursorIndexOfDialMode);
      _entity.setDialMode(_tmpDialMode);
    }
    if (_cursorIndexOfContent != -1) {
      final String _tmpContent;
      _tmpContent = cursor.isNull(_cursorIndexOfContent) ? null : cursor.getString(_cursorIndexOfContent);
      _entity.setContent(_tmpContent);
    }
    if (_cursorIndexOfRecord != -1) {
      final String _tmpRecord;
      _tmpRecord = cursor.isNull(_cursorIndexOfRecord) ? null : cursor.getString(_cursorIndexOfRecord);
      _entity.setRecord(_tmpRecord);
    }
    if (_cursorIndexOfChannel != -1) {
      final String _tmpChannel;
      _tmpChannel = cursor.isNull(_cursorIndexOfChannel) ? null : cursor.getString(_cursorIndexOfChannel);
      _entity.setChannel(_tmpChannel);
    }
    if (_cursorIndexOfSimIndex != -1) {
      final int _tmpSimIndex;
      _tmpSimIndex = cursor.getInt(_cursorIndexOfSimIndex);
      _entity.setSimIndex(_tmpSimIndex);
    }
    if (_cursorIndexOfCallId != -1) {
      final String _tmpCallId;
      _tmpCallId = cursor.isNull(_cursorIndexOfCallId) ? null : cursor.getString(_cursorIndexOfCallId);
      _entity.setCallId(_tmpCallId);
    }
    if (_cursorIndexOfCustomParam != -1) {
      final String _tmpCustomParam;
      _tmpCustomParam = cursor.isNull(_cursorIndexOfCustomParam) ? null : cursor.getString(_cursorIndexOfCustomParam);
      _entity.setCustomParam(_tmpCustomParam);
    }
    // addTime follows the same rule: a projection without it leaves the field at the entity's own
    // default.
    if (_cursorIndexOfAddTime != -1) {
      final long _tmpAddTime;
      _tmpAddTime = cursor.getLong(_cursorIndexOfAddTime);
      _entity.setAddTime(_tmpAddTime);
    }
    if (_cursorIndexOfTaskId != -1) {
      final String _tmpTaskId;
      _tmpTaskId = cursor.isNull(_cursorIndexOfTaskId) ? null : cursor.getString(_cursorIndexOfTaskId);
      _entity.setTaskId(_tmpTaskId);
    }
    // The cursor's position is neither moved nor closed here. queryList owns the loop and the
    // cursor's lifetime.
    return _entity;
  }

  /**
   * The adapter insert and the commit sit inside one transaction. If the insert throws,
   * setTransactionSuccessful is skipped, and endTransaction in the finally block rolls the work
   * back before the exception leaves the method.
   */
  @Override
  public void insert(final CallRecords records) {
    // This check must come before beginTransaction, so a misuse is reported before any transaction
    // is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCallRecords.insert(records);
      // Marking success must stay the last step inside try. Anything that could throw placed after
      // it would be committed despite the failure.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the single row whose id equals records.getId(), inside its own transaction, with the
   * same commit-or-roll-back pattern as insert.
   */
  @Override
  public void delete(final CallRecords records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCallRecords.handle(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites all columns of the row with the matching id. A record whose id matches nothing
   * leaves the table as it was and still commits.
   */
  @Override
  public void update(final CallRecords records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCallRecords.handle(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The whole list is inserted inside one transaction. If any element fails, none of the list is
   * kept. Each element goes through the same OR REPLACE statement, so two elements with the same
   * id leave only the later one stored.
   */
  @Override
  public void insertAll(final List<CallRecords> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCallRecords.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the delete-by-id statement once per list element within this single
   * transaction, so the deletions commit together or not at all.
   */
  @Override
  public void deleteList(final List<CallRecords> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCallRecords.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Varargs form of deleteList. Calling it with no arguments opens and commits an empty
   * transaction and deletes nothing.
   */
  @Override
  public void deleteSome(final CallRecords... records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCallRecords.handleMultiple(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Applies the four-column pojo update to each argument in order within one transaction. A
   * failure in any element rolls back the updates of every earlier element.
   */
  @Override
  public void updatePojoWeb(final CallRecordsPojo... pojos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCallRecordsPojo.handleMultiple(pojos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the rows whose addTime lies within the closed range, oldest first. BETWEEN includes
   * both ends: with startTime 100 and endTime 200, rows at 100, 150 and 200 all match. If
   * startTime is greater than endTime, nothing matches and the list is empty.
   */
  @Override
  public List<CallRecords> getCallRecord(final long startTime, final long endTime) {
    final String _sql = "select * from CallRecords WHERE addTime between ? and ? order by addTime asc";
    // acquire takes the SQL and its argument count, here 2. The statement it returns must go back
    // through release, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Placeholder indexes start at 1, not 0, matching the ? marks left to right: startTime fills
    // the lower bound and endTime the upper.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    // The false argument asks for the cursor as returned rather than a copied one, and null means
    // no cancellation signal. The query therefore cannot be cancelled once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if a column is missing, unlike the converter's
      // getColumnIndex. Because the SQL selects every column, a table without one of these columns
      // fails here rather than silently returning defaults.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCalledName = CursorUtil.getColumnIndexOrThrow(_cursor, "calledName");
      final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCaller = CursorUtil.getColumnIndexOrThrow(_cursor, "caller");
      final int _cursorIndexOfCalled = CursorUtil.getColumnIndexOrThrow(_cursor, "called");
      final int _cursorIndexOfCallerType = CursorUtil.getColumnIndexOrThrow(_cursor, "callerType");
      final int _cursorIndexOfUseTelephone = CursorUtil.getColumnIndexOrThrow(_cursor, "useTelephone");
      final int _cursorIndexOfSearchTag = CursorUtil.getColumnIndexOrThrow(_cursor, "searchTag");
      final int _cursorIndexOfCheckType = CursorUtil.getColumnIndexOrThrow(_cursor, "checkType");
      final int _cursorIndexOfCheckId = CursorUtil.getColumnIndexOrThrow(_cursor, "checkId");
      final int _cursorIndexOfCheckState = CursorUtil.getColumnIndexOrThrow(_cursor, "checkState");
      final int _cursorIndexOfCheckString = CursorUtil.getColumnIndexOrThrow(_cursor, "checkString");
      final int _cursorIndexOfCheckPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "checkPlatform");
      final int _cursorIndexOfBelong = CursorUtil.getColumnIndexOrThrow(_cursor, "belong");
      final int _cursorIndexOfDialType = CursorUtil.getColumnIndexOrThrow(_cursor, "dialType");
      final int _cursorIndexOfDialMode = CursorUtil.getColumnIndexOrThrow(_cursor, "dialMode");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "record");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      final int _cursorIndexOfSimIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "simIndex");
      final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
      final int _cursorIndexOfCustomParam = CursorUtil.getColumnIndexOrThrow(_cursor, "customParam");
      final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addTime");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      // The list is presized to the cursor's row count, so adding the rows never grows the backing
      // array.
      final List<CallRecords> _result = new ArrayList<CallRecords>(_cursor.getCount());
      // moveToNext starts before the first row and returns false once past the last, so an empty
      // result skips the loop and returns an empty list, never null.
      while(_cursor.moveToNext()) {
        final CallRecords _item;
        final String _tmpUserId;
        // The isNull test keeps a SQL NULL from being read as a string value and maps it to a Java
        // null.
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpCalledName;
        if (_cursor.isNull(_cursorIndexOfCalledName)) {
          _tmpCalledName = null;
        } else {
          _tmpCalledName = _cursor.getString(_cursorIndexOfCalledName);
        }
        final int _tmpUserType;
        // userType is a primitive int and is read without a null test, so there is no way to carry
        // a NULL into the object.
        _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
        final String _tmpCompany;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmpCompany = null;
        } else {
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        }
        // The object is built the same way as in the converter: four values through the
        // constructor, the rest through setters.
        _item = new CallRecords(_tmpUserId,_tmpCalledName,_tmpUserType,_tmpCompany);
        final long _tmpId;
        // Here id is read unconditionally because its column index was already checked above.
        // Every object in this list carries its stored id, so it can be passed back to update or
        // delete.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCaller;
        if (_cursor.isNull(_cursorIndexOfCaller)) {
          _tmpCaller = null;
        } else {
          _tmpCaller = _cursor.getString(_cursorIndexOfCaller);
        }
        _item.setCaller(_tmpCaller);
        final String _tmpCalled;
        if (_cursor.isNull(_cursorIndexOfCalled)) {
          _tmpCalled = null;
        } else {
          _tmpCalled = _cursor.getString(_cursorIndexOfCalled);
        }
        _item.setCalled(_tmpCalled);
        final int _tmpCallerType;
        _tmpCallerType = _cursor.getInt(_cursorIndexOfCallerType);
        _item.setCallerType(_tmpCallerType);
        final int _tmpUseTelephone;
        _tmpUseTelephone = _cursor.getInt(_cursorIndexOfUseTelephone);
        _item.setUseTelephone(_tmpUseTelephone);
        final int _tmpSearchTag;
        _tmpSearchTag = _cursor.getInt(_cursorIndexOfSearchTag);
        _item.setSearchTag(_tmpSearchTag);
        final int _tmpCheckType;
        _tmpCheckType = _cursor.getInt(_cursorIndexOfCheckType);
        _item.setCheckType(_tmpCheckType);
        final String _tmpCheckId;
        if (_cursor.isNull(_cursorIndexOfCheckId)) {
          _tmpCheckId = null;
        } else {
          _tmpCheckId = _cursor.getString(_cursorIndexOfCheckId);
        }
        _item.setCheckId(_tmpCheckId);
        final int _tmpCheckState;
        _tmpCheckState = _cursor.getInt(_cursorIndexOfCheckState);
        _item.setCheckState(_tmpCheckState);
        final String _tmpCheckString;
        if (_cursor.isNull(_cursorIndexOfCheckString)) {
          _tmpCheckString = null;
        } else {
          _tmpCheckString = _cursor.getString(_cursorIndexOfCheckString);
        }
        _item.setCheckString(_tmpCheckString);
        final String _tmpCheckPlatform;
        if (_cursor.isNull(_cursorIndexOfCheckPlatform)) {
          _tmpCheckPlatform = null;
        } else {
          _tmpCheckPlatform = _cursor.getString(_cursorIndexOfCheckPlatform);
        }
        _item.setCheckPlatform(_tmpCheckPlatform);
        final String _tmpBelong;
        if (_cursor.isNull(_cursorIndexOfBelong)) {
          _tmpBelong = null;
        } else {
          _tmpBelong = _cursor.getString(_cursorIndexOfBelong);
        }
        _item.setBelong(_tmpBelong);
        final int _tmpDialType;
        _tmpDialType = _cursor.getInt(_cursorIndexOfDialType);
        _item.setDialType(_tmpDialType);
        final int _tmpDialMode;
        _tmpDialMode = _cursor.getInt(_cursorIndexOfDialMode);
        _item.setDialMode(_tmpDialMode);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final String _tmpRecord;
        if (_cursor.isNull(_cursorIndexOfRecord)) {
          _tmpRecord = null;
        } else {
          _tmpRecord = _cursor.getString(_cursorIndexOfRecord);
        }
        _item.setRecord(_tmpRecord);
        final String _tmpChannel;
        if (_cursor.isNull(_cursorIndexOfChannel)) {
          _tmpChannel = null;
        } else {
          _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
        }
        _item.setChannel(_tmpChannel);
        final int _tmpSimIndex;
        _tmpSimIndex = _cursor.getInt(_cursorIndexOfSimIndex);
        _item.setSimIndex(_tmpSimIndex);
        final String _tmpCallId;
        if (_cursor.isNull(_cursorIndexOfCallId)) {
          _tmpCallId = null;
        } else {
          _tmpCallId = _cursor.getString(_cursorIndexOfCallId);
        }
        _item.setCallId(_tmpCallId);
        final String _tmpCustomParam;
        if (_cursor.isNull(_cursorIndexOfCustomParam)) {
          _tmpCustomParam = null;
        } else {
          _tmpCustomParam = _cursor.getString(_cursorIndexOfCustomParam);
        }
        _item.setCustomParam(_tmpCustomParam);
        final long _tmpAddTime;
        // addTime is read as a long so values beyond the int range survive the round trip
        // unchanged.
        _tmpAddTime = _cursor.getLong(_cursorIndexOfAddTime);
        _item.setAddTime(_tmpAddTime);
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        _item.setTaskId(_tmpTaskId);
        _result.add(_item);
      }
      // Rows are already in ascending addTime order from the SQL. Rows with equal addTime come in
      // whatever order SQLite returns them.
      return _result;
    } finally {
      // Closing the cursor and releasing the statement run whether the loop finished or threw, so
      // each call returns its pooled statement and frees the cursor.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Selects every row whose simIndex is 0 or 1, oldest first. It returns all such rows, not a
   * single one, so a caller wanting the most recent must take the last element. Rows with any
   * other simIndex value are excluded.
   */
  @Override
  public List<CallRecords> getCallRecordLastCallSubscriptionId() {
    // The filter values are written into the SQL, not bound. Changing the accepted set means
    // editing this text.
    final String _sql = "select * from CallRecords WHERE simIndex in(0,1) order by addTime asc";
    // Zero bound arguments, yet the statement is still acquired from the pool and released in the
    // finally block like the others.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCalledName = CursorUtil.getColumnIndexOrThrow(_cursor, "calledName");
      final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCaller = CursorUtil.getColumnIndexOrThrow(_cursor, "caller");
      final int _cursorIndexOfCalled = CursorUtil.getColumnIndexOrThrow(_cursor, "called");
      final int _cursorIndexOfCallerType = CursorUtil.getColumnIndexOrThrow(_cursor, "callerType");
      final int _cursorIndexOfUseTelephone = CursorUtil.getColumnIndexOrThrow(_cursor, "useTelephone");
      final int _cursorIndexOfSearchTag = CursorUtil.getColumnIndexOrThrow(_cursor, "searchTag");
      final int _cursorIndexOfCheckType = CursorUtil.getColumnIndexOrThrow(_cursor, "checkType");
      final int _cursorIndexOfCheckId = CursorUtil.getColumnIndexOrThrow(_cursor, "checkId");
      final int _cursorIndexOfCheckState = CursorUtil.getColumnIndexOrThrow(_cursor, "checkState");
      final int _cursorIndexOfCheckString = CursorUtil.getColumnIndexOrThrow(_cursor, "checkString");
      final int _cursorIndexOfCheckPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "checkPlatform");
      final int _cursorIndexOfBelong = CursorUtil.getColumnIndexOrThrow(_cursor, "belong");
      final int _cursorIndexOfDialType = CursorUtil.getColumnIndexOrThrow(_cursor, "dialType");
      final int _cursorIndexOfDialMode = CursorUtil.getColumnIndexOrThrow(_cursor, "dialMode");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "record");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      // simIndex is read as an int with no null test, the same column this query filters on.
      final int _cursorIndexOfSimIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "simIndex");
      final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
      final int _cursorIndexOfCustomParam = CursorUtil.getColumnIndexOrThrow(_cursor, "customParam");
      final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addTime");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final List<CallRecords> _result = new ArrayList<CallRecords>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CallRecords _item;
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpCalledName;
        if (_cursor.isNull(_cursorIndexOfCalledName)) {
          _tmpCalledName = null;
        } else {
          _tmpCalledName = _cursor.getString(_cursorIndexOfCalledName);
        }
        final int _tmpUserType;
        _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
        final String _tmpCompany;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmpCompany = null;
        } else {
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        }
        _item = new CallRecords(_tmpUserId,_tmpCalledName,_tmpUserType,_tmpCompany);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCaller;
        if (_cursor.isNull(_cursorIndexOfCaller)) {
          _tmpCaller = null;
        } else {
          _tmpCaller = _cursor.getString(_cursorIndexOfCaller);
        }
        _item.setCaller(_tmpCaller);
        final String _tmpCalled;
        if (_cursor.isNull(_cursorIndexOfCalled)) {
          _tmpCalled = null;
        } else {
          _tmpCalled = _cursor.getString(_cursorIndexOfCalled);
        }
        _item.setCalled(_tmpCalled);
        final int _tmpCallerType;
        _tmpCallerType = _cursor.getInt(_cursorIndexOfCallerType);
        _item.setCallerType(_tmpCallerType);
        final int _tmpUseTelephone;
        _tmpUseTelephone = _cursor.getInt(_cursorIndexOfUseTelephone);
        _item.setUseTelephone(_tmpUseTelephone);
        final int _tmpSearchTag;
        _tmpSearchTag = _cursor.getInt(_cursorIndexOfSearchTag);
        _item.setSearchTag(_tmpSearchTag);
        final int _tmpCheckType;
        _tmpCheckType = _cursor.getInt(_cursorIndexOfCheckType);
        _item.setCheckType(_tmpCheckType);
        final String _tmpCheckId;
        if (_cursor.isNull(_cursorIndexOfCheckId)) {
          _tmpCheckId = null;
        } else {
          _tmpCheckId = _cursor.getString(_cursorIndexOfCheckId);
        }
        _item.setCheckId(_tmpCheckId);
        final int _tmpCheckState;
        _tmpCheckState = _cursor.getInt(_cursorIndexOfCheckState);
        _item.setCheckState(_tmpCheckState);
        final String _tmpCheckString;
        if (_cursor.isNull(_cursorIndexOfCheckString)) {
          _tmpCheckString = null;
        } else {
          _tmpCheckString = _cursor.getString(_cursorIndexOfCheckString);
        }
        _item.setCheckString(_tmpCheckString);
        final String _tmpCheckPlatform;
        if (_cursor.isNull(_cursorIndexOfCheckPlatform)) {
          _tmpCheckPlatform = null;
        } else {
          _tmpCheckPlatform = _cursor.getString(_cursorIndexOfCheckPlatform);
        }
        _item.setCheckPlatform(_tmpCheckPlatform);
        final String _tmpBelong;
        if (_cursor.isNull(_cursorIndexOfBelong)) {
          _tmpBelong = null;
        } else {
          _tmpBelong = _cursor.getString(_cursorIndexOfBelong);
        }
        _item.setBelong(_tmpBelong);
        final int _tmpDialType;
        _tmpDialType = _cursor.getInt(_cursorIndexOfDialType);
        _item.setDialType(_tmpDialType);
        final int _tmpDialMode;
        _tmpDialMode = _cursor.getInt(_cursorIndexOfDialMode);
        _item.setDialMode(_tmpDialMode);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final String _tmpRecord;
        if (_cursor.isNull(_cursorIndexOfRecord)) {
          _tmpRecord = null;
        } else {
          _tmpRecord = _cursor.getString(_cursorIndexOfRecord);
        }
        _item.setRecord(_tmpRecord);
        final String _tmpChannel;
        if (_cursor.isNull(_cursorIndexOfChannel)) {
          _tmpChannel = null;
        } else {
          _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
        }
        _item.setChannel(_tmpChannel);
        final int _tmpSimIndex;
        _tmpSimIndex = _cursor.getInt(_cursorIndexOfSimIndex);
        _item.setSimIndex(_tmpSimIndex);
        final String _tmpCallId;
        if (_cursor.isNull(_cursorIndexOfCallId)) {
          _tmpCallId = null;
        } else {
          _tmpCallId = _cursor.getString(_cursorIndexOfCallId);
        }
        _item.setCallId(_tmpCallId);
        final String _tmpCustomParam;
        if (_cursor.isNull(_cursorIndexOfCustomParam)) {
          _tmpCustomParam = null;
        } else {
          _tmpCustomParam = _cursor.getString(_cursorIndexOfCustomParam);
        }
        _item.setCustomParam(_tmpCustomParam);
        final long _tmpAddTime;
        _tmpAddTime = _cursor.getLong(_cursorIndexOfAddTime);
        _item.setAddTime(_tmpAddTime);
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        _item.setTaskId(_tmpTaskId);
        _result.add(_item);
      }
      // An empty list results when no row has simIndex 0 or 1.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Combines an exact match on the called column with the same closed addTime range as
   * getCallRecord, ordered oldest first. Matching is plain equality, so numbers stored in a
   * different format from the argument do not match.
   */
  @Override
  public List<CallRecords> getCallRecordOfPhone(final String phone, final long startTime,
      final long endTime) {
    // Placeholder order is phone, then startTime, then endTime, matching the argument index
    // assignments below.
    final String _sql = "select * from CallRecords WHERE called = ? and addTime between ? and ? order by addTime asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null phone is bound as NULL. In SQL, called = NULL is never true, so a null phone returns
    // an empty list rather than the rows whose called is NULL.
    if (phone == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phone);
    }
    // The index is reset explicitly for each argument. Moving placeholders in the SQL requires
    // updating these numbers in step.
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCalledName = CursorUtil.getColumnIndexOrThrow(_cursor, "calledName");
      final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCaller = CursorUtil.getColumnIndexOrThrow(_cursor, "caller");
      final int _cursorIndexOfCalled = CursorUtil.getColumnIndexOrThrow(_cursor, "called");
      final int _cursorIndexOfCallerType = CursorUtil.getColumnIndexOrThrow(_cursor, "callerType");
      final int _cursorIndexOfUseTelephone = CursorUtil.getColumnIndexOrThrow(_cursor, "useTelephone");
      final int _cursorIndexOfSearchTag = CursorUtil.getColumnIndexOrThrow(_cursor, "searchTag");
      final int _cursorIndexOfCheckType = CursorUtil.getColumnIndexOrThrow(_cursor, "checkType");
      final int _cursorIndexOfCheckId = CursorUtil.getColumnIndexOrThrow(_cursor, "checkId");
      final int _cursorIndexOfCheckState = CursorUtil.getColumnIndexOrThrow(_cursor, "checkState");
      final int _cursorIndexOfCheckString = CursorUtil.getColumnIndexOrThrow(_cursor, "checkString");
      final int _cursorIndexOfCheckPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "checkPlatform");
      final int _cursorIndexOfBelong = CursorUtil.getColumnIndexOrThrow(_cursor, "belong");
      final int _cursorIndexOfDialType = CursorUtil.getColumnIndexOrThrow(_cursor, "dialType");
      final int _cursorIndexOfDialMode = CursorUtil.getColumnIndexOrThrow(_cursor, "dialMode");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "record");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      final int _cursorIndexOfSimIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "simIndex");
      final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
      final int _cursorIndexOfCustomParam = CursorUtil.getColumnIndexOrThrow(_cursor, "customParam");
      final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addTime");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final List<CallRecords> _result = new ArrayList<CallRecords>(_cursor.getCount());
      // Each row rebuilds a fresh CallRecords, so the returned objects share nothing with each
      // other or with the cursor after it closes.
      while(_cursor.moveToNext()) {
        final CallRecords _item;
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpCalledName;
        if (_cursor.isNull(_cursorIndexOfCalledName)) {
          _tmpCalledName = null;
        } else {
          _tmpCalledName = _cursor.getString(_cursorIndexOfCalledName);
        }
        final int _tmpUserType;
        _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
        final String _tmpCompany;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmpCompany = null;
        } else {
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        }
        _item = new CallRecords(_tmpUserId,_tmpCalledName,_tmpUserType,_tmpCompany);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCaller;
        if (_cursor.isNull(_cursorIndexOfCaller)) {
          _tmpCaller = null;
        } else {
          _tmpCaller = _cursor.getString(_cursorIndexOfCaller);
        }
        _item.setCaller(_tmpCaller);
        final String _tmpCalled;
        if (_cursor.isNull(_cursorIndexOfCalled)) {
          _tmpCalled = null;
        } else {
          _tmpCalled = _cursor.getString(_cursorIndexOfCalled);
        }
        _item.setCalled(_tmpCalled);
        final int _tmpCallerType;
        _tmpCallerType = _cursor.getInt(_cursorIndexOfCallerType);
        _item.setCallerType(_tmpCallerType);
        final int _tmpUseTelephone;
        _tmpUseTelephone = _cursor.getInt(_cursorIndexOfUseTelephone);
        _item.setUseTelephone(_tmpUseTelephone);
        final int _tmpSearchTag;
        _tmpSearchTag = _cursor.getInt(_cursorIndexOfSearchTag);
        _item.setSearchTag(_tmpSearchTag);
        final int _tmpCheckType;
        _tmpCheckType = _cursor.getInt(_cursorIndexOfCheckType);
        _item.setCheckType(_tmpCheckType);
        final String _tmpCheckId;
        if (_cursor.isNull(_cursorIndexOfCheckId)) {
          _tmpCheckId = null;
        } else {
          _tmpCheckId = _cursor.getString(_cursorIndexOfCheckId);
        }
        _item.setCheckId(_tmpCheckId);
        final int _tmpCheckState;
        _tmpCheckState = _cursor.getInt(_cursorIndexOfCheckState);
        _item.setCheckState(_tmpCheckState);
        final String _tmpCheckString;
        if (_cursor.isNull(_cursorIndexOfCheckString)) {
          _tmpCheckString = null;
        } else {
          _tmpCheckString = _cursor.getString(_cursorIndexOfCheckString);
        }
        _item.setCheckString(_tmpCheckString);
        final String _tmpCheckPlatform;
        if (_cursor.isNull(_cursorIndexOfCheckPlatform)) {
          _tmpCheckPlatform = null;
        } else {
          _tmpCheckPlatform = _cursor.getString(_cursorIndexOfCheckPlatform);
        }
        _item.setCheckPlatform(_tmpCheckPlatform);
        final String _tmpBelong;
        if (_cursor.isNull(_cursorIndexOfBelong)) {
          _tmpBelong = null;
        } else {
          _tmpBelong = _cursor.getString(_cursorIndexOfBelong);
        }
        _item.setBelong(_tmpBelong);
        final int _tmpDialType;
        _tmpDialType = _cursor.getInt(_cursorIndexOfDialType);
        _item.setDialType(_tmpDialType);
        final int _tmpDialMode;
        _tmpDialMode = _cursor.getInt(_cursorIndexOfDialMode);
        _item.setDialMode(_tmpDialMode);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final String _tmpRecord;
        if (_cursor.isNull(_cursorIndexOfRecord)) {
          _tmpRecord = null;
        } else {
          _tmpRecord = _cursor.getString(_cursorIndexOfRecord);
        }
        _item.setRecord(_tmpRecord);
        final String _tmpChannel;
        if (_cursor.isNull(_cursorIndexOfChannel)) {
          _tmpChannel = null;
        } else {
          _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
        }
        _item.setChannel(_tmpChannel);
        final int _tmpSimIndex;
        _tmpSimIndex = _cursor.getInt(_cursorIndexOfSimIndex);
        _item.setSimIndex(_tmpSimIndex);
        final String _tmpCallId;
        if (_cursor.isNull(_cursorIndexOfCallId)) {
          _tmpCallId = null;
        } else {
          _tmpCallId = _cursor.getString(_cursorIndexOfCallId);
        }
        _item.setCallId(_tmpCallId);
        final String _tmpCustomParam;
        if (_cursor.isNull(_cursorIndexOfCustomParam)) {
          _tmpCustomParam = null;
        } else {
          _tmpCustomParam = _cursor.getString(_cursorIndexOfCustomParam);
        }
        _item.setCustomParam(_tmpCustomParam);
        final long _tmpAddTime;
        _tmpAddTime = _cursor.getLong(_cursorIndexOfAddTime);
        _item.setAddTime(_tmpAddTime);
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        _item.setTaskId(_tmpTaskId);
        _result.add(_item);
      }
      // For a phone with no calls in the range, the loop never runs and the list is empty.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row whose called column equals phone, across all times, oldest first. It is the
   * unbounded form of getCallRecordOfPhone.
   */
  @Override
  public List<CallRecords> queryListOfPhone(final String phone) {
    final String _sql = "select * from CallRecords WHERE called = ? order by addTime asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As with the ranged query, a null phone binds NULL and matches no rows.
    if (phone == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phone);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCalledName = CursorUtil.getColumnIndexOrThrow(_cursor, "calledName");
      final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCaller = CursorUtil.getColumnIndexOrThrow(_cursor, "caller");
      final int _cursorIndexOfCalled = CursorUtil.getColumnIndexOrThrow(_cursor, "called");
      final int _cursorIndexOfCallerType = CursorUtil.getColumnIndexOrThrow(_cursor, "callerType");
      final int _cursorIndexOfUseTelephone = CursorUtil.getColumnIndexOrThrow(_cursor, "useTelephone");
      final int _cursorIndexOfSearchTag = CursorUtil.getColumnIndexOrThrow(_cursor, "searchTag");
      final int _cursorIndexOfCheckType = CursorUtil.getColumnIndexOrThrow(_cursor, "checkType");
      final int _cursorIndexOfCheckId = CursorUtil.getColumnIndexOrThrow(_cursor, "checkId");
      final int _cursorIndexOfCheckState = CursorUtil.getColumnIndexOrThrow(_cursor, "checkState");
      final int _cursorIndexOfCheckString = CursorUtil.getColumnIndexOrThrow(_cursor, "checkString");
      final int _cursorIndexOfCheckPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "checkPlatform");
      final int _cursorIndexOfBelong = CursorUtil.getColumnIndexOrThrow(_cursor, "belong");
      final int _cursorIndexOfDialType = CursorUtil.getColumnIndexOrThrow(_cursor, "dialType");
      final int _cursorIndexOfDialMode = CursorUtil.getColumnIndexOrThrow(_cursor, "dialMode");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "record");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      final int _cursorIndexOfSimIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "simIndex");
      final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
      final int _cursorIndexOfCustomParam = CursorUtil.getColumnIndexOrThrow(_cursor, "customParam");
      final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addTime");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      // The row count is read before iterating to size the list. For a phone with many records,
      // the whole history is loaded into memory at once.
      final List<CallRecords> _result = new ArrayList<CallRecords>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CallRecords _item;
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpCalledName;
        if (_cursor.isNull(_cursorIndexOfCalledName)) {
          _tmpCalledName = null;
        } else {
          _tmpCalledName = _cursor.getString(_cursorIndexOfCalledName);
        }
        final int _tmpUserType;
        _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
        final String _tmpCompany;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmpCompany = null;
        } else {
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        }
        _item = new CallRecords(_tmpUserId,_tmpCalledName,_tmpUserType,_tmpCompany);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCaller;
        if (_cursor.isNull(_cursorIndexOfCaller)) {
          _tmpCaller = null;
        } else {
          _tmpCaller = _cursor.getString(_cursorIndexOfCaller);
        }
        _item.setCaller(_tmpCaller);
        final String _tmpCalled;
        if (_cursor.isNull(_cursorIndexOfCalled)) {
          _tmpCalled = null;
        } else {
          _tmpCalled = _cursor.getString(_cursorIndexOfCalled);
        }
        _item.setCalled(_tmpCalled);
        final int _tmpCallerType;
        _tmpCallerType = _cursor.getInt(_cursorIndexOfCallerType);
        _item.setCallerType(_tmpCallerType);
        final int _tmpUseTelephone;
        _tmpUseTelephone = _cursor.getInt(_cursorIndexOfUseTelephone);
        _item.setUseTelephone(_tmpUseTelephone);
        final int _tmpSearchTag;
        _tmpSearchTag = _cursor.getInt(_cursorIndexOfSearchTag);
        _item.setSearchTag(_tmpSearchTag);
        final int _tmpCheckType;
        _tmpCheckType = _cursor.getInt(_cursorIndexOfCheckType);
        _item.setCheckType(_tmpCheckType);
        final String _tmpCheckId;
        if (_cursor.isNull(_cursorIndexOfCheckId)) {
          _tmpCheckId = null;
        } else {
          _tmpCheckId = _cursor.getString(_cursorIndexOfCheckId);
        }
        _item.setCheckId(_tmpCheckId);
        final int _tmpCheckState;
        _tmpCheckState = _cursor.getInt(_cursorIndexOfCheckState);
        _item.setCheckState(_tmpCheckState);
        final String _tmpCheckString;
        if (_cursor.isNull(_cursorIndexOfCheckString)) {
          _tmpCheckString = null;
        } else {
          _tmpCheckString = _cursor.getString(_cursorIndexOfCheckString);
        }
        _item.setCheckString(_tmpCheckString);
        final String _tmpCheckPlatform;
        if (_cursor.isNull(_cursorIndexOfCheckPlatform)) {
          _tmpCheckPlatform = null;
        } else {
          _tmpCheckPlatform = _cursor.getString(_cursorIndexOfCheckPlatform);
        }
        _item.setCheckPlatform(_tmpCheckPlatform);
        final String _tmpBelong;
        if (_cursor.isNull(_cursorIndexOfBelong)) {
          _tmpBelong = null;
        } else {
          _tmpBelong = _cursor.getString(_cursorIndexOfBelong);
        }
        _item.setBelong(_tmpBelong);
        final int _tmpDialType;
        _tmpDialType = _cursor.getInt(_cursorIndexOfDialType);
        _item.setDialType(_tmpDialType);
        final int _tmpDialMode;
        _tmpDialMode = _cursor.getInt(_cursorIndexOfDialMode);
        _item.setDialMode(_tmpDialMode);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final String _tmpRecord;
        if (_cursor.isNull(_cursorIndexOfRecord)) {
          _tmpRecord = null;
        } else {
          _tmpRecord = _cursor.getString(_cursorIndexOfRecord);
        }
        _item.setRecord(_tmpRecord);
        final String _tmpChannel;
        if (_cursor.isNull(_cursorIndexOfChannel)) {
          _tmpChannel = null;
        } else {
          _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
        }
        _item.setChannel(_tmpChannel);
        final int _tmpSimIndex;
        _tmpSimIndex = _cursor.getInt(_cursorIndexOfSimIndex);
        _item.setSimIndex(_tmpSimIndex);
        final String _tmpCallId;
        if (_cursor.isNull(_cursorIndexOfCallId)) {
          _tmpCallId = null;
        } else {
          _tmpCallId = _cursor.getString(_cursorIndexOfCallId);
        }
        _item.setCallId(_tmpCallId);
        final String _tmpCustomParam;
        if (_cursor.isNull(_cursorIndexOfCustomParam)) {
          _tmpCustomParam = null;
        } else {
          _tmpCustomParam = _cursor.getString(_cursorIndexOfCustomParam);
        }
        _item.setCustomParam(_tmpCustomParam);
        final long _tmpAddTime;
        _tmpAddTime = _cursor.getLong(_cursorIndexOfAddTime);
        _item.setAddTime(_tmpAddTime);
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        _item.setTaskId(_tmpTaskId);
        _result.add(_item);
      }
      // The result list is built fresh per call and is not shared with any other caller.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs any query the caller builds, so its columns are unknown in advance. Each row is read
   * through the tolerant converter, where missing columns fall back to defaults instead of
   * throwing. The query object belongs to the caller and is not released here; only the cursor is
   * closed.
   */
  @Override
  public List<CallRecords> queryList(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // Unlike the fixed queries, there is no column index lookup before the loop. The converter
    // does its own lookup on each row.
    final Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      // A query with no matching rows gives an empty list, as in the fixed queries.
      final List<CallRecords> result = new ArrayList<CallRecords>(cursor.getCount());
      while (cursor.moveToNext()) {
        // Each converter call reads only the row the cursor currently points at, so it must run
        // after moveToNext and before the next move.
        final CallRecords item = __entityCursorConverter_comYhhlAppsRoomDbTableCallRecords(cursor);
        result.add(item);
      }
      return result;
    } finally {
      // Only the cursor is closed. There is no pooled statement to release, because the caller's
      // SupportSQLiteQuery was passed straight to DBUtil.query.
      cursor.close();
    }
  }

  /**
   * Returns an empty list because no field of this table needs a type converter. Every column maps
   * directly to a String, int or long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
