// Stand-in for Play services Nearby Connections' status codes: the common ones take basement's values,
// a rejected connection has a code of its own.
package com.google.android.gms.nearby.connection

import com.google.android.gms.common.api.CommonStatusCodes

object ConnectionsStatusCodes {
    const val STATUS_OK = CommonStatusCodes.SUCCESS
    const val STATUS_ERROR = CommonStatusCodes.ERROR
    const val STATUS_CONNECTION_REJECTED = 8004
}
