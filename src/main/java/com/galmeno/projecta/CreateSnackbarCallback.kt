/*
 * Writes a debug line tagged Azerty when a snackbar is shown and when it is dismissed, and leaves
 * the bar itself untouched.
 */
package com.galmeno.projecta

import android.util.Log

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

class CreateSnackbarCallback : BaseTransientBottomBar.BaseCallback<Snackbar>() {
    override fun onShown(transientBottomBar: Snackbar?) {
        super.onShown(transientBottomBar)
        Log.d("Azerty", "OnShown")
    }

    /**
     * The event argument, which says how the bar closed, is never inspected.
     */
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        super.onDismissed(transientBottomBar, event)
        Log.d("Azerty", "onDismissed")
    }
}
