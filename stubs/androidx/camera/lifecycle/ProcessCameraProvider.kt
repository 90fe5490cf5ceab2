// Stand-in for CameraX's ProcessCameraProvider (CameraX is not served): the camera is a device stand-in.
// Once the bound owner is started, it gives each bound ImageAnalysis one frame, read from the image file
// that the system property "camera.frame" names, through the main looper; with no such property, nothing.
package androidx.camera.lifecycle

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.UseCase
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import java.io.File

class ProcessCameraProvider private constructor() {

    companion object {
        private val instance = ProcessCameraProvider()

        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> =
            CallbackToFutureAdapter.getFuture { completer ->
                completer.set(instance)
                "ProcessCameraProvider"
            }
    }

    fun bindToLifecycle(lifecycleOwner: LifecycleOwner, cameraSelector: CameraSelector, vararg useCases: UseCase) {
        val framePath = System.getProperty("camera.frame") ?: return
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event != Lifecycle.Event.ON_START) return
                source.lifecycle.removeObserver(this)
                Handler(Looper.getMainLooper()).post {
                    // Read as bytes: decodeFile goes through a FileDescriptor, which Robolectric's
                    // native graphics cannot reach on a JDK that keeps java.io closed.
                    val bytes = File(framePath).takeIf { it.isFile }?.readBytes()
                    val frame = bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
                    if (frame != null) {
                        useCases.filterIsInstance<ImageAnalysis>().forEach { it.analyze(frame) }
                    }
                }
            }
        })
    }
}
