package com.galmeno.projecta.misc

/**
 * One row of a network list, copied from a WiFiNetworkToDisplay. owner is the ssidOwner; level
 * stays null until a signal is known.
 */
class WiFiItem {
    var networkId: String? = null
    var name: String? = null
    var ssid: String? = null
    var level: Int? = null
    var link: String? = null
    var type: String? = null
    var password: String? = null
    var shareId: String? = null
    var owner: String? = null
    var favorite: Boolean = false
    var registered: Boolean = false
    var secured: Boolean = false
    var target: Boolean = false
    var active: Boolean = false
    var private: Boolean = false
    var sharedToMe: Boolean = false
}
