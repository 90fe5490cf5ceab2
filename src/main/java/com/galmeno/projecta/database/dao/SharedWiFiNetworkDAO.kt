/*
 * Room data access for shared networks stored in the SharedWiFiNetworkID table. Inserts replace
 * conflicting rows. Reads come back sorted by NetworkCode, either as observable LiveData or as a
 * plain list. deleteAllAndInsertInBulk swaps the whole table for a new list in one transaction.
 */
package com.galmeno.projecta.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.galmeno.projecta.database.entities.SharedWiFiNetwork

@Dao
interface SharedWiFiNetworkDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(mySharedWiFiNetwork: SharedWiFiNetwork)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertInBulk(mySharedWiFiNetwork: List<SharedWiFiNetwork>)

    @Update
    fun update(mySharedWiFiNetwork: SharedWiFiNetwork)

    @Update
    fun updateInBulk(mySharedWiFiNetworkList: List<SharedWiFiNetwork>)

    @Delete
    fun delete(mySharedWiFiNetwork: SharedWiFiNetwork)

    @Delete
    fun deleteInBulk(mySharedWiFiNetworkList: List<SharedWiFiNetwork>)

    @Query("SELECT * FROM SharedWiFiNetworkID ORDER BY NetworkCode ASC")
    fun getAllSharedWiFiNetwork(): LiveData<List<SharedWiFiNetwork>>

    @Query("DELETE FROM SharedWiFiNetworkID")
    fun deleteAllSharedWiFiNetwork()

    @Query("SELECT * FROM SharedWiFiNetworkID ORDER BY NetworkCode ASC")
    fun getAllSharedWiFiNetworkAsList(): List<SharedWiFiNetwork>

    /**
     * LIMIT 1 yields a list of zero or one row. NetworkCode is matched with LIKE, so ASCII case is
     * ignored and a % or _ in the argument acts as a wildcard.
     */
    @Query("SELECT * FROM SharedWiFiNetworkID WHERE NetworkCode LIKE :myNetworkId ORDER BY NetworkCode ASC LIMIT 1")
    fun getSharedWiFiNetworkByNetworkID(myNetworkId: String): List<SharedWiFiNetwork>

    @Query("DELETE FROM SharedWiFiNetworkID WHERE NetworkCode LIKE :mySharedNetworkId")
    fun deleteByID(mySharedNetworkId: String?)

    /**
     * Delete and insert run in one transaction, so if the insert throws, the wipe is rolled back
     * and the old rows stay. An empty list leaves the table empty.
     */
    @Transaction
    fun deleteAllAndInsertInBulk(mySharedWiFiNetworkList: List<SharedWiFiNetwork>) {
        deleteAllSharedWiFiNetwork()
        insertInBulk(mySharedWiFiNetworkList)
    }
}
