// Stand-in for Play services Nearby (Nearby Connections): no radio, see connection/ConnectionsClient.kt.
package com.google.android.gms.nearby

import android.content.Context
import com.google.android.gms.nearby.connection.ConnectionsClient

object Nearby {

    /** The same context always gets the same client, and so the same endpoint id. */
    @JvmStatic
    fun getConnectionsClient(context: Context): ConnectionsClient = ConnectionsClient.forContext(context)
}
