/*
 * Room data access for Wi-Fi networks marked by isPublic and isMine flags. Inserts replace
 * conflicting rows, reads are sorted by SSIDName, and lookups by SSID or BSSID return at most one
 * row. The transactional methods refresh one slice of the table: my networks, public networks that
 * are not mine, or the whole table. Each deletes that slice, then writes the new list with an
 * insert followed by an update.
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
import com.galmeno.projecta.database.entities.WiFiNetwork

@Dao
interface WiFiNetworkDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(myWiFiNetwork: WiFiNetwork)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertInBulk(myWiFiNetwork: List<WiFiNetwork>)

    @Update
    fun update(myWiFiNetwork: WiFiNetwork)

    @Update
    fun updateInBulk(myWiFiNetworkList: List<WiFiNetwork>)

    @Delete
    fun delete(myWiFiNetwork: WiFiNetwork)

    @Delete
    fun deleteInBulk(myWiFiNetworkList: List<WiFiNetwork>)

    @Query("SELECT * FROM WiFiNetwork ORDER BY SSIDName ASC")
    fun getAllWiFiNetwork(): LiveData<List<WiFiNetwork>>

    @Query("SELECT * FROM WiFiNetwork ORDER BY SSIDName ASC")
    fun getAllWiFiNetworkAsList(): List<WiFiNetwork>

    @Query("SELECT * FROM WiFiNetwork WHERE SSIDName LIKE :mySSID ORDER BY SSIDName ASC LIMIT 1")
    fun getWiFiNetwork(mySSID: String?): List<WiFiNetwork>

    @Query("SELECT * FROM WiFiNetwork WHERE BSSID LIKE :myNetworkId ORDER BY SSIDName ASC LIMIT 1")
    fun getWiFiNetworkByID(myNetworkId: String?): List<WiFiNetwork>

    @Query("DELETE FROM WiFiNetwork WHERE SSIDName LIKE :ssidName")
    fun deleteWiFiNetwork(ssidName: String)

    @Query("DELETE FROM WiFiNetwork")
    fun deleteAllWiFiNetwork()

    /**
     * Room stores Boolean as 0 or 1 and SQLite reads true as 1, so this removes every public row,
     * mine or not.
     */
    @Query("DELETE FROM WiFiNetwork WHERE isPublic LIKE true")
    fun deleteAllPublicWiFiNetwork()

    @Query("DELETE FROM WiFiNetwork WHERE isPublic LIKE true AND isMine LIKE false")
    fun deleteAllPublicNotMineWiFiNetwork()

    @Query("DELETE FROM WiFiNetwork WHERE isMine LIKE true")
    fun deleteAllMyWiFiNetwork()

    /**
     * Questa funzione cancella tutti i miei wifi, non solo quelli non pubblici ma anche quelli
     * pubblici, e poi inserisce e aggiorna in bulk i wifi della lista.
     */
    @Transaction
    fun cleanAndInsertOrUpdateInBulkMyWiFiNetwork(myWiFiNetworkList: List<WiFiNetwork>){
        deleteAllMyWiFiNetwork()
        insertInBulk(myWiFiNetworkList)
        updateInBulk(myWiFiNetworkList)
    }

    /**
     * Only public rows not marked mine are removed first. Example: with A public and mine, B
     * public and not mine, and C private and mine, this removes only B, while the my-networks
     * refresh removes A and C. A private row that is not mine survives both.
     */
    @Transaction
    fun cleanAndInsertOrUpdateInBulkPublicWiFiNetwork(myWiFiNetworkList: List<WiFiNetwork>){
        deleteAllPublicNotMineWiFiNetwork()
        insertInBulk(myWiFiNetworkList)
        updateInBulk(myWiFiNetworkList)
    }

    @Transaction
    fun deleteAllAndInsertInBulk(myWiFiNetworkList: List<WiFiNetwork>){
        deleteAllWiFiNetwork()
        insertInBulk(myWiFiNetworkList)
    }
    @Transaction
    fun insertOrUpdateInBulk(myWiFiNetworkList: List<WiFiNetwork>){
        insertInBulk(myWiFiNetworkList)
        updateInBulk(myWiFiNetworkList)
    }

}
