// Stand-in for a vision pipeline internal that com/google/firebase/ml/vision/objects/zzb.java imports (firebase-ml-vision is not served):
// the builder of a raw-data frame.
package com.google.android.libraries.vision.visionkit.pipeline;

import com.google.android.gms.internal.firebase_ml.zzbe;
import com.google.android.gms.internal.firebase_ml.zzn;

public final class zzan {

  byte[] data;
  int rotation;
  zzbe size;
  long timestampMicros;
  zzn format;

  public zzan zza(byte[] data) {
    this.data = data;
    return this;
  }

  public zzan zza(int rotation) {
    this.rotation = rotation;
    return this;
  }

  public zzan zza(zzbe size) {
    this.size = size;
    return this;
  }

  public zzan zzb(long timestampMicros) {
    this.timestampMicros = timestampMicros;
    return this;
  }

  public zzan zza(zzn format) {
    this.format = format;
    return this;
  }

  /** The frame, ready for zzbb. */
  public zzan zzbv() {
    return this;
  }
}
