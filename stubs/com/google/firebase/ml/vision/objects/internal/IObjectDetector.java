// Stand-in for a Firebase ML internal that com/google/firebase/ml/vision/objects/zzb.java imports (firebase-ml-vision is not served):
// the object detector's interface, with zza the base class zzb extends.
package com.google.firebase.ml.vision.objects.internal;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.firebase_ml.zzsj;

public interface IObjectDetector {

  /** Detects the objects of the frame that the wrapper holds. */
  zzj[] zzc(IObjectWrapper frame, zzsj metadata);

  void start();

  void stop();

  abstract class zza implements IObjectDetector {}
}
