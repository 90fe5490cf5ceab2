// Stand-in for a Firebase ML internal that com/google/firebase/ml/vision/objects/zzb.java imports (firebase-ml-vision is not served):
// the pixel format of raw image data.
package com.google.android.gms.internal.firebase_ml;

public enum zzn {
  NV21
}
