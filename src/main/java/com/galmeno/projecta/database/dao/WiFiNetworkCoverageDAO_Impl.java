/*
 * Stores and reads WiFiNetworkCoverage rows in a SQLite table through Room, mapping each entity
 * field to a column and back. Writes go through prepared statements built once in the constructor:
 * an insert that skips conflicting rows, a delete that matches seven columns, and a delete of
 * every row. Each write method wraps its statement in a transaction on the shared RoomDatabase.
 * Reads select all rows ordered by ssid and are returned either as LiveData, which re-runs the
 * query when the table changes, or as a plain list. A single Converters instance turns Date values
 * into Long timestamps on the way in and back into Date on the way out.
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
import com.galmeno.projecta.database.entities.WiFiNetworkCoverage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WiFiNetworkCoverageDAO_Impl implements WiFiNetworkCoverageDAO {
  // Database that owns every statement below; all transactions and the invalidation tracker come
  // from it.
  private final RoomDatabase __db;

  // Reused for every insert, so the INSERT statement is compiled once rather than on each call.
  private final EntityInsertionAdapter<WiFiNetworkCoverage> __insertionAdapterOfWiFiNetworkCoverage;

  // Shared by both bind methods and both read paths, so dates are encoded and decoded the same way
  // everywhere.
  private final Converters __converters = new Converters();

  private final EntityDeletionOrUpdateAdapter<WiFiNetworkCoverage> __deletionAdapterOfWiFiNetworkCoverage;

  // Compiled once and handed out by acquire/release; each caller must release what it acquired.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllWiFiNetworkCoverage;

  public WiFiNetworkCoverageDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWiFiNetworkCoverage = new EntityInsertionAdapter<WiFiNetworkCoverage>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes SQLite skip a row that would break a primary key or unique constraint,
        // without raising an error, so that row is simply not written.
        return "INSERT OR IGNORE INTO `WiFiNetworkCoverage` (`userid`,`ssid`,`BSSID`,`level`,`frequency`,`record_date`,`capabilities`,`type`,`secured`,`device_ID`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WiFiNetworkCoverage value) {
        // Placeholder indexes start at 1 and follow the column order in createQuery; reordering
        // columns there means renumbering every bind here.
        if (value.getUserid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserid());
        }
        if (value.getSsid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSsid());
        }
        if (value.getBssid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBssid());
        }
        // Level and frequency are primitive ints, so they need no null check and are widened to
        // long for binding.
        stmt.bindLong(4, value.getLevel());
        stmt.bindLong(5, value.getFrequency());
        final Long _tmp;
        // The date is stored as a Long; a null result from the converter is written as SQL NULL.
        _tmp = __converters.dateToTimestamp(value.getRecord_date());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        if (value.getCapabilities() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCapabilities());
        }
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getType());
        }
        final int _tmp_1;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the read paths turn
        // any nonzero value back into true.
        _tmp_1 = value.getSecured() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        if (value.getDevice_ID() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDevice_ID());
        }
      }
    };
    this.__deletionAdapterOfWiFiNetworkCoverage = new EntityDeletionOrUpdateAdapter<WiFiNetworkCoverage>(__db) {
      @Override
      public String createQuery() {
        // Only seven columns are matched, leaving out capabilities, type and secured. A null field
        // binds NULL, and in SQL "column = NULL" is never true, so an entity with, say, a null
        // userid deletes no row.
        return "DELETE FROM `WiFiNetworkCoverage` WHERE `userid` = ? AND `ssid` = ? AND `BSSID` = ? AND `level` = ? AND `frequency` = ? AND `record_date` = ? AND `device_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WiFiNetworkCoverage value) {
        // Positions here follow the DELETE query, not the INSERT one: device_ID is parameter 7
        // here but 10 in the insert binder.
        if (value.getUserid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserid());
        }
        if (value.getSsid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSsid());
        }
        if (value.getBssid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBssid());
        }
        stmt.bindLong(4, value.getLevel());
        stmt.bindLong(5, value.getFrequency());
        final Long _tmp;
        _tmp = __converters.dateToTimestamp(value.getRecord_date());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        if (value.getDevice_ID() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDevice_ID());
        }
      }
    };
    // Holds the statement that empties the whole table; it takes no parameters.
    this.__preparedStmtOfDeleteAllWiFiNetworkCoverage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM WiFiNetworkCoverage";
        return _query;
      }
    };
  }

  @Override
  public void insert(final WiFiNetworkCoverage myWiFiNetworkCoverage) {
    // Room throws here if the call comes from inside a suspending transaction on this thread,
    // where a blocking transaction is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWiFiNetworkCoverage.insert(myWiFiNetworkCoverage);
      // Reached only if the insert did not throw; without it, endTransaction rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertInBulk(final List<WiFiNetworkCoverage> myWiFiNetworkCoverage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWiFiNetworkCoverage.insert(myWiFiNetworkCoverage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final WiFiNetworkCoverage myWiFiNetworkCoverage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of deleted rows returned by handle is discarded.
      __deletionAdapterOfWiFiNetworkCoverage.handle(myWiFiNetworkCoverage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteInBulk(final List<WiFiNetworkCoverage> myWiFiNetworkCoverageList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfWiFiNetworkCoverage.handleMultiple(myWiFiNetworkCoverageList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllAndInsertInBulk(List<WiFiNetworkCoverage> myWiFiNetworkCoverage) {
    __db.beginTransaction();
    try {
      WiFiNetworkCoverageDAO.DefaultImpls.deleteAllAndInsertInBulk(WiFiNetworkCoverageDAO_Impl.this, myWiFiNetworkCoverage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllWiFiNetworkCoverage() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllWiFiNetworkCoverage.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllWiFiNetworkCoverage.release(_stmt);
    }
  }

  @Override
  public LiveData<List<WiFiNetworkCoverage>> getAllWiFiNetworkCoverage() {
    final String _sql = "SELECT * from WiFiNetworkCoverage ORDER BY ssid ASC";
    // Acquired once per call and reused by every re-run of the callable, so it cannot be released
    // after the first query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"WiFiNetworkCoverage"}, false, new Callable<List<WiFiNetworkCoverage>>() {
      @Override
      public List<WiFiNetworkCoverage> call() throws Exception {
        // The false argument passes the cursor through without copying it, and null means the
        // query has no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query; a missing column throws instead
          // of reading the wrong field.
          final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
          final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
          final int _cursorIndexOfBssid = CursorUtil.getColumnIndexOrThrow(_cursor, "BSSID");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
          final int _cursorIndexOfRecordDate = CursorUtil.getColumnIndexOrThrow(_cursor, "record_date");
          final int _cursorIndexOfCapabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "capabilities");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSecured = CursorUtil.getColumnIndexOrThrow(_cursor, "secured");
          final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_ID");
          // The list is pre-sized to the row count, so adding rows does not grow it.
          final List<WiFiNetworkCoverage> _result = new ArrayList<WiFiNetworkCoverage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WiFiNetworkCoverage _item;
            final String _tmpUserid;
            if (_cursor.isNull(_cursorIndexOfUserid)) {
              _tmpUserid = null;
            } else {
              _tmpUserid = _cursor.getString(_cursorIndexOfUserid);
            }
            final String _tmpSsid;
            if (_cursor.isNull(_cursorIndexOfSsid)) {
              _tmpSsid = null;
            } else {
              _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
            }
            final String _tmpBssid;
            if (_cursor.isNull(_cursorIndexOfBssid)) {
              _tmpBssid = null;
            } else {
              _tmpBssid = _cursor.getString(_cursorIndexOfBssid);
            }
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            final int _tmpFrequency;
            _tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfRecordDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfRecordDate);
            }
            final Date _tmpRecord_date;
            // A NULL record_date is passed to the converter as a null Long rather than as 0.
            _tmpRecord_date = __converters.fromTimestamp(_tmp);
            final String _tmpCapabilities;
            if (_cursor.isNull(_cursorIndexOfCapabilities)) {
              _tmpCapabilities = null;
            } else {
              _tmpCapabilities = _cursor.getString(_cursorIndexOfCapabilities);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final boolean _tmpSecured;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSecured);
            // Any nonzero value means true, so 1 gives true and 0 gives false.
            _tmpSecured = _tmp_1 != 0;
            final String _tmpDevice_ID;
            if (_cursor.isNull(_cursorIndexOfDeviceID)) {
              _tmpDevice_ID = null;
            } else {
              _tmpDevice_ID = _cursor.getString(_cursorIndexOfDeviceID);
            }
            // Arguments follow the constructor's parameter order, which matches the column order
            // used by the insert.
            _item = new WiFiNetworkCoverage(_tmpUserid,_tmpSsid,_tmpBssid,_tmpLevel,_tmpFrequency,_tmpRecord_date,_tmpCapabilities,_tmpType,_tmpSecured,_tmpDevice_ID);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is returned only when the callable is garbage collected, since every
      // refresh reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<WiFiNetworkCoverage> getAllWiFiNetworkCoverageAsList() {
    // In SQLite an ascending sort puts NULL first, so rows with a null ssid come before any named
    // network.
    final String _sql = "SELECT * from WiFiNetworkCoverage ORDER BY ssid ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // As with the writes, this throws if called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
      final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
      final int _cursorIndexOfBssid = CursorUtil.getColumnIndexOrThrow(_cursor, "BSSID");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfRecordDate = CursorUtil.getColumnIndexOrThrow(_cursor, "record_date");
      final int _cursorIndexOfCapabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "capabilities");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSecured = CursorUtil.getColumnIndexOrThrow(_cursor, "secured");
      final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_ID");
      final List<WiFiNetworkCoverage> _result = new ArrayList<WiFiNetworkCoverage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WiFiNetworkCoverage _item;
        final String _tmpUserid;
        if (_cursor.isNull(_cursorIndexOfUserid)) {
          _tmpUserid = null;
        } else {
          _tmpUserid = _cursor.getString(_cursorIndexOfUserid);
        }
        final String _tmpSsid;
        if (_cursor.isNull(_cursorIndexOfSsid)) {
          _tmpSsid = null;
        } else {
          _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
        }
        final String _tmpBssid;
        if (_cursor.isNull(_cursorIndexOfBssid)) {
          _tmpBssid = null;
        } else {
          _tmpBssid = _cursor.getString(_cursorIndexOfBssid);
        }
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        final int _tmpFrequency;
        _tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfRecordDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfRecordDate);
        }
        final Date _tmpRecord_date;
        // Date decoding matches the LiveData path, so both reads return identical entities for the
        // same row.
        _tmpRecord_date = __converters.fromTimestamp(_tmp);
        final String _tmpCapabilities;
        if (_cursor.isNull(_cursorIndexOfCapabilities)) {
          _tmpCapabilities = null;
        } else {
          _tmpCapabilities = _cursor.getString(_cursorIndexOfCapabilities);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final boolean _tmpSecured;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSecured);
        // A stored 0 reads back as false and any other value as true.
        _tmpSecured = _tmp_1 != 0;
        final String _tmpDevice_ID;
        if (_cursor.isNull(_cursorIndexOfDeviceID)) {
          _tmpDevice_ID = null;
        } else {
          _tmpDevice_ID = _cursor.getString(_cursorIndexOfDeviceID);
        }
        _item = new WiFiNetworkCoverage(_tmpUserid,_tmpSsid,_tmpBssid,_tmpLevel,_tmpFrequency,_tmpRecord_date,_tmpCapabilities,_tmpType,_tmpSecured,_tmpDevice_ID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // This query is used only once, so it is released together with the cursor as soon as
      // mapping ends or fails.
      _statement.release();
    }
  }

  // Returns an immutable empty list, so a caller that tries to add to the result gets an
  // exception.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
