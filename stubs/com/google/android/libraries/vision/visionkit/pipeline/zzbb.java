// Stand-in for a vision pipeline internal that com/google/firebase/ml/vision/objects/zzb.java imports (firebase-ml-vision is not served):
// the native detection pipeline. Plain: there is no model here, so while started it answers each frame with
// the next detections queued on it by queueDetections, and with none when nothing is queued.
package com.google.android.libraries.vision.visionkit.pipeline;

import android.graphics.Bitmap;
import com.google.android.gms.internal.firebase_ml.zzfs;
import com.google.android.gms.internal.firebase_ml.zzft;
import com.google.android.gms.internal.firebase_ml.zzmf;
import java.util.Arrays;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class zzbb {

  private static final Queue<zzft> queued = new ConcurrentLinkedQueue<>();

  private boolean started = false;

  /** Queues the objects that the next frame any pipeline gets is answered with (none for an empty frame). */
  public static void queueDetections(zzfs... detectedObjects) {
    queued.add(new zzft(Arrays.asList(detectedObjects)));
  }

  public zzbb(zzbd options, String name) {}

  public void start() {
    started = true;
  }

  public void stop() {
    started = false;
  }

  /** A bitmap frame. */
  public zzmf<zzbo> zza(long timestampMicros, Bitmap bitmap, int rotation) {
    return next();
  }

  /** A raw-data frame built by zzan. */
  public zzmf<zzbo> zza(zzan frame) {
    return next();
  }

  private zzmf<zzbo> next() {
    zzft detections = started ? queued.poll() : null;
    return detections == null ? zzmf.<zzbo>zzjl() : zzmf.of(new zzbo(detections));
  }
}
