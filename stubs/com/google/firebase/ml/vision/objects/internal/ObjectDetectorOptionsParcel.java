// Stand-in for a Firebase ML internal that com/google/firebase/ml/vision/objects/zzb.java imports (firebase-ml-vision is not served):
// the detector's options: the pipeline kind (2 or another), the options handed to the pipeline factory, and
// whether the app's classifier client options are read.
package com.google.firebase.ml.vision.objects.internal;

public final class ObjectDetectorOptionsParcel {

  public final int zzbwx;
  public final boolean zzbwy;
  public final boolean zzbwz;

  public ObjectDetectorOptionsParcel(int zzbwx, boolean zzbwy, boolean zzbwz) {
    this.zzbwx = zzbwx;
    this.zzbwy = zzbwy;
    this.zzbwz = zzbwz;
  }
}
