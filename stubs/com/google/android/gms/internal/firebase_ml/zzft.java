// Stand-in for a Firebase ML internal that com/google/firebase/ml/vision/objects/zzb.java imports (firebase-ml-vision is not served):
// the detections of one frame.
package com.google.android.gms.internal.firebase_ml;

import java.util.List;

public final class zzft {

  private final List<zzfs> objects;

  public zzft(List<zzfs> objects) {
    this.objects = objects;
  }

  public int zzfc() {
    return objects.size();
  }

  public Iterable<zzfs> zzfb() {
    return objects;
  }
}
