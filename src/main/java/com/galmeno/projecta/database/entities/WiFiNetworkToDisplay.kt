/*
 * Holds one Wi-Fi network's display state, built by merging a stored network record with a scan
 * result. Both methods change this same object in place and return it, so they can be chained on
 * one instance. Fields that both methods set (ssid, secured, type) keep whichever method ran last.
 * Each method marks where its data came from: stored or available.
 */
package com.galmeno.projecta.database.entities

import android.os.Build
import androidx.annotation.RequiresApi
import com.galmeno.projecta.misc.CipherData
import com.galmeno.projecta.misc.decrypt

/**
 * All fields are mutable and have defaults, so an empty instance can be filled by either method.
 * Data-class equality compares every field.
 */
data class WiFiNetworkToDisplay(var ssid: String = "ssid",
                                var name: String? = null,
                                var level: Int? = 0,
                                var link: String? = null,
                                var password: String? = null,
                                var type: String? = null,
                                var ssidOwner: String? = null,
                                var shareId: String? = null,

                                var favorite: Boolean = false,
                                var registered: Boolean = false,
                                var stored: Boolean = false,
                                var available: Boolean = false,
                                var active: Boolean = false,
                                var sealForDevice: String? = null,
                                var target: Boolean = false,
                                var isPrivate: Boolean = false,
                                var sharedToMe: Boolean = false,
                                var iAmTheOwner: Boolean = false,
                                var networkId: String? = null,
                                var secured: Boolean = false

) {


    @RequiresApi(Build.VERSION_CODES.KITKAT)
    fun fromWiFiNetwork(myWiFiNetwork: WiFiNetwork) = this.apply {
        ssid = myWiFiNetwork.ssid
        name = myWiFiNetwork.name
        // The level is reset to 0 because stored records carry no signal strength;
        // fromWiFiNetworkCoverage supplies the real one.
        level = 0
        stored = true
        secured = myWiFiNetwork.secured
        link = myWiFiNetwork.link
        ssidOwner = myWiFiNetwork.ssidOwner
        registered = myWiFiNetwork.registered
        // The password is decrypted only when an owner is set; otherwise it keeps its previous
        // value, which is null on a new instance.
        if (myWiFiNetwork.ssidOwner != null) {
            val data = CipherData()
            data.data = myWiFiNetwork.password
            data.iv = myWiFiNetwork.iv
            data.salt = myWiFiNetwork.salt

            // The owner string is passed to decrypt as its second argument, together with the
            // stored ciphertext, iv and salt.
            password = decrypt(data, myWiFiNetwork.ssidOwner!!)
        }
        type = myWiFiNetwork.type
        isPrivate = myWiFiNetwork.isPrivate
        sharedToMe = myWiFiNetwork.sharedToMe
        iAmTheOwner = myWiFiNetwork.iAmTheOwner
        shareId = myWiFiNetwork.shareId
        sealForDevice = myWiFiNetwork.seal
        networkId = myWiFiNetwork.id


    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    fun fromWiFiNetworkCoverage(myWiFiNetworkCoverage: WiFiNetworkCoverage) = this.apply {
        ssid = myWiFiNetworkCoverage.ssid
        // The display name becomes the ssid, replacing any stored name if this method runs after
        // fromWiFiNetwork.
        name = myWiFiNetworkCoverage.ssid
        level = myWiFiNetworkCoverage.level
        available = true
        secured = myWiFiNetworkCoverage.secured
        type = myWiFiNetworkCoverage.type
    }
}
