// Stand-in for ML Kit barcode scanning's BarcodeScanning entry point (the scanner is not served): a
// working replacement handing on to zxing. It reads the QR codes of a bitmap image into the served Barcode
// class; a WIFI: text gets the Wi-Fi value type and its Barcode.WiFi, any other text the text type.
package com.google.mlkit.vision.barcode

import android.graphics.Point
import android.graphics.Rect
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.qrcode.QRCodeMultiReader

object BarcodeScanning {

    @JvmStatic
    fun getClient(): BarcodeScanner = ZxingBarcodeScanner

    private object ZxingBarcodeScanner : BarcodeScanner {
        override fun process(image: InputImage): Task<List<Barcode>> {
            val bitmap = image.bitmapInternal
                ?: return Tasks.forException(IllegalArgumentException("only bitmap images are scanned"))
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            val binaryBitmap = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
            val results = try {
                QRCodeMultiReader().decodeMultiple(binaryBitmap, mapOf(DecodeHintType.TRY_HARDER to true))
            } catch (e: NotFoundException) {
                emptyArray()
            }
            return Tasks.forResult(results.map { Barcode(QRCodeSource(it.text, it.rawBytes)) })
        }
    }

    private class QRCodeSource(private val text: String, private val bytes: ByteArray?) : BarcodeSource {
        private val wifi: Barcode.WiFi? = if (text.startsWith("WIFI:")) parseWiFi(text) else null

        override fun getFormat() = Barcode.FORMAT_QR_CODE
        override fun getValueType() = if (wifi != null) Barcode.TYPE_WIFI else Barcode.TYPE_TEXT
        override fun getWifi() = wifi
        override fun getRawValue() = text
        override fun getDisplayValue() = text
        override fun getRawBytes() = bytes
        override fun getBoundingBox(): Rect? = null
        override fun getCornerPoints(): Array<Point>? = null
        override fun getCalendarEvent() = null
        override fun getContactInfo() = null
        override fun getDriverLicense() = null
        override fun getEmail() = null
        override fun getGeoPoint() = null
        override fun getPhone() = null
        override fun getSms() = null
        override fun getUrl() = null
    }

    /**
     * Reads "WIFI:S:<ssid>;T:<type>;P:<password>;;" in any field order; a backslash escapes the next
     * character. WPA, WPA2 and WPA3 are WPA, WEP is WEP, anything else is open.
     */
    private fun parseWiFi(text: String): Barcode.WiFi {
        val fields = HashMap<String, String>()
        val field = StringBuilder()
        var escaped = false
        for (c in text.removePrefix("WIFI:")) {
            when {
                escaped -> { field.append(c); escaped = false }
                c == '\\' -> escaped = true
                c == ';' -> {
                    fields.putIfAbsent(field.toString().substringBefore(':'), field.toString().substringAfter(':', ""))
                    field.clear()
                }
                else -> field.append(c)
            }
        }
        val type = fields["T"].orEmpty()
        val encryptionType = when {
            type.startsWith("WPA") -> Barcode.WiFi.TYPE_WPA
            type == "WEP" -> Barcode.WiFi.TYPE_WEP
            else -> Barcode.WiFi.TYPE_OPEN
        }
        return Barcode.WiFi(fields["S"], fields["P"], encryptionType)
    }
}
