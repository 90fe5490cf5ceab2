/*
 * Saves networks fetched by id from the server. The user-specific rows are bulk-inserted first,
 * then the networks are upserted in bulk, with no separate clean step before the upsert.
 */
package com.galmeno.projecta.misc

import com.galmeno.projecta.database.entities.UserSpecific
import com.galmeno.projecta.database.entities.WiFiNetwork
import com.galmeno.projecta.database.repository.UserSpecificRepository
import com.galmeno.projecta.database.repository.WiFiNetworkRepository

suspend fun saveSharedWiFiNetworkByIdFromServer(
        userSpecificRepository: UserSpecificRepository,
        newUserSpecificList: List<UserSpecific>,
        wiFiNetworkRepository: WiFiNetworkRepository,
        wiFiNetworkListFromServer: List<WiFiNetwork>) {

    userSpecificRepository.insertInBulk(newUserSpecificList)
    wiFiNetworkRepository.insertOrUpdateInBulk(wiFiNetworkListFromServer)
}
