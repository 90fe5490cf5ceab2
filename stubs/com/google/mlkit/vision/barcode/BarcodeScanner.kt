// Stand-in for ML Kit barcode scanning's BarcodeScanner client (the scanner is not served): a working
// replacement that decodes the QR codes of an image with zxing, see BarcodeScanning.kt.
package com.google.mlkit.vision.barcode

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

interface BarcodeScanner {
    fun process(image: InputImage): Task<List<Barcode>>
}
