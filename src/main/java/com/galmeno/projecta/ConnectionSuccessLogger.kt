/*
 * A function object taking a nullable Void that only logs a success message.
 */
package com.galmeno.projecta

import android.util.Log

internal object ConnectionSuccessLogger : (Void?) -> Unit {
    override fun invoke(v: Void?) {
        Log.d("NetworkInformationActivity", "Success")
    }
}
