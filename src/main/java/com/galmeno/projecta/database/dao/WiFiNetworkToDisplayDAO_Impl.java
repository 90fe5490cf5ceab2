/*
 * Maps WiFiNetworkToDisplay objects to and from one SQLite table through Room, implementing
 * WiFiNetworkToDisplayDAO on a shared RoomDatabase. The constructor builds an insertion adapter,
 * deletion and update adapters keyed on ssid, and six reusable single statements. Each write
 * method wraps its work in a transaction on that database. Three reads return LiveData that rerun
 * their query whenever Room's invalidation tracker sees the table change, while getWiFiNetwork
 * reads once on the calling thread. Every read maps the twenty columns back by name, turning
 * stored integers into booleans.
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

import com.galmeno.projecta.database.entities.WiFiNetworkToDisplay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Suppresses unchecked and deprecation warnings for the whole class and changes no runtime
 * behavior.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WiFiNetworkToDisplayDAO_Impl implements WiFiNetworkToDisplayDAO {
  // Single database handle shared by every adapter, statement and query here. All transactions,
  // compiled statements and the invalidation tracker behind the LiveData reads come from it.
  private final RoomDatabase __db;

  // Writes whole entities with INSERT OR IGNORE. An entity whose key collides with an existing row
  // is skipped without error, so insert never overwrites a row; changing an existing row goes
  // through update.
  private final EntityInsertionAdapter<WiFiNetworkToDisplay> __insertionAdapterOfWiFiNetworkToDisplay;

  // Removes rows matched by ssid only. The adapter binds and runs its statement once for each
  // entity handed to it.
  private final EntityDeletionOrUpdateAdapter<WiFiNetworkToDisplay> __deletionAdapterOfWiFiNetworkToDisplay;

  // Rewrites every column of the row whose ssid matches the entity's. It never inserts when no row
  // matches.
  private final EntityDeletionOrUpdateAdapter<WiFiNetworkToDisplay> __updateAdapterOfWiFiNetworkToDisplay;

  // Each SharedSQLiteStatement reuses one compiled statement across calls. Every use must acquire
  // it and then release it; while it stays acquired, later callers get freshly compiled copies
  // instead of the shared one.
  private final SharedSQLiteStatement __preparedStmtOfCleanActiveSSID;

  private final SharedSQLiteStatement __preparedStmtOfSetActiveSSID;

  private final SharedSQLiteStatement __preparedStmtOfCleanTargetSSID;

  private final SharedSQLiteStatement __preparedStmtOfSetTargetSSID;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllWiFiNetworkToDisplay;

  private final SharedSQLiteStatement __preparedStmtOfDeleteWiFiNetworkToDisplay;

  // Stores the database and builds the adapters and statements. No SQL runs here, because each
  // object supplies its text through createQuery only when Room compiles it.
  public WiFiNetworkToDisplayDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWiFiNetworkToDisplay = new EntityInsertionAdapter<WiFiNetworkToDisplay>(__db) {
      @Override
      public String createQuery() {
        // The column list and placeholders must stay in step with bind indexes 1 to 20 below.
        // Adding a column means extending this list, the placeholder count and bind together, or
        // values land in the wrong columns.
        return "INSERT OR IGNORE INTO `WiFiNetworkToDisplay` (`ssid`,`name`,`level`,`link`,`password`,`type`,`ssidOwner`,`shareId`,`favorite`,`registered`,`stored`,`available`,`active`,`sealForDevice`,`target`,`isPrivate`,`sharedToMe`,`iAmTheOwner`,`networkId`,`secured`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WiFiNetworkToDisplay value) {
        if (value.getSsid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSsid());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // level is an Integer object. The null check must come first because unboxing a null for
        // bindLong would throw NullPointerException.
        if (value.getLevel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getLevel());
        }
        if (value.getLink() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLink());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPassword());
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        if (value.getSsidOwner() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSsidOwner());
        }
        if (value.getShareId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getShareId());
        }
        // SQLite has no boolean type, so each flag is stored as an integer. For example, a
        // favorite value of true binds 1 at index 9, and false binds 0.
        final int _tmp;
        _tmp = value.getFavorite() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getRegistered() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getStored() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getAvailable() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getActive() ? 1 : 0;
        stmt.bindLong(13, _tmp_4);
        // sealForDevice sits among the flags at index 14, following the column order of the query
        // rather than grouping values by type.
        if (value.getSealForDevice() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSealForDevice());
        }
        final int _tmp_5;
        _tmp_5 = value.getTarget() ? 1 : 0;
        stmt.bindLong(15, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isPrivate() ? 1 : 0;
        stmt.bindLong(16, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getSharedToMe() ? 1 : 0;
        stmt.bindLong(17, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.getIAmTheOwner() ? 1 : 0;
        stmt.bindLong(18, _tmp_8);
        // networkId is held as text, so it binds with bindString at index 19.
        if (value.getNetworkId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getNetworkId());
        }
        final int _tmp_9;
        // secured is the last of the twenty values, and index 20 is the final placeholder of the
        // INSERT.
        _tmp_9 = value.getSecured() ? 1 : 0;
        stmt.bindLong(20, _tmp_9);
      }
    };
    this.__deletionAdapterOfWiFiNetworkToDisplay = new EntityDeletionOrUpdateAdapter<WiFiNetworkToDisplay>(__db) {
      @Override
      public String createQuery() {
        // Only the ssid of the passed entity matters; every other field is ignored when deleting.
        return "DELETE FROM `WiFiNetworkToDisplay` WHERE `ssid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WiFiNetworkToDisplay value) {
        // A null ssid binds NULL. Because ssid = NULL is never true in SQL, such a delete removes
        // no row.
        if (value.getSsid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSsid());
        }
      }
    };
    this.__updateAdapterOfWiFiNetworkToDisplay = new EntityDeletionOrUpdateAdapter<WiFiNetworkToDisplay>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT rewrites all twenty columns of the row matched by the 21st placeholder.
        // If a constraint fails, the statement aborts with an exception; that skips
        // setTransactionSuccessful in update, so the transaction rolls back.
        return "UPDATE OR ABORT `WiFiNetworkToDisplay` SET `ssid` = ?,`name` = ?,`level` = ?,`link` = ?,`password` = ?,`type` = ?,`ssidOwner` = ?,`shareId` = ?,`favorite` = ?,`registered` = ?,`stored` = ?,`available` = ?,`active` = ?,`sealForDevice` = ?,`target` = ?,`isPrivate` = ?,`sharedToMe` = ?,`iAmTheOwner` = ?,`networkId` = ?,`secured` = ? WHERE `ssid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WiFiNetworkToDisplay value) {
        if (value.getSsid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSsid());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getLevel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getLevel());
        }
        if (value.getLink() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLink());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPassword());
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        if (value.getSsidOwner() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSsidOwner());
        }
        if (value.getShareId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getShareId());
        }
        final int _tmp;
        _tmp = value.getFavorite() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getRegistered() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getStored() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getAvailable() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getActive() ? 1 : 0;
        stmt.bindLong(13, _tmp_4);
        if (value.getSealForDevice() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSealForDevice());
        }
        final int _tmp_5;
        _tmp_5 = value.getTarget() ? 1 : 0;
        stmt.bindLong(15, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isPrivate() ? 1 : 0;
        stmt.bindLong(16, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getSharedToMe() ? 1 : 0;
        stmt.bindLong(17, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.getIAmTheOwner() ? 1 : 0;
        stmt.bindLong(18, _tmp_8);
        if (value.getNetworkId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getNetworkId());
        }
        final int _tmp_9;
        _tmp_9 = value.getSecured() ? 1 : 0;
        stmt.bindLong(20, _tmp_9);
        // Index 21 binds ssid again as the WHERE key, so the row is found by the entity's own
        // ssid. Since SET writes that same value back, this update cannot move a row to a
        // different ssid.
        if (value.getSsid() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSsid());
        }
      }
    };
    this.__preparedStmtOfCleanActiveSSID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, this sets active to 0 on every row. Running it before
        // setActiveSSID therefore leaves only the rows matching the chosen ssid flagged.
        final String _query = "update WiFiNetworkToDisplay set active = 0";
        return _query;
      }
    };
    this.__preparedStmtOfSetActiveSSID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Flags only the rows whose ssid equals the bound value. Every other row keeps its active
        // value.
        final String _query = "update WiFiNetworkToDisplay set active = 1 where ssid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfCleanTargetSSID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears target on every row, the counterpart of the active reset for the target flag.
        final String _query = "update WiFiNetworkToDisplay set target = 0";
        return _query;
      }
    };
    this.__preparedStmtOfSetTargetSSID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets target on the matching ssid only. Rows flagged earlier stay flagged unless the
        // target reset ran first.
        final String _query = "update WiFiNetworkToDisplay set target = 1 where ssid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllWiFiNetworkToDisplay = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties the table; the trailing space in the text does not change the statement.
        final String _query = "DELETE FROM WiFiNetworkToDisplay ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteWiFiNetworkToDisplay = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite column names are case-insensitive, so SSID here matches the ssid column used
        // elsewhere.
        final String _query = "DELETE FROM WiFiNetworkToDisplay WHERE SSID= ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final WiFiNetworkToDisplay myWiFiNetworkToDisplay) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWiFiNetworkToDisplay.insert(myWiFiNetworkToDisplay);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertInBulk(final List<WiFiNetworkToDisplay> myWiFiNetworkToDisplayList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWiFiNetworkToDisplay.insert(myWiFiNetworkToDisplayList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final WiFiNetworkToDisplay myWiFiNetworkToDisplay) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfWiFiNetworkToDisplay.handle(myWiFiNetworkToDisplay);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final WiFiNetworkToDisplay myWiFiNetworkToDisplay) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfWiFiNetworkToDisplay.handle(myWiFiNetworkToDisplay);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateActiveSSID(final String mySSID) {
    __db.beginTransaction();
    try {
      WiFiNetworkToDisplayDAO.DefaultImpls.updateActiveSSID(WiFiNetworkToDisplayDAO_Impl.this, mySSID);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTargetSSID(final String mySSID) {
    __db.beginTransaction();
    try {
      WiFiNetworkToDisplayDAO.DefaultImpls.updateTargetSSID(WiFiNetworkToDisplayDAO_Impl.this, mySSID);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void refreshWiFiNetworkToDisplay(final List<WiFiNetworkToDisplay> myWiFiNetworkToDisplayList) {
    __db.beginTransaction();
    try {
      WiFiNetworkToDisplayDAO.DefaultImpls.refreshWiFiNetworkToDisplay(WiFiNetworkToDisplayDAO_Impl.this, myWiFiNetworkToDisplayList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void cleanActiveSSID() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfCleanActiveSSID.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfCleanActiveSSID.release(_stmt);
    }
  }

  @Override
  public void setActiveSSID(final String mySSID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetActiveSSID.acquire();
    // The query has one placeholder, so the only argument goes at index 1.
    int _argIndex = 1;
    if (mySSID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mySSID);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetActiveSSID.release(_stmt);
    }
  }

  @Override
  public void cleanTargetSSID() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfCleanTargetSSID.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfCleanTargetSSID.release(_stmt);
    }
  }

  @Override
  public void setTargetSSID(final String mySSID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetTargetSSID.acquire();
    int _argIndex = 1;
    if (mySSID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mySSID);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetTargetSSID.release(_stmt);
    }
  }

  @Override
  public void deleteAllWiFiNetworkToDisplay() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllWiFiNetworkToDisplay.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllWiFiNetworkToDisplay.release(_stmt);
    }
  }

  @Override
  public void deleteWiFiNetworkToDisplay(final String ssidName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWiFiNetworkToDisplay.acquire();
    int _argIndex = 1;
    if (ssidName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ssidName);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteWiFiNetworkToDisplay.release(_stmt);
    }
  }

  @Override
  public LiveData<List<WiFiNetworkToDisplay>> getAllWiFiNetwork() {
    final String _sql = "SELECT * from WiFiNetworkToDisplay ORDER BY active DESC, registered DESC, favorite DESC, lower(name) ASC";
    // No arguments are bound. This one statement serves every rerun of call() for the life of the
    // LiveData and is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name list tells the invalidation tracker which writes trigger a rerun. The false
    // argument means call() does not open a transaction of its own.
    return __db.getInvalidationTracker().createLiveData(new String[]{"WiFiNetworkToDisplay"}, false, new Callable<List<WiFiNetworkToDisplay>>() {
      @Override
      public List<WiFiNetworkToDisplay> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name, so the mapping does not depend on the order
          // SELECT * returns. A column missing from the table makes this throw.
          final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSsidOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "ssidOwner");
          final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "shareId");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfRegistered = CursorUtil.getColumnIndexOrThrow(_cursor, "registered");
          final int _cursorIndexOfStored = CursorUtil.getColumnIndexOrThrow(_cursor, "stored");
          final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfSealForDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "sealForDevice");
          final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
          final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
          final int _cursorIndexOfSharedToMe = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedToMe");
          final int _cursorIndexOfIAmTheOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "iAmTheOwner");
          final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
          final int _cursorIndexOfSecured = CursorUtil.getColumnIndexOrThrow(_cursor, "secured");
          // Sized from the row count; an empty table yields an empty list, not null.
          final List<WiFiNetworkToDisplay> _result = new ArrayList<WiFiNetworkToDisplay>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WiFiNetworkToDisplay _item;
            final String _tmpSsid;
            if (_cursor.isNull(_cursorIndexOfSsid)) {
              _tmpSsid = null;
            } else {
              _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Integer _tmpLevel;
            // getInt returns 0 for a NULL cell, so isNull is checked first to keep an absent level
            // distinct from a level of 0.
            if (_cursor.isNull(_cursorIndexOfLevel)) {
              _tmpLevel = null;
            } else {
              _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            }
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            final String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpSsidOwner;
            if (_cursor.isNull(_cursorIndexOfSsidOwner)) {
              _tmpSsidOwner = null;
            } else {
              _tmpSsidOwner = _cursor.getString(_cursorIndexOfSsidOwner);
            }
            final String _tmpShareId;
            if (_cursor.isNull(_cursorIndexOfShareId)) {
              _tmpShareId = null;
            } else {
              _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
            }
            final boolean _tmpFavorite;
            final int _tmp;
            // Flags are read without a null check. Any nonzero stored value becomes true, and 0
            // becomes false.
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp != 0;
            final boolean _tmpRegistered;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRegistered);
            _tmpRegistered = _tmp_1 != 0;
            final boolean _tmpStored;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfStored);
            _tmpStored = _tmp_2 != 0;
            final boolean _tmpAvailable;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAvailable);
            _tmpAvailable = _tmp_3 != 0;
            final boolean _tmpActive;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_4 != 0;
            final String _tmpSealForDevice;
            if (_cursor.isNull(_cursorIndexOfSealForDevice)) {
              _tmpSealForDevice = null;
            } else {
              _tmpSealForDevice = _cursor.getString(_cursorIndexOfSealForDevice);
            }
            final boolean _tmpTarget;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfTarget);
            _tmpTarget = _tmp_5 != 0;
            final boolean _tmpIsPrivate;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsPrivate);
            _tmpIsPrivate = _tmp_6 != 0;
            final boolean _tmpSharedToMe;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfSharedToMe);
            _tmpSharedToMe = _tmp_7 != 0;
            final boolean _tmpIAmTheOwner;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIAmTheOwner);
            _tmpIAmTheOwner = _tmp_8 != 0;
            final String _tmpNetworkId;
            if (_cursor.isNull(_cursorIndexOfNetworkId)) {
              _tmpNetworkId = null;
            } else {
              _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
            }
            final boolean _tmpSecured;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfSecured);
            _tmpSecured = _tmp_9 != 0;
            // Arguments follow the entity constructor's parameter order, which matches the column
            // order here. Swapping two arguments of the same type would still compile but would
            // mix up fields.
            _item = new WiFiNetworkToDisplay(_tmpSsid,_tmpName,_tmpLevel,_tmpLink,_tmpPassword,_tmpType,_tmpSsidOwner,_tmpShareId,_tmpFavorite,_tmpRegistered,_tmpStored,_tmpAvailable,_tmpActive,_tmpSealForDevice,_tmpTarget,_tmpIsPrivate,_tmpSharedToMe,_tmpIAmTheOwner,_tmpNetworkId,_tmpSecured);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even when mapping throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<WiFiNetworkToDisplay>> getAllAvailableWiFiNetwork() {
    final String _sql = "SELECT * from WiFiNetworkToDisplay WHERE available = 1 ORDER BY active DESC, registered DESC, favorite DESC, level DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"WiFiNetworkToDisplay"}, false, new Callable<List<WiFiNetworkToDisplay>>() {
      @Override
      public List<WiFiNetworkToDisplay> call() throws Exception {
        // Each rerun opens a new cursor on the same bound query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Same by-name column lookup as getAllWiFiNetwork, so a renamed column breaks both reads
          // alike.
          final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSsidOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "ssidOwner");
          final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "shareId");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfRegistered = CursorUtil.getColumnIndexOrThrow(_cursor, "registered");
          final int _cursorIndexOfStored = CursorUtil.getColumnIndexOrThrow(_cursor, "stored");
          final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfSealForDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "sealForDevice");
          final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
          final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
          final int _cursorIndexOfSharedToMe = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedToMe");
          final int _cursorIndexOfIAmTheOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "iAmTheOwner");
          final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
          final int _cursorIndexOfSecured = CursorUtil.getColumnIndexOrThrow(_cursor, "secured");
          final List<WiFiNetworkToDisplay> _result = new ArrayList<WiFiNetworkToDisplay>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WiFiNetworkToDisplay _item;
            final String _tmpSsid;
            if (_cursor.isNull(_cursorIndexOfSsid)) {
              _tmpSsid = null;
            } else {
              _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Integer _tmpLevel;
            if (_cursor.isNull(_cursorIndexOfLevel)) {
              _tmpLevel = null;
            } else {
              _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            }
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            final String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpSsidOwner;
            if (_cursor.isNull(_cursorIndexOfSsidOwner)) {
              _tmpSsidOwner = null;
            } else {
              _tmpSsidOwner = _cursor.getString(_cursorIndexOfSsidOwner);
            }
            final String _tmpShareId;
            if (_cursor.isNull(_cursorIndexOfShareId)) {
              _tmpShareId = null;
            } else {
              _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
            }
            final boolean _tmpFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp != 0;
            final boolean _tmpRegistered;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRegistered);
            _tmpRegistered = _tmp_1 != 0;
            final boolean _tmpStored;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfStored);
            _tmpStored = _tmp_2 != 0;
            final boolean _tmpAvailable;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAvailable);
            _tmpAvailable = _tmp_3 != 0;
            final boolean _tmpActive;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_4 != 0;
            final String _tmpSealForDevice;
            if (_cursor.isNull(_cursorIndexOfSealForDevice)) {
              _tmpSealForDevice = null;
            } else {
              _tmpSealForDevice = _cursor.getString(_cursorIndexOfSealForDevice);
            }
            final boolean _tmpTarget;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfTarget);
            _tmpTarget = _tmp_5 != 0;
            final boolean _tmpIsPrivate;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsPrivate);
            _tmpIsPrivate = _tmp_6 != 0;
            final boolean _tmpSharedToMe;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfSharedToMe);
            _tmpSharedToMe = _tmp_7 != 0;
            final boolean _tmpIAmTheOwner;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIAmTheOwner);
            _tmpIAmTheOwner = _tmp_8 != 0;
            final String _tmpNetworkId;
            if (_cursor.isNull(_cursorIndexOfNetworkId)) {
              _tmpNetworkId = null;
            } else {
              _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
            }
            final boolean _tmpSecured;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfSecured);
            _tmpSecured = _tmp_9 != 0;
            // Each row becomes a new entity, so observers receive fresh objects on every rerun
            // rather than updated old ones.
            _item = new WiFiNetworkToDisplay(_tmpSsid,_tmpName,_tmpLevel,_tmpLink,_tmpPassword,_tmpType,_tmpSsidOwner,_tmpShareId,_tmpFavorite,_tmpRegistered,_tmpStored,_tmpAvailable,_tmpActive,_tmpSealForDevice,_tmpTarget,_tmpIsPrivate,_tmpSharedToMe,_tmpIAmTheOwner,_tmpNetworkId,_tmpSecured);
            _result.add(_item);
          }
          // The finished list becomes the LiveData's next value.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the query once the callable is collected, as in the other LiveData reads.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<WiFiNetworkToDisplay>> getAllSavedWiFiNetwork() {
    final String _sql = "SELECT * from WiFiNetworkToDisplay WHERE stored = 1  AND (iAmTheOwner = 1 OR sharedToMe = 1) ORDER BY active DESC, registered DESC, favorite DESC, lower(name) ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"WiFiNetworkToDisplay"}, false, new Callable<List<WiFiNetworkToDisplay>>() {
      @Override
      public List<WiFiNetworkToDisplay> call() throws Exception {
        // Query execution and row mapping match the other LiveData reads; only the WHERE and ORDER
        // BY differ.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSsidOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "ssidOwner");
          final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "shareId");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfRegistered = CursorUtil.getColumnIndexOrThrow(_cursor, "registered");
          final int _cursorIndexOfStored = CursorUtil.getColumnIndexOrThrow(_cursor, "stored");
          final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfSealForDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "sealForDevice");
          final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
          final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
          final int _cursorIndexOfSharedToMe = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedToMe");
          final int _cursorIndexOfIAmTheOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "iAmTheOwner");
          final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
          final int _cursorIndexOfSecured = CursorUtil.getColumnIndexOrThrow(_cursor, "secured");
          final List<WiFiNetworkToDisplay> _result = new ArrayList<WiFiNetworkToDisplay>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WiFiNetworkToDisplay _item;
            final String _tmpSsid;
            if (_cursor.isNull(_cursorIndexOfSsid)) {
              _tmpSsid = null;
            } else {
              _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Integer _tmpLevel;
            if (_cursor.isNull(_cursorIndexOfLevel)) {
              _tmpLevel = null;
            } else {
              _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            }
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            final String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpSsidOwner;
            if (_cursor.isNull(_cursorIndexOfSsidOwner)) {
              _tmpSsidOwner = null;
            } else {
              _tmpSsidOwner = _cursor.getString(_cursorIndexOfSsidOwner);
            }
            final String _tmpShareId;
            if (_cursor.isNull(_cursorIndexOfShareId)) {
              _tmpShareId = null;
            } else {
              _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
            }
            final boolean _tmpFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp != 0;
            final boolean _tmpRegistered;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRegistered);
            _tmpRegistered = _tmp_1 != 0;
            final boolean _tmpStored;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfStored);
            _tmpStored = _tmp_2 != 0;
            final boolean _tmpAvailable;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAvailable);
            _tmpAvailable = _tmp_3 != 0;
            final boolean _tmpActive;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_4 != 0;
            final String _tmpSealForDevice;
            if (_cursor.isNull(_cursorIndexOfSealForDevice)) {
              _tmpSealForDevice = null;
            } else {
              _tmpSealForDevice = _cursor.getString(_cursorIndexOfSealForDevice);
            }
            final boolean _tmpTarget;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfTarget);
            _tmpTarget = _tmp_5 != 0;
            final boolean _tmpIsPrivate;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsPrivate);
            _tmpIsPrivate = _tmp_6 != 0;
            final boolean _tmpSharedToMe;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfSharedToMe);
            _tmpSharedToMe = _tmp_7 != 0;
            final boolean _tmpIAmTheOwner;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIAmTheOwner);
            _tmpIAmTheOwner = _tmp_8 != 0;
            final String _tmpNetworkId;
            if (_cursor.isNull(_cursorIndexOfNetworkId)) {
              _tmpNetworkId = null;
            } else {
              _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
            }
            final boolean _tmpSecured;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfSecured);
            _tmpSecured = _tmp_9 != 0;
            // Built the same way as in the other reads, so a new column must be added to all four
            // mapping loops.
            _item = new WiFiNetworkToDisplay(_tmpSsid,_tmpName,_tmpLevel,_tmpLink,_tmpPassword,_tmpType,_tmpSsidOwner,_tmpShareId,_tmpFavorite,_tmpRegistered,_tmpStored,_tmpAvailable,_tmpActive,_tmpSealForDevice,_tmpTarget,_tmpIsPrivate,_tmpSharedToMe,_tmpIAmTheOwner,_tmpNetworkId,_tmpSecured);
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

  @Override
  public List<WiFiNetworkToDisplay> getWiFiNetwork(final String ssidName) {
    final String _sql = "SELECT * from WiFiNetworkToDisplay WHERE SSID= ?";
    // One argument slot for the single ssid placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ssidName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ssidName);
    }
    // The assertion runs after binding but before any database access.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSsidOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "ssidOwner");
      final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "shareId");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfRegistered = CursorUtil.getColumnIndexOrThrow(_cursor, "registered");
      final int _cursorIndexOfStored = CursorUtil.getColumnIndexOrThrow(_cursor, "stored");
      final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfSealForDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "sealForDevice");
      final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
      final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
      final int _cursorIndexOfSharedToMe = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedToMe");
      final int _cursorIndexOfIAmTheOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "iAmTheOwner");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
      final int _cursorIndexOfSecured = CursorUtil.getColumnIndexOrThrow(_cursor, "secured");
      // From here on, the mapping is identical to the LiveData reads.
      final List<WiFiNetworkToDisplay> _result = new ArrayList<WiFiNetworkToDisplay>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WiFiNetworkToDisplay _item;
        final String _tmpSsid;
        if (_cursor.isNull(_cursorIndexOfSsid)) {
          _tmpSsid = null;
        } else {
          _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Integer _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        }
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpSsidOwner;
        if (_cursor.isNull(_cursorIndexOfSsidOwner)) {
          _tmpSsidOwner = null;
        } else {
          _tmpSsidOwner = _cursor.getString(_cursorIndexOfSsidOwner);
        }
        final String _tmpShareId;
        if (_cursor.isNull(_cursorIndexOfShareId)) {
          _tmpShareId = null;
        } else {
          _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
        }
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp != 0;
        final boolean _tmpRegistered;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfRegistered);
        _tmpRegistered = _tmp_1 != 0;
        final boolean _tmpStored;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfStored);
        _tmpStored = _tmp_2 != 0;
        final boolean _tmpAvailable;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAvailable);
        _tmpAvailable = _tmp_3 != 0;
        final boolean _tmpActive;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp_4 != 0;
        final String _tmpSealForDevice;
        if (_cursor.isNull(_cursorIndexOfSealForDevice)) {
          _tmpSealForDevice = null;
        } else {
          _tmpSealForDevice = _cursor.getString(_cursorIndexOfSealForDevice);
        }
        final boolean _tmpTarget;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfTarget);
        _tmpTarget = _tmp_5 != 0;
        final boolean _tmpIsPrivate;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsPrivate);
        _tmpIsPrivate = _tmp_6 != 0;
        final boolean _tmpSharedToMe;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfSharedToMe);
        _tmpSharedToMe = _tmp_7 != 0;
        final boolean _tmpIAmTheOwner;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIAmTheOwner);
        _tmpIAmTheOwner = _tmp_8 != 0;
        final String _tmpNetworkId;
        if (_cursor.isNull(_cursorIndexOfNetworkId)) {
          _tmpNetworkId = null;
        } else {
          _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
        }
        final boolean _tmpSecured;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfSecured);
        _tmpSecured = _tmp_9 != 0;
        _item = new WiFiNetworkToDisplay(_tmpSsid,_tmpName,_tmpLevel,_tmpLink,_tmpPassword,_tmpType,_tmpSsidOwner,_tmpShareId,_tmpFavorite,_tmpRegistered,_tmpStored,_tmpAvailable,_tmpActive,_tmpSealForDevice,_tmpTarget,_tmpIsPrivate,_tmpSharedToMe,_tmpIAmTheOwner,_tmpNetworkId,_tmpSecured);
        _result.add(_item);
      }
      // The list is returned directly to the caller; the finally block still runs before control
      // leaves.
      return _result;
    } finally {
      _cursor.close();
      // Released right after the single read, unlike the LiveData queries, which keep their
      // statement until finalize.
      _statement.release();
    }
  }

  // Empty because every column is a String, Integer or boolean that Room binds directly, so no
  // type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
