// Stand-ins for Play services Nearby Connections' Payload (bytes only) and PayloadTransferUpdate.
package com.google.android.gms.nearby.connection

import kotlin.random.Random

class Payload private constructor(val id: Long, private val bytes: ByteArray) {

    object Type {
        const val BYTES = 1
    }

    val type: Int get() = Type.BYTES

    fun asBytes(): ByteArray? = bytes

    /** What the receiving side gets: the same id, its own copy of the bytes. */
    internal fun copy() = Payload(id, bytes.copyOf())

    companion object {
        @JvmStatic
        fun fromBytes(bytes: ByteArray) = Payload(Random.nextLong(), bytes.copyOf())
    }
}

class PayloadTransferUpdate(val payloadId: Long, val status: Int) {
    object Status {
        const val SUCCESS = 1
    }
}
