/*
 * Handles Nearby Connections payload events: byte payloads are read with asBytes, while other
 * payload types and every transfer update pass without action.
 */
package com.galmeno.projecta

import com.google.android.gms.nearby.connection.Payload
import com.google.android.gms.nearby.connection.PayloadCallback
import com.google.android.gms.nearby.connection.PayloadTransferUpdate

class NetworkPayloadCallback : PayloadCallback() {
    override fun onPayloadReceived(endpointId: String, payload: Payload) {
        if (payload.type == Payload.Type.BYTES) { payload.asBytes() }
    }

    override fun onPayloadTransferUpdate(endpointId: String, update: PayloadTransferUpdate) {}
}
