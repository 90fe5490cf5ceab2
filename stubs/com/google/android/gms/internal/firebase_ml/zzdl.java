// Stand-in for a Firebase ML internal that com/google/firebase/ml/vision/objects/zzb.java imports (firebase-ml-vision is not served):
// the factory of pipeline options. Plain: there is no model to configure, so every call gives plain options.
package com.google.android.gms.internal.firebase_ml;

import android.content.Context;
import com.google.android.libraries.vision.visionkit.pipeline.zzbd;
import java.io.IOException;

public final class zzdl {

  /** The default classifier client options. */
  public static final zzfh zzuk = new zzfh();

  private zzdl() {}

  /** The classifier client options of the app; the stand-in has none of its own to read. */
  public static zzfh zza(Context context) throws IOException {
    return zzuk;
  }

  public static zzbd zza(Context context, boolean options, zzfh clientOptions) {
    return new zzbd();
  }

  public static zzbd zza(Context context, boolean options, zzfh clientOptions, int timeout) {
    return new zzbd();
  }

  public static zzbd zzb(zzbd pipelineOptions) {
    return pipelineOptions;
  }

  public static zzbd zzc(zzbd pipelineOptions) {
    return pipelineOptions;
  }
}
