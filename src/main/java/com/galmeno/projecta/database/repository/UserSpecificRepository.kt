/*
 * Wraps UserSpecificDAO with one DAO call per method. Single insert and update pass the result of
 * the entity's updateID(). Bulk insert, bulk delete and the server clean-and-merge pass the list
 * through updateSeal(). Single delete and delete by SSID pass their arguments unchanged.
 */
package com.galmeno.projecta.database.repository

import androidx.lifecycle.LiveData
import com.galmeno.projecta.database.dao.UserSpecificDAO
import com.galmeno.projecta.database.entities.UserSpecific
import com.galmeno.projecta.database.entities.updateSeal

class UserSpecificRepository(
        private val myUserSpecificDAO: UserSpecificDAO, val myUserID: String
) {

    /**
     * This property and the function of the same name differ. The LiveData here is fetched once at
     * construction, while getAllUserSpecific() queries a plain list on each call.
     */
    val getAllUserSpecific: LiveData<List<UserSpecific>> = myUserSpecificDAO.getAllUserSpecific()

    fun getAllUserSpecific(): List<UserSpecific> {
        return myUserSpecificDAO.getAllUserSpecificAsList()
    }

    fun insert(myUserSpecific: UserSpecific) {
        // Single writes use updateID() on the entity, not the updateSeal() used by the bulk
        // methods.
        myUserSpecificDAO.insert(myUserSpecific.updateID())
    }

    fun insertInBulk(myUserSpecificList: List<UserSpecific>) {
        myUserSpecificDAO.insertInBulk(myUserSpecificList.updateSeal())
    }

    fun delete(myUserSpecific: UserSpecific) {
        myUserSpecificDAO.delete(myUserSpecific)
    }

    fun delete(mySSID: String) {
        myUserSpecificDAO.deleteUserSpecific(mySSID)
    }

    fun deleteInBulk(myUserSpecificList: List<UserSpecific>) {
        myUserSpecificDAO.deleteInBulk(myUserSpecificList.updateSeal())
    }

    fun deleteAll(){
        myUserSpecificDAO.deleteAllUserSpecific()
    }

    fun update(myUserSpecific: UserSpecific) {
        myUserSpecificDAO.update(myUserSpecific.updateID())
    }

    fun getUserSpecific(mySSID: String) : List<UserSpecific> {
        return myUserSpecificDAO.getUserSpecific(mySSID)
    }

    /**
     * The whole list is sealed before the DAO does its combined clean and insert-or-update.
     */
    fun cleanAllFromServerAndInsertOrUpdateInBulk(myUserSpecificList: List<UserSpecific>) {
        myUserSpecificDAO.cleanAllFromServerAndInsertOrUpdateInBulk(myUserSpecificList.updateSeal())
    }
}
