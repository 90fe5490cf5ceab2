/*
 * Replaces the stored shared-network records with the server list through a single
 * delete-all-then-bulk-insert repository call, logging under the SyncSharedNetwork tag first.
 */
package com.galmeno.projecta.misc

import android.util.Log
import com.galmeno.projecta.database.entities.SharedWiFiNetwork
import com.galmeno.projecta.database.repository.SharedWiFiNetworkRepository

suspend fun saveSharedWiFiNetworkFromServer(sharedWiFiNetworkRepository: SharedWiFiNetworkRepository, sharedWiFiNetworkList: List<SharedWiFiNetwork>) {
    Log.d("SyncSharedNetwork", "Updating database")
    sharedWiFiNetworkRepository.deleteAllAndInsertInBulk(sharedWiFiNetworkList)
}
