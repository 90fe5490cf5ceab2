/*
 * Implements the ObjectID DAO on top of Room. The constructor builds one adapter per write kind,
 * each holding its SQL and a bind step that copies the entity's getKey and getId into the
 * placeholders. The write methods hand the entity or list to an adapter between beginTransaction
 * and endTransaction. getAllObjectID copies each cursor row into a new ObjectID. The delete-all
 * statement is acquired before its transaction and released after it.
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

import com.galmeno.projecta.database.entities.ObjectID;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Data access for ObjectID rows: the entity's key is the column objectKey, its id the column
 * objectId, and writes match by objectKey. Every write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ObjectIDDAO_Impl implements ObjectIDDAO {
  // The database that every statement here runs against; its transaction calls bracket each write
  // below.
  private final RoomDatabase __db;

  // Compiled once, then bound once per entity, so a list insert reuses one statement for all of
  // its rows.
  private final EntityInsertionAdapter<ObjectID> __insertionAdapterOfObjectID;

  // Binds only the key, so a matching row goes whatever its objectId holds; a key with no row
  // deletes nothing and raises no error.
  private final EntityDeletionOrUpdateAdapter<ObjectID> __deletionAdapterOfObjectID;

  // The WHERE uses the same key that the SET writes, so this adapter can change a row's objectId
  // but never move a row to another key.
  private final EntityDeletionOrUpdateAdapter<ObjectID> __updateAdapterOfObjectID;

  // The only statement shared across calls; deleteAllObjectID borrows it and hands it back each
  // time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllObjectID;

  public ObjectIDDAO_Impl(RoomDatabase db) {
    this.__db = db;
    this.__insertionAdapterOfObjectID = new EntityInsertionAdapter<ObjectID>(db) {
      @Override
      public String createQuery() {
        // OR ABORT, as the DAO declares: a duplicate objectKey throws.
        return "INSERT OR ABORT INTO `ObjectID` (`objectKey`,`objectId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ObjectID value) {
        // A null field is bound as SQL NULL instead of going through bindString, the same rule as
        // for the id below.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
      }
    };
    this.__deletionAdapterOfObjectID = new EntityDeletionOrUpdateAdapter<ObjectID>(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ObjectID` WHERE `objectKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ObjectID value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfObjectID = new EntityDeletionOrUpdateAdapter<ObjectID>(db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint conflict makes the statement throw rather than replace or
        // skip the row.
        return "UPDATE OR ABORT `ObjectID` SET `objectKey` = ?,`objectId` = ? WHERE `objectKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ObjectID value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        // Parameter 3 is the WHERE objectKey and repeats parameter 1.
        if (value.getKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getKey());
        }
      }
    };
    this.__preparedStmtOfDeleteAllObjectID = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row goes, and an empty table is no error.
        final String _query = "DELETE FROM ObjectID";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ObjectID myObjectID) {
    // Room's check that this blocking call isn't made from inside a suspending transaction; it
    // comes before any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfObjectID.insert(myObjectID);
      // Reached only when insert returns normally. If insert throws, endTransaction in finally
      // rolls back and the exception reaches the caller.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertInBulk(final List<ObjectID> myObjectIDList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction for the list: a duplicate key rolls back every row of it.
      __insertionAdapterOfObjectID.insert(myObjectIDList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ObjectID myObjectID) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of rows removed is discarded, so the caller can't tell a missing key from a
      // deleted one.
      __deletionAdapterOfObjectID.handle(myObjectID);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteInBulk(final List<ObjectID> myObjectIDList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every entity in the list is deleted in this one transaction, so a failure partway leaves
      // all of the rows in place.
      __deletionAdapterOfObjectID.handleMultiple(myObjectIDList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ObjectID myObjectID) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An entity whose key matches no row updates nothing and doesn't fail.
      __updateAdapterOfObjectID.handle(myObjectID);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllObjectID() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins and released in finally after it ends, so the
    // statement is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllObjectID.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllObjectID.release(_stmt);
    }
  }

  @Override
  public List<ObjectID> getAllObjectID() {
    final String _sql = "SELECT * FROM ObjectID";
    // The query has no arguments, hence the count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the column order that SELECT * returns doesn't matter; a
      // missing column throws.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "objectKey");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
      // Sized from the row count; an empty table returns an empty list, never null.
      final List<ObjectID> _result = new ArrayList<ObjectID>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ObjectID _item;
        final String _tmpKey;
        // The isNull check keeps a NULL column as null, where getString alone wouldn't promise
        // that.
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        // The constructor takes the key first and the id second.
        _item = new ObjectID(_tmpKey,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * This DAO needs no type converters supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
