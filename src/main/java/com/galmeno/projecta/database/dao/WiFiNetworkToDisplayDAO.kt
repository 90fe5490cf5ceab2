/*
 * Room data access for the networks shown to the user, each carrying isActive, isTarget, isSaved
 * and isAvailable flags. Reads are LiveData sorted by SSIDLabel, filtered to saved or available
 * rows when needed. Flag changes go through updateActiveSSID and updateTargetSSID, which clear the
 * flag on every row and then set it on rows whose SSIDName matches. refreshWiFiNetworkToDisplay
 * replaces the whole table in one transaction.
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
import com.galmeno.projecta.database.entities.WiFiNetworkToDisplay

@Dao
interface WiFiNetworkToDisplayDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(myWiFiNetworkToDisplay: WiFiNetworkToDisplay)

    @Update
    fun update(myWiFiNetworkToDisplay: WiFiNetworkToDisplay)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertInBulk(myWiFiNetworkToDisplayList: List<WiFiNetworkToDisplay>)

    @Delete
    fun delete(myWiFiNetworkToDisplay: WiFiNetworkToDisplay)

    @Query("SELECT * FROM WiFiNetworkToDisplay ORDER BY SSIDLabel ASC")
    fun getAllWiFiNetwork(): LiveData<List<WiFiNetworkToDisplay>>

    /**
     * LIMIT 1 gives at most one row, and an empty list when no SSIDName matches.
     */
    @Query("SELECT * FROM WiFiNetworkToDisplay WHERE SSIDName LIKE :ssidName ORDER BY SSIDLabel ASC LIMIT 1")
    fun getWiFiNetwork(ssidName: String): List<WiFiNetworkToDisplay>

    @Query("DELETE FROM WiFiNetworkToDisplay")
    fun deleteAllWiFiNetworkToDisplay()

    @Query("DELETE FROM WiFiNetworkToDisplay WHERE SSIDName LIKE :ssidName")
    fun deleteWiFiNetworkToDisplay(ssidName: String)

    @Query("UPDATE WiFiNetworkToDisplay SET isActive = 0")
    fun cleanActiveSSID()

    @Query("UPDATE WiFiNetworkToDisplay SET isActive = 1 WHERE SSIDName LIKE :mySSID")
    fun setActiveSSID(mySSID: String)

    @Query("UPDATE WiFiNetworkToDisplay SET isTarget = 0")
    fun cleanTargetSSID()

    @Query("UPDATE WiFiNetworkToDisplay SET isTarget = 1 WHERE SSIDName LIKE :mySSID")
    fun setTargetSSID(mySSID: String)

    @Query("SELECT * FROM WiFiNetworkToDisplay WHERE isSaved LIKE true ORDER BY SSIDLabel ASC")
    fun getAllSavedWiFiNetwork(): LiveData<List<WiFiNetworkToDisplay>>

    @Query("SELECT * FROM WiFiNetworkToDisplay WHERE isAvailable LIKE true ORDER BY SSIDLabel ASC")
    fun getAllAvailableWiFiNetwork(): LiveData<List<WiFiNetworkToDisplay>>

    /**
     * The clear and the set commit together in one transaction. A null SSID leaves no row active,
     * and so does a name that matches no row.
     */
    @Transaction
    fun updateActiveSSID(mySSID: String?){
        cleanActiveSSID()
        if(mySSID != null) {
            setActiveSSID(mySSID)
        }
    }

    @Transaction
    fun updateTargetSSID(mySSID: String?){
        cleanTargetSSID()
        if(mySSID != null) {
            setTargetSSID(mySSID)
        }
    }

    /**
     * If the insert fails, the deleted rows are restored, and an empty list leaves nothing to
     * display.
     */
    @Transaction
    fun refreshWiFiNetworkToDisplay(myWiFiNetworkToDisplayList: List<WiFiNetworkToDisplay>){
        deleteAllWiFiNetworkToDisplay()
        insertInBulk(myWiFiNetworkToDisplayList)
    }
}
