/*
 * Forwards UserAlias operations to UserAliasDAO with no sealing step, passing each entity or list
 * unchanged. Removal works either by entity or by alias string through two delete overloads.
 * deleteAll writes a debug log after the DAO call returns.
 */
package com.galmeno.projecta.database.repository

import android.util.Log
import androidx.lifecycle.LiveData
import com.galmeno.projecta.database.dao.UserAliasDAO
import com.galmeno.projecta.database.entities.UserAlias

class UserAliasRepository (
        private val myUserAliasDAO: UserAliasDAO) {

    /**
     * This is a function rather than a property, so it calls the DAO again on every invocation
     * instead of holding one LiveData.
     */
    fun getAllUserAlias() : LiveData<List<UserAlias>> {
        return myUserAliasDAO.getAllUserAlias()
    }

    fun insert(myUserAlias: UserAlias) {
        myUserAliasDAO.insert(myUserAlias)
    }

    fun insertInBulk(myUserAliasList: List<UserAlias>) {
        myUserAliasDAO.insertInBulk(myUserAliasList)
    }

    fun deleteAllAndInsertInBulk(myUserAliasList: List<UserAlias>) {
        myUserAliasDAO.deleteAllAndInsertInBulk(myUserAliasList)
    }

    fun deleteAll(){
        myUserAliasDAO.deleteAllAlias()

        // Logged only after the delete returns, so a delete that throws leaves no log line.
        Log.d(TAG, "Delete all")

    }

    fun delete(myAlias: String) {
        myUserAliasDAO.deleteAlias(myAlias)
    }

    fun delete(myUserAlias: UserAlias) {
        myUserAliasDAO.delete(myUserAlias)
    }

    fun deleteInBulk(myUserAliasList: List<UserAlias>) {
        myUserAliasDAO.deleteInBulk(myUserAliasList)
    }

    fun update(myUserAlias: UserAlias) {
        myUserAliasDAO.update(myUserAlias)
    }

    companion object {
        private const val TAG = "UserAliasRepository"
    }
}
