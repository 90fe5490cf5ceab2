// Stand-in for a Firebase ML internal that com/google/firebase/ml/vision/objects/zzb.java imports (firebase-ml-vision is not served):
// one detected object as the detector reports it.
package com.google.firebase.ml.vision.objects.internal;

public final class zzj {

  /** left, top, right, bottom. */
  public final int[] rect;
  public final Integer trackingId;
  public final Float confidence;
  public final String category;
  public final int coarseCategory;

  public zzj(int[] rect, Integer trackingId, Float confidence, String category, int coarseCategory) {
    this.rect = rect;
    this.trackingId = trackingId;
    this.confidence = confidence;
    this.category = category;
    this.coarseCategory = coarseCategory;
  }
}
