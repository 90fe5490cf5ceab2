package com.google.firebase.ml.vision.objects

import android.graphics.Bitmap
import android.graphics.Matrix
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.firebase_ml.zzea
import com.google.android.gms.internal.firebase_ml.zzfr
import com.google.android.gms.internal.firebase_ml.zzfs
import com.google.android.gms.internal.firebase_ml.zzsj
import com.google.android.gms.vision.Frame
import com.google.android.libraries.vision.visionkit.pipeline.zzbb
import com.google.firebase.ml.vision.objects.internal.ObjectDetectorOptionsParcel
import com.google.firebase.ml.vision.objects.internal.zzj
import java.nio.ByteBuffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** zzb turns the pipeline's detections for a frame into zzj results. */
@RunWith(RobolectricTestRunner::class)
class ObjectDetectorTest {

    private fun row(r: zzj) = listOf(r.rect.toList(), r.trackingId, r.confidence, r.category, r.coarseCategory)

    @Test
    fun detectsObjectsInBitmapAndGrayscaleFramesAndNoneInANullFrame() {
        val detector = zzb(RuntimeEnvironment.getApplication(), ObjectDetectorOptionsParcel(2, false, true))
        val plain = zzsj(64, 48, 0, 5L, null)

        // A null frame gives none and leaves the queued detections for the next frame.
        zzbb.queueDetections(
            zzfs(zzea(10f, 20f, 30f, 40f), 7L, zzfr("/m/05s2s", 0.9f)),
            zzfs(zzea(1.7f, 2f, 3f, 4f), null, zzfr("/x/unknown", 0.5f))
        )
        // (wrap's parameter is marked non-null for Kotlin, hence the reflective call)
        val nullFrame = ObjectWrapper::class.java.getMethod("wrap", Any::class.java).invoke(null, *arrayOf<Any?>(null)) as IObjectWrapper
        assertEquals(0, detector.zzc(nullFrame, plain).size)

        val fromBitmap = detector.zzc(ObjectWrapper.wrap(Frame(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888), null)), plain)
        assertEquals(
            listOf(
                listOf(listOf(10, 20, 40, 60), 7, 0.9f, "/m/05s2s", 5),
                // An unknown label is reported as the generic one, with no score; 1.7 truncates to 1.
                listOf(listOf(1, 2, 4, 6), null, null, "/m/0bl9f", 0)
            ),
            fromBitmap.map(::row)
        )

        // Grayscale data, with the metadata's matrix mapping the boxes; each coarse category in turn.
        val labels = listOf("/g/11g0srqwrg", "/g/11g0srrsqr", "/m/02wbm", "/g/11fhycwtxg")
        zzbb.queueDetections(*labels.map { zzfs(zzea(1f, 2f, 3f, 4f), 3L, zzfr(it, 0.25f)) }.toTypedArray())
        val doubled = zzsj(8, 6, 0, 5L, Matrix().apply { setScale(2f, 2f) })
        val fromGray = detector.zzc(ObjectWrapper.wrap(Frame(null, ByteBuffer.wrap(ByteArray(8 * 6 * 3 / 2)))), doubled)
        assertEquals(listOf(1, 2, 3, 4), fromGray.map { it.coarseCategory })
        assertEquals(labels, fromGray.map { it.category })
        assertArrayEquals(intArrayOf(2, 4, 8, 12), fromGray[0].rect)

        // A frame the pipeline finds nothing in gives none.
        assertEquals(0, detector.zzc(ObjectWrapper.wrap(Frame(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), null)), plain).size)
    }
}
