// Stand-in for a Firebase ML internal that com/google/firebase/ml/vision/objects/zzb.java imports (firebase-ml-vision is not served):
// one detected object: its box, its tracking id if it has one, its classifications.
package com.google.android.gms.internal.firebase_ml;

public final class zzfs {

  private final zzea boundingBox;
  private final Long trackingId;
  private final zzfr[] classifications;

  /** A null trackingId is an object with none. */
  public zzfs(zzea boundingBox, Long trackingId, zzfr... classifications) {
    this.boundingBox = boundingBox;
    this.trackingId = trackingId;
    this.classifications = classifications;
  }

  public zzea zzey() {
    return boundingBox;
  }

  public boolean zzew() {
    return trackingId != null;
  }

  public long zzex() {
    return trackingId;
  }

  public int zzez() {
    return classifications.length;
  }

  public zzfr zzac(int index) {
    return classifications[index];
  }
}
