/*
 * Holds one Wi-Fi network record with its encrypted password, sharing and sync flags and server
 * ids; the seal reflects current values only after updateSeal runs following changes to ssid,
 * password, iv, salt, ssidOwner or registered.
 */
package com.galmeno.projecta.database.entities

import com.galmeno.projecta.misc.CipherData
import com.galmeno.projecta.misc.decrypt
import com.galmeno.projecta.misc.sha256
import java.util.Date

data class WiFiNetwork(
        var name: String? = null,
        var ssid: String = "ssid",
        var password: String? = null,
        var iv: String? = null,
        var salt: String? = null,
        var link: String? = null,
        var type: String? = null,
        var registered: Boolean = false,
        var registrationDate: Date? = null,
        var ssidOwner: String? = null,
        var secured: Boolean = false,
        var shared: Boolean = false,
        var shareId: String? = null,
        var firebaseURL: String? = null,
        var firebaseShortLink: String? = null,
        var shareLink: String? = null,
        var sharedToMe: Boolean = false,
        var isPrivate: Boolean = false,
        var iAmTheOwner: Boolean = false,
        var id: String = "networkId",
        var idFromServer: String? = null,
        var seal: String? = null,
        var syncedFromServer: Boolean = false) {
    // Seal is the SHA-256 of the SSID, the decrypted password and the registration flag.
    fun updateSeal(): WiFiNetwork {
        // Rebuilds the cipher input from the stored encrypted password, iv and salt, then decrypts
        // with ssidOwner as the key; a null ssidOwner throws NullPointerException.
        this.seal = CipherData().apply {
            data = password
            iv = this@WiFiNetwork.iv
            salt = this@WiFiNetwork.salt
        }.let { decrypt(it, ssidOwner!!) }.let {
            // For example, ssid "home", password "pw" and registered true give "[home, pw, true]".
            arrayOf(ssid, it, registered).contentToString()
        }.let {
            sha256(it)
        }

        // Returns the same instance so calls can be chained.
        return this
    }
}
