/*
 * A TimerTask that closes the held snackbar once its timer fires.
 */
package com.galmeno.projecta

import com.google.android.material.snackbar.Snackbar

import java.util.TimerTask

internal class QrDismissTask(private val mySnackbar: Snackbar) : TimerTask() {
    override fun run() {
        mySnackbar.dismiss()
    }
}
