// Stand-ins for Play services Nearby Connections' Strategy and its advertising and discovery options. The
// registry in ConnectionsClient has no topology, so the strategy is taken and not used.
package com.google.android.gms.nearby.connection

class Strategy private constructor() {
    companion object {
        @JvmField
        val P2P_STAR = Strategy()
    }
}

class AdvertisingOptions private constructor() {
    class Builder {
        fun setStrategy(strategy: Strategy) = this
        fun build() = AdvertisingOptions()
    }
}

class DiscoveryOptions private constructor() {
    class Builder {
        fun setStrategy(strategy: Strategy) = this
        fun build() = DiscoveryOptions()
    }
}
