/*
 * Forwards WiFiNetworkCoverage operations to WiFiNetworkCoverageDAO without any sealing step,
 * passing entities and lists unchanged. Reads come in two forms: an observable LiveData fixed at
 * construction and a plain list queried anew on each call.
 */
package com.galmeno.projecta.database.repository

import androidx.lifecycle.LiveData
import com.galmeno.projecta.database.dao.WiFiNetworkCoverageDAO
import com.galmeno.projecta.database.entities.WiFiNetworkCoverage

class WiFiNetworkCoverageRepository(
        private val myWiFiNetworkCoverageDAO: WiFiNetworkCoverageDAO
) {
    val getAllWiFiNetworks: LiveData<List<WiFiNetworkCoverage>> = myWiFiNetworkCoverageDAO.getAllWiFiNetworkCoverage()

    fun getAllWiFiNetwork(): List<WiFiNetworkCoverage> {
        return myWiFiNetworkCoverageDAO.getAllWiFiNetworkCoverageAsList()
    }

    fun insert(myWiFiNetworkCoverage: WiFiNetworkCoverage) {
        myWiFiNetworkCoverageDAO.insert(myWiFiNetworkCoverage)
    }

    /**
     * Replacement goes through a single DAO method, so the delete-all and the bulk insert are not
     * issued as two separate repository calls.
     */
    fun deleteAllAndInsertInBulk(myWiFiNetworkCoverageList: List<WiFiNetworkCoverage>) {
        myWiFiNetworkCoverageDAO.deleteAllAndInsertInBulk(myWiFiNetworkCoverageList)
    }

    fun insertInBulk(myWiFiNetworkCoverageList: List<WiFiNetworkCoverage>) {
        myWiFiNetworkCoverageDAO.insertInBulk(myWiFiNetworkCoverageList)
    }

    fun delete(myWiFiNetworkCoverage: WiFiNetworkCoverage) {
        myWiFiNetworkCoverageDAO.delete(myWiFiNetworkCoverage)
    }

    fun deleteAll() {
        myWiFiNetworkCoverageDAO.deleteAllWiFiNetworkCoverage()
    }

    companion object
}
