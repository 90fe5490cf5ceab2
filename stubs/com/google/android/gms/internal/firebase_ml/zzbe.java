// Stand-in for a Firebase ML internal that com/google/firebase/ml/vision/objects/zzb.java imports (firebase-ml-vision is not served):
// an image size.
package com.google.android.gms.internal.firebase_ml;

public final class zzbe {

  public final int width;
  public final int height;

  public zzbe(int width, int height) {
    this.width = width;
    this.height = height;
  }
}
