/*
 * Implements FileOnDeviceDAO over a RoomDatabase, storing FileOnDevice rows with the columns name,
 * path, registrationDate, idKey and seal. The constructor prepares one insertion adapter, two
 * adapters for delete and update that match rows by name, and a shared statement that empties the
 * table. Each write method wraps its call in its own transaction. The two lookups run a
 * one-parameter SELECT and rebuild entities column by column, turning registrationDate between
 * Date and a long through the shared Converters instance. Every method asserts it is not inside a
 * suspending transaction before touching the database.
 */
package com.galmeno.projecta.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galmeno.projecta.database.Converters;
import com.galmeno.projecta.database.entities.FileOnDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class FileOnDeviceDAO_Impl implements FileOnDeviceDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FileOnDevice> __insertionAdapterOfFileOnDevice;

  /**
   * One instance shared by insert, update and both queries, so a Date is stored as the long from
   * dateToTimestamp and read back through fromTimestamp.
   */
  private final Converters __converters = new Converters();

  private final EntityDeletionOrUpdateAdapter<FileOnDevice> __deletionAdapterOfFileOnDevice;

  private final EntityDeletionOrUpdateAdapter<FileOnDevice> __updateAdapterOfFileOnDevice;

  /**
   * The statement is compiled once and handed out by acquire, so deleteAllFile must return it with
   * release after each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFile;

  public FileOnDeviceDAO_Impl(RoomDatabase db) {
    this.__db = db;
    this.__insertionAdapterOfFileOnDevice = new EntityInsertionAdapter<FileOnDevice>(db) {
      @Override
      public String createQuery() {
        // OR ABORT, as the DAO declares: a row that breaks a constraint, such as a duplicate key,
        // throws. So insert never overwrites; use update for that.
        return "INSERT OR ABORT INTO `FileOnDevice` (`name`,`path`,`registrationDate`,`idKey`,`seal`) VALUES (?,?,?,?,?)";
      }

      // Binds the five placeholders in the column order of the INSERT, and each null field becomes
      // SQL NULL instead of being passed to bindString or bindLong.
      @Override
      public void bind(SupportSQLiteStatement stmt, FileOnDevice value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPath());
        }
        // The Date goes through the converter first; a null result binds NULL, otherwise the long
        // is bound in slot 3.
        final Long _tmp = __converters.dateToTimestamp(value.getRegistrationDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getIdKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIdKey());
        }
        if (value.getSeal() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSeal());
        }
      }
    };
    // Matches by name alone, so the entity's other fields play no part. A null name binds NULL,
    // and since name = NULL is never true in SQL, such an entity deletes nothing.
    this.__deletionAdapterOfFileOnDevice = new EntityDeletionOrUpdateAdapter<FileOnDevice>(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FileOnDevice` WHERE `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileOnDevice value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
      }
    };
    // Binds six values: the five new column values, then the name again for the WHERE clause.
    // Because both name slots take the same getName() value, update can change path, date, idKey
    // and seal of the row with that name but can never rename a row. An entity whose name is
    // absent from the table changes nothing.
    this.__updateAdapterOfFileOnDevice = new EntityDeletionOrUpdateAdapter<FileOnDevice>(db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `FileOnDevice` SET `name` = ?,`path` = ?,`registrationDate` = ?,`idKey` = ?,`seal` = ? WHERE `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileOnDevice value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPath());
        }
        final Long _tmp = __converters.dateToTimestamp(value.getRegistrationDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getIdKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIdKey());
        }
        if (value.getSeal() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSeal());
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
      }
    };
    this.__preparedStmtOfDeleteAllFile = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FileOnDevice";
        return _query;
      }
    };
  }

  /**
   * The write methods share one pattern: assert, begin, run the adapter, mark success, end in
   * finally. If the adapter throws, setTransactionSuccessful is skipped, so endTransaction rolls
   * the work back and the exception reaches the caller.
   */
  @Override
  public void insert(final FileOnDevice myFileOnDevice) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFileOnDevice.insert(myFileOnDevice);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All rows go in one transaction, so one aborting row undoes the rest: in a list of three where
   * the second has a constraint conflict, the insert throws and none of the three remain.
   */
  @Override
  public void insertInBulk(final List<FileOnDevice> myFileOnDevice) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFileOnDevice.insert(myFileOnDevice);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A missing row is not an error: the DELETE affects zero rows, and the count from handle is not
   * returned.
   */
  @Override
  public void delete(final FileOnDevice myFileOnDevice) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFileOnDevice.handle(myFileOnDevice);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each entity by its name inside one transaction, so either all deletions are kept or,
   * if one throws, none are.
   */
  @Override
  public void deleteInBulk(final List<FileOnDevice> myFileOnDeviceList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFileOnDevice.handleMultiple(myFileOnDeviceList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the OR ABORT update, so a new value that breaks a table constraint throws and the
   * transaction rolls back.
   */
  @Override
  public void update(final FileOnDevice myFileOnDevice) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFileOnDevice.handle(myFileOnDevice);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllFile() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns to the shared holder even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFile.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllFile.release(_stmt);
    }
  }

  /**
   * A null name binds NULL, which matches nothing and gives an empty list. The result is never
   * null: no match also yields an empty list.
   */
  @Override
  public List<FileOnDevice> getFileByName(final String myName) {
    final String _sql = "SELECT * from FileOnDevice WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (myName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, myName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow throws
      // if a column is absent instead of reading a wrong position.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfRegistrationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationDate");
      final int _cursorIndexOfIdKey = CursorUtil.getColumnIndexOrThrow(_cursor, "idKey");
      final int _cursorIndexOfSeal = CursorUtil.getColumnIndexOrThrow(_cursor, "seal");
      // Sized from the row count, so adding the rows never grows the list.
      final List<FileOnDevice> _result = new ArrayList<FileOnDevice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FileOnDevice _item;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final Date _tmpRegistrationDate;
        final Long _tmp;
        // Each column is tested with isNull first so that a NULL value stays null; for the date,
        // the null Long is still handed to fromTimestamp.
        if (_cursor.isNull(_cursorIndexOfRegistrationDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfRegistrationDate);
        }
        _tmpRegistrationDate = __converters.fromTimestamp(_tmp);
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
        // The arguments follow the order name, path, registrationDate, idKey, seal, the same order
        // the INSERT binds them.
        _item = new FileOnDevice(_tmpName,_tmpPath,_tmpRegistrationDate,_tmpIdKey,_tmpSeal);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally frees both even if a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FileOnDevice> getFileByID(final String myID) {
    final String _sql = "SELECT * from FileOnDevice WHERE idKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (myID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, myID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfRegistrationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationDate");
      final int _cursorIndexOfIdKey = CursorUtil.getColumnIndexOrThrow(_cursor, "idKey");
      final int _cursorIndexOfSeal = CursorUtil.getColumnIndexOrThrow(_cursor, "seal");
      final List<FileOnDevice> _result = new ArrayList<FileOnDevice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FileOnDevice _item;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final Date _tmpRegistrationDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfRegistrationDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfRegistrationDate);
        }
        _tmpRegistrationDate = __converters.fromTimestamp(_tmp);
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
        _item = new FileOnDevice(_tmpName,_tmpPath,_tmpRegistrationDate,_tmpIdKey,_tmpSeal);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list; the Converters used above are created directly in a field rather than
   * supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
