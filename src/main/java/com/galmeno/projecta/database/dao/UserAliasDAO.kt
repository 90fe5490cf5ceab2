/*
 * Room data access for user aliases. A single insert throws on a key conflict, while a bulk insert
 * replaces the conflicting row. Reads return every alias sorted by name as LiveData, and deletes
 * work by entity, by alias name or on the whole table.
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
import com.galmeno.projecta.database.entities.UserAlias

@Dao
interface UserAliasDAO {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(myUserAlias: UserAlias)

    @Delete
    fun delete(myUserAlias: UserAlias)

    @Update
    fun update(myUserAlias: UserAlias)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertInBulk(myUserAliasList: List<UserAlias>)

    @Delete
    fun deleteInBulk(myUserAliasList: List<UserAlias>)

    @Query("SELECT * FROM UserAlias ORDER BY myAliasName ASC")
    fun getAllUserAlias(): LiveData<List<UserAlias>>

    @Query("DELETE FROM UserAlias")
    fun deleteAllAlias()

    @Query("DELETE FROM UserAlias WHERE myAliasName LIKE :myAlias")
    fun deleteAlias(myAlias: String)

    /**
     * Runs in one transaction, so a failed insert restores the deleted aliases, and LiveData
     * observers see the new list once it commits.
     */
    @Transaction
    fun deleteAllAndInsertInBulk(myUserAliasList: List<UserAlias>){
        deleteAllAlias()
        insertInBulk(myUserAliasList)
    }
}
