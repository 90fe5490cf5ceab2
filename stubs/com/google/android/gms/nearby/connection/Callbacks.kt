// Stand-ins for Play services Nearby Connections' callbacks, which the app extends; ConnectionsClient
// calls them on the main looper.
package com.google.android.gms.nearby.connection

abstract class ConnectionLifecycleCallback {
    abstract fun onConnectionInitiated(endpointId: String, connectionInfo: ConnectionInfo)
    abstract fun onConnectionResult(endpointId: String, result: ConnectionResolution)
    abstract fun onDisconnected(endpointId: String)
}

abstract class EndpointDiscoveryCallback {
    abstract fun onEndpointFound(endpointId: String, info: DiscoveredEndpointInfo)
    abstract fun onEndpointLost(endpointId: String)
}

abstract class PayloadCallback {
    abstract fun onPayloadReceived(endpointId: String, payload: Payload)
    abstract fun onPayloadTransferUpdate(endpointId: String, update: PayloadTransferUpdate)
}
