// Stand-in for a Firebase ML internal that com/google/firebase/ml/vision/objects/zzb.java imports (firebase-ml-vision is not served):
// the conversion of a frame's rotation for the pipeline, which takes it as it is.
package com.google.android.gms.internal.firebase_ml;

public final class zztf {

  private zztf() {}

  public static int zzcf(int rotation) {
    return rotation;
  }
}
