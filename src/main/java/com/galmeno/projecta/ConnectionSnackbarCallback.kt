/*
 * A snackbar callback that writes a debug entry tagged Azerty when the bar is shown and again when
 * it is dismissed, and does nothing else.
 */
package com.galmeno.projecta

import android.util.Log

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

class ConnectionSnackbarCallback : BaseTransientBottomBar.BaseCallback<Snackbar>() {
    override fun onShown(transientBottomBar: Snackbar?) {
        super.onShown(transientBottomBar)
        Log.d("Azerty", "OnShown")
    }

    /**
     * The event code is handed on to the base callback but is not logged.
     */
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        super.onDismissed(transientBottomBar, event)
        Log.d("Azerty", "onDismissed")
    }
}
