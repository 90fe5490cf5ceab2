// Stand-ins for Play services Nearby Connections' ConnectionInfo (what onConnectionInitiated tells of the
// other side) and DiscoveredEndpointInfo (what onEndpointFound tells of an advertiser).
package com.google.android.gms.nearby.connection

class ConnectionInfo(val endpointName: String, val authenticationDigits: String)

class DiscoveredEndpointInfo(val endpointName: String, val serviceId: String)
