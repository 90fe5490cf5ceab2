/*
 * A single shared function object that writes a debug log entry reading Success whenever it is
 * invoked.
 */
package com.galmeno.projecta

import android.util.Log

object StartAdvertisingSuccessCallback : (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        Log.d("NetworkInformationActivity", "Success")
    }
}
