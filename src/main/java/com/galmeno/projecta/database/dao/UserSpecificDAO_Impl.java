/*
 * Reads and writes `UserSpecific` rows in SQLite through Room, turning each nine-column row into a
 * `UserSpecific` object and back. Writes go through shared adapters and pooled statements built
 * once in the constructor. Each write opens its own transaction and marks it successful only when
 * the statement finishes, so a thrown error rolls that write back. Reads resolve column positions
 * by name, then copy each row into a new `UserSpecific` in one fixed order. One read returns
 * `LiveData` that reruns whenever the table changes; the other two read once on the calling
 * thread.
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

import com.galmeno.projecta.database.entities.UserSpecific;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserSpecificDAO_Impl implements UserSpecificDAO {
  // Database that every adapter, statement, transaction and query below runs against.
  private final RoomDatabase __db;

  // Binds all nine entity fields into one INSERT, reused for single and list inserts.
  private final EntityInsertionAdapter<UserSpecific> __insertionAdapterOfUserSpecific;

  // Deletes by `ssid` only; the entity's other fields are not bound.
  private final EntityDeletionOrUpdateAdapter<UserSpecific> __deletionAdapterOfUserSpecific;

  // Rewrites all nine columns of the row whose `ssid` matches the entity's own `ssid`.
  private final EntityDeletionOrUpdateAdapter<UserSpecific> __updateAdapterOfUserSpecific;

  // Pooled DELETE statements: `acquire` hands one out and `release` returns it, so each method
  // must release it after use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUserSpecific;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUserSpecificFromServer;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUserSpecific;

  // Builds only the adapter and statement objects here; no SQL runs until a DAO method is called.
  public UserSpecificDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserSpecific = new EntityInsertionAdapter<UserSpecific>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a row that breaks a uniqueness or other constraint is skipped without an
        // exception, so a caller cannot tell a skipped insert from a stored one.
        return "INSERT OR IGNORE INTO `UserSpecific` (`ssid`,`ssidOwner`,`favorite`,`id`,`idFromServer`,`idKey`,`seal`,`networkId`,`syncedFromServer`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserSpecific value) {
        // Each nullable String column is bound as SQL NULL when the getter returns null, because
        // `bindString` cannot take null.
        if (value.getSsid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSsid());
        }
        if (value.getSsidOwner() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSsidOwner());
        }
        final int _tmp;
        // Booleans are stored as integers, 1 for true and 0 for false; the read paths turn any
        // nonzero value back into true.
        _tmp = value.getFavorite() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId());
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
        if (value.getNetworkId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNetworkId());
        }
        final int _tmp_1;
        _tmp_1 = value.getSyncedFromServer() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
      }
    };
    this.__deletionAdapterOfUserSpecific = new EntityDeletionOrUpdateAdapter<UserSpecific>(__db) {
      @Override
      public String createQuery() {
        // The placeholder is filled from `getSsid()`, so an entity whose `ssid` is null matches no
        // row, since `ssid = NULL` is never true in SQL.
        return "DELETE FROM `UserSpecific` WHERE `ssid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserSpecific value) {
        if (value.getSsid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSsid());
        }
      }
    };
    this.__updateAdapterOfUserSpecific = new EntityDeletionOrUpdateAdapter<UserSpecific>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw; the surrounding transaction then ends
        // without being marked successful and is rolled back.
        return "UPDATE OR ABORT `UserSpecific` SET `ssid` = ?,`ssidOwner` = ?,`favorite` = ?,`id` = ?,`idFromServer` = ?,`idKey` = ?,`seal` = ?,`networkId` = ?,`syncedFromServer` = ? WHERE `ssid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserSpecific value) {
        if (value.getSsid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSsid());
        }
        if (value.getSsidOwner() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSsidOwner());
        }
        final int _tmp;
        _tmp = value.getFavorite() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId());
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
        if (value.getNetworkId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNetworkId());
        }
        final int _tmp_1;
        _tmp_1 = value.getSyncedFromServer() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        // Parameter 10 fills the WHERE clause with the same `ssid` written in parameter 1.
        // Changing `ssid` on an object therefore targets a different row: an object renamed from
        // "home" to "work" updates the "work" row, if any, and leaves "home" untouched.
        if (value.getSsid() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSsid());
        }
      }
    };
    this.__preparedStmtOfDeleteAllUserSpecific = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UserSpecific";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllUserSpecificFromServer = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps rows whose `idFromServer` is NULL; only rows with a value there are removed.
        final String _query = "DELETE FROM UserSpecific where idFromServer is not null";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUserSpecific = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Binds the `ssid` parameter per call in `deleteUserSpecific`; the pooled statement keeps
        // the SQL text.
        final String _query = "DELETE FROM UserSpecific WHERE ssid= ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final UserSpecific myUserSpecific) {
    // Throws if the calling thread is inside a Room suspending transaction, before any transaction
    // is opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // `setTransactionSuccessful` runs only if the insert returns normally; on an exception,
      // `endTransaction` in `finally` rolls back.
      __insertionAdapterOfUserSpecific.insert(myUserSpecific);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertInBulk(final List<UserSpecific> myUserSpecific) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts the list one element at a time with the same bound statement inside one
      // transaction. One failure rolls back the whole list, while rows skipped by OR IGNORE do not
      // count as failures.
      __insertionAdapterOfUserSpecific.insert(myUserSpecific);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final UserSpecific myUserSpecific) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // `handle` binds the entity's `ssid` and runs the DELETE; an `ssid` that matches no row
      // deletes nothing and raises no error.
      __deletionAdapterOfUserSpecific.handle(myUserSpecific);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteInBulk(final List<UserSpecific> myUserSpecificList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes every element inside one transaction, so an exception partway rolls back the rows
      // already deleted in this call.
      __deletionAdapterOfUserSpecific.handleMultiple(myUserSpecificList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final UserSpecific myUserSpecific) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An entity whose `ssid` matches no row updates nothing and raises no error.
      __updateAdapterOfUserSpecific.handle(myUserSpecific);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateInBulk(final List<UserSpecific> myUserSpecificList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Elements are updated in list order; two elements with the same `ssid` leave the later
      // one's values in the row.
      __updateAdapterOfUserSpecific.handleMultiple(myUserSpecificList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllAndInsertInBulk(final List<UserSpecific> myUserSpecificList) {
    // Any of this object's methods called by the interface's default body open nested transactions
    // that join this one, so the sequence commits only if this call reaches
    // `setTransactionSuccessful`.
    __db.beginTransaction();
    try {
      // Passes this object so the default body's DAO calls run against this database.
      UserSpecificDAO.DefaultImpls.deleteAllAndInsertInBulk(UserSpecificDAO_Impl.this, myUserSpecificList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void cleanAllFromServerAndInsertOrUpdateInBulk(
      final List<UserSpecific> myUserSpecificList) {
    __db.beginTransaction();
    try {
      // Same outer-transaction wrapping as `deleteAllAndInsertInBulk`, around the interface's
      // default body for this method.
      UserSpecificDAO.DefaultImpls.cleanAllFromServerAndInsertOrUpdateInBulk(UserSpecificDAO_Impl.this, myUserSpecificList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllUserSpecific() {
    __db.assertNotSuspendingTransaction();
    // Statement is acquired before the transaction starts and released in `finally` after it ends,
    // so it goes back to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUserSpecific.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllUserSpecific.release(_stmt);
    }
  }

  @Override
  public void deleteAllUserSpecificFromServer() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUserSpecificFromServer.acquire();
    __db.beginTransaction();
    try {
      // Returns the deleted row count, which is ignored here; zero matching rows is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllUserSpecificFromServer.release(_stmt);
    }
  }

  @Override
  public void deleteUserSpecific(final String mySSID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserSpecific.acquire();
    // A null `mySSID` binds NULL, and `ssid= NULL` matches nothing, so the call deletes no rows.
    if (mySSID == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, mySSID);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUserSpecific.release(_stmt);
    }
  }

  @Override
  public LiveData<List<UserSpecific>> getAllUserSpecific() {
    // Sorting on `lower(ssid)` ignores case: "alpha", "Beta", "charlie" come out in that order,
    // whereas plain binary order would put "Beta" first. Rows with a NULL `ssid` sort before all
    // others in SQLite ascending order.
    final String _sql = "SELECT * from UserSpecific ORDER BY lower(ssid) asc";
    // Takes a pooled query object with zero bind arguments; it is kept for the life of the
    // `LiveData` because every rerun needs it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room watches the `UserSpecific` table and reruns the `Callable` off the main thread when an
    // observer is active and the table has changed; `false` means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"UserSpecific"}, false, new Callable<List<UserSpecific>>() {
      @Override
      public List<UserSpecific> call() throws Exception {
        // A new cursor is opened on every rerun and closed in `finally`, while `_statement` stays
        // open.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // `SELECT *` does not fix the column order here, so each column is looked up by name
          // once before the loop; a missing column throws instead of reading the wrong field.
          final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
          final int _cursorIndexOfSsidOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "ssidOwner");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "idFromServer");
          final int _cursorIndexOfIdKey = CursorUtil.getColumnIndexOrThrow(_cursor, "idKey");
          final int _cursorIndexOfSeal = CursorUtil.getColumnIndexOrThrow(_cursor, "seal");
          final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
          final int _cursorIndexOfSyncedFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedFromServer");
          // The list is presized to the row count; an empty table yields an empty list, not null.
          final List<UserSpecific> _result = new ArrayList<UserSpecific>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserSpecific _item;
            final String _tmpSsid;
            if (_cursor.isNull(_cursorIndexOfSsid)) {
              _tmpSsid = null;
            } else {
              _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
            }
            final String _tmpSsidOwner;
            if (_cursor.isNull(_cursorIndexOfSsidOwner)) {
              _tmpSsidOwner = null;
            } else {
              _tmpSsidOwner = _cursor.getString(_cursorIndexOfSsidOwner);
            }
            final boolean _tmpFavorite;
            final int _tmp;
            // `getInt` followed by `!= 0` makes any nonzero stored value, such as 2, read as true.
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp != 0;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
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
            final String _tmpNetworkId;
            if (_cursor.isNull(_cursorIndexOfNetworkId)) {
              _tmpNetworkId = null;
            } else {
              _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
            }
            final boolean _tmpSyncedFromServer;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncedFromServer);
            _tmpSyncedFromServer = _tmp_1 != 0;
            // Constructor arguments follow the table's column order: ssid, ssidOwner, favorite,
            // id, idFromServer, idKey, seal, networkId, syncedFromServer.
            _item = new UserSpecific(_tmpSsid,_tmpSsidOwner,_tmpFavorite,_tmpId,_tmpIdFromServer,_tmpIdKey,_tmpSeal,_tmpNetworkId,_tmpSyncedFromServer);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The shared query is returned to the pool only when this `Callable` is garbage collected,
        // because every rerun reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public List<UserSpecific> getAllUserSpecificAsList() {
    final String _sql = "SELECT * from UserSpecific ORDER BY lower(ssid) asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs synchronously on the calling thread, and the result does not update when the table
    // changes.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
      final int _cursorIndexOfSsidOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "ssidOwner");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "idFromServer");
      final int _cursorIndexOfIdKey = CursorUtil.getColumnIndexOrThrow(_cursor, "idKey");
      final int _cursorIndexOfSeal = CursorUtil.getColumnIndexOrThrow(_cursor, "seal");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
      final int _cursorIndexOfSyncedFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedFromServer");
      final List<UserSpecific> _result = new ArrayList<UserSpecific>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserSpecific _item;
        final String _tmpSsid;
        if (_cursor.isNull(_cursorIndexOfSsid)) {
          _tmpSsid = null;
        } else {
          _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
        }
        final String _tmpSsidOwner;
        if (_cursor.isNull(_cursorIndexOfSsidOwner)) {
          _tmpSsidOwner = null;
        } else {
          _tmpSsidOwner = _cursor.getString(_cursorIndexOfSsidOwner);
        }
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp != 0;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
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
        final String _tmpNetworkId;
        if (_cursor.isNull(_cursorIndexOfNetworkId)) {
          _tmpNetworkId = null;
        } else {
          _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
        }
        final boolean _tmpSyncedFromServer;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSyncedFromServer);
        _tmpSyncedFromServer = _tmp_1 != 0;
        _item = new UserSpecific(_tmpSsid,_tmpSsidOwner,_tmpFavorite,_tmpId,_tmpIdFromServer,_tmpIdKey,_tmpSeal,_tmpNetworkId,_tmpSyncedFromServer);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is released right after one read, unlike the `LiveData` version, because nothing
      // reruns it.
      _statement.release();
    }
  }

  @Override
  public List<UserSpecific> getUserSpecific(final String mySSID) {
    // `ssid= ?` is an exact, case-sensitive match for text, unlike the case-folded ordering of the
    // list queries.
    final String _sql = "SELECT * from UserSpecific WHERE ssid= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null `mySSID` binds NULL, which `ssid= ?` never matches, so the result is an empty list.
    if (mySSID == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, mySSID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
      final int _cursorIndexOfSsidOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "ssidOwner");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "idFromServer");
      final int _cursorIndexOfIdKey = CursorUtil.getColumnIndexOrThrow(_cursor, "idKey");
      final int _cursorIndexOfSeal = CursorUtil.getColumnIndexOrThrow(_cursor, "seal");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
      final int _cursorIndexOfSyncedFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedFromServer");
      // The result is a list even though at most the rows sharing one `ssid` can match; no match
      // gives an empty list.
      final List<UserSpecific> _result = new ArrayList<UserSpecific>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserSpecific _item;
        final String _tmpSsid;
        if (_cursor.isNull(_cursorIndexOfSsid)) {
          _tmpSsid = null;
        } else {
          _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
        }
        final String _tmpSsidOwner;
        if (_cursor.isNull(_cursorIndexOfSsidOwner)) {
          _tmpSsidOwner = null;
        } else {
          _tmpSsidOwner = _cursor.getString(_cursorIndexOfSsidOwner);
        }
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp != 0;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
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
        final String _tmpNetworkId;
        if (_cursor.isNull(_cursorIndexOfNetworkId)) {
          _tmpNetworkId = null;
        } else {
          _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
        }
        final boolean _tmpSyncedFromServer;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSyncedFromServer);
        _tmpSyncedFromServer = _tmp_1 != 0;
        _item = new UserSpecific(_tmpSsid,_tmpSsidOwner,_tmpFavorite,_tmpId,_tmpIdFromServer,_tmpIdKey,_tmpSeal,_tmpNetworkId,_tmpSyncedFromServer);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because no type converters are used; booleans are mapped to and from
  // integers inline.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
