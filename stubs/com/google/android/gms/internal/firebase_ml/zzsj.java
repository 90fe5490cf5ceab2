// Stand-in for a Firebase ML internal that com/google/firebase/ml/vision/objects/zzb.java imports (firebase-ml-vision is not served):
// the metadata of a frame: size, rotation, timestamp and the matrix that maps boxes to the caller's
// coordinates (null for none).
package com.google.android.gms.internal.firebase_ml;

import android.graphics.Matrix;

public final class zzsj {

  public final int width;
  public final int height;
  public final int rotation;
  /** The frame's timestamp in milliseconds. */
  public final long zzbuz;
  private final Matrix transformationMatrix;

  public zzsj(int width, int height, int rotation, long zzbuz, Matrix transformationMatrix) {
    this.width = width;
    this.height = height;
    this.rotation = rotation;
    this.zzbuz = zzbuz;
    this.transformationMatrix = transformationMatrix;
  }

  public Matrix zzqz() {
    return transformationMatrix;
  }
}
