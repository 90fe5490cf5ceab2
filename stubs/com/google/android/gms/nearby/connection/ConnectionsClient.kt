// Stand-in for Play services Nearby Connections' ConnectionsClient, a device radio: every client of the
// process meets the others in one registry in memory. Discovery finds the advertisers of the same service
// id, a connection needs both sides to accept, and payloads go straight to the other side. Callbacks are
// posted on the main looper; the tasks are real play-services Tasks.
package com.google.android.gms.nearby.connection

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.WeakHashMap
import kotlin.random.Random

/**
 * Ignores the AdvertisingOptions and DiscoveryOptions arguments, so any advertiser and discoverer
 * with the same service id find each other; the library also requires both sides to use the same
 * strategy.
 */
class ConnectionsClient private constructor() {

    private class Advertising(val name: String, val serviceId: String, val callback: ConnectionLifecycleCallback)

    private class Discovery(val serviceId: String, val callback: EndpointDiscoveryCallback)

    /** This side of a connection to peer; the connection is made once both sides have a payload callback. */
    private class Link(val peer: ConnectionsClient, val callback: ConnectionLifecycleCallback) {
        var payloadCallback: PayloadCallback? = null
    }

    companion object {
        private val clients = WeakHashMap<Context, ConnectionsClient>()
        private var endpointCount = 0

        internal fun forContext(context: Context): ConnectionsClient = clients.getOrPut(context) { ConnectionsClient() }

        private fun others(client: ConnectionsClient) = clients.values.filter { it !== client }

        private fun post(callback: () -> Unit) {
            Handler(Looper.getMainLooper()).post(callback)
        }

        private fun success(): Task<Void> = Tasks.forResult(null)

        /**
         * Every failure carries STATUS_ERROR with its message, whereas the library reports
         * specific codes such as STATUS_ALREADY_ADVERTISING, STATUS_ALREADY_DISCOVERING or
         * STATUS_ENDPOINT_UNKNOWN.
         */
        private fun failure(message: String): Task<Void> =
            Tasks.forException(ApiException(Status(ConnectionsStatusCodes.STATUS_ERROR, message)))
    }

    private val endpointId = (++endpointCount).toString().padStart(4, '0')
    private var advertising: Advertising? = null
    private var discovery: Discovery? = null
    private val links = HashMap<String, Link>()

    private fun linkBack(link: Link) = link.peer.links[endpointId]

    private fun connected(link: Link) = link.payloadCallback != null && linkBack(link)?.payloadCallback != null

    private fun endpointFound(advertiser: ConnectionsClient) {
        val callback = discovery!!.callback
        val info = DiscoveredEndpointInfo(advertiser.advertising!!.name, advertiser.advertising!!.serviceId)
        post { callback.onEndpointFound(advertiser.endpointId, info) }
    }

    private fun result(link: Link, peerId: String, statusCode: Int) {
        post { link.callback.onConnectionResult(peerId, ConnectionResolution(Status(statusCode))) }
    }

    fun startAdvertising(
        name: String, serviceId: String, connectionLifecycleCallback: ConnectionLifecycleCallback,
        options: AdvertisingOptions
    ): Task<Void> {
        if (advertising != null) return failure("already advertising")
        advertising = Advertising(name, serviceId, connectionLifecycleCallback)
        others(this).filter { it.discovery?.serviceId == serviceId }.forEach { it.endpointFound(this) }
        return success()
    }

    fun startDiscovery(serviceId: String, endpointDiscoveryCallback: EndpointDiscoveryCallback, options: DiscoveryOptions): Task<Void> {
        if (discovery != null) return failure("already discovering")
        discovery = Discovery(serviceId, endpointDiscoveryCallback)
        others(this).filter { it.advertising?.serviceId == serviceId }.forEach { endpointFound(it) }
        return success()
    }

    /** Starts the handshake: both sides get onConnectionInitiated with the other's name and the same digits. */
    fun requestConnection(name: String, endpointId: String, connectionLifecycleCallback: ConnectionLifecycleCallback): Task<Void> {
        val peer = others(this).firstOrNull { it.endpointId == endpointId } ?: return failure("unknown endpoint $endpointId")
        val peerAdvertising = peer.advertising ?: return failure("$endpointId is not advertising")
        if (links.containsKey(endpointId)) return failure("already connecting to $endpointId")
        val digits = Random.nextInt(10000).toString().padStart(4, '0')
        links[endpointId] = Link(peer, connectionLifecycleCallback)
        peer.links[this.endpointId] = Link(this, peerAdvertising.callback)
        post { connectionLifecycleCallback.onConnectionInitiated(endpointId, ConnectionInfo(peerAdvertising.name, digits)) }
        post { peerAdvertising.callback.onConnectionInitiated(this.endpointId, ConnectionInfo(name, digits)) }
        return success()
    }

    fun acceptConnection(endpointId: String, payloadCallback: PayloadCallback): Task<Void> {
        val link = links[endpointId] ?: return failure("no connection to $endpointId")
        link.payloadCallback = payloadCallback
        val back = linkBack(link)
        if (back != null && connected(link)) {
            result(link, endpointId, ConnectionsStatusCodes.STATUS_OK)
            result(back, this.endpointId, ConnectionsStatusCodes.STATUS_OK)
        }
        return success()
    }

    fun rejectConnection(endpointId: String): Task<Void> {
        val link = links.remove(endpointId) ?: return failure("no connection to $endpointId")
        result(link, endpointId, ConnectionsStatusCodes.STATUS_CONNECTION_REJECTED)
        link.peer.links.remove(this.endpointId)?.let { result(it, this.endpointId, ConnectionsStatusCodes.STATUS_CONNECTION_REJECTED) }
        return success()
    }

    /** Hands the bytes to the other side's payload callback, then reports the transfer done on both sides. */
    fun sendPayload(endpointId: String, payload: Payload): Task<Void> {
        val link = links[endpointId]
        if (link == null || !connected(link)) return failure("not connected to $endpointId")
        val sent = link.payloadCallback!!
        val received = linkBack(link)!!.payloadCallback!!
        val copy = payload.copy()
        post {
            received.onPayloadReceived(this.endpointId, copy)
            received.onPayloadTransferUpdate(this.endpointId, PayloadTransferUpdate(payload.id, PayloadTransferUpdate.Status.SUCCESS))
            sent.onPayloadTransferUpdate(endpointId, PayloadTransferUpdate(payload.id, PayloadTransferUpdate.Status.SUCCESS))
        }
        return success()
    }

    fun stopAdvertising() {
        val stopped = advertising ?: return
        advertising = null
        others(this).mapNotNull { it.discovery }.filter { it.serviceId == stopped.serviceId }
            .forEach { post { it.callback.onEndpointLost(endpointId) } }
    }

    fun stopDiscovery() {
        discovery = null
    }

    /** Drops every connection: a connected peer gets onDisconnected, one still in the handshake STATUS_ERROR. */
    fun stopAllEndpoints() {
        for (link in links.values) {
            val back = linkBack(link) ?: continue
            if (connected(link)) {
                post { back.callback.onDisconnected(endpointId) }
            } else {
                result(back, endpointId, ConnectionsStatusCodes.STATUS_ERROR)
            }
            link.peer.links.remove(endpointId)
        }
        // The library's stopAllEndpoints also stops advertising and discovery, but this stub
        // leaves both running, so callers must still call stopAdvertising and stopDiscovery.
        links.clear()
    }
}
