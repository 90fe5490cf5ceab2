// Stand-in for a Firebase ML internal that com/google/firebase/ml/vision/objects/zzb.java imports (firebase-ml-vision is not served):
// one classification of a detected object, a label and its score.
package com.google.android.gms.internal.firebase_ml;

public final class zzfr {

  private final String className;
  private final float score;

  public zzfr(String className, float score) {
    this.className = className;
    this.score = score;
  }

  public String getClassName() {
    return className;
  }

  public float getScore() {
    return score;
  }
}
