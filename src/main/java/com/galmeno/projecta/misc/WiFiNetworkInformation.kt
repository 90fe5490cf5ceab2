package com.galmeno.projecta.misc

import java.util.Date

/**
 * A "saved_network" document. The fields start as in WiFiNetwork, null or false; isPrivate is read
 * through isPrivate(), so the document field is "private".
 */
class WiFiNetworkInformation {
    var id: String? = null
    var name: String? = null
    var ssid: String? = null
    var password: String? = null
    var iv: String? = null
    var salt: String? = null
    var link: String? = null
    var firebaseURL: String? = null
    var firebaseShortLink: String? = null
    var ssidOwner: String? = null
    var type: String? = null
    var registered: Boolean = false
    var registrationDate: Date? = null
    var secured: Boolean = false
    var isPrivate: Boolean = false
}
