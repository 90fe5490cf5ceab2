/*
 * Detects objects in one image frame and turns each result into a zzj holding an integer box, an
 * optional tracking id, an optional score, a label and a coarse category code. start builds the
 * pipeline field once from the context and options parcel, then starts it. zzc calls start itself
 * on first use and feeds the frame either as a bitmap or as grayscale bytes. stop only stops the
 * pipeline and leaves the field set.
 */
package com.google.firebase.ml.vision.objects;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.firebase_ml.zzbe;
import com.google.android.gms.internal.firebase_ml.zzdl;
import com.google.android.gms.internal.firebase_ml.zzea;
import com.google.android.gms.internal.firebase_ml.zzfh;
import com.google.android.gms.internal.firebase_ml.zzfs;
import com.google.android.gms.internal.firebase_ml.zzft;
import com.google.android.gms.internal.firebase_ml.zzmf;
import com.google.android.gms.internal.firebase_ml.zzml;
import com.google.android.gms.internal.firebase_ml.zzn;
import com.google.android.gms.internal.firebase_ml.zzsj;
import com.google.android.gms.internal.firebase_ml.zztf;
import com.google.android.gms.vision.Frame;
import com.google.android.libraries.vision.visionkit.pipeline.zzan;
import com.google.android.libraries.vision.visionkit.pipeline.zzbb;
import com.google.android.libraries.vision.visionkit.pipeline.zzbd;
import com.google.android.libraries.vision.visionkit.pipeline.zzbo;
import com.google.firebase.ml.vision.objects.internal.IObjectDetector;
import com.google.firebase.ml.vision.objects.internal.ObjectDetectorOptionsParcel;
import com.google.firebase.ml.vision.objects.internal.zzj;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

final class zzb extends IObjectDetector.zza {

  private final Context context;
  private final ObjectDetectorOptionsParcel options;
  /**
   * Null until start first runs; start and zzc both test it for null, and stop never clears it.
   */
  private zzbb pipeline = null;

  zzb(Context context, ObjectDetectorOptionsParcel options) {
    this.context = context;
    this.options = options;
  }

  /**
   * Runs object detection on the input image. If the pipeline has not been created yet, it is
   * started first.
   *
   * @param nativeHandleWrapper encapsulates the image frame to be detected.
   * @param metadata encapsulates related metadata (for example, rotation and size) to be used when
   *     interpreting the image data.
   * @return the list of detected objects
   */
  @Override
  public final zzj[] zzc(IObjectWrapper nativeHandleWrapper, zzsj metadata) {
    if (pipeline == null) {
      start();
    }

    Frame inputFrame = ObjectWrapper.unwrap(nativeHandleWrapper);
    // A null frame from unwrap is logged and answered with an empty array.
    if(inputFrame == null){
      Log.w("ObjectDetectorImpl", "Input image frame is null");
      return new zzj[0];
    }

    zzmf<zzbo> output = zzmf.zzjl();
    // The bitmap is tried first, so a frame with both a bitmap and grayscale data is detected from
    // the bitmap; its time is elapsedRealtime milliseconds times 1000, so 2500 ms becomes 2500000.
    if (inputFrame.getBitmap() != null) {
      output = pipeline.zza(SystemClock.elapsedRealtime() * 1000, inputFrame.getBitmap(),
              zztf.zzcf(metadata.rotation));
    } else if (inputFrame.getGrayscaleImageData() != null) {
      // Reads the buffer's backing array and passes rotation, width and height from metadata, with
      // metadata.zzbuz scaled by the same factor of 1000.
      ByteBuffer imageData = inputFrame.getGrayscaleImageData();
      output = pipeline.zza(new zzan().zza(imageData.array())
              .zza(zztf.zzcf(metadata.rotation))
              .zza(new zzbe(metadata.width, metadata.height))
              .zzb(metadata.zzbuz * 1000L)
              .zza(zzn.NV21)
              .zzbv());
    } else {
      // With neither a bitmap nor grayscale data, output keeps its zzjl() value and the presence
      // check below decides the result.
      Log.w("ObjectDetectorImpl", "Input image frame is invalid.");
    }

    if (output == null || !output.isPresent()) {
      return new zzj[0];
    }

    zzbo protoBuffer = output.get();
    zzft detectionResults = protoBuffer.zzcm();
    int numObjects = detectionResults.zzfc();

    // A non-positive count from zzfc returns an empty array before any object is read.
    if (numObjects <= 0) {
      return new zzj[0];
    }

    List<zzj> results = new ArrayList<>();
    // Fetched once and applied to every box; when it is null, boxes are kept as computed.
    Matrix transformationMatrix = metadata.zzqz();

    for (zzfs detectedObject : detectionResults.zzfb()) {
      zzea boundingBox = detectedObject.zzey();
      zzml.checkNotNull(boundingBox, "Bounding box should not be null for detected object");
      // Builds left, top, right, bottom from an origin plus size: an origin of (10, 20) with width
      // 30 and height 40 gives (10, 20, 40, 60).
      RectF rectF = new RectF(boundingBox.zzdo(), boundingBox.zzdp(),
              boundingBox.zzdo() + (float) boundingBox.getWidth(),
              boundingBox.zzdp() + (float) boundingBox.getHeight());
      if (transformationMatrix != null) {
        transformationMatrix.mapRect(rectF);
      }

      // Casting to int truncates toward zero, so a mapped edge of 40.9 becomes 40.
      int[] rect =
              new int[] {
                      (int) rectF.left,
                      (int) rectF.top,
                      (int) rectF.right,
                      (int) rectF.bottom};
      // The tracking id is set only when zzew() is true; otherwise it stays null.
      Integer trackingId = detectedObject.zzew() ? (int) detectedObject.zzex() : null;
      String category = "";
      Float conf = null;
      // Only the first zzac entry is read; with none, category stays empty and falls to the
      // default case.
      if (detectedObject.zzez() > 0) {
        conf = detectedObject.zzac(0).getScore();
        category = detectedObject.zzac(0).getClassName();
      }
      int coarseCategory;
      // The codes are not in case order: the fourth label gives 5 and the fifth gives 4, while any
      // other label, the empty one included, gives 0.
      switch (category) {
        case "/g/11g0srqwrg":
          coarseCategory = 1;
          break;
        case "/g/11g0srrsqr":
          coarseCategory = 2;
          break;
        case "/m/02wbm":
          coarseCategory = 3;
          break;
        case "/m/05s2s":
          coarseCategory = 5;
          break;
        case "/g/11fhycwtxg":
          coarseCategory = 4;
          break;
        default:
          coarseCategory = 0;
          break;
      }
      // Unrecognized labels are reported under the generic label without a score.
      if (coarseCategory == 0) {
        category = "/m/0bl9f";
        conf = null;
      }
      results.add(new zzj(rect, trackingId, conf, category, coarseCategory));
    }
    return results.toArray(new zzj[0]);
  }

  private static zzbb createPipeline(zzbd options) {
    return new zzbb(options, "mlkitcommonpipeline");
  }

  @Override
  public final void start() {
    if (pipeline == null) {
      zzfh clientOptions = zzdl.zzuk;
      // Keeps the zzuk default when the flag is off or when zzdl.zza(context) throws IOException,
      // which is only logged.
      if (options.zzbwz) {
        try {
          clientOptions = zzdl.zza(context);
        } catch (IOException e) {
          Log.e("ObjectDetectorImpl", "Failed to get ClassifierClientOptions: ", e);
        }
      }
      // A zzbwx value of 2 selects zzdl.zzb; any other value selects zzdl.zzc, which also receives
      // 300000.
      if (options.zzbwx == 2) {
        pipeline = createPipeline(zzdl.zzb(
                zzdl.zza(context, options.zzbwy, clientOptions)));
      } else {
        pipeline = createPipeline(zzdl.zzc(
                zzdl.zza(context, options.zzbwy, clientOptions, 300000)));
      }
    }
    // Runs on every call, including when the pipeline already existed.
    pipeline.start();
  }

  @Override
  public final void stop() {
    // Because the field stays set, zzc will not call start again after stop; it only checks for
    // null.
    if (pipeline != null) {
      pipeline.stop();
    }
  }
}
