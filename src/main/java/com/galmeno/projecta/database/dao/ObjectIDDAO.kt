/*
 * Room data access for the ObjectID table: single and bulk inserts that throw on a key conflict,
 * update, delete, a full wipe and an unfiltered read of every row.
 */
package com.galmeno.projecta.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.galmeno.projecta.database.entities.ObjectID

@Dao
interface ObjectIDDAO {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(myObjectID: ObjectID)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertInBulk(myObjectIDList: List<ObjectID>)

    @Update
    fun update(myObjectID: ObjectID)

    @Delete
    fun delete(myObjectID: ObjectID)

    @Delete
    fun deleteInBulk(myObjectIDList: List<ObjectID>)

    @Query("DELETE FROM ObjectID")
    fun deleteAllObjectID()

    /**
     * There is no ORDER BY, so the rows come back in whatever order SQLite returns them.
     */
    @Query("SELECT * FROM ObjectID")
    fun getAllObjectID(): List<ObjectID>
}
