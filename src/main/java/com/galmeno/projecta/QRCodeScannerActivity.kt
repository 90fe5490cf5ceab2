package com.galmeno.projecta

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.galmeno.projecta.databinding.ActivityQrCodeScannerBinding
import com.galmeno.projecta.helper.LocaleHelper
import com.galmeno.projecta.misc.BARCODE_HPDB
import com.galmeno.projecta.misc.BARCODE_WIFI
import com.galmeno.projecta.misc.barcodeType
import com.galmeno.projecta.misc.getQRCodeData
import com.galmeno.projecta.misc.wiFiEncryptionTypeString2Int

/**
 * Shows the camera in viewFinder and scans its frames until one holds a Wi-Fi QR code, which goes
 * back to the caller as the same barcode extras checkAndAddBarcode reads.
 */
class QRCodeScannerActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "QRCodeScannerActivity"

        /**
         * Set in onCreate; QRCodeScannerFragment closes the scanner through it once the result is in.
         */
        lateinit var myActivity: Activity
    }

    private lateinit var binding: ActivityQrCodeScannerBinding

    private val scanner = BarcodeScanning.getClient()

    override fun attachBaseContext(newBase: Context?) {
        val localeHelper = LocaleHelper()
        super.attachBaseContext(localeHelper.onAttach(newBase!!))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQrCodeScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        myActivity = this

        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener({
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(binding.viewFinder.surfaceProvider)
            val imageAnalysis = ImageAnalysis.Builder().build()
            imageAnalysis.setAnalyzer(ContextCompat.getMainExecutor(this)) { image -> scan(image) }
            cameraProviderFuture.get().bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageAnalysis)
        }, ContextCompat.getMainExecutor(this))
    }

    /**
     * Reads the frame's first QR code; one that barcodeType ignores leaves the scan going.
     */
    private fun scan(image: ImageProxy) {
        val inputImage = InputImage.fromBitmap(image.toBitmap(), image.imageInfo.rotationDegrees)
        scanner.process(inputImage)
            .addOnSuccessListener { barcodes ->
                val barcode = barcodes.firstOrNull { it.format == Barcode.FORMAT_QR_CODE }
                if (barcode != null && !isFinishing) {
                    returnBarcode(barcode)
                }
            }
            .addOnFailureListener { Log.d(TAG, "Scan failed: ${it.message}") }
            .addOnCompleteListener { image.close() }
    }

    /**
     * Packs the code as AddNetworkWithLinkActivity packs a Nearby payload. The Wi-Fi fields of a
     * BARCODE_WIFI code carry no share link, so it is read from the raw text in both cases.
     */
    private fun returnBarcode(barcode: Barcode) {
        val type = barcodeType(barcode)
        val networkContent = getQRCodeData(barcode.rawValue)
        val data = Intent()
        data.putExtra("barcode_type", type)
        data.putExtra("barcode_shortlink", networkContent["link"] as String?)
        when (type) {
            BARCODE_WIFI -> barcode.wifi?.let { wifi ->
                data.putExtra("barcode_ssid", wifi.ssid)
                data.putExtra("barcode_password", wifi.password)
                data.putExtra("barcode_encryption_type", wifi.encryptionType)
            }
            BARCODE_HPDB -> {
                data.putExtra("barcode_ssid", networkContent["ssid"] as String?)
                data.putExtra("barcode_password", networkContent["password"] as String?)
                data.putExtra("barcode_encryption_type", wiFiEncryptionTypeString2Int(networkContent["encryption"] as String?))
            }
            else -> {
                Log.d(TAG, "Not a Wi-Fi QR code: ${barcode.rawValue}")
                return
            }
        }
        setResult(RESULT_OK, data)
        finish()
    }
}
