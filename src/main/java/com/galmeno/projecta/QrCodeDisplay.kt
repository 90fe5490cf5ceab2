/*
 * Keeps an image view and a bitmap, and show() puts that bitmap into the view and makes it
 * visible.
 */
package com.galmeno.projecta

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

internal class QrCodeDisplay(private val myQRCodeImage: ImageView, private val myBitmap: Bitmap) {

    fun show() {
        myQRCodeImage.setImageBitmap(myBitmap)
        myQRCodeImage.visibility = View.VISIBLE
    }
}
