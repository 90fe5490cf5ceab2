/*
 * Reads and writes WiFiNetwork rows in a Room SQLite database for the WiFiNetworkDAO interface.
 * The constructor builds an insert adapter, a delete adapter and an update adapter matched on
 * ssid, plus five reusable DELETE statements, all against one RoomDatabase. Each write wraps its
 * work in beginTransaction, setTransactionSuccessful and endTransaction, so a failure rolls back.
 * Reads map each cursor row into a new WiFiNetwork, turning 0/1 integers into booleans and a
 * nullable Long into a Date through the shared Converters. Four bulk methods run the interface's
 * default bodies inside one outer transaction.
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
import com.galmeno.projecta.database.entities.WiFiNetwork;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * All fields are final and set once in the constructor. Per-call state lives only in the
 * statements and queries acquired from them, which each method releases or hands back before
 * returning.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WiFiNetworkDAO_Impl implements WiFiNetworkDAO {
  // Every adapter and shared statement below is created against this same database, so their
  // writes join whatever transaction is open on it when they run.
  private final RoomDatabase __db;

  // Holds the INSERT text given by createQuery and rebinds it once per entity. It is used by
  // insert and insertInBulk, so both share the same conflict rule and column order.
  private final EntityInsertionAdapter<WiFiNetwork> __insertionAdapterOfWiFiNetwork;

  // Deletes by ssid alone. Delete and deleteInBulk go through it, so two objects with the same
  // ssid remove the same row whatever their other fields hold.
  private final EntityDeletionOrUpdateAdapter<WiFiNetwork> __deletionAdapterOfWiFiNetwork;

  // Rewrites all 23 columns of the row whose ssid matches the object's current ssid. It is used by
  // update and updateInBulk.
  private final EntityDeletionOrUpdateAdapter<WiFiNetwork> __updateAdapterOfWiFiNetwork;

  // Statement with no parameters that empties the table. It is acquired and released around each
  // deleteAllWiFiNetwork call rather than rebuilt.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllWiFiNetwork;

  // The next three statements remove subsets picked by the 0/1 flag columns. They have no
  // parameters, so each call only acquires, executes and releases.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMyWiFiNetwork;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPublicWiFiNetwork;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPublicNotMineWiFiNetwork;

  // The only shared statement with a parameter. deleteWiFiNetwork binds the ssid into slot 1
  // before executing and releases the statement afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDeleteWiFiNetwork;

  // Shared by every bind and every read that touches registrationDate. It is created here
  // directly, which is why getRequiredConverters reports nothing that must be supplied from
  // outside.
  private final Converters __converters = new Converters();

  // Only builds the adapters and statements. The SQL text is handed to Room through each
  // createQuery override, and no statement is executed until one of the methods below runs.
  public WiFiNetworkDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWiFiNetwork = new EntityInsertionAdapter<WiFiNetwork>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes SQLite skip, without error, any row that would break a table constraint
        // such as a duplicate key. The existing row then stays as it was and the insert call still
        // counts as a success. The 23 placeholders follow the column list in order.
        return "INSERT OR IGNORE INTO `WiFiNetwork` (`name`,`ssid`,`password`,`iv`,`salt`,`link`,`type`,`registered`,`registrationDate`,`ssidOwner`,`secured`,`shared`,`shareId`,`firebaseURL`,`firebaseShortLink`,`shareLink`,`sharedToMe`,`isPrivate`,`iAmTheOwner`,`id`,`idFromServer`,`seal`,`syncedFromServer`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WiFiNetwork value) {
        // Nullable strings need an explicit bindNull, because bindString cannot take null. The
        // same pattern repeats for every String column below.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getSsid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSsid());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPassword());
        }
        if (value.getIv() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIv());
        }
        if (value.getSalt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSalt());
        }
        if (value.getLink() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLink());
        }
        if (value.getType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getType());
        }
        final int _tmp;
        // SQLite has no boolean type, so each flag is stored as INTEGER 1 for true and 0 for
        // false. The WHERE clauses of the shared DELETE statements compare against exactly these
        // two values.
        _tmp = value.getRegistered() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final Long _tmp_1;
        // The converter turns the Date into a nullable Long. A null result is written as SQL NULL
        // rather than 0, so the reads below can tell a missing date apart from a zero timestamp.
        _tmp_1 = __converters.dateToTimestamp(value.getRegistrationDate());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        if (value.getSsidOwner() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSsidOwner());
        }
        final int _tmp_2;
        _tmp_2 = value.getSecured() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getShared() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        if (value.getShareId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getShareId());
        }
        if (value.getFirebaseURL() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFirebaseURL());
        }
        if (value.getFirebaseShortLink() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFirebaseShortLink());
        }
        if (value.getShareLink() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getShareLink());
        }
        final int _tmp_4;
        _tmp_4 = value.getSharedToMe() ? 1 : 0;
        stmt.bindLong(17, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isPrivate() ? 1 : 0;
        stmt.bindLong(18, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getIAmTheOwner() ? 1 : 0;
        stmt.bindLong(19, _tmp_6);
        // id is written like any other column here. The delete and update adapters match rows on
        // ssid, not on id, so a change to id alone never redirects which row they touch.
        if (value.getId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getId());
        }
        if (value.getIdFromServer() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getIdFromServer());
        }
        if (value.getSeal() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSeal());
        }
        final int _tmp_7;
        _tmp_7 = value.getSyncedFromServer() ? 1 : 0;
        stmt.bindLong(23, _tmp_7);
      }
    };
    this.__deletionAdapterOfWiFiNetwork = new EntityDeletionOrUpdateAdapter<WiFiNetwork>(__db) {
      @Override
      public String createQuery() {
        // A null ssid binds NULL, and `ssid = NULL` is never true in SQL, so deleting an object
        // without an ssid removes nothing and raises no error.
        return "DELETE FROM `WiFiNetwork` WHERE `ssid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WiFiNetwork value) {
        if (value.getSsid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSsid());
        }
      }
    };
    this.__updateAdapterOfWiFiNetwork = new EntityDeletionOrUpdateAdapter<WiFiNetwork>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw for this statement. Since every caller wraps
        // it in a transaction that is not marked successful, the whole call, including earlier
        // items of a bulk update, is rolled back.
        return "UPDATE OR ABORT `WiFiNetwork` SET `name` = ?,`ssid` = ?,`password` = ?,`iv` = ?,`salt` = ?,`link` = ?,`type` = ?,`registered` = ?,`registrationDate` = ?,`ssidOwner` = ?,`secured` = ?,`shared` = ?,`shareId` = ?,`firebaseURL` = ?,`firebaseShortLink` = ?,`shareLink` = ?,`sharedToMe` = ?,`isPrivate` = ?,`iAmTheOwner` = ?,`id` = ?,`idFromServer` = ?,`seal` = ?,`syncedFromServer` = ? WHERE `ssid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WiFiNetwork value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getSsid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSsid());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPassword());
        }
        if (value.getIv() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIv());
        }
        if (value.getSalt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSalt());
        }
        if (value.getLink() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLink());
        }
        if (value.getType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getType());
        }
        final int _tmp;
        _tmp = value.getRegistered() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final Long _tmp_1;
        _tmp_1 = __converters.dateToTimestamp(value.getRegistrationDate());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        if (value.getSsidOwner() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSsidOwner());
        }
        final int _tmp_2;
        _tmp_2 = value.getSecured() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getShared() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        if (value.getShareId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getShareId());
        }
        if (value.getFirebaseURL() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFirebaseURL());
        }
        if (value.getFirebaseShortLink() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFirebaseShortLink());
        }
        if (value.getShareLink() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getShareLink());
        }
        final int _tmp_4;
        _tmp_4 = value.getSharedToMe() ? 1 : 0;
        stmt.bindLong(17, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isPrivate() ? 1 : 0;
        stmt.bindLong(18, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getIAmTheOwner() ? 1 : 0;
        stmt.bindLong(19, _tmp_6);
        if (value.getId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getId());
        }
        if (value.getIdFromServer() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getIdFromServer());
        }
        if (value.getSeal() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSeal());
        }
        final int _tmp_7;
        _tmp_7 = value.getSyncedFromServer() ? 1 : 0;
        stmt.bindLong(23, _tmp_7);
        // Slot 24 reuses the object's current ssid, the same value bound to slot 2. If ssid was
        // changed in memory, the update targets the row with the new ssid, or no row at all, and
        // the row stored under the old ssid is left untouched.
        if (value.getSsid() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getSsid());
        }
      }
    };
    this.__preparedStmtOfDeleteAllWiFiNetwork = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM WiFiNetwork";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMyWiFiNetwork = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches only rows stored with the value 1, which the binders write when getIAmTheOwner
        // is true. Rows with 0 survive.
        final String _query = "DELETE FROM WiFiNetwork where iAmTheOwner = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllPublicWiFiNetwork = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes rows whose isPrivate flag was written as 0, whatever their iAmTheOwner value. So
        // a public network owned by this user is removed too.
        final String _query = "DELETE FROM WiFiNetwork where isPrivate=0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllPublicNotMineWiFiNetwork = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Narrower than the statement above: a public row survives when iAmTheOwner is 1. For
        // example, a row (isPrivate 0, iAmTheOwner 1) stays, while (0, 0) is removed.
        final String _query = "DELETE FROM WiFiNetwork where isPrivate=0 and iAmTheOwner = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteWiFiNetwork = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The `?` is filled by deleteWiFiNetwork on each call. Binding null matches no row, for
        // the same reason as the delete adapter.
        final String _query = "DELETE FROM WiFiNetwork WHERE ssid= ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final WiFiNetwork myWiFiNetwork) {
    // Room throws here if the call comes from a coroutine context inherited from a suspending
    // transaction but runs outside that transaction's thread, rather than letting the write slip
    // outside it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWiFiNetwork.insert(myWiFiNetwork);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertInBulk(final List<WiFiNetwork> myWiFiNetwork) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWiFiNetwork.insert(myWiFiNetwork);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final WiFiNetwork myWiFiNetwork) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfWiFiNetwork.handle(myWiFiNetwork);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteInBulk(final List<WiFiNetwork> myWiFiNetworkList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfWiFiNetwork.handleMultiple(myWiFiNetworkList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final WiFiNetwork myWiFiNetwork) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfWiFiNetwork.handle(myWiFiNetwork);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateInBulk(final List<WiFiNetwork> myWiFiNetworkList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfWiFiNetwork.handleMultiple(myWiFiNetworkList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllAndInsertInBulk(final List<WiFiNetwork> myWiFiNetworkList) {
    // No assertNotSuspendingTransaction call precedes this transaction, unlike the
    // single-statement methods above.
    __db.beginTransaction();
    try {
      WiFiNetworkDAO.DefaultImpls.deleteAllAndInsertInBulk(this, myWiFiNetworkList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdateInBulk(final List<WiFiNetwork> myWiFiNetworkList) {
    __db.beginTransaction();
    try {
      WiFiNetworkDAO.DefaultImpls.insertOrUpdateInBulk(this, myWiFiNetworkList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void cleanAndInsertOrUpdateInBulkPublicWiFiNetwork(final List<WiFiNetwork> myWiFiNetworkList) {
    __db.beginTransaction();
    try {
      WiFiNetworkDAO.DefaultImpls.cleanAndInsertOrUpdateInBulkPublicWiFiNetwork(this, myWiFiNetworkList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void cleanAndInsertOrUpdateInBulkMyWiFiNetwork(final List<WiFiNetwork> myWiFiNetworkList) {
    __db.beginTransaction();
    try {
      WiFiNetworkDAO.DefaultImpls.cleanAndInsertOrUpdateInBulkMyWiFiNetwork(this, myWiFiNetworkList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllWiFiNetwork() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the cached compiled statement when it is free, so repeated calls avoid
    // recompiling the SQL.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllWiFiNetwork.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the deleted-row count, which this method discards, so an
      // already empty table is not treated as an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release must follow every acquire. Skipping it would keep the cached statement marked as
      // in use, and later calls would then compile fresh copies.
      __preparedStmtOfDeleteAllWiFiNetwork.release(_stmt);
    }
  }

  @Override
  public void deleteAllMyWiFiNetwork() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMyWiFiNetwork.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMyWiFiNetwork.release(_stmt);
    }
  }

  @Override
  public void deleteAllPublicWiFiNetwork() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPublicWiFiNetwork.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllPublicWiFiNetwork.release(_stmt);
    }
  }

  @Override
  public void deleteAllPublicNotMineWiFiNetwork() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPublicNotMineWiFiNetwork.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllPublicNotMineWiFiNetwork.release(_stmt);
    }
  }

  @Override
  public void deleteWiFiNetwork(final String ssidName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWiFiNetwork.acquire();
    int _argIndex = 1;
    // A null argument binds SQL NULL, which matches no row, so deleteWiFiNetwork(null) deletes
    // nothing.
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
      __preparedStmtOfDeleteWiFiNetwork.release(_stmt);
    }
  }

  @Override
  public LiveData<List<WiFiNetwork>> getAllWiFiNetwork() {
    // registered DESC puts rows stored with 1 first. lower(name) then orders names without regard
    // to case, though SQLite's lower folds only ASCII letters. For example, (0, "alpha"), (1,
    // "Zeta") and (1, "beta") come back as beta, Zeta, alpha. NULL names sort first within each
    // group.
    final String _sql = "SELECT * from WiFiNetwork ORDER BY registered desc, lower(name) ASC";
    // The second argument is the number of bind parameters, zero here, because the SQL has no
    // placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list tells Room's invalidation tracker which writes should trigger a re-run. The
    // false flag means the read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"WiFiNetwork"}, false, new Callable<List<WiFiNetwork>>() {
      @Override
      public List<WiFiNetwork> call() throws Exception {
        // The query is run through Room on this callable's thread. The cursor is not copied into
        // memory first, and no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the row loop, because SELECT *
          // guarantees no particular order. A missing column throws instead of reading the wrong
          // data.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfIv = CursorUtil.getColumnIndexOrThrow(_cursor, "iv");
          final int _cursorIndexOfSalt = CursorUtil.getColumnIndexOrThrow(_cursor, "salt");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRegistered = CursorUtil.getColumnIndexOrThrow(_cursor, "registered");
          final int _cursorIndexOfRegistrationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationDate");
          final int _cursorIndexOfSsidOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "ssidOwner");
          final int _cursorIndexOfSecured = CursorUtil.getColumnIndexOrThrow(_cursor, "secured");
          final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
          final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "shareId");
          final int _cursorIndexOfFirebaseURL = CursorUtil.getColumnIndexOrThrow(_cursor, "firebaseURL");
          final int _cursorIndexOfFirebaseShortLink = CursorUtil.getColumnIndexOrThrow(_cursor, "firebaseShortLink");
          final int _cursorIndexOfShareLink = CursorUtil.getColumnIndexOrThrow(_cursor, "shareLink");
          final int _cursorIndexOfSharedToMe = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedToMe");
          final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
          final int _cursorIndexOfIAmTheOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "iAmTheOwner");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "idFromServer");
          final int _cursorIndexOfSeal = CursorUtil.getColumnIndexOrThrow(_cursor, "seal");
          final int _cursorIndexOfSyncedFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedFromServer");
          // getCount sizes the list to the number of matching rows, so it does not need to grow
          // while rows are added.
          final List<WiFiNetwork> _result = new ArrayList<WiFiNetwork>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WiFiNetwork _item;
            final String _tmpName;
            // Each nullable column is checked with isNull first, so SQL NULL becomes a Java null
            // rather than whatever default the cursor would return for getString.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSsid;
            if (_cursor.isNull(_cursorIndexOfSsid)) {
              _tmpSsid = null;
            } else {
              _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
            }
            final String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            final String _tmpIv;
            if (_cursor.isNull(_cursorIndexOfIv)) {
              _tmpIv = null;
            } else {
              _tmpIv = _cursor.getString(_cursorIndexOfIv);
            }
            final String _tmpSalt;
            if (_cursor.isNull(_cursorIndexOfSalt)) {
              _tmpSalt = null;
            } else {
              _tmpSalt = _cursor.getString(_cursorIndexOfSalt);
            }
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final boolean _tmpRegistered;
            final int _tmp;
            // Stored flags are read back with `!= 0`. A stored 1 becomes true, 0 becomes false,
            // and any other nonzero integer would also read as true.
            _tmp = _cursor.getInt(_cursorIndexOfRegistered);
            _tmpRegistered = _tmp != 0;
            final Date _tmpRegistrationDate;
            final Long _tmp_1;
            // The timestamp is read as a boxed Long so that NULL survives into fromTimestamp
            // instead of collapsing to 0.
            if (_cursor.isNull(_cursorIndexOfRegistrationDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfRegistrationDate);
            }
            _tmpRegistrationDate = __converters.fromTimestamp(_tmp_1);
            final String _tmpSsidOwner;
            if (_cursor.isNull(_cursorIndexOfSsidOwner)) {
              _tmpSsidOwner = null;
            } else {
              _tmpSsidOwner = _cursor.getString(_cursorIndexOfSsidOwner);
            }
            final boolean _tmpSecured;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSecured);
            _tmpSecured = _tmp_2 != 0;
            final boolean _tmpShared;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShared);
            _tmpShared = _tmp_3 != 0;
            final String _tmpShareId;
            if (_cursor.isNull(_cursorIndexOfShareId)) {
              _tmpShareId = null;
            } else {
              _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
            }
            final String _tmpFirebaseURL;
            if (_cursor.isNull(_cursorIndexOfFirebaseURL)) {
              _tmpFirebaseURL = null;
            } else {
              _tmpFirebaseURL = _cursor.getString(_cursorIndexOfFirebaseURL);
            }
            final String _tmpFirebaseShortLink;
            if (_cursor.isNull(_cursorIndexOfFirebaseShortLink)) {
              _tmpFirebaseShortLink = null;
            } else {
              _tmpFirebaseShortLink = _cursor.getString(_cursorIndexOfFirebaseShortLink);
            }
            final String _tmpShareLink;
            if (_cursor.isNull(_cursorIndexOfShareLink)) {
              _tmpShareLink = null;
            } else {
              _tmpShareLink = _cursor.getString(_cursorIndexOfShareLink);
            }
            final boolean _tmpSharedToMe;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSharedToMe);
            _tmpSharedToMe = _tmp_4 != 0;
            final boolean _tmpIsPrivate;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsPrivate);
            _tmpIsPrivate = _tmp_5 != 0;
            final boolean _tmpIAmTheOwner;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIAmTheOwner);
            _tmpIAmTheOwner = _tmp_6 != 0;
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
            final String _tmpSeal;
            if (_cursor.isNull(_cursorIndexOfSeal)) {
              _tmpSeal = null;
            } else {
              _tmpSeal = _cursor.getString(_cursorIndexOfSeal);
            }
            final boolean _tmpSyncedFromServer;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfSyncedFromServer);
            _tmpSyncedFromServer = _tmp_7 != 0;
            // Arguments must follow the WiFiNetwork constructor's parameter order, which here is
            // the same order as the binder's column list. Reordering either side silently swaps
            // fields of the same type.
            _item = new WiFiNetwork(_tmpName,_tmpSsid,_tmpPassword,_tmpIv,_tmpSalt,_tmpLink,_tmpType,_tmpRegistered,_tmpRegistrationDate,_tmpSsidOwner,_tmpSecured,_tmpShared,_tmpShareId,_tmpFirebaseURL,_tmpFirebaseShortLink,_tmpShareLink,_tmpSharedToMe,_tmpIsPrivate,_tmpIAmTheOwner,_tmpId,_tmpIdFromServer,_tmpSeal,_tmpSyncedFromServer);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally so it is freed even when a column lookup or conversion
          // throws part-way through the rows.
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
  public List<WiFiNetwork> getAllWiFiNetworkAsList() {
    final String _sql = "SELECT * from WiFiNetwork ORDER BY registered desc, lower(name) ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The statement is run directly here. There is no tracker involvement, so the returned list is
    // a snapshot that later writes do not update.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfIv = CursorUtil.getColumnIndexOrThrow(_cursor, "iv");
      final int _cursorIndexOfSalt = CursorUtil.getColumnIndexOrThrow(_cursor, "salt");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRegistered = CursorUtil.getColumnIndexOrThrow(_cursor, "registered");
      final int _cursorIndexOfRegistrationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationDate");
      final int _cursorIndexOfSsidOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "ssidOwner");
      final int _cursorIndexOfSecured = CursorUtil.getColumnIndexOrThrow(_cursor, "secured");
      final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
      final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "shareId");
      final int _cursorIndexOfFirebaseURL = CursorUtil.getColumnIndexOrThrow(_cursor, "firebaseURL");
      final int _cursorIndexOfFirebaseShortLink = CursorUtil.getColumnIndexOrThrow(_cursor, "firebaseShortLink");
      final int _cursorIndexOfShareLink = CursorUtil.getColumnIndexOrThrow(_cursor, "shareLink");
      final int _cursorIndexOfSharedToMe = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedToMe");
      final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
      final int _cursorIndexOfIAmTheOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "iAmTheOwner");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "idFromServer");
      final int _cursorIndexOfSeal = CursorUtil.getColumnIndexOrThrow(_cursor, "seal");
      final int _cursorIndexOfSyncedFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedFromServer");
      final List<WiFiNetwork> _result = new ArrayList<WiFiNetwork>(_cursor.getCount());
      // moveToNext returns false on an empty table, so the method then returns an empty list,
      // never null.
      while(_cursor.moveToNext()) {
        final WiFiNetwork _item;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpSsid;
        if (_cursor.isNull(_cursorIndexOfSsid)) {
          _tmpSsid = null;
        } else {
          _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
        }
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        final String _tmpIv;
        if (_cursor.isNull(_cursorIndexOfIv)) {
          _tmpIv = null;
        } else {
          _tmpIv = _cursor.getString(_cursorIndexOfIv);
        }
        final String _tmpSalt;
        if (_cursor.isNull(_cursorIndexOfSalt)) {
          _tmpSalt = null;
        } else {
          _tmpSalt = _cursor.getString(_cursorIndexOfSalt);
        }
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final boolean _tmpRegistered;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRegistered);
        _tmpRegistered = _tmp != 0;
        final Date _tmpRegistrationDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfRegistrationDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfRegistrationDate);
        }
        _tmpRegistrationDate = __converters.fromTimestamp(_tmp_1);
        final String _tmpSsidOwner;
        if (_cursor.isNull(_cursorIndexOfSsidOwner)) {
          _tmpSsidOwner = null;
        } else {
          _tmpSsidOwner = _cursor.getString(_cursorIndexOfSsidOwner);
        }
        final boolean _tmpSecured;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSecured);
        _tmpSecured = _tmp_2 != 0;
        final boolean _tmpShared;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfShared);
        _tmpShared = _tmp_3 != 0;
        final String _tmpShareId;
        if (_cursor.isNull(_cursorIndexOfShareId)) {
          _tmpShareId = null;
        } else {
          _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
        }
        final String _tmpFirebaseURL;
        if (_cursor.isNull(_cursorIndexOfFirebaseURL)) {
          _tmpFirebaseURL = null;
        } else {
          _tmpFirebaseURL = _cursor.getString(_cursorIndexOfFirebaseURL);
        }
        final String _tmpFirebaseShortLink;
        if (_cursor.isNull(_cursorIndexOfFirebaseShortLink)) {
          _tmpFirebaseShortLink = null;
        } else {
          _tmpFirebaseShortLink = _cursor.getString(_cursorIndexOfFirebaseShortLink);
        }
        final String _tmpShareLink;
        if (_cursor.isNull(_cursorIndexOfShareLink)) {
          _tmpShareLink = null;
        } else {
          _tmpShareLink = _cursor.getString(_cursorIndexOfShareLink);
        }
        final boolean _tmpSharedToMe;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSharedToMe);
        _tmpSharedToMe = _tmp_4 != 0;
        final boolean _tmpIsPrivate;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsPrivate);
        _tmpIsPrivate = _tmp_5 != 0;
        final boolean _tmpIAmTheOwner;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIAmTheOwner);
        _tmpIAmTheOwner = _tmp_6 != 0;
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
        final String _tmpSeal;
        if (_cursor.isNull(_cursorIndexOfSeal)) {
          _tmpSeal = null;
        } else {
          _tmpSeal = _cursor.getString(_cursorIndexOfSeal);
        }
        final boolean _tmpSyncedFromServer;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfSyncedFromServer);
        _tmpSyncedFromServer = _tmp_7 != 0;
        // Every row yields a freshly built object. The list stays valid after the cursor is closed
        // below.
        _item = new WiFiNetwork(_tmpName,_tmpSsid,_tmpPassword,_tmpIv,_tmpSalt,_tmpLink,_tmpType,_tmpRegistered,_tmpRegistrationDate,_tmpSsidOwner,_tmpSecured,_tmpShared,_tmpShareId,_tmpFirebaseURL,_tmpFirebaseShortLink,_tmpShareLink,_tmpSharedToMe,_tmpIsPrivate,_tmpIAmTheOwner,_tmpId,_tmpIdFromServer,_tmpSeal,_tmpSyncedFromServer);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, so the query is not handed back
      // while its results are still open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WiFiNetwork> getWiFiNetwork(final String mySSID) {
    final String _sql = "SELECT * from WiFiNetwork WHERE ssid= ?";
    // One bind slot is reserved for the ssid. The value is bound into slot 1 before the query
    // runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mySSID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mySSID);
    }
    // The ownership check runs after binding but before the read, matching the write methods'
    // order of checks.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfIv = CursorUtil.getColumnIndexOrThrow(_cursor, "iv");
      final int _cursorIndexOfSalt = CursorUtil.getColumnIndexOrThrow(_cursor, "salt");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRegistered = CursorUtil.getColumnIndexOrThrow(_cursor, "registered");
      final int _cursorIndexOfRegistrationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationDate");
      final int _cursorIndexOfSsidOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "ssidOwner");
      final int _cursorIndexOfSecured = CursorUtil.getColumnIndexOrThrow(_cursor, "secured");
      final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
      final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "shareId");
      final int _cursorIndexOfFirebaseURL = CursorUtil.getColumnIndexOrThrow(_cursor, "firebaseURL");
      final int _cursorIndexOfFirebaseShortLink = CursorUtil.getColumnIndexOrThrow(_cursor, "firebaseShortLink");
      final int _cursorIndexOfShareLink = CursorUtil.getColumnIndexOrThrow(_cursor, "shareLink");
      final int _cursorIndexOfSharedToMe = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedToMe");
      final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
      final int _cursorIndexOfIAmTheOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "iAmTheOwner");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "idFromServer");
      final int _cursorIndexOfSeal = CursorUtil.getColumnIndexOrThrow(_cursor, "seal");
      final int _cursorIndexOfSyncedFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedFromServer");
      // Rows are returned in whatever order SQLite produces, since this query has no ORDER BY.
      final List<WiFiNetwork> _result = new ArrayList<WiFiNetwork>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WiFiNetwork _item;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpSsid;
        if (_cursor.isNull(_cursorIndexOfSsid)) {
          _tmpSsid = null;
        } else {
          _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
        }
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        final String _tmpIv;
        if (_cursor.isNull(_cursorIndexOfIv)) {
          _tmpIv = null;
        } else {
          _tmpIv = _cursor.getString(_cursorIndexOfIv);
        }
        final String _tmpSalt;
        if (_cursor.isNull(_cursorIndexOfSalt)) {
          _tmpSalt = null;
        } else {
          _tmpSalt = _cursor.getString(_cursorIndexOfSalt);
        }
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final boolean _tmpRegistered;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRegistered);
        _tmpRegistered = _tmp != 0;
        final Date _tmpRegistrationDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfRegistrationDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfRegistrationDate);
        }
        _tmpRegistrationDate = __converters.fromTimestamp(_tmp_1);
        final String _tmpSsidOwner;
        if (_cursor.isNull(_cursorIndexOfSsidOwner)) {
          _tmpSsidOwner = null;
        } else {
          _tmpSsidOwner = _cursor.getString(_cursorIndexOfSsidOwner);
        }
        final boolean _tmpSecured;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSecured);
        _tmpSecured = _tmp_2 != 0;
        final boolean _tmpShared;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfShared);
        _tmpShared = _tmp_3 != 0;
        final String _tmpShareId;
        if (_cursor.isNull(_cursorIndexOfShareId)) {
          _tmpShareId = null;
        } else {
          _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
        }
        final String _tmpFirebaseURL;
        if (_cursor.isNull(_cursorIndexOfFirebaseURL)) {
          _tmpFirebaseURL = null;
        } else {
          _tmpFirebaseURL = _cursor.getString(_cursorIndexOfFirebaseURL);
        }
        final String _tmpFirebaseShortLink;
        if (_cursor.isNull(_cursorIndexOfFirebaseShortLink)) {
          _tmpFirebaseShortLink = null;
        } else {
          _tmpFirebaseShortLink = _cursor.getString(_cursorIndexOfFirebaseShortLink);
        }
        final String _tmpShareLink;
        if (_cursor.isNull(_cursorIndexOfShareLink)) {
          _tmpShareLink = null;
        } else {
          _tmpShareLink = _cursor.getString(_cursorIndexOfShareLink);
        }
        final boolean _tmpSharedToMe;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSharedToMe);
        _tmpSharedToMe = _tmp_4 != 0;
        final boolean _tmpIsPrivate;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsPrivate);
        _tmpIsPrivate = _tmp_5 != 0;
        final boolean _tmpIAmTheOwner;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIAmTheOwner);
        _tmpIAmTheOwner = _tmp_6 != 0;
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
        final String _tmpSeal;
        if (_cursor.isNull(_cursorIndexOfSeal)) {
          _tmpSeal = null;
        } else {
          _tmpSeal = _cursor.getString(_cursorIndexOfSeal);
        }
        final boolean _tmpSyncedFromServer;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfSyncedFromServer);
        _tmpSyncedFromServer = _tmp_7 != 0;
        _item = new WiFiNetwork(_tmpName,_tmpSsid,_tmpPassword,_tmpIv,_tmpSalt,_tmpLink,_tmpType,_tmpRegistered,_tmpRegistrationDate,_tmpSsidOwner,_tmpSecured,_tmpShared,_tmpShareId,_tmpFirebaseURL,_tmpFirebaseShortLink,_tmpShareLink,_tmpSharedToMe,_tmpIsPrivate,_tmpIAmTheOwner,_tmpId,_tmpIdFromServer,_tmpSeal,_tmpSyncedFromServer);
        _result.add(_item);
      }
      // The filled list is returned from inside try, and the finally block below still closes the
      // cursor and releases the query afterwards.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WiFiNetwork> getWiFiNetworkByID(final String myNetworkId) {
    final String _sql = "SELECT * from WiFiNetwork WHERE id= ?";
    // Acquired from Room's shared pool with room for one argument. The release in finally returns
    // it for reuse by later queries.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (myNetworkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, myNetworkId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfIv = CursorUtil.getColumnIndexOrThrow(_cursor, "iv");
      final int _cursorIndexOfSalt = CursorUtil.getColumnIndexOrThrow(_cursor, "salt");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRegistered = CursorUtil.getColumnIndexOrThrow(_cursor, "registered");
      final int _cursorIndexOfRegistrationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationDate");
      final int _cursorIndexOfSsidOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "ssidOwner");
      final int _cursorIndexOfSecured = CursorUtil.getColumnIndexOrThrow(_cursor, "secured");
      final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
      final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "shareId");
      final int _cursorIndexOfFirebaseURL = CursorUtil.getColumnIndexOrThrow(_cursor, "firebaseURL");
      final int _cursorIndexOfFirebaseShortLink = CursorUtil.getColumnIndexOrThrow(_cursor, "firebaseShortLink");
      final int _cursorIndexOfShareLink = CursorUtil.getColumnIndexOrThrow(_cursor, "shareLink");
      final int _cursorIndexOfSharedToMe = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedToMe");
      final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
      final int _cursorIndexOfIAmTheOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "iAmTheOwner");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "idFromServer");
      final int _cursorIndexOfSeal = CursorUtil.getColumnIndexOrThrow(_cursor, "seal");
      final int _cursorIndexOfSyncedFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedFromServer");
      // As in the other readers, the indices found above are reused for every row instead of being
      // looked up per row.
      final List<WiFiNetwork> _result = new ArrayList<WiFiNetwork>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WiFiNetwork _item;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpSsid;
        if (_cursor.isNull(_cursorIndexOfSsid)) {
          _tmpSsid = null;
        } else {
          _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
        }
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        final String _tmpIv;
        if (_cursor.isNull(_cursorIndexOfIv)) {
          _tmpIv = null;
        } else {
          _tmpIv = _cursor.getString(_cursorIndexOfIv);
        }
        final String _tmpSalt;
        if (_cursor.isNull(_cursorIndexOfSalt)) {
          _tmpSalt = null;
        } else {
          _tmpSalt = _cursor.getString(_cursorIndexOfSalt);
        }
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final boolean _tmpRegistered;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRegistered);
        _tmpRegistered = _tmp != 0;
        final Date _tmpRegistrationDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfRegistrationDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfRegistrationDate);
        }
        // Whatever fromTimestamp returns for a null Long becomes the entity's registrationDate
        // unchanged.
        _tmpRegistrationDate = __converters.fromTimestamp(_tmp_1);
        final String _tmpSsidOwner;
        if (_cursor.isNull(_cursorIndexOfSsidOwner)) {
          _tmpSsidOwner = null;
        } else {
          _tmpSsidOwner = _cursor.getString(_cursorIndexOfSsidOwner);
        }
        final boolean _tmpSecured;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSecured);
        _tmpSecured = _tmp_2 != 0;
        final boolean _tmpShared;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfShared);
        _tmpShared = _tmp_3 != 0;
        final String _tmpShareId;
        if (_cursor.isNull(_cursorIndexOfShareId)) {
          _tmpShareId = null;
        } else {
          _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
        }
        final String _tmpFirebaseURL;
        if (_cursor.isNull(_cursorIndexOfFirebaseURL)) {
          _tmpFirebaseURL = null;
        } else {
          _tmpFirebaseURL = _cursor.getString(_cursorIndexOfFirebaseURL);
        }
        final String _tmpFirebaseShortLink;
        if (_cursor.isNull(_cursorIndexOfFirebaseShortLink)) {
          _tmpFirebaseShortLink = null;
        } else {
          _tmpFirebaseShortLink = _cursor.getString(_cursorIndexOfFirebaseShortLink);
        }
        final String _tmpShareLink;
        if (_cursor.isNull(_cursorIndexOfShareLink)) {
          _tmpShareLink = null;
        } else {
          _tmpShareLink = _cursor.getString(_cursorIndexOfShareLink);
        }
        final boolean _tmpSharedToMe;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSharedToMe);
        _tmpSharedToMe = _tmp_4 != 0;
        final boolean _tmpIsPrivate;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsPrivate);
        _tmpIsPrivate = _tmp_5 != 0;
        final boolean _tmpIAmTheOwner;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIAmTheOwner);
        _tmpIAmTheOwner = _tmp_6 != 0;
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
        final String _tmpSeal;
        if (_cursor.isNull(_cursorIndexOfSeal)) {
          _tmpSeal = null;
        } else {
          _tmpSeal = _cursor.getString(_cursorIndexOfSeal);
        }
        final boolean _tmpSyncedFromServer;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfSyncedFromServer);
        _tmpSyncedFromServer = _tmp_7 != 0;
        // Built through the full constructor, in the same argument order as the other three
        // readers. A schema change must touch all four readers and both binders.
        _item = new WiFiNetwork(_tmpName,_tmpSsid,_tmpPassword,_tmpIv,_tmpSalt,_tmpLink,_tmpType,_tmpRegistered,_tmpRegistrationDate,_tmpSsidOwner,_tmpSecured,_tmpShared,_tmpShareId,_tmpFirebaseURL,_tmpFirebaseShortLink,_tmpShareLink,_tmpSharedToMe,_tmpIsPrivate,_tmpIAmTheOwner,_tmpId,_tmpIdFromServer,_tmpSeal,_tmpSyncedFromServer);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because the only converter this DAO uses is the Converters instance it
  // creates itself. Room therefore needs nothing supplied from outside when building it.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
