/*
 * Stores, updates, deletes and reads UserAlias rows in a Room database, mapping the entity's
 * thirteen values to the UserAlias table columns. The constructor builds one reusable statement
 * object for each write: insert, delete by idLocal, update by idLocal, delete all, and delete by
 * alias. The public write methods each run their statement inside a transaction on the shared
 * database. getAllUserAlias wraps a query in LiveData, so the list is rebuilt from a cursor
 * whenever the UserAlias table changes. Dates cross the Converters instance as long timestamps,
 * and nullable booleans are stored as 1, 0 or NULL.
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
import com.galmeno.projecta.database.entities.UserAlias;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements UserAliasDAO over a RoomDatabase that is passed in. Every adapter and shared
 * statement is created once in the constructor and reused across calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserAliasDAO_Impl implements UserAliasDAO {
  // Database handle shared by every adapter, statement, transaction and LiveData query in this
  // class.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserAlias> __insertionAdapterOfUserAlias;

  // Converts between Date and Long for registrationDate, both when binding writes and when reading
  // rows back.
  private final Converters __converters = new Converters();

  private final EntityDeletionOrUpdateAdapter<UserAlias> __deletionAdapterOfUserAlias;

  private final EntityDeletionOrUpdateAdapter<UserAlias> __updateAdapterOfUserAlias;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllAlias;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAlias;

  public UserAliasDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserAlias = new EntityInsertionAdapter<UserAlias>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR IGNORE skips a row that breaks a table constraint instead of raising an error.
        // nullif(?, 0) stores NULL when idLocal is 0, so an idLocal of 0 writes NULL while an
        // idLocal of 5 writes 5.
        return "INSERT OR IGNORE INTO `UserAlias` (`idLocal`,`userid`,`rootAlias`,`alias`,`registrationDate`,`aliasVerified`,`administrator`,`type`,`idKey`,`idFromServer`,`id`,`seal`,`syncedFromServer`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserAlias value) {
        stmt.bindLong(1, value.getIdLocal());
        if (value.getUserid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserid());
        }
        if (value.getRootAlias() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRootAlias());
        }
        if (value.getAlias() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAlias());
        }
        // The converter turns the Date into a Long; a null result leaves the column NULL.
        final Long _tmp = __converters.dateToTimestamp(value.getRegistrationDate());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        // The aliasVerified column takes the value of getChildEmailVerified. The three-state
        // Boolean becomes NULL, 1 or 0, so true→1, false→0 and null→NULL.
        final Integer _tmp_1;
        if (value.getChildEmailVerified() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getChildEmailVerified() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getAdministrator() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getAdministrator() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_2);
        }
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getType());
        }
        if (value.getIdKey() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIdKey());
        }
        if (value.getIdFromServer() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getIdFromServer());
        }
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getId());
        }
        if (value.getSeal() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSeal());
        }
        // syncedFromServer is a primitive boolean, so it is always bound as 1 or 0 and never as
        // NULL.
        stmt.bindLong(13, value.getSyncedFromServer() ? 1L : 0L);
      }
    };
    this.__deletionAdapterOfUserAlias = new EntityDeletionOrUpdateAdapter<UserAlias>(__db) {
      @Override
      public String createQuery() {
        // Matches on idLocal alone, so only the key of the entity passed in matters and its other
        // values are ignored.
        return "DELETE FROM `UserAlias` WHERE `idLocal` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserAlias value) {
        stmt.bindLong(1, value.getIdLocal());
      }
    };
    this.__updateAdapterOfUserAlias = new EntityDeletionOrUpdateAdapter<UserAlias>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops the statement with an error on a constraint violation. The WHERE
        // key and the SET key both come from the same idLocal, so the row keeps its key. An entity
        // with no matching row changes nothing.
        return "UPDATE OR ABORT `UserAlias` SET `idLocal` = ?,`userid` = ?,`rootAlias` = ?,`alias` = ?,`registrationDate` = ?,`aliasVerified` = ?,`administrator` = ?,`type` = ?,`idKey` = ?,`idFromServer` = ?,`id` = ?,`seal` = ?,`syncedFromServer` = ? WHERE `idLocal` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserAlias value) {
        stmt.bindLong(1, value.getIdLocal());
        if (value.getUserid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserid());
        }
        if (value.getRootAlias() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRootAlias());
        }
        if (value.getAlias() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAlias());
        }
        final Long _tmp = __converters.dateToTimestamp(value.getRegistrationDate());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final Integer _tmp_1;
        if (value.getChildEmailVerified() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getChildEmailVerified() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getAdministrator() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getAdministrator() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_2);
        }
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getType());
        }
        if (value.getIdKey() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIdKey());
        }
        if (value.getIdFromServer() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getIdFromServer());
        }
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getId());
        }
        if (value.getSeal() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSeal());
        }
        stmt.bindLong(13, value.getSyncedFromServer() ? 1L : 0L);
        // Placeholder 14 is the WHERE idLocal; it must match the key used to find the row, and
        // here it equals the value set at placeholder 1.
        stmt.bindLong(14, value.getIdLocal());
      }
    };
    this.__preparedStmtOfDeleteAllAlias = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UserAlias";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAlias = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With a null alias the WHERE clause becomes alias = NULL, which is never true in SQL, so
        // no rows are deleted.
        final String _query = "DELETE FROM UserAlias WHERE alias= ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final UserAlias myUserAlias) {
    // Guards against being called from inside a Kotlin suspending transaction, where this blocking
    // transaction must not start.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserAlias.insert(myUserAlias);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertInBulk(final List<UserAlias> myUserAliasList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserAlias.insert(myUserAliasList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final UserAlias myUserAlias) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUserAlias.handle(myUserAlias);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteInBulk(final List<UserAlias> myUserAliasList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUserAlias.handleMultiple(myUserAliasList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final UserAlias myUserAlias) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUserAlias.handle(myUserAlias);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllAndInsertInBulk(final List<UserAlias> myUserAliasList) {
    __db.beginTransaction();
    try {
      UserAliasDAO.DefaultImpls.deleteAllAndInsertInBulk(UserAliasDAO_Impl.this, myUserAliasList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllAlias() {
    __db.assertNotSuspendingTransaction();
    // Acquires the statement before the transaction begins and releases it after the transaction
    // ends, so it is held for the whole write.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAlias.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllAlias.release(_stmt);
    }
  }

  @Override
  public void deleteAlias(final String myAlias) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAlias.acquire();
    // The query has one placeholder, so the argument always binds at index 1.
    int _argIndex = 1;
    if (myAlias == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, myAlias);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAlias.release(_stmt);
    }
  }

  @Override
  public LiveData<List<UserAlias>> getAllUserAlias() {
    // Sorting on lower(alias) makes the order ignore case, so "bob" comes before "Carl". Rows
    // whose alias is NULL sort first under ASC in SQLite.
    final String _sql = "SELECT * from UserAlias ORDER BY lower(alias) ASC";
    // Acquires the query once with zero bind arguments and reuses it for every rerun of the
    // callable; finalize below releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"UserAlias"}, false, new Callable<List<UserAlias>>() {
      @Override
      public List<UserAlias> call() throws Exception {
        // Opens a fresh cursor on each rerun and closes it in finally, even when reading a column
        // throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run. getColumnIndexOrThrow throws if a
          // column is missing from the result.
          final int _cursorIndexOfIdLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "idLocal");
          final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
          final int _cursorIndexOfRootAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "rootAlias");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfRegistrationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationDate");
          final int _cursorIndexOfChildEmailVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "aliasVerified");
          final int _cursorIndexOfAdministrator = CursorUtil.getColumnIndexOrThrow(_cursor, "administrator");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIdKey = CursorUtil.getColumnIndexOrThrow(_cursor, "idKey");
          final int _cursorIndexOfIdFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "idFromServer");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSeal = CursorUtil.getColumnIndexOrThrow(_cursor, "seal");
          final int _cursorIndexOfSyncedFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedFromServer");
          // Presizes the list to the row count, so an empty table yields an empty list rather than
          // null.
          final List<UserAlias> _result = new ArrayList<UserAlias>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserAlias _item;
            final long _tmpIdLocal;
            _tmpIdLocal = _cursor.getLong(_cursorIndexOfIdLocal);
            final String _tmpUserid;
            if (_cursor.isNull(_cursorIndexOfUserid)) {
              _tmpUserid = null;
            } else {
              _tmpUserid = _cursor.getString(_cursorIndexOfUserid);
            }
            final String _tmpRootAlias;
            if (_cursor.isNull(_cursorIndexOfRootAlias)) {
              _tmpRootAlias = null;
            } else {
              _tmpRootAlias = _cursor.getString(_cursorIndexOfRootAlias);
            }
            final String _tmpAlias;
            if (_cursor.isNull(_cursorIndexOfAlias)) {
              _tmpAlias = null;
            } else {
              _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfRegistrationDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfRegistrationDate);
            }
            // The converter receives null for a NULL timestamp; otherwise it receives the stored
            // long.
            final Date _tmpRegistrationDate = __converters.fromTimestamp(_tmp);
            final Boolean _tmpChildEmailVerified;
            final Integer _tmp_1;
            // Reads aliasVerified back as a three-state Boolean: NULL→null, 0→false, and any other
            // integer, such as 2, →true.
            if (_cursor.isNull(_cursorIndexOfChildEmailVerified)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfChildEmailVerified);
            }
            if (_tmp_1 == null) {
              _tmpChildEmailVerified = null;
            } else {
              _tmpChildEmailVerified = _tmp_1 != 0;
            }
            final Boolean _tmpAdministrator;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAdministrator)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfAdministrator);
            }
            if (_tmp_2 == null) {
              _tmpAdministrator = null;
            } else {
              _tmpAdministrator = _tmp_2 != 0;
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpIdKey;
            if (_cursor.isNull(_cursorIndexOfIdKey)) {
              _tmpIdKey = null;
            } else {
              _tmpIdKey = _cursor.getString(_cursorIndexOfIdKey);
            }
            final String _tmpIdFromServer;
            if (_cursor.isNull(_cursorIndexOfIdFromServer)) {
              _tmpIdFromServer = null;
            } else {
              _tmpIdFromServer = _cursor.getString(_cursorIndexOfIdFromServer);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpSeal;
            if (_cursor.isNull(_cursorIndexOfSeal)) {
              _tmpSeal = null;
            } else {
              _tmpSeal = _cursor.getString(_cursorIndexOfSeal);
            }
            final boolean _tmpSyncedFromServer;
            final int _tmp_3;
            // syncedFromServer is read without a NULL check and becomes a primitive boolean that
            // is true for any nonzero value.
            _tmp_3 = _cursor.getInt(_cursorIndexOfSyncedFromServer);
            _tmpSyncedFromServer = _tmp_3 != 0;
            // Constructor arguments follow the same column order as the insert and update
            // bindings.
            _item = new UserAlias(_tmpIdLocal,_tmpUserid,_tmpRootAlias,_tmpAlias,_tmpRegistrationDate,_tmpChildEmailVerified,_tmpAdministrator,_tmpType,_tmpIdKey,_tmpIdFromServer,_tmpId,_tmpSeal,_tmpSyncedFromServer);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list; this class builds its own Converters in a field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
