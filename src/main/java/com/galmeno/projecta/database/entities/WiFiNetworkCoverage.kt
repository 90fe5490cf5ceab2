/*
 * Plain data holder for one Wi‑Fi coverage reading tied to a user and device, with placeholder
 * defaults so it can be built without arguments.
 */
package com.galmeno.projecta.database.entities

import com.galmeno.projecta.misc.today
import java.util.Date

data class WiFiNetworkCoverage (
        var userid: String = "userid" ,
        var ssid: String = "ssid" ,
        var bssid: String = "BSSID" ,
        var level: Int = 1000,
        var frequency: Int = -1000,
        var record_date: Date = today(),
        var capabilities: String? = null,
        var type: String? = null,
        var secured: Boolean = false,
        var device_ID: String = "deviceID"
)
