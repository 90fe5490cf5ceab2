/*
 * Mutable holder of per-user network fields; strings start empty and favorite starts false.
 */
package com.galmeno.projecta.misc

class UserSpecificInformation {
    var id: String? = ""
    var idKey: String? = ""
    var networkId: String? = ""
    var ssid: String? = ""
    var ssidOwner: String? = ""
    var userid: String? = ""
    var favorite: Boolean? = false
}
