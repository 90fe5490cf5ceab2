// Stand-in for a Firebase ML internal that com/google/firebase/ml/vision/objects/zzb.java imports (firebase-ml-vision is not served):
// the classifier client options, only handed on.
package com.google.android.gms.internal.firebase_ml;

public final class zzfh {}
