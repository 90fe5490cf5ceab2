/*
 * Wraps WiFiNetworkDAO with one DAO call per method. Insert, bulk insert, update, bulk delete, the
 * insert-or-update merge and both clean-and-merge variants pass the updateSeal() result. Single
 * delete by entity and delete by SSID hand over their argument as given. Reads come either as a
 * LiveData fixed at construction or as lists queried per call.
 */
package com.galmeno.projecta.database.repository

import androidx.lifecycle.LiveData
import com.galmeno.projecta.database.dao.WiFiNetworkDAO
import com.galmeno.projecta.database.entities.WiFiNetwork
import com.galmeno.projecta.database.entities.updateSeal

class WiFiNetworkRepository(
        private val myWiFiNetworkDAO: WiFiNetworkDAO
) {
    val getAllWiFiNetwork: LiveData<List<WiFiNetwork>> = myWiFiNetworkDAO.getAllWiFiNetwork()

    fun getAllWiFiNetwork(): List<WiFiNetwork> {
        return myWiFiNetworkDAO.getAllWiFiNetworkAsList()
    }

    fun insert(myWiFiNetwork: WiFiNetwork) {
        myWiFiNetworkDAO.insert(myWiFiNetwork.updateSeal())
    }

    fun insertInBulk(myWiFiNetworkList: List<WiFiNetwork>) {
        myWiFiNetworkDAO.insertInBulk(myWiFiNetworkList.updateSeal())
    }

    fun delete(myWiFiNetwork: WiFiNetwork) {
        // Unlike deleteInBulk, the single entity is passed without updateSeal().
        myWiFiNetworkDAO.delete(myWiFiNetwork)
    }

    fun delete(mySSID: String) {
        myWiFiNetworkDAO.deleteWiFiNetwork(mySSID)
    }

    fun deleteInBulk(myWiFiNetworkList: List<WiFiNetwork>) {
        myWiFiNetworkDAO.deleteInBulk(myWiFiNetworkList.updateSeal())
    }

    fun deleteAll() {
        myWiFiNetworkDAO.deleteAllWiFiNetwork()
    }

    fun update(myWiFiNetwork: WiFiNetwork) {
        myWiFiNetworkDAO.update(myWiFiNetwork.updateSeal())
    }

    /**
     * Both lookups accept null and return a list, leaving it to the DAO how many rows match.
     */
    fun getWiFiNetwork(mySSID: String?) : List<WiFiNetwork> {
        return myWiFiNetworkDAO.getWiFiNetwork(mySSID)
    }

    fun getWiFiNetworkByID(myNetworkId: String?) : List<WiFiNetwork> {
        return myWiFiNetworkDAO.getWiFiNetworkByID(myNetworkId)
    }

    fun insertOrUpdateInBulk(myWiFiNetworkList: List<WiFiNetwork>) {
        myWiFiNetworkDAO.insertOrUpdateInBulk(myWiFiNetworkList.updateSeal())
    }

    /**
     * The public and my-network variants differ only in which DAO method receives the sealed list.
     */
    fun cleanAndInsertOrUpdateInBulkPublicWiFiNetwork(myWiFiNetworkList: List<WiFiNetwork>) {
        myWiFiNetworkDAO.cleanAndInsertOrUpdateInBulkPublicWiFiNetwork(myWiFiNetworkList.updateSeal())
    }

    fun cleanAndInsertOrUpdateInBulkMyWiFiNetwork(myWiFiNetworkList: List<WiFiNetwork>) {
        myWiFiNetworkDAO.cleanAndInsertOrUpdateInBulkMyWiFiNetwork(myWiFiNetworkList.updateSeal())
    }
}
