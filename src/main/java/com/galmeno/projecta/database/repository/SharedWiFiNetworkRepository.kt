/*
 * Wraps SharedWiFiNetworkDAO with one DAO call per method. Insert, bulk insert, replace-all and
 * update pass the updateSeal() result to the DAO. Delete, bulk delete and delete by ID pass their
 * arguments as given.
 */
package com.galmeno.projecta.database.repository

import androidx.lifecycle.LiveData
import com.galmeno.projecta.database.dao.SharedWiFiNetworkDAO
import com.galmeno.projecta.database.entities.SharedWiFiNetwork
import com.galmeno.projecta.database.entities.updateSeal

class SharedWiFiNetworkRepository(
        private val mySharedWiFiNetworkDAO: SharedWiFiNetworkDAO) {

    /**
     * Read once when the repository is constructed, so every observer shares the same LiveData
     * instance that the DAO returned.
     */
    val getAllSharedWiFiNetwork: LiveData<List<SharedWiFiNetwork>> = mySharedWiFiNetworkDAO.getAllSharedWiFiNetwork()

    fun getSharedWiFiNetworkByNetworkID(myNetworkId: String) : List<SharedWiFiNetwork> {
        return mySharedWiFiNetworkDAO.getSharedWiFiNetworkByNetworkID(myNetworkId)
    }

    fun deleteAll() {
        mySharedWiFiNetworkDAO.deleteAllSharedWiFiNetwork()
    }

    fun insert(mySharedWiFiNetwork: SharedWiFiNetwork) {
        mySharedWiFiNetworkDAO.insert(mySharedWiFiNetwork.updateSeal())
    }

    fun insertInBulk(mySharedWiFiNetworkList: List<SharedWiFiNetwork>) {
        mySharedWiFiNetworkDAO.insertInBulk(mySharedWiFiNetworkList.updateSeal())
    }

    /**
     * The list is sealed before the DAO performs its delete-all and bulk insert, so the
     * replacement rows get the same treatment as insertInBulk.
     */
    fun deleteAllAndInsertInBulk(mySharedWiFiNetworkList: List<SharedWiFiNetwork>) {
        mySharedWiFiNetworkDAO.deleteAllAndInsertInBulk(mySharedWiFiNetworkList.updateSeal())
    }

    fun delete(mySharedWiFiNetwork: SharedWiFiNetwork) {
        mySharedWiFiNetworkDAO.delete(mySharedWiFiNetwork)
    }

    /**
     * Takes a nullable ID and hands it to the DAO as is.
     */
    fun deleteByID(mySharedNetworkId: String?) {
        mySharedWiFiNetworkDAO.deleteByID(mySharedNetworkId)
    }

    fun deleteInBulk(mySharedWiFiNetworkList: List<SharedWiFiNetwork>) {
        mySharedWiFiNetworkDAO.deleteInBulk(mySharedWiFiNetworkList)
    }

    fun update(mySharedWiFiNetwork: SharedWiFiNetwork) {
        mySharedWiFiNetworkDAO.update(mySharedWiFiNetwork.updateSeal())
    }
}
