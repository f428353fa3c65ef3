/*
 * Maps AppCalendar objects to rows of the AppCalendar table and back, using statement adapters for
 * writes and a cursor reader for queries. The constructor builds three adapters over one shared
 * database: insert-or-replace, delete by id and update by id. Each adapter's SQL placeholder order
 * must match the positions its bind method fills. Every write method checks it is not inside a
 * suspending transaction, opens a transaction, runs one adapter, marks success and ends the
 * transaction in a finally block, so a thrown error rolls the write back. Reads go through
 * queryList, which runs a caller-built query and turns each row into a new AppCalendar through
 * cursorToCalendar, matching columns by name.
 */
package com.belvavio.apps.data.room.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belvavio.apps.data.room.db.table.AppCalendar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements AppCalendarDao over one RoomDatabase; besides that reference it holds only the three
 * adapters, which are built once and shared by every call.
 */
@SuppressWarnings("unchecked")
public final class AppCalendarDao_Impl implements AppCalendarDao {
  /**
   * Database that every adapter and query runs against; the write methods open their transactions
   * on this same instance, so the adapter statements run inside them.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole rows with INSERT OR REPLACE; used by both insert and insertAll.
   */
  private final EntityInsertionAdapter<AppCalendar> __insertionAdapterOfAppCalendar;

  /**
   * Deletes rows matched only by id; shared by delete, deleteSome and deleteList.
   */
  private final EntityDeletionOrUpdateAdapter<AppCalendar> __deletionAdapterOfAppCalendar;

  /**
   * Rewrites every column of the row whose id matches; used only by update.
   */
  private final EntityDeletionOrUpdateAdapter<AppCalendar> __updateAdapterOfAppCalendar;

  /**
   * Builds the three adapters against the given database; this object keeps only the reference and
   * does not open or close the database itself.
   */
  public AppCalendarDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Its createQuery and bind must stay in step: the SQL names the columns in order and bind
    // fills the placeholders by that same position.
    this.__insertionAdapterOfAppCalendar = new EntityInsertionAdapter<AppCalendar>(__db) {
      @Override
      public String createQuery() {
        // Lists 39 columns and 39 placeholders. On a conflict with a stored row's key or a unique
        // constraint, SQLite deletes the old row and writes this one, so inserting an AppCalendar
        // whose id is already stored replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `AppCalendar` (`id`,`sysId`,`operateId`,`serviceTime`,`title`,`content`,`taskTag`,`taskTagType`,`taskTagComplete`,`alertTime`,`beginTime`,`stopTime`,`duration`,`userType`,`target`,`targetName`,`targetNumber`,`subscriptionId`,`subscriptionType`,`subscriptionNumber`,`address`,`localRecord`,`recordState`,`displayFile`,`file1`,`file2`,`file3`,`picture`,`deputyMode`,`powerCount`,`userId`,`userName`,`taskDetailsId`,`checkId`,`checkState`,`dataId`,`dataOperateId`,`searchTag`,`uniqueTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppCalendar value) {
        stmt.bindLong(1, value.getId());
        if (value.getSysId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSysId());
        }
        stmt.bindLong(3, value.getOperateId());
        stmt.bindLong(4, value.getServiceTime());
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContent());
        }
        stmt.bindLong(7, value.getTaskTag());
        stmt.bindLong(8, value.getTaskTagType());
        stmt.bindLong(9, value.getTaskTagComplete());
        stmt.bindLong(10, value.getAlertTime());
        stmt.bindLong(11, value.getBeginTime());
        stmt.bindLong(12, value.getStopTime());
        stmt.bindLong(13, value.getDuration());
        stmt.bindLong(14, value.getUserType());
        if (value.getTarget() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTarget());
        }
        if (value.getTargetName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTargetName());
        }
        if (value.getTargetNumber() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTargetNumber());
        }
        if (value.getSubscriptionId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSubscriptionId());
        }
        if (value.getSubscriptionType() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSubscriptionType());
        }
        if (value.getSubscriptionNumber() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getSubscriptionNumber());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAddress());
        }
        if (value.getLocalRecord() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getLocalRecord());
        }
        stmt.bindLong(23, value.getRecordState());
        if (value.getDisplayFile() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getDisplayFile());
        }
        if (value.getFile1() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getFile1());
        }
        if (value.getFile2() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getFile2());
        }
        if (value.getFile3() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getFile3());
        }
        if (value.getPicture() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getPicture());
        }
        if (value.getDeputyMode() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getDeputyMode());
        }
        stmt.bindLong(30, value.getPowerCount());
        if (value.getUserId() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getUserId());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getUserName());
        }
        if (value.getTaskDetailsId() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getTaskDetailsId());
        }
        if (value.getCheckId() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getCheckId());
        }
        stmt.bindLong(35, value.getCheckState());
        if (value.getDataId() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getDataId());
        }
        // dataOperateId is the only numeric value checked for null here, so it can be stored as
        // SQL NULL; otherwise it is bound as a long and cursorToCalendar reads it back with
        // getInt.
        if (value.getDataOperateId() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, value.getDataOperateId());
        }
        stmt.bindLong(38, value.getSearchTag());
        stmt.bindLong(39, value.getUniqueTime());
      }
    };
    // Binds a single value, so deleting many objects runs this one statement once per object
    // inside the caller's transaction.
    this.__deletionAdapterOfAppCalendar = new EntityDeletionOrUpdateAdapter<AppCalendar>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched, so an object whose other fields differ from the stored row still
        // deletes it; an id that matches no row deletes nothing and does not throw.
        return "DELETE FROM `AppCalendar` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppCalendar value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAppCalendar = new EntityDeletionOrUpdateAdapter<AppCalendar>(__db) {
      @Override
      public String createQuery() {
        // Sets all 39 columns, id included, on the row whose id equals the object's id. OR ABORT
        // makes a constraint violation undo this statement and throw, which skips
        // setTransactionSuccessful in update and rolls the transaction back. An id with no stored
        // row changes nothing and inserts nothing.
        return "UPDATE OR ABORT `AppCalendar` SET `id` = ?,`sysId` = ?,`operateId` = ?,`serviceTime` = ?,`title` = ?,`content` = ?,`taskTag` = ?,`taskTagType` = ?,`taskTagComplete` = ?,`alertTime` = ?,`beginTime` = ?,`stopTime` = ?,`duration` = ?,`userType` = ?,`target` = ?,`targetName` = ?,`targetNumber` = ?,`subscriptionId` = ?,`subscriptionType` = ?,`subscriptionNumber` = ?,`address` = ?,`localRecord` = ?,`recordState` = ?,`displayFile` = ?,`file1` = ?,`file2` = ?,`file3` = ?,`picture` = ?,`deputyMode` = ?,`powerCount` = ?,`userId` = ?,`userName` = ?,`taskDetailsId` = ?,`checkId` = ?,`checkState` = ?,`dataId` = ?,`dataOperateId` = ?,`searchTag` = ?,`uniqueTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppCalendar value) {
        // Placeholders 1 to 39 mirror the insert binding exactly; a column change must be made in
        // both bind methods and both SQL strings.
        stmt.bindLong(1, value.getId());
        if (value.getSysId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSysId());
        }
        stmt.bindLong(3, value.getOperateId());
        stmt.bindLong(4, value.getServiceTime());
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContent());
        }
        stmt.bindLong(7, value.getTaskTag());
        stmt.bindLong(8, value.getTaskTagType());
        stmt.bindLong(9, value.getTaskTagComplete());
        stmt.bindLong(10, value.getAlertTime());
        stmt.bindLong(11, value.getBeginTime());
        stmt.bindLong(12, value.getStopTime());
        stmt.bindLong(13, value.getDuration());
        stmt.bindLong(14, value.getUserType());
        if (value.getTarget() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTarget());
        }
        if (value.getTargetName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTargetName());
        }
        if (value.getTargetNumber() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTargetNumber());
        }
        if (value.getSubscriptionId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSubscriptionId());
        }
        if (value.getSubscriptionType() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSubscriptionType());
        }
        if (value.getSubscriptionNumber() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getSubscriptionNumber());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAddress());
        }
        if (value.getLocalRecord() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getLocalRecord());
        }
        stmt.bindLong(23, value.getRecordState());
        if (value.getDisplayFile() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getDisplayFile());
        }
        if (value.getFile1() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getFile1());
        }
        if (value.getFile2() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getFile2());
        }
        if (value.getFile3() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getFile3());
        }
        if (value.getPicture() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getPicture());
        }
        if (value.getDeputyMode() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getDeputyMode());
        }
        stmt.bindLong(30, value.getPowerCount());
        if (value.getUserId() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getUserId());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getUserName());
        }
        if (value.getTaskDetailsId() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getTaskDetailsId());
        }
        if (value.getCheckId() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getCheckId());
        }
        stmt.bindLong(35, value.getCheckState());
        if (value.getDataId() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getDataId());
        }
        if (value.getDataOperateId() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, value.getDataOperateId());
        }
        stmt.bindLong(38, value.getSearchTag());
        stmt.bindLong(39, value.getUniqueTime());
        // Placeholder 40 is the WHERE id. The same getId value is bound at 1 and 40, so update
        // never moves a row to a new id: an object with id 7 binds 7 to both, and only row 7 is
        // rewritten.
        stmt.bindLong(40, value.getId());
      }
    };
  }

  /**
   * Writes one row in its own transaction; the assert throws when the calling thread is inside a
   * suspending transaction, before anything is written.
   */
  @Override
  public void insert(final AppCalendar appCalendar) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppCalendar.insert(appCalendar);
      // Reached only after the adapter returns; if the insert throws, this is skipped and
      // endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // In finally so the transaction is closed on every path, committing only when it was marked
      // successful.
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list in one transaction, so if any row fails none of the list stays written.
   * Rows are written in list order, so two elements with id 5 leave the later one stored, since
   * its replace deletes the first. An empty list opens and commits a transaction that writes
   * nothing.
   */
  @Override
  public void insertAll(final List<AppCalendar> appCalendarList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppCalendar.insert(appCalendarList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row with appCalendar's id; the number of deleted rows that handle returns is not
   * passed back to the caller.
   */
  @Override
  public void delete(final AppCalendar appCalendar) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAppCalendar.handle(appCalendar);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each given object by id inside one transaction, so a failure partway leaves every row
   * in place; called with no arguments it writes nothing.
   */
  @Override
  public void deleteSome(final AppCalendar... appCalendars) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAppCalendar.handleMultiple(appCalendars);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same as deleteSome for a List; a repeated id is harmless, as its second delete matches no row.
   */
  @Override
  public void deleteList(final List<AppCalendar> appCalendarList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAppCalendar.handleMultiple(appCalendarList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites one stored row; the object must carry the id of an existing row, since update matches
   * only on id and never inserts.
   */
  @Override
  public void update(final AppCalendar appCalendar) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAppCalendar.handle(appCalendar);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs any caller-built query and maps each row. The query is not checked against the
   * AppCalendar table, so columns it leaves out keep AppCalendar's default values and columns not
   * named below are ignored. Returns an empty list, not null, when no row matches.
   */
  @Override
  public List<AppCalendar> queryList(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor into memory first, and null passes no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Sized from getCount so the list does not have to grow while rows are added.
      final List<AppCalendar> _result = new ArrayList<AppCalendar>(_cursor.getCount());
      // A fresh cursor sits before the first row, so moveToNext visits every row, the first
      // included, exactly once.
      while(_cursor.moveToNext()) {
        final AppCalendar _item = cursorToCalendar(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed in finally so the cursor is released even when mapping a row throws.
      _cursor.close();
    }
  }

  /**
   * Builds one AppCalendar from the cursor's current row without moving the cursor; queryList
   * calls it once per row. Column positions are looked up by name on each call, so a query that
   * selects columns in any order, or only some of them, still maps correctly.
   */
  private AppCalendar cursorToCalendar(Cursor cursor) {
    // getColumnIndex returns -1 for a column the query did not select, and each setter below is
    // skipped in that case. Example: for SELECT id, title FROM AppCalendar, only setId and
    // setTitle run, and every other field keeps the value the AppCalendar constructor gave it.
    final int _idIndex = cursor.getColumnIndex("id");
    final int _sysIdIndex = cursor.getColumnIndex("sysId");
    final int _operateIdIndex = cursor.getColumnIndex("operateId");
    final int _serviceTimeIndex = cursor.getColumnIndex("serviceTime");
    final int _titleIndex = cursor.getColumnIndex("title");
    final int _contentIndex = cursor.getColumnIndex("content");
    final int _taskTagIndex = cursor.getColumnIndex("taskTag");
    final int _taskTagTypeIndex = cursor.getColumnIndex("taskTagType");
    final int _taskTagCompleteIndex = cursor.getColumnIndex("taskTagComplete");
    final int _alertTimeIndex = cursor.getColumnIndex("alertTime");
    final int _beginTimeIndex = cursor.getColumnIndex("beginTime");
    final int _stopTimeIndex = cursor.getColumnIndex("stopTime");
    final int _durationIndex = cursor.getColumnIndex("duration");
    final int _userTypeIndex = cursor.getColumnIndex("userType");
    final int _targetIndex = cursor.getColumnIndex("target");
    final int _targetNameIndex = cursor.getColumnIndex("targetName");
    final int _targetNumberIndex = cursor.getColumnIndex("targetNumber");
    final int _subscriptionIdIndex = cursor.getColumnIndex("subscriptionId");
    final int _subscriptionTypeIndex = cursor.getColumnIndex("subscriptionType");
    final int _subscriptionNumberIndex = cursor.getColumnIndex("subscriptionNumber");
    final int _addressIndex = cursor.getColumnIndex("address");
    final int _localRecordIndex = cursor.getColumnIndex("localRecord");
    final int _recordStateIndex = cursor.getColumnIndex("recordState");
    final int _displayFileIndex = cursor.getColumnIndex("displayFile");
    final int _file1Index = cursor.getColumnIndex("file1");
    final int _file2Index = cursor.getColumnIndex("file2");
    final int _file3Index = cursor.getColumnIndex("file3");
    final int _pictureIndex = cursor.getColumnIndex("picture");
    final int _deputyModeIndex = cursor.getColumnIndex("deputyMode");
    final int _powerCountIndex = cursor.getColumnIndex("powerCount");
    final int _userIdIndex = cursor.getColumnIndex("userId");
    final int _userNameIndex = cursor.getColumnIndex("userName");
    final int _taskDetailsIdIndex = cursor.getColumnIndex("taskDetailsId");
    final int _checkIdIndex = cursor.getColumnIndex("checkId");
    final int _checkStateIndex = cursor.getColumnIndex("checkState");
    final int _dataIdIndex = cursor.getColumnIndex("dataId");
    final int _dataOperateIdIndex = cursor.getColumnIndex("dataOperateId");
    final int _searchTagIndex = cursor.getColumnIndex("searchTag");
    final int _uniqueTimeIndex = cursor.getColumnIndex("uniqueTime");
    // A new object per row, so no two list elements share state.
    final AppCalendar _item = new AppCalendar();
    if (_idIndex != -1) {
      _item.setId((int) (cursor.getInt(_idIndex)));
    }
    if (_sysIdIndex != -1) {
      // String columns map SQL NULL to null through isNull; int and long columns are read with
      // getInt and getLong without that check.
      _item.setSysId((cursor.isNull(_sysIdIndex) ? null : cursor.getString(_sysIdIndex)));
    }
    if (_operateIdIndex != -1) {
      _item.setOperateId((int) (cursor.getInt(_operateIdIndex)));
    }
    if (_serviceTimeIndex != -1) {
      _item.setServiceTime((long) (cursor.getLong(_serviceTimeIndex)));
    }
    if (_titleIndex != -1) {
      _item.setTitle((cursor.isNull(_titleIndex) ? null : cursor.getString(_titleIndex)));
    }
    if (_contentIndex != -1) {
      _item.setContent((cursor.isNull(_contentIndex) ? null : cursor.getString(_contentIndex)));
    }
    if (_taskTagIndex != -1) {
      _item.setTaskTag((int) (cursor.getInt(_taskTagIndex)));
    }
    if (_taskTagTypeIndex != -1) {
      _item.setTaskTagType((int) (cursor.getInt(_taskTagTypeIndex)));
    }
    if (_taskTagCompleteIndex != -1) {
      _item.setTaskTagComplete((int) (cursor.getInt(_taskTagCompleteIndex)));
    }
    if (_alertTimeIndex != -1) {
      _item.setAlertTime((long) (cursor.getLong(_alertTimeIndex)));
    }
    if (_beginTimeIndex != -1) {
      _item.setBeginTime((long) (cursor.getLong(_beginTimeIndex)));
    }
    if (_stopTimeIndex != -1) {
      _item.setStopTime((long) (cursor.getLong(_stopTimeIndex)));
    }
    if (_durationIndex != -1) {
      _item.setDuration((long) (cursor.getLong(_durationIndex)));
    }
    if (_userTypeIndex != -1) {
      _item.setUserType((int) (cursor.getInt(_userTypeIndex)));
    }
    if (_targetIndex != -1) {
      _item.setTarget((cursor.isNull(_targetIndex) ? null : cursor.getString(_targetIndex)));
    }
    if (_targetNameIndex != -1) {
      _item.setTargetName((cursor.isNull(_targetNameIndex) ? null : cursor.getString(_targetNameIndex)));
    }
    if (_targetNumberIndex != -1) {
      _item.setTargetNumber((cursor.isNull(_targetNumberIndex) ? null : cursor.getString(_targetNumberIndex)));
    }
    if (_subscriptionIdIndex != -1) {
      _item.setSubscriptionId((cursor.isNull(_subscriptionIdIndex) ? null : cursor.getString(_subscriptionIdIndex)));
    }
    if (_subscriptionTypeIndex != -1) {
      _item.setSubscriptionType((cursor.isNull(_subscriptionTypeIndex) ? null : cursor.getString(_subscriptionTypeIndex)));
    }
    if (_subscriptionNumberIndex != -1) {
      _item.setSubscriptionNumber((cursor.isNull(_subscriptionNumberIndex) ? null : cursor.getString(_subscriptionNumberIndex)));
    }
    if (_addressIndex != -1) {
      _item.setAddress((cursor.isNull(_addressIndex) ? null : cursor.getString(_addressIndex)));
    }
    if (_localRecordIndex != -1) {
      _item.setLocalRecord((cursor.isNull(_localRecordIndex) ? null : cursor.getString(_localRecordIndex)));
    }
    if (_recordStateIndex != -1) {
      _item.setRecordState((int) (cursor.getInt(_recordStateIndex)));
    }
    if (_displayFileIndex != -1) {
      _item.setDisplayFile((cursor.isNull(_displayFileIndex) ? null : cursor.getString(_displayFileIndex)));
    }
    if (_file1Index != -1) {
      _item.setFile1((cursor.isNull(_file1Index) ? null : cursor.getString(_file1Index)));
    }
    if (_file2Index != -1) {
      _item.setFile2((cursor.isNull(_file2Index) ? null : cursor.getString(_file2Index)));
    }
    if (_file3Index != -1) {
      _item.setFile3((cursor.isNull(_file3Index) ? null : cursor.getString(_file3Index)));
    }
    if (_pictureIndex != -1) {
      _item.setPicture((cursor.isNull(_pictureIndex) ? null : cursor.getString(_pictureIndex)));
    }
    if (_deputyModeIndex != -1) {
      _item.setDeputyMode((cursor.isNull(_deputyModeIndex) ? null : cursor.getString(_deputyModeIndex)));
    }
    if (_powerCountIndex != -1) {
      _item.setPowerCount((int) (cursor.getInt(_powerCountIndex)));
    }
    if (_userIdIndex != -1) {
      _item.setUserId((cursor.isNull(_userIdIndex) ? null : cursor.getString(_userIdIndex)));
    }
    if (_userNameIndex != -1) {
      _item.setUserName((cursor.isNull(_userNameIndex) ? null : cursor.getString(_userNameIndex)));
    }
    if (_taskDetailsIdIndex != -1) {
      _item.setTaskDetailsId((cursor.isNull(_taskDetailsIdIndex) ? null : cursor.getString(_taskDetailsIdIndex)));
    }
    if (_checkIdIndex != -1) {
      _item.setCheckId((cursor.isNull(_checkIdIndex) ? null : cursor.getString(_checkIdIndex)));
    }
    if (_checkStateIndex != -1) {
      _item.setCheckState((int) (cursor.getInt(_checkStateIndex)));
    }
    if (_dataIdIndex != -1) {
      _item.setDataId((cursor.isNull(_dataIdIndex) ? null : cursor.getString(_dataIdIndex)));
    }
    if (_dataOperateIdIndex != -1) {
      // The only numeric column read with an isNull check, matching the nullable binding in the
      // adapters, so a stored NULL comes back as null instead of a number.
      _item.setDataOperateId((cursor.isNull(_dataOperateIdIndex) ? null : cursor.getInt(_dataOperateIdIndex)));
    }
    if (_searchTagIndex != -1) {
      _item.setSearchTag((int) (cursor.getInt(_searchTagIndex)));
    }
    if (_uniqueTimeIndex != -1) {
      _item.setUniqueTime((long) (cursor.getLong(_uniqueTimeIndex)));
    }
    // Returned without closing or advancing the cursor; queryList owns both.
    return _item;
  }

  /**
   * Lists the type converters this DAO needs; it is empty because every column maps to a string,
   * int or long that the cursor and statement methods handle directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
