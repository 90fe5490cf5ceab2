/*
 * Room data access for per-network user settings looked up by SSID, with each row flagged by
 * isFromServer. Inserts replace on conflict, and reads return rows sorted by SSID as LiveData or
 * as a list. Two transactional methods rewrite the table: one replaces it wholesale, the other
 * removes only the server rows before merging in a new list.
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
import com.galmeno.projecta.database.entities.UserSpecific

@Dao
interface UserSpecificDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(myUserSpecific: UserSpecific)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertInBulk(myUserSpecific: List<UserSpecific>)

    @Update
    fun update(myUserSpecific: UserSpecific)

    @Update
    fun updateInBulk(myUserSpecificList: List<UserSpecific>)

    @Delete
    fun delete(myUserSpecific: UserSpecific)

    @Delete
    fun deleteInBulk(myUserSpecificList: List<UserSpecific>)

    @Query("SELECT * FROM UserSpecific ORDER BY SSID ASC")
    fun getAllUserSpecific(): LiveData<List<UserSpecific>>

    /**
     * LIMIT 1 returns at most one row, and no match gives an empty list.
     */
    @Query("SELECT * FROM UserSpecific WHERE SSID LIKE :mySSID ORDER BY SSID ASC LIMIT 1")
    fun getUserSpecific(mySSID: String): List<UserSpecific>

    @Query("DELETE FROM UserSpecific")
    fun deleteAllUserSpecific()

    @Query("DELETE FROM UserSpecific WHERE SSID LIKE :mySSID")
    fun deleteUserSpecific( mySSID: String )

    /**
     * Room stores Boolean as an integer, so LIKE 1 matches rows whose isFromServer is true, and
     * local rows stay.
     */
    @Query("DELETE FROM UserSpecific WHERE isFromServer LIKE 1")
    fun deleteAllUserSpecificFromServer()

    @Query("SELECT * FROM UserSpecific ORDER BY SSID ASC")
    fun getAllUserSpecificAsList(): List<UserSpecific>

    @Transaction
    fun deleteAllAndInsertInBulk(myUserSpecificList: List<UserSpecific>){
        deleteAllUserSpecific()
        insertInBulk(myUserSpecificList)
    }

    /**
     * Facciamo attenzione nel caso di inserimento di dati provenienti dal server, perché la lista
     * passata a questa funzione potrebbe essere vuota pertanto bisogna assicurarci che questa task
     * venga svolta solamente se sono presenti dei dati
     */
    @Transaction
    fun cleanAllFromServerAndInsertOrUpdateInBulk(myUserSpecificList:List<UserSpecific>){
        // With an empty list this delete still runs and nothing is inserted, so every server row
        // is gone and only local rows remain.
        deleteAllUserSpecificFromServer()
        insertInBulk(myUserSpecificList)
        updateInBulk(myUserSpecificList)
    }
}
