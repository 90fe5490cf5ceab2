/*
 * Snackbar callback that only logs under the Azerty tag when shown and when dismissed, after
 * calling the base implementation; the logging matches the inline callback in
 * addSharedWiFiNetworkIfNew.
 */
package com.galmeno.projecta.misc

import android.util.Log
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

class SnackbarLoggingCallback: BaseTransientBottomBar.BaseCallback<Snackbar>() {
    override fun onShown(transientBottomBar: Snackbar?) {
        super.onShown(transientBottomBar)
        Log.d("Azerty", "OnShown")
    }

    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        super.onDismissed(transientBottomBar, event)
        Log.d("Azerty", "onDismissed")
    }
}
