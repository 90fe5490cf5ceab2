// Stand-in for a Firebase ML internal that com/google/firebase/ml/vision/objects/zzb.java imports (firebase-ml-vision is not served):
// the bounding box of a detected object: origin and size.
package com.google.android.gms.internal.firebase_ml;

public final class zzea {

  private final float left;
  private final float top;
  private final float width;
  private final float height;

  public zzea(float left, float top, float width, float height) {
    this.left = left;
    this.top = top;
    this.width = width;
    this.height = height;
  }

  public float zzdo() {
    return left;
  }

  public float zzdp() {
    return top;
  }

  public float getWidth() {
    return width;
  }

  public float getHeight() {
    return height;
  }
}
