/*
 * Mutable holder of fields for one shared network entry; every string starts empty and
 * registrationDate null.
 */
package com.galmeno.projecta.misc

import java.util.Date

class SharedWiFiNetworkInformation {
    var id: String? = ""
    var idKey: String? = ""
    var ssid: String? = ""
    var networkId: String? = ""
    var ssidOwner: String? = ""
    var fromUserid: String? = ""
    var toUserid: String? = ""
    var toAlias: String? = ""
    var registrationDate: Date? = null
}
