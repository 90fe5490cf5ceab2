/*
 * Room data access for Wi-Fi coverage entries in the NetworkWiFiCoverage table. Inserts replace
 * conflicting rows, and there is no update method. Reads are sorted by SSIDName as LiveData or a
 * plain list, and deleteAllAndInsertInBulk replaces the table contents atomically.
 */
package com.galmeno.projecta.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.galmeno.projecta.database.entities.WiFiNetworkCoverage

@Dao
interface WiFiNetworkCoverageDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(myWiFiNetworkCoverage: WiFiNetworkCoverage)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertInBulk(myWiFiNetworkCoverage: List<WiFiNetworkCoverage>)

    @Delete
    fun delete(myWiFiNetworkCoverage: WiFiNetworkCoverage)

    @Delete
    fun deleteInBulk(myWiFiNetworkCoverageList: List<WiFiNetworkCoverage>)

    @Query("SELECT * FROM NetworkWiFiCoverage ORDER BY SSIDName ASC")
    fun getAllWiFiNetworkCoverage(): LiveData<List<WiFiNetworkCoverage>>

    @Query("DELETE FROM NetworkWiFiCoverage")
    fun deleteAllWiFiNetworkCoverage()

    @Query("SELECT * FROM NetworkWiFiCoverage ORDER BY SSIDName ASC")
    fun getAllWiFiNetworkCoverageAsList(): List<WiFiNetworkCoverage>

    /**
     * Delete and insert share one transaction, so a failure restores the previous rows, and an
     * empty list clears the table.
     */
    @Transaction
    fun deleteAllAndInsertInBulk(myWiFiNetworkCoverage: List<WiFiNetworkCoverage>){
        deleteAllWiFiNetworkCoverage()
        insertInBulk(myWiFiNetworkCoverage)
    }

}
