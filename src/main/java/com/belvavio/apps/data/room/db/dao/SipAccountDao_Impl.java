/*
 * Stores SipAccount records, twelve columns keyed by a numeric id, in the SipAccount table and
 * reads them back. The constructor prepares four statements over the shared RoomDatabase:
 * insert-or-replace, delete by id, update by id, and a reusable delete-all. Each write method
 * opens a transaction, runs one statement or batch, and commits only if nothing threw. queryAll
 * and getSipAccountDefault read select * with fixed, required column positions, while queryList
 * maps caller-supplied queries through the name-based converter. exSql reads a single truth value
 * from an arbitrary query.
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

import com.belvavio.apps.data.room.db.table.SipAccount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SipAccountDao_Impl implements SipAccountDao {
  /**
   * Database shared by every adapter, the delete-all statement and every query; each transaction
   * here begins and ends on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SipAccount> __insertionAdapterOfSipAccount;

  private final EntityDeletionOrUpdateAdapter<SipAccount> __deletionAdapterOfSipAccount;

  private final EntityDeletionOrUpdateAdapter<SipAccount> __updateAdapterOfSipAccount;

  /**
   * Delete-all statement compiled once and reused. Each use must pair acquire with release so the
   * next call can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteALL;

  public SipAccountDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSipAccount = new EntityInsertionAdapter<SipAccount>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, inserting an id that already exists replaces that whole row. The twelve
        // placeholders follow this column order exactly, so adding a column means changing this
        // list and the bind below together.
        return "INSERT OR REPLACE INTO `SipAccount` (`id`,`disPlayName`,`account`,`password`,`regUri`,`agent`,`domain`,`port`,`active`,`transport`,`platform`,`sipType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SipAccount value) {
        // id, active, transport and sipType are bound with no null check. The eight text fields,
        // port among them, bind NULL when absent and bindString otherwise.
        stmt.bindLong(1, value.getId());
        if (value.getDisPlayName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDisPlayName());
        }
        if (value.getAccount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAccount());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPassword());
        }
        if (value.getRegUri() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRegUri());
        }
        if (value.getAgent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAgent());
        }
        if (value.getDomain() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDomain());
        }
        if (value.getPort() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPort());
        }
        stmt.bindLong(9, value.getActive());
        stmt.bindLong(10, value.getTransport());
        if (value.getPlatform() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPlatform());
        }
        stmt.bindLong(12, value.getSipType());
      }
    };
    this.__deletionAdapterOfSipAccount = new EntityDeletionOrUpdateAdapter<SipAccount>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id alone, so a SipAccount carrying just the right id is enough; its
        // other fields are never bound.
        return "DELETE FROM `SipAccount` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SipAccount value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSipAccount = new EntityDeletionOrUpdateAdapter<SipAccount>(__db) {
      @Override
      public String createQuery() {
        // Every column, id included, is overwritten. OR ABORT turns a constraint violation into an
        // exception, which rolls back the caller's transaction.
        return "UPDATE OR ABORT `SipAccount` SET `id` = ?,`disPlayName` = ?,`account` = ?,`password` = ?,`regUri` = ?,`agent` = ?,`domain` = ?,`port` = ?,`active` = ?,`transport` = ?,`platform` = ?,`sipType` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SipAccount value) {
        stmt.bindLong(1, value.getId());
        if (value.getDisPlayName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDisPlayName());
        }
        if (value.getAccount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAccount());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPassword());
        }
        if (value.getRegUri() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRegUri());
        }
        if (value.getAgent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAgent());
        }
        if (value.getDomain() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDomain());
        }
        if (value.getPort() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPort());
        }
        stmt.bindLong(9, value.getActive());
        stmt.bindLong(10, value.getTransport());
        if (value.getPlatform() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPlatform());
        }
        stmt.bindLong(12, value.getSipType());
        // Position 13 fills the WHERE clause with the same id as position 1, so update rewrites
        // the row in place and cannot renumber it. If no row has that id, nothing changes and no
        // error is raised.
        stmt.bindLong(13, value.getId());
      }
    };
    this.__preparedStmtOfDeleteALL = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause and no arguments, which lets one compiled statement serve every
        // deleteALL call without rebinding.
        final String _query = "DELETE  FROM SipAccount";
        return _query;
      }
    };
  }

  /**
   * Builds a SipAccount from the current row by column name, setting each field only when its
   * column appears in the projection. Absent columns leave whatever the new SipAccount was
   * constructed with. Present text columns map NULL to null. For a query selecting only id and
   * account, the row (5, 'x') gives an entity with id 5, account 'x', and every other field at its
   * constructed default.
   */
  private SipAccount __entityCursorConverter_comYhhlAppsDataRoomDbTableSipAccount(Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfDisPlayName = cursor.getColumnIndex("disPlayName");
    final int _cursorIndexOfAccount = cursor.getColumnIndex("account");
    final int _cursorIndexOfPassword = cursor.getColumnIndex("password");
    final int _cursorIndexOfRegUri = cursor.getColumnIndex("regUri");
    final int _cursorIndexOfAgent = cursor.getColumnIndex("agent");
    final int _cursorIndexOfDomain = cursor.getColumnIndex("domain");
    final int _cursorIndexOfPort = cursor.getColumnIndex("port");
    final int _cursorIndexOfActive = cursor.getColumnIndex("active");
    final int _cursorIndexOfTransport = cursor.getColumnIndex("transport");
    final int _cursorIndexOfPlatform = cursor.getColumnIndex("platform");
    final int _cursorIndexOfSipType = cursor.getColumnIndex("sipType");
    final SipAccount _entity = new SipAccount();
    final long _tmpId;
    // Numeric columns (id, active, transport, sipType) are read directly, with no isNull check
    // unlike the text columns.
    if (_cursorIndexOfId != -1) {
      _tmpId = cursor.getLong(_cursorIndexOfId);
      _entity.setId(_tmpId);
    }
    final String _tmpDisPlayName;
    if (_cursorIndexOfDisPlayName != -1) {
      if (cursor.isNull(_cursorIndexOfDisPlayName)) {
        _tmpDisPlayName = null;
      } else {
        _tmpDisPlayName = cursor.getString(_cursorIndexOfDisPlayName);
      }
      _entity.setDisPlayName(_tmpDisPlayName);
    }
    final String _tmpAccount;
    if (_cursorIndexOfAccount != -1) {
      if (cursor.isNull(_cursorIndexOfAccount)) {
        _tmpAccount = null;
      } else {
        _tmpAccount = cursor.getString(_cursorIndexOfAccount);
      }
      _entity.setAccount(_tmpAccount);
    }
    final String _tmpPassword;
    if (_cursorIndexOfPassword != -1) {
      if (cursor.isNull(_cursorIndexOfPassword)) {
        _tmpPassword = null;
      } else {
        _tmpPassword = cursor.getString(_cursorIndexOfPassword);
      }
      _entity.setPassword(_tmpPassword);
    }
    final String _tmpRegUri;
    if (_cursorIndexOfRegUri != -1) {
      if (cursor.isNull(_cursorIndexOfRegUri)) {
        _tmpRegUri = null;
      } else {
        _tmpRegUri = cursor.getString(_cursorIndexOfRegUri);
      }
      _entity.setRegUri(_tmpRegUri);
    }
    final String _tmpAgent;
    if (_cursorIndexOfAgent != -1) {
      if (cursor.isNull(_cursorIndexOfAgent)) {
        _tmpAgent = null;
      } else {
        _tmpAgent = cursor.getString(_cursorIndexOfAgent);
      }
      _entity.setAgent(_tmpAgent);
    }
    final String _tmpDomain;
    if (_cursorIndexOfDomain != -1) {
      if (cursor.isNull(_cursorIndexOfDomain)) {
        _tmpDomain = null;
      } else {
        _tmpDomain = cursor.getString(_cursorIndexOfDomain);
      }
      _entity.setDomain(_tmpDomain);
    }
    final String _tmpPort;
    if (_cursorIndexOfPort != -1) {
      if (cursor.isNull(_cursorIndexOfPort)) {
        _tmpPort = null;
      } else {
        _tmpPort = cursor.getString(_cursorIndexOfPort);
      }
      _entity.setPort(_tmpPort);
    }
    final int _tmpActive;
    if (_cursorIndexOfActive != -1) {
      _tmpActive = cursor.getInt(_cursorIndexOfActive);
      _entity.setActive(_tmpActive);
    }
    final int _tmpTransport;
    if (_cursorIndexOfTransport != -1) {
      _tmpTransport = cursor.getInt(_cursorIndexOfTransport);
      _entity.setTransport(_tmpTransport);
    }
    final String _tmpPlatform;
    if (_cursorIndexOfPlatform != -1) {
      if (cursor.isNull(_cursorIndexOfPlatform)) {
        _tmpPlatform = null;
      } else {
        _tmpPlatform = cursor.getString(_cursorIndexOfPlatform);
      }
      _entity.setPlatform(_tmpPlatform);
    }
    final int _tmpSipType;
    if (_cursorIndexOfSipType != -1) {
      _tmpSipType = cursor.getInt(_cursorIndexOfSipType);
      _entity.setSipType(_tmpSipType);
    }
    return _entity;
  }

  /**
   * Lists the type converters this DAO needs: none, since every column is read as a long, int or
   * String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final SipAccount sipAccount) {
    // Refuses to run inside a suspending transaction, then opens a blocking one. endTransaction in
    // finally always runs and commits only when setTransactionSuccessful was reached.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSipAccount.insert(sipAccount);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<SipAccount> sipAccounts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in under one transaction, so a failure partway also rolls back the
      // earlier rows. An empty list writes nothing but still commits.
      __insertionAdapterOfSipAccount.insert(sipAccounts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SipAccount sipAccount) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSipAccount.handle(sipAccount);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteList(final List<SipAccount> sipAccounts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is deleted by id in turn within the one transaction; the total row count
      // handleMultiple returns is dropped.
      __deletionAdapterOfSipAccount.handleMultiple(sipAccounts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSome(final SipAccount... taskNames) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Varargs form of deleteList. An empty call deletes nothing but still opens and commits a
      // transaction.
      __deletionAdapterOfSipAccount.handleMultiple(taskNames);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SipAccount sipAccount) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The changed-row count from handle is ignored, so updating an id that has no row is silent.
      __updateAdapterOfSipAccount.handle(sipAccount);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteALL() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and handed back in finally, after the
    // transaction ends, so a failing delete still returns it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteALL.acquire();
    __db.beginTransaction();
    try {
      // Removes every row in the table; the count of deleted rows is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteALL.release(_stmt);
    }
  }

  @Override
  public List<SipAccount> queryAll() {
    final String _sql = "select * from SipAccount";
    // Pooled query with zero arguments. The finally block closes the cursor and releases the
    // statement whether or not row mapping throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All twelve columns are required, so a missing one throws before any row is read, unlike
      // the lenient converter used by queryList.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDisPlayName = CursorUtil.getColumnIndexOrThrow(_cursor, "disPlayName");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfRegUri = CursorUtil.getColumnIndexOrThrow(_cursor, "regUri");
      final int _cursorIndexOfAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "agent");
      final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
      final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfTransport = CursorUtil.getColumnIndexOrThrow(_cursor, "transport");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
      final int _cursorIndexOfSipType = CursorUtil.getColumnIndexOrThrow(_cursor, "sipType");
      // getCount presizes the list; an empty table yields an empty list, not null.
      final List<SipAccount> _result = new ArrayList<SipAccount>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SipAccount _item;
        _item = new SipAccount();
        final long _tmpId;
        // Numeric columns are read directly, while each text column is checked with isNull first
        // so NULL becomes null.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDisPlayName;
        if (_cursor.isNull(_cursorIndexOfDisPlayName)) {
          _tmpDisPlayName = null;
        } else {
          _tmpDisPlayName = _cursor.getString(_cursorIndexOfDisPlayName);
        }
        _item.setDisPlayName(_tmpDisPlayName);
        final String _tmpAccount;
        if (_cursor.isNull(_cursorIndexOfAccount)) {
          _tmpAccount = null;
        } else {
          _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        }
        _item.setAccount(_tmpAccount);
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        _item.setPassword(_tmpPassword);
        final String _tmpRegUri;
        if (_cursor.isNull(_cursorIndexOfRegUri)) {
          _tmpRegUri = null;
        } else {
          _tmpRegUri = _cursor.getString(_cursorIndexOfRegUri);
        }
        _item.setRegUri(_tmpRegUri);
        final String _tmpAgent;
        if (_cursor.isNull(_cursorIndexOfAgent)) {
          _tmpAgent = null;
        } else {
          _tmpAgent = _cursor.getString(_cursorIndexOfAgent);
        }
        _item.setAgent(_tmpAgent);
        final String _tmpDomain;
        if (_cursor.isNull(_cursorIndexOfDomain)) {
          _tmpDomain = null;
        } else {
          _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
        }
        _item.setDomain(_tmpDomain);
        final String _tmpPort;
        if (_cursor.isNull(_cursorIndexOfPort)) {
          _tmpPort = null;
        } else {
          _tmpPort = _cursor.getString(_cursorIndexOfPort);
        }
        _item.setPort(_tmpPort);
        final int _tmpActive;
        _tmpActive = _cursor.getInt(_cursorIndexOfActive);
        _item.setActive(_tmpActive);
        final int _tmpTransport;
        _tmpTransport = _cursor.getInt(_cursorIndexOfTransport);
        _item.setTransport(_tmpTransport);
        final String _tmpPlatform;
        if (_cursor.isNull(_cursorIndexOfPlatform)) {
          _tmpPlatform = null;
        } else {
          _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
        }
        _item.setPlatform(_tmpPlatform);
        final int _tmpSipType;
        _tmpSipType = _cursor.getInt(_cursorIndexOfSipType);
        _item.setSipType(_tmpSipType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SipAccount> queryList(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      // Runs a caller-built query and converts each row by column name, so projections that omit
      // columns still map. When nothing matches, the result is an empty list, never null.
      final List<SipAccount> list = new ArrayList<SipAccount>(cursor.getCount());
      while (cursor.moveToNext()) {
        final SipAccount item = __entityCursorConverter_comYhhlAppsDataRoomDbTableSipAccount(cursor);
        list.add(item);
      }
      return list;
    } finally {
      cursor.close();
    }
  }

  @Override
  public boolean exSql(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final boolean _result;
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Only column 0 of the first row is read, as an int, and turned into a boolean: nonzero is
      // true, while zero or an empty result is false. A query such as select count(*) returning 3
      // gives true; returning 0 gives false.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
    } finally {
      _cursor.close();
    }
    return _result;
  }

  @Override
  public SipAccount getSipAccountDefault() {
    // Sorting by active in descending order and taking one row picks the account with the highest
    // active value. With rows whose active is 0, 1 and 0, the row with 1 is returned. On a tie for
    // the highest value, SQL leaves the order open, so which tied row comes back is not fixed.
    final String _sql = "select * from SipAccount order by active desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All twelve columns are required, so getColumnIndexOrThrow fails on a missing one before
      // any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDisPlayName = CursorUtil.getColumnIndexOrThrow(_cursor, "disPlayName");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfRegUri = CursorUtil.getColumnIndexOrThrow(_cursor, "regUri");
      final int _cursorIndexOfAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "agent");
      final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
      final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfTransport = CursorUtil.getColumnIndexOrThrow(_cursor, "transport");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
      final int _cursorIndexOfSipType = CursorUtil.getColumnIndexOrThrow(_cursor, "sipType");
      final SipAccount _result;
      // With LIMIT 1 there is at most one row, and an empty table falls to the else branch, which
      // returns null.
      if(_cursor.moveToFirst()) {
        _result = new SipAccount();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpDisPlayName;
        if (_cursor.isNull(_cursorIndexOfDisPlayName)) {
          _tmpDisPlayName = null;
        } else {
          _tmpDisPlayName = _cursor.getString(_cursorIndexOfDisPlayName);
        }
        _result.setDisPlayName(_tmpDisPlayName);
        final String _tmpAccount;
        if (_cursor.isNull(_cursorIndexOfAccount)) {
          _tmpAccount = null;
        } else {
          _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        }
        _result.setAccount(_tmpAccount);
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        _result.setPassword(_tmpPassword);
        final String _tmpRegUri;
        if (_cursor.isNull(_cursorIndexOfRegUri)) {
          _tmpRegUri = null;
        } else {
          _tmpRegUri = _cursor.getString(_cursorIndexOfRegUri);
        }
        _result.setRegUri(_tmpRegUri);
        final String _tmpAgent;
        if (_cursor.isNull(_cursorIndexOfAgent)) {
          _tmpAgent = null;
        } else {
          _tmpAgent = _cursor.getString(_cursorIndexOfAgent);
        }
        _result.setAgent(_tmpAgent);
        final String _tmpDomain;
        if (_cursor.isNull(_cursorIndexOfDomain)) {
          _tmpDomain = null;
        } else {
          _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
        }
        _result.setDomain(_tmpDomain);
        final String _tmpPort;
        if (_cursor.isNull(_cursorIndexOfPort)) {
          _tmpPort = null;
        } else {
          _tmpPort = _cursor.getString(_cursorIndexOfPort);
        }
        _result.setPort(_tmpPort);
        final int _tmpActive;
        _tmpActive = _cursor.getInt(_cursorIndexOfActive);
        _result.setActive(_tmpActive);
        final int _tmpTransport;
        _tmpTransport = _cursor.getInt(_cursorIndexOfTransport);
        _result.setTransport(_tmpTransport);
        final String _tmpPlatform;
        if (_cursor.isNull(_cursorIndexOfPlatform)) {
          _tmpPlatform = null;
        } else {
          _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
        }
        _result.setPlatform(_tmpPlatform);
        final int _tmpSipType;
        _tmpSipType = _cursor.getInt(_cursorIndexOfSipType);
        _result.setSipType(_tmpSipType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released on both the found and not-found
      // paths.
      _cursor.close();
      _statement.release();
    }
  }
}
