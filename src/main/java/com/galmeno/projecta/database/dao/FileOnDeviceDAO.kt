/*
 * Room data access for stored files: inserts that reject key conflicts, update, delete, a full
 * wipe, and lookups by ID or name that return every matching row.
 */
package com.galmeno.projecta.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.galmeno.projecta.database.entities.FileOnDevice

@Dao
interface FileOnDeviceDAO {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(myFileOnDevice: FileOnDevice)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertInBulk(myFileOnDevice: List<FileOnDevice>)

    @Update
    fun update(myFileOnDevice: FileOnDevice)

    @Delete
    fun delete(myFileOnDevice: FileOnDevice)

    @Delete
    fun deleteInBulk(myFileOnDeviceList: List<FileOnDevice>)

    @Query("DELETE FROM FileOnDevice")
    fun deleteAllFile()

    /**
     * Both lookups compare with LIKE, so matching ignores ASCII case, a % or _ in the argument
     * acts as a wildcard, and a null argument matches no row.
     */
    @Query("SELECT * FROM FileOnDevice WHERE myFileID LIKE :myID")
    fun getFileByID(myID: String?): List<FileOnDevice>

    @Query("SELECT * FROM FileOnDevice WHERE myFileName LIKE :myName")
    fun getFileByName(myName: String?): List<FileOnDevice>

}
