/*
 * Saves data fetched from the server for public networks. The user-specific rows are bulk-inserted
 * first, then the network list goes to the repository's clean-and-upsert call for public networks;
 * both calls suspend and run in that order.
 */
package com.galmeno.projecta.misc

import com.galmeno.projecta.database.entities.UserSpecific
import com.galmeno.projecta.database.entities.WiFiNetwork
import com.galmeno.projecta.database.repository.UserSpecificRepository
import com.galmeno.projecta.database.repository.WiFiNetworkRepository

suspend fun savePublicWiFiNetworkFromServer(
        userSpecificRepository: UserSpecificRepository,
        newUserSpecificList: List<UserSpecific>,
        wiFiNetworkRepository: WiFiNetworkRepository,
        wiFiNetworkListFromServer: List<WiFiNetwork>) {

    userSpecificRepository.insertInBulk(newUserSpecificList)
    wiFiNetworkRepository.cleanAndInsertOrUpdateInBulkPublicWiFiNetwork(wiFiNetworkListFromServer)
}
