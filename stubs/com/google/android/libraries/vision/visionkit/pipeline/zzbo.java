// Stand-in for a vision pipeline internal that com/google/firebase/ml/vision/objects/zzb.java imports (firebase-ml-vision is not served):
// the result of one frame.
package com.google.android.libraries.vision.visionkit.pipeline;

import com.google.android.gms.internal.firebase_ml.zzft;

public final class zzbo {

  private final zzft detections;

  public zzbo(zzft detections) {
    this.detections = detections;
  }

  public zzft zzcm() {
    return detections;
  }
}
