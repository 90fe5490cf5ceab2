/*
 * Turns Wi-Fi details into a QR image and reads scanned Wi-Fi text back. generateTextForQRCode
 * builds the WIFI: string and escapes the SSID and password, and generateIDKeyForFileOnDevice
 * passes that same text to sha256. The bitmap path encodes text with ZXing and paints each module
 * in the foreground or background colour. It then backs the tinted app icon with the background
 * colour, centres it with addLogo at a quarter of the code's size, and caps the result at the
 * maximum dimensions. getQRCodeData undoes the escaping, and barcodeType sorts ML Kit scan
 * results.
 */
package com.galmeno.projecta.misc

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

import com.google.mlkit.vision.barcode.common.Barcode
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.galmeno.projecta.R

/**
 * Level H is the highest error correction level ZXing offers; the logo later drawn over the centre
 * hides part of the modules.
 */
fun generateQRCodeBitmap(myTextToDisplayAsQRCode: String, myContext: Context): Bitmap {
    val writer = MultiFormatWriter()
    val hints = hashMapOf<EncodeHintType, Any>()
    hints[EncodeHintType.CHARACTER_SET] = "utf-8"
    hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
    val size = QR_CODE_BITMAP_WIDTH
    val bitMatrix: BitMatrix = writer.encode(myTextToDisplayAsQRCode, BarcodeFormat.QR_CODE, size, size, hints)
    // Row-major layout: module (x, y) lands at index y * size + x, so with size 4 the point (1, 2)
    // is index 9.
    val pixels = IntArray(size * size)
    for (y in 0 until size) {
        for (x in 0 until size) {
            if (bitMatrix.get(x,y)) {
                pixels[y * size + x] = ContextCompat.getColor(myContext, R.color.qr_code_foreground)
            } else {
                pixels[y * size + x] = ContextCompat.getColor(myContext, R.color.qr_code_background)
            }
        }
    }
    @Suppress("UNUSED_VARIABLE") val qrCodeFrontColor = ContextCompat.getColor(myContext, R.color.qr_code_background)
    var qrCodeBitmap = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    val appIconDrawable = ContextCompat.getDrawable(myContext, R.drawable.ic_app_icon)
    appIconDrawable?.setTint(ContextCompat.getColor(myContext, R.color.qr_code_foreground))
    // The tinted icon becomes a bitmap at its intrinsic size. Filling its transparent parts with
    // the background colour keeps QR modules from showing through the logo.
    val appIconDrawableForQRCodeOverlay = ContextCompat.getDrawable(myContext, R.drawable.ic_app_icon)
    appIconDrawableForQRCodeOverlay?.setTint(ContextCompat.getColor(myContext, R.color.qr_code_foreground))
    val appIconBitmap = appIconDrawableForQRCodeOverlay?.toBitmap()
    var modifiedAppIconBitmap = if (appIconBitmap != null) {
        bitmapWithBackgroundColor(appIconBitmap, ContextCompat.getColor(myContext, R.color.qr_code_background))
    } else {
        null
    }
    // If the drawable is missing, the QR bitmap is kept without a logo.
    if (modifiedAppIconBitmap != null) {
        qrCodeBitmap = addLogo(qrCodeBitmap, modifiedAppIconBitmap)
    }
    // addLogo may enlarge the code, so the size is capped here. Exceeding either limit rescales to
    // exactly the maximum width and height, and filtering is off so module edges stay sharp.
    if (qrCodeBitmap.height > QR_CODE_BITMAP_HEIGHT_MAX || qrCodeBitmap.width > QR_CODE_BITMAP_WIDTH_MAX) {
        qrCodeBitmap = Bitmap.createScaledBitmap(qrCodeBitmap, QR_CODE_BITMAP_WIDTH_MAX, QR_CODE_BITMAP_HEIGHT_MAX, false)
    }
    return qrCodeBitmap
}

/**
 * Draws the bitmap onto a canvas filled with the given colour, so every transparent or partly
 * transparent pixel ends up over that colour; size and config match the input.
 */
fun bitmapWithBackgroundColor(myInputBitmap: Bitmap, myBackgroundColor: Int): Bitmap {
    val myOutputBitmap = Bitmap.createBitmap(
        myInputBitmap.width, myInputBitmap.height, myInputBitmap.config)
    val myCanvas = Canvas(myOutputBitmap)
    myCanvas.drawColor(myBackgroundColor)
    myCanvas.drawBitmap(myInputBitmap, 0f, 0f, null)
    myCanvas.save()
    return myOutputBitmap
}

/**
 * Overlays the logo at the centre, sized so its longer side is a quarter of the matching QR side.
 * When the logo is already larger than that, the QR is enlarged instead of the logo being shrunk.
 * With a QR 800 wide and a 100-square logo, the proportion is 8 / 4 = 2, so the logo becomes 200
 * and sits at (300, 300). With a QR 200 wide and the same logo, it is 0.5, so the QR grows to 400
 * and the logo stays 100.
 */
fun addLogo(myQRCodeBitmap: Bitmap, myLogoBitmap: Bitmap): Bitmap {
    val qrCodeBitmapWidth = myQRCodeBitmap.width
    val qrCodeBitmapHeight = myQRCodeBitmap.height
    val logoBitmapWidth = myLogoBitmap.width
    val logoBitmapHeight = myLogoBitmap.height
    var qrCodeBitmap: Bitmap
    var logoBitmap: Bitmap
    var qrCodeCanvasWidth: Int
    var qrCodeCanvasHeight: Int
    val logoBitmapWidthCanvas: Int
    val logoBitmapHeightCanvas: Int
    var proportion: Float = if (logoBitmapHeight > logoBitmapWidth) {
        qrCodeBitmapHeight.toFloat() / logoBitmapHeight.toFloat()
    } else {
        qrCodeBitmapWidth.toFloat() / logoBitmapWidth.toFloat()
    }
    proportion /= 4f
    val revertedProportion = 1 / proportion
    if (proportion < 1) {
        qrCodeCanvasWidth = (qrCodeBitmapWidth * revertedProportion).toInt()
        qrCodeCanvasHeight = (qrCodeBitmapHeight * revertedProportion).toInt()
        logoBitmapWidthCanvas = (logoBitmapWidth * 1f).toInt()
        logoBitmapHeightCanvas = (logoBitmapHeight * 1f).toInt()
        qrCodeBitmap = Bitmap.createScaledBitmap(myQRCodeBitmap, qrCodeCanvasWidth, qrCodeCanvasHeight, false)
        logoBitmap = myLogoBitmap.copy(myLogoBitmap.config, true)
    } else {
        qrCodeCanvasWidth = (qrCodeBitmapWidth * 1f).toInt()
        qrCodeCanvasHeight = (qrCodeBitmapHeight * 1f).toInt()
        logoBitmapWidthCanvas = (logoBitmapWidth * proportion).toInt()
        logoBitmapHeightCanvas = (logoBitmapHeight * proportion).toInt()
        qrCodeBitmap = myQRCodeBitmap.copy(myLogoBitmap.config, true)
        logoBitmap = Bitmap.createScaledBitmap(myLogoBitmap, logoBitmapWidthCanvas, logoBitmapHeightCanvas, false)
    }
    val finalQRCodeCanvasWidth = qrCodeCanvasWidth
    val finalQRCodeCanvasHeight = qrCodeCanvasHeight
    val bitmap = Bitmap.createBitmap(
        finalQRCodeCanvasWidth,
        finalQRCodeCanvasHeight,
        Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawBitmap(qrCodeBitmap, 0f, 0f, null)
    canvas.save()
    // Center the logo on the QR code
    canvas.drawBitmap(logoBitmap, (finalQRCodeCanvasWidth - logoBitmapWidthCanvas) / 2f, (finalQRCodeCanvasHeight - logoBitmapHeightCanvas) / 2f, null)
    canvas.restore()
    return bitmap
}

/**
 * A null or non-WIFI string yields all four values null. A blank link or encryption becomes null,
 * a missing password empty. The SSID and password end at the first ';' that no backslash escapes.
 */
fun getQRCodeData(myQRCodeString: String?): Map<String, Any?> {
    var ssid: String? = null
    var password: String? = null
    var link: String? = null
    var encryption: String? = null
    if (myQRCodeString != null) {
        // This is a contains test, not a prefix test, so 'WIFI:' anywhere in the text selects
        // parsing. For 'WIFI:S:Ho\;me;T:WPA;P:pw;;' it yields ssid 'Ho;me', password 'pw',
        // encryption 'WPA' and link null.
        if (myQRCodeString.contains("WIFI:")) {
            ssid = unescapeQRCodeField(myQRCodeString.substringAfter("S:"))
            password = unescapeQRCodeField(myQRCodeString.substringAfter("P:", ""))
            // Link and encryption are not unescaped; each ends at the first ';', escaped or not.
            link = myQRCodeString.substringAfter("L:", "").substringBefore(";")
            if (link.isBlank()) {
                link = null
            }
            encryption = myQRCodeString.substringAfter("T:", "").substringBefore(";")
            if (encryption.isBlank()) {
                encryption = null
            }
        }
    }
    return mapOf(
        "ssid" to ssid,
        "password" to password,
        "link" to link,
        "encryption" to encryption
    )
}

/**
 * Fields are in S, T, P, L order, each ended by ';', and null becomes empty. ("Home", "pw", "WPA",
 * null) gives "WIFI:S:Home;T:WPA;P:pw;L:;". In the SSID and password, \ ; , " and : are escaped
 * with a backslash, as Wi-Fi QR codes do.
 */
fun generateTextForQRCode(mySSID: String?, myPassword: String?, myType: String?, myShareLink: String?): String {
    return "WIFI:" +
            "S:" + escapeQRCodeField(mySSID ?: "") + ";" +
            "T:" + (myType ?: "") + ";" +
            "P:" + escapeQRCodeField(myPassword ?: "") + ";" +
            "L:" + (myShareLink ?: "") + ";"
}

/**
 * Puts a backslash before each of \ ; , " and :, so a;b becomes a\;b; unescapeQRCodeField reverses
 * this.
 */
private fun escapeQRCodeField(myField: String): String = myField.replace(Regex("""([\\;,":])"""), """\\$1""")

// The text up to the first ';' that no backslash escapes, with its escapes removed
private fun unescapeQRCodeField(myText: String): String =
    Regex("""(?:\\.|[^\\;])*""").find(myText)!!.value.replace(Regex("""\\(.)"""), "$1")

/**
 * Null and empty fields give the same text, so they produce the same key.
 */
fun generateIDKeyForFileOnDevice(mySSID: String?, myPassword: String?, myType: String?, myShareLink: String?): String {
    return sha256(generateTextForQRCode(mySSID, myPassword, myType, myShareLink))
}

/**
 * Returns BARCODE_WIFI when the scanner types it as Wi-Fi, BARCODE_HPDB when only the raw text
 * contains "WIFI:", and BARCODE_ERROR otherwise. Throws if rawValue is null.
 */
fun barcodeType(barcode: Barcode): Int {
    val rawValue = barcode.rawValue!!
    val wifiValueType: Boolean = barcode.valueType == Barcode.TYPE_WIFI
    val wifiOrNot: Boolean = rawValue.contains("WIFI:")
    return if (wifiValueType) {
        BARCODE_WIFI
    } else if (wifiOrNot) {
        BARCODE_HPDB
    } else {
        BARCODE_ERROR
    }
}
