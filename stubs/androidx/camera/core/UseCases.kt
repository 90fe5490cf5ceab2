// Stand-ins for CameraX's camera selector and use cases (CameraX is not served; the camera is a device
// stand-in, see ProcessCameraProvider): Preview shows nothing, ImageAnalysis gets the frames the stand-in
// camera gives when it is bound.
package androidx.camera.core

import android.graphics.Bitmap
import java.util.concurrent.Executor

class CameraSelector private constructor() {
    companion object {
        @JvmField
        val DEFAULT_BACK_CAMERA = CameraSelector()
    }
}

abstract class UseCase

class Preview private constructor() : UseCase() {

    interface SurfaceProvider

    /** The stand-in camera draws no picture, so the provider is not called. */
    fun setSurfaceProvider(surfaceProvider: SurfaceProvider?) {}

    class Builder {
        fun build() = Preview()
    }
}

class ImageAnalysis private constructor() : UseCase() {

    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    private var executor: Executor? = null
    private var analyzer: Analyzer? = null

    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
        this.executor = executor
        this.analyzer = analyzer
    }

    /** Hands one camera frame to the analyzer on its executor; nothing when no analyzer is set. */
    internal fun analyze(frame: Bitmap) {
        val analyzer = analyzer ?: return
        executor!!.execute { analyzer.analyze(FrameProxy(frame)) }
    }

    private class FrameProxy(private val frame: Bitmap) : ImageProxy {
        override val imageInfo: ImageInfo = object : ImageInfo {
            override val rotationDegrees = 0
        }

        override fun toBitmap() = frame

        /** The stand-in camera gives one frame per bind, so nothing waits for it back. */
        override fun close() {}
    }

    class Builder {
        fun build() = ImageAnalysis()
    }
}

/** One camera frame; close() hands it back to the camera. */
interface ImageProxy {
    val imageInfo: ImageInfo
    fun toBitmap(): Bitmap
    fun close()
}

interface ImageInfo {
    val rotationDegrees: Int
}
