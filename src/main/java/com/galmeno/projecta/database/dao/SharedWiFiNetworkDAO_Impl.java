/*
 * Stores and reads SharedWiFiNetwork records in one SQLite table through Room, implementing
 * SharedWiFiNetworkDAO. The constructor builds insert, delete and update adapters and two reusable
 * delete statements once; each write method then runs one of them inside its own transaction,
 * which commits only if setTransactionSuccessful is reached before endTransaction. Reads turn each
 * cursor row back into an entity, converting registrationDate through the shared Converters and
 * syncedFromServer from an integer. Rows are matched for delete and update by the id and networkId
 * pair, while deleteByID matches on id alone.
 */
package com.galmeno.projecta.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galmeno.projecta.database.Converters;
import com.galmeno.projecta.database.entities.SharedWiFiNetwork;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every adapter and prepared statement is bound to the single RoomDatabase passed to the
 * constructor and reused for the life of this instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SharedWiFiNetworkDAO_Impl implements SharedWiFiNetworkDAO {
  // The same Converters instance serves binds (dateToTimestamp) and reads (fromTimestamp), so a
  // registrationDate written here comes back through the matching inverse conversion.
  private final Converters __converters = new Converters();

  // Source of the transactions, thread assertions, queries and invalidation tracking used by every
  // method below.
  private final RoomDatabase __db;

  // Uses INSERT OR IGNORE, so a row that breaks a uniqueness or key constraint is skipped without
  // an error instead of replacing the stored row.
  private final EntityInsertionAdapter<SharedWiFiNetwork> __insertionAdapterOfSharedWiFiNetwork;

  // Deletes by the id and networkId of the given object; its other fields play no part in which
  // row goes.
  private final EntityDeletionOrUpdateAdapter<SharedWiFiNetwork> __deletionAdapterOfSharedWiFiNetwork;

  // Rewrites all eight columns of the row whose id and networkId match the object; UPDATE OR ABORT
  // makes a constraint violation throw instead of being skipped.
  private final EntityDeletionOrUpdateAdapter<SharedWiFiNetwork> __updateAdapterOfSharedWiFiNetwork;

  // Reused statement that empties the whole table; acquired and released around each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSharedWiFiNetwork;

  // Reused statement that deletes by id alone, whatever the networkId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByID;

  // Only builds adapters and statements here; no SQL runs until a DAO method is called, so the
  // table must exist by then.
  public SharedWiFiNetworkDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSharedWiFiNetwork = new EntityInsertionAdapter<SharedWiFiNetwork>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the placeholder indexes 1 to 8 used in bind below; reordering one
        // without the other would store values in the wrong columns.
        return "INSERT OR IGNORE INTO `SharedWiFiNetwork` (`toUserid`,`id`,`networkId`,`registrationDate`,`idFromServer`,`idKey`,`seal`,`syncedFromServer`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SharedWiFiNetwork value) {
        // Each nullable string is bound with bindNull when absent, so the column holds SQL NULL
        // instead of a string.
        if (value.getToUserid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getToUserid());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getNetworkId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNetworkId());
        }
        final Long _tmp;
        // The Date becomes a Long through the converter; when the converter returns null the
        // column is stored as NULL.
        _tmp = __converters.dateToTimestamp(value.getRegistrationDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getIdFromServer() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIdFromServer());
        }
        if (value.getIdKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIdKey());
        }
        if (value.getSeal() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSeal());
        }
        final int _tmp_1;
        // The boolean is stored as an integer: true binds 1, false binds 0.
        _tmp_1 = value.getSyncedFromServer() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
      }
    };
    this.__deletionAdapterOfSharedWiFiNetwork = new EntityDeletionOrUpdateAdapter<SharedWiFiNetwork>(__db) {
      @Override
      public String createQuery() {
        // Both key values come from the passed object; a null in either binds NULL, and "= NULL"
        // matches no row in SQL.
        return "DELETE FROM `SharedWiFiNetwork` WHERE `id` = ? AND `networkId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SharedWiFiNetwork value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getNetworkId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNetworkId());
        }
      }
    };
    this.__updateAdapterOfSharedWiFiNetwork = new EntityDeletionOrUpdateAdapter<SharedWiFiNetwork>(__db) {
      @Override
      public String createQuery() {
        // Ten placeholders: 1 to 8 are the new values and 9 and 10 select the row by its current
        // id and networkId.
        return "UPDATE OR ABORT `SharedWiFiNetwork` SET `toUserid` = ?,`id` = ?,`networkId` = ?,`registrationDate` = ?,`idFromServer` = ?,`idKey` = ?,`seal` = ?,`syncedFromServer` = ? WHERE `id` = ? AND `networkId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SharedWiFiNetwork value) {
        if (value.getToUserid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getToUserid());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getNetworkId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNetworkId());
        }
        final Long _tmp;
        _tmp = __converters.dateToTimestamp(value.getRegistrationDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getIdFromServer() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIdFromServer());
        }
        if (value.getIdKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIdKey());
        }
        if (value.getSeal() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSeal());
        }
        final int _tmp_1;
        _tmp_1 = value.getSyncedFromServer() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        // Parameters 9 and 10 repeat the id and networkId already bound as 2 and 3, so the key
        // columns are written back unchanged; an object whose key matches no row updates nothing.
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getId());
        }
        if (value.getNetworkId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNetworkId());
        }
      }
    };
    this.__preparedStmtOfDeleteAllSharedWiFiNetwork = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM SharedWiFiNetwork";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on id only, so all rows sharing that id are deleted whatever their networkId.
        final String _query = "DELETE FROM SharedWiFiNetwork WHERE id = ?";
        return _query;
      }
    };
  }

  // Wraps the single insert in a transaction; the finally block ends it either way, and without
  // setTransactionSuccessful the work is rolled back.
  @Override
  public void insert(final SharedWiFiNetwork mySharedWiFiNetwork) {
    // Room's check that this thread is not inside a suspending transaction; it throws before any
    // SQL runs if it is.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSharedWiFiNetwork.insert(mySharedWiFiNetwork);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The whole list goes in one transaction: a conflicting element is only ignored, but any
  // exception rolls back every element already inserted.
  @Override
  public void insertInBulk(final List<SharedWiFiNetwork> mySharedWiFiNetwork) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSharedWiFiNetwork.insert(mySharedWiFiNetwork);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The affected row count returned by handle is not used; deleting an object with no matching row
  // is not an error.
  @Override
  public void delete(final SharedWiFiNetwork mySharedWiFiNetwork) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSharedWiFiNetwork.handle(mySharedWiFiNetwork);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All deletions share one transaction, so an exception part way through leaves the table as it
  // was.
  @Override
  public void deleteInBulk(final List<SharedWiFiNetwork> mySharedWiFiNetworkList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSharedWiFiNetwork.handleMultiple(mySharedWiFiNetworkList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // A constraint violation under UPDATE OR ABORT throws out of handle, skipping
  // setTransactionSuccessful, so endTransaction rolls the change back.
  @Override
  public void update(final SharedWiFiNetwork mySharedWiFiNetwork) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSharedWiFiNetwork.handle(mySharedWiFiNetwork);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // One failing element aborts and rolls back the whole batch of updates.
  @Override
  public void updateInBulk(final List<SharedWiFiNetwork> mySharedWiFiNetworkList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSharedWiFiNetwork.handleMultiple(mySharedWiFiNetworkList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's default body inside one outer transaction, so any writes it makes through
  // this DAO nest in it and commit or roll back together; unlike the other writes, there is no
  // suspending-transaction check first.
  @Override
  public void deleteAllAndInsertInBulk(final List<SharedWiFiNetwork> mySharedWiFiNetworkList) {
    __db.beginTransaction();
    try {
      SharedWiFiNetworkDAO.DefaultImpls.deleteAllAndInsertInBulk(SharedWiFiNetworkDAO_Impl.this, mySharedWiFiNetworkList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllSharedWiFiNetwork() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the finally block after
    // endTransaction, so it returns to the pool for reuse even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSharedWiFiNetwork.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllSharedWiFiNetwork.release(_stmt);
    }
  }

  @Override
  public void deleteByID(final String mySharedNetworkId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByID.acquire();
    // The delete statement has a single placeholder, so index 1 is the only binding.
    int _argIndex = 1;
    // A null id binds NULL, and "id = NULL" matches nothing, so the call deletes no rows.
    if (mySharedNetworkId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mySharedNetworkId);
    }
    // The statement is bound before the transaction opens, so only the execution itself runs under
    // it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByID.release(_stmt);
    }
  }

  // The returned LiveData runs the query lazily and runs it again when Room's invalidation tracker
  // reports a write to SharedWiFiNetwork; the false flag means the query does not run inside a
  // transaction.
  @Override
  public LiveData<List<SharedWiFiNetwork>> getAllSharedWiFiNetwork() {
    final String _sql = "SELECT * from SharedWiFiNetwork";
    // Zero bind arguments; this statement is shared by every re-run of the callable below, so it
    // is not released after each one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"SharedWiFiNetwork"}, false, new Callable<List<SharedWiFiNetwork>>() {
      @Override
      public List<SharedWiFiNetwork> call() throws Exception {
        // Each call opens a fresh cursor on the database; the cursor is closed in the finally
        // block, while the statement stays open for the next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query and throw if a column is absent,
          // so SELECT * still maps correctly if the table's column order changes.
          final int _cursorIndexOfToUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserid");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
          final int _cursorIndexOfRegistrationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationDate");
          final int _cursorIndexOfIdFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "idFromServer");
          final int _cursorIndexOfIdKey = CursorUtil.getColumnIndexOrThrow(_cursor, "idKey");
          final int _cursorIndexOfSeal = CursorUtil.getColumnIndexOrThrow(_cursor, "seal");
          final int _cursorIndexOfSyncedFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedFromServer");
          // Sized to the cursor's row count, so an empty table yields an empty list, not null.
          final List<SharedWiFiNetwork> _result = new ArrayList<SharedWiFiNetwork>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SharedWiFiNetwork _item;
            final String _tmpToUserid;
            // Each nullable text column is checked with isNull first so absent values stay null
            // instead of being read as a string.
            if (_cursor.isNull(_cursorIndexOfToUserid)) {
              _tmpToUserid = null;
            } else {
              _tmpToUserid = _cursor.getString(_cursorIndexOfToUserid);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpNetworkId;
            if (_cursor.isNull(_cursorIndexOfNetworkId)) {
              _tmpNetworkId = null;
            } else {
              _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
            }
            // registrationDate is read as a nullable Long so that NULL stays null on its way into
            // fromTimestamp instead of becoming 0.
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfRegistrationDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfRegistrationDate);
            }
            final Date _tmpRegistrationDate;
            _tmpRegistrationDate = __converters.fromTimestamp(_tmp);
            final String _tmpIdFromServer;
            if (_cursor.isNull(_cursorIndexOfIdFromServer)) {
              _tmpIdFromServer = null;
            } else {
              _tmpIdFromServer = _cursor.getString(_cursorIndexOfIdFromServer);
            }
            final String _tmpIdKey;
            if (_cursor.isNull(_cursorIndexOfIdKey)) {
              _tmpIdKey = null;
            } else {
              _tmpIdKey = _cursor.getString(_cursorIndexOfIdKey);
            }
            final String _tmpSeal;
            if (_cursor.isNull(_cursorIndexOfSeal)) {
              _tmpSeal = null;
            } else {
              _tmpSeal = _cursor.getString(_cursorIndexOfSeal);
            }
            final boolean _tmpSyncedFromServer;
            final int _tmp_1;
            // Stored integers map back to booleans: 0 gives false, 1 or any other nonzero value
            // gives true.
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncedFromServer);
            _tmpSyncedFromServer = _tmp_1 != 0;
            // The constructor takes the values in column order: toUserid, id, networkId,
            // registrationDate, idFromServer, idKey, seal, syncedFromServer.
            _item = new SharedWiFiNetwork(_tmpToUserid,_tmpId,_tmpNetworkId,_tmpRegistrationDate,_tmpIdFromServer,_tmpIdKey,_tmpSeal,_tmpSyncedFromServer);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared statement is released only when this callable is garbage-collected, since the
      // LiveData may run call many times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<SharedWiFiNetwork> getAllSharedWiFiNetworkAsList() {
    // Blocking one-shot version of the query above; it returns the rows present at the moment of
    // the call and does not update afterwards.
    final String _sql = "SELECT * from SharedWiFiNetwork ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs directly on the calling thread and returns a cursor over every row in the
    // table.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfToUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
      final int _cursorIndexOfRegistrationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationDate");
      final int _cursorIndexOfIdFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "idFromServer");
      final int _cursorIndexOfIdKey = CursorUtil.getColumnIndexOrThrow(_cursor, "idKey");
      final int _cursorIndexOfSeal = CursorUtil.getColumnIndexOrThrow(_cursor, "seal");
      final int _cursorIndexOfSyncedFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedFromServer");
      final List<SharedWiFiNetwork> _result = new ArrayList<SharedWiFiNetwork>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SharedWiFiNetwork _item;
        final String _tmpToUserid;
        if (_cursor.isNull(_cursorIndexOfToUserid)) {
          _tmpToUserid = null;
        } else {
          _tmpToUserid = _cursor.getString(_cursorIndexOfToUserid);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpNetworkId;
        if (_cursor.isNull(_cursorIndexOfNetworkId)) {
          _tmpNetworkId = null;
        } else {
          _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfRegistrationDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfRegistrationDate);
        }
        final Date _tmpRegistrationDate;
        _tmpRegistrationDate = __converters.fromTimestamp(_tmp);
        final String _tmpIdFromServer;
        if (_cursor.isNull(_cursorIndexOfIdFromServer)) {
          _tmpIdFromServer = null;
        } else {
          _tmpIdFromServer = _cursor.getString(_cursorIndexOfIdFromServer);
        }
        final String _tmpIdKey;
        if (_cursor.isNull(_cursorIndexOfIdKey)) {
          _tmpIdKey = null;
        } else {
          _tmpIdKey = _cursor.getString(_cursorIndexOfIdKey);
        }
        final String _tmpSeal;
        if (_cursor.isNull(_cursorIndexOfSeal)) {
          _tmpSeal = null;
        } else {
          _tmpSeal = _cursor.getString(_cursorIndexOfSeal);
        }
        final boolean _tmpSyncedFromServer;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSyncedFromServer);
        _tmpSyncedFromServer = _tmp_1 != 0;
        _item = new SharedWiFiNetwork(_tmpToUserid,_tmpId,_tmpNetworkId,_tmpRegistrationDate,_tmpIdFromServer,_tmpIdKey,_tmpSeal,_tmpSyncedFromServer);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released here, after the cursor is closed, because this statement serves only this one
      // call.
      _statement.release();
    }
  }

  @Override
  public List<SharedWiFiNetwork> getSharedWiFiNetworkByNetworkID(final String myNetworkId) {
    // Exact equality on networkId; a null argument binds NULL, which matches no row, so the result
    // is empty.
    final String _sql = "SELECT * from SharedWiFiNetwork WHERE networkId= ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (myNetworkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, myNetworkId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the filtered query on the calling thread; the row mapping below is the same as in the
    // two other reads.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfToUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
      final int _cursorIndexOfRegistrationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationDate");
      final int _cursorIndexOfIdFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "idFromServer");
      final int _cursorIndexOfIdKey = CursorUtil.getColumnIndexOrThrow(_cursor, "idKey");
      final int _cursorIndexOfSeal = CursorUtil.getColumnIndexOrThrow(_cursor, "seal");
      final int _cursorIndexOfSyncedFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedFromServer");
      final List<SharedWiFiNetwork> _result = new ArrayList<SharedWiFiNetwork>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SharedWiFiNetwork _item;
        final String _tmpToUserid;
        if (_cursor.isNull(_cursorIndexOfToUserid)) {
          _tmpToUserid = null;
        } else {
          _tmpToUserid = _cursor.getString(_cursorIndexOfToUserid);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpNetworkId;
        if (_cursor.isNull(_cursorIndexOfNetworkId)) {
          _tmpNetworkId = null;
        } else {
          _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfRegistrationDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfRegistrationDate);
        }
        final Date _tmpRegistrationDate;
        _tmpRegistrationDate = __converters.fromTimestamp(_tmp);
        final String _tmpIdFromServer;
        if (_cursor.isNull(_cursorIndexOfIdFromServer)) {
          _tmpIdFromServer = null;
        } else {
          _tmpIdFromServer = _cursor.getString(_cursorIndexOfIdFromServer);
        }
        final String _tmpIdKey;
        if (_cursor.isNull(_cursorIndexOfIdKey)) {
          _tmpIdKey = null;
        } else {
          _tmpIdKey = _cursor.getString(_cursorIndexOfIdKey);
        }
        final String _tmpSeal;
        if (_cursor.isNull(_cursorIndexOfSeal)) {
          _tmpSeal = null;
        } else {
          _tmpSeal = _cursor.getString(_cursorIndexOfSeal);
        }
        final boolean _tmpSyncedFromServer;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSyncedFromServer);
        _tmpSyncedFromServer = _tmp_1 != 0;
        _item = new SharedWiFiNetwork(_tmpToUserid,_tmpId,_tmpNetworkId,_tmpRegistrationDate,_tmpIdFromServer,_tmpIdKey,_tmpSeal,_tmpSyncedFromServer);
        _result.add(_item);
      }
      // Holds every row whose networkId matches, in cursor order; an empty list when none do.
      return _result;
    } finally {
      _cursor.close();
      // Cursor first, then statement, both in finally so an exception during mapping still frees
      // them.
      _statement.release();
    }
  }

  // Returns an empty list: this DAO needs no type converters supplied from outside, since it
  // creates its own Converters instance.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
