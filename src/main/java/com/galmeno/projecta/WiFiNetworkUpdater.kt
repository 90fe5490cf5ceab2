/*
 * Saves the edited details of the activity's current network on the IO dispatcher and then closes
 * the activity. The network is loaded by SSID and is changed only when the current user owns it.
 */
package com.galmeno.projecta

import com.galmeno.projecta.misc.encrypt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class WiFiNetworkUpdater(
    private val activity: NetworkInformationActivity,
    private val updatedName: String,
    private val updatedLink: String,
    private val updatedPrivate: Boolean,
    private val updatedPasswordDecrypted: String,
) {
    suspend operator fun invoke() = withContext(Dispatchers.IO){
        val myWiFiNetwork = activity.myWiFiNetworkViewModel.getWiFiNetwork(activity.mySSID)
        if (myWiFiNetwork.ssidOwner == activity.myUserID) {
            myWiFiNetwork.apply {
                name = updatedName
                link = updatedLink
                isPrivate = updatedPrivate
                // An empty password keeps the stored password, salt and iv. A non-empty one is
                // encrypted using the owner id, and all three fields are replaced together.
                if (updatedPasswordDecrypted.isNotEmpty()) {
                    val encryptedData = encrypt(updatedPasswordDecrypted, ssidOwner!!)
                    password = encryptedData.data
                    salt = encryptedData.salt
                    iv = encryptedData.iv
                }
                syncedFromServer = false
            }
            activity.myWiFiNetworkViewModel.update(myWiFiNetwork, true)
        }
        // This runs for non-owners too, so the screen always closes.
        activity.finish()
    }
}
