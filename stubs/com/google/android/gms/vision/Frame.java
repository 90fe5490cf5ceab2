// Stand-in for Play services Vision's Frame (play-services-vision is not served), as
// com/google/firebase/ml/vision/objects/zzb.java reads it: an image as a bitmap or as grayscale bytes.
package com.google.android.gms.vision;

import android.graphics.Bitmap;
import java.nio.ByteBuffer;

public final class Frame {

  private final Bitmap bitmap;
  private final ByteBuffer grayscaleImageData;

  /** One of the two is given, the other is null. */
  public Frame(Bitmap bitmap, ByteBuffer grayscaleImageData) {
    this.bitmap = bitmap;
    this.grayscaleImageData = grayscaleImageData;
  }

  public Bitmap getBitmap() {
    return bitmap;
  }

  public ByteBuffer getGrayscaleImageData() {
    return grayscaleImageData;
  }
}
